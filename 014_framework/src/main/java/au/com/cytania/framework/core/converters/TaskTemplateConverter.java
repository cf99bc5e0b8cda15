/*
 * Writes a task template to a given file. convert loads a classpath resource whose name comes from
 * a message id and gives the handler the symbolics map passed to the constructor. It then reads
 * the stream into a map, writes that map to fileLocation and returns a message.
 * setTaskTemplateFile must be called before convert.
 */
package au.com.cytania.framework.core.converters;

import au.com.cytania.framework.core.file.TaskTemplateFile;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class TaskTemplateConverter extends AbstractConverter implements Converter {
	
	private Map<String, String> symbolicsMap;
	private TaskTemplateFile taskTemplateFile;

	public TaskTemplateConverter(Map<String, String> symbolicsMap) {
		super();
		this.symbolicsMap = symbolicsMap;
	}

	public Object convert(File fileLocation) {
		ClassLoader classLoader = this.getClass().getClassLoader();
	    InputStream inputStream = classLoader.getResourceAsStream(formatString("CVA0004X"));
		this.taskTemplateFile.setSymbolicsMap(this.symbolicsMap);
	    Map templateMap = (Map) this.taskTemplateFile.readFile(inputStream);
	    this.taskTemplateFile.writeToFile(fileLocation, templateMap);
	    return(formatString("CMA0005I"));
	}

	public void setTaskTemplateFile(TaskTemplateFile taskTemplateFile) {
		this.taskTemplateFile = taskTemplateFile;
	}
}
