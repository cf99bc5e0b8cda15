/*
 * Sets up logging before the application context is built by running ahead of Main's no-argument
 * constructor: it configures log4j from a location read from the loader_aspect resource bundle,
 * reads an INI file from a profile directory picked by OS version, and points a named daily
 * rolling file appender at a log directory taken from that INI. The bundle supplies every key used
 * here. One instance is made when the class is initialised and handed out by aspectOf.
 */
package au.com.cytania.framework.support.aspects;

import au.com.cytania.framework.support.Main;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ResourceBundle;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Logger;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.ini4j.InvalidFileFormatException;
import org.ini4j.Wini;
import org.springframework.util.Log4jConfigurer;

@Aspect
public class LoaderAspect{
	
	private static final String BACKSLASH = "\\";
	/**
	 * Loaded during static initialisation, because the single instance is built then; a missing
	 * bundle fails that step and is kept as initFailureCause.
	 */
	private ResourceBundle rb = ResourceBundle.getBundle("properties/loader_aspect");	
	private static Logger logger;
	private static Throwable initFailureCause;
	public static LoaderAspect perSingletonInstance;

	static {
		try {
			postClinit();
		} catch (Throwable e) {
			initFailureCause = e;
		}
	}
	
	/**
	 * Only the three listed I/O exceptions are caught; any other exception thrown here escapes the
	 * advice and so escapes Main's construction.
	 */
	@Before(value = "execution(public au.com.cytania.framework.support.Main.new())", argNames = "")
	public void beforeMainConstructor(){
		try {
			Log4jConfigurer.initLogging(rb.getString("log4j"));		
			logger = Logger.getLogger(Main.class);
			// The INI path is the profile path, a backslash, then the bundle's ini name, so a
			// profile path P and name N give P\N.
			Wini tafIni = new Wini(new File(new StringBuilder(getProfilePath()).append(BACKSLASH).append(rb.getString("ini")).toString()));
			// Switches from the Main logger to the package logger named in the bundle, since that
			// logger owns the appender looked up next.
			logger = Logger.getLogger(rb.getString("package"));
			DailyRollingFileAppender logAppender = (DailyRollingFileAppender)logger.getAppender(rb.getString("appender"));
			File logFile = new File(tafIni.get(rb.getString("path"),rb.getString("log")));
			// The INI value is treated as a directory, and mkdirs also creates any missing parent
			// directories; this info line is still written through the appender's previous file.
			if(!logFile.exists()){
				logFile.mkdirs();
				logger.info("Log path created");
			}
			logAppender.setFile(new StringBuilder(logFile.getAbsolutePath()).append(BACKSLASH).append(rb.getString("logName")).toString());
			// The new file name takes effect only once activateOptions reopens the appender.
			logAppender.activateOptions();
		} catch (InvalidFileFormatException iffe) {
			logException(iffe);
		} catch (FileNotFoundException fnfe) {		
			logException(fnfe);	
		} catch (IOException ioe) {
			logException(ioe);
		}	
	}
	
	/**
	 * Defaults to APPDATA; an os.version of "6.1" starts with "6" and selects PUBLIC, while "10.0"
	 * matches neither prefix and keeps APPDATA.
	 */
	private String getProfilePath(){
		String profilePath = System.getenv("APPDATA");
		String osVersion = System.getProperties().getProperty("os.version");		
		if(osVersion.startsWith("5")){
			profilePath = System.getenv("ALLUSERSPROFILE");
		} else if(osVersion.startsWith("6")){
			profilePath = System.getenv("PUBLIC");
		}	
		return profilePath;
			
	}

	/**
	 * Runs when a call from support code to a method of a type directly in the load package ends
	 * by throwing; the exception still reaches the caller afterwards.
	 */
	@AfterThrowing(pointcut="call(* au.com.cytania.framework.load.*.*(..)) && within(au.com.cytania.framework.support..*)",throwing = "ex",
			argNames = "ex")
	public void afterLoaderThrow(Exception ex) {
	}
	
	private void logException(Exception ex){
	}

	/**
	 * Throws NoAspectBoundException carrying the recorded cause when static initialisation failed
	 * to create the instance.
	 */
	public static LoaderAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException("au_com_cytania_framework_support_aspects_LoaderAspect",
					initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	private static void postClinit() {
		perSingletonInstance = new LoaderAspect();
	}
	
}
