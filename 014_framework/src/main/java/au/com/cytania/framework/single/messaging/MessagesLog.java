package au.com.cytania.framework.single.messaging;

import org.apache.log4j.Logger;

/**
 * Writes the single user installation's messages to the log.
 */
public class MessagesLog {

	/**
	 * Logged under the MessagesLog category, so the log4j settings for that name control this
	 * output.
	 */
	private Logger logger = Logger.getLogger(MessagesLog.class);

	public void logInfo(String message) {
		logger.info(message);
	}

	public void logWarning(String message) {
		logger.warn(message);
	}

	public void logError(String message) {
		logger.error(message);
	}
}
