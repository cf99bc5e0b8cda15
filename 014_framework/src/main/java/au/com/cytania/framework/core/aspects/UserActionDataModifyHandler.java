/*
 * Runs after any UserDataServiceImpl instance executes saveUserActionData(Object[],
 * TabulatedWorkSheetBean) and clears the inserted and row-modified flags on each TabulatedRowBean
 * it can reach. As @After advice it runs whether the save returns normally or throws. It reaches
 * rows two ways: through the cell at the sheet's object column in each Vector of data, and through
 * the sheet's own tabulated-rows map. One instance of the aspect is created in the static
 * initializer. aspectOf hands that instance out, and throws NoAspectBoundException if creating it
 * failed.
 */
package au.com.cytania.framework.core.aspects;

import au.com.cytania.framework.core.beans.tabulate.TabulatedRowBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;

import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class UserActionDataModifyHandler
{

  //*********************************************************************************************
  //
  // After Aspects
  //
  //*********************************************************************************************

  @After(value = "(execution(void *.saveUserActionData(Object[], au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean)) && (this(au.com.cytania.framework.core.services.data.UserDataServiceImpl) && args(data, tabulatedWorkSheetBean)))",
      argNames = "data,tabulatedWorkSheetBean")
  public void afterSaveUserActionData(Object[] data,
                                      TabulatedWorkSheetBean tabulatedWorkSheetBean)
  {
    // #################################################################################
    //
    // Advice follows
    //
    // #################################################################################

    resetFlags(data, tabulatedWorkSheetBean);
  }

  //*********************************************************************************************
  //
  // Private methods
  //
  //*********************************************************************************************

  // Clear the inserted / modified flags on every row once the data has been saved
  @SuppressWarnings("unchecked")
  private void resetFlags(Object[] data,
                          TabulatedWorkSheetBean tabulatedWorkSheetBean)
  {
    // Assumes data is non-null and that every element is a Vector. A null or non-Vector element
    // stops the loop with an exception, and the rows after it keep their flags.
    for (int row = 0; row < data.length; row++)
    {
      Vector vector = (Vector) data[row];
      // getObjectColumn gives the index in each row Vector where the row bean sits. For example,
      // with object column 4 the bean is the fifth cell of every row.
      TabulatedRowBean tabulatedRowBean = (TabulatedRowBean) vector.get(tabulatedWorkSheetBean.getObjectColumn());
      tabulatedRowBean.setInserted(false);
      tabulatedRowBean.setRowModified(false);
    }
    // The map is walked as well as the array, so beans held only by the sheet are reset too. A
    // bean present in both places simply has its flags cleared twice.
    Map    tabulatedrowBeansMap = tabulatedWorkSheetBean.getTabulatedRowsMap();
    Set    keySet = tabulatedrowBeansMap.keySet();
    // Each key is cast to Integer when it is assigned to key, so every key in the map must be an
    // Integer.
    for (Integer key : (Set<Integer>) keySet)
    {
      TabulatedRowBean tabulatedRowBean = (TabulatedRowBean)tabulatedrowBeansMap.get(key);
      tabulatedRowBean.setInserted(false);
      tabulatedRowBean.setRowModified(false);
    }
  }

//   Additional declarations

  public static UserActionDataModifyHandler aspectOf()
  {
    // If ajc$postClinit threw during class initialisation, the recorded cause is attached to the
    // NoAspectBoundException.
    if(ajc$perSingletonInstance == null)
      throw new NoAspectBoundException("au_com_cytania_framework_core_aspects_UserActionDataModifyHandler",ajc$initFailureCause);
    return ajc$perSingletonInstance;
  }
  
  public static boolean hasAspect()
  {
    // True only when the static initializer finished creating the instance.
    if(ajc$perSingletonInstance != null)
      return true;
    return false;
  }

  private static void ajc$postClinit()
  {
    ajc$perSingletonInstance = new UserActionDataModifyHandler();
  }
  
  private static Throwable ajc$initFailureCause;
  public static UserActionDataModifyHandler ajc$perSingletonInstance;
  /**
   * Any Throwable from creating the instance is caught and stored in ajc$initFailureCause instead
   * of failing class loading, so the failure only shows up later through aspectOf.
   */
  static
  {
      try
      {
          ajc$postClinit();
      }
      catch(Throwable throwable)
      {
          ajc$initFailureCause = throwable;
      }
  }
}
