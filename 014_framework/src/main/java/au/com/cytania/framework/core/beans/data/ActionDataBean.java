/*
 * A column data value that also links to the row it belongs to. It holds both the row's integer
 * reference and, optionally, the RowIdentifierBean object.
 */
package au.com.cytania.framework.core.beans.data;

// ************************************************************************
//
// ActionDataBean
// --------------
// This is a full implementation of ColumnDataBean and thus represents data
// associated with an action.
//
// ************************************************************************

@SuppressWarnings("ALL")
public class ActionDataBean extends ColumnDataBean
{

  // *****************************************************************************************
  // *****************                   Attributes      **********************************
  // *****************************************************************************************

  private static final long serialVersionUID = 8285015956725955377L;

  /**
   * The integer key of the owning row. The two setters are independent, so this and
   * rowIdentifierBean can disagree unless both are set together.
   */
  private Integer rowIdentifierRef;
  private RowIdentifierBean rowIdentifierBean;

  // ************************************************************************
  //
  // Bean Properties
  //
  // ************************************************************************

  public Integer getRowIdentifierRef()
  {
    return rowIdentifierRef;
  }

  public void setRowIdentifierRef(Integer rowIdentifierRef)
  {
    this.rowIdentifierRef = rowIdentifierRef;
  }

  public RowIdentifierBean getRowIdentifierBean()
  {
    return rowIdentifierBean;
  }

  public void setRowIdentifierBean(RowIdentifierBean rowIdentifierBean)
  {
    // RowIdentifierBean.addActionData calls this to point the bean back at its row before adding
    // it to that row's set.
    this.rowIdentifierBean = rowIdentifierBean;
  }

  // ********************************************************************************
  // *****************            toString()                 ************************
  // ********************************************************************************

  @Override
  public String toString()
  {
    // Prints the row reference rather than the row bean. ColumnDataBean's text follows straight
    // after, with no separator.
    StringBuilder sb = new StringBuilder("ActionDataBean");
    sb.append(", rowIdentifierRef=").append(rowIdentifierRef);
    sb.append(super.toString());
    return sb.toString();
  }

}
