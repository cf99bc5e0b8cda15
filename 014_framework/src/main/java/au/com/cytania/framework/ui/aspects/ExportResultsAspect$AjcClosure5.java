/*
 * An AspectJ around-closure whose run passes its two saved state entries, cast to
 * ExportResultsAspect, and its first two arguments, cast to String and Object[], to
 * ExportResultsAspect.formatString_aroundBody4, returning that result.
 */
package au.com.cytania.framework.ui.aspects;

import org.aspectj.runtime.internal.AroundClosure;

// Internal compiler implementation class
public class ExportResultsAspect$AjcClosure5 extends AroundClosure {
  public ExportResultsAspect$AjcClosure5(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args){
    return ExportResultsAspect.formatString_aroundBody4(
      (ExportResultsAspect)this.state[0], 
      (ExportResultsAspect)this.state[1], 
      (String)args[0], 
      (Object[])args[1]
    ); 
  }
}
