package au.com.cytania.framework.ui.filechoosers.export;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.filechoosers.AbstractFrameworkFileChooser;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class ExportActionsXrefFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {

	/** The serial version UID. */
	private static final long serialVersionUID = -3354072170159037453L;

	/**
     * Pass in the form object.
     * @param form The parent form.
     */
    public ExportActionsXrefFileChooser(JFrame form) {
    	super(form);
    }

    @Override
    public File chooseOutputFile() throws RequestCancelledException {
        File preferredFile = null;
        // The export target is a single file, so folders cannot be chosen as the result.
        setFileSelectionMode(FILES_ONLY);
        setDialogTitle(formatLabelWithMessage(this, "GLM0097X"));
        // The dialog opens in the saved output path so successive exports start where the last one
        // went.
        File selectedFolder = getOutputPath();
        setCurrentDirectory(selectedFolder);
        setMultiSelectionEnabled(false);
        addFileFilter((FileFilter) filter);
        int returnVal = showSaveDialog(form);
        if (APPROVE_OPTION == returnVal) {
        	// checkSelectedFile runs before the overwrite check, so the overwrite check sees the
        	// file as it will be returned.
        	preferredFile = checkSelectedFile();
            // A save dialog lets the user name an existing file, so overwriting is checked here
            // before the file is handed back.
            checkOverWrite(preferredFile);
        } else {
            // Any result other than approve, including cancel and error, becomes a
            // RequestCancelledException rather than a null file.
            throw new RequestCancelledException(formatLabelWithMessage(this, "GMD0032W"));
        }
        return preferredFile;
    }

    /**
     * Look up the message for the given id in the message factory and format it.
     * @param target The chooser doing the formatting.
     * @param messageId The message id.
     * @return The formatted message.
     */
    private static String formatLabelWithMessage(ExportActionsXrefFileChooser target, String messageId) {
        // Looks the id up through the MessagesAspect singleton's generated accessor for its
        // message factory, then formats the text.
        return target.formatString(messageId);
    }
}
