/*
 * Abstract base for a data value stored in a column. It holds the value as text and in two
 * byte-array forms, along with a type code and a link to its data name, kept both as a reference
 * and as an object. No conversion is done between the text and byte forms; each property is a
 * plain assignment. ActionDataBean is one subclass, adding a link to its row.
 */
package au.com.cytania.framework.core.beans.data;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;

// ********************************************************************************
//
// ColumnDataBean
// ----------
//
// ********************************************************************************

@SuppressWarnings("ALL")
abstract public class ColumnDataBean extends IdentifierBean
{
  // *****************************************************************************************
  // *****************                   Attributes      **********************************
  // *****************************************************************************************

  private static final long serialVersionUID = -3297192106911528829L;

  private String dataValue;
  /**
   * Both arrays are stored and returned as the same references. Changing a returned array
   * therefore changes the bean's content.
   */
  private byte[] encrypted;
  private byte[] encoded;
  /**
   * A boxed Integer, so it is null until set.
   */
  private Integer type;
  /**
   * Held alongside dataNameBean. Setting one does not update the other.
   */
  private Integer dataNameRef;
  private DataNameBean dataNameBean;

  // ********************************************************************************
  //
  // Bean Properties
  //
  // ********************************************************************************

  public String getDataValue()
  {
    return dataValue;
  }

  public void setDataValue(String dataValue)
  {
    this.dataValue = dataValue;
  }

  public byte[] getEncrypted()
  {
    return encrypted;
  }

  public void setEncrypted(byte[] encrypted)
  {
    this.encrypted = encrypted;
  }

  public byte[] getEncoded()
  {
    return encoded;
  }

  public void setEncoded(byte[] encoded)
  {
    this.encoded = encoded;
  }

  public Integer getType()
  {
    return type;
  }

  public void setType(Integer type)
  {
    this.type = type;
  }

  public Integer getDataNameRef()
  {
    return dataNameRef;
  }

  public void setDataNameRef(Integer dataNameRef)
  {
    this.dataNameRef = dataNameRef;
  }

  public DataNameBean getDataNameBean()
  {
    return dataNameBean;
  }

  public void setDataNameBean(DataNameBean dataNameBean)
  {
    this.dataNameBean = dataNameBean;
  }

  // ********************************************************************************
  // *****************                    toString()              ************************
  // ********************************************************************************

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("ColumnDataBean");
    sb.append(", dataValue=").append(dataValue);
    sb.append(", type=").append(type);
    sb.append(", dataNameRef=").append(dataNameRef);
    // The byte arrays and the data name object are left out. IdentifierBean's text follows on a
    // new line.
    sb.append("\n").append(super.toString());
    return sb.toString();
  }
}
