/*
 * Checked exception with only the implicit constructor, so getMessage returns null.
 */
package au.com.cytania.framework.core.exceptions;

public class RegenerationException extends Exception{

	private static final long serialVersionUID = -2834905140753904930L;

}
