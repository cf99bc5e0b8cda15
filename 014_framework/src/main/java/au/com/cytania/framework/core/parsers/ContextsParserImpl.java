/*
 * Reads a contexts XML stream and collects context file names per group for a given run request.
 * parse keeps the request, then walks each context child of the root: contextNodes registers the
 * bean by its group attribute, listNodes picks list children, listAttributes decides whether a
 * list applies to the request, and valueNodes and textNodes add each value's text to the current
 * bean. contextsMap and the service factory must be injected before parse; getContextFileNames
 * then flattens every group's names into one array.
 */
package au.com.cytania.framework.core.parsers;

import au.com.cytania.framework.core.beans.xml.ContextBean;
import au.com.cytania.framework.core.exceptions.ContextParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ContextsParserImpl extends AbstractParser implements ContextsParser {
	
	/**
	 * Set by parse and compared by listAttributes against each entry of a list's run attribute.
	 */
	private String runRequest;
	/**
	 * Injected map keyed by group; a later context with the same group replaces the earlier bean
	 * under that key.
	 */
	private Map<String, ContextBean> contextsMap;
	/**
	 * Bean being filled for the current context element; the helper methods all write to it, so it
	 * is replaced before each context is walked.
	 */
	private ContextBean contextBean;

	/* (non-Javadoc)
	 * @see au.com.cytania.framework.core.parsers.ContextsParser#parse(java.lang.String, java.io.InputStream)
	 */
	public void parse(String request, InputStream stream) throws ContextParserException {
		
		runRequest = request;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		
		try {
			// keep external entities out of the parsed document
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	
			DocumentBuilder builder = dbf.newDocumentBuilder();
			dbf.setValidating(false);
			Document doc = null;
			
			doc = builder.parse(stream);
			Element root = doc.getDocumentElement();
			NodeList nl = root.getChildNodes();
			
			// Only direct children of the root named context are handled; text, comments and other
			// elements are skipped.
			for (int i = 0; i < nl.getLength(); i++) {
	
				Node node = nl.item(i);
				String nodeName = node.getNodeName();
				if (nodeName.equals(CONTEXT)) {
					contextBean = getContextBean();
					contextNodes(node);
				}
			}

		} catch (ParserConfigurationException pce) {
			throw new ContextParserException("", pce);
		} catch (IOException ioe) {
			throw new ContextParserException("", ioe);
		} catch (SAXException saxe) {
			throw new ContextParserException("", saxe);
		}
	}

	/**
	 * A context without a group attribute is still filled but never put in the map, so its files
	 * are not returned by getContextFileNames.
	 */
	private void contextNodes(Node node) {
		
		NamedNodeMap map = node.getAttributes();
		for (int j = 0; j < map.getLength(); j++) {
			Node attrNode = map.item(j);
			String nodeName = attrNode.getNodeName();
			String nodeValue = attrNode.getNodeValue();
			
	        if (nodeName.equals(GROUP)) {
	        	contextBean.setGroup(nodeValue);
	        	contextsMap.put(contextBean.getGroup(), contextBean);
	        }
		}
		
		listNodes(node);
	}

	private void listNodes(Node parent) {
		
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {

			Node node = nl.item(i);
			String nodeName = node.getNodeName();
			
			if (nodeName.equals(LIST)) {
				listAttributes(node);
			}
		}
	}
	
	/**
	 * A list with no attributes always contributes its values; one with attributes contributes
	 * only if a run attribute lists the request, and one lacking run contributes nothing.
	 */
	private void listAttributes(Node node) {
		
		boolean match = false;
		NamedNodeMap map = node.getAttributes();
		if (map.getLength() == 0) {
			valueNodes(node);
		} else {
			
			for (int j = 0; j < map.getLength() && !match; j++) {
				Node attrNode = map.item(j);
				String nodeName = attrNode.getNodeName();
				
				if (nodeName.equals(RUN)) {
					String nodeValue = attrNode.getNodeValue();
					
					// Entries are not trimmed: run="dev,test" splits into "dev" and "test" and
					// matches request "test", but "dev, test" gives " test", which does not.
					String[] parts = nodeValue.split(",");
					
					// Stops at the first equal entry, and the outer loop stops too once match is
					// true.
					for (int i = 0; i < parts.length && !match; i++) {
						match = parts[i].equals(runRequest);
					}
					if (match) {
						valueNodes(node);
					}
				}
			}
		}
	}

	private void valueNodes(Node parent) {
		
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {

			Node node = nl.item(i);
			String nodeName = node.getNodeName();
			
			if (nodeName.equals(VALUE)) {
				textNodes(node);
			}
		}
	}

	/**
	 * Each child's node value is added as a file name; for a value element holding plain text that
	 * is its one text node.
	 */
	private void textNodes(Node parent) {
		
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {

			Node node = nl.item(i);
			contextBean.addFileName(node.getNodeValue());
		}
	}
	
	/**
	 * Files come out group by group in the key-set order of the injected map, with each group's
	 * names in the order they were added.
	 */
	public String[] getContextFileNames() {
		
		List<String> allFiles = new ArrayList<String>();
		Set<String> set = contextsMap.keySet();
		for (String group : set) {
			ContextBean contextBean = contextsMap.get(group);
			allFiles.addAll(contextBean.getContextsList());
		}
		return convertToStringArray(allFiles);
	}
	
	private String[] convertToStringArray(List<String> list) {
		
		String[] array = new String[list.size()];
		int j = 0;
		for (String fileName : list) {
			array[j] = fileName;
			j++;
		}
		return array;
	}
	
	/**
	 * Needs setServiceFactory to have been called; the returned object is cast to ContextBean.
	 */
	private ContextBean getContextBean() {
		return (ContextBean) serviceFactory.getService("contextBean");
	}
	
	public void setContextsMap(Map<String, ContextBean> contextsMap) {
		this.contextsMap = contextsMap;
	}
}
