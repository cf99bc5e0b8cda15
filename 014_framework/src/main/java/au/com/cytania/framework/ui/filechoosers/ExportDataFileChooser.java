/*
 * Picks where the data groups of a DataTransferBean are exported. chooseOutputFile prepares a save
 * dialog in file mode for a single group or folder mode for several. approveSelection, called by
 * the dialog on approval, applies the filter's suffix and stores in the user preferences whether
 * the spreadsheet format was chosen. The singleSelection flag links the two and is set before the
 * dialog opens. The filters must be given through the setters before chooseOutputFile, which adds
 * them.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.file.filters.FrameworkFilter;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FilenameUtils;

/**
 * @description	Data transfer selection.
 */

public class ExportDataFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {
	private static final long serialVersionUID = -4019410106374236369L;
	
	boolean singleSelection = false;
	private DataTransferBean dataTransferBean;
	private FileFilter commaDelimitedFilter;
	private FileFilter spreadSheetFilter;

	// ***************************************************************************
	//
	// Methods.
	//
	// ***************************************************************************

	// Constructor.
	public ExportDataFileChooser(JFrame form, DataTransferBean dataTransferBean) {
		super(form);
		this.dataTransferBean = dataTransferBean;
	}

	@Override
	public File chooseOutputFile()
			throws RequestCancelledException {
		File file = null;
		setDialogTitle(formatString("GLM0106X"));
		setCurrentDirectory(getOutputPath());
		setMultiSelectionEnabled(false);
		setFilters();
		@SuppressWarnings("unchecked")
		Map<Integer, DataGroupBean> map = dataTransferBean.getDataGroupsMap();
		// With one group, the prefilled file is the current directory, a backslash and the name of
		// the group under key 0. Otherwise the current directory itself is preselected.
		singleSelection = map.size() == 1;
		if (singleSelection) {
			setFileSelectionMode(JFileChooser.FILES_ONLY);
			setSelectedFile(new File(
					new StringBuilder(getCurrentDirectory().getAbsolutePath()).append("\\")
					.append(map.get(0).getName()).toString()));
		} else {
			setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			setSelectedFile(getCurrentDirectory());
		}
		if (showSaveDialog(form) == JFileChooser.APPROVE_OPTION) {
			file = getSelectedFile();
			// Only the single-file case is checked for overwrite here; in folder mode the returned
			// File is the folder.
			if (singleSelection) {
				checkOverWrite(file);
			}
		} else {
			throw new RequestCancelledException(formatString("GMD0032W"));
		}
		return file;
	}

	// Callback to process Excel setting.
	@Override
	public void approveSelection() {
		File file = getSelectedFile();
		FileFilter fileFilter = getFileFilter();
		// Without a FrameworkFilter selected, the approval is dropped and the dialog stays open.
		// In folder mode the preference comes from the filter's own suffix, since the folder has
		// no extension to read.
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
		// For example, a suffix of xls sets the flag true and csv sets it false.
		getUserPreferences().setExcelFormat(suffix.endsWith("xls"));
	}

	// Set data file filters.
	private void setFilters() {
		setAcceptAllFileFilterUsed(false);
		addChoosableFileFilter(commaDelimitedFilter);
		addChoosableFileFilter(spreadSheetFilter);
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
