package au.com.cytania.framework.ui.toolbars;

import java.util.ResourceBundle;

import javax.swing.JButton;

public class ViewDataGroupsToolBar extends AbstractToolBar{
	private static final long serialVersionUID = -5574415899151304235L;

	private ResourceBundle rb = ResourceBundle.getBundle("properties/tree_renderer");
	
	private JButton crossReferenceButton;
	
	private JButton exportButton;
	
	private JButton showButton;
	
	/**
	 * Creates this component. The button getters are advised by an aspect
	 * that disables each button and attaches its action listener.
	 */
	public ViewDataGroupsToolBar(){
		super();
		this.add(getCrossRefDataButton());
		this.add(getExportDataButton());
		this.add(getShowDataButton());
	}
	
	// Tool tip message ids are resolved to text by the messages aspect.
	private JButton getCrossRefDataButton(){
		crossReferenceButton = new JButton(getIcon(rb.getString("cross_ref_gif")));
		crossReferenceButton.setToolTipText(formatString("GLM0414X"));
		crossReferenceButton.setName("NM00904X");
		return crossReferenceButton;
	}
	
	private JButton getExportDataButton(){
		exportButton = new JButton(getIcon(rb.getString("export_gif")));
		exportButton.setToolTipText(formatString("GLM0411X"));
		exportButton.setName("NM00902X");
		return exportButton;
	}
	
	private JButton getShowDataButton(){
		showButton = new JButton(getIcon(rb.getString("show_data_gif")));
		showButton.setToolTipText(formatString("GLM0412X"));
		showButton.setName("NM00903X");
		return showButton;
	}

	/**
	 * Returns the button the constructor placed on the toolbar; unlike the private builders, it
	 * creates nothing.
	 */
	public JButton getCrossReferenceButton() {
		return crossReferenceButton;
	}

	public JButton getExportButton() {
		return exportButton;
	}

	public JButton getShowButton() {
		return showButton;
	}
}
