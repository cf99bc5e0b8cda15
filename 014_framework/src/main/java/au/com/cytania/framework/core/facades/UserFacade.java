/*
 * Declares the user-administration operations. These cover adding, creating, enabling, disabling
 * and deleting framework users, changing and resetting passwords, and linking users to
 * environments. They also list environments, users, authorities, execution suites and groups.
 * Every method except the three credential accessors declares ExecutionException. Unlike the other
 * facade interfaces here, it has no addPropertyChangeListener, so callers receive results only
 * through return values.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.sign.SignCredentialsBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkAuthorityBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.CredentialsBean;
import au.com.cytania.security.beans.GroupBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public interface UserFacade {

    public String addFrameworkUsers(EnvironmentBean environmentBean, List<FrameworkUserBean> frameworkUserBeans)
    throws ExecutionException;
    /**
     * Passwords are passed as char arrays rather than Strings, so a caller can overwrite them
     * after the call. The new password comes together with its confirmation.
     */
    public void changePassword(SignEnvironmentBean credentialsBean,
    char[] password, char[] newPassword, char[] confirmation)
    throws ExecutionException;
    public FrameworkUserBean createNewUser(SignCredentialsBean newCredentialsBean,
    SignEnvironmentBean signEnvironmentBean)
    throws ExecutionException;
    public void deleteUser(String userName) throws ExecutionException;
    public FrameworkUserBean disableUser(SignEnvironmentBean signEnvironmentBean, String userName)
    throws ExecutionException;
    public FrameworkUserBean enableUser(SignEnvironmentBean signEnvironmentBean, String userName)
    throws ExecutionException;
    public String getUserCredentials();
    public String formatCredentials();
    public CredentialsBean getCredentials();
    public Map<String, EnvironmentBean> listEnvironments() throws ExecutionException;
    public void removeUserFromEnvironment(EnvironmentBean environmentBean,
    FrameworkUserBean frameworkUserBean) throws ExecutionException;
    /**
     * Unlike changePassword, this takes a user name instead of the current password.
     */
    public void resetPassword(SignEnvironmentBean credentialsBean, String user,
    char[] newPassword, char[] confirmation)
    throws ExecutionException;
    public List<FrameworkUserBean> retrieveAllFrameworkUsers() throws ExecutionException;
    public List<FrameworkUserBean> retrieveEnvironmentUsers(EnvironmentBean environmentBean)
    throws ExecutionException;
    public List<EnvironmentBean> retrieveUserEnvironments(FrameworkUserBean frameworkUserBean)
    throws ExecutionException;
    public List<FrameworkUserBean> retrieveUsers(EnvironmentBean environmentBean)
    throws ExecutionException;
    public List<FrameworkAuthorityBean> retrieveUserAuthorities(FrameworkUserBean frameworkUserBean)
    throws ExecutionException;
    public List<ExecutionTestSuiteBean> retrieveUserExecutionSuites(
    EnvironmentBean environmentBean, FrameworkUserBean frameworkUserBean)
    throws ExecutionException;
    public boolean isUserEnvironmentEnabled(FrameworkUserBean frameworkUserBean,
    EnvironmentBean environmentBean)
    throws ExecutionException;
    /**
     * Enables or disables, chosen by the boolean argument, and is paired with the
     * isUserEnvironmentEnabled query above.
     */
    public void enableUserEnvironment(FrameworkUserBean frameworkUserBean,
    EnvironmentBean environmentBean, boolean enabled)
    throws ExecutionException;
    /**
     * Returns GroupBean from the separate au.com.cytania.security package rather than a framework
     * bean.
     */
    public List<GroupBean> listGroups() throws ExecutionException;

}
