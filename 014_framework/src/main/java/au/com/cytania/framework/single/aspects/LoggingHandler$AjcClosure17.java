/*
 * An AroundClosure whose run hands state[0], state[1] and the String message code in args[0] to
 * formatBody4, returning its formatted text.
 */
package au.com.cytania.framework.single.aspects;

import org.aspectj.runtime.internal.AroundClosure;

public class LoggingHandler$AjcClosure17 extends AroundClosure {

    public LoggingHandler$AjcClosure17(Object[] args) {

        super(args);

    }



    public Object run(Object[] args) {

        Object[] state = this.state;

        return LoggingHandler.formatBody4((LoggingHandler) state[0], (LoggingHandler) state[1], (String) args[0]);

    }

}
