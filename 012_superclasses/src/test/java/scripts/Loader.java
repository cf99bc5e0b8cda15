package scripts;

import au.com.cytania.framework.superclasses.LoaderSuperClass;

/** The loader script an RFT test project holds, which the test tool plays back with a run's arguments. */
public class Loader extends LoaderSuperClass {

	/**
	 * Playback passes the -args values here, and they go to startFramework unchanged.
	 */
	public void testMain(Object[] args) {
		startFramework(args);
	}
}
