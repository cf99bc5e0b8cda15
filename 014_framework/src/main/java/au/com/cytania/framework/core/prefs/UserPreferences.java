package au.com.cytania.framework.core.prefs;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.util.XmlPredefinedEntities;

import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.filechooser.FileSystemView;

/**
 * Reads and writes the user's settings in the Java Preferences user root, with defaults from
 * properties/default_preferences.
 */
public class UserPreferences {
	private ResourceBundle rb = ResourceBundle.getBundle("properties/default_preferences");
	private Preferences preferencesUserRoot = Preferences.userRoot();
	private TafIni ini;

	/**
	 * Seeds the stored settings from the bundle only when the user root holds no keys, so values
	 * the user has already saved are never overwritten.
	 */
	public UserPreferences() {
		// Initialise Preferences if not initialised
		try {
			String[] keys = preferencesUserRoot.keys();
			if (keys.length == 0) {
				createNumerics();
				createFlags();
				createFonts();
			}			
		} catch (BackingStoreException bse) {
			// A failed read of the backing store is raised as a FrameworkWarningException.
			throw new FrameworkWarningException(bse);
		}	
	}

	private void createNumerics() {
		Integer rowsToProcess = new Integer(0);
		Integer showProgress = new Integer(0);
		// Both values are parsed before either is stored, so a bad number in either one stores
		// neither.
		try {
			rowsToProcess = Integer.parseInt(rb.getString("rowsToProcess"));
			showProgress = Integer.parseInt(rb.getString("showProgress"));
			preferencesUserRoot.putInt("rowsToProcess", rowsToProcess);
			preferencesUserRoot.putInt("showProgress", showProgress);
		} catch (NumberFormatException e) {
			// These assignments only touch locals and are not stored; the getters' own defaults (0
			// and 100) apply in their place.
			rowsToProcess = 0;
			showProgress = 100;
		}
	}

	private void createFlags() {
		// A value other than "true", in any case, stores false; a key missing from the bundle
		// throws MissingResourceException.
		Boolean showWindowsAtStartup = rb.getString("showWindowsAtStartup").equalsIgnoreCase("true");
		preferencesUserRoot.putBoolean("showWindowsAtStartup", showWindowsAtStartup);
		Boolean useTestTool = rb.getString("useTestTool").equalsIgnoreCase("true");
		preferencesUserRoot.putBoolean("useTestTool", useTestTool);
	}

	private void createFonts() {
		String fontName = rb.getString("fontName");
		// A non-numeric fontSize throws NumberFormatException, which is not caught here.
		int fontSize = Integer.parseInt(rb.getString("fontSize"));
		// Fonts are kept in the node for Font's package rather than the user root, as serialized
		// byte arrays.
		Preferences fontPreferences = Preferences.userNodeForPackage(Font.class);
		fontPreferences.putByteArray("plainFont", toByteArray(new Font(fontName, Font.PLAIN, fontSize)));
		fontPreferences.putByteArray("boldFont", toByteArray(new Font(fontName, Font.BOLD, fontSize)));
	}

	/**
	 * Copies all four paths from the bean, overwriting whatever values are stored.
	 */
	public void loadUserPreferences(UserEnvironmentBean userEnvironmentBean) {
		preferencesUserRoot.put("dataStorePath", userEnvironmentBean.getDataStorePath());
		preferencesUserRoot.put("outputPath", userEnvironmentBean.getOutputPath());
		preferencesUserRoot.put("logPath", userEnvironmentBean.getLogPath());
		preferencesUserRoot.put("testToolPath", userEnvironmentBean.getTestToolPath());
	}

	/**
	 * Provides access to data storage path field. 
	 * @return the dataStorePath
	 */
	public String getDataStorePath() {
		// The ini fallback needs setIni to have been called first, even when a stored value
		// exists, because the default is evaluated before the lookup.
		return preferencesUserRoot.get("dataStorePath", ini.getDataStorePath());
	}

	/**
	 * Provides access to output path field. 
	 * @return the outputPath
	 */
	public String getOutputPath() {
		return preferencesUserRoot.get("outputPath", ini.getOutputPath());
	}

	/**
	 * Provides access to log path field. 
	 * @return the logPath
	 */
	public String getLogPath() {
		return preferencesUserRoot.get("logPath", ini.getUserLogPath());
	}

