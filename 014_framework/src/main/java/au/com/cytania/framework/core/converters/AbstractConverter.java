/*
 * Base class for converters. It supplies all four convert overloads from Converter, each returning
 * null, so a subclass overrides only the forms it handles. The formatString helpers, as written
 * here, return the message id unchanged and ignore any arguments.
 */
package au.com.cytania.framework.core.converters;

import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;
import au.com.cytania.framework.core.exceptions.ConversionException;

import java.io.File;
import java.util.concurrent.ExecutionException;

public abstract class AbstractConverter implements Converter {

	public AbstractConverter() {
	}

	public String convert(ProjectConversionWorkBean bean) {
		return null;
	}

	public String convert(File[] selectedFiles, File outputDirectory) {
		return null;
	}

	public String convert(String insert) throws ConversionException, ExecutionException {
		return null;
	}

	public Object convert(File fileLocation) {
		return null;
	}

	// calls are woven by MessagesAspect, which swaps the message id for the resolved message text
	protected String formatString(String messageId) {
		return messageId;
	}

	protected String formatString(String messageId, Object[] args) {
		return messageId;
	}

}
