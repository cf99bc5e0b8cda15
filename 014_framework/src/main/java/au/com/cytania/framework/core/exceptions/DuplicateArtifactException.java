/*
 * Checked exception built only with a message, passed straight to Exception.
 */
package au.com.cytania.framework.core.exceptions;

public class DuplicateArtifactException extends Exception {

	private static final long serialVersionUID = 4962765940640346231L;

	public DuplicateArtifactException(String message) {
		super(message);
	}
}
