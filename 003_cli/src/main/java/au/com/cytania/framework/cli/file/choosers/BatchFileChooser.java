/*
 * Source of input files for a batch run; a user backing out may raise RequestCancelledException.
 */
package au.com.cytania.framework.cli.file.choosers;

import au.com.cytania.framework.cli.exceptions.RequestCancelledException;

import java.io.File;

public interface BatchFileChooser {
	public File[] chooseInputFiles() throws RequestCancelledException;
}
