/*
 * Tags an export with a numeric level fixed at construction and an optional reference, and reports
 * which single level applies through the is methods.
 */
package au.com.cytania.framework.core.beans.work;

public class ExportResultsBean {

	private int level;
	private Integer levelRef;
	
	/**
	 * Levels 1 to 8 each match exactly one is method, from user up to data group; any other value
	 * makes every is method false.
	 */
	public ExportResultsBean(int level) {
		this.level = level;
	}
	
	public boolean isUserLevel() {
		if (level==1) {
			return true;
		} else {
			return false;
		}
	}
	public boolean isSuiteLevel() {
		if (level==2) return true;
		return false;
	}
	public boolean isRunLevel() {
		if (level==3) return true;
		return false;
	}
	public boolean isRowLevel() {
		if (level==4) return true;
		return false;
	}
	public boolean isScenarioLevel() {
		if (level==5) return true;
		return false;
	}
	public boolean isTestCaseLevel() {
		if (level==6) return true;
		return false;
	}
	public boolean isActionLevel() {
		if (level==7) return true;
		return false;
	}
	public boolean isDataGroupLevel() {
		if (level==8) return true;
		return false;
	}

	/**
	 * Null until setLevelRef is called, and toString then prints it as null.
	 */
	public Integer getLevelRef() {
		return levelRef;
	}

	public void setLevelRef(Integer levelRef) {
		this.levelRef = levelRef;
	}	
	
	public String toString() {
		StringBuilder sb = new StringBuilder("ExportResultsBean");
		sb.append(": level=").append(level);
		sb.append(", levelRef=").append(levelRef);
		return sb.toString();
	}
}
