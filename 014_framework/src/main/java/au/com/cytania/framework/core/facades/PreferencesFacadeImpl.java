/*
 * Stores and removes single key/value preferences at four scopes through three preference
 * services, and runs preference work through SwingWorkers. Each save looks up the existing
 * preference by owner and key and builds a fresh bean from objectFactory when none exists.
 * Otherwise it overwrites the value, skipping the save when the stored value already matches. Each
 * delete acts only if the lookup finds something, so an absent key is a no-op. The three worker
 * methods store their PreferenceWorkBean in a field read through getPreferenceWorkBean, then run a
 * factory-made SwingWorker and wait for its String.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.pref.EnvironmentPreferenceBean;
import au.com.cytania.framework.core.beans.pref.ExecutionTestSuitePreferenceBean;
import au.com.cytania.framework.core.beans.pref.UserEnvironmentPreferenceBean;
import au.com.cytania.framework.core.beans.pref.UserPreferenceBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.PreferenceWorkBean;
import au.com.cytania.framework.core.services.EnvironmentPreferenceService;
import au.com.cytania.framework.core.services.ExecutionTestSuitePreferenceService;
import au.com.cytania.framework.core.services.UserPreferenceService;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

public class PreferencesFacadeImpl extends AbstractFacade implements PreferencesFacade {

	/**
	 * Package-private and filled by the setters at the end of the class; userPreferenceService
	 * serves both user and user-environment preferences.
	 */
	ExecutionTestSuitePreferenceService executionTestSuitePreferenceService;
	UserPreferenceService userPreferenceService;
	EnvironmentPreferenceService environmentPreferenceService;
	/**
	 * Holds only the bean from the most recent worker call; each call overwrites it before its
	 * worker starts.
	 */
	private PreferenceWorkBean preferenceWorkBean;

	@Override
	public void saveExecutionTestSuitePreferences(ExecutionTestSuiteBean executionTestSuiteBean, String key, String screenValue) {
		ExecutionTestSuitePreferenceBean executionTestSuitePreferenceBean;
		// The lookup is by suite id and key; executionTestSuiteBean must be non-null, since getId
		// is called on it.
		executionTestSuitePreferenceBean = executionTestSuitePreferenceService.retrieveExecutionTestSuitePreference(executionTestSuiteBean.getId(), key);
		if (executionTestSuitePreferenceBean == null) {
			executionTestSuitePreferenceBean = objectFactory.getExecutionTestSuitePreferenceBean();
			executionTestSuitePreferenceBean.setPreferenceKey(key);
			executionTestSuitePreferenceBean.setPreferenceValue(screenValue);
			// A new preference carries both the suite id and the suite bean, so the reference and
			// the object link agree.
			executionTestSuitePreferenceBean.setExecutionTestSuiteRef(executionTestSuiteBean.getId());
			executionTestSuitePreferenceBean.setExecutionTestSuiteBean(executionTestSuiteBean);
		} else {
			// No change? just return
			String dbValue = executionTestSuitePreferenceBean.getPreferenceValue();
			// Skips only when the stored value is non-null and equal. Stored "10" with screenValue
			// "10" returns without saving, but stored null with screenValue null still saves.
			if (dbValue != null && dbValue.equals(screenValue)) return;
			executionTestSuitePreferenceBean.setPreferenceValue(screenValue);
		}
		executionTestSuitePreferenceService.saveExecutionTestSuitePreferenceBean(executionTestSuitePreferenceBean);
	}

	@Override
	public void deleteExecutionTestSuitePreferences(Integer executionTestSuiteRef, String key) {
		ExecutionTestSuitePreferenceBean executionTestSuitePreferenceBean = executionTestSuitePreferenceService.retrieveExecutionTestSuitePreference(executionTestSuiteRef, key);
		if (executionTestSuitePreferenceBean == null) return;
		executionTestSuitePreferenceService.deleteExecutionTestSuitePreferenceBean(executionTestSuitePreferenceBean);
	}

	@Override
	public void saveUserEnvironmentPreference(UserEnvironmentBean userEnvBean, String key, String value) {
		UserEnvironmentPreferenceBean userEnvironmentPreferenceBean;
		// User-environment preferences go through userPreferenceService, not
		// environmentPreferenceService.
		userEnvironmentPreferenceBean = userPreferenceService.retrieveUserEnvironmentPreference(userEnvBean, key);
		if (userEnvironmentPreferenceBean == null) {
			userEnvironmentPreferenceBean = objectFactory.getUserEnvironmentPreferenceBean();
			userEnvironmentPreferenceBean.setPreferenceKey(key);
			userEnvironmentPreferenceBean.setPreferenceValue(value);
			userEnvironmentPreferenceBean.setUserEnvironmentBean(userEnvBean);
			userEnvironmentPreferenceBean.setUserEnvironmentRef(userEnvBean.getId());
		} else {
			// No change? just return
			String dbValue = userEnvironmentPreferenceBean.getPreferenceValue();
			if (dbValue != null && dbValue.equals(value)) return;
			userEnvironmentPreferenceBean.setPreferenceValue(value);
		}
		userPreferenceService.saveUserEnvironmentPreferenceBean(userEnvironmentPreferenceBean);
	}

	@Override
	public void deleteUserEnvironmentPreference(String userName, String envName, String key) {
		// This lookup uses user and environment names, whereas the save path looks up by
		// UserEnvironmentBean.
		UserEnvironmentPreferenceBean userEnvironmentPreferenceBean = userPreferenceService.retrieveUserEnvironmentPreference(userName, envName, key);
		if (userEnvironmentPreferenceBean == null) return;
		userPreferenceService.deleteUserEnvironmentPreferenceBean(userEnvironmentPreferenceBean);
	}

	@Override
	public void saveUserPreference(FrameworkUserBean userBean, String key, String value) {
		UserPreferenceBean userPreferenceBean;
		userPreferenceBean = userPreferenceService.retrieveUserPreference(userBean, key);
		if (userPreferenceBean == null) {
			userPreferenceBean = objectFactory.getUserPreferenceBean();
			userPreferenceBean.setPreferenceKey(key);
			userPreferenceBean.setPreferenceValue(value);
			userPreferenceBean.setFrameworkUserBean(userBean);
			userPreferenceBean.setUserRef(userBean.getId());
		} else {
			// No change? just return
			String dbValue = userPreferenceBean.getPreferenceValue();
			if (dbValue != null && dbValue.equals(value)) return;
			userPreferenceBean.setPreferenceValue(value);
		}
		userPreferenceService.saveUserPreferenceBean(userPreferenceBean);
	}

	@Override
	public void deleteUserPreference(String userName, String key) {
		UserPreferenceBean userPreferenceBean = userPreferenceService.retrieveUserPreference(userName, key);
		if (userPreferenceBean == null) return;
		userPreferenceService.deleteUserPreferenceBean(userPreferenceBean);
	}

	@Override
	public void saveEnvironmentPreference(EnvironmentBean environmentBean, String key, String screenValue) {
		EnvironmentPreferenceBean envPreferenceBean;
		envPreferenceBean = environmentPreferenceService.retrieveEnvironmentPreference(environmentBean, key);
		if (envPreferenceBean == null) {
			envPreferenceBean = objectFactory.getEnvironmentPreferenceBean();
			envPreferenceBean.setPreferenceKey(key);
			envPreferenceBean.setPreferenceValue(screenValue);
			envPreferenceBean.setEnvironmentBean(environmentBean);
			envPreferenceBean.setEnvironmentRef(environmentBean.getId());
		} else {
			// No change? just return
			String dbValue = envPreferenceBean.getPreferenceValue();
			if (dbValue != null && dbValue.equals(screenValue)) return;
			envPreferenceBean.setPreferenceValue(screenValue);
		}
		environmentPreferenceService.saveEnvironmentPreferenceBean(envPreferenceBean);
	}

	@Override
	public void deleteEnvironmentPreference(String envName, String key) {
		EnvironmentPreferenceBean envPreferenceBean = environmentPreferenceService.retrieveEnvironmentPreference(envName, key);
		if (envPreferenceBean != null) {
			// Unlike the other deletes, the key is passed to the delete call as well as to the
			// lookup.
			environmentPreferenceService.deleteEnvironmentPreferenceBean(envPreferenceBean, key);
		}
	}

	@Override
	public String retrieveResultPreferences(PreferenceWorkBean preferenceWorkBean) throws InterruptedException, ExecutionException {
		// Assigned before the worker is obtained, so the field already holds this bean when the
		// worker starts.
		this.preferenceWorkBean = preferenceWorkBean;
        SwingWorker<Object,Object> worker = objectFactory.getPreferencesSwingWorker();
        worker.execute();
        // execute runs the work on a background thread, and get blocks the caller until it
        // finishes. An exception inside the worker arrives wrapped in ExecutionException, and
        // interruption while waiting raises InterruptedException.
        return (String)worker.get();
	}

	@Override
	public String applyPreference(PreferenceWorkBean preferenceWorkBean) throws InterruptedException, ExecutionException {
		this.preferenceWorkBean = preferenceWorkBean;
		SwingWorker<Object,Object> worker = objectFactory.getApplyPreferencesSwingWorker();
        // Follows the same store, execute and wait pattern as retrieveResultPreferences; only the
        // worker supplied by objectFactory differs.
        worker.execute();
        return (String)worker.get();
	}

	@Override
	public String deletePreference(PreferenceWorkBean preferenceWorkBean) throws InterruptedException, ExecutionException {
		this.preferenceWorkBean = preferenceWorkBean;
		SwingWorker<Object,Object> worker = objectFactory.getDeletePreferencesSwingWorker();
        worker.execute();
        return (String)worker.get();
	}

	/**
	 * Returns the work bean last stored by one of the three worker methods, or null until one of
	 * them has run.
	 */
	public PreferenceWorkBean getPreferenceWorkBean() {
		return preferenceWorkBean;
	}

	public void setExecutionTestSuitePreferenceService(
			ExecutionTestSuitePreferenceService executionTestSuitePreferenceService) {
		this.executionTestSuitePreferenceService = executionTestSuitePreferenceService;
	}

	public void setUserPreferenceService(UserPreferenceService userPreferenceService) {
		this.userPreferenceService = userPreferenceService;
	}

	public void setEnvironmentPreferenceService(EnvironmentPreferenceService environmentPreferenceService) {
		this.environmentPreferenceService = environmentPreferenceService;
	}
}
