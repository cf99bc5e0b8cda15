/*
 * Converts an array of script files into one output directory through the injected Converter; both
 * inputs come from the "scriptFiles" and "outputDirectory" work keys, and the outcome goes out as
 * a single property-change event.
 */
package au.com.cytania.framework.core.threads.script;

import au.com.cytania.framework.core.converters.Converter;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

import java.io.File;

/**
 * Converts the script files into the output directory and reports success, warning or error; no
 * wait or resume event is sent.
 */
public class ConvertScriptsWorker extends FrameworkRunnableAdapter implements
FrameworkRunnable {
	private Converter scriptConverter;

	@Override
	public void run() {
		final var scriptFiles = (File[]) getWorkObject("scriptFiles");
		final var outputDirectory = (File) getWorkObject("outputDirectory");

		// A warning sends only its message text while an error sends the exception object itself,
		// so listeners receive a String or an exception depending on the event name.
		try {
			final var resultMessage = scriptConverter.convert(scriptFiles,
					outputDirectory);
			propertyChange("success", resultMessage);
		} catch (final FrameworkWarningException fwex) {
			propertyChange("warning", fwex.getMessage());
		} catch (final FrameworkErrorException fex) {
			propertyChange("error", fex);
		}
	}

	public void setScriptConverter(Converter scriptConverter) {
		this.scriptConverter = scriptConverter;
	}
}
