package au.com.cytania.framework.load;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.exceptions.ContextParserException;
import au.com.cytania.framework.core.facades.SignFacade;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.load.exceptions.LoadException;
import au.com.cytania.framework.load.parsers.ContextsParser;
import au.com.cytania.framework.load.util.LoaderObjectFactory;
import au.com.cytania.framework.ui.Version;
import au.com.cytania.license.decode.DecodeLicense;
import au.com.cytania.license.exceptions.LicenseException;
import au.com.cytania.license.exceptions.PublicKeyRingException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.ini4j.Wini;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * SpringLoader is where Spring is configured and AspectJ is processed.
 *
 */
public class SpringLoader implements PropertyChangeListener {
    private ResourceBundle rb;
    private Logger logger;
    /*
     * Spring loader verify license counter
     * Allow 3 tries to apply a valid License file
     */
    private int verifyLicenseCounter;
    
    /**
     * Constructor sets up ResourceBundle.
     */
    public SpringLoader(){
	verifyLicenseCounter = 0;
	try {

	    /* Use native interface for this platform */
	    UIManager.setLookAndFeel(UIManager
		    .getSystemLookAndFeelClassName());
	}  catch (Exception e) {
	    //ignore
	}
	// Loads the bundle holding the messages and the context list keys that load and
	// initialContext read. LoggingAspect then configures logging and the default exception
	// handler.
	rb = ResourceBundle.getBundle("properties/loader");
    }
    
    /**
     * Controls launch according to the arguments supplied.
     * @param args request data from the command line
     * @throws Exception fails to launch
     */
    public void load(String[] args) throws Exception {
	// ALLUSERSPROFILE must be set. A null here fails before logging is configured.
	String allUsersProfile = System.getenv("ALLUSERSPROFILE");
	Wini ini = new Wini(new File(allUsersProfile.concat("\\TestPro\\taf.ini")));
	String logPath = ini.get("Path", "Logs");
	// Set before DOMConfigurator runs so the log4j XML can refer to logPath when it builds its
	// appenders.
	System.setProperty("logPath", logPath);
	DOMConfigurator.configure(allUsersProfile.concat("/TestPro/log4j/log4j.xml"));
	this.logger = Logger.getLogger(SpringLoader.class);
	Version version = new Version();
	logger.info(new MessageFormat(rb.getString("version"))
		.format(new Object[] { version.getClass().getPackage()
			.getImplementationVersion() }));
	// The catch below logs the failure, shows a dialog and rethrows. Loader then reports it again
	// through the aspect.
	try {

	    /* Setup Spring and handle sign facade property change events */
	    ApplicationContext context = new 
		ClassPathXmlApplicationContext(initialContext(args));
	    LoaderObjectFactory objectFactory = (LoaderObjectFactory) 
		context.getBean("objectFactory");
	    // No arguments means the interactive splash and sign-in flow. Only this path checks the
	    // license.
	    if(args.length == 0){
		verifyLicense(ini);
		StartToken startToken = objectFactory.getStartToken();	
		context = objectFactory.getSplashWindow().splash(startToken);	
		SignFacade signFacade = (SignFacade) context.getBean(
			"signFacade");
		signFacade.addPropertyChangeListener(this);
		signFacade.signin(startToken);
	    } else {
		// Any argument selects a command. "admin" also needs a second argument, so a lone "admin"
		// fails on args[1].
		String function = args[0].trim();
		if(function.equals("admin")){

		    /* Admin tasks */
		    objectFactory.getInitiator().initialise(args[1]);				
		} else if(function.equals("install")){

		    /* Install */
		    objectFactory.getFileHandler().install();					
		} else if(function.equals("uninstall")){

		    /* Un - install */
		    objectFactory.getFileHandler().uninstall();				
		} else {

		    /* Invalid argument */
		    throw new LoadException(rb.getString("invalid"));
		}
	    }
	} catch (Exception ex) {
	    logger.error(CommonUtils.stackTraceToString(ex));
	    JOptionPane.showMessageDialog(null, new MessageFormat(
		    rb.getString("error")).format(new Object[] {
		    ex.getMessage(), rb.getString("close") }),
		    rb.getString("title"), JOptionPane.ERROR_MESSAGE);
	    // Rethrown so the caller still sees the failure after the user closes the dialog.
	    throw ex;
	}
    }
    
    /**
     * Reads list of Spring context files and loads them.
     * @param args request data received from command line
     * @return String[] containing strings identifying context files  
     * @throws ContextParserException fails to read context list
     */
    private String[] initialContext(String[] args) 
	    throws ContextParserException{
	String[] contextFiles = rb.getString("load_context")
		.split(",");
	// A bootstrap context used only to get the parser. The context built from the returned names
	// is separate from it.
	ApplicationContext context = new 
		ClassPathXmlApplicationContext(contextFiles);
	ContextsParser parser = (ContextsParser) context.getBean(
		"contextsParser");
	InputStream stream =  getClass().getClassLoader().getResourceAsStream(
		rb.getString("list_of_contexts"));	
	
	parser.parse(stream);
	// Here args[0] is used untrimmed, unlike the command check in load. A padded argument can
	// match the command but not the context entry.
	String function = (args.length == 0) ? "splash" : args[0];
	return parser.getContextFileNames(function);
    }
    
