/*
 * Logs each line passed to process at info level, under a logger named for this class.
 */
package au.com.cytania.framework.core.file.stream;

import org.apache.log4j.Logger;

public class OutputGobbler extends StreamGobbler implements Runnable {

    /**
     * Kept separate from ErrorGobbler's logger, so output lines and error lines are logged under
     * different names.
     */
    private static Logger logger = Logger.getLogger(OutputGobbler.class.getName());

    protected void process(String s)
    {
        logger.info(s);
    }

}
