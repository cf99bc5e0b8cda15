package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.prefs.UserPreferences;

import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Set;
import java.util.prefs.BackingStoreException;

import javax.swing.JPanel;

/**
 * Base class for preference panels, which forwards reads and writes to a shared UserPreferences
 * object.
 */
public abstract class AbstractPreferencesPanel extends JPanel implements PropertyChangeListener {

	private static final long serialVersionUID = -87451394260403082L;
	protected static final Dimension TEXT_SIZE = new Dimension(210, 21);
	protected static final Dimension LABEL_SIZE = new Dimension(96, 21);

	/**
	 * Set through setUserPreferences; every accessor below throws NullPointerException until it
	 * has been set.
	 */
	private UserPreferences userPreferences;
	/**
	 * Holds a single listener; a second add replaces the first rather than adding to it.
	 */
	private PropertyChangeListener listener;

	/**
	 * Creates the directory and any missing parents, and returns the path unchanged so a caller
	 * can assign it inline.
	 */
	protected String makePathIfNotExists(final String path) {
		File file = new File(path);
		// mkdirs is only tried when the path does not exist; failing to create it raises a warning
		// naming the path.
		if (!file.exists() && !file.mkdirs()) {
			throw new FrameworkWarningException(formatString("GMM0042W ", new Object[] { path }));
		}
		return path;
	}

	/**
	 * Only checks that the path exists, so a directory passes too.
	 */
	protected String checkFileExists(final String path) {
		File file = new File(path);
		if (!file.exists()) {
			throw new FrameworkWarningException(
					formatString("SMU0001W", new Object[] { path }));
		}
		return path;
	}

	// The message text is resolved by MessagesAspect around these calls.
	public String formatString(final String key) {
		// Returns the key unchanged; without that aspect, callers receive the raw message key.
		return key;
	}

	public String formatString(final String key, final Object[] arguments) {
		return key;
	}

	public Font getBoldFont() {
		return userPreferences.getBoldFont();
	}

	public Font getPlainFont() {
		return userPreferences.getPlainFont();
	}

	/**
	 * Returned as a String for display in text fields; the setter takes an int.
	 */
	public String getRowsToProcess() {
		return String.valueOf(userPreferences.getRowsToProcess());
	}

	protected void setRowsToProcess(int rowsToProcess) {
		userPreferences.setRowsToProcess(rowsToProcess);
	}

	public String getLimitRows() {
		return String.valueOf(userPreferences.getLimitRows());
	}

	protected void setLimitRows(int limitRows) {
		userPreferences.setLimitRows(limitRows);
	}

	protected String getShowProgress() {
		return String.valueOf(userPreferences.getShowProgress());
	}

	protected void setShowProgress(int showProgress) {
		userPreferences.setShowProgress(showProgress);
	}

	public boolean isShowWindowsAtStartup() {
		return userPreferences.isShowWindowsAtStartup();
	}

	public void setShowWindowsAtStartup(boolean showWindowsAtStartup) {
		userPreferences.setShowWindowsAtStartup(showWindowsAtStartup);
	}

	public Set<String> getBuildPath() throws BackingStoreException {
		return userPreferences.getBuildPath();
	}

	protected void setBuildPath(Set<String> entries) throws BackingStoreException {
		userPreferences.setBuildPath(entries);
	}

	protected Set<String> removeBuildPathEntries(Set<String> entries) throws BackingStoreException {
		return userPreferences.removeBuildPathEntries(entries);
	}

	protected String getTaskName() {
		return userPreferences.getTaskName();
	}

	protected void setTaskName(String taskName) {
		userPreferences.setTaskName(taskName);
	}

	protected String getTaskDescription() {
		return userPreferences.getTaskDescription();
	}

	protected void setTaskDescription(String taskDescription) {
		userPreferences.setTaskDescription(taskDescription);
	}

	protected String getTestPlan() {
		return userPreferences.getTestPlan();
	}

	protected void setTestPlan(String testPlan) {
		userPreferences.setTestPlan(testPlan);
	}

	protected String getResultsPath() {
		return userPreferences.getResultsPath();
	}

	protected void setResultsPath(String resultsPath) {
		userPreferences.setResultsPath(resultsPath);
	}

	protected String getReportFormat() {
		return userPreferences.getReportFormat();
	}

	protected void setReportFormat(String reportFormat) {
		userPreferences.setReportFormat(reportFormat);
	}

	protected String getReportCategory() {
		return userPreferences.getReportCategory();
	}

	protected void setReportCategory(String reportCategory) {
		userPreferences.setReportCategory(reportCategory);
	}

	/**
	 * The getter returns a Double, but the setter takes a Long.
	 */
	protected Double getEmailAttachmentSize() {
		return userPreferences.getEmailAttachmentSize();
	}

	protected void setEmailAttachmentSize(Long emailAttachmentSize) {
		userPreferences.setEmailAttachmentSize(emailAttachmentSize);
	}
	
	protected String getJavaExecutable() {
		return userPreferences.getJavaExecutable();
	}

	protected void setJavaExecutable(String javaExecutable) {
		userPreferences.setJavaExecutable(javaExecutable);
	}
	
	protected String getRQMLogPath() {
		return userPreferences.getRQMLogPath();
	}

	protected void setRQMLogPath(String rqmLogPath) {
		userPreferences.setRQMLogPath(rqmLogPath);
	}
	
	protected String getRQMOutput() {
		return userPreferences.getRQMOutput();
	}

	protected void setRQMOutput(String rqmOutput) {
		userPreferences.setRQMOutput(rqmOutput);
	}
	
	/**
	 * Overrides the JPanel method so that only this one listener receives events from these
	 * panels.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Sends a change with no old value; throws NullPointerException if no listener has been added.
	 */
	protected void propertyChange(String property, Object value) {
		listener.propertyChange(new PropertyChangeEvent(this, property, null, value));
	}
  
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		listener.propertyChange(event);
	}

	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}
  
}
