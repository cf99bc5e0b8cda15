/*
 * Keeps two buttons, add scenario and add test case, in fields so they can be turned on and off
 * after construction. Calling disableButtons and then enableButtons leaves only the button that
 * matches the record type usable.
 */
package au.com.cytania.framework.ui.toolbars;

import java.util.ResourceBundle;

import javax.swing.JButton;

// ScenarioAdviceHandler registers this tool bar, disables the buttons and adds
// their action listeners; MessagesAspect resolves the tooltip message ids.
public class PlanToolBar extends AbstractToolBar {
	private static final long serialVersionUID = 6923487850333828086L;
	/**
	 * Field initializers run before the constructor body, so rb is ready when the builders read
	 * it.
	 */
	private ResourceBundle rb = ResourceBundle.getBundle("properties/tree_renderer");
	private JButton addScenarioButton;
	private JButton addTestCaseButton;
	
	public PlanToolBar()	{
		add(getAddScenarioButton());
		add(getAddTestcaseButton());
	}

	private JButton getAddScenarioButton()	{
		addScenarioButton = new JButton(getIcon(rb.getString("add_scenario_gif")));
		addScenarioButton.setToolTipText(formatString("GLP0004X"));
		addScenarioButton.setName("S");
		return addScenarioButton;
	}
	
	private JButton getAddTestcaseButton()	{
		addTestCaseButton = new JButton(getIcon(rb.getString("add_testcase_gif")));
		addTestCaseButton.setToolTipText(formatString("GLP0007X"));
		addTestCaseButton.setName("T");
		return addTestCaseButton;
	}

	/**
	 * 0 enables the scenario button and 1 the test-case button; any other value changes nothing,
	 * and neither branch disables the other button.
	 */
	public void enableButtons(int recordType)	{
		if (recordType == 0)	{
			addScenarioButton.setEnabled(true);
		} else if (recordType == 1)	{
			addTestCaseButton.setEnabled(true);
		}
	}
	
	public void disableButtons() {
		addScenarioButton.setEnabled(false);
		addTestCaseButton.setEnabled(false);		
	}
}
