/*
 * Maps integer status codes to status text, translates in either direction and fills combo boxes;
 * loadStatus must run first, because the other methods only read the map it fills.
 */
package au.com.cytania.framework.ui.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;

public class StatusMap {

	private Map<Integer, String> map;

	public StatusMap() {
		super();
		this.map = new HashMap<Integer, String>();
	}

	public void loadStatus() {
		// MessagesAspect replaces the message id passed to formatString with its message text
		String idStatusCds = "GVE0004X";
		String[] idStatusCdList = 
				formatString(idStatusCds).split(",");
		String idStatus = "GVE0004Y";
		String[] idStatusList = 
				formatString(idStatus).split(",");
		// Codes and texts pair by position, so "1,2" with "Open,Closed" gives 1 to Open and 2 to
		// Closed; a missing or non-numeric code throws.
		for (int i = 0; i < idStatusList.length; i++)
			this.map.put(Integer.parseInt(idStatusCdList[i]), idStatusList[i]);
	}
	
	public Integer translate(String status) throws Exception {
		Integer stat = null;
		Set<Integer> keys = this.map.keySet();
		boolean keyFound = false;
		// The linear scan stops at the first entry whose text matches; if two codes share a text,
		// the code returned depends on hash order.
		for (Iterator<Integer> it = keys.iterator(); it.hasNext() && !keyFound;) {
			Integer key = it.next();
			keyFound = this.map.get(key).equals(status);
			if (keyFound)
				stat = key;
		}
		if (! keyFound)
			throw new Exception("No match for status " + status);
		return stat;
	}

	public String translate(Integer status) throws Exception {
		String s = null;
		if (this.map.containsKey(status))
			s = map.get(status);
		else
			throw new Exception("No match for status " + String.valueOf(status));
		return s;
	}

	public void loadStatusItems(JComboBox<String> cb) {
		Set<Integer> keys = this.map.keySet();
		// Items are added in hash key order, not list order, and each call appends again without
		// clearing the box.
		for (Iterator<Integer> it = keys.iterator(); it.hasNext();) {
			Integer key = it.next();
			cb.addItem(this.map.get(key));
		}
	}

	private String formatString(String s) {
		return s;
	}

}