	/**
	 * Provides access to test tool path field. 
	 * @return the testToolPath
	 */
	public String getTestToolPath() {
		// Falls back to the platform's default user directory.
		return preferencesUserRoot.get("testToolPath", FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath());
	}

	/**
	 * Provides access to rows to process field. 
	 * @return the rowsToProcess
	 */
	public int getRowsToProcess() {
		return preferencesUserRoot.getInt("rowsToProcess", 0);
	}

	/**
	 * Provides access to rows to process field.
	 * @param rowsToProcess the amount of rows to process
	 */
	public void setRowsToProcess(int rowsToProcess) {
		preferencesUserRoot.putInt("rowsToProcess", rowsToProcess);
	}

	/**
	 * Provides access to limit rows field.
	 * @return the amount of rows to limit
	 */
	public int getLimitRows() {
		return preferencesUserRoot.getInt("limitRows", 5);
	}

	/**
	 * Provides access to limit rows field.
	 * @param limitRows the amount of rows to limit
	 */
	public void setLimitRows(int limitRows) {
		preferencesUserRoot.putInt("limitRows", limitRows);
	}

	/**
	 * Provides access to show windows at startup field.
	 * @return true/false 
	 */
	public boolean isShowWindowsAtStartup() {
		return preferencesUserRoot.getBoolean("showWindowsAtStartup", true);
	}

	/**
	 * @param showWindowsAtStartup the showWindowsAtStartup to set
	 */
	public void setShowWindowsAtStartup(boolean showWindowsAtStartup) {
		preferencesUserRoot.putBoolean("showWindowsAtStartup", showWindowsAtStartup);
	}

	/**
	 * Provides access to show progress field.
	 * @return the showProgress
	 */
	public int getShowProgress() {
		return preferencesUserRoot.getInt("showProgress", 100);
	}

	/**
	 * Provides access to show progress field.
	 * @param showProgress the showProgress to set
	 */
	public void setShowProgress(int showProgress) {
		preferencesUserRoot.putInt("showProgress", showProgress);
	}

	/**
	 * Provides access to the append data flag. 
	 * @return true if you want to append data, otherwise false
	 */
	public boolean isAppendData(){
		return preferencesUserRoot.getBoolean("appendData",true);
	}

	/**
	 * Provides access to the append data flag.
	 * @param appendData true if you want to append otherwise false
	 */
	public void setAppendData(boolean appendData){
		preferencesUserRoot.putBoolean("appendData", appendData);
	}
	public boolean isExcelFormat(){
		return preferencesUserRoot.getBoolean("excelFormat",true);
	}
	public void setExcelFormat(boolean fileformat){
		preferencesUserRoot.putBoolean("excelFormat", fileformat);
	}

	/**
	 * Provides access to toolbar setting.
	 * @return true if toolbar is visible otherwise false
	 */
	public boolean isToolBarSetting(){   
		return preferencesUserRoot.getBoolean("execution_toolbar",true);
	}

	/**
	 * Provides access to toolbar setting.
	 * @param setting either true if toolbar is visible otherwise false
	 */
	public void setToolBarSetting(boolean setting){
		preferencesUserRoot.putBoolean("execution_toolbar", setting);
	}

	/**
	 * Provides access to bold font.
	 * @return the boldFont
	 */
	public Font getBoldFont() {
		// Returns null when the font was never stored or cannot be deserialized.
		return (Font) toObject(Preferences.userNodeForPackage(Font.class),"boldFont");
	}

	/**
	 * Provides access to plain font.
	 * @return the plainFont
	 */
	public Font getPlainFont() {
		return (Font) toObject(Preferences.userNodeForPackage(Font.class),"plainFont");
	}

	/**
	 * Provides access to the build path.
	 * @return The unique fully qualified build path entries.
	 */
	public Set<String> getBuildPath() throws BackingStoreException{
		Set<String> set = new TreeSet<String>();
		// Build path entries sit in the child node "buildJars" under keys "0", "1", ...; the
		// TreeSet drops duplicates and sorts the values.
		Preferences preferences = Preferences.userRoot().node("buildJars");
		for(String key: preferences.keys())
			set.add(preferences.get(key, ""));
		return set;
	}

