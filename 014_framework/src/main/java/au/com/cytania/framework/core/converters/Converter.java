/*
 * Contract for converters, with four convert overloads: a batch of files to an output directory, a
 * whole project bean, a single string value, and a single file location.
 */
package au.com.cytania.framework.core.converters;

import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;
import au.com.cytania.framework.core.exceptions.ConversionException;

import java.io.File;
import java.util.concurrent.ExecutionException;

public interface Converter {
	
	public String convert(File[] selectedFiles, File outputDirectory);

	public String convert(ProjectConversionWorkBean bean);
	
	public String convert(String dataValue) throws ConversionException, ExecutionException;
	
	public Object convert(File fileLocation);
}
