/*
 * Toolbar with import and export buttons whose icon paths come from a resource bundle; callers
 * toggle both buttons together through disableButtons and enableButtons.
 */
package au.com.cytania.framework.ui.toolbars;

import java.util.ResourceBundle;

import javax.swing.JButton;

public class ActionDataToolBar extends AbstractToolBar {

	private static final long serialVersionUID = 7217645492310299697L;
	private JButton importButton;
	private JButton exportButton;
	
	public ActionDataToolBar() {
		/* The buttons' listeners and initial disabled state are added by the ActionDataToolBarHandler aspect */
		ResourceBundle rb = ResourceBundle.getBundle("properties/tree_renderer");
		this.add(getImportButton(rb.getString("import_gif")));
		this.add(getExportButton(rb.getString("export_gif")));
	}

	private JButton getImportButton(String icon) {
		importButton = new JButton(getIcon(icon));
		importButton.setToolTipText(formatString("GLM0086X"));
		importButton.setName("NM01601X");
		return importButton;
	}

	private JButton getExportButton(String icon) {
		exportButton = new JButton(getIcon(icon));
		exportButton.setToolTipText(formatString("GLM0106X"));
		exportButton.setName("NM01602X");
		return exportButton;
	}
	
	/**
	 * The fields are set in the constructor, so these calls work right after construction.
	 */
	public void disableButtons() {
		importButton.setEnabled(false);
		exportButton.setEnabled(false);
	}
	
	public void enableButtons(int level){
		// Only levels 4 and 5 enable; other levels leave the current state unchanged.
		if(level == 4 || level == 5){
			importButton.setEnabled(true);
			exportButton.setEnabled(true);
		}
	}
}