	/**
	 * Provides access to set the build path.
	 * @param set The set of additional jar files.
	 */
	public void setBuildPath(Set<String> set) throws BackingStoreException{
		Preferences preferences = Preferences.userRoot().node("buildJars");
		// All old keys are cleared first so that a shorter set leaves no stale entries behind.
		for(String key : preferences.keys())
			preferences.remove(key);
		// Keys are renumbered from 0 in the set's iteration order, e.g. a set of three entries
		// gives keys "0", "1" and "2".
		int seq = 0;
		for(String entry:set){
			preferences.put(String.valueOf(seq), entry);
			seq++;
		}
	}

	/**
	 * Provides access to remove entries from the build path.
	 * @param set The set of entries to remove.
	 * @return The remaining build path entries.
	 */
	public Set<String> removeBuildPathEntries(Set<String> set) throws BackingStoreException{
		// Matching keys are removed in place; the remaining keys keep their numbers, so gaps can
		// appear.
		Set<String> newSet = new TreeSet<String>();
		Preferences preferences = Preferences.userRoot().node("buildJars");
		for(String key : preferences.keys()){
			String entry = preferences.get(key, "");
			if(set.contains(entry))
				preferences.remove(key);
			else
				newSet.add(entry);
		}
		return newSet;
	}

	/**
	 * Provides access to the execution class path.
	 * @return The build path entries, each quoted and followed by a semicolon.
	 */
	public String getAdditionalClassPath() throws BackingStoreException{
		StringBuilder sb = new StringBuilder();
		Preferences preferences = Preferences.userRoot().node("buildJars");
		for(String key: preferences.keys())
			sb.append("\"").append(preferences.get(key, "")).append("\"").append(";");
		return sb.toString();
	}

	/**
	 * @return the taskName
	 */
	public String getTaskName() {
		return preferencesUserRoot.get("taskName", "Taf task");
	}

	/**
	 * @param taskName the taskName to set
	 */
	public void setTaskName(String taskName) {
		preferencesUserRoot.put("taskName", taskName);
	}

	/**
	 * @return the taskDescription
	 */
	public String getTaskDescription() {
		return preferencesUserRoot.get("taskDescription", "Taf task description");
	}

	/**
	 * @param taskDescription the taskDescription to set
	 */
	public void setTaskDescription(String taskDescription) {
		preferencesUserRoot.put("taskDescription", taskDescription);
	}

	/**
	 * @return the testPlan
	 */
	public String getTestPlan() {
		return preferencesUserRoot.get("testPlan", ini.getApplicationPath());
	}

	/**
	 * @param testPlan the testPlan to set
	 */
	public void setTestPlan(String testPlan) {
		preferencesUserRoot.put("testPlan", testPlan);
	}

	/**
	 * @return the resultsPath
	 */
	public String getResultsPath() {
		// Stored under "reportPath", not "resultsPath".
		return preferencesUserRoot.get("reportPath", ini.getOutputPath());
	}

	/**
	 * @param resultsPath the resultsPath to set
	 */
	public void setResultsPath(String resultsPath) {
		preferencesUserRoot.put("reportPath", resultsPath);
	}

	/**
	 * @return the reportFormat
	 */
	public String getReportFormat() {
		// The message id stands in for the list of formats; see formatString. The first is the
		// default.
		return preferencesUserRoot.get("reportFormat", formatString("CVA0002X").split(",")[0]);
	}

	/**
	 * @param format the reportFormat to set
	 */
	public void setReportFormat(String format) {
		preferencesUserRoot.put("reportFormat", format);
	}

	/**
	 * @return the reportCategory
	 */
	public String getReportCategory() {
		return preferencesUserRoot.get("reportCategory", formatString("CVA0003X"));
	}

	/**
	 * @param category the reportCategory to set
	 */
	public void setReportCategory(String category) {
		preferencesUserRoot.put("reportCategory", category);
	}

	/**
	 * @return the email attachment size
	 */
	public Double getEmailAttachmentSize() {
		// The value is written with putLong but read with getDouble; Preferences stores both as
		// strings, so a stored long parses as a double.
		return preferencesUserRoot.getDouble("emailAttachSize", 2);
	}

	/**
	 * 
	 * @param size of email attachment
	 */
	public void setEmailAttachmentSize(Long size) {
		preferencesUserRoot.putLong("emailAttachSize", size);
	}

	/**
	 * Provides access to the java executable
	 * @return the java executable
	 */
	public String getJavaExecutable(){
		return preferencesUserRoot.get("javaExecutable", "");
	}

