/*
 * Picks where data sheets for a list of script beans, or for an execution test suite, are saved.
 * The choose methods prepare a save dialog whose mode depends on how many items there are.
 * approveSelection, which the dialog calls on approval, then adjusts the chosen name in
 * single-file mode and records in the user preferences whether the spreadsheet format was picked.
 * singleSelection is set by the choose methods and read in approveSelection, so it must be set
 * before the dialog opens.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.filters.FrameworkFilter;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FilenameUtils;

public class CreateDataSheetFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {
	private static final long serialVersionUID = 498877165761308679L;

	private boolean singleSelection = false;
	private List<ScriptBean> list;
	private FileFilter commaDelimitedFilter;
	private FileFilter spreadSheetFilter;

	// ***************************************************************************
	//
	// Methods.
	//
	// ***************************************************************************

	// Constructor.
	public CreateDataSheetFileChooser(JFrame form, List<ScriptBean> list) {
		super(form);
		this.list = list;
	}

	@Override
	public File chooseOutputFile() throws RequestCancelledException {
		File selectedFile =  null;
		setDialogTitle(formatString("GLS0002X"));
		setCurrentDirectory(getOutputPath());
		setFilters(true);
		// One script means the user names a file, prefilled with the script name. Several mean the
		// user picks a folder that gets one file per script. An empty list also takes the folder
		// path.
		singleSelection = list.size() == 1;
		if (singleSelection) {
			setFileSelectionMode(JFileChooser.FILES_ONLY);
			setSelectedFile(new File(list.get(0).getName()));
		} else {
			setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
		if (showSaveDialog(form) == JFileChooser.APPROVE_OPTION) {
			if (!singleSelection) {
				// Check valid folder before proceeding.
				selectedFile = getSelectedFile();
				if (!selectedFile.isDirectory()) {
					throw new FrameworkWarningException(formatString("GMD0004W"));
				}
				String selectedPath = selectedFile.getAbsolutePath();
				// Each planned output path is the folder, a backslash and the script's
				// package-and-script name, passed through the filter's checkAppendSuffix, and is
				// handed to checkOverWrite before anything is returned.
				for (ScriptBean scriptBean : list) {	
					File outputFile = new File(filter.checkAppendSuffix(
							new StringBuilder(selectedPath).append("\\").append(scriptBean.getPackageAndScriptName()).toString()));
					checkOverWrite(outputFile);
				}
			} else {
				selectedFile = getSelectedFile();
			}
		} else {
			throw new RequestCancelledException(formatString("GMD0032W"));
		}	
		return selectedFile;
	}

	// Callback to process Excel setting.
	@Override
	public void approveSelection() {
		File file = getSelectedFile();
		FileFilter fileFilter = getFileFilter();
		// If the current filter is not a FrameworkFilter, super.approveSelection is never called,
		// so the dialog stays open and no preference is changed.
		if (fileFilter instanceof FrameworkFilter) {
			if (singleSelection) {
				setSelectedFile(new File(((FrameworkFilter)fileFilter).checkAppendSuffix(file.getAbsolutePath())));
				setExcelFormat(FilenameUtils.getExtension(getSelectedFile().getAbsolutePath()));
			} else {
				setExcelFormat(((FrameworkFilter)fileFilter).getSuffix());
			}
			super.approveSelection();
		}
	}
	
	// Set current Excel value.
	private void setExcelFormat(String suffix) {
		// Only a suffix ending in xls sets the flag: xls gives true, csv gives false.
		getUserPreferences().setExcelFormat(suffix.endsWith("xls"));
	}

	// Set data file filters.
	private void setFilters(boolean xls) {
		// Both filters are removed before being added, so a spreadsheet filter left from an
		// earlier call is gone when xls is false, and the comma-delimited filter stays first.
		setAcceptAllFileFilterUsed(false);
		removeChoosableFileFilter(commaDelimitedFilter);
		removeChoosableFileFilter(spreadSheetFilter);
		addChoosableFileFilter(commaDelimitedFilter);
		if (xls) {
			addChoosableFileFilter(spreadSheetFilter);
		}
	}

	// Used for execution test suites.
	@Override
	public File chooseOutputFile(Object obj, String dialogTitle)
			throws RequestCancelledException {
		File selectedFile = null;
		// Any other object returns null without showing a dialog. A suite gets only the
		// comma-delimited filter and single-file mode, so approveSelection treats its name as a
		// file.
		if (obj instanceof ExecutionTestSuiteBean) {
			ExecutionTestSuiteBean ets = (ExecutionTestSuiteBean) obj;
			setDialogTitle(dialogTitle);
			setCurrentDirectory(getOutputPath());
			setFilters(false);
			singleSelection = true;
			setFileSelectionMode(JFileChooser.FILES_ONLY);
			setSelectedFile(new File(ets.getName()));
			if (showSaveDialog(form) == JFileChooser.APPROVE_OPTION) {
				selectedFile = getSelectedFile();
			} else {
				throw new RequestCancelledException(formatString("GMD0032W"));
			}
		}
		return selectedFile;
	}

	// ***************************************************************************
	//
	// Setters.
	//
	// ***************************************************************************

	// Setter.
	public void setCommaDelimitedFilter(FileFilter commaDelimitedFilter) {
		this.commaDelimitedFilter = commaDelimitedFilter;
	}

	// Setter.
	public void setSpreadSheetFilter(FileFilter spreadSheetFilter) {
		this.spreadSheetFilter = spreadSheetFilter;
	}

}
