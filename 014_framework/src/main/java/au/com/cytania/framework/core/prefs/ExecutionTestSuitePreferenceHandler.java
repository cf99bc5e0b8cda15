/*
 * Looks up a preference stored against an execution test suite reference and falls back along the
 * handler chain when it finds none. If no reference was given, the lookup asks the run service for
 * the suites of the start token's user and environment and keeps the first one. That resolution
 * happens only for decoupled or batch test tool runs. The three collaborators are injected through
 * setters and must be in place before the first lookup.
 */
package au.com.cytania.framework.core.prefs;

import au.com.cytania.framework.core.beans.pref.PreferenceKeyValueBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.facades.SignFacadeImpl;
import au.com.cytania.framework.core.services.ExecutionTestSuitePreferenceService;
import au.com.cytania.framework.core.services.run.RunService;

import java.util.List;

public class ExecutionTestSuitePreferenceHandler extends AbstractPreferencesHandler {

	private Integer executionTestSuiteRef;
	private ExecutionTestSuitePreferenceService executionTestSuitePreferenceService;
	private RunService runService;
	private SignFacadeImpl signFacade;

	public ExecutionTestSuitePreferenceHandler(Integer executionTestSuiteRef) {
		super();
		this.executionTestSuiteRef = executionTestSuiteRef;
	}

	@Override
	public String retrievePreference(String key) {
		if(executionTestSuiteRef == null){
			if(signFacade.getStartToken().isDecoupledTestTool() || signFacade.getStartToken().isBatchTestTool()){
				try {
					List<Integer> testSuiteBeanList = runService.retrieveExecutionTestSuiteList(signFacade.getStartToken().getUsername(), signFacade.getStartToken().getEnvironment());
					// Caches the first suite reference in the field, so later lookups skip the run
					// service.
					executionTestSuiteRef = testSuiteBeanList.get(0);
				} catch (FrameworkErrorException e) {
					// A failed suite lookup yields null, so the chain moves on to the successor.
					return null;
				}
			}
		}
		// This is reached with a null reference when the start token is neither decoupled nor
		// batch.
		PreferenceKeyValueBean bean = executionTestSuitePreferenceService.retrieveExecutionTestSuitePreference(executionTestSuiteRef, key);
		return bean == null ? null : bean.getPreferenceValue();
	}

	/**
	 * @param executionTestSuiteRef the executionTestSuiteRef to set
	 */
	public void setExecutionTestSuiteRef(Integer executionTestSuiteRef) {
		this.executionTestSuiteRef = executionTestSuiteRef;
	}

	/**
	 * @param executionTestSuitePreferenceService the executionTestSuitePreferenceService to set
	 */
	public void setExecutionTestSuitePreferenceService(
			 ExecutionTestSuitePreferenceService executionTestSuitePreferenceService) {
		this.executionTestSuitePreferenceService = executionTestSuitePreferenceService;
	}

	/**
	 * @param runService the runService to set
	 */
	public void setRunService(RunService runService) {
		this.runService = runService;
	}

	/**
	 * @param signFacade the signFacade to set
	 */
	public void setSignFacade(SignFacadeImpl signFacade) {
		this.signFacade = signFacade;
	}
}
