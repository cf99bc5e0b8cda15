/*
 * Swing file dialog for picking several files or folders, which starts in the data store path from
 * user preferences and offers the injected filter. chooseInputFiles sets up and shows the dialog
 * on each call, then returns the selection or throws RequestCancelledException when the dialog is
 * not approved.
 */
package au.com.cytania.framework.cli.file.choosers;

import au.com.cytania.framework.cli.exceptions.RequestCancelledException;
import au.com.cytania.framework.core.prefs.UserPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class BatchCommandFileChooser extends JFileChooser implements BatchFileChooser {
	private static final long serialVersionUID = -5350877072076776614L;
	private FileFilter filter;
	private UserPreferences userPreferences;
	/**
	 * Passed to setMultiSelectionEnabled so getSelectedFiles can return more than one entry.
	 */
	public static final boolean MULTI_SELECT = true;

	@Override
	public File[] chooseInputFiles() throws RequestCancelledException {
		File[] files = (File[]) null;
		
		// Allows browsing of both files and folders
		this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		
		// Message ids are resolved to their text by MessagesAspect
		this.setDialogTitle(formatString("CMD0001X"));
		// userPreferences must be set before this call, and the start folder is reset on every
		// call.
		this.setCurrentDirectory(new File(userPreferences.getDataStorePath()));
		
		this.setMultiSelectionEnabled(MULTI_SELECT);
		this.addChoosableFileFilter(filter);
		// With a null parent the modal dialog is not tied to a window, and the call blocks until
		// the user closes it.
		int response = this.showOpenDialog(null);
		if (response == JFileChooser.APPROVE_OPTION) {
			files = this.getSelectedFiles();
		} else {
			// Every response other than approve ends here, including cancel and the error option.
			throw new RequestCancelledException(formatString("CMD0002W"));
		}

		return files;
	}

	private String formatString(final String test) {
		return test;
	}

	public void setFilter(FileFilter filter) {
		this.filter = filter;
	}
	
	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}

}
