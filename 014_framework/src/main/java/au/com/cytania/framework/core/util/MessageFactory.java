package au.com.cytania.framework.core.util;

import java.util.Locale;

import org.springframework.context.MessageSource;

/**
 * The Class MessageFactory.
 */
public class MessageFactory {

	
	/**
	 * Ids ending in E get the id prefixed to their text: ABC1E with text Failed gives
	 * ABC1E-Failed.
	 */
	private static final String ERROR_SUFFIX = "E";

	/** The messageSource. */
	private MessageSource messageSource;
	
	/** The locale.  Resource bundle specific locale placeholder. */
	private Locale locale = Locale.getDefault();
	
	/*
	 * Gets the message for the given messageId.
	 *
	 * @param messageId the message id
	 * @return the message
	 */
	public String getMessage(String messageId) {
		// messageSource must be set first. An unknown id makes Spring throw
		// NoSuchMessageException.
		String message = messageSource.getMessage(messageId,null,locale);
		return checkAppendId(messageId, message);
	}
	
	/*
	 * Gets the message for the given messageId with an array of arguments.
	 *
	 * @param messageId the message id
	 * @param args the arguments
	 * @return the message
	 */
	public String getMessage(String messageId, Object[] args) {
		// args fill the placeholders in the text, such as {0}.
		String message = messageSource.getMessage(messageId,args,locale);
		return checkAppendId(messageId, message);
	}
	
	/**
	 * Checks if the id suffix is an exception used for delivery to the user and if so prefixes the id.
	 *
	 * @param messageId the message id
	 * @param message the message
	 * @return the string
	 */
	private String checkAppendId(String messageId, String message) {
		return messageId.endsWith(ERROR_SUFFIX) ? (new StringBuilder(messageId).append("-").append(message)).toString() : message;
	}

	/**
	 * <p>Sets the Spring message source instance.</p>.
	 *
	 * @param messageSource the new message source
	 */
	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}

}
