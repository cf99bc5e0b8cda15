/*
 * Base JFileChooser for the framework's dialogs; it holds the parent frame plus a FrameworkFilter,
 * user preferences and a GUI object factory set through setters. Each choose method returns null
 * here, so a subclass overrides only the ones it offers. It builds them from these helpers:
 * overwrite confirmation, directory creation, filter installation, suffix checking and folder
 * getters that read the preferences on every call, so setUserPreferences must come first. Property
 * change events it receives are re-fired as its own.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.filters.FrameworkFilter;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public abstract class AbstractFrameworkFileChooser extends JFileChooser
		implements FrameworkFileChooser, PropertyChangeListener {

	private static final long serialVersionUID = 5851575307928281120L;
	protected JFrame form;
	protected FrameworkFilter filter;
	private UserPreferences userPreferences;
	protected GuiObjectFactory guiObjectFactory;

	protected AbstractFrameworkFileChooser(JFrame form) {
		this.form = form;
	}

	protected void checkOverWrite(File file) throws RequestCancelledException {
		int isChoice;

		if (file.exists()) { // File exists
			String message = formatString("CMM0003X",
					new Object[] { file.getAbsolutePath() });
			String title = formatString("CMM0004X");
			isChoice = JOptionPane.showConfirmDialog(null, message, title,
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Only an existing file prompts. Yes lets the caller go on, while No, Cancel or
			// closing the dialog all throw RequestCancelledException.
			if (isChoice != JOptionPane.YES_OPTION) {
				throw new RequestCancelledException(
						formatString("CMM0005W"));
			}
		}
	}

	protected void addFileFilter(FileFilter fileFilter) {
		// The accept-all filter is removed before the add and put back afterwards, so it is listed
		// after the new filter.
		setAcceptAllFileFilterUsed(false);
		addChoosableFileFilter(fileFilter);
		setAcceptAllFileFilterUsed(true);
	}

	protected File makePathIfNotExists(String path) {
		File file = new File(path);
		// mkdirs also creates missing parents, and a failure throws a warning that carries the
		// path; an existing path, even an ordinary file, is returned as it is.
		if (!file.exists() && !file.mkdirs()) {
			String message = formatString("GMM0027W",
					new Object[] { path });
			throw new FrameworkWarningException(message);
		}
		return file;
	}

	/**
	 * With no interception the id comes back unchanged, e.g. "CMM0004X" gives "CMM0004X", and any
	 * objects are ignored.
	 */
	protected String formatString(String labelId) {
		// Intercepted by the MessagesAspect
		return labelId;
	}

	protected String formatString(String labelId, Object[] objects) {
		// Intercepted by the MessagesAspect
		return labelId;
	}

	protected File getDataStorePath() {
		return new File(userPreferences.getDataStorePath());
	}

	protected File getOutputPath() {
		return new File(userPreferences.getOutputPath());
	}

	protected File getTestPlan() {
		return new File(userPreferences.getTestPlan());
	}

	protected boolean isExcelFormat() {
		return userPreferences.isExcelFormat();
	}

	/**
	 * These defaults return null, so a caller of a choose method that a subclass does not override
	 * gets null rather than a cancellation.
	 */
	@Override
	public File[] chooseInputFiles() throws RequestCancelledException {
		return null;
	}

	@Override
	public File chooseInputFile() throws RequestCancelledException {
		return null;
	}

	@Override
	public File chooseInputFile(String inputFileName)
			throws RequestCancelledException {
		return null;
	}

	@Override
	public File chooseOutputFile() throws RequestCancelledException {
		return null;
	}

	@Override
	public File chooseOutputFile(Object object, String inputFileName)
			throws RequestCancelledException {
		return null;
	}

	@Override
	public File[] chooseOutputFiles() throws RequestCancelledException {
		return null;
	}

	/**
	 * With nothing selected, null is returned before the filter is touched. Otherwise the file is
	 * rebuilt from what filter.checkAppendSuffix returns for the absolute path, so setFilter must
	 * have been called.
	 */
	protected File checkSelectedFile() {
		File selectedFile = getSelectedFile();

		if (selectedFile == null) {
			return selectedFile;
		}

		return new File(filter.checkAppendSuffix(selectedFile.getAbsolutePath()));
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		firePropertyChange(event.getPropertyName(), event.getOldValue(),
				event.getNewValue());
	}

	public void setFilter(FrameworkFilter filter) {
		this.filter = filter;
	}

	public UserPreferences getUserPreferences() {
		return userPreferences;
	}

	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}

	public void setGuiObjectFactory(GuiObjectFactory guiObjectFactory) {
		this.guiObjectFactory = guiObjectFactory;
	}
}
