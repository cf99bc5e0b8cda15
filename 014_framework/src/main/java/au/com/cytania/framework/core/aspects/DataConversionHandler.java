/*
 * Converts data values as they pass through bean getters and setters. Before test suite components
 * are retrieved, the conversion service is initialised. Before a suite runs, the service's DAO is
 * given the run service's session. A UserActionDataBean value is converted on set only when it
 * matches ENCODE_PATTERN, while a UserDataRunBean value is always converted on get. Each of these
 * beans is remembered in a field and handed to the service just before it calls encrypt or
 * decrypt. ResultsDataBean values whose name is in the encrypted set are stored as the literal
 * "encrypted".
 */
package au.com.cytania.framework.core.aspects;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.dynamic.UserDataRunBean;
import au.com.cytania.framework.core.beans.result.ResultsDataBean;
import au.com.cytania.framework.core.constants.ConversionConstants;
import au.com.cytania.framework.core.services.aspectj.ConversionService;
import au.com.cytania.framework.core.services.run.RunService;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;

@Aspect
@SuppressWarnings("all")
public class DataConversionHandler {
  /**
   * Injected through setConversionService and dereferenced by every advice except beforeDecrypt
   * and beforeEncrypt, so it must be set before any of those advised calls run.
   */
  private ConversionService conversionService;
  
  /**
   * The last UserActionDataBean seen by aroundSetDataValueUserAction; beforeEncrypt hands it to
   * the service.
   */
  private UserActionDataBean userActionDataBean;
  
  /**
   * The last UserDataRunBean seen by aroundGetDataValue; beforeDecrypt hands it to the service.
   */
  private UserDataRunBean userDataRunBean;
  
  @Before(value = "call(* au.com.cytania.framework.core.threads.run.DataSwingWorker.retrieveTestSuiteComponents())", argNames = "")
  public void beforeRetrieveTestSuiteComponents() {
    this.conversionService.initialise();
  }
  
  /**
   * Records the bean before converting, so an encrypt call made from the service during convert
   * can pick it up. Only values that match ENCODE_PATTERN in full, not just partly, are replaced
   * by convert's result; other values pass through as given. A null dataValue throws from matcher.
   */
  @Around(value = "(call(* *.setDataValue(String)) && (target(userActionDataBean) && args(dataValue)))", argNames = "userActionDataBean,dataValue,ajc$aroundClosure")
  public void aroundSetDataValueUserAction(final UserActionDataBean userActionDataBean, final String dataValue, final ProceedingJoinPoint ajc$aroundClosure) {
    try {
      this.userActionDataBean = userActionDataBean;
      if (ConversionConstants.ENCODE_PATTERN.matcher(dataValue).matches()) {
        DataConversionHandler.proceedSetDataValueUserAction(userActionDataBean, this.conversionService.convert(dataValue), ajc$aroundClosure);
      } else {
        DataConversionHandler.proceedSetDataValueUserAction(userActionDataBean, dataValue, ajc$aroundClosure);
      }
    } catch (Throwable e) {
      // Rethrows any Throwable from proceed unwrapped, including checked ones, even though this
      // method declares none.
      throw DataConversionHandler.sneakyThrow(e);
    }
  }
  
  /**
   * Continues the intercepted setDataValue with the original target and the possibly converted
   * value; voidValue discards the void result.
   */
  public static void proceedSetDataValueUserAction(final UserActionDataBean userActionDataBean, final String dataValue, final ProceedingJoinPoint ajc$aroundClosure) throws Throwable {
    Conversions.voidValue(ajc$aroundClosure.proceed(new java.lang.Object[]{userActionDataBean, dataValue}));
  }
  
  @Before(value = "(call(* *.runTestSuite(..)) && target(runService))", argNames = "runService")
  public void beforeRunTestSuite(final RunService runService) {
    // Gives the DAO the run's session before the suite runs, so conversions during that run use
    // it.
    this.conversionService.getUserActionDataDao().setSession(runService.getSession());
  }
  
