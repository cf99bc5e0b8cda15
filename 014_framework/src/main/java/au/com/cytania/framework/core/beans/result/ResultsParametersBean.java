/*
 * Carries the options for a results export: a one-letter type fixed at construction, a level, the
 * object to export and an optional date range. The range counts as selected only when both bounds
 * are set. The java.util.Date setter overloads convert their argument to Timestamp through
 * getTime().
 */
package au.com.cytania.framework.core.beans.result;

import java.sql.Timestamp;
import java.util.Date;

/**
 *	This class is used to hold parameters for exporting results data.
 */
public class ResultsParametersBean {
	
	private String type;
	private Integer level;
	private Object object;
	private Timestamp fromDateTime;
	private Timestamp toDateTime;
	
	/**
	 * Constructor
	 */
	public ResultsParametersBean(String type) {
		this.type = type;
	}
	
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Object getObject() {
		return object;
	}
	public void setObject(Object object) {
		this.object = object;
	}
	public boolean isDateSelection() {
		if (fromDateTime != null && toDateTime != null) {
			return true;
		} else {
			return false;
		}
	}
	public Timestamp getFromDateTime() {
		return fromDateTime;
	}
	public void setFromDateTime(Timestamp fromDateTime) {
		this.fromDateTime = fromDateTime;
	}
	/**
	 * Requires a non-null argument. A Timestamp argument binds to the Timestamp overload instead,
	 * because it is the more specific type.
	 */
	public void setFromDateTime(Date fromDateTime) {
		this.fromDateTime = new Timestamp(fromDateTime.getTime());
	}
	public Timestamp getToDateTime() {
		return toDateTime;
	}
	public void setToDateTime(Timestamp toDateTime) {
		this.toDateTime = toDateTime;
	}
	public void setToDateTime(Date toDateTime) {
		this.toDateTime = new Timestamp(toDateTime.getTime());
	}
	public String getType() {
		return type;
	}
	
	/**
	 * type must be non-null. "D", "S" and "T" select detail, summary and data output, and any
	 * other value makes all three checks false.
	 */
	public boolean isDetailLevel() {return type.equals("D");}
	public boolean isSummaryLevel() {return type.equals("S");}
	public boolean isDataLevel() {return type.equals("T");}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ExportResultsParametersBean");
		sb.append(": type=").append(type);
		sb.append(", level=").append(level);
		sb.append(", object=").append(object);
		sb.append(", fromDateTime=").append(fromDateTime);
		sb.append(", toDateTime=").append(toDateTime);
		return sb.toString();
	}
	
}
