/*
 * Runs a project conversion in the background: run() reads the ProjectConversionWorkBean from the
 * work objects, passes it to the Converter and reports through property-change events, with "wait"
 * first, then "success" with the returned message, "warning" with a warning's message or "error"
 * with the error exception, and "resume" last.
 */
package au.com.cytania.framework.core.threads.script;

import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;
import au.com.cytania.framework.core.converters.Converter;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

public class ConvertProjectWorker extends FrameworkRunnableAdapter implements
FrameworkRunnable {
	private Converter scriptConverter;

	@Override
	public void run() {
		// Read before the try, so a failure here happens before any "wait" or "resume" event is
		// sent.
		final var projectConversionWorkBean = (ProjectConversionWorkBean) getWorkObject("projectConversionWorkBean");

		String resultMessage;
		try {
			propertyChange("wait", null);
			resultMessage = scriptConverter.convert(projectConversionWorkBean);
			propertyChange("success", resultMessage);
		} catch (final FrameworkWarningException fwex) {
			propertyChange("warning", fwex.getMessage());
		} catch (final FrameworkErrorException fex) {
			propertyChange("error", fex);
		} finally {
			propertyChange("resume", null);
		}
	}

	public void setScriptConverter(Converter scriptConverter) {
		this.scriptConverter = scriptConverter;
	}
}
