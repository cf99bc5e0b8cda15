/*
 * An abstract base aspect whose two formatString overloads return the given string unchanged,
 * ignoring any arguments; subclasses may override them.
 */
package au.com.cytania.framework.core.aspects;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public abstract class FormatAspect {
  protected String formatString(final String string) {
    return string;
  }
  
  protected String formatString(final String string, final Object[] arguments) {
    return string;
  }
}
