/*
 * Returns the test case service's list of test cases, taking no work objects.
 */
package au.com.cytania.framework.core.threads.testcase;

import au.com.cytania.framework.core.services.data.TestCaseService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import lombok.Setter;

public class ListTestCasesWorker extends FrameworkWorkerAdapter {

	@Setter
	private TestCaseService testCaseService;
	
	@Override
	public Object call() throws Exception {
		return testCaseService.retrieveTestCases();
	}

}
