package au.com.cytania.framework.single.aspects;

import au.com.cytania.framework.single.factories.MessageFactory;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Advice for messages handling.
 */
@Aspect
public class MessagesHandler {
	
	/** Message factory. */
	protected MessageFactory messageFactory;
	
	/**	
	 * Handles the call of formatString(String messageId) in the main logic. 
	 * Makes use of messageId to retrieve message and returns the message content.
	 * 
	 * @param messageId id of the message.
	 * @param ajc$aroundClosure closure of the advised call.
	 * @return message content for the specified message ID.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	@Around(value = "(call(* *.formatString(String)) && args(messageId) && within(au.com.cytania.framework.single..*))", argNames = "messageId,ajc$aroundClosure")
	public String formatStringAround(String messageId, ProceedingJoinPoint ajc$aroundClosure) {
		// Throws NullPointerException if setMessageFactory was never called, because the field has
		// no default. The advised call never receives the original message ID, only the looked-up
		// message.
		String message = messageFactory.getMessage(messageId);
		
		/**
		 * Proceed with the advised call, passing the retrieved message.
		 */
		try {
			// Replaces the original argument with the looked-up message, so the advised
			// formatString sees message content in place of the ID.
			return formatStringProceed(message, ajc$aroundClosure);
		} catch (Throwable thrown) {
			// Lets checked exceptions from proceeding pass through unchanged even though this
			// method declares none. The throw keyword is only there to satisfy the compiler;
			// rethrow itself always throws.
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Proceeds with the advised call using the given message.
	 */
	static String formatStringProceed(String message, ProceedingJoinPoint ajc$aroundClosure) throws Throwable {
		// The array length must match the advised call's single argument. A non-String result
		// fails here with ClassCastException.
		return (String)ajc$aroundClosure.proceed(new Object[] { message });
	}
		
	/**	
	 * Handles the call of formatString(String messageId, Object[] args) in the main logic. 
	 * Makes use of messageId to retrieve message and uses args as replacement arguments
	 * for the message. Returns the message content after inserting args into it. 
	 * 
	 * @param messageId id of the message.
	 * @param args array of arguments to substitute the message.
	 * @param ajc$aroundClosure closure of the advised call.
	 * @return message content after substituting with arguments for a particular message ID.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	@Around(value = "(call(* *.formatString(String, Object[])) && args(messageId, args) && within(au.com.cytania.framework.single..*))", argNames = "messageId,args,ajc$aroundClosure")
	public String formatStringArgsAround(String messageId, Object[] args, ProceedingJoinPoint ajc$aroundClosure) {
		// The factory gets the arguments too, and the same args array is then passed on unchanged
		// to the advised call.
		String message = messageFactory.getMessage(messageId, args);
		
		/**
		 * Proceed with the advised call, passing the retrieved message and the arguments.
		 */
		try {
			return formatStringArgsProceed(message, args, ajc$aroundClosure);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Proceeds with the advised call using the given message and arguments.
	 */
	static String formatStringArgsProceed(String message, Object[] args, ProceedingJoinPoint ajc$aroundClosure) throws Throwable {
		// The order is message, then args, matching the advised method's (String, Object[])
		// signature.
		return (String)ajc$aroundClosure.proceed(new Object[] { message, args });
	}
	
    /**
     * Sets the message factory.
     * 
     * @param messageFactory the message factory to set
     */
	public void setMessageFactory(MessageFactory messageFactory) {
		this.messageFactory = messageFactory;
	}

	/**
	 * Rethrows the given throwable unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Generic erasure makes this cast unchecked, so checked throwables escape without being
		// wrapped. The method never returns normally.
		throw (T) thrown;
	}

}
