/*
 * Replaces the argument of each formatString(String) call made from support-package code with the
 * message that the injected MessageFactory returns for that id, then lets the call run with the
 * replaced argument. The factory is set on the single instance made at class initialisation,
 * either through the instance setter or the static one. A message id reaching formatString
 * therefore comes back as message text.
 */
package au.com.cytania.framework.support.aspects;

import au.com.cytania.framework.core.util.MessageFactory;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
public class MessagesAspect {
	private MessageFactory messageFactory;
	private static Throwable initFailureCause;
	public static MessagesAspect perSingletonInstance;

	static {
		try {
			postClinit();
		} catch (Throwable e) {
			initFailureCause = e;
		}
	}
	
	public void setMessageFactory(MessageFactory messageFactory){
		this.messageFactory = messageFactory;
	}
	
	/**
	 * For formatString("GLM0006X") called in SupportAspect, the factory's message for that id is
	 * passed on in place of the id, and because that method returns its argument the caller gets
	 * the message text.
	 */
	@Around(value = "(call(* *.formatString(String)) && within(au.com.cytania.framework.support..*) && args(id))", argNames = "id,aroundClosure")
	public String aroundFormatString(String id, ProceedingJoinPoint aroundClosure){
		try {
			// The message factory must already be set; the lookup reads it through the static
			// accessor.
			String message = getMessageFactory(this).getMessage(id);		
			return proceedWithMessage(message, aroundClosure);
		} catch (Throwable e) {
			// Lets any throwable from the lookup or proceed leave unchanged, checked or not,
			// without wrapping.
			throw rethrow(e);
		}
	}
	
	static String proceedWithMessage(String updatedMessage, ProceedingJoinPoint closure) throws Throwable {
		Object[] args = {updatedMessage};
		return (String) closure.proceed(args);
	}

	/**
	 * Throws NoAspectBoundException with the recorded cause when the instance could not be
	 * created.
	 */
	public static MessagesAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException("au_com_cytania_framework_support_aspects_MessagesAspect",
					initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	private static void postClinit() {
		perSingletonInstance = new MessagesAspect();
	}

	public static MessageFactory getMessageFactory(MessagesAspect aspect) {
		return aspect.messageFactory;
	}

	public static void setMessageFactory(MessagesAspect aspect, MessageFactory messageFactory) {
		aspect.messageFactory = messageFactory;
	}

	// rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