	/**
	 * 
	 * Allow up to three chances to set a valid license file 
	 * without re-launching TAF
	 * 
	 * @param ini TAF initialisation file
	 * @throws Exception
	 *             license file cannot be verified or attempts are exceeded
	 */
	private void verifyLicense(Wini ini) throws Exception {
		// The counter counts every call, including the recursive retries. The limit check uses ">
		// 3", so a fourth failing attempt ends the retries.
		verifyLicenseCounter++;
		String tafPath = ini.get("Path", "Application");
		File pubRing = new File(tafPath.concat("\\pubring.gpg"));
		// get TAF license file from taf.ini file
		String tafLicenseFileName = ini.get("Path", "TafLicenseFile");
		File tafLicense = null;
		// A null value means the Path/TafLicenseFile key is absent. In that case the user is asked
		// to pick a file.
		if (tafLicenseFileName != null) {
			// TAF license file exists
			logger.info("Use TAFPro License File: " + tafLicenseFileName);
			tafLicense = new File(tafLicenseFileName);
		} else {
			// TAF license file does NOT exist
			logger.info(" TAFPro License File does not exist !");
			// chooseLicensFile also saves the choice to taf.ini, or throws if the user cancels.
			tafLicense = chooseLicensFile(ini);
		}
		// verify license
		DecodeLicense dl = new DecodeLicense(tafLicense, pubRing);
		try {
			dl.decryptLicenseFile();
		} catch (PublicKeyRingException pubringException) {
			throw new Exception(pubringException);
		} catch (LicenseException le) {
			// Catch clauses cover only the try block. An exception thrown inside this handler,
			// including one from the retry, skips the Throwable catch below.
			if (verifyLicenseCounter > 3) {
				throw new Exception("\nTAFPro License verification attempts exceeded 3 times. ", le);
			} else {
				String message = le.getMessage()+"\nDo you want to re-select a valid License File ?";
				int option = JOptionPane.showConfirmDialog(null, message, "License Error", JOptionPane.YES_NO_OPTION);
				if (option == JOptionPane.NO_OPTION || option == JOptionPane.CLOSED_OPTION) {
					// Authorisation failure
					throw new Exception(le.getMessage(), le);
				} else {
					// The chosen path is stored in taf.ini. The recursive call reads it back from
					// there instead of using the return value.
					chooseLicensFile(ini);
					verifyLicense(ini);
				}
			}
		} catch (Throwable t) {
			// delete invalid license from ini file
			ini.put("Path", "TafLicenseFile", "");
			ini.store();
			String message = "\nIncorrect TAFPro License File format, please re-launch TAF and select a correct TAFPro License File. ";
			throw new Exception(t.getMessage() + message, t);
		}
	}

	/**
	 * Allow a user to choose a valid TAF license file from a file chooser dialog
	 * 
	 * @param ini TAF initialisation file the chosen path is stored in
	 * @return chosen license file
	 * @throws Exception
	 *             taf.ini cannot be written or the selection is cancelled
	 */
	private File chooseLicensFile(Wini ini) throws Exception {
		File file = null;
		JFrame frame = new JFrame();
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle("Select TAFPro License File");
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setMultiSelectionEnabled(false);
		// All-files is switched off and then back on after the filter is added. This leaves ".lic"
		// listed alongside "All Files".
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.addChoosableFileFilter(new FileNameExtensionFilter("License File", "lic"));
		fileChooser.setAcceptAllFileFilterUsed(true);
		if (fileChooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
			file = fileChooser.getSelectedFile();
			// check taf.ini file privilege
			try {
				ini.put("Path", "TafLicenseFile", file.getPath());
				ini.store();
			} catch (Exception e) {
				// A write failure on taf.ini is reported as a privilege problem. The chosen file
				// is then not returned.
				throw new Exception("Insufficient privileges: Cannot access taf.ini\n"
						+ "You must run TAF as administrator when applying TAFPro License", e);
			}
		} else {
			throw new Exception("Request Cancelled");
		}
		return file;
	}

        /* (non-Javadoc)
         * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
         */
        @Override
	public void propertyChange(PropertyChangeEvent event) {
	    String propertyName = event.getPropertyName();
	    if(propertyName.equals("exit")){
		// The "exit" event's new value must be an Integer. It becomes the process exit code.
		System.exit((Integer) event.getNewValue());	    
	    }
	}
}
