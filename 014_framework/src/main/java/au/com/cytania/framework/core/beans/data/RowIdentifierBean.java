/*
 * One numbered row of a script's data, tied to an action name and to the script data that owns it.
 * It also owns a set of ActionDataBean values. addActionData keeps both sides in step by setting
 * each value's back-reference before adding it to the set. ScriptDataBean.addRowIdentifier does
 * the same one level up, so a script holds its rows and each row holds its action data.
 */
package au.com.cytania.framework.core.beans.data;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;

import java.util.Set;

// ********************************************************************************
//
// RowIdentifierBean
//
// ********************************************************************************

@SuppressWarnings("ALL")
public class RowIdentifierBean extends IdentifierBean
{
  // *****************************************************************************************
  // *****************                   Attributes      **********************************
  // *****************************************************************************************

  private static final long serialVersionUID = 4557333050588076854L;

  /**
   * The row number. This class never reads or changes the script's nextAvailable counter.
   */
  private Integer row;
  private Integer actionNameRef;
  private Integer scriptDataRef;
  /**
   * This class never creates the set. setActionDataSet must be called with a non-null set before
   * addActionData, or that call throws NullPointerException after the back-reference has already
   * been set.
   */
  private Set<ActionDataBean> actionDataSet;
  /**
   * A single action data bean kept apart from actionDataSet. addActionData does not set it.
   */
  private ActionDataBean actionDataBean;
  private ActionNameBean actionNameBean;
  private ScriptDataBean scriptDataBean;

  // ********************************************************************************
  //
  // Bean Properties
  //
  // ********************************************************************************

  public Integer getRow()
  {
    return row;
  }

  public void setRow(Integer row)
  {
    this.row = row;
  }

  public Integer getActionNameRef()
  {
    return actionNameRef;
  }

  public void setActionNameRef(Integer actionNameRef)
  {
    this.actionNameRef = actionNameRef;
  }

  public Integer getScriptDataRef()
  {
    return scriptDataRef;
  }

  public void setScriptDataRef(Integer scriptDataRef)
  {
    this.scriptDataRef = scriptDataRef;
  }

  public ScriptDataBean getScriptDataBean()
  {
    return scriptDataBean;
  }

  public void setScriptDataBean(ScriptDataBean scriptDataBean)
  {
    this.scriptDataBean = scriptDataBean;
  }

  public ActionNameBean getActionNameBean()
  {
    return actionNameBean;
  }

  public void setActionNameBean(ActionNameBean actionNameBean)
  {
    this.actionNameBean = actionNameBean;
  }

  public ActionDataBean getActionDataBean()
  {
    return actionDataBean;
  }

  public void setActionDataBean(ActionDataBean actionDataBean)
  {
    this.actionDataBean = actionDataBean;
  }

  public Set<ActionDataBean> getActionDataSet()
  {
    return actionDataSet;
  }

  public void setActionDataSet(Set<ActionDataBean> actionDataSet)
  {
    this.actionDataSet = actionDataSet;
  }

  public void addActionData(ActionDataBean actionData)
  {
    // The back-reference is set first. If the set already holds an equal bean, add leaves the set
    // unchanged but this bean still points at the row.
    actionData.setRowIdentifierBean(this);
    actionDataSet.add(actionData);
  }

  // ********************************************************************************
  //
  // Helper methods
  //
  // ********************************************************************************

  @Override
  public String toString()
  {
    // Prints only the row number and the two references. The action data set and the related beans
    // are left out.
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", row=").append(row);
    sb.append(", actionNameRef=").append(actionNameRef);
    sb.append(", scriptDataRef=").append(scriptDataRef);
    return sb.toString();
  }
}
