/*
 * An around closure: it takes the caller and target ExecutionControlToolBarHandler from state[0]
 * and state[1] and the String from args[0], and passes them to
 * ExecutionControlToolBarHandler.formatStringBody.
 */
package au.com.cytania.framework.core.aspects;

import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class ExecutionControlToolBarHandler$AjcClosure1 extends AroundClosure {
  public ExecutionControlToolBarHandler$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    ExecutionControlToolBarHandler caller = (ExecutionControlToolBarHandler) state[0];
    ExecutionControlToolBarHandler target = (ExecutionControlToolBarHandler) state[1];
    String string = (String) args[0];
    return ExecutionControlToolBarHandler.formatStringBody(caller, target, string);}
}
