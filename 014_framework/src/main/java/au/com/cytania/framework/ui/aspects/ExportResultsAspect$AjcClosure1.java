/*
 * An AspectJ around-closure whose run passes its two saved state entries, cast to
 * ExportResultsAspect, and its first argument as a String to
 * ExportResultsAspect.formatString_aroundBody0, returning that result.
 */
package au.com.cytania.framework.ui.aspects;

import org.aspectj.runtime.internal.AroundClosure;

// Internal compiler implementation class
public class ExportResultsAspect$AjcClosure1 extends AroundClosure {
  public ExportResultsAspect$AjcClosure1(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args){
    return ExportResultsAspect.formatString_aroundBody0(
      (ExportResultsAspect)this.state[0], 
      (ExportResultsAspect)this.state[1], 
      (String)args[0]
    ); 
  }
}
