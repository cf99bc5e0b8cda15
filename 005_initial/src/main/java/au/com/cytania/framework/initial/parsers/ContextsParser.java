package au.com.cytania.framework.initial.parsers;

import au.com.cytania.framework.core.exceptions.ContextParserException;

import java.io.InputStream;

/**
 * Parser for the Runtime Contexts file. Selects an appropriate list of files to be passed for the initialisation of the framework.
 */
public interface ContextsParser {


    /**
     *  Parses the contexts data from the given stream.
     * @param is Input file stream.
     */
     void parse(InputStream is) throws ContextParserException;

     /**
      * Returns the context file names that make up the Spring context data for the given context.
      * @param context The selected mandatory context for required beans.
      * @return Array containing a list of context files.
      */
     String[] getContextFileNames(String context);

    /**
     * Names of the elements and attributes read from the contexts file; "required" and "defer" are
     * the two phase values a context entry may carry.
     */
    public static final String CONTEXT = "context";
    public static final String GROUP = "group";
    public static final String PHASE = "phase";
    public static final String LIST = "list";
    public static final String VALUE = "value";
    public static final String REQUIRED_PHASE = "required";
    public static final String DEFERRED_PHASE = "defer";
}
