/*
 * Declares saving and deleting single key/value preferences at execution test suite, user
 * environment, user and environment level. It also declares three String-returning operations
 * driven by a PreferenceWorkBean.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.PreferenceWorkBean;

import java.util.concurrent.ExecutionException;

public interface PreferencesFacade {

	void saveExecutionTestSuitePreferences(ExecutionTestSuiteBean executionTestSuiteBean, String key, String screenValue);

	/**
	 * Deletes name their target by reference or by name strings, while the matching saves take the
	 * owning bean.
	 */
	void deleteExecutionTestSuitePreferences(Integer executionTestSuiteRef, String key);

	void saveUserEnvironmentPreference(UserEnvironmentBean userEnvironmentBean, String key, String screenValue);

	void deleteUserEnvironmentPreference(String user, String environment, String key);

	void saveUserPreference(FrameworkUserBean userBean, String key, String screenValue);

	void deleteUserPreference(String userName, String key);

	void saveEnvironmentPreference(EnvironmentBean environmentBean, String key, String screenValue);

	void deleteEnvironmentPreference(String environmentBean, String key);

	/**
	 * Only these three declare InterruptedException and ExecutionException, so callers must handle
	 * an interrupted wait or a failed computation.
	 */
	String retrieveResultPreferences(PreferenceWorkBean preferenceWorkBean) throws InterruptedException, ExecutionException;

	String applyPreference(PreferenceWorkBean preferenceWorkBean) throws InterruptedException, ExecutionException;

	String deletePreference(PreferenceWorkBean preferenceWorkBean) throws InterruptedException, ExecutionException;
}
