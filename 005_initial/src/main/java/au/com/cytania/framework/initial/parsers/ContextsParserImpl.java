package au.com.cytania.framework.initial.parsers;

import au.com.cytania.framework.core.exceptions.ContextParserException;
import au.com.cytania.framework.initial.beans.ContextBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the installer's list of contexts: each context element names its group and its phase, and
 * the values of its lists are its context files. The files are asked for by phase.
 */
public class ContextsParserImpl implements ContextsParser
{
    private List<ContextBean> contextBeans = new ArrayList<ContextBean>();

    public void parse(InputStream is) throws ContextParserException
    {
        // Any parser, I/O or configuration error leaves as a ContextParserException carrying the
        // same message and the original cause.
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(is).getDocumentElement();
            NodeList contexts = root.getElementsByTagName(CONTEXT);
            for (int i = 0; i < contexts.getLength(); i++) {
                // The list is read across the whole document in order, so contexts and their files
                // keep the order they are written in.
                Element context = (Element) contexts.item(i);
                ContextBean contextBean = new ContextBean();
                contextBean.setGroup(context.getAttribute(GROUP));
                contextBean.setPhase(context.getAttribute(PHASE));
                // Each bean gets its own list before its file names are added.
                contextBean.setContextsList(new ArrayList<String>());
                // This searches every descendant, so values nested inside list elements are
                // collected too.
                NodeList values = context.getElementsByTagName(VALUE);
                for (int j = 0; j < values.getLength(); j++) {
                    contextBean.addFileName(values.item(j).getTextContent().trim());
                }
                // Beans are appended, so a second parse adds to those of the first.
                contextBeans.add(contextBean);
            }
        } catch (Exception e) {
            throw new ContextParserException(e.getMessage(), e);
        }
    }

    public String[] getContextFileNames(String context)
    {
        List<String> fileNames = new ArrayList<String>();
        for (ContextBean contextBean : contextBeans) {
            // A context without a phase attribute has an empty phase and matches only a request
            // for an empty phase.
            if (contextBean.getPhase().equals(context)) {
                fileNames.addAll(contextBean.getContextsList());
            }
        }
        // A phase with no contexts gives an empty array.
        return fileNames.toArray(new String[fileNames.size()]);
    }
}
