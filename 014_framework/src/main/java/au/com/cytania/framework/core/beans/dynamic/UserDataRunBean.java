/*
 * One named data value used in a run, with a sequence, a row and a numeric type. Unlike the result
 * beans, it sets its id through setId after the implicit no-argument IdentifierBean constructor,
 * not through super(id).
 */
package au.com.cytania.framework.core.beans.dynamic;

import au.com.cytania.framework.core.beans.IdentifierBean;

public class UserDataRunBean extends IdentifierBean {

  private static final long serialVersionUID = 4380644381546936162L;
  private int sequence;
  private int row;
  private String dataName;
  private String dataValue;
  private int type;

  public UserDataRunBean(int id, int sequence,int row, String dataName, String dataValue, int type) {
    setId(id);
    this.sequence = sequence;
    this.row = row;
    this.dataName = dataName;
    this.dataValue = dataValue;
    this.type = type;
  }

  public int getSequence() {
    return this.sequence;
  }

  public int getRow() {
    return this.row;
  }

  public String getDataName() {
    return this.dataName;
  }

  public String getDataValue() {
    return this.dataValue;
  }

  public int getType() {
    return this.type;
  }

  public boolean isPrecondition() {
    // Type 3 is the only value that marks a precondition; any other type, for example 1, returns
    // false.
    if (this.type == 3) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    // Sequence is not included in the printed text.
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", row=").append(this.row);
    sb.append(", dataName=").append(this.dataName);
    sb.append(", dataValue=").append(this.dataValue);
    sb.append(", type=").append(this.type);
    return sb.toString();
  }
}
