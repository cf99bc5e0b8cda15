package au.com.cytania.framework.cli.aspects;

import au.com.cytania.framework.core.util.MessageFactory;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * MessagesAspect.
 */
@Aspect
public class MessagesAspect {

  private MessageFactory messageFactory;

  /**
   * Format message.
   *
   * @param id message id, replaced by its message text
   * @return String
   */
  @Around(value = "(call(* *.formatString(String)) && args(id) && within(au.com.cytania.framework.cli..*))", argNames = "id")
  public String aroundFormat(ProceedingJoinPoint joinPoint, String id) throws Throwable {
    // Replaces the message id with its text before formatString runs, so formatString never sees
    // the id itself.
    return (String) joinPoint.proceed(new Object[] {messageFactory.getMessage(id)});
  }

  /**
   * Format message with arguments.
   *
   * @param id message id, replaced by its message text
   * @param args message arguments
   * @return String
   */
  @Around(value = "(call(* *.formatString(String, Object[])) && args(id, args) && within(au.com.cytania.framework.cli..*))", argNames = "id,args")
  public String aroundFormatWithArgs(ProceedingJoinPoint joinPoint, String id, Object[] args) throws Throwable {
    // Replaces the id with the text already formatted with args, and still passes args on as the
    // second argument.
    return (String) joinPoint.proceed(new Object[] {messageFactory.getMessage(id, args), args});
  }

  /**
   * Setter for messageFactory.
   *
   * @param messageFactory message factory
   */
  public void setMessageFactory(MessageFactory messageFactory) {
    this.messageFactory = messageFactory;
  }

}
