package au.com.cytania.framework.core.file.stream;

import org.apache.log4j.Logger;

/**
 * The ErrorGobbler is used to process system errors.
 */
public class ErrorGobbler extends StreamGobbler implements Runnable {

    /**
     * Protected and static so subclasses such as CompilerGobbler log through this same logger.
     */
    protected static Logger logger = Logger.getLogger(ErrorGobbler.class.getName());

    /**
     * Process the error.
     *
     * @param line
     */
    protected void process(String line)
    {
        // Plain process errors are logged at info level only; CompilerGobbler raises them to
        // error.
        logger.info(line);
    }

}
