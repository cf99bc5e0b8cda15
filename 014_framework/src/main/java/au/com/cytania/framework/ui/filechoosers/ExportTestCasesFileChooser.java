/*
 * Chooses the single destination file for exporting test cases through a modal save dialog over
 * the given frame. The file is returned once the inherited selection and overwrite checks run, and
 * anything but approval throws RequestCancelledException.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class ExportTestCasesFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {

    private static final long serialVersionUID = 4005336850568898050L;

    public ExportTestCasesFileChooser(JFrame form) {
        super(form);
    }

    @Override
    public File chooseOutputFile() throws RequestCancelledException {
        // FILES_ONLY means the dialog returns only files, not directories, as the selection.
        setFileSelectionMode(JFileChooser.FILES_ONLY);
        // message ids passed to formatString are resolved to text by MessagesAspect
        setDialogTitle(formatString("GLM0104X"));
        setCurrentDirectory(getOutputPath());
        setMultiSelectionEnabled(false);
        addChoosableFileFilter((FileFilter) filter);
        if (showSaveDialog(form) == JFileChooser.APPROVE_OPTION) {
            File file = checkSelectedFile();
            checkOverWrite(file);
            return file;
        }
        // Cancelled and errored dialogs share this one message id.
        throw new RequestCancelledException(formatString("GMD0032W"));
    }

}
