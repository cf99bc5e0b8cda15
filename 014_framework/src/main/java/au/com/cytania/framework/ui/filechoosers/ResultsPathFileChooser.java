package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

/**
 * FileChooser Class (dialog box) for choosing the a results path setting.
 */
public class ResultsPathFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {

	/** The serial version UID. */
    private static final long serialVersionUID = -734615784644952824L;

    /**
     * Pass in the form object.
     * @param form The parent form.
     */
	public ResultsPathFileChooser(JFrame form) {
		super(form);
	}

	@Override
	public File chooseOutputFile() throws RequestCancelledException {
		File outputFile = null;
		// The results path is a folder, so plain files cannot be picked.
		setFileSelectionMode(DIRECTORIES_ONLY);
        setDialogTitle(formatLabelWithMessage(this, "GLM0112X"));
		setCurrentDirectory(getOutputPath());
		setMultiSelectionEnabled(false);
        // The shared filter is added on every call, so repeated calls on one chooser offer it
        // again each time.
        addChoosableFileFilter((FileFilter) filter);
        int returnVal = showOpenDialog(form);
        if (APPROVE_OPTION == returnVal) {
        	// Only an approved dialog reaches here; the chosen directory is passed through
        	// makePathIfNotExists, so a folder typed but not yet on disk is returned as well.
        	outputFile = makePathIfNotExists(getSelectedFile().getPath());
        } else {
            // Closing or cancelling the dialog never yields null; callers must catch
            // RequestCancelledException to tell a cancel from a choice.
            throw new RequestCancelledException(formatLabelWithMessage(this, "GMD0032W"));
        }
        return outputFile;
	}

	/**
	 * Look up the message for the given id in the message factory and format it.
	 * @param target The chooser doing the formatting.
	 * @param messageId The message id.
	 * @return The formatted message.
	 */
	private static String formatLabelWithMessage(ResultsPathFileChooser target, String messageId) {
		// The message text comes from the MessagesAspect singleton's message factory, read through
		// the aspect's generated accessor, and only then goes through formatString.
		return target.formatString(messageId);
	}
}
