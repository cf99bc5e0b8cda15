package au.com.cytania.framework.ui.models.list;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

/***
 * List model for presenting a list of names of variables in
 * the current script that are available to include in the process
 * 
 *
 */

public class AvailableVariablesListModel extends DefaultListModel<Object> implements ListModel<Object> {
	
	private static final long serialVersionUID = 3583502581034831654L;
	
	/**
	 * Load the model with the specified data list
	 * 
	 * @param dataList - a list of variable names
	 */
	public void loadModel(List<?> dataList) {
		// The cast is unchecked, so a list holding anything other than strings only fails at the
		// loop below. Elements are appended to whatever the model already holds, in list order.
		List<String> variables = (List<String>)dataList;
		
		for (String dataName: variables) {
			addElement(dataName);
		}
	}
	
	/***
	 * Refresh the list after an update has occurred outside the list model
	 */
	
	public void refresh() {
		// A TreeSet sorts the names and drops duplicates, so refresh leaves the list sorted and
		// with one entry per name.
		Set<String> sortedSet = new TreeSet<String>();
		
		for (int i = 0; i < size(); i++) {
			sortedSet.add((String)getElementAt(i));
		}
		
		clear();
		
		for (String dataName: sortedSet) {
			addElement(dataName);
		}
		
		fireContentsChanged(this, 0, getSize());
	}

}
