/*
 * An AspectJ aspect that intercepts formatString calls made from code in the core and util
 * packages. It swaps the message id argument for text from the injected MessageFactory, then lets
 * the call continue with that text, plus the unchanged args in the two-argument form. A static
 * initializer creates one shared instance, which aspectOf returns. setMessageFactory must be
 * called on that instance before any advised call runs.
 */
package au.com.cytania.framework.core.aspects;

import au.com.cytania.framework.core.util.MessageFactory;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * This aspect acquires messages from the MessageFactory
 */
@Aspect
public class MessagesAspect {
	
	/**
	 * Null until setMessageFactory runs; while null, each advised call fails with a
	 * NullPointerException that rethrow passes through unchanged.
	 */
	private MessageFactory messageFactory;
	
	/**
	 * Pointcut for single message id.
	 * @param id
	 */
	@Pointcut(value="(call(* formatString(java.lang.String)) && args(id) && (within(au.com.cytania.framework.core..*) || within(au.com.cytania.framework.util..*)))", 
        argNames="id")
	public void getMessage(String id){}
    
	/**
	 * Pointcut for message id plus arguments, given as an array or as varargs (BaseDao).
	 * @param id
	 * @param args
	 */
	@Pointcut(value="(call(* formatString(java.lang.String, *)) && args(id, args) && (within(au.com.cytania.framework.core..*) || within(au.com.cytania.framework.util..*)))", 
        argNames="id,args")
	public void getMessageWithArgs(String id, Object[] args){}

	/**
	 * Around getMessage(id).
	 * @param messageId
	 * @return the formatted message
	 */
	@Around(value="getMessage(messageId)", 
        argNames="messageId,ajc$aroundClosure")
	public String aroundGetMessage(String messageId, ProceedingJoinPoint ajc$aroundClosure) {
		try {
            String message = this.messageFactory.getMessage(messageId);
            // The call proceeds with the looked-up text in place of the id, and formatString's own
            // return value becomes the result.
            return proceedGetMessage(message, ajc$aroundClosure);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
	}

	/**
	 * Around getMessageWithArgs(id, args).
	 * @param messageId
	 * @param args
	 * @return the formatted message
	 */
	@Around(value="getMessageWithArgs(messageId, args)", 
        argNames="messageId,args,ajc$aroundClosure")
	public String aroundGetMessageWithArgs(String messageId, Object[] args, ProceedingJoinPoint ajc$aroundClosure) {
		try {
            String message = this.messageFactory.getMessage(messageId, args);
            // The same args go both to the factory lookup and to the proceeding call.
            return proceedGetMessageWithArgs(message, args, ajc$aroundClosure);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
	}
	
	/**
	 * Sets the messageFactory instance used to acquire messages.
	 * @param messageFactory
	 */
	public void setMessageFactory(final MessageFactory messageFactory) {
		this.messageFactory = messageFactory;
	}

	private static Throwable initFailureCause;

	public static MessagesAspect ajc$perSingletonInstance;

	public static MessagesAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			// Carries the static initializer's failure, if any, so the exception shows why no
			// instance exists.
			throw new NoAspectBoundException("au_com_cytania_framework_core_aspects_MessagesAspect", initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static void initSingleton() {
		ajc$perSingletonInstance = new MessagesAspect();
	}
	
	public static String proceedGetMessage(final String message, final ProceedingJoinPoint ajc$aroundClosure) throws Throwable {
        // The array matches the single bound argument, replacing id.
        return (String)ajc$aroundClosure.proceed(new Object[] { message });
	}
	
    public static String proceedGetMessageWithArgs(final String message, final Object[] args, final ProceedingJoinPoint ajc$aroundClosure) throws Throwable {
        return (String)ajc$aroundClosure.proceed(new Object[] { message, args });
    }

    private static<T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The generic cast has no runtime effect, so t is thrown as itself, checked or not; the
        // RuntimeException return type only lets callers write throw rethrow(...), and nothing is
        // ever returned.
        throw (T) t;
    }

	static {
		try {
			initSingleton();
		} catch (Throwable e) {
			// Saving the cause keeps class loading from failing; aspectOf reports it later.
			initFailureCause = e;
		}
	}
}
