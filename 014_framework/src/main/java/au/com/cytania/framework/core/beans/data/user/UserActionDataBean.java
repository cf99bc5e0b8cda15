/*
 * Holds one column data entry that belongs to a single user row. The row is kept both as an
 * integer reference and as the linked UserRowIdentifierBean, and the entry can act as a node whose
 * name is its data value.
 */
package au.com.cytania.framework.core.beans.data.user;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.data.ColumnDataBean;

public class UserActionDataBean extends ColumnDataBean implements NodeBean {
	private static final long serialVersionUID = -38716093830757762L;
	private Integer userRowIdentifierRef;
	private UserRowIdentifierBean userRowIdentifierBean;

	public Integer getUserRowIdentifierRef() {
		return userRowIdentifierRef;
	}

	public void setUserRowIdentifierRef(Integer userRowIdentifierRef) {
		this.userRowIdentifierRef = userRowIdentifierRef;
	}

	public UserRowIdentifierBean getUserRowIdentifierBean() {
		return userRowIdentifierBean;
	}

	public void setUserRowIdentifierBean(
			UserRowIdentifierBean userRowIdentifierBean) {
		this.userRowIdentifierBean = userRowIdentifierBean;
	}
	
	@Override
	public String getName() {
		// The node name is the data value from the ColumnDataBean parent, so two entries holding
		// the same value report the same name.
		return this.getDataValue();
	}
	
	
	@Override
	public String toString() {
		// Only the integer reference is printed, not the linked row bean; a reference of 7 gives
		// "UserActionDataBean, userRowIdentifierRef=7" followed directly by the parent's text.
		final StringBuilder sb = new StringBuilder("UserActionDataBean");
        sb.append(", userRowIdentifierRef=").append(this.userRowIdentifierRef);
		sb.append(super.toString());	
		return sb.toString();
	}	
}
