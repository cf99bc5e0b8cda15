/*
 * Holds one user's data for one data group: the data names chosen for the group, the numbered rows
 * that carry action data, and a counter named nextAvailable. Child beans are attached through the
 * add methods, which set the child's back link to this record before adding it to its set.
 * getUserDataGroupDataNamesMap builds a fresh lookup from data name to entry on each call.
 * clearAllRows empties the rows and resets the counter together.
 */
package au.com.cytania.framework.core.beans.data.user;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserScriptDataBean extends IdentifierBean {
	private static final long serialVersionUID = 6291269719297910382L;
	/**
	 * Starts at 0 and changes only through setNextAvailable, incrementNextAvailable and
	 * clearAllRows; nothing here ties it to the number of rows held.
	 */
	private Integer nextAvailable = 0;
	private Integer dataGroupRef;
	private Integer userRef;
	private DataGroupBean dataGroupBean;
	private FrameworkUserBean frameworkUserBean;
	private UserDataGroupDataNameBean userDataGroupDataNamesBean;
	/**
	 * This set and userRowIdentifierSet both start as null, so they must be assigned before the
	 * add methods, the name map or clearAllRows are used.
	 */
	private Set<UserDataGroupDataNameBean> userDataGroupDataNamesSet;
	private UserRowIdentifierBean userRowIdentifierBean;
	private Set<UserRowIdentifierBean> userRowIdentifierSet;
	
	
	public Integer getNextAvailable() {
		return nextAvailable;
	}
	public void setNextAvailable(Integer nextAvailable) {
		this.nextAvailable = nextAvailable;
	}	
	
	public void incrementNextAvailable(Integer increment) {
		// Both values are unboxed, so a null increment, or a null counter set through
		// setNextAvailable, throws NullPointerException. A negative increment lowers the counter:
		// 5 plus -2 gives 3.
		this.nextAvailable = this.nextAvailable + increment;
	}	
	
	public Integer getDataGroupRef() {
		return dataGroupRef;
	}

	public void setDataGroupRef(Integer dataGroupRef) {
		this.dataGroupRef = dataGroupRef;
	}

	public Integer getUserRef() {
		return userRef;
	}

	public void setUserRef(Integer userRef) {
		this.userRef = userRef;
	}

	public DataGroupBean getDataGroupBean() {
		return dataGroupBean;
	}

	public void setDataGroupBean(DataGroupBean dataGroupBean) {
		this.dataGroupBean = dataGroupBean;
	}

	public FrameworkUserBean getFrameworkUserBean() {
		return frameworkUserBean;
	}

	public void setFrameworkUserBean(FrameworkUserBean frameworkUserBean) {
		this.frameworkUserBean = frameworkUserBean;
	}

	public UserDataGroupDataNameBean getUserDataGroupDataNamesBean() {
		return userDataGroupDataNamesBean;
	}

	public void setUserDataGroupDataNamesBean(
			UserDataGroupDataNameBean userDataGroupDataNamesBean) {
		this.userDataGroupDataNamesBean = userDataGroupDataNamesBean;
	}

	public Set<UserDataGroupDataNameBean> getUserDataGroupDataNamesSet() {
		return userDataGroupDataNamesSet;
	}

	public void setUserDataGroupDataNamesSet(
			Set<UserDataGroupDataNameBean> userDataGroupDataNamesSet) {
		this.userDataGroupDataNamesSet = userDataGroupDataNamesSet;
	}
	public UserRowIdentifierBean getUserRowIdentifierBean() {
		return userRowIdentifierBean;
	}
	public void setUserRowIdentifierBean(UserRowIdentifierBean userRowIdentifierBean) {
		this.userRowIdentifierBean = userRowIdentifierBean;
	}
	public Set<UserRowIdentifierBean> getUserRowIdentifierSet() {
		return userRowIdentifierSet;
	}
	public void setUserRowIdentifierSet(
			Set<UserRowIdentifierBean> userRowIdentifierSet) {
		this.userRowIdentifierSet = userRowIdentifierSet;
	}

	public void addUserDataGroupDataName(UserDataGroupDataNameBean userDataGroupDataNameBean){
		userDataGroupDataNameBean.setUserScriptDataBean(this);
		this.userDataGroupDataNamesSet.add(userDataGroupDataNameBean);
	}
	
	public void addUserRowIdentifier(UserRowIdentifierBean userRowIdentifier) {
		userRowIdentifier.setUserScriptDataBean(this);
		this.userRowIdentifierSet.add(userRowIdentifier);
	}
	
	public Map<String, UserDataGroupDataNameBean> getUserDataGroupDataNamesMap(){
		// Builds a new HashMap on each call, so changing the map leaves the set untouched. If two
		// entries share a data name, the one met later in iteration wins, and that order depends
		// on the set's type. Every entry needs its DataNameBean set, or a NullPointerException is
		// thrown.
		Map<String, UserDataGroupDataNameBean> map = new HashMap<>();
		for(UserDataGroupDataNameBean userDataGroupDataName : userDataGroupDataNamesSet){
			map.put(userDataGroupDataName.getDataNameBean().getDataName(), userDataGroupDataName);
		}
		return map;
	}

	
	public void clearAllRows(){
		// Only the set is emptied; the removed row beans still hold their back link to this
		// record.
		this.userRowIdentifierSet.clear();
		this.nextAvailable = 0;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("UserScriptDataBean");
		sb.append(super.toString());
		sb.append(", nextAvailable=").append(this.nextAvailable);
		sb.append(", dataGroupRef=").append(this.dataGroupRef);
		sb.append(", userRef=").append(this.userRef);
		// frameworkUserBean may be unset, in which case "null" is appended.
		sb.append("\n").append(this.frameworkUserBean);
		return sb.toString();
	}
}
