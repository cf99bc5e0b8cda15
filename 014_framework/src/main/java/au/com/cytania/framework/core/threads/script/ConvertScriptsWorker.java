package au.com.cytania.framework.core.threads.script;

import au.com.cytania.framework.core.converters.Converter;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

import java.io.File;

/**
 * Converts the script files into the output directory and reports success; no wait or resume event
 * is sent and exceptions are not caught.
 */
public class ConvertScriptsWorker extends FrameworkRunnableAdapter implements
FrameworkRunnable {
	private Converter scriptConverter;

	@Override
	public void run() {
		final var scriptFiles = (File[]) getWorkObject("scriptFiles");
		final var outputDirectory = (File) getWorkObject("outputDirectory");

		final var resultMessage = scriptConverter.convert(scriptFiles,
				outputDirectory);

		// Only reached when convert returns normally.
		propertyChange("success", resultMessage);
	}

	public void setScriptConverter(Converter scriptConverter) {
		this.scriptConverter = scriptConverter;
	}
}
