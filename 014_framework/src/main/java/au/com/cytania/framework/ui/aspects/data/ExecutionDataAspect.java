/*
 * Empty abstract aspect that only places data aspects beneath FrameworkFormAspect.
 */
package au.com.cytania.framework.ui.aspects.data;

import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public abstract class ExecutionDataAspect extends FrameworkFormAspect {
    
}
