package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.NodeBean;

import java.sql.Timestamp;

/**
 * What the user chose to export: the selected results node, the time range, whether to export by
 * level and whether to e-mail the file; mapObject holds the results the export worker gathered.
 */
public class ExportSelectionBean {

	private Object userObject;
	private Object mapObject;
	private boolean level;
	private boolean email;
	/**
	 * Nothing here checks fromDateTime against toDateTime. Both are stored as given.
	 */
	private Timestamp fromDateTime;
	private Timestamp toDateTime;

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	/**
	 * The name of the selected results node.
	 */
	public String getNodeName() {
		// userObject must first be set to a NodeBean. A null throws NullPointerException, and any
		// other type throws ClassCastException.
		return ((NodeBean) userObject).getName();
	}

	public Object getMapObject() {
		return mapObject;
	}

	public void setMapObject(Object mapObject) {
		this.mapObject = mapObject;
	}

	public boolean isLevel() {
		return level;
	}

	public void setLevel(boolean level) {
		this.level = level;
	}

	public boolean isEmail() {
		return email;
	}

	public void setEmail(boolean email) {
		this.email = email;
	}

	public Timestamp getFromDateTime() {
		return fromDateTime;
	}

	public void setFromDateTime(Timestamp fromDateTime) {
		this.fromDateTime = fromDateTime;
	}

	public Timestamp getToDateTime() {
		return toDateTime;
	}

	public void setToDateTime(Timestamp toDateTime) {
		this.toDateTime = toDateTime;
	}
}
