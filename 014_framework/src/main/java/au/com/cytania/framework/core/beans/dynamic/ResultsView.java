/*
 * Contract shared by the result-row beans: the outcome as a primitive int.
 */
package au.com.cytania.framework.core.beans.dynamic;

public interface ResultsView {

  public int getTestResult();

}
