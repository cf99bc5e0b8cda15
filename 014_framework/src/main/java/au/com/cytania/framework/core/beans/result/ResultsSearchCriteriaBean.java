/*
 * Defines the search criteria types, each stored with a trailing underscore, and parses criteria
 * strings such as "Days_3" into a type and a value. disembleAndValidate splits on underscores and
 * accepts the string only if its first part plus an underscore is a known type. displayCriteria
 * turns the parsed parts into text, and convertCriteriaToTimestamp turns them into a cut-off time
 * counted back from now.
 */
package au.com.cytania.framework.core.beans.result;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Holds the results search criteria types and converts criteria strings
 * of the form "type_value" into display text and timestamps.
 */
public class ResultsSearchCriteriaBean {

	/**
	 * Values keep the trailing underscore so that validation can append one to the parsed type and
	 * compare. retrieveCriteriaType strips it off again.
	 */
	private Map<Integer, String> criteriaTypesMap;
	private Object userObject;

	/**
	 * Constructor
	 */
	public ResultsSearchCriteriaBean() {
		criteriaTypesMap = new TreeMap<Integer, String>();
		criteriaTypesMap.put(0, "Hours_");
		criteriaTypesMap.put(1, "Days_");
		criteriaTypesMap.put(2, "Weeks_");
		criteriaTypesMap.put(3, "Months_");
		criteriaTypesMap.put(4, "Years_");
		criteriaTypesMap.put(5, "Date_");
		criteriaTypesMap.put(6, "LastRun_"); // Last Run
		criteriaTypesMap.put(7, "DisplayAll_"); // Display all
	}
	
	/**
	 * typeKey must be 0 to 7, since an absent key gives null and the substring call then fails.
	 * Example: 1 maps to "Days_" and returns "Days".
	 */
	public String retrieveCriteriaType(int typeKey) {
		String typeWithSuffix = criteriaTypesMap.get(typeKey);
		return typeWithSuffix.substring(0, typeWithSuffix.length()-1);
	}
	
	/**
	 * Scans the keys in ascending order and returns the first whose value contains criteriaType as
	 * a substring. So "Days" gives 1, and a partial name such as "Run" matches "LastRun_" at 6.
	 * Returns -1 when nothing matches.
	 */
	public int retrieveCirteriaTypeMapKey(String criteriaType) {
		Set<Integer> keySet = criteriaTypesMap.keySet();
		Iterator<Integer> itr = keySet.iterator();
		Integer mapKey;
		String mapValue;
		while(itr.hasNext()) {
			mapKey = itr.next();
			mapValue = criteriaTypesMap.get(mapKey);
			if(mapValue.contains(criteriaType)) {
				return mapKey;
			}
		}
		return -1;
	}
	
	
	/**
	 * Input with no value part, such as "Days_", splits to one element and returns null. Example:
	 * "Weeks_2" gives "Hide Results Older than 2 Weeks".
	 */
	public String displayCriteria(String typeAndValue) {
		String[] typeAndValueArray = disembleAndValidate(typeAndValue);
		if(typeAndValueArray == null) return null;
		if (typeAndValueArray.length < 2) return null;
		if (typeAndValueArray[1] == null) return null;
		String criteriaType = typeAndValueArray[0];
		if(criteriaType.equals(retrieveCriteriaType(6))) return "Display Last Run only";
		if(criteriaType.equals(retrieveCriteriaType(7))) return "Display All Results";
		StringBuffer criteriaSb = new StringBuffer("Hide Results Older than ");
		criteriaSb.append(typeAndValueArray[1]).append(" ").append(criteriaType);
		return criteriaSb.toString();
	}
	
	public Timestamp convertCriteriaToTimestamp(String typeAndValue) {
		Calendar calendar = Calendar.getInstance();
		// typeAndValue should be in format "type_value"
		String[] typeAndValueArray = disembleAndValidate(typeAndValue);
		if(typeAndValueArray == null) return null;
		String criteriaType = typeAndValueArray[0];
		// Returned for the last-run type before any value part is read: one millisecond before the
		// epoch.
		if(criteriaType.equals(retrieveCriteriaType(6))) return new Timestamp(-1);// Last Run
		// Display-all, or any type with no value part, resets the calendar to millisecond 0 of the
		// epoch, the earliest possible cut-off.
		if (typeAndValueArray.length < 2 || criteriaType.equals(retrieveCriteriaType(7))) {
			calendar.setTime(new Timestamp(0));
			return new Timestamp(calendar.getTimeInMillis());
		}
		// Each unit below subtracts the parsed count from now, and Integer.parseInt throws
		// NumberFormatException for a non-numeric value. Example: "Hours_5" yields the current
		// time minus five hours.
		String value = typeAndValueArray[1];
		// Calendar uses negative values if it needs to go back in time.
		if(criteriaType.equals(retrieveCriteriaType(0))) { // Hours
			calendar.add(Calendar.HOUR_OF_DAY, -Integer.parseInt(value));
		} else if(criteriaType.equals(retrieveCriteriaType(1))) { // Days
			calendar.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(value));
		} else if(criteriaType.equals(retrieveCriteriaType(2))) { // Weeks
			calendar.add(Calendar.WEEK_OF_YEAR, -Integer.parseInt(value));
		} else if(criteriaType.equals(retrieveCriteriaType(3))) { // Months
			calendar.add(Calendar.MONTH, -Integer.parseInt(value));
		} else if(criteriaType.equals(retrieveCriteriaType(4))) { // Years
			calendar.add(Calendar.YEAR, -Integer.parseInt(value));
		} else if(criteriaType.equals(retrieveCriteriaType(5))) { // Date
			// Replaces now with the value parsed by java.sql.Date.valueOf, which needs the
			// yyyy-[m]m-[d]d form and throws IllegalArgumentException otherwise.
			calendar.setTime(Date.valueOf(value));
		} else // Paranoia
			calendar.setTime(new Timestamp(0));
		return new Timestamp(calendar.getTimeInMillis());
		
	}
	
	/**
	 * Returns every underscore-separated part, with trailing empty parts dropped by split, so
	 * callers must check the length before reading the value. Null input, input made only of
	 * underscores and unknown or differently cased types all give null.
	 */
	public String [] disembleAndValidate(String typeAndValue) {
		if(typeAndValue == null) return null;
		String[] typeAndValueArray = new String[2];
		typeAndValueArray = typeAndValue.split("_");
		if(typeAndValueArray.length < 1) return null;
		String criteriaType = typeAndValueArray[0];
		if(criteriaType != null) criteriaType = criteriaType.concat("_");
		if(!(criteriaTypesMap.containsValue(criteriaType))) return null;
		return typeAndValueArray;
	}
	
	public Map<Integer, String> getCriteriaTypesMap() {
		return criteriaTypesMap;
	}
	public void setUserObject(Object object) {
		this.userObject = object;
	}
	public Object getUserObject() {
		return this.userObject;
	}
}
