/*
 * Defines how context definitions are read from a stream and how a named context list resolves to
 * its context file names.
 */
package au.com.cytania.framework.load.parsers;

import au.com.cytania.framework.core.exceptions.ContextParserException;

import java.io.InputStream;

public interface ContextsParser {
    String GROUP = "group";
    String CONTEXT = "context";
    String VALUE = "value";
    String LIST = "list";
    void parse(InputStream inputStream) throws ContextParserException;
    String[] getContextFileNames(String contextList);
}
