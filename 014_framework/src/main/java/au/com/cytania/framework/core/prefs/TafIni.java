package au.com.cytania.framework.core.prefs;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import org.ini4j.InvalidFileFormatException;
import org.ini4j.Wini;

/**
 * Reads the shared ini file that sits under the all-users profile folder, so every user on the
 * machine sees the same settings. It holds a Wini rather than extending it, since ini4j's Wini
 * cannot be subclassed on Java 8 and later (its remove(Object,Object) clashes with Map's).
 */
public class TafIni {
	
	private static final String INI_NAME = "TestPro\\taf.ini";
	
    private ResourceBundle rb = ResourceBundle.getBundle("properties/tafini");
    private Wini wini;
    
    public TafIni() throws InvalidFileFormatException , IOException {
    	// Fails as soon as the object is built if the file is missing or malformed, and the path
    	// is put together with Windows separators.
    	wini = new Wini(new File(new StringBuilder(System.getenv("ALLUSERSPROFILE")).append("\\").append(INI_NAME).toString()));
    }
    
    public String get(Object sectionName, Object optionName) {
    	return wini.get(sectionName, optionName);
    }

    public String getApplicationPath() {
    	return get("Path", "Application");
    }

    public String getDataStorePath() {
    	return get("Path", "DataStore");
    }

    public String getTempPath() {
    	return get("Path", "Temp");
    }
    
    public String getLogPath() {
    	return get("Path", "Logs");
    }

    /**
     * Per-user path built from the user's home folder and bundle keys, not from the ini file.
     */
    public String getUserLogPath() {
    	return new StringBuilder(System.getProperty("user.home")).append("\\").
    			append(rb.getString("publisher")).append("\\").
    			append(rb.getString("framework")).append("\\").append("Logs").toString();
    }

    public String getOutputPath() {
    	return new StringBuilder(System.getProperty("user.home")).append("\\").
    			append(rb.getString("publisher")).append("\\").
    			append(rb.getString("framework")).append("\\").append(rb.getString("output")).toString();
    }

}
