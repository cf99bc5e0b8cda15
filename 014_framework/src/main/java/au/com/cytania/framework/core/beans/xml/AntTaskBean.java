package au.com.cytania.framework.core.beans.xml;

import java.util.Map;
import java.util.TreeMap;

/**
 * A taftask read from a tasks file: who runs it in which environment, the request settings and
 * its suites by sequence.
 */
public class AntTaskBean extends AntTaskStopBean {

    /**
     * Username, password and environment go into the start token that signs the batch run in.
     */
    private String username;
    private String password;
    private String environment;
    private AntRequestBean antRequestBean;
    /**
     * A TreeMap, so suites come back in ascending sequence whatever order they were added in.
     */
    private Map<Integer, AntTaskSuiteBean> taskSuitesMap = new TreeMap<Integer, AntTaskSuiteBean>();

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public AntRequestBean getAntRequestBean() {
        return antRequestBean;
    }

    public void setAntRequestBean(AntRequestBean antRequestBean) {
        this.antRequestBean = antRequestBean;
    }

    public Map<Integer, AntTaskSuiteBean> getTaskSuitesMap() {
        return taskSuitesMap;
    }

    /**
     * A second suite with the same sequence replaces the first.
     */
    public void addSuite(int sequence, AntTaskSuiteBean antTaskSuiteBean) {
        taskSuitesMap.put(Integer.valueOf(sequence), antTaskSuiteBean);
    }
}
