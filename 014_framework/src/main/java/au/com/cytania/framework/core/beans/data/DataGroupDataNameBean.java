/*
 * Places one data name within a script's data at a given position. Each side is held both as an
 * integer reference and as the bean object. ScriptDataBean.addDataGroupDataName fills in the
 * script side and adds this bean to the script's set. ScriptDataBean.getDataGroupDataNamesMap then
 * keys these beans by their data name text.
 */
package au.com.cytania.framework.core.beans.data;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;

// ********************************************************************************
//
// DataGroupDataNameBean
//
// ********************************************************************************

@SuppressWarnings("ALL")
public class DataGroupDataNameBean extends IdentifierBean
{
  // *****************************************************************************************
  // *****************                   Attributes      **********************************
  // *****************************************************************************************

  private static final long serialVersionUID = 6195375946575770431L;

  /**
   * The position of this name; a boxed Integer that is null until set.
   */
  private Integer sequence;
  private Integer dataNameRef;
  private Integer scriptDataRef;
  /**
   * getDataGroupDataNamesMap reads getDataNameBean().getDataName(). This object must therefore be
   * set on every bean in a script's set before that map is built, or the map call throws
   * NullPointerException.
   */
  private DataNameBean dataNameBean;
  /**
   * Back-reference set by ScriptDataBean.addDataGroupDataName. The setter performs no check, so it
   * can also be left null or changed by hand.
   */
  private ScriptDataBean scriptDataBean;

  // ********************************************************************************
  //
  // Bean Properties
  //
  // ********************************************************************************

  public Integer getSequence()
  {
    return sequence;
  }

  public void setSequence(Integer sequence)
  {
    this.sequence = sequence;
  }

  public Integer getDataNameRef()
  {
    return dataNameRef;
  }

  public void setDataNameRef(Integer dataNameRef)
  {
    this.dataNameRef = dataNameRef;
  }

  public Integer getScriptDataRef()
  {
    return scriptDataRef;
  }

  public void setScriptDataRef(Integer scriptDataRef)
  {
    this.scriptDataRef = scriptDataRef;
  }

  public DataNameBean getDataNameBean()
  {
    return dataNameBean;
  }

  public void setDataNameBean(DataNameBean dataNameBean)
  {
    this.dataNameBean = dataNameBean;
  }

  public ScriptDataBean getScriptDataBean()
  {
    return scriptDataBean;
  }

  public void setScriptDataBean(ScriptDataBean scriptDataBean)
  {
    this.scriptDataBean = scriptDataBean;
  }

  // ********************************************************************************
  //
  // Helper methods
  //
  // ********************************************************************************

  @Override
  public String toString()
  {
    // Starts with IdentifierBean's text, then prints the three references. The related bean
    // objects are not printed.
    StringBuilder sb = new StringBuilder("DataGroupDataNameBean");
    sb.append(super.toString());
    sb.append(", sequence").append(sequence);
    sb.append(", dataNameRef").append(dataNameRef);
    sb.append(", scriptDataRef").append(scriptDataRef);
    return sb.toString();
  }
}
