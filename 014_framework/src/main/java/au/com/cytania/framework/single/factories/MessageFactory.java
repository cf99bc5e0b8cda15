/*
 * Looks up message text by key from an injected Spring MessageSource. It uses the JVM default
 * locale captured at construction. The source must be set before either lookup is called.
 */
package au.com.cytania.framework.single.factories;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class MessageFactory {
	private Locale locale;
	private MessageSource messageSource;

	public MessageFactory() {
		locale = Locale.getDefault();
	}

	public String getMessage(String key) {
		return messageSource.getMessage(key, null, locale);
	}

	public String getMessage(String key, Object[] args) {
		return messageSource.getMessage(key, args, locale);
	}

	/**
	 * @param messageSource
	 *            the messageSource to set
	 */
	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}

}
