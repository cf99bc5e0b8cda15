/*
 * Reads a taftasks XML file into an AntTaskBean. parse walks the root's children; for each taftask
 * element it fetches a new AntTaskBean from the service factory, copies its attributes, then
 * builds one AntTaskSuiteBean per testsuite child, filling attributes before child elements, and
 * stores it under a sequence number starting at zero. Suites inherit the task's stopOnFailure
 * unless they set their own. Parser, configuration and I/O errors are rethrown as
 * FrameworkErrorException. With several taftask elements only the last bean is returned; with
 * none, parse returns whatever the field already held, which is null on a new parser.
 */
package au.com.cytania.framework.core.parsers;

import au.com.cytania.framework.core.beans.xml.AntTaskBean;
import au.com.cytania.framework.core.beans.xml.AntTaskSuiteBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TafTasksParserImpl extends AbstractParser implements TafTasksParser {

	/**
	 * Bean being filled during parse, shared by the helper methods and returned at the end.
	 */
	private AntTaskBean taskBean;

	public AntTaskBean parse(File file) {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		try {
			// keep external entities out of the parsed document
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			DocumentBuilder builder = dbf.newDocumentBuilder();
			dbf.setValidating(true);
			Document doc = builder.parse(file);
			Element root = doc.getDocumentElement();
			NodeList nl = root.getChildNodes();

			for (int i = 0; i < nl.getLength(); i++) {

				Node node = nl.item(i);
				String nodeName = node.getNodeName();

				if (nodeName.equals(TAFTASK)) {
					taskBean = getAntTaskBean();
					tafTaskAttributes(node);
				}
			}
		} catch (IOException ioe) {
			throw new FrameworkErrorException(ioe);
		} catch (ParserConfigurationException pce) {
			throw new FrameworkErrorException(pce);
		} catch (SAXException saxe) {
			throw new FrameworkErrorException(saxe);
		}
		return taskBean;
	}

	private void tafTaskAttributes(Node node) {

		NamedNodeMap map = node.getAttributes();
		for (int j = 0; j < map.getLength(); j++) {
			Node attrNode = map.item(j);
			String nodeName = attrNode.getNodeName();
			String nodeValue = attrNode.getNodeValue();

			if (nodeName.equals(ENVIRONMENT)) {
				taskBean.setEnvironment(nodeValue);
			} else if (nodeName.equals(USERNAME)) {
				taskBean.setUsername(nodeValue);
			} else if (nodeName.equals(PASSWORD)) {
				taskBean.setPassword(nodeValue);
			} else if (nodeName.equals(STOP_ON_FAILURE)) {
				// Only "true" in any case gives true; any other value, such as "yes", gives false.
				taskBean.setStopOnFailure(checkStopOnFailure(nodeName, nodeValue));
			}
		}
		// Runs after the attribute loop so that suiteAttributes copies the task's stopOnFailure as
		// already set.
		tafTaskNodes(node);
	}

	private void tafTaskNodes(Node parent) {
		
		NodeList nl = parent.getChildNodes();
		// Counts only testsuite elements, so text and other nodes between suites leave no gaps:
		// three suites get 0, 1 and 2.
		int sequence = 0;
		for (int i = 0; i < nl.getLength(); i++) {
			
			Node node = nl.item(i);
			String nodeName = node.getNodeName();
			
			if (nodeName.equals(TEST_SUITE)) {
				AntTaskSuiteBean taskSuiteBean = suiteAttributes(node);
				suiteNodes(node, taskSuiteBean);
				taskBean.addSuite(sequence, taskSuiteBean);
				sequence++;
			}
		}
	}
	
	private AntTaskSuiteBean suiteAttributes(Node node) {
		
		AntTaskSuiteBean taskSuiteBean = getAntTaskSuiteBean();
		// Copied before the attribute loop so a suite's own stopOnFailure attribute overrides the
		// task's.
		taskSuiteBean.setStopOnFailure(taskBean.isStopOnFailure());
		NamedNodeMap map = node.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			
			Node attrNode = map.item(i);
			String nodeName = attrNode.getNodeName();
			String nodeValue = attrNode.getNodeValue();
			
			if (nodeName.equals(NAME)) {
				taskSuiteBean.setSuiteName(nodeValue);
			} else if (nodeName.equals(FILTER)) {
				taskSuiteBean.setFilterName(nodeValue);
			} else if (nodeName.equals(STOP_ON_FAILURE)) {
				taskSuiteBean.setStopOnFailure(checkStopOnFailure(nodeName, nodeValue));
			}
		}
		return taskSuiteBean;
	}
	
	private boolean checkStopOnFailure(String nodeName, String nodeValue) {
		
		if (nodeValue.equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}

	private void suiteNodes(Node parent, AntTaskSuiteBean taskSuiteBean) {
		
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			
			Node node = nl.item(i);
			String nodeName = node.getNodeName();
			
			if (nodeName.equals(MAXIMUM_ROWS_TO_EXECUTE)) {
				// The text must be a plain integer; an empty element gives null, and the
				// NumberFormatException from parseInt is not caught here, so it leaves parse.
				taskSuiteBean.setMaximumRowsToExecute(Integer
						.parseInt(textNodes(node)));
			} else if (nodeName.equals(SPECIFY_ROWS_TO_RUN)) {
				String specifyRowsToRun = textNodes(node);
				// An empty element gives null, stored as "" so the suite always holds a string.
				taskSuiteBean.setSpecifyRowsToRun(specifyRowsToRun == null ? ""
						: specifyRowsToRun);
			} else if (nodeName.equals(RUN_NAME)) {
				taskSuiteBean.setRunName(textNodes(node));
			} else if (nodeName.equals(RUN_DESCRIPTION)) {
				taskSuiteBean.setRunDescription(textNodes(node));
			}
		}
	}

	/**
	 * Returns the value of the last child node, so a simple text element yields its text and an
	 * empty one yields null.
	 */
	private String textNodes(Node parent) {

		String text = null;
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {

			Node node = nl.item(i);
			text = node.getNodeValue();
		}
		return text;
	}
	
	/**
	 * Needs setServiceFactory to have been called; the returned object is cast to AntTaskBean.
	 */
	private AntTaskBean getAntTaskBean() {
		return (AntTaskBean) serviceFactory.getService("antTaskBean");
	}
	
	private AntTaskSuiteBean getAntTaskSuiteBean() {
		return (AntTaskSuiteBean) serviceFactory.getService("antTaskSuiteBean");
	}
}
