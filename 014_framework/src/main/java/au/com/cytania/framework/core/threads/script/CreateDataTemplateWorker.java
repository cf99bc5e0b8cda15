/*
 * Writes a data template for one script, as an Excel workbook or a plain data file depending on
 * the user preference. call() reads "outputPath" and "scriptBean", gets header data from
 * ScriptService, adds the format's suffix when missing, writes through the matching file helper
 * and returns a confirmation message.
 */
package au.com.cytania.framework.core.threads.script;

import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.file.FrameworkFile;
import au.com.cytania.framework.core.file.SpreadSheetExcelFile;
import au.com.cytania.framework.core.services.ScriptService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.io.File;

public class CreateDataTemplateWorker extends FrameworkWorkerAdapter {
	private SpreadSheetExcelFile spreadSheetExcelFile;
	private FrameworkFile spreadSheetDataFile;
	private ScriptService scriptService;

	@Override
	public Object call() throws Exception {
		final var outputPath = (String) getWorkObject("outputPath");
		final var scriptBean = (ScriptBean) getWorkObject("scriptBean");

		// message ids passed to formatString are resolved to text by MessagesAspect
		final var fileSuffix = getUserPreferences().isExcelFormat() ? formatString("CVD0020X") : formatString("CVD0008X");

		final var spreadsheetHeaderBean = scriptService.retrieveScriptHeaderData(scriptBean);
		// The suffix is added only when absent, so a path that already ends with it does not get a
		// second one.
		final var fullFilePath = outputPath.endsWith(fileSuffix) ? outputPath : outputPath.concat(fileSuffix);

		if (getUserPreferences().isExcelFormat()) {
			spreadSheetExcelFile.writeWorkbook(spreadsheetHeaderBean.formatWorkbook(), new File(fullFilePath));
		} else {
			spreadSheetDataFile.writeToFile(fullFilePath, spreadsheetHeaderBean.format());
		}

		// The message names the file from outputPath, not fullFilePath, so an appended suffix is
		// not shown.
		return formatString("GMS0016I", new Object[] { new File(outputPath).getName(), scriptBean.getPackageAndScriptName() });
	}

	public void setSpreadSheetDataFile(FrameworkFile spreadSheetDataFile) {
		this.spreadSheetDataFile = spreadSheetDataFile;
	}

	public void setSpreadSheetExcelFile(SpreadSheetExcelFile spreadSheetExcelFile) {
		this.spreadSheetExcelFile = spreadSheetExcelFile;
	}

	public void setScriptService(ScriptService scriptService) {
		this.scriptService = scriptService;
	}

}
