/*
 * Carries one preference while it is being worked on: a level fixed at construction, an arbitrary
 * caller object carried alongside, and a value and an all-environments flag that setters fill in
 * later.
 */
package au.com.cytania.framework.core.beans.work;

public class PreferenceWorkBean {
	private String preferenceLevel;
	private String preferenceValue;
	/**
	 * Boxed, so it stays null until set, and toString then prints "null".
	 */
	private Boolean allEnvironments;
	private Object userObject;
	
	/**
	 * Reachable only through the public constructor, which sets the level here first.
	 */
	private PreferenceWorkBean(String preferenceLevel) {
		this.preferenceLevel = preferenceLevel;
	}

	public  PreferenceWorkBean(String preferenceLevel, Object userObject) {
		this(preferenceLevel);
		this.userObject = userObject;
	}
	
	public String getPreferenceLevel() {
		return preferenceLevel;
	}
	
	public String getPreferenceValue() {
		return preferenceValue;
	}
	
	public void setPreferenceValue(String preferenceValue) {
		this.preferenceValue = preferenceValue;
	}
	
	public Boolean getAllEnvironments() {
		return allEnvironments;
	}
	
	public void setAllEnvironments(Boolean allEnvironments) {
		this.allEnvironments = allEnvironments;
	}
	
	public Object getUserObject() {
		return userObject;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("PreferenceWorkBean");
		sb.append(": preferenceLevel=").append(preferenceLevel);
		sb.append(", preferenceValue=").append(preferenceValue);
		sb.append(", allEnvironments=").append(allEnvironments);
		return sb.toString();
	}
	
}
