package au.com.cytania.framework.core.util;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.ini4j.Wini;
import org.junit.Test;

/**
 * The licence check the test-tool loaders make before they start.
 */
public class CommonUtilsTest {

	/**
	 * Passes only if verifyLicense throws with the reason in its message. fail raises an
	 * AssertionError, which is not an Exception, so the catch cannot swallow it.
	 */
	private static void assertRefused(Wini ini, String reason) {
		try {
			CommonUtils.verifyLicense(ini);
			fail("the licence was accepted");
		} catch (Exception ex) {
			assertTrue(ex.getMessage(), ex.getMessage().contains(reason));
		}
	}

	@Test
	public void licenceIsRequired() throws Exception {
		File application = File.createTempFile("taf", "app");
		// The ini names only an existing application file, with no licence entry.
		Wini ini = new Wini();
		ini.put("Path", "Application", application.getPath());
		assertRefused(ini, "License File does not exist");

		// a named licence goes to the licence library, which finds no key ring here
		ini.put("Path", "TafLicenseFile", application.getPath() + ".lic");
		assertRefused(ini, "public key file is missing");
		application.delete();
	}

}
