package au.com.cytania.framework.core.file.stream;

/**
 * Used to capture compiler errors; each line is logged as an error.
 */
public class CompilerGobbler extends ErrorGobbler {

    /**
     * Overrides the info-level logging of ErrorGobbler so compiler output lines are raised to
     * error level.
     */
    @Override
    protected void process(String line) {
        logger.error(line);
    }

}
