/*
 * Saves the test case stored under key "testCaseBean" and returns the string the test case service
 * yields.
 */
package au.com.cytania.framework.core.threads.testcase;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.services.data.TestCaseService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import lombok.Setter;

public class CreateNewTestCaseWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	@Setter
	private TestCaseService testCaseService;
	
	@Override
	public String call() throws Exception {
		TestCaseBean testCaseBean = (TestCaseBean)getWorkObject("testCaseBean");
		
		return testCaseService.saveTestCase(testCaseBean);
	}

}
