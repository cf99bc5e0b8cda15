/*
 * Reads taf.ini from the all-users profile folder, configures log4j, checks the license file and
 * then runs in one of two ways. When the -taf flag is present, it confirms that no other named
 * execution is running and relaunches itself as a child JVM without that flag, waiting for the
 * child's exit code. Otherwise it gets a CommandService from a shared Spring bean factory and
 * issues commands, passing the parsed user, environment and reset values when there are arguments.
 * main turns the result or failure into the process exit code.
 */
package au.com.cytania.framework.cli2;

import au.com.cytania.framework.cli2.exceptions.CLIException;
import au.com.cytania.framework.cli2.util.CLIParameters;
import au.com.cytania.framework.cli2.util.CLIServiceFactory;
import au.com.cytania.framework.cli2.util.InitServiceFactory;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.exceptions.ExceptionHandler;
import au.com.cytania.framework.core.file.stream.ErrorGobbler;
import au.com.cytania.framework.core.file.stream.OutputGobbler;
import au.com.cytania.framework.core.file.stream.StreamGobbler;
import au.com.cytania.framework.core.services.run.CommandService;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.license.decode.DecodeLicense;
import au.com.cytania.license.exceptions.LicenseException;
import au.com.cytania.license.exceptions.PublicKeyRingException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.commons.cli.ParseException;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.ini4j.InvalidFileFormatException;
import org.ini4j.Wini;
import org.springframework.beans.factory.access.BeanFactoryReference;
import org.springframework.beans.factory.access.SingletonBeanFactoryLocator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Loader {

	
	/**
	 * Selects the relaunch branch, and formatCommand strips it, so the child process takes the
	 * other branch instead of relaunching again.
	 */
	private static final String TAF_PARAMETER = "-taf";
	/**
	 * Passed to the child as the name system property; instanceCheck searches process-listing
	 * lines for it to refuse a second concurrent run.
	 */
	private static final String TAF_EXECUTION = "TAF_Execution";
	/**
	 * Supplies the pieces of the listing command and the busy message used by instanceCheck.
	 */
	private ResourceBundle rb = ResourceBundle.getBundle("properties/cli2");
	/**
	 * Serves as the child's working directory and as the folder that holds the relaunched jar and
	 * the public key ring.
	 */
	private File applicationPath;
	/**
	 * Both gobblers drain the child's pipes so that a full stdout or stderr buffer cannot stall
	 * the child while waitFor blocks.
	 */
	private ErrorGobbler errorGobbler;
	private StreamGobbler outputGobbler;
	
	/**
	 * Read once here and reused by verifyLicense.
	 */
	private Wini ini;

	static Logger logger;
	
	/**
	 * logPath becomes a system property before DOMConfigurator reads the XML, so the log4j
	 * configuration can refer to it.
	 */
	public Loader() throws InvalidFileFormatException,
			IOException {
		
		String allUsersProfile = System.getenv("ALLUSERSPROFILE");

		ini = new Wini(new File(allUsersProfile.concat("\\TestPro\\taf.ini")));

		applicationPath = new File(ini.get("Path", "Application"));
		String logPath = ini.get("Path", "Logs");
		System.setProperty("logPath", logPath);

		DOMConfigurator.configure(allUsersProfile
				.concat("/TestPro/log4j/log4jc.xml"));

		// The logger is static and only assigned here, so main's catch block falls back to stderr if
		// the constructor fails first.
		logger = Logger.getLogger(Loader.class);

		// Uncaught exceptions from any thread, including the gobbler threads, are logged through
		// this logger.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(logger));
	}
	

	/**
	 * The license check runs before either branch, so an invalid license stops every mode. For
	 * example, "-taf -usr u1 -env e1" relaunches with "-usr u1 -env e1", no arguments calls the
	 * no-argument issueCommands, and "-usr u1 -env e1" is parsed first.
	 */
	public Integer load(String[] args) throws Exception {
		
		verifyLicense(ini);
		Integer rc = CoreConstants.NORMAL_RETURN;
		
		boolean tafStart = isTafStart(args);
		if(tafStart){
			instanceCheck();
			rc = namedExecution(args);
		}else{
			if(args.length == 0){
				rc = finalContext().issueCommands();
			}else{
				CLIParameters cliParameters = initialContext(args);
				rc = finalContext().issueCommands(cliParameters.getEnvironment(), cliParameters.getUsername(), cliParameters.isReset());
			}
		}
		
		return rc;
	}


	/**
	 * The scan stops at the first exact, case-sensitive match, so "-TAF" does not count.
	 */
	private boolean isTafStart(String[] args) {
		boolean tafStart = false;
		int i=0;
		while(i < args.length && !tafStart){
			tafStart = args[i].equals(TAF_PARAMETER);
			i++;
		}
		return tafStart;
	}


	/**
	 * Each output line is logged, and the first one containing TAF_EXECUTION raises CLIException,
	 * which main maps to exit code 100. The finally block closes the reader on both the normal and
	 * the throwing paths.
	 */
	private void instanceCheck() throws IOException {
		
		BufferedReader reader = null;
		try {
			Process process = new ProcessBuilder(new String[]{rb.getString("dos_command"), rb.getString("dos_switch"), rb.getString("jps_command")}).start();
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line = reader.readLine();
			while(line != null){
				logger.info(line);
				if(line.trim().contains(TAF_EXECUTION)){
					logger.error(rb.getString("try_later"));
					throw new CLIException();
				}
				line = reader.readLine();
			}
			
		} finally {
			if(reader != null){
				reader.close();
			}
		}
	}


	/**
	 * Returns the child's own exit code, which becomes this run's exit code.
	 */
	private int namedExecution(String[] args) throws InterruptedException, IOException {
		
		ProcessBuilder builder = new ProcessBuilder(formatCommand(args));
		builder = builder.directory(applicationPath);
		Process process = builder.start();

		//consume error
		errorGobbler = new ErrorGobbler();
        errorGobbler.setInputStream(process.getErrorStream());
        
        //consume output
        outputGobbler = new OutputGobbler();
        outputGobbler.setInputStream(process.getInputStream());

         new Thread(errorGobbler).start();
         new Thread(outputGobbler).start();

         return process.waitFor();
		
	}


	/**
	 * With application path C:\app and args "-taf -usr u1", the command is java
	 * -Dname=TAF_Execution -jar "C:\app\taf-cli2.jar" -usr u1. Every occurrence of -taf is
	 * dropped, and all other arguments keep their order.
	 */
	private List<String> formatCommand(String[] args) {
		
		List<String> list = new ArrayList<String>();
		//first put the java cmd & params
		list.add("java");
		//Start tafExec with a process name
		list.add("-Dname=".concat(TAF_EXECUTION));
		list.add("-jar");
		
		//Assumption: taf-cli2.jar is in the application directory
		list.add("\"".concat((applicationPath.getAbsolutePath().concat("\\taf-cli2.jar"))).concat("\""));
		
		for(int i=0;i<args.length;i++){
			
			String parameter = args[i];
			if(!parameter.equals(TAF_PARAMETER)){
				list.add(parameter);
			}
		}
		logCommand(list);

		return list;
	}


	/**
	 * Joins the elements with single spaces, and the trim drops the trailing space.
	 */
	private void logCommand(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for(String str:list){
			sb.append(str).append(" ");
		}
		logger.info(sb.toString().trim());
	}


	/**
	 * Builds a new init context on each call. A ParseException from missing required options
	 * reaches main and becomes ERROR_RETURN.
	 */
	private CLIParameters initialContext(String[] args) throws ParseException{
		ApplicationContext context = new ClassPathXmlApplicationContext(
				"spring/taf-cli2-init-context.xml");
		InitServiceFactory initServiceFactory = (InitServiceFactory) context.getBean("initServiceFactory");
		CLIParameters cliParameters = initServiceFactory.getCLIParameters();
		cliParameters.parse(args);
		return cliParameters;
	}
	
	private CommandService finalContext(){
		// The locator shares the cliContexts factory defined in CLIContexts.xml, so repeated calls
		// reuse the same factory.
		BeanFactoryReference reference = SingletonBeanFactoryLocator.getInstance("CLIContexts.xml").useBeanFactory("cliContexts");
		CLIServiceFactory cliServiceFactory = (CLIServiceFactory)reference.getFactory().getBean("cliServiceFactory");
	    return cliServiceFactory.getCommandService();
	}
	/**
	 * The key ring must be pubring.gpg in the Application path. A missing TafLicenseFile entry, a
	 * key ring failure or an invalid license each throws a plain Exception with an explanatory
	 * prefix.
	 */
	private void verifyLicense(Wini ini) throws Exception {

		String tafPath = ini.get("Path", "Application");
		File pubRing = new File(tafPath.concat("\\pubring.gpg"));

		String tafLicenseFileName = ini.get("Path", "TafLicenseFile");

		File tafLicense = null;

		if (tafLicenseFileName != null) {
			logger.info("Use TAFPro License File: " + tafLicenseFileName);
			tafLicense = new File(tafLicenseFileName);
			DecodeLicense dl = new DecodeLicense(tafLicense, pubRing);
			try {
				dl.decryptLicenseFile();
			} catch (PublicKeyRingException pubringException) {
				String errorMsg = "TestPro public key file is missing, cannot run Batch execution\n";
				throw new Exception(
						errorMsg + pubringException.getMessage(),
						pubringException);
			} catch (LicenseException le) {
				String errorMsg = "TestPro License is invalid, cannot run Batch execution\n";
				throw new Exception(errorMsg + le.getMessage(), le);
			}

		} else {
			logger.info(" TAFPro License File does not exist !");
			throw new Exception(
					"TAFPro License File does not exist, cannot run Batch execution");
		}
	}

	/**
	 * CLIException is unchecked, so it is caught before Exception to yield 100. Any other failure
	 * yields ERROR_RETURN, and success yields load's result.
	 */
	public static void main(String[] args) {
		int rc = CoreConstants.NORMAL_RETURN;
		try {
			rc = new Loader().load(args);
		} catch (CLIException e) {
			rc = 100;
		} catch (Exception ex) {
			if (logger != null) {
				logger.error(CommonUtils.stackTraceToString(ex));
			} else {
				System.err.println(CommonUtils.stackTraceToString(ex));
			}
			rc = CoreConstants.ERROR_RETURN;
		}
		System.exit(rc);
	}

}
