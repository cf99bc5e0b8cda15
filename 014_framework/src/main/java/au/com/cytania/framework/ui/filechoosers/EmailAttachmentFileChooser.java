/*
 * Lets the user pick one file or folder to attach, starting in the output path, with the inherited
 * filter added to the choices. It returns that selection, or raises RequestCancelledException when
 * the dialog is not approved.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

/**
 * @description	Email attachment selection.
 */

public class EmailAttachmentFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {
	private static final long serialVersionUID = -7618477181477723985L;

	// ***************************************************************************
	//
	// Methods.
	//
	// ***************************************************************************

	// Constructor.
	public EmailAttachmentFileChooser(JFrame form) {
		super(form);
	}

	@Override
	public File chooseInputFile() throws RequestCancelledException {
		File file = null;
		// Files and folders are both accepted, so the returned File may be a directory.
		setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		setDialogTitle(formatString("GLM0113X"));
		setCurrentDirectory(getOutputPath());
		setMultiSelectionEnabled(false);
		addChoosableFileFilter((FileFilter) filter);
		if (showOpenDialog(form) == JFileChooser.APPROVE_OPTION) {
			file = getSelectedFile();
		} else {
			throw new RequestCancelledException(formatString("GMD0032W"));
		}
		return file;
	}

}
