/*
 * Exposes user and environment administration as a facade. Most operations follow one path: get a
 * FrameworkWorker from objectFactory (a field this class does not declare), attach the inputs
 * under string keys, pass the worker to FrameworkWorkerService.submit, and cast the returned
 * Object to the declared result type. The three credential accessors go straight to
 * FrameworkUserService, and the environment-enabled check goes to EnvironmentService. All three
 * services arrive through setters, so they must be set before any method that uses them is called.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.sign.SignCredentialsBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkAuthorityBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.CredentialsBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.services.FrameworkUserService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.user.ChangePasswordWorker;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.security.beans.GroupBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class UserFacadeImpl extends AbstractFacade implements UserFacade {

	/**
	 * These fields are filled only by the setters at the end of the class. A field whose setter
	 * has not run is still null, and any method using it throws NullPointerException.
	 */
	private FrameworkUserService frameworkUserService;
	private EnvironmentService environmentService;
	private FrameworkWorkerService frameworkWorkerService;

	@Override
	public String getUserCredentials() {
		// This is a straight delegation with no worker and no submit call, the same as the next
		// two accessors.
		return frameworkUserService.getUserCredentials();
	}

	@Override
	public String formatCredentials() {
		return frameworkUserService.formatCredentials();
	}

	@Override
	public CredentialsBean getCredentials() {
		return frameworkUserService.getCredentials();
	}

	@Override
	public Map<String, EnvironmentBean> listEnvironments() throws ExecutionException {
		FrameworkWorker worker = objectFactory.getListEnvironmentsWorker();
		// The generic cast is unchecked. A result that is not a Map throws ClassCastException
		// here, but wrong key or value types only fail later, where the entries are read.
		return (Map<String, EnvironmentBean>) frameworkWorkerService.submit(worker);
	}

	@Override
	public List<FrameworkUserBean> retrieveEnvironmentUsers(EnvironmentBean environmentBean)
			throws ExecutionException {
		FrameworkWorker worker = objectFactory.getListEnvironmentUsersWorker();
		// The input keys are plain string literals, so a misspelt key is not caught at compile
		// time.
		worker.setWorkObject("environmentBean", environmentBean);
		return (List<FrameworkUserBean>) frameworkWorkerService.submit(worker);
	}

	@Override
	public void changePassword(SignEnvironmentBean signEnvironmentBean, char[] currentPassword, char[] newPassword,
			char[] confirmPassword) throws ExecutionException {
		SignCredentialsBean signCredentialsBean = objectFactory.getSignCredentialsBean();
		// The username always comes from getCurrentUser rather than from a parameter, so this
		// method only ever targets the current user's own account.
		signCredentialsBean.setUsername(frameworkUserService.getCurrentUser().getName());
		// Each char[] goes through CommonUtils.formatPassword before it is stored. The current,
		// new and confirmation values travel together in one SignCredentialsBean under the single
		// key signBean.
		signCredentialsBean.setCurrentPassword(CommonUtils.formatPassword(currentPassword));
		signCredentialsBean.setNewPassword(CommonUtils.formatPassword(newPassword));
		signCredentialsBean.setConfirmPassword(CommonUtils.formatPassword(confirmPassword));
		ChangePasswordWorker worker = objectFactory.getChangePasswordWorker();
		worker.setWorkObject("signBean", signCredentialsBean);
		// Nothing is returned, and the value produced by submit is ignored.
		frameworkWorkerService.submit(worker);
	}

	@Override
	public FrameworkUserBean createNewUser(SignCredentialsBean signCredentialsBean,
			SignEnvironmentBean signEnvironmentBean) throws ExecutionException {
		FrameworkWorker worker = objectFactory.getCreateNewUserWorker();
		worker.setWorkObject("signCredentialsBean", signCredentialsBean);
		worker.setWorkObject("signEnvironmentBean", signEnvironmentBean);
		return (FrameworkUserBean) frameworkWorkerService.submit(worker);
	}

	@Override
	public String addFrameworkUsers(EnvironmentBean environmentBean, List<FrameworkUserBean> frameworkUsers)
			throws ExecutionException {
		// The user list goes in under the generic key listObject. The String the worker produces
		// is returned as given.
		FrameworkWorker worker = objectFactory.getAddUserToEnvironmentWorker();
		worker.setWorkObject("environmentBean", environmentBean);
		worker.setWorkObject("listObject", frameworkUsers);
		return (String) frameworkWorkerService.submit(worker);
	}

	@Override
	public List<GroupBean> listGroups() throws ExecutionException {
		// No inputs are needed, so the worker goes straight from the factory into submit.
		return (List<GroupBean>) frameworkWorkerService.submit(objectFactory.getListUserGroupsWorker());
	}

	@Override
	public List<FrameworkUserBean> retrieveUsers(EnvironmentBean environmentBean) throws ExecutionException {
		FrameworkWorker worker = objectFactory.getListUsersWorker();
		// The input is the same as in retrieveEnvironmentUsers, so only the factory method, and
		// therefore the worker, tells the two calls apart.
		worker.setWorkObject("environmentBean", environmentBean);
		return (List<FrameworkUserBean>) frameworkWorkerService.submit(worker);
	}

	@Override
	public List<FrameworkUserBean> retrieveAllFrameworkUsers() throws ExecutionException {
		FrameworkWorker worker = objectFactory.getListAllUsersWorker();
		return (List<FrameworkUserBean>) frameworkWorkerService.submit(worker);
	}

	@Override
	public List<EnvironmentBean> retrieveUserEnvironments(FrameworkUserBean frameworkUserBean)
			throws ExecutionException {
		FrameworkWorker worker = objectFactory.getListUserEnvironmentsWorker();
		worker.setWorkObject("userBean", frameworkUserBean);
		return (List<EnvironmentBean>) frameworkWorkerService.submit(worker);
	}

	@Override
	public List<ExecutionTestSuiteBean> retrieveUserExecutionSuites(EnvironmentBean environmentBean,
			FrameworkUserBean frameworkUserBean) throws ExecutionException {
		FrameworkWorker worker = objectFactory.getRetrieveUserExecutionSuitesWorker();
		worker.setWorkObject("environmentBean", environmentBean);
		worker.setWorkObject("userBean", frameworkUserBean);
		return (List<ExecutionTestSuiteBean>) frameworkWorkerService.submit(worker);
	}

	@Override
	public void resetPassword(SignEnvironmentBean signEnvironmentBean, String username, char[] newPassword,
			char[] confirmPassword) throws ExecutionException {
		SignCredentialsBean signCredentialsBean = objectFactory.getSignCredentialsBean();
		// Unlike changePassword, the username here is the one the caller passes, and no current
		// password is set. The sign environment is also attached as a second input.
		signCredentialsBean.setUsername(username);
		signCredentialsBean.setNewPassword(CommonUtils.formatPassword(newPassword));
		signCredentialsBean.setConfirmPassword(CommonUtils.formatPassword(confirmPassword));
		FrameworkWorker worker = objectFactory.getResetPasswordWorker();
		worker.setWorkObject("signBean", signCredentialsBean);
		worker.setWorkObject("signEnvironmentBean", signEnvironmentBean);
		frameworkWorkerService.submit(worker);
	}

	@Override
	public FrameworkUserBean enableUser(SignEnvironmentBean signEnvironmentBean, String username)
			throws ExecutionException {
		FrameworkWorker worker = objectFactory.getEnableFrameworkUserWorker();
		// enableUser and disableUser attach identical inputs under identical keys, so only the
		// factory call differs between them.
		worker.setWorkObject("username", username);
		worker.setWorkObject("signEnvironmentBean", signEnvironmentBean);
		return (FrameworkUserBean) frameworkWorkerService.submit(worker);
	}

	@Override
	public FrameworkUserBean disableUser(SignEnvironmentBean signEnvironmentBean, String username)
			throws ExecutionException {
		FrameworkWorker worker = objectFactory.getDisableFrameworkUserWorker();
		worker.setWorkObject("username", username);
		worker.setWorkObject("signEnvironmentBean", signEnvironmentBean);
		return (FrameworkUserBean) frameworkWorkerService.submit(worker);
	}

	@Override
	public void deleteUser(String username) throws ExecutionException {
		FrameworkWorker worker = objectFactory.getDeleteFrameworkUserWorker();
		// Only the username is attached, with no sign environment, unlike the enable and disable
		// calls.
		worker.setWorkObject("username", username);
		frameworkWorkerService.submit(worker);
	}

	@Override
	public void removeUserFromEnvironment(EnvironmentBean environmentBean, FrameworkUserBean frameworkUserBean)
			throws ExecutionException {
		FrameworkWorker worker = objectFactory.getRemoveFrameworkUserWorker();
		worker.setWorkObject("environmentBean", environmentBean);
		worker.setWorkObject("userBean", frameworkUserBean);
		frameworkWorkerService.submit(worker);
	}

	@Override
	public List<FrameworkAuthorityBean> retrieveUserAuthorities(FrameworkUserBean frameworkUserBean)
			throws ExecutionException {
		FrameworkWorker worker = objectFactory.getListUserAuthoritiesWorker();
		worker.setWorkObject("userBean", frameworkUserBean);
		return (List<FrameworkAuthorityBean>) frameworkWorkerService.submit(worker);
	}

	@Override
	public boolean isUserEnvironmentEnabled(FrameworkUserBean frameworkUserBean, EnvironmentBean environmentBean)
			throws ExecutionException {
		// This check is answered directly by EnvironmentService instead of through a worker, even
		// though the method still declares ExecutionException.
		return environmentService.isUserEnvironmentEnabled(frameworkUserBean, environmentBean);
	}
	
	@Override
	public void enableUserEnvironment(FrameworkUserBean frameworkUserBean, EnvironmentBean environmentBean, boolean enabled)
			throws ExecutionException {
		FrameworkWorker worker = objectFactory.getEnableUserEnvironmentWorker();
		worker.setWorkObject("userBean", frameworkUserBean);
		worker.setWorkObject("environmentBean", environmentBean);
		// The flag is attached as a third input, so one factory worker is used whether enabled is
		// true or false.
		worker.setWorkObject("enabled", enabled);
		frameworkWorkerService.submit(worker);
	}

	public void setFrameworkUserService(FrameworkUserService frameworkUserService) {
		this.frameworkUserService = frameworkUserService;
	}

	public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
		this.frameworkWorkerService = frameworkWorkerService;
	}
	
	public void setEnvironmentService(EnvironmentService envService) {
		this.environmentService = envService;
	}
}
