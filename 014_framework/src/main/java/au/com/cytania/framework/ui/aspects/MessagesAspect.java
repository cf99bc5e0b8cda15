/*
 * Intercepts formatString calls made from the ui packages. Before the real method runs, it
 * replaces the incoming message id with the text the message factory resolves for it.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.util.MessageFactory;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Convert Message Ids into real Messages
 */

@Aspect
public class MessagesAspect {

    private MessageFactory messageFactory;

    public MessagesAspect() {
        super();
    }
    
    /**
     * The empty bodies only name pointcuts. The first binds the id, and the second binds the id
     * and the argument array.
     */
    @Pointcut(value="(call(* formatString(java.lang.String)) && args(id) && within(au.com.cytania.framework.ui..*))", argNames="id")
    public void getMessage(String id) {}

    @Pointcut(value="(call(* formatString(java.lang.String, java.lang.Object[])) && args(id, args) && within(au.com.cytania.framework.ui..*))", argNames="id,args")
    public void getMessageWithArgs(String id, Object[] args) {}

    @Around(value="getMessage(messageId)", argNames="messageId")
    public String aroundGetMessage(ProceedingJoinPoint proceedingJoinPoint, String messageId) throws Throwable {
        // The resolved text, not the id, becomes the first argument of the original call, and its
        // result is returned unchanged.
        String tempId = messageFactory.getMessage(messageId);
        return (String) proceedingJoinPoint.proceed(new Object[] {tempId});
    }

    @Around(value="getMessageWithArgs(messageId, args)", argNames="messageId,args")
    public String aroundGetMessageWithArgs(ProceedingJoinPoint proceedingJoinPoint, String messageId, Object[] args) throws Throwable {
        // The same args array goes both to the factory and on to formatString, so the original
        // call still receives its arguments.
        String tempId = messageFactory.getMessage(messageId, args);
        return (String) proceedingJoinPoint.proceed(new Object[] {tempId, args});
    }

    public void setMessageFactory(MessageFactory messageFactory) {
        this.messageFactory = messageFactory;
    }
}
