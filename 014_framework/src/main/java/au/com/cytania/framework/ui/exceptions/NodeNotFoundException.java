/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package au.com.cytania.framework.ui.exceptions;

public class NodeNotFoundException extends Exception {

	private static final long serialVersionUID = -59100269729656116L;

	public NodeNotFoundException(String message) {
		super(message);
	}
}
