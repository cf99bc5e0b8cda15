package au.com.cytania.framework.load.parsers;

import au.com.cytania.framework.core.exceptions.ContextParserException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the list of contexts: each context element names its group, and the values of its lists
 * are the context files of that group.
 */
public class ContextsParserImpl implements ContextsParser {

    private Map<String, List<String>> groups = new HashMap<String, List<String>>();

    public void parse(InputStream inputStream) throws ContextParserException {
	try {
	    // Errors from reading or parsing are rethrown as a ContextParserException with the
	    // original cause.
	    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
		    .parse(inputStream).getDocumentElement();
	    NodeList contexts = root.getElementsByTagName(CONTEXT);
	    for (int i = 0; i < contexts.getLength(); i++) {
		Element context = (Element) contexts.item(i);
		List<String> fileNames = new ArrayList<String>();
		// Only values inside list elements count; a value placed directly under a context is
		// ignored.
		NodeList lists = context.getElementsByTagName(LIST);
		for (int j = 0; j < lists.getLength(); j++) {
		    NodeList values = ((Element) lists.item(j)).getElementsByTagName(VALUE);
		    for (int k = 0; k < values.getLength(); k++) {
			fileNames.add(values.item(k).getTextContent().trim());
		    }
		}
		// A repeated group name replaces the earlier group's files, and a missing group attribute
		// is stored under the empty name.
		groups.put(context.getAttribute(GROUP), fileNames);
	    }
	} catch (Exception e) {
	    throw new ContextParserException(e.getMessage(), e);
	}
    }

    public String[] getContextFileNames(String contextList) {
	// a name the list lacks gets the no-argument start's files, which hold the object factory
	List<String> fileNames = groups.getOrDefault(contextList, groups.get("splash"));
	// The caller gets a new array, so changing it leaves the stored list as it is.
	return fileNames.toArray(new String[fileNames.size()]);
    }
}
