package au.com.cytania.framework.ui.toolbars;

import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * This class provides the buttons for the filters and test suites panel.
 *
 */
public class FiltersToolBar extends AbstractToolBar {
	
	private static final long serialVersionUID = -1562850935491544391L;
	private ResourceBundle rb = ResourceBundle.getBundle("properties/tree_renderer");
	private JButton createSuiteFilterButton;
	private JButton createRunFilterButton;
	private JButton addScenarioButton;
	

	/**
	 * Constructor that adds the buttons for the filters and test suites panel:
	 * <ul>
	 * <li> Create a test suite filter
	 * <li> Create a test suite run filter
	 * <li> Add a scenario
	 * </ul>
	 * The FilterToolBarHandler aspect registers this tool bar, disables each
	 * button and attaches its action listener.
	 */
	public FiltersToolBar() {
		// Buttons are added in this order, which fixes their left-to-right order on the bar.
		add(this.getCreateSuiteFilterButton());
		add(this.getCreateRunFilterButton());
		add(this.getAddScenarioButton());
	}
	
	// The message ids passed to formatString are resolved to their text by the MessagesAspect.
	private JButton getCreateSuiteFilterButton() {
		// Each call builds a new button and overwrites the field, so calling a getter again would
		// detach the field from the button already on the bar.
		createSuiteFilterButton = new JButton(this.getIcon(rb.getString("add_suite_gif")));
		createSuiteFilterButton.setToolTipText(formatString("GLM0314X"));
		createSuiteFilterButton.setName("NM01101X");
		return createSuiteFilterButton;
	}
	
	private JButton getCreateRunFilterButton() {
		createRunFilterButton = new JButton(this.getIcon(rb.getString("add_filter_gif")));
		createRunFilterButton.setToolTipText(formatString("GLM0315X"));
		createRunFilterButton.setName("NM01102X");
		return createRunFilterButton;
	}
	
	private JButton getAddScenarioButton() {
		addScenarioButton = new JButton(this.getIcon(rb.getString("add_scenario_gif")));
		addScenarioButton.setToolTipText(formatString("GLM0313X"));
		addScenarioButton.setName("NM00801X");
		return addScenarioButton;
	}

	
	/**
	 * Enables the appropriate buttons when the user selects a tree element in the Filters and Test Suite panel
	 * 
	 * @param level Level in the tree where the user selected a tree element
	 */
	public void enableButtons(int level) 
	{		
		// Only one button is enabled per call and none are disabled here, so callers call
		// disableButtons first to clear the previous selection. A level outside 0 to 2 leaves
		// every button unchanged.
		if (level == 0) {
			createSuiteFilterButton.setEnabled(true);
		}
		else if (level == 1) {
			createRunFilterButton.setEnabled(true);
		}
		else if (level == 2) {
			addScenarioButton.setEnabled(true);
		}
	}

	/**
	 * Disables all buttons
	 * 
	 */
	public void disableButtons()
	{			
		// The fields are assigned only by the getters the constructor calls, so these buttons are
		// never null once an instance exists.
		createSuiteFilterButton.setEnabled(false);
		createRunFilterButton.setEnabled(false);
		addScenarioButton.setEnabled(false);	
	}
	
}
