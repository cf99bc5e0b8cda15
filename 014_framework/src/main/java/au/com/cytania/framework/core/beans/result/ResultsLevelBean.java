/*
 * Holder that pairs a result level and a show-detail flag with the object at that level. There are
 * no setters, so all three values are fixed at construction.
 */
package au.com.cytania.framework.core.beans.result;

/**
 * This is a bean that store the result level information
 */
public class ResultsLevelBean {
	
	private boolean showDetail;
	private int level;
	private Object userObject;
	
	/**
	 * Constructor
	 */
	public ResultsLevelBean(boolean showDetail, int level, Object userObject) {
		this.showDetail = showDetail;
		this.level = level;
		this.userObject = userObject;
	}
	
	public boolean isShowDetail() {
		return showDetail;
	}
	public int getLevel() {
		return level;
	}
	public Object getUserObject() {
		return userObject;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ResultsLevelBean");
		sb.append(": showDetail=").append(showDetail);
		sb.append(", level=").append(level);
		// userObject must be non-null here, because toString() is called on it directly.
		sb.append(", userObject=").append(userObject.toString());
		return sb.toString();
	}
}
