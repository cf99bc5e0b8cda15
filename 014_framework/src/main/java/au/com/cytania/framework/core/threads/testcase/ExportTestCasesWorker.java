/*
 * Exports test cases to the file under key "file" on a runnable thread. Progress goes out as
 * property-change events: "wait", then "success" with the service's result, or "error" with the
 * exception, or "warning" with its message, and always "resume" at the end.
 */
package au.com.cytania.framework.core.threads.testcase;

import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.data.TestCaseService;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

import java.io.File;

import lombok.Setter;

public class ExportTestCasesWorker extends FrameworkRunnableAdapter{
	
	@Setter
	private TestCaseService testCaseService;
	
	@Override
	public void run() {
		try {
			propertyChange("wait", null);
			String result = testCaseService.exportTestCases((File)this.getWorkObject("file"));
			propertyChange("success", result);
		}
		catch (FrameworkErrorException fex) {
			propertyChange("error", fex);
		} 
		catch (FrameworkWarningException fwex) {
			propertyChange("warning", fwex.getMessage());
		} 
		finally {
			// Fires even when an unchecked exception escapes run, so listeners are always released
			// from the wait state.
			propertyChange("resume", null);
		}
	}

}
