/*
 * Builds a fixed row of seven icon buttons and ends it with a separator. Each button's icon comes
 * from the tree_renderer resource bundle by key, and each gets a tooltip from a message id and a
 * name no other button shares. The constructor does all the work, and the private builders keep no
 * reference to the buttons they return.
 */
package au.com.cytania.framework.ui.toolbars;

import java.util.ResourceBundle;

import javax.swing.JButton;

// Button action listeners are added by FrameworkToolBarHandler, and tooltip
// message ids are resolved to message text by MessagesAspect.
public class FrameworkToolBar extends AbstractToolBar {
	private static final long serialVersionUID = 1517158134617832047L;
	
	public FrameworkToolBar()	{
		// A missing properties/tree_renderer bundle or a missing key throws
		// MissingResourceException, which stops construction of the whole tool bar.
		ResourceBundle rb = ResourceBundle.getBundle("properties/tree_renderer");
		// The order of these add calls sets the order of the buttons, and the separator comes
		// after the last one.
		add(getPlanButton(rb.getString("planning_gif")));
		add(getExecutionButton(rb.getString("execution_22x18_gif")));
		add(getResultsButton(rb.getString("results_22x18_gif")));
		add(getFiltersButton(rb.getString("filter_root_gif")));
		add(getActionButton(rb.getString("data_22x18_gif")));
		add(getMaximizeButton(rb.getString("maximize_gif")));
		add(getMinimizeButton(rb.getString("minimize_gif")));
		addSeparator();
	}
	
	/**
	 * Every builder below follows this pattern, changing only the message id and the component
	 * name.
	 */
	private JButton getPlanButton(String icon)	{
		JButton button = new JButton(getIcon(icon));
		button.setToolTipText(formatString("GLM0301X"));
		button.setName("NM1401X");
		return button;
	}
	
	private JButton getExecutionButton(String icon)	{
		JButton button = new JButton(getIcon(icon));
		button.setToolTipText(formatString("GLM0302X"));
		button.setName("NM1402X");
		return button;
	}
	
	private JButton getResultsButton(String icon)	{
		JButton button = new JButton(getIcon(icon));
		button.setToolTipText(formatString("GLM0303X"));
		button.setName("NM1403X");
		return button;
	}
	
	private JButton getFiltersButton(String icon)	{
		JButton button = new JButton(getIcon(icon));
		button.setToolTipText(formatString("GLM0304X"));
		button.setName("NM1404X");
		return button;
	}
	
	private JButton getActionButton(String icon)	{
		JButton button = new JButton(getIcon(icon));
		button.setToolTipText(formatString("GLM0305X"));
		button.setName("NM1405X");
		return button;
	}
	
	private JButton getMaximizeButton(String icon) {
		JButton button = new JButton(getIcon(icon));
		button.setToolTipText(formatString("GLM0320X"));
		button.setName("NM1406X");
		return button;
	}
	
	private JButton getMinimizeButton(String icon) {
		JButton button = new JButton(getIcon(icon));
		button.setToolTipText(formatString("GLM0321X"));
		button.setName("NM1407X");
		return button;
	}
}
