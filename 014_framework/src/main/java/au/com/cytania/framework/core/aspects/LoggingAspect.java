/*
 * Logs at warn level the message of any DuplicateArtifactException or DataTransferException thrown
 * out of a matched method call, and leaves the exception to propagate to the caller. One shared
 * instance is created when the class initialises.
 */
package au.com.cytania.framework.core.aspects;

import au.com.cytania.framework.core.exceptions.DataTransferException;
import au.com.cytania.framework.core.exceptions.DuplicateArtifactException;

import org.apache.log4j.Logger;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;

@Aspect
@SuppressWarnings("all")
public class LoggingAspect {
  private Logger logger = Logger.getLogger(LoggingAspect.class);
  
  /**
   * The pointcut matches every call, but binding the throwing parameter to
   * DuplicateArtifactException limits this advice to that type and its subclasses; other
   * exceptions pass without being logged.
   */
  @AfterThrowing(pointcut = "call(* *.*(..))", throwing = "dae", argNames = "dae")
  public void afterThrowingDuplicateArtifact(final DuplicateArtifactException dae) {
    this.logger.warn(dae.getMessage());
  }
  
  /**
   * Filtered in the same way by the parameter type, here DataTransferException and its subclasses.
   */
  @AfterThrowing(pointcut = "call(* *.*(..))", throwing = "dte", argNames = "dte")
  public void afterThrowingDataTransfer(final DataTransferException dte) {
    this.logger.warn(dte.getMessage());
  }
  
  public LoggingAspect() {
  }
  
  public static LoggingAspect ajc$perSingletonInstance;
  
  /**
   * Returns the shared instance, or throws NoAspectBoundException with the stored cause if
   * creating it failed.
   */
  public static LoggingAspect aspectOf() {
    if(ajc$perSingletonInstance == null) {
      throw new org.aspectj.lang.NoAspectBoundException("au_com_cytania_framework_core_aspects_LoggingAspect",ajc$initFailureCause);
    }
    return ajc$perSingletonInstance;
  }
  
  public static boolean hasAspect() {
    return ajc$perSingletonInstance != null;
  }
  
  private static void ajc$postClinit() {
    ajc$perSingletonInstance = new LoggingAspect();
  }
  
  static {
    // Creation failures are caught and kept in ajc$initFailureCause so that class loading does not
    // fail.
    try {
      ajc$postClinit();
    } catch (java.lang.Throwable e) {
      ajc$initFailureCause = e;
    }
  }
  
  private static java.lang.Throwable ajc$initFailureCause;
}
