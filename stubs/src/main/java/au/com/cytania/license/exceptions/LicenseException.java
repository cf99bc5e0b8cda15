/*
 * Stand-in for the licence library's exception (the real library is not available).
 * Thrown for every licence file: this stand-in accepts no licence.
 */
package au.com.cytania.license.exceptions;

public class LicenseException extends Exception {
    private static final long serialVersionUID = 1L;

    public LicenseException(String message) {
	super(message);
    }
}
