package au.com.cytania.framework.support.choosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Chooses one file to attach to the support request.
 */
public class AttachmentsFileChooser extends JFileChooser {

	private static final long serialVersionUID = 8207532919880935172L;

	/**
	 * @return the chosen file
	 * @throws RequestCancelledException
	 *             if the user cancels the dialog
	 */
	public File chooseInputFile() throws RequestCancelledException {
		setDialogTitle(formatString("GLM0113X"));
		// With single selection, getSelectedFile is the only file to read.
		setMultiSelectionEnabled(false);
		// Any answer but approve cancels the request, including closing the window or an error.
		if (showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
			throw new RequestCancelledException(formatString("GMD0032W"));
		}
		return getSelectedFile();
	}

	/**
	 * Returns the message id unchanged; MessagesAspect swaps it for the message text.
	 */
	private String formatString(String id) {
		return id;
	}
}
