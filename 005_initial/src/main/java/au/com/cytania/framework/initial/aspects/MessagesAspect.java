/*
 * Around advice on calls to formatString made from code in the initial package swaps the message
 * id argument for the text that MessageFactory resolves for it. The call then proceeds with that
 * text, so the formatter receives a message rather than a key. The factory is injected by setter
 * and must be set before any advised call runs.
 */
package au.com.cytania.framework.initial.aspects;

import au.com.cytania.framework.core.util.MessageFactory;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
@SuppressWarnings("unused")
public class MessagesAspect
{
    private MessageFactory messageFactory;

    @Pointcut(value = "(call(* formatString(java.lang.String)) && args(id) && within(au.com.cytania.framework.initial..*))")
    public void getMessage(String id)
    {
        // pointcut body, should be empty
    }

    @Pointcut(value = "(call(* formatString(java.lang.String, java.lang.Object[])) && args(id, args) && within(au.com.cytania.framework.initial..*))")
    public void getMessageWithArgs(String id, Object[] args)
    {
        // pointcut body, should be empty
    }

    @Around(value = "getMessage(id)")
    public String aroundGetMessage(String id, ProceedingJoinPoint jp)
    {
        try {
            // The resolved message replaces the id as the only argument, and the original call's
            // result is cast back to String.
            return (String) jp.proceed(new Object[]{messageFactory.getMessage(id)} );
        } catch (Throwable throwable) {
            throw MessagesAspect.<RuntimeException>rethrow(throwable);
        }
    }

    @Around(value = "getMessageWithArgs(id, args)")
    public String aroundGetMessageWithArgs(String id, Object args[], ProceedingJoinPoint jp)
    {
        try {
            // The args array goes both to the factory lookup and, unchanged, as the second
            // argument of the original call.
            return (String) jp.proceed(new Object[]{messageFactory.getMessage(id, args), args});
        } catch (Throwable throwable) {
            throw MessagesAspect.<RuntimeException>rethrow(throwable);
        }
    }

    public void setMessageFactory(MessageFactory messageFactory)
    {
        this.messageFactory = messageFactory;
    }

    // Rethrows the original throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
