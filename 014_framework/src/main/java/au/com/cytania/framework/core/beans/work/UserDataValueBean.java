/*
 * Wraps one data value as a NodeBean that has no id.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.NodeBean;

public class UserDataValueBean implements NodeBean {
	private String dataValue;
	
	public UserDataValueBean(String dataValue) {
		this.dataValue = dataValue;
	}
	
	@Override
	public Integer getId() {	
		return null;
	}

	@Override
	public String getName() {
		// An empty value shows as {BLANK}, and a null value throws NullPointerException here.
		return this.dataValue.equals("") ? "{BLANK}" : this.dataValue;
	}

	@Override
	public String toString() {
		return getName();
	}
	
}
