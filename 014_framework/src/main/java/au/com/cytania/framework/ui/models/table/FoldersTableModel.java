package au.com.cytania.framework.ui.models.table;

import java.io.File;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.swing.table.TableModel;

/***
 * Model for presenting, during conversion of instructions, the set of folders
 * corresponding to the scenarios and actions that need to be selected for
 * conversion
 * 
 *
 */

public class FoldersTableModel extends CommonTableModel implements TableModel {

	private static final long serialVersionUID = -4999294630264504878L;
	
	public FoldersTableModel() {
		ResourceBundle rb = ResourceBundle.getBundle("properties/convert_folders_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}
	
	public void loadModel(File rootDirectory, List<File> folderList) {
		Set<String> sortedFolderSet = extractUniqueScriptFolders(rootDirectory, folderList);
		
		setRowCount(sortedFolderSet.size());
		int row = 0;
		
		for (String folder: sortedFolderSet) {
			setValueAt(folder, row++, 0);
		}
		
		fireTableDataChanged();
	}
	
	private Set<String> extractUniqueScriptFolders(File projectDirectory, List<File> folderList) {
		// The paths are split on the file separator. For example, with the root C:\proj (2 parts),
		// C:\proj\scen1\act gives "scen1".
		String separator = Pattern.quote(File.separator);
		int projectPathLength = projectDirectory.getAbsolutePath().split(separator).length;
		Set<String> sortedSet = new TreeSet<String>();
		
		for (File file: folderList) {
			String[] fileParts = file.getAbsolutePath().split(separator);
			
			if (fileParts.length > projectPathLength) {
				String part = fileParts[projectPathLength];
				
				// The TreeSet keeps the folder names unique and sorted.
				if (!sortedSet.contains(part)) sortedSet.add(part);
			}
		}
		
		return sortedSet;
	}

}
