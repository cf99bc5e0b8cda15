package au.com.cytania.framework.single.facades;

import au.com.cytania.framework.single.aspects.MessagesHandler;
import au.com.cytania.framework.single.messaging.Messaging;
import au.com.cytania.framework.single.services.DataService;

import javax.swing.JOptionPane;

import org.aspectj.runtime.internal.AroundClosure;

public class SingleUserFacadeImpl implements SingleUserFacade, Messaging {
	private DataService dataService;

	@Override
	public void createSingleUser(String password, String fileName) {
		// Any exception, including a null dataService before setDataService is called, ends in the
		// same error dialog as a nonzero result.
		try {
			// Only a return of zero counts as success; every other value shows the generic error.
			if (dataService.createSingleUser(password, fileName) == 0) {
				// Four looked-up lines are joined with newlines, in id order, for the success
				// body. If one lookup throws, the catch shows the error dialog instead.
				StringBuilder message = new StringBuilder(messageAdvice1(this, this, "SUI0027X", MessagesHandler.aspectOf(), "SUI0027X", null))
						.append("\n")
						.append(messageAdvice2(this, this, "SUI0028X", MessagesHandler.aspectOf(), "SUI0028X", null))
						.append("\n")
						.append(messageAdvice3(this, this, "SUI0029X", MessagesHandler.aspectOf(), "SUI0029X", null))
						.append("\n")
						.append(messageAdvice4(this, this, "SUI0030X", MessagesHandler.aspectOf(), "SUI0030X", null));
				// A null parent centres the dialog on screen; the title is also looked up.
				JOptionPane.showMessageDialog(null, message.toString(), messageAdvice5(this, this, "SUI0002X", MessagesHandler.aspectOf(), "SUI0002X", null), JOptionPane.INFORMATION_MESSAGE);
			} else {
				showResult();
			}
		} catch (Exception ex) {
			showResult();
		}
	}

	/**
	 * The title is fixed text, not a looked-up message. If this lookup throws, the exception
	 * leaves createSingleUser, since it is also called from the catch.
	 */
	private void showResult() {
		JOptionPane.showMessageDialog(null, messageAdvice6(this, this, "SUI0014X", MessagesHandler.aspectOf(), "SUI0014X", null),
				"Application", JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public String formatString(String message) {
		return message;
	}

	/**
	 * The args are not applied; the looked-up text comes back as is.
	 */
	@Override
	public String formatString(String message, Object[] args) {
		return message;
	}

	public void setDataService(DataService dataService) {
		this.dataService = dataService;
	}

	// Looks the message id up through the messages aspect and formats the result on the target.
	private static final String messageAdvice1(SingleUserFacadeImpl self, SingleUserFacadeImpl target, String message,
			MessagesHandler aspectInstance, String messageId, AroundClosure aroundClosure) {
		// The id is looked up with no arguments, in the factory's locale.
		String resolved = MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectInstance)
				.getMessage(messageId);
		return target.formatString(resolved);
	}

	private static final String messageAdvice2(SingleUserFacadeImpl self, SingleUserFacadeImpl target, String message,
			MessagesHandler aspectInstance, String messageId, AroundClosure aroundClosure) {
		String resolved = MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectInstance)
				.getMessage(messageId);
		return target.formatString(resolved);
	}

	private static final String messageAdvice3(SingleUserFacadeImpl self, SingleUserFacadeImpl target, String message,
			MessagesHandler aspectInstance, String messageId, AroundClosure aroundClosure) {
		String resolved = MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectInstance)
				.getMessage(messageId);
		return target.formatString(resolved);
	}

	private static final String messageAdvice4(SingleUserFacadeImpl self, SingleUserFacadeImpl target, String message,
			MessagesHandler aspectInstance, String messageId, AroundClosure aroundClosure) {
		String resolved = MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectInstance)
				.getMessage(messageId);
		return target.formatString(resolved);
	}

	private static final String messageAdvice5(SingleUserFacadeImpl self, SingleUserFacadeImpl target, String message,
			MessagesHandler aspectInstance, String messageId, AroundClosure aroundClosure) {
		String resolved = MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectInstance)
				.getMessage(messageId);
		return target.formatString(resolved);
	}

	private static final String messageAdvice6(SingleUserFacadeImpl self, SingleUserFacadeImpl target, String message,
			MessagesHandler aspectInstance, String messageId, AroundClosure aroundClosure) {
		String resolved = MessagesHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_single_aspects_MessagesHandler$au_com_cytania_framework_single_aspects_MessagesHandler$messageFactory(aspectInstance)
				.getMessage(messageId);
		return target.formatString(resolved);
	}
}
