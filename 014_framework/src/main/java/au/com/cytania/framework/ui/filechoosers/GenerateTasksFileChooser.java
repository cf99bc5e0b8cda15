/*
 * Lets task generation pick a file or a directory, starting in the data store path.
 * chooseInputFile uses an open dialog and returns the selection only if it exists, while
 * chooseOutputFile uses a save dialog followed by the inherited checks. Both share one title and
 * throw RequestCancelledException unless the dialog is approved.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class GenerateTasksFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {

    private static final long serialVersionUID = -5747463699605647686L;

    public GenerateTasksFileChooser(JFrame form) {
        super(form);
    }

    @Override
    public File chooseInputFile() throws RequestCancelledException {
        setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        // message ids passed to formatString are resolved to text by MessagesAspect
        setDialogTitle(formatString("GLM0110X"));
        setCurrentDirectory(getDataStorePath());
        setMultiSelectionEnabled(false);
        addChoosableFileFilter((FileFilter) filter);
        if (showOpenDialog(form) == JFileChooser.APPROVE_OPTION) {
            File folder = getSelectedFile();
            // A typed name that does not exist is rejected with FrameworkWarningException, which
            // the throws clause does not list, so it is unchecked.
            if (!folder.exists()) {
                throw new FrameworkWarningException(formatString(""));
            }
            return folder;
        }
        throw new RequestCancelledException(formatString("GMD0032W"));
    }

    @Override
    public File chooseOutputFile() throws RequestCancelledException {
        // Same mode and title as chooseInputFile, so only the dialog type tells the two apart.
        setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        setDialogTitle(formatString("GLM0110X"));
        setCurrentDirectory(getDataStorePath());
        setMultiSelectionEnabled(false);
        addChoosableFileFilter((FileFilter) filter);
        if (showSaveDialog(form) == JFileChooser.APPROVE_OPTION) {
            File file = checkSelectedFile();
            checkOverWrite(file);
            return file;
        }
        throw new RequestCancelledException(formatString("GMD0032W"));
    }

}
