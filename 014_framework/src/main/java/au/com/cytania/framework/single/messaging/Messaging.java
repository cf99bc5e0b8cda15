package au.com.cytania.framework.single.messaging;

/**
 * This interface defines message format method needed to support single user
 * project format string APIs.
 * 
 */
public interface Messaging {
	/**
	 * Formats message string pass.
	 * 
	 * @param message
	 *            Message string.
	 * @return Formatted message string.
	 */
	public String formatString(final String message);

	/**
	 * Formats message string with arguments passed.
	 * 
	 * @param message
	 *            Message string.
	 * @param args
	 *            Arguments for message string.
	 * @return Formatted message string.
	 */
	public String formatString(final String message, final Object[] args);
}
