/*
 * Guards the administration menu. Every call to getAdministrationMenu() goes through around advice
 * that lets the call proceed only when frameworkUserService reports an administrator. Otherwise it
 * throws NotAuthorisedException instead of returning a menu.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.exceptions.NotAuthorisedException;
import au.com.cytania.framework.core.services.FrameworkUserService;

import javax.swing.JMenu;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SecurityAspect {
	
	private FrameworkUserService frameworkUserService;

	@Pointcut(value = "call(javax.swing.JMenu getAdministrationMenu())")
    public void checkAdministration() {}
	
	@Around(value = "checkAdministration()")
	public JMenu aroundCheckAdministration(ProceedingJoinPoint proceedingJoinPoint) throws NotAuthorisedException {
		// Any Throwable, whether the NotAuthorisedException or one from the menu call, is rethrown
		// unchanged rather than wrapped.
		try {
			if(frameworkUserService.isAdministrator()) return (JMenu) proceedingJoinPoint.proceed();
			
			else
				throw new NotAuthorisedException();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void setFrameworkUserService(FrameworkUserService frameworkUserService) {
		this.frameworkUserService = frameworkUserService;
	}

	// Passes any throwable on unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
