/*
 * Stand-in for the licence library's decoder (the real library is not available).
 * It checks that the public key ring can be read, then refuses every licence file:
 * no key is made and no licence passes.
 */
package au.com.cytania.license.decode;

import au.com.cytania.license.exceptions.LicenseException;
import au.com.cytania.license.exceptions.PublicKeyRingException;

import java.io.File;

public class DecodeLicense {
    private final File licence;
    private final File pubRing;

    public DecodeLicense(File licence, File pubRing) {
	this.licence = licence;
	this.pubRing = pubRing;
    }

    public void decryptLicenseFile() throws PublicKeyRingException, LicenseException {
	if (pubRing == null || !pubRing.isFile() || !pubRing.canRead()) {
	    throw new PublicKeyRingException("Public key ring cannot be read: " + pubRing);
	}
	throw new LicenseException("Licence file is not valid: " + licence);
    }
}
