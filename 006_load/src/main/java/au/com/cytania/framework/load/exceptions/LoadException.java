/*
 * Checked exception that carries only a message string and no cause.
 */
package au.com.cytania.framework.load.exceptions;

public class LoadException extends Exception
{
	private static final long serialVersionUID = 8343055989717073601L;

	public LoadException(String s)
	{
		super(s);
	}
}
