/*
 * Copies script files through two file handlers, which must be set through the setters before any
 * convert call. The project form walks each folder named in the bean under the project directory.
 * It sends files under the resources folder to the resources handler and all others to the script
 * handler, keeping their relative paths under the output directory via definePath. The batch form
 * writes each selected file flat into one output directory. Each form returns a message built from
 * a count or a file name.
 */
package au.com.cytania.framework.core.converters;

import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.NonFrameworkResourcesFile;
import au.com.cytania.framework.core.file.NonFrameworkScriptFile;
import au.com.cytania.framework.core.util.CommonUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScriptConverter extends AbstractConverter implements Converter {
	
	private NonFrameworkScriptFile nonFrameworkScriptFile;
	private NonFrameworkResourcesFile nonFrameworkResourcesFile;
	
	public ScriptConverter() {
		super();
	}

	public String convert(ProjectConversionWorkBean bean) {
		int scriptCount = 0;
		String scriptSuffix = formatString("CVS0004X");
		File inputDirectory = bean.getProjectDirectory();
		String inputDirectoryPath = inputDirectory.getAbsolutePath();
		// Length of the input path, which definePath uses to cut that prefix off each script path;
		// e.g. input /p (length 2) and script /p/a/x.s leave the relative part /a/x.s.
		int inputDirectoryPathPos = inputDirectoryPath.length();
		String outputDirectoryPath = bean.getOutputDirectory().getAbsolutePath();
		String resourcesPath = inputDirectoryPath + File.separator + formatString("CVS0003X");
		// The super-class settings are pushed to the resources handler before any file is read, so
		// every resources file in this run uses them; the script handler is given neither.
		this.nonFrameworkResourcesFile.setCurrentSuperClass(bean.getCurrentSuperClass());
		this.nonFrameworkResourcesFile.setConvertSuperClass(bean.getConvertSuperClass());
		Set<String> folders = bean.getFoldersSet();
		Iterator<String> itFolders = folders.iterator();
		while (itFolders.hasNext()) {
			String startFolderPath = inputDirectoryPath + File.separator + itFolders.next();
			File startFolder = new File(startFolderPath);
			// A folder named in the bean that is not an existing directory aborts the whole
			// conversion with a warning, even when earlier folders have already been written.
			if (startFolder.isDirectory() == false) {
				Object[] folderWarningArgs = new Object[1];
				folderWarningArgs[0] = startFolder.getAbsolutePath();
				throw new FrameworkWarningException(formatString("CMS0024W", folderWarningArgs));
			}
			List<File> scripts = CommonUtils.getFileList(startFolder, scriptSuffix);
			Iterator<File> itScripts = scripts.iterator();
			while (itScripts.hasNext()) {
				File script = itScripts.next();
				String scriptPath = script.getAbsolutePath();
				String scriptOutputPath = definePath(inputDirectoryPathPos, scriptPath, outputDirectoryPath); 
				// This is a plain string prefix test on absolute paths; matching files go to the
				// resources handler and are not added to scriptCount.
				if (scriptPath.startsWith(resourcesPath)) {
					Map resources = (Map) this.nonFrameworkResourcesFile.readFile(script);
					this.nonFrameworkResourcesFile.writeToFile(scriptOutputPath, resources);
				} else {
					Map scriptMap = (Map) this.nonFrameworkScriptFile.readFile(script);
					this.nonFrameworkScriptFile.writeToFile(scriptOutputPath, scriptMap);
					scriptCount = scriptCount + 1;
				}
			}
		}
		Object[] scriptCountArgs = new Object[1];
		scriptCountArgs[0] = scriptCount;
		return formatString("CMS0016I", scriptCountArgs);
	}

	/**
	 * Maps a path under the input directory to the same relative place under outputPath and
	 * creates its parent directories; e.g. pos 2, /p/a/x.s and /out give /out/a/x.s and create
	 * /out/a.
	 */
	private String definePath(int inputPathPos, String pathName, String outputPath) {
		// strip the input path, leaving the rest of the path name
		StringBuilder path = new StringBuilder(pathName).delete(0, inputPathPos);
		// now insert output path
		path.insert(0, outputPath);
		// now check that we have a directory and create if not already existing
		int directoryEndPos = path.lastIndexOf(File.separator);
		checkDirectory(new File(path.substring(0, directoryEndPos).toString()));
		return(path.toString());
	}
	
	private void checkDirectory(File directory) {
		if(directory.exists() == false) {
			directory.mkdirs();
		}
	}

	public String convert(File[] selectedFiles, File outputDirectory) {
		String fileName = ""; // start as empty string and then set to the file name.
		// note if more than 1 file there will be no file name passed to formatString just a number
		String outputFilePath = outputDirectory.getAbsolutePath();
		for (int i = 0; i < selectedFiles.length; i++) {
			File selectedFile = selectedFiles[i];
			String selectedFilePath = selectedFile.getAbsolutePath();
			Map scriptMap = (Map) this.nonFrameworkScriptFile.readFile(selectedFile);
			// Only the name after the last separator is kept, so files with the same name
			// overwrite each other in the output directory.
			int index = selectedFilePath.lastIndexOf(File.separator);
			fileName = selectedFilePath.substring(index + 1);
			this.nonFrameworkScriptFile.writeToFile(outputFilePath + File.separator + fileName, scriptMap);
		}
		// With exactly one file the message names it; otherwise, including an empty array, the
		// message carries the file count.
		if (selectedFiles.length == 1) {
			Object[] singleSavedArgs = new Object[1];
			singleSavedArgs[0] = fileName;
			return(formatString("CMS0015I", singleSavedArgs));
		}
		Object[] fileCountArgs = new Object[1];
		fileCountArgs[0] = selectedFiles.length;
		return(formatString("CMS0016I", fileCountArgs));
	}

	public void setNonFrameworkScriptFile(NonFrameworkScriptFile nonFrameworkScriptFile) {
		this.nonFrameworkScriptFile = nonFrameworkScriptFile;
	}

	public void setNonFrameworkResourcesFile(NonFrameworkResourcesFile nonFrameworkResourcesFile) {
		this.nonFrameworkResourcesFile = nonFrameworkResourcesFile;
	}
}
