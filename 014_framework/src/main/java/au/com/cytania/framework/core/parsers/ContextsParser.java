/*
 * Declares the element and attribute names a contexts parser matches, a parse taking a run request
 * and configuration stream, and a getter for the resulting file names.
 */
package au.com.cytania.framework.core.parsers;

import au.com.cytania.framework.core.exceptions.ContextParserException;

import java.io.InputStream;

public interface ContextsParser {
	
	public static final String CONTEXT = "context";
	public static final String GROUP = "group";
	public static final String LIST = "list";
	public static final String RUN = "run";
	public static final String VALUE = "value";
	
	public abstract void parse(String runRequest, InputStream config) throws ContextParserException;
	public abstract String[] getContextFileNames();
}
