/*
 * Builds a Swing toolbar of seven icon buttons for suites, scenarios, running, importing, building
 * tasks, showing data and refreshing. The constructor creates each button once, adds it and keeps
 * it in a field, so disableButtons and enableButtons act on the buttons actually shown.
 * enableButtons only switches buttons on, so clearing the state left by an earlier level needs
 * disableButtons first.
 */
package au.com.cytania.framework.ui.toolbars;

import java.util.ResourceBundle;

import javax.swing.JButton;

public class ExecutionToolBar extends AbstractToolBar {
	private static final long serialVersionUID = 7662503333962933770L;
    /**
     * Each toolbar loads its own bundle, and a missing icon key makes getString throw
     * MissingResourceException during construction.
     */
    private ResourceBundle rb = ResourceBundle.getBundle("properties/tree_renderer");

	private JButton newSuiteButton;
	private JButton addScenarioButton;
	private JButton runSuiteButton;
	private JButton importSuiteButton;
	private JButton buildTasksButton;
	private JButton showAllDataButton;
	private JButton refreshButton;

	// The button getters are advised by ExecutionToolBarHandler, which disables each
	// button and attaches its action listener; tooltip message ids passed to
	// formatString are resolved to message text by MessagesAspect.
	public ExecutionToolBar() {
		// The order of these add calls sets the left-to-right order of the buttons.
		this.add(getNewSuiteButton());
		this.add(getAddScenarioButton());
		this.add(getRunTestButton());
		this.add(getImportSuiteButton());
		this.add(getBuildTasksButton());
		this.add(getShowAllDataButton());
		this.add(getRefreshButton());
	}

	/**
	 * Each getter builds a new button and overwrites its field, so calling one again would leave
	 * the field pointing at a button that is not on the toolbar.
	 */
	private JButton getNewSuiteButton() {
		newSuiteButton = new JButton(getIcon(rb.getString("add_suite_gif")));
		newSuiteButton.setToolTipText(formatString("GLM0314X"));
		newSuiteButton.setName("NM01001X"); 
		return newSuiteButton;
	}
	
	private JButton getAddScenarioButton() {
		addScenarioButton = new JButton(getIcon(rb.getString("add_scenario_gif")));
		addScenarioButton.setToolTipText(formatString("GLM0313X"));
		addScenarioButton.setName("NM01002X"); 
		return addScenarioButton;
	}
	
	private JButton getRunTestButton() {
		runSuiteButton = new JButton(getIcon(rb.getString("play_gif")));
		runSuiteButton.setToolTipText(formatString("GLM0307X"));
		runSuiteButton.setName("NM01003X"); 
		return runSuiteButton;
	}

	private JButton getImportSuiteButton() {
		importSuiteButton = new JButton(getIcon(rb.getString("import_suite_gif")));
		importSuiteButton.setToolTipText(formatString("GLM0316X"));
		importSuiteButton.setName("NM01004X"); 
		return importSuiteButton;
	}
	
	private JButton getBuildTasksButton() {
		buildTasksButton = new JButton(getIcon(rb.getString("build_tasks_gif")));
		buildTasksButton.setToolTipText(formatString("GLM0306X"));
		buildTasksButton.setName("NM01005X"); 
		return buildTasksButton;
	}
	
	private JButton getShowAllDataButton() {
		showAllDataButton = new JButton(getIcon(rb.getString("show_all_data_gif")));
		showAllDataButton.setToolTipText(formatString("GLM0312X"));
		showAllDataButton.setName("NM00903X"); 
		return showAllDataButton;
	}
	
	private JButton getRefreshButton() {
		refreshButton = new JButton(getIcon(rb.getString("refresh_gif")));
		refreshButton.setToolTipText(formatString("GLM0310X"));
		refreshButton.setName("NM01006X"); 
		return refreshButton;
	}
	
	/**
	 * The constructor assigns all seven fields, so each one is set by the time this runs.
	 */
	public void disableButtons() {
	    newSuiteButton.setEnabled(false);
	    addScenarioButton.setEnabled(false);
	    runSuiteButton.setEnabled(false);
	    importSuiteButton.setEnabled(false);
	    buildTasksButton.setEnabled(false);
	    showAllDataButton.setEnabled(false);
	    refreshButton.setEnabled(false);
	}
	
	/**
	 * Levels 0, 1, 4 and 5 each enable their own group, and any other level enables nothing.
	 * Calling level 0 then level 1 without disabling leaves six buttons enabled, since the groups
	 * share only refresh.
	 */
	public void enableButtons(int level) {
	    if (level == 0) {
	        newSuiteButton.setEnabled(true);
	        importSuiteButton.setEnabled(true);
	        buildTasksButton.setEnabled(true);
	        refreshButton.setEnabled(true);
	    }
	    else if (level == 1) {
	        addScenarioButton.setEnabled(true);
	        runSuiteButton.setEnabled(true);
            refreshButton.setEnabled(true);
	    }
	    else if (level == 4 || level == 5 ) {
	        showAllDataButton.setEnabled(true);
	    }
	}

}
