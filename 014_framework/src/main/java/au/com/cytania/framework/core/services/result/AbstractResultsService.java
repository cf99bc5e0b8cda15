/*
 * Holds the seven results DAOs a results service needs, one per result level plus one for
 * messages, and lets a container or caller inject each through its own setter. The fields are
 * protected so subclasses call the DAOs directly. Nothing here checks that a setter was called, so
 * a subclass reading a DAO whose setter was skipped would meet null. It adds no behaviour beyond
 * what AbstractUserService supplies.
 */
package au.com.cytania.framework.core.services.result;

import au.com.cytania.framework.core.daos.ActionResultsDao;
import au.com.cytania.framework.core.daos.DataGroupResultsDao;
import au.com.cytania.framework.core.daos.MessageResultsDao;
import au.com.cytania.framework.core.daos.ScenarioResultsDao;
import au.com.cytania.framework.core.daos.SuiteRowResultsDao;
import au.com.cytania.framework.core.daos.TestCaseResultsDao;
import au.com.cytania.framework.core.daos.TestSuiteResultsDao;
import au.com.cytania.framework.core.services.AbstractUserService;

public class AbstractResultsService extends AbstractUserService {
	/**
	 * Each setter replaces its reference with no check, and the setters may be called in any order
	 * as long as all needed ones run before a DAO is used.
	 */
	protected TestSuiteResultsDao testSuiteResultsDao;
	protected SuiteRowResultsDao suiteRowResultsDao;
	protected ScenarioResultsDao scenarioResultsDao;
	protected TestCaseResultsDao testCaseResultsDao;
	protected ActionResultsDao actionResultsDao;
	protected DataGroupResultsDao dataGroupResultsDao;
	protected MessageResultsDao messageResultsDao;

	public void setTestSuiteResultsDao(final TestSuiteResultsDao testSuiteResultsDao) {
		this.testSuiteResultsDao = testSuiteResultsDao;
	}

	public void setSuiteRowResultsDao(final SuiteRowResultsDao suiteRowResultsDao) {
		this.suiteRowResultsDao = suiteRowResultsDao;
	}

	public void setScenarioResultsDao(final ScenarioResultsDao scenarioResultsDao) {
		this.scenarioResultsDao = scenarioResultsDao;
	}

	public void setTestCaseResultsDao(final TestCaseResultsDao testCaseResultsDao) {
		this.testCaseResultsDao = testCaseResultsDao;
	}

	public void setActionResultsDao(final ActionResultsDao actionResultsDao) {
		this.actionResultsDao = actionResultsDao;
	}

	public void setDataGroupResultsDao(final DataGroupResultsDao dataGroupResultsDao) {
		this.dataGroupResultsDao = dataGroupResultsDao;
	}

	public void setMessageResultsDao(final MessageResultsDao messageResultsDao) {
		this.messageResultsDao = messageResultsDao;
	}

}
