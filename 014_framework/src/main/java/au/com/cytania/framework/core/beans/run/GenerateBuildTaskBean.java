/*
 * Carries the settings for generating a build task: a password, a stop-on-failure setting held as
 * text, and suite tasks keyed by number.
 */
package au.com.cytania.framework.core.beans.run;

import java.util.Map;
import java.util.Set;

public class GenerateBuildTaskBean {

	private String password;
	private String stopTaskOnFailure;
	private Map<Integer, SuiteTaskBean> tasksMap;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getStopTaskOnFailure() {
		return stopTaskOnFailure;
	}

	public void setStopTaskOnFailure(String stopTaskOnFailure) {
		this.stopTaskOnFailure = stopTaskOnFailure;
	}

	public Map<Integer, SuiteTaskBean> getTasksMap() {
		return tasksMap;
	}

	public void setTasksMap(Map<Integer, SuiteTaskBean> tasksMap) {
		this.tasksMap = tasksMap;
	}

	@Override
	public String toString() {
		
		StringBuilder sb=new StringBuilder("GenerateBuildTaskBean");
		// A fixed mask is printed in place of the password. tasksMap must be set first, and each
		// task follows on its own line in map order.
		sb.append(": password=********");
		sb.append(", stopTaskOnFailure=").append(stopTaskOnFailure);
		
		Set<Integer> set = tasksMap.keySet();
		for(Integer sequence:set) {
			SuiteTaskBean suiteTaskBean = tasksMap.get(sequence);
			sb.append("\n").append(suiteTaskBean.toString());
		}
		
		return sb.toString();
	}


}
