/*
 * Stand-in for the licence library's exception (the real library is not available).
 * Thrown when the public key ring file is missing or cannot be read.
 */
package au.com.cytania.license.exceptions;

public class PublicKeyRingException extends Exception {
    private static final long serialVersionUID = 1L;

    public PublicKeyRingException(String message) {
	super(message);
    }
}
