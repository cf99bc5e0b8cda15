/*
 * Holds one script's data group, its user, its data-name entries and its rows, together with a
 * running nextAvailable counter. addRowIdentifier and addDataGroupDataName set each child's
 * back-reference to this bean before storing it. Both need their set supplied first through the
 * setters. getDataGroupDataNamesMap turns the name entries into a lookup by data name.
 * clearAllRows empties the rows and restarts the counter.
 */
package au.com.cytania.framework.core.beans.data;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// ************************************************************************
//
//  ScriptDataBean
//
// ************************************************************************
//
//  ~~~~~~~~~~~~~~~~~~~~~~~~~
//  Relationships with other beans
//  ~~~~~~~~~~~~~~~~~~~~~~~~~
//  DataGroupBean - DataGroupRef in this bean
//

@SuppressWarnings("ALL")
public class ScriptDataBean extends IdentifierBean
{
  // *****************************************************************************************
  // *****************                   Attributes      **********************************
  // *****************************************************************************************

  private static final long serialVersionUID = 5896811024857955865L;

  /**
   * Starts at 0. It changes only through setNextAvailable, incrementNextAvailable and
   * clearAllRows, which puts it back to 0.
   */
  private Integer nextAvailable = 0;
  private Integer dataGroupRef;
  private Integer userRef;

  private DataGroupBean dataGroupBean;
  private FrameworkUserBean frameworkUserBean;
  /**
   * A single entry kept apart from dataGroupDataNamesSet. addDataGroupDataName does not set it.
   */
  private DataGroupDataNameBean dataGroupDataNamesBean;
  /**
   * Must be set before addDataGroupDataName or getDataGroupDataNamesMap is called. Both use it
   * directly, and a null set throws NullPointerException.
   */
  private Set<DataGroupDataNameBean> dataGroupDataNamesSet;

  private RowIdentifierBean rowIdentifierBean;
  /**
   * Must be set before addRowIdentifier or clearAllRows, since both call methods on it directly.
   */
  private Set<RowIdentifierBean> rowIdentifierSet;

  // ********************************************************************************
  // *****************            Bean Properties            ************************
  // ********************************************************************************

  public Integer getNextAvailable()
  {
    return nextAvailable;
  }

  public void setNextAvailable(Integer nextAvailable)
  {
    this.nextAvailable = nextAvailable;
  }

  public void incrementNextAvailable(Integer increment)
  {
    // Unboxes both values and stores the sum, so a counter of 3 with an increment of 2 becomes 5.
    // A negative increment lowers the counter. A null increment, or a null counter after
    // setNextAvailable(null), throws NullPointerException.
    this.nextAvailable += increment;
  }

  public Integer getDataGroupRef()
  {
    return dataGroupRef;
  }

  public void setDataGroupRef(Integer dataGroupRef)
  {
    this.dataGroupRef = dataGroupRef;
  }

  public Integer getUserRef()
  {
    return userRef;
  }

  public void setUserRef(Integer userRef)
  {
    this.userRef = userRef;
  }

  public DataGroupBean getDataGroupBean()
  {
    return dataGroupBean;
  }

  public void setDataGroupBean(DataGroupBean dataGroupBean)
  {
    this.dataGroupBean = dataGroupBean;
  }

  public FrameworkUserBean getFrameworkUserBean()
  {
    return frameworkUserBean;
  }

  public void setFrameworkUserBean(FrameworkUserBean frameworkUserBean)
  {
    this.frameworkUserBean = frameworkUserBean;
  }

  public DataGroupDataNameBean getDataGroupDataNamesBean()
  {
    return dataGroupDataNamesBean;
  }

  public void setDataGroupDataNamesBean(DataGroupDataNameBean dataGroupDataNamesBean)
  {
    this.dataGroupDataNamesBean = dataGroupDataNamesBean;
  }

  public Set<DataGroupDataNameBean> getDataGroupDataNamesSet()
  {
    return dataGroupDataNamesSet;
  }

  public void setDataGroupDataNamesSet(Set<DataGroupDataNameBean> dataGroupDataNamesSet)
  {
    this.dataGroupDataNamesSet = dataGroupDataNamesSet;
  }

  public void addDataGroupDataName(DataGroupDataNameBean dataGroupDataNameBean)
  {
    // The back-reference is set before the add. An entry equal to one already in the set leaves
    // the set unchanged but still points at this script.
    dataGroupDataNameBean.setScriptDataBean(this);
    this.dataGroupDataNamesSet.add(dataGroupDataNameBean);
  }

  // Helper to get a Map of DataGroupDataNameBeans, where the key is the DataName
  public Map<String, DataGroupDataNameBean> getDataGroupDataNamesMap()
  {
    // A new map is built on each call. Changes to the map do not reach the set, and later
    // additions to the set do not appear in a map already returned.
    Map<String, DataGroupDataNameBean> map = new HashMap<>();
    for (DataGroupDataNameBean dataGroupDataNameBean : dataGroupDataNamesSet)
    {
      // If two entries share a data name, the one the set yields later replaces the earlier, so
      // the set's iteration order decides which survives. An entry with no DataNameBean throws
      // NullPointerException and no map is returned.
      map.put(dataGroupDataNameBean.getDataNameBean().getDataName(), dataGroupDataNameBean);
    }
    return map;
  }

  public RowIdentifierBean getRowIdentifierBean()
  {
    return rowIdentifierBean;
  }

  public void setRowIdentifierBean(RowIdentifierBean rowIdentifierBean)
  {
    this.rowIdentifierBean = rowIdentifierBean;
  }

  public Set<RowIdentifierBean> getRowIdentifierSet()
  {
    return rowIdentifierSet;
  }

  public void setRowIdentifierSet(Set<RowIdentifierBean> rowIdentifierSet)
  {
    this.rowIdentifierSet = rowIdentifierSet;
  }

  public void addRowIdentifier(RowIdentifierBean rowIdentifier)
  {
    // The back-reference is set before the add, so a row ignored by the set as a duplicate still
    // points at this script.
    rowIdentifier.setScriptDataBean(this);
    rowIdentifierSet.add(rowIdentifier);
  }

  // ********************************************************************************
  // *****************            Business Logic                 ************************
  // ********************************************************************************

  public void clearAllRows()
  {
    // Clears the set first, so a missing set throws NullPointerException and the counter is not
    // touched.
    rowIdentifierSet.clear();
    // Numbering restarts: a counter at 7 goes back to 0. The single rowIdentifierBean field keeps
    // its value.
    nextAvailable = 0;
  }

  // ********************************************************************************
  // *****************            toString()                 ************************
  // ********************************************************************************

  @Override
  public String toString()
  {
    // Prints only the counter and the two references. The related beans and sets are left out.
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", nextAvailable=").append(nextAvailable);
    sb.append(", dataGroupRef=").append(dataGroupRef);
    sb.append(", userRef=").append(userRef);
    return sb.toString();
  }

}
