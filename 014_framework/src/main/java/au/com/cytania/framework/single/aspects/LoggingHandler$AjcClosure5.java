/*
 * An AroundClosure whose run casts state[0] and state[1] to LoggingHandler and args to a code and
 * Object array, then calls formatWithArgsBody2.
 */
package au.com.cytania.framework.single.aspects;

import org.aspectj.runtime.internal.AroundClosure;

public class LoggingHandler$AjcClosure5 extends AroundClosure {

    public LoggingHandler$AjcClosure5(Object[] args) {

        super(args);

    }



    public Object run(Object[] args) {

        Object[] state = this.state;

        return LoggingHandler.formatWithArgsBody2((LoggingHandler) state[0], (LoggingHandler) state[1], (String) args[0], (Object[]) args[1]);

    }

}
