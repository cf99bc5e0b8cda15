/*
 * Shows the dialog for picking a batch input or output file. It starts in the data store path,
 * allows one selection and accepts both files and directories. Each method returns the approved
 * choice or throws RequestCancelledException when the dialog is not approved.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class BatchFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {

	private static final long serialVersionUID = 6728754372861736600L;

	public BatchFileChooser(JFrame form) {
		super(form);
	}

	// message ids passed to formatString are resolved to messages by MessagesAspect
	@Override
	@SuppressWarnings("all")
	public File chooseInputFile() throws RequestCancelledException {
		File chosenFile = null;
		setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		setDialogTitle(formatString("GLM0110X"));
		setCurrentDirectory(getDataStorePath());
		setMultiSelectionEnabled(false);
		// The cast assumes the inherited filter field holds a FileFilter.
		addChoosableFileFilter((FileFilter) filter);
		int dataFileValue = showOpenDialog(form);
		if (dataFileValue == JFileChooser.APPROVE_OPTION) {
			chosenFile = getSelectedFile();
			// A typed path that does not exist is refused. FrameworkWarningException is not in the
			// throws clause, so it propagates unchecked.
			if (!chosenFile.exists()) {
				throw new FrameworkWarningException(formatString(""));
			}
		}	else {
				// Any result other than approval, including an error, is treated as a cancel.
				throw new RequestCancelledException(formatString("GMD0032W"));			
		}
		return chosenFile;
	}

	@Override
	public File chooseOutputFile() throws RequestCancelledException {
		File chosenFile = null;
		setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		setDialogTitle(formatString("GLM0110X"));
		setCurrentDirectory(getDataStorePath());
		setMultiSelectionEnabled(false);
		addChoosableFileFilter((FileFilter) filter);
		int dataFileValue = showSaveDialog(form);
		if (dataFileValue == JFileChooser.APPROVE_OPTION) {
			// Unlike input, no existence check is made here; the name and an existing file are
			// handled by the inherited checkSelectedFile and checkOverWrite.
			chosenFile = checkSelectedFile();
			checkOverWrite(chosenFile);
		}	else {
				throw new RequestCancelledException(formatString("GMD0032W"));			
		}
		return chosenFile;
	}

}
