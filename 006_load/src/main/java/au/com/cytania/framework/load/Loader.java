package au.com.cytania.framework.load;

/**
 * Loader contains main. Used to launch TAF.
 *
 */
public class Loader {
    /**
     * Constructor sets up SpringLoader.
     * @param args request data received from command line
     */
    public Loader(String[] args){
	// Any exception from load is reported and rethrown, and then swallowed here, so main never
	// ends with a stack trace of its own.
	try {
	    SpringLoader loader = new SpringLoader();
	    try {
		loader.load(args);
	    } catch (Exception e) {

		/* LoggingAspect reports the exception details and exits */
		// Rethrown only to leave the inner block. The outer catch ignores it.
		throw e;
	    }
	} catch (Exception e) {
	    //ignore
	}
    }

    /**
     * Main entry point for the Test Automation Framework
     * Arguments can be entered from the command line to modify the framework's behavior
     * @param args request data from the command line
     */
    public static void main(String[] args) {
	// All the work happens in the constructor. The instance is not kept.
	new Loader(args);
    }
}
