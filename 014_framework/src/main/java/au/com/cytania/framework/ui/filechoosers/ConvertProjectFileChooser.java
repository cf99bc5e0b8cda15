/*
 * Asks the user for one folder, starting in the data store path, and returns it only when that
 * folder holds a .project file. A cancelled dialog raises RequestCancelledException and a folder
 * without the file raises FrameworkWarningException, so a caller gets a File back only when both
 * checks pass.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * @description	Project file selection.
 */

public class ConvertProjectFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {
	private static final long serialVersionUID = 7310574892327015147L;
	
	/**
	 * Name of the marker file looked for directly inside the chosen folder.
	 */
	private static final String DOT_PROJECT = ".project";

	// ***************************************************************************
	//
	// Methods.
	//
	// ***************************************************************************

	// Constructor.
	public ConvertProjectFileChooser(JFrame form) {
		super(form);
	}

	@Override
	public File chooseInputFile() throws RequestCancelledException {
		File file = null;
		
		setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		setDialogTitle(formatString("GLM0107X"));
		setCurrentDirectory(getDataStorePath());
		setMultiSelectionEnabled(false);
		
		if (showOpenDialog(form) == JFileChooser.APPROVE_OPTION) {
			// The marker path is the folder's absolute path, the platform separator and .project,
			// so only the folder itself is checked, not its subfolders.
			file = getSelectedFile();
			// Check for project file in folder.
			if (!new File(new StringBuilder(file.getAbsolutePath()).append(File.separator).append(DOT_PROJECT).toString()).exists()) {
				// No project file in folder.
				throw new FrameworkWarningException(
						formatString("GMS0019W"));
			}
		}
		else {
			throw new RequestCancelledException(formatString("GMD0032W"));
		}
		
		return file;
	}
}
