/*
 * Base Swing panel for preference pages that reads and writes each setting by delegating to a
 * shared UserPreferences. That object must be injected with setUserPreferences before any getter
 * or setter runs, or they throw NullPointerException. Numeric settings are returned as strings for
 * text fields. Path helpers check for or create a path and raise a FrameworkWarningException
 * carrying a message id. Property changes from subclasses or nested listeners are funnelled to one
 * registered listener, so addPropertyChangeListener must be called before any event is fired.
 */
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
 * @class AbstractPreferencesPanel 
 * This abstract base class implements the common characteristics for preferences panels
 */
public abstract class AbstractPreferencesPanel extends JPanel implements PropertyChangeListener
{
	private static final long serialVersionUID = -87451394260403082L;
	/**
	 * Shared preferred sizes for text fields and their labels; both are 21 pixels high so that a
	 * label lines up with its field.
	 */
	protected static final Dimension TEXT_SIZE = new Dimension(210, 21);
	protected static final Dimension LABEL_SIZE = new Dimension(96, 21);
	protected UserPreferences userPreferences;
	/**
	 * Only one downstream listener is kept; a second call to addPropertyChangeListener replaces
	 * the first rather than adding to it.
	 */
	private PropertyChangeListener listener;
	
	/**
	 * Create the directory path if it does not exist
	 * @param pathStr String 
	 * @return String
	 */
	protected String makePathIfNotExists(String pathStr)
	{
		String returnStr = pathStr;
		File path = new File(pathStr);
		// An existing path is accepted whether it is a directory or a file; only a missing path
		// triggers mkdirs, and a false result raises the GMM0042W warning with the path as its
		// argument.
		if (!path.exists())
		{
			if (!path.mkdirs()) throw new FrameworkWarningException(formatString("GMM0042W ", new Object[]{pathStr}));		
		}
		return returnStr;
	}

	/**
	 * Returns the path unchanged when anything exists there, otherwise throws a
	 * FrameworkWarningException with message SMU0001W; it does not check that the path is a
	 * regular file.
	 */
	protected String checkFileExists(String pathStr)
	{
		String returnStr = pathStr;
		File path = new File(pathStr);
		if (!path.exists()) throw new FrameworkWarningException(formatString("SMU0001W", new Object[]{pathStr}));
		return returnStr;
	}
	
	// Calls to formatString are advised by MessagesAspect, which resolves the message id to its text
	public String formatString(String message)
	{
		return message;
	}
	
	/**
	 * Without advice both overloads return the id unchanged and ignore args, so a call with
	 * GMM0042W would yield just that id.
	 */
	public String formatString(String message, Object[] args)
	{
		return message;
	}
	
	public Font getBoldFont()
	{
		return userPreferences.getBoldFont();
	}
	
	public Font getPlainFont()
	{
		return userPreferences.getPlainFont();
	}
	
	/**
	 * Numeric preferences come back as strings through String.valueOf, so a rows value of 500
	 * becomes "500", while the matching setters take an int.
	 */
	public String getRowsToProcess()
	{
		return String.valueOf(userPreferences.getRowsToProcess());
	}
	
	protected void setRowsToProcess(int rowsToProcess)
	{
		this.userPreferences.setRowsToProcess(rowsToProcess);
	}
	
	public String getLimitRows()
	{
		return String.valueOf(userPreferences.getLimitRows());
	}
	
	protected void setLimitRows(int limitRows)
	{
		this.userPreferences.setLimitRows(limitRows);
	}
	
	protected String getShowProgress()
	{
		return String.valueOf(userPreferences.getShowProgress());
	}
	
	protected void setShowProgress(int showProgress)
	{
		this.userPreferences.setShowProgress(showProgress);
	}
	
	public boolean isShowWindowsAtStartup()
	{
		return userPreferences.isShowWindowsAtStartup();
	}
	
	public void setShowWindowsAtStartup(boolean selected)
	{
		this.userPreferences.setShowWindowsAtStartup(selected);
	}
	
	/**
	 * Build path accessors pass on the BackingStoreException declared by UserPreferences rather
	 * than handling it here.
	 */
	public Set<String> getBuildPath() throws BackingStoreException
	{
		return userPreferences.getBuildPath();
	}	

	protected void setBuildPath(Set<String> buildPath) throws BackingStoreException
	{
		userPreferences.setBuildPath(buildPath);
	}
	
	protected Set<String> removeBuildPathEntries(Set<String> removePaths) throws BackingStoreException
	{
		return userPreferences.removeBuildPathEntries(removePaths);
	}
	
	protected String getTaskName()
	{
		return this.userPreferences.getTaskName();
	}
	
	protected void setTaskName(String taskName)
	{
		this.userPreferences.setTaskName(taskName);
	}
	
	protected String getTaskDescription()
	{
		return this.userPreferences.getTaskDescription();
	}
	
	protected void setTaskDescription(String taskDescription)
	{
		this.userPreferences.setTaskDescription(taskDescription);
	}
	
	protected String getTestPlan()
	{
		return this.userPreferences.getTestPlan();
	}
	
	protected void setTestPlan(String testPlan)
	{
		this.userPreferences.setTestPlan(testPlan);
	}
	
	protected String getResultsPath()
	{
		return this.userPreferences.getResultsPath();
	}
	
	protected void setResultsPath(String resultsPath)
	{
		this.userPreferences.setResultsPath(resultsPath);
	}
	
	protected String getReportFormat()
	{
		return this.userPreferences.getReportFormat();
	}
	
	protected void setReportFormat(String reportFormat)
	{
		this.userPreferences.setReportFormat(reportFormat);
	}
	
	protected String getReportCategory()
	{
		return this.userPreferences.getReportCategory();
	}
	
	protected void setReportCategory(String reportCategory)
	{
		this.userPreferences.setReportCategory(reportCategory);
	}
	
	/**
	 * Attachment size is read back as a Double but stored from a Long.
	 */
	protected Double getEmailAttachmentSize()
	{
		return this.userPreferences.getEmailAttachmentSize();
	}
	
	protected void setEmailAttachmentSize(Long attachmentSize)
	{
		this.userPreferences.setEmailAttachmentSize(attachmentSize);
	}
	
	protected String getJavaExecutable()
	{
		return this.userPreferences.getJavaExecutable();
	}
	
	protected void setJavaExecutable(String javaExecutable)
	{
		this.userPreferences.setJavaExecutable(javaExecutable);
	}
	
	protected String getRQMLogPath()
	{
		return this.userPreferences.getRQMLogPath();
	}

	protected void setRQMLogPath(String logPath)
	{
		this.userPreferences.setRQMLogPath(logPath);
	}
	
	protected String getRQMOutput()
	{
		return this.userPreferences.getRQMOutput();
	}
	
	protected void setRQMOutput(String rqmOutput)
	{
		this.userPreferences.setRQMOutput(rqmOutput);
	}
	
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Overrides the JComponent method: instead of joining Swing's listener list, it stores the
		// single listener that both propertyChange methods forward to.
		this.listener = listener;
	}

	/**
	 * Lets subclasses raise a named event with a null old value, as CommandGeneratePanel does with
	 * "convert_template"; with no listener registered this throws NullPointerException.
	 */
	protected void propertyChange(String propertyName, Object newValue)
	{
		listener.propertyChange(new PropertyChangeEvent(this, propertyName, null, newValue));
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		listener.propertyChange(event);
	}

	/**
	 * Must be called before any accessor, since every getter and setter dereferences
	 * userPreferences.
	 */
	public void setUserPreferences(UserPreferences userPreferences)
	{
		this.userPreferences = userPreferences;
	}
}
