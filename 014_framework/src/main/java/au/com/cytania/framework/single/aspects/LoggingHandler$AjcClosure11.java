/*
 * An AroundClosure whose run passes the two LoggingHandler instances held in state, plus the
 * String message code in args[0], to formatBody1.
 */
package au.com.cytania.framework.single.aspects;

import org.aspectj.runtime.internal.AroundClosure;

public class LoggingHandler$AjcClosure11 extends AroundClosure {

    public LoggingHandler$AjcClosure11(Object[] args) {

        super(args);

    }



    public Object run(Object[] args) {

        Object[] state = this.state;

        return LoggingHandler.formatBody1((LoggingHandler) state[0], (LoggingHandler) state[1], (String) args[0]);

    }

}