	/**
	 * Provides access to the java executable.
	 * @param javaExecutable the java executable name
	 */
	public void setJavaExecutable(String javaExecutable){
		preferencesUserRoot.put("javaExecutable", javaExecutable);
	}

	/**
	 * Provides access to the RQM log path.
	 * 
	 * @return RQM log path
	 */
	public String getRQMLogPath(){
		return preferencesUserRoot.get("rqmLogPath", "");
	}

	/**
	 * Provides access to set the RQM log path.
	 * 
	 * @param logPath RQM log path
	 */
	public void setRQMLogPath(String logPath){
		preferencesUserRoot.put("rqmLogPath", logPath);
	}

	/**
	 * Provides access to the RQM output.
	 * @return RQM output
	 */
	public String getRQMOutput(){
		return preferencesUserRoot.get("rqmOutput", "");
	}

	/**
	 * Provides access to set the RQM output.
	 * @param output RQM output
	 */
	public void setRQMOutput(String output){
		preferencesUserRoot.put("rqmOutput", output);
	}

	/**
	 * Provides access the command map.
	 * @return the command map
	 */
	public Map<String, String> getCommandValues(){
		Map<String, String> map = new HashMap<String, String>();
		// These four values are XML-escaped; format and category go in unchanged.
		map.put("%NAME%", XmlPredefinedEntities.escape(getTaskName()));
		map.put("%DESCRIPTION%", XmlPredefinedEntities.escape(getTaskDescription()));
		map.put("%TESTPLAN%", XmlPredefinedEntities.escape(getTestPlan()));
		map.put("%REPORT%", XmlPredefinedEntities.escape(getResultsPath()));
		map.put("%FORMAT%", getReportFormat());
		map.put("%CATEGORY%", getReportCategory());
		return map;
	}

	/*
	 * The message id is replaced by its message text through MessagesAspect.
	 * @param messageId the message id.
	 * @return the formatted message string.
	 */
	public String formatString(String messageId) {
		// Returns the id unchanged as written; per the comment above, the text is swapped in by
		// MessagesAspect.
		return messageId;
	}

	/*
	 * Return the byte array of an object.
	 * @param object The object
	 * @return the byte array.
	 */
	private byte[] toByteArray(Object object){
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		try{
			baos = new ByteArrayOutputStream();
			// On an IOException the error is swallowed, and the bytes written so far are returned.
			oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
		}catch (IOException e) {
			;
		}
		finally{
			if(oos != null )
				try {oos.close();} catch (IOException e1) {;}			
			if( baos != null )
				try {baos.close();} catch (IOException e2) {;}
		}
		// Read after close; ByteArrayOutputStream still returns its contents once closed.
		return baos.toByteArray();
	}

	/*
	 * Convert to object.
	 * @param preferences The preferences for the byte array
	 * @param preference  The key for the byte array
	 * @return the object.
	 */
	private Object toObject(Preferences preferences, String preference){
		Object object = null;
		// When the key is missing this is null, and null is returned.
		byte[] bytes = preferences.getByteArray(preference, null);
		if (bytes == null)
			return null;
		ByteArrayInputStream baos = null;
		ObjectInputStream oos = null;
		try{
			baos = new ByteArrayInputStream(bytes);
			oos = new ObjectInputStream(baos);
			object = oos.readObject();
		}catch (IOException e) {
			// A corrupt or incompatible stored object yields null rather than an exception.
			;
		} catch (ClassNotFoundException e) {
			;
		}
		finally{
			if(oos != null )
				try {oos.close();} catch (IOException e1) {;}			
			if( baos != null )
				try {baos.close();} catch (IOException e2) {;}
		}
		return object;
	}

	/*
	 * Return the preference map (within preferencesUserRoot).
	 * @return the preference map.
	 */
	public Map<String, String> getPreferences() throws BackingStoreException {
		// Only covers keys directly in the user root; child nodes such as "buildJars" and the font
		// node are not included. The TreeMap sorts the result by key.
		Map<String,String> map = new TreeMap<String,String>();
		for(String key:preferencesUserRoot.keys()){
			map.put(key, preferencesUserRoot.get(key,""));
		}
		return map;
	}

	/**
	 * @param ini the ini to set
	 */
	public void setIni(TafIni ini) {
		this.ini = ini;
	}
}
