/*
 * Holds one named generated value tied to an environment, keeping the environment both as an
 * integer reference and as the loaded EnvironmentBean. Beyond IdentifierBean it adds only
 * accessors and a toString.
 */
package au.com.cytania.framework.core.beans.define;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;

public class GeneratedValuesBean extends IdentifierBean {
	
	private static final long serialVersionUID = -2780152868918990099L;
	
	private String generatedName;
	private String generatedValue;
	private Integer environmentRef;
	private EnvironmentBean environmentBean;
	
	public String getGeneratedName() {
		return generatedName;
	}
	public void setGeneratedName(String generatedName) {
		this.generatedName = generatedName;
	}
	public String getGeneratedValue() {
		return generatedValue;
	}
	public void setGeneratedValue(String generatedValue) {
		this.generatedValue = generatedValue;
	}
	public Integer getEnvironmentRef() {
		return environmentRef;
	}
	public void setEnvironmentRef(Integer environmentRef) {
		this.environmentRef = environmentRef;
	}
	public EnvironmentBean getEnvironmentBean() {
		return environmentBean;
	}
	public void setEnvironmentBean(EnvironmentBean environmentBean) {
		this.environmentBean = environmentBean;
	}

	
	@Override
	public String toString() {
		// Starts from the parent's text and appends name, value and environment reference. The
		// EnvironmentBean itself is not printed, and unset fields appear as null.
		final StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", generatedName=").append(this.generatedName);
		sb.append(", generatedValue=").append(this.generatedValue);
		sb.append(", environmentRef=").append(this.environmentRef);
		return sb.toString();
	}
}
