/*
 * Presents a reusable Swing open dialog for choosing data files to import. Each choose method
 * resets the selection mode, title, start directory, multi-selection and filters before showing
 * the dialog, and throws RequestCancelledException unless the user approves. On approval,
 * approveSelection appends the active filter's suffix to the path and stores in user preferences
 * whether the result is an xls file. The comma-delimited and spreadsheet filters come from their
 * setters and are read on every call.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.core.file.filters.FrameworkFilter;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FilenameUtils;

public class ImportDataFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {
	private static final long serialVersionUID = -7618477181477723985L;

	private FileFilter commaDelimitedFilter;
	private FileFilter spreadSheetFilter;
	
	public ImportDataFileChooser(JFrame form) {
		super(form);	
	}

	@Override
	public File chooseInputFile() throws RequestCancelledException {
		File file = null;
		this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		this.setDialogTitle(formatString("GLM0105X"));
		this.setCurrentDirectory(getOutputPath());
		this.setMultiSelectionEnabled(false);
		this.setFilters(true);
		if (this.showOpenDialog(form) == JFileChooser.APPROVE_OPTION)
			file = this.getSelectedFile();
		else
			throw new RequestCancelledException(formatString("GMD0032W"));
		return file;
	}
	
	@Override
	public File[] chooseInputFiles() throws RequestCancelledException {
		File[] files = null;
		this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		this.setDialogTitle(formatString("GLM0105X"));
		this.setCurrentDirectory(getOutputPath());
		this.setMultiSelectionEnabled(true);
		this.setFilters(true);
		if (this.showOpenDialog(form) == JFileChooser.APPROVE_OPTION)
			files = this.getSelectedFiles();
		else
			throw new RequestCancelledException(formatString("GMD0032W"));
		return files;
	}
	
	@Override
	public File chooseInputFile(String title) throws RequestCancelledException {
		File file = null;
		this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		this.setDialogTitle(title);
		this.setCurrentDirectory(getOutputPath());
		this.setMultiSelectionEnabled(false);
		// Passing false leaves only the comma-delimited filter, so the titled dialog never offers
		// the spreadsheet option.
		this.setFilters(false);
		if (this.showOpenDialog(form) == JFileChooser.APPROVE_OPTION)
			file = this.getSelectedFile();
		else
			throw new RequestCancelledException(formatString("GMD0032W"));
		return file;
	}

	@Override
	public void approveSelection() {
		File file = getSelectedFile();
		FileFilter filter = this.getFileFilter();
		// Only a FrameworkFilter can append a suffix; with any other active filter
		// super.approveSelection is not reached, so the dialog stays open.
		if (filter instanceof FrameworkFilter) {
			FrameworkFilter frameworkFilter = (FrameworkFilter) filter;
			this.setSelectedFile(new File(frameworkFilter.checkAppendSuffix(file.getAbsolutePath())));
			setExcelFormat(FilenameUtils.getExtension(this.getSelectedFile().getAbsolutePath()));
			super.approveSelection();
		}
	}

	private void setExcelFormat(String excelFormat) {
		// The test is endsWith("xls"): report.xls gives extension xls and true, while report.xlsx
		// and data.csv both give false.
		getUserPreferences().setExcelFormat(excelFormat.endsWith("xls"));
	}

	private void setFilters(boolean enableExcelFormat) {
		this.setAcceptAllFileFilterUsed(false);
		// Removing both filters first drops a spreadsheet filter left by an earlier call with
		// true, and keeps comma-delimited first in the list; JFileChooser ignores re-adding a
		// filter it already holds.
		this.removeChoosableFileFilter(commaDelimitedFilter);
		this.removeChoosableFileFilter(spreadSheetFilter);
		this.addChoosableFileFilter(commaDelimitedFilter);
		if (enableExcelFormat)
			this.addChoosableFileFilter(spreadSheetFilter);
	}
	
	public void setCommaDelimitedFilter(FileFilter commaDelimitedFilter) {
		this.commaDelimitedFilter = commaDelimitedFilter;
	}

	public void setSpreadSheetFilter(FileFilter spreadSheetFilter) {
		this.spreadSheetFilter = spreadSheetFilter;
	}
}
