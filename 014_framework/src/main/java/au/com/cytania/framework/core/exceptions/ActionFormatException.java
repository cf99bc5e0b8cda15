/*
 * Checked exception with only the implicit no-argument constructor, so it carries no message.
 */
package au.com.cytania.framework.core.exceptions;

public class ActionFormatException extends Exception {

	private static final long serialVersionUID = -368062142658919750L;

}
