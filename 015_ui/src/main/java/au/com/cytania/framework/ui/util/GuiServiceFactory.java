/*
 * Declares lookups that return context menus, dialogs and file choosers by name, plus a batch
 * suite entry dialog, leaving how each is built to the implementing class.
 */
package au.com.cytania.framework.ui.util;

import au.com.cytania.framework.ui.dialogs.FrameworkDialog;
import au.com.cytania.framework.ui.dialogs.entry.BatchSuiteEntryDialog;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

public interface GuiServiceFactory {

	public FrameworkContextMenu getContextMenu(String menuName);
	
	public FrameworkDialog getDialog(String dialogName);
	
	public FrameworkFileChooser getFileChooser(String dialogName);
	
	public BatchSuiteEntryDialog getBatchSuiteEntryDialog();
	
}
