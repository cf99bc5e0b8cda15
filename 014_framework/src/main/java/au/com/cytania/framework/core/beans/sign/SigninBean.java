/*
 * Maps one row of the SIGNIN table on top of the identifier fields inherited from IdentifierBean.
 * The row's machine, data store path, and environment and user reference keys sit beside a user
 * bean and an environment bean that are attached for views and convenience.
 */
package au.com.cytania.framework.core.beans.sign;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

/********************************************************************************************************************
 * <p>
 * DESCRIPTION:		SIGNIN table mapping object
 *******************************************************************************************************************/
public class SigninBean extends IdentifierBean {
	
	private static final long serialVersionUID = -2992368369560089611L;
	
	// signin table fields
	private String machine;
	private String dataStorePath;
	/**
	 * A boxed Integer, so the reference can be null; toString then prints environmentRef=null.
	 */
	private Integer environmentRef;
	private Integer userRef;

	// extra fields for view and convenience
	private FrameworkUserBean frameworkUserBean;
	/**
	 * The two beans above are not table columns and are left out of toString.
	 */
	private EnvironmentBean environmentBean; 

	public String getMachine() {
		return machine;
	}

	public void setMachine(String machine) {
		this.machine = machine;
	}

	public String getDataStorePath() {
		return dataStorePath;
	}

	public void setDataStorePath(String dataStorePath) {
		this.dataStorePath = dataStorePath;
	}

	public Integer getEnvironmentRef() {
		return environmentRef;
	}

	public void setEnvironmentRef(Integer environmentRef) {
		this.environmentRef = environmentRef;
	}

	public Integer getUserRef() {
		return userRef;
	}

	public void setUserRef(Integer userRef) {
		this.userRef = userRef;
	}

	public FrameworkUserBean getFrameworkUserBean() {
		return frameworkUserBean;
	}

	public void setFrameworkUserBean(FrameworkUserBean frameworkUserBean) {
		this.frameworkUserBean = frameworkUserBean;
	}

	public EnvironmentBean getEnvironmentBean() {
		return environmentBean;
	}

	public void setEnvironmentBean(EnvironmentBean environmentBean) {
		this.environmentBean = environmentBean;
	}

	@Override
	public String toString() {
		// Starts from the inherited text and appends only the table fields; e.g. machine "PC1"
		// with the rest unset adds ", machine=PC1, dataStorePath=null, environmentRef=null,
		// userRef=null".
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", machine=").append(machine);
		sb.append(", dataStorePath=").append(dataStorePath);
		sb.append(", environmentRef=").append(environmentRef);
		sb.append(", userRef=").append(userRef);
		
		return sb.toString();
	}
	
}