  @Around(value = "(call(* *.getDataValue()) && target(userDataRunBean))", argNames = "userDataRunBean,ajc$aroundClosure")
  public String aroundGetDataValue(final UserDataRunBean userDataRunBean, final ProceedingJoinPoint ajc$aroundClosure) {
    try {
      this.userDataRunBean = userDataRunBean;
      return this.conversionService.convert(DataConversionHandler.proceedGetDataValue(userDataRunBean, ajc$aroundClosure));
    } catch (Throwable e) {
      throw DataConversionHandler.sneakyThrow(e);
    }
  }
  
  public static String proceedGetDataValue(final UserDataRunBean userDataRunBean, final ProceedingJoinPoint ajc$aroundClosure) throws Throwable {
    return ((String) ajc$aroundClosure.proceed(new java.lang.Object[]{userDataRunBean}));
  }
  
  /**
   * Fires only for decrypt calls made from within a ConversionService. It passes the bean recorded
   * by aroundGetDataValue, which is still null if no getDataValue has been advised yet.
   */
  @Before(value = "(call(* *.decrypt(String)) && this(conversionService))", argNames = "conversionService")
  public void beforeDecrypt(final ConversionService conversionService) {
    conversionService.setUserDataRunBean(this.userDataRunBean);
  }
  
  /**
   * Same pattern for encrypt, using the bean recorded by aroundSetDataValueUserAction.
   */
  @Before(value = "(call(* *.encrypt(String)) && this(conversionService))", argNames = "conversionService")
  public void beforeEncrypt(final ConversionService conversionService) {
    conversionService.setUserActionDataBean(this.userActionDataBean);
  }
  
  @Around(value = "(call(* *.setDataValue(String)) && (target(resultsDataBean) && args(dataValue)))", argNames = "resultsDataBean,dataValue,ajc$aroundClosure")
  public void aroundSetDataValueResults(final ResultsDataBean resultsDataBean, final String dataValue, final ProceedingJoinPoint ajc$aroundClosure) {
    try {
      if (this.conversionService.getEncryptedSet().contains(resultsDataBean.getDataName())) {
        DataConversionHandler.proceedSetDataValueResults(resultsDataBean, "encrypted", ajc$aroundClosure);
      } else {
        DataConversionHandler.proceedSetDataValueResults(resultsDataBean, dataValue, ajc$aroundClosure);
      }
    } catch (Throwable e) {
      throw DataConversionHandler.sneakyThrow(e);
    }
  }
  
  public static void proceedSetDataValueResults(final ResultsDataBean resultsDataBean, final String dataValue, final ProceedingJoinPoint ajc$aroundClosure) throws Throwable {
    Conversions.voidValue(ajc$aroundClosure.proceed(new java.lang.Object[]{resultsDataBean, dataValue}));
  }
  
  public void setConversionService(final ConversionService conversionService) {
    this.conversionService = conversionService;
  }
  
  /**
   * The single shared instance, created during class initialisation; all advice state lives on it.
   */
  public static DataConversionHandler ajc$perSingletonInstance;
  
  /**
   * Returns the shared instance, or throws NoAspectBoundException carrying the recorded cause if
   * creating it failed.
   */
  public static DataConversionHandler aspectOf() {
    if(ajc$perSingletonInstance == null) {
      throw new org.aspectj.lang.NoAspectBoundException("au_com_cytania_framework_core_aspects_DataConversionHandler",ajc$initFailureCause);
    }
    return ajc$perSingletonInstance;
  }
  
  public static boolean hasAspect() {
    return ajc$perSingletonInstance != null;
  }
  
  private static void ajc$postClinit() {
    ajc$perSingletonInstance = new DataConversionHandler();
  }
  
  // Rethrows whatever the proceeded join point threw without wrapping it.
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  static {
    // A failure to create the instance is caught and stored, so class loading still succeeds and
    // aspectOf can report why.
    try {
      ajc$postClinit();
    } catch (java.lang.Throwable e) {
      ajc$initFailureCause = e;
    }
  }
  
  private static java.lang.Throwable ajc$initFailureCause;
}
