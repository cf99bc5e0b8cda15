/*
 * Runs a loaded batch request in the background by launching an external Java process and
 * returning its exit code. doInBackground gets the user environment from the batch service, builds
 * the argument list with constructCommand, logs it through formatCommand, then starts the process
 * and hands its error and output streams to the two gobblers. The batch service, both gobblers and
 * the user preferences must be set before execution, since each is used without a null check.
 */
package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.file.stream.ErrorGobbler;
import au.com.cytania.framework.core.file.stream.StreamGobbler;
import au.com.cytania.framework.core.prefs.TafIni;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.services.run.BatchService;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.prefs.BackingStoreException;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class LoadRequestSwingWorker extends SwingWorker<Object,Object>
{
	protected BatchRequestBean batchRequestBean;
	
	private BatchService batchService;
	
	private ErrorGobbler errorGobbler;
	
	private StreamGobbler outputGobbler;
	
	protected UserPreferences userPreferences;
	
	protected TafIni ini;
	
	private static Logger logger = Logger.getLogger(LoadRequestSwingWorker.class);

	public LoadRequestSwingWorker( BatchRequestBean batchRequestBeanVar )
	{
		this.batchRequestBean = batchRequestBeanVar;
	}
	
	@Override
	protected Object doInBackground() throws Exception 
	{
		Integer exitValue = CoreConstants.NORMAL_RETURN;
		
		// Called outside the try block, so any exception it throws leaves doInBackground directly
		// and surfaces through the SwingWorker's get() instead of becoming ERROR_RETURN.
		UserEnvironmentBean userEnvironmentBean = this.batchService.loadAndRunSuite( this.batchRequestBean );
		
		try
		{
			List<String> items = constructCommand( userEnvironmentBean );
			
			logger.info( formatCommand( items ));
			
			ProcessBuilder processBuilder = new ProcessBuilder( items );

			final Process process = processBuilder.start();
			
	        // Each stream is drained on its own thread while this thread waits, because a child
	        // process whose output pipe fills up can block, and waitFor would then never return.
	        this.errorGobbler.setInputStream( process.getErrorStream());
	        this.outputGobbler.setInputStream( process.getInputStream());
	        
	        new Thread(this.errorGobbler).start();
	        new Thread(this.outputGobbler).start();
            
	        exitValue = process.waitFor();
	        
	        logger.info( new StringBuilder("Completed, rc=").append(String.valueOf(exitValue)).toString());

		}	
		catch( InterruptedException | IOException exi )
		{
			// Only start or wait failures map to ERROR_RETURN; a BackingStoreException from
			// constructCommand is not caught here and propagates out of doInBackground.
			exitValue = CoreConstants.ERROR_RETURN;
		}
		
		return exitValue;
	}
	
	/**
	 * Builds the test tool command for the loaded request; the RFT and Java load workers give
	 * their own.
	 */
	public ArrayList<String> constructCommand( UserEnvironmentBean userEnvironmentBean ) throws BackingStoreException
	{
		ArrayList<String> items = new ArrayList<String>();
		
		items.add( new MessageFormat("\"{0}\"").format( new Object []{ this.userPreferences.getJavaExecutable() }));
		items.add( "-classpath" );
		// The classpath is the quoted lib wildcard under the working directory, then the
		// additional class path exactly as given, then the quoted test tool path, with no
		// separator added before the tool path; for a working directory C:\app it begins
		// "C:\app\lib\*"; so the additional entry must carry any separator it needs.
		items.add( new StringBuilder(new MessageFormat("\"{0}\\lib\\*\";").format( new Object []{ System.getProperty("user.dir") }))
    					.append(this.userPreferences.getAdditionalClassPath() )
    					.append( new MessageFormat("\"{0}\"").format( new Object []{ userEnvironmentBean.getTestToolPath()}))
    					.toString());
		items.add( "com.rational.test.ft.rational_ft");
		items.add( "-datastore" );
		items.add( new MessageFormat("\"{0}\"").format( new Object []{ userEnvironmentBean.getDataStorePath()}));
		items.add( "-logfolder" );
		items.add( new MessageFormat("\"{0}\"").format( new Object []{ userEnvironmentBean.getLogPath()}));
		items.add( "-log" );
		// The log name is LOG followed by the current time in LOGSTAMP format, so runs started at
		// different times write to different logs.
		items.add( "LOG".concat( DateFormatConstants.LOGSTAMP.format(new GregorianCalendar().getTime())));
		
		items.add( "-rt.bring_up_logviewer" );
		items.add( "false");
		
		items.add( "-playback" );
		items.add( "scripts.Loader");
		items.add( "-args");
		
		items.add( "-taf");
		items.add( "TafToTest");
		
		items.add( "-usr");
		items.add( userEnvironmentBean.getFrameworkUserBean().getName());
		
		items.add( "-pwd");
		items.add( "********");
		
		items.add( "-env");
		items.add( new MessageFormat("\"{0}\"").format( new Object []{ userEnvironmentBean.getEnvironmentBean().getName() }));
		return items;
	}
	
	/**
	 * Joins the items with single spaces for the log line only; trim drops the trailing space, and
	 * an empty list gives an empty string.
	 */
	private String formatCommand( List<String> items )
	{
		StringBuilder buff = new StringBuilder();
		
		for ( String item : items )
		{
			buff.append( item ).append( " " );
		}
		
		return buff.toString().trim();
	}

	public void setBatchService(BatchService batchServiceVar ) 
	{
		this.batchService = batchServiceVar;
	}

	public void setErrorGobbler(ErrorGobbler errorGobblerVar ) 
	{
		this.errorGobbler = errorGobblerVar;
	}

	public void setOutputGobbler( StreamGobbler outputGobblerVar) 
	{
		this.outputGobbler = outputGobblerVar;
	}

	public void setIni( TafIni iniVar )
	{
		this.ini = iniVar;
	}

	public void setUserPreferences( UserPreferences userPreferencesVar ) 
	{
		this.userPreferences = userPreferencesVar;
	}
}
