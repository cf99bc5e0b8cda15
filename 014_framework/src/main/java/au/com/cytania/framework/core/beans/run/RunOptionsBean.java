/*
 * Holds the choices offered for a run: run names mapped to strings, and filter suites by name; the
 * setters keep the caller's maps, not copies.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;

import java.util.Map;

public class RunOptionsBean {

	private Map<String, String> runNamesMap;
	private Map<String, FilterSuiteBean> filtersMap;
	
	public Map<String, String> getRunNamesMap() {
		return runNamesMap;
	}
	public void setRunNamesMap(Map<String, String> runNamesMap) {
		this.runNamesMap = runNamesMap;
	}
	public Map<String, FilterSuiteBean> getFiltersMap() {
		return filtersMap;
	}
	public void setFiltersMap(Map<String, FilterSuiteBean> filtersMap) {
		this.filtersMap = filtersMap;
	}
	
}
