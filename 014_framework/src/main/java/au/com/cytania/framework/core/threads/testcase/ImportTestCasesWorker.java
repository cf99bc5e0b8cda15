/*
 * Imports test cases from the map under key "map" on a runnable thread. It fires "wait", then
 * "success" with the result or "error" with the exception, and always "resume".
 */
package au.com.cytania.framework.core.threads.testcase;

import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.data.TestCaseService;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

import java.util.Map;

import lombok.Setter;

public class ImportTestCasesWorker extends FrameworkRunnableAdapter {
	
	@Setter
	private TestCaseService testCaseService;

	@Override
	public void run() {
		try {
			propertyChange("wait", null);
			String result = testCaseService.importTestCases((Map)this.getWorkObject("map"));
			propertyChange("success", result);
		}
		catch (FrameworkErrorException fex) {
			propertyChange("error", fex);
		} 
		finally {
			propertyChange("resume", null);
		}
	}
	
	/**
	 * Registers this worker as a listener on the test case service. The service must be set first,
	 * or this throws a NullPointerException.
	 */
	public void addPropertyChangeListener() {
		testCaseService.addPropertyChangeListener(this);
	}

}
