package au.com.cytania.framework.ui.models.table;

import java.io.File;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.table.TableModel;

/***
 * Model for the management of the build path, used for loading and running automation scripts
 * 
 *
 */

public class BuildPathTableModel extends CommonTableModel implements TableModel {
	
	private static final long serialVersionUID = 4005113337835929761L;
	
	/**
	 * These values mark the state of each entry in column 1. Entries loaded from the set are
	 * EXISTING, and files chosen by the user are ADDED.
	 */
	public static final Integer ADDED = 1;
	public static final Integer EXISTING = 0;
	public static final Integer DELETED = -1;
	
	public BuildPathTableModel() {
		rb = ResourceBundle.getBundle("properties/preferences_dialog");
		
		setColumnIdentifiers(rb.getString("build_path_columns").split(","));
	}
	
	public void loadModel(Set<String> buildPathList) {
		setRowCount(buildPathList.size());
		
		int row = 0;
		
		for (String directory: buildPathList) {
			setValueAt(directory, row, 0);
			setValueAt(EXISTING, row, 1);
			row++;
		}
		
		fireTableDataChanged();
	}
	
	/***
	 * Load additional directories (jar files) into the table, merged with
	 * what already is displayed in the table. The entries are kept sorted
	 * and a file given again is marked as added.
	 */
	
	public void loadModel(File[] files) {
		String filename;
		
		// A TreeMap keeps the paths sorted and unique. A file that is already listed is
		// overwritten with ADDED.
		Map<String, Integer> elements = new TreeMap<String, Integer>();
		
		for (int row = 0; row < getRowCount(); row++) {
			filename = (String)getValueAt(row, 0);
			Integer type = (Integer)getValueAt(row, 1);
			
			elements.put(filename, type);
		}
		
		for (int i = 0; i < files.length; i++) {
			filename = files[i].getAbsolutePath();
			elements.put(filename, ADDED);
		}
		
		reload(elements);
	}
	
	/***
	 * getEntries
	 * 
	 * @return an unduplicated set of build path entries
	 */
	
	public Set<String> getEntries() {
		Set<String> set = new TreeSet<String>();
		
		for (int row = 0; row < getRowCount(); row++) {
			set.add((String)getValueAt(row, 0));
		}
		
		return set;
	}
	
	/**
	 * removeEntries
	 * 
	 * @param rowSet - an instance of a set of string (file) entries to
	 *  be removed from the build path table
	 */
	public void removeEntries(Object rowSet) {
		// The argument is cast without a check and must be a Set of path strings.
		Set<String> set = (Set)rowSet;
		
		Map<String, Integer> elements = new TreeMap<String, Integer>();
		
		String filename;
		
		Integer type;
		
		for (int row = 0; row < getRowCount(); row++) {
			filename = (String)getValueAt(row, 0);
			
			if (!set.contains(filename)){
				type = (Integer)getValueAt(row, 1);
				elements.put(filename, type);
			}
		}
		
		reload(elements);
	}
	
	/**
	 * The rows are cleared and then refilled in the key order of the map, which is sorted for the
	 * TreeMap callers.
	 */
	private void reload(Map<String, Integer> elements) {
		clear();
		int row = 0;
		
		setRowCount(elements.size());
		
		Set<String> set = elements.keySet();
		
		for (String element: set) {
			setValueAt(element, row, 0);
			setValueAt(elements.get(element), row, 1);
			row++;
		}
		
		fireTableDataChanged();
	}

}
