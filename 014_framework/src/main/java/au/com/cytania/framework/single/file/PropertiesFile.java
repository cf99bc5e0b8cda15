package au.com.cytania.framework.single.file;

import au.com.cytania.framework.single.aspects.LoggingHandler;
import au.com.cytania.framework.single.aspects.MessagesHandler;
import au.com.cytania.framework.single.exceptions.SingleUserException;
import au.com.cytania.framework.single.messaging.Messaging;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class PropertiesFile implements Messaging {

	/**
	 * Overwrites propertiesFile, writing each entry followed by a newline. I/O failures become
	 * SingleUserException with a looked-up message.
	 */
	public void writeFile(File propertiesFile, List<String> properties) {
		BufferedWriter bfw = null;
		try {
			FileWriter fw;
			try {
				fw = new FileWriter(propertiesFile);
			} catch (IOException ex) {
				// Logged here, then rethrown so the outer catch wraps it.
				LoggingHandler.aspectOf()
						.ajc$afterThrowing$au_com_cytania_framework_single_aspects_LoggingHandler$5$e296b19(ex);
				throw ex;
			}
			bfw = new BufferedWriter(fw);
			for (String line : properties) {
				try {
					// A null entry throws NullPointerException, which is not wrapped.
					bfw.write(line.concat("\n"));
				} catch (IOException ex) {
					LoggingHandler.aspectOf()
							.ajc$afterThrowing$au_com_cytania_framework_single_aspects_LoggingHandler$6$f9957f0d(ex);
					throw ex;
				}
			}
		} catch (IOException ex) {
			// Open or write failure; the IOException is kept as the cause.
			throw new SingleUserException(
					messageAdvice1(this, this, "SUI0017X", MessagesHandler.aspectOf(), "SUI0017X", null), ex);
		} finally {
			// Closing also flushes buffered lines. A failure here throws SUI0018X and replaces any
			// exception already leaving the try block.
			try {
				if (bfw != null) {
					bfw.close();
				}
			} catch (IOException ex) {
				throw new SingleUserException(
						messageAdvice2(this, this, "SUI0018X", MessagesHandler.aspectOf(), "SUI0018X", null), ex);
			}
		}
	}

	@Override
	public String formatString(String message) {
		return message;
	}

	@Override
	public String formatString(String message, Object[] args) {
		return message;
	}

	// Looks the message id up through the messages aspect and formats the result on the target.
	private static final String messageAdvice1(PropertiesFile self, PropertiesFile target, String message,
			MessagesHandler aspectInstance, String messageId, AroundClosure aroundClosure) {
		String resolved = MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectInstance)
				.getMessage(messageId);
		return target.formatString(resolved);
	}

	private static final String messageAdvice2(PropertiesFile self, PropertiesFile target, String message,
			MessagesHandler aspectInstance, String messageId, AroundClosure aroundClosure) {
		String resolved = MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectInstance)
				.getMessage(messageId);
		return target.formatString(resolved);
	}

}
