package au.com.cytania.framework.core.beans.xml;

/**
 * Holds the stop-on-failure flag shared by a task and its suites.
 */
public class AntTaskStopBean {

    /**
     * Defaults to false until set.
     */
    private boolean stopOnFailure;

    public boolean isStopOnFailure() {
        return stopOnFailure;
    }

    public void setStopOnFailure(boolean stopOnFailure) {
        this.stopOnFailure = stopOnFailure;
    }
}
