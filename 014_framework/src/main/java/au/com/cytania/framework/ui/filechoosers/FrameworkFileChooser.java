/*
 * Declares the single- and multi-file input and output selection calls a chooser offers, each
 * returning File or File[] and declaring RequestCancelledException for a backed-out choice.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

public interface FrameworkFileChooser {

    public File[] chooseInputFiles() throws RequestCancelledException;

    public File chooseInputFile() throws RequestCancelledException;

    public File chooseInputFile(String titleToken) throws RequestCancelledException;

    public File chooseOutputFile(Object window, String message) throws RequestCancelledException;

    public File chooseOutputFile() throws RequestCancelledException;

    public File[] chooseOutputFiles() throws RequestCancelledException;

}
