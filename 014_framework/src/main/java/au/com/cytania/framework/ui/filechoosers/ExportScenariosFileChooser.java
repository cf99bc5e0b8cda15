/*
 * Lets the user choose, in a save dialog parented on the given frame, the single file that
 * scenarios are exported to. The choice is returned after the inherited checks, and cancelling
 * throws RequestCancelledException.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class ExportScenariosFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {

    private static final long serialVersionUID = 4005336850568898050L;

    public ExportScenariosFileChooser(JFrame form) {
        super(form);
    }

    @Override
    public File chooseOutputFile() throws RequestCancelledException {
        setFileSelectionMode(JFileChooser.FILES_ONLY);
        // message ids passed to formatString are resolved to text by MessagesAspect
        setDialogTitle(formatString("GLM0102X"));
        // If getOutputPath yields null, JFileChooser falls back to its default directory, usually
        // the user's home.
        setCurrentDirectory(getOutputPath());
        setMultiSelectionEnabled(false);
        // The cast throws ClassCastException if the inherited filter is not a Swing FileFilter.
        addChoosableFileFilter((FileFilter) filter);
        if (showSaveDialog(form) == JFileChooser.APPROVE_OPTION) {
            File file = checkSelectedFile();
            checkOverWrite(file);
            return file;
        }
        throw new RequestCancelledException(formatString("GMD0032W"));
    }

}
