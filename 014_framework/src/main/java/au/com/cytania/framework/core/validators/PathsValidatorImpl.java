/*
 * Checks the paths held by a UserEnvironment. The data store path must already exist, the log and
 * output paths are created with mkdirs when missing, and the test tool path must exist unless it
 * is empty. setUserEnvironment must be called before validate, because the constructor sets only
 * signEnvironmentBean. Each failure throws a ValidationException whose flag shows whether the test
 * tool path caused it.
 */
package au.com.cytania.framework.core.validators;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.exceptions.ValidationException;

import java.io.File;

/**
 * PathsValidatorImpl will verify that the user environment paths exist, creating the log and output paths
 * when they are missing.
 */
public class PathsValidatorImpl extends AbstractValidator implements FrameworkValidator {

    private UserEnvironment userEnvironment;
    /**
     * Passed as the first ValidationException argument so a caller can tell a test tool path
     * failure from any other path failure.
     */
    protected static final boolean TEST_TOOL_PATH = true;
    protected static final boolean OTHER_PATH = false;

    protected SignEnvironmentBean signEnvironmentBean;

    /**
     * Default Object constructor.
     * @param signEnvironmentBean
     */
    public PathsValidatorImpl(SignEnvironmentBean signEnvironmentBean) {
        this.signEnvironmentBean = signEnvironmentBean;
    }

    public void  validate() throws ValidationException {

        //Data store path
        String messageId = "CVC0006X";
        String messagePath = formatString(messageId);
        // The data store path is only checked for existence and is never created.
        checkFileExists(OTHER_PATH, messagePath, userEnvironment.getDataStorePath());

        //Log path
        makePathIfNotExists(this.userEnvironment.getLogPath());

        //reports path
        makePathIfNotExists(this.userEnvironment.getOutputPath());

        String testToolPath = userEnvironment.getTestToolPath();
        // An empty test tool path skips its check entirely.
        if (!testToolPath.equals("")) {
            messageId = "CVC0009X";
            String messageTestToolPath = formatString(messageId);
            checkFileExists(TEST_TOOL_PATH, messageTestToolPath, testToolPath);
        }
    }

    /**
     * messageType is an already formatted label for the kind of path and goes into CVC0010W; the
     * path itself does not.
     */
    private String checkFileExists(boolean isTestPath, String messageType, String path) throws ValidationException {
        File file = new File(path);
        if (!file.exists()) {
            String messageId = "CVC0010W";
            String message = formatString(messageId, new Object[]{messageType});
            throw new ValidationException(isTestPath, message);
        }
        return path;
    }

    private void makePathIfNotExists(String path) throws ValidationException {
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs creates any missing parents as well; a false result is reported with the flag
            // set to false, since these paths are never the test tool path.
            boolean couldMakeDirectories = file.mkdirs();
            if (!couldMakeDirectories) {
                String messageId = "CVC0011W";
                String message = formatString(messageId, new Object[]{path});
                throw new ValidationException(false, message);
            }
        }
    }

    public void setUserEnvironment(UserEnvironment userEnvironment) {
        this.userEnvironment = userEnvironment;
    }
}
