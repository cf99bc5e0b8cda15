/*
 * Logs the outcomes of command-line operations through AspectJ advice. The around advice wraps
 * each Process.waitFor call made from an AntCommand and logs the exit value. After-throwing advice
 * logs failed execute calls and cancelled input-file choices. In every case the result or
 * exception reaches the caller unchanged.
 */
package au.com.cytania.framework.cli.aspects;

import au.com.cytania.framework.cli.cmd.AntCommand;
import au.com.cytania.framework.cli.exceptions.RequestCancelledException;
import au.com.cytania.framework.core.aspects.FormatAspect;
import au.com.cytania.framework.core.util.CommonUtils;

import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * CommandAspect.
 */
@Aspect
public class CommandAspect extends FormatAspect {

  private Logger logger = Logger.getLogger(CommandAspect.class);

  /**
   * this(cmd) limits matching to waitFor calls made by an AntCommand instance; calls from other
   * classes are not advised.
   */
  @Around(value = "(call(int Process.waitFor()) && (this(cmd) && target(process)))", argNames = "cmd,process")
  public int aroundWaitFor(ProceedingJoinPoint joinPoint, AntCommand cmd, Process process) throws Throwable {
    // Proceeds with the same bound objects, so the real waitFor runs and its result is only
    // observed.
    int exitValue = (Integer) joinPoint.proceed(new Object[] {cmd, process});
    // Only exit value 0 counts as success; any other value, such as 1, is logged as an error.
    if (exitValue == 0) {
      logger.info("Completed, return=".concat(String.valueOf(exitValue)));
    } else {
      logger.error(errorResult(exitValue));
    }
    return exitValue;
  }

  private String errorResult(int exitValue) {
    Object[] args = {exitValue};
    // The call sits inside the cli package, so MessagesAspect's advice replaces the id with its
    // message text before formatting.
    return formatString("CMD0004E", args);
  }

  /**
   * After-throwing advice only logs. The exception still propagates to the caller of execute.
   * Only execute calls made in the command-line classes are advised.
   */
  @AfterThrowing(pointcut = "call(* *.execute(..)) && within(au.com.cytania.framework.cli..*)", throwing = "ex", argNames = "ex")
  public void logExecuteFailure(Exception ex) {
    logger.error(CommonUtils.stackTraceToString(ex));
  }

  /**
   * Only RequestCancelledException matches; other exceptions from chooseInputFiles are not logged
   * here and still propagate.
   */
  @AfterThrowing(pointcut = "call(* *.chooseInputFiles(..))", throwing = "rce", argNames = "rce")
  public void warnChooseInputFilesCancelled(RequestCancelledException rce) {
    logger.warn(formatString("CMD0002W"));
  }

}
