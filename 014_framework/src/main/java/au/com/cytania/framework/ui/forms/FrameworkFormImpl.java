/*
 * Builds and runs the main application window: a menu bar, a toolbar, a central frame desktop and
 * a two-part status bar for messages and the logged-in user. The form listens for property change
 * events from its menu bar, its desktop and each dialog it opens, and routes each event by its
 * property name to a handler. Handlers open dialogs from guiObjectFactory, pick files, call
 * FunctionsFacade or a desktop frame, and report the outcome on the status label. The desktop and
 * the functions facade must be set before createForm, because building the content pane uses both.
 * Some handlers store a bean or dialog in a field just before showing a dialog, and the public
 * getters expose it.
 */
package au.com.cytania.framework.ui.forms;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.result.ExportSelectionBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;
import au.com.cytania.framework.core.beans.work.TestCaseWorkBean;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.CursorService;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;
import au.com.cytania.framework.ui.dialogs.AboutDialog;
import au.com.cytania.framework.ui.dialogs.EmailFormDialog;
import au.com.cytania.framework.ui.dialogs.LogIssueDialog;
import au.com.cytania.framework.ui.dialogs.NewTestSuiteDialog;
import au.com.cytania.framework.ui.dialogs.PasswordChangeDialog;
import au.com.cytania.framework.ui.dialogs.TabbedResultsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentTransferDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreePreferencesDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeScriptActionNamesDialog;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.facades.FunctionsFacade;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;
import au.com.cytania.framework.ui.frames.ExecutionFrame;
import au.com.cytania.framework.ui.frames.FiltersFrame;
import au.com.cytania.framework.ui.frames.PlanningFrame;
import au.com.cytania.framework.ui.frames.ResultsFrame;
import au.com.cytania.framework.ui.menus.FrameworkMenuBar;
import au.com.cytania.framework.ui.toolbars.FrameworkToolBar;
import au.com.cytania.framework.ui.viewers.ActionDataViewer;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Registers itself as the listener on the menu bar, the desktop and most dialogs it opens, so
 * their events all arrive in propertyChange.
 */
public class FrameworkFormImpl extends AbstractMainForm implements
		FrameworkUiForm, PropertyChangeListener
{
	private static final long serialVersionUID = 8682431149831101218L;
	/**
	 * Stays false until the window has opened, so resize events fired while the form is sized and
	 * maximised in createForm do not reposition desktop frames.
	 */
	private boolean doResize;
	private Font plainFont;
	/**
	 * Created only by getStatusLabel during createForm; every handler that reports text writes
	 * here, so those handlers need createForm to have run first.
	 */
	private JLabel statusLabel;
	private FrameworkDesktop desktop;
	/**
	 * Set by showResultsData just before the tabbed results dialog loads its models, and read back
	 * through getDataGroupResultsViewBean.
	 */
	private DataGroupResultsViewBean dataGroupResultsViewBean;
	private DataTransferBean dataTransferBean;
	private FrameworkUserBean frameworkUserBean;
	private ExecutionTestSuiteBean executionTestSuiteBean;
	private FilterScenarioBean filterScenarioBean;
	private ProjectConversionWorkBean projectConversionWorkBean;
	/**
	 * Replaced by createNewTestCase each time the new test case dialog is requested.
	 */
	private TestCaseWorkBean testCaseWorkBean;
	private FunctionsFacade functionsFacade;
	private ActionDataViewer actionDataViewer;
	/**
	 * Holds the dialog from the most recent importTestSuite call; it stays null until the first
	 * import request.
	 */
	private TreeEnvironmentTransferDialog treeEnvironmentTransferDialog;

	public FrameworkFormImpl()
	{
		super();
	}

	public void createForm()
	{
		// The font has to be read before the content pane is built, because the status and user
		// labels created there are given this font.
		this.plainFont = getPlainFont();
		this.setTitle(formatString("GLM0002X"));
		this.setIconImage(createIcon(formatString("GVM0001X")));
		this.setResizable(true);
		// Closing the window does not dispose it; the windowClosing listener below routes the
		// close through exitFramework instead.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		FrameworkMenuBar frameworkMenuBar = guiObjectFactory.getFrameworkMenuBar();
		// Menu selections reach this form as property change events whose names carry prefixes
		// such as "file_" or "plan_".
		frameworkMenuBar.addPropertyChangeListener(this);
		this.setJMenuBar(frameworkMenuBar);
		// getJContentPane casts and adds the desktop and reads the user credentials from the
		// facade, so both must already be set.
		this.setContentPane(getJContentPane());

		this.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent event)
			{
				exitFramework();
			}

			@Override
			public void windowOpened(WindowEvent event)
			{
				// Resizing of desktop frames is enabled only from this point on.
				doResize = true;
			}
		});
		this.addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent event)
			{
				resizeFrames();
			}
		});

		// A minimum of 800 by 600 pixels is kept while the form starts maximised on the next line.
		this.setMinimumSize(new Dimension(800, 600));
		this.setExtendedState(Frame.MAXIMIZED_BOTH);
		desktop.addPropertyChangeListener(this);
		// The frames are created from the full screen size, and the startup flag decides whether
		// they show at once.
		desktop.createFrames(super.getToolkit().getScreenSize(),
				isShowWindowsOnStartup());
	}

	/**
	 * Passes the exit request with the normal return code to the two-argument propertyChange
	 * overload, not to the event handler below; an "exit" event also ends up here.
	 */
	protected void exitFramework()
	{
		propertyChange("exit", CoreConstants.NORMAL_RETURN);
	}

	/**
	 * Gives the desktop the root pane size so it can lay out its frames, but only after
	 * windowOpened has set doResize.
	 */
	protected void resizeFrames()
	{
		if (doResize)
		{
			desktop.reposition(getRootPane().getSize());
		}
	}

	/**
	 * Places the toolbar at the top, the desktop in the centre and the status bar at the bottom;
	 * the desktop must be a JDesktopPane for the cast to succeed.
	 */
	private JPanel getJContentPane()
	{
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());
		jContentPane.add(new FrameworkToolBar(), BorderLayout.NORTH);
		jContentPane.add((JDesktopPane) desktop, BorderLayout.CENTER);
		jContentPane.add(getStatusPane(), BorderLayout.SOUTH);
		return jContentPane;
	}

	// Get pane for displaying messages and logged in user.
	private JPanel getStatusPane()
	{
		JPanel jStatusPane = new JPanel();
		jStatusPane
				.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 1));
		// One row with two equal cells puts messages on the left half and the user on the right
		// half.
		jStatusPane.setLayout(new GridLayout(1, 2));
		jStatusPane.add(getMessagePane());
		jStatusPane.add(getCurrentUserPane());
		return jStatusPane;
	}

	// Get pane for displaying messages.

	private JPanel getMessagePane()
	{
		JPanel jMessagePane = new JPanel();
		jMessagePane.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 1));
		jMessagePane.add(getStatusLabel());
		return jMessagePane;
	}

	// Get label for displaying messages.

	private JLabel getStatusLabel()
	{
		// Assigns the statusLabel field as a side effect; it is the only label that later handlers
		// update.
		statusLabel = new JLabel();
		// A single space rather than empty text gives the label a text height from the start, so
		// the status bar does not change height when the first message arrives.
		statusLabel.setText(" ");
		statusLabel.setFont(plainFont);
		statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		return statusLabel;
	}

	// Get pane for displaying logged in user.

	private JPanel getCurrentUserPane()
	{
		JPanel jCurrentUserPane = new JPanel();
		jCurrentUserPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 1));
		jCurrentUserPane.add(getCurrentUserLabel());
		return jCurrentUserPane;
	}

	// Get label for displaying logged in user.

	private JLabel getCurrentUserLabel()
	{
		JLabel jCurrentUserLabel = new JLabel();
		// The credentials are read once here; the label is not kept in a field, so this class
		// never refreshes it.
		jCurrentUserLabel.setText(functionsFacade.getUserCredentials());
		jCurrentUserLabel.setFont(plainFont);
		jCurrentUserLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		return jCurrentUserLabel;
	}

	// Respond to property change notifications from lower level component.

	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		// Prefix tests come before the exact names, and "result" has no underscore, so any name
		// starting with "result" goes to the results handler. An unknown "help_" name is ignored
		// rather than passed to the superclass. Only names matching no branch reach
		// super.propertyChange. An ExecutionException from the user or help handlers is handed to
		// checkCause.
		String sourceText = event.getPropertyName();
		try
		{
			if (sourceText.startsWith("exec_"))
			{
				doExecutionOperations(event);
			}
			else if (sourceText.startsWith("file_"))
			{
				doFileOperations(sourceText);
			}
			else if (sourceText.startsWith("filter_"))
			{
				doFilterOperations(event);
			}
			else if (sourceText.startsWith("help_"))
			{
				if (sourceText.equals("help_user_guide"))
				{
					showHelp((String) event.getNewValue());
				}
				else if (sourceText.equals("help_log_issue"))
				{
					logIssue();
				}
				else if (sourceText.equals("help_about"))
				{
					showAbout();
				}
			}
			else if (sourceText.startsWith("plan_"))
			{
				doPlanning(event);
			}
			else if (sourceText.startsWith("result"))
			{
				doResultsOperations(event);
			}
			else if (sourceText.startsWith("script_"))
			{
				doScriptOperations(event);
			}
			else if (sourceText.startsWith("user_"))
			{
				doUserOperations(event);
			}
			else if (sourceText.equals("resume"))
			{
				setCursor(CursorService.DEFAULT_CURSOR);
			}
			else if (sourceText.equals("wait"))
			{
				setCursor(CursorService.BUSY_CURSOR);
			}
			else if (sourceText.equals("progress")
					|| sourceText.equals("success")
					|| sourceText.equals("cancel") || sourceText.equals("clear"))
			{
				// For these four names the new value is taken as the status text, so it must be a
				// String.
				statusLabel.setText((String) event.getNewValue());
			}
			else if (sourceText.equals("exit"))
			{
				exitFramework();
			}
			else if (sourceText.equals("warning"))
			{
				showWarning((String) event.getNewValue());
			}
			else if (sourceText.equals("error"))
			{
				showError((Exception) event.getNewValue());
			}
			else
			{
				super.propertyChange(event);
			}
		}
		catch (ExecutionException eex)
		{
			checkCause(eex);
		}
	}

	/**
	 * The execution frame is looked up on every call, even for branches that do not use it.
	 */
	private void doExecutionOperations(PropertyChangeEvent event)
	{
		String sourceText = event.getPropertyName();
		ExecutionFrame executionFrame = desktop.getExecutionFrame();
		if (sourceText.equals("exec_new_test_suite"))
		{
			createNewTestSuite();
		}
		else if (sourceText.equals("exec_add_test_suite"))
		{
			// For this event the new value carries the suites to add, while the old value carries
			// the status message rather than a previous value.
			executionFrame.addExecutionTestSuites(event.getNewValue());
			statusLabel.setText((String) event.getOldValue());
		}
		else if (sourceText.equals("exec_request_import"))
		{
			importTestSuite();
		}
		else if (sourceText.equals("exec_remove_execution_data_group"))
		{
			// Removing an execution data group clears the action data frame, and the new value
			// carries the status text.
			desktop.getActionDataFrame().blankData();
			statusLabel.setText((String) event.getNewValue());
		}
	}

	private void createNewTestSuite()
	{
		NewTestSuiteDialog newTestSuiteDialog = guiObjectFactory
				.getNewTestSuiteDialog();
		// Listening to the dialog lets its results come back through propertyChange.
		newTestSuiteDialog.addPropertyChangeListener(this);
		newTestSuiteDialog.setVisible(true);
	}

	private void importTestSuite()
	{
		// Kept in a field so other code can reach the open dialog through
		// getTreeEnvironmentTransferDialog.
		treeEnvironmentTransferDialog = guiObjectFactory
				.getTreeEnvironmentTransferDialog();
		treeEnvironmentTransferDialog.addPropertyChangeListener(this);
		treeEnvironmentTransferDialog.setVisible(true);
	}

	private void doFileOperations(String sourceText)
	{
		if (sourceText.equals("file_import_scenarios"))
		{
			importScenarios();
		}
		else if (sourceText.equals("file_import_testcases"))
		{
			importTestCases();
		}
		else if (sourceText.equals("file_export_scenarios"))
		{
			exportScenarios();
		}
		else if (sourceText.equals("file_export_testcases"))
		{
			exportTestCases();
		}
	}

	/**
	 * Each import and export method follows the same pattern: a cancelled file choice raises
	 * RequestCancelledException, and its message goes to the status label instead of a warning
	 * dialog.
	 */
	private void importScenarios()
	{
		FrameworkFileChooser fileChooser = guiObjectFactory
				.getImportScenariosFileChooser();
		try
		{
			functionsFacade.importScenarios(fileChooser.chooseInputFiles());
		}
		catch (RequestCancelledException rce)
		{
			statusLabel.setText(rce.getMessage());
		}
	}

	private void importTestCases()
	{
		FrameworkFileChooser fileChooser = guiObjectFactory
				.getImportTestCasesFileChooser();
		try
		{
			functionsFacade.importTestCases(fileChooser.chooseInputFiles());
		}
		catch (RequestCancelledException rce)
		{
			statusLabel.setText(rce.getMessage());
		}
	}

	private void exportScenarios()
	{
		FrameworkFileChooser fileChooser = guiObjectFactory
				.getExportScenariosFileChooser();
		try
		{
			functionsFacade.exportScenarios(fileChooser.chooseOutputFile());
		}
		catch (RequestCancelledException rce)
		{
			statusLabel.setText(rce.getMessage());
		}
	}

	private void exportTestCases()
	{
		FrameworkFileChooser fileChooser = guiObjectFactory
				.getExportTestCasesFileChooser();
		try
		{
			functionsFacade.exportTestCases(fileChooser.chooseOutputFile());
		}
		catch (RequestCancelledException rce)
		{
			statusLabel.setText(rce.getMessage());
		}
	}

	private void doFilterOperations(PropertyChangeEvent event)
	{
		String sourceText = event.getPropertyName();
		FiltersFrame filtersFrame = desktop.getFiltersFrame();
		try
		{
			// The busy cursor is set on the filters frame only, and the finally block restores it
			// even if a remove call throws.
			filtersFrame.setCursor(CursorService.BUSY_CURSOR);
			if (sourceText.equals("filter_remove_filter_suite"))
			{
				// Each remove call returns the text shown on the status label; the new value must
				// be of the bean type the branch casts to.
				statusLabel.setText(filtersFrame
						.removeSuiteFilters((ExecutionTestSuiteBean) event
								.getNewValue()));
			}
			else if (sourceText.equals("filter_remove_filter_scenario"))
			{
				statusLabel.setText(filtersFrame
						.removeScenarioFilters((ExecutionScenarioBean) event
								.getNewValue()));
			}
			else if (sourceText.equals("filter_remove_filter_data_group"))
			{
				statusLabel.setText(filtersFrame
						.removeDataGroupFilters((ExecutionDataGroupBean) event
								.getNewValue()));
			}
		}
		finally
		{
			filtersFrame.setCursor(CursorService.DEFAULT_CURSOR);
		}
	}

 	private void doPlanning(PropertyChangeEvent event)
	{
		String sourceText = event.getPropertyName();
		PlanningFrame planningFrame = desktop.getPlanningFrame();
		try
		{
			// Same cursor pattern as the filters handler, on the planning frame; an
			// ExecutionException from any branch is passed to checkCause before the cursor is
			// restored.
			planningFrame.setCursor(CursorService.BUSY_CURSOR);
			if (sourceText.equals("plan_new_scenario"))
			{
				createNewScenario();
			}
			else if (sourceText.equals("plan_add_new_scenario"))
			{
				// As with adding test suites, the new value is the item to add and the old value
				// is the status message.
				planningFrame
						.newPlannedScenario((PlannedScenarioBean) event
								.getNewValue());
				statusLabel.setText((String) event.getOldValue());
			}
			else if (sourceText.equals("plan_new_testcase"))
			{
				// The new value must be a TestCaseWorkBean; it is stored before the dialog opens.
				createNewTestCase((TestCaseWorkBean)event.getNewValue());
			}
			else if (sourceText.equals("plan_add_new_testcase"))
			{
				planningFrame.newPlannedTestCase((PlannedTestCaseBean)event.getNewValue());
				statusLabel.setText((String) event.getOldValue());
			}
			else if (sourceText.equals("plan_list_choose_test_cases"))
			{
				guiObjectFactory.getListChooseTestCasesDialog().createAndShowDialog();
			}
			else if (sourceText.equals("plan_list_insert_test_cases"))
			{
				guiObjectFactory.getListInsertTestCasesDialog().createAndShowDialog();
			}
			else if (sourceText.equals("plan_add_test_cases"))
			{
				// Adding chosen test cases reports a fixed message rather than text carried by the
				// event.
				planningFrame.addPlannedTestCases(event.getNewValue());
				statusLabel.setText(formatString("GMP0003I"));
			}
			else if (sourceText.equals("plan_list_choose_actions"))
			{
				listChooseActions(guiObjectFactory.getTreeChooseActionsDialog());
			}
			else if (sourceText.equals("plan_list_insert_actions"))
			{
				listChooseActions(guiObjectFactory.getTreeInsertActionsDialog());
			}
			else if (sourceText.equals("plan_add_actions"))
			{
				planningFrame.addPlannedActions(event.getNewValue());
				statusLabel.setText(formatString("GMP0005I"));
			}
		}
		catch (ExecutionException eex)
		{
			checkCause(eex);
		}
		finally
		{
			planningFrame.setCursor(CursorService.DEFAULT_CURSOR);
		}
	}

	private void createNewScenario()
	{
		guiObjectFactory.getNewScenarioDialog().setVisible(true);
	}

	private void createNewTestCase(TestCaseWorkBean testCaseWorkBean)
	{
		// Stored first so the bean is already available through getTestCaseWorkBean when the
		// dialog becomes visible.
		this.testCaseWorkBean = testCaseWorkBean;
		guiObjectFactory.getNewTestCaseDialog().setVisible(true);
	}

	/**
	 * Used for both the choose and the insert actions dialogs; the form listens so the chosen
	 * actions come back as events.
	 */
	private void listChooseActions(TreeScriptActionNamesDialog treeScriptActionNamesDialog)
	{
		treeScriptActionNamesDialog.addPropertyChangeListener(this);
		treeScriptActionNamesDialog.setVisible(true);
	}

	private void doResultsOperations(PropertyChangeEvent event)
	{
		String sourceText = event.getPropertyName();
		ResultsFrame resultsFrame = desktop.getResultsFrame();
		try
		{
			// Cursor handling matches the other frame handlers, here on the results frame.
			resultsFrame.setCursor(CursorService.BUSY_CURSOR);
			if (sourceText.equals("result_show_results"))
			{
				showResultsData((DataGroupResultsViewBean) event.getNewValue());
			}
			else if (sourceText.equals("result_export_results_data"))
			{
				exportResultsData(resultsFrame, event.getNewValue());
			}
			else if (sourceText.equals("result_start_results"))
			{
				// Starting results passes a raw List to the frame, and each update carries one
				// SuiteRowResultsBean.
				resultsFrame.prepareResults((List)event.getNewValue());
			}
			else if (sourceText.equals("result_update_results"))
			{
				resultsFrame.updateResults((SuiteRowResultsBean)event.getNewValue());
			}
		}
		catch (ExecutionException eex)
		{
			checkCause(eex);
		}
		finally
		{
			resultsFrame.setCursor(CursorService.DEFAULT_CURSOR);
		}
	}

	private void showResultsData(
			DataGroupResultsViewBean dataGroupResultsViewBean)
			throws ExecutionException
	{
		// Stored before loadModels is called, so the bean is already available through
		// getDataGroupResultsViewBean while the dialog loads.
		this.dataGroupResultsViewBean = dataGroupResultsViewBean;
		TabbedResultsDialog tabbedResultsDialog = guiObjectFactory
				.getTabbedResultsDialog();		
		tabbedResultsDialog.loadModels();
		tabbedResultsDialog.setVisible(true);
	}

	private void exportResultsData(ResultsFrame results, Object object)
	{
		FrameworkFileChooser fileChooser = guiObjectFactory
				.getExportResultsDataFileChooser();
		try
		{
			File outputFile = fileChooser.chooseOutputFile();
			// The event's new value is passed on untyped, together with the chosen file, to the
			// results frame.
			results.exportResultsData(outputFile, object);
		}
		catch (RequestCancelledException rce)
		{
			statusLabel.setText(rce.getMessage());
		}
	}

	private void doScriptOperations(PropertyChangeEvent event)
	{
		String sourceText = event.getPropertyName();
		// Project conversion takes two events: "script_convert_select" picks the project
		// directory, and "script_convert_project" later supplies the filled work bean.
		if (sourceText.equals("script_convert_select"))
		{
			selectProject();
		}
		else if (sourceText.equals("script_convert_project"))
		{
			convertProject((ProjectConversionWorkBean) event.getNewValue());
		}
		else if (sourceText.equals("script_convert_script"))
		{
			convertScripts();
		}
	}
	
	private void selectProject()
	{
		FrameworkFileChooser fileChooser = guiObjectFactory
				.getConvertProjectFileChooser();
		try
		{
			File projectdirectory = fileChooser.chooseInputFile();
			// A fresh work bean is fetched from the factory and kept in the field, so the folders
			// dialog can reach it through getProjectConversionWorkBean.
			projectConversionWorkBean = guiObjectFactory.getProjectConversionWorkBean();
			projectConversionWorkBean.setProjectDirectory(projectdirectory);
			guiObjectFactory.getConvertProjectFoldersDialog().setVisible(true);
		}
		catch (RequestCancelledException rce)
		{
			statusLabel.setText(rce.getMessage());
		}
		catch (FrameworkWarningException fwex)
		{
			// A warning exception from choosing the directory or preparing the bean is shown as a
			// warning dialog, unlike a cancellation, which only updates the status label.
			showWarning(fwex.getMessage());
		}
	}
	
	/**
	 * The parameter shadows the field, so the bean carried by the event is the one that is
	 * converted.
	 */
	private void convertProject(ProjectConversionWorkBean projectConversionWorkBean)
	{
		try
		{
			FrameworkFileChooser outputFileChooser = guiObjectFactory
					.getConvertOutputFileChooser();
			projectConversionWorkBean.setOutputDirectory(outputFileChooser.chooseOutputFile());
			functionsFacade.convertProject(projectConversionWorkBean);
		}
		catch (RequestCancelledException rce)
		{
			statusLabel.setText(rce.getMessage());
		}
	}
	
	private void convertScripts()
	{
		FrameworkFileChooser fileChooser = guiObjectFactory
				.getConvertScriptsFileChooser();
		try
		{
			// Scripts are chosen first and the output location second; cancelling either chooser
			// skips the conversion.
			File[] scriptFiles = fileChooser.chooseInputFiles();
			FrameworkFileChooser outputFileChooser = guiObjectFactory
					.getConvertOutputFileChooser();
			File outputDirectory = outputFileChooser.chooseOutputFile();
			// Nothing is converted unless the chosen output is an existing directory; otherwise a
			// warning is shown.
			if (outputDirectory.isDirectory())
			{
				functionsFacade.convertScripts(scriptFiles,outputDirectory);
			}
			else
			{
				showWarning(formatString("GMD0005W"));
			}	
		}
		catch (RequestCancelledException rce)
		{
			statusLabel.setText(rce.getMessage());
		}
	}
	
	/**
	 * The ExecutionException from loading the preferences model propagates to propertyChange,
	 * which passes it to checkCause.
	 */
	private void doUserOperations(PropertyChangeEvent event)
			throws ExecutionException
	{
		String name = event.getPropertyName();
		if (name.equals("user_change_password"))
		{
			changePassword();
		}
		else if (name.equals("user_preferences"))
		{
			showPreferences();
		}
		else if (name.equals("user_administration"))
		{
			listEnvironments();
		}
	}
	
	private void changePassword()
	{
		PasswordChangeDialog passwordChangeDialog = guiObjectFactory
				.getPasswordChangeDialog();
		passwordChangeDialog.addPropertyChangeListener(this);
		passwordChangeDialog.setVisible(true);
	}

	private void showPreferences() throws ExecutionException
	{
		TreePreferencesDialog preferencesDialog = guiObjectFactory
				.getPreferencesDialog();
		preferencesDialog.addPropertyChangeListener(this);
		// The model is loaded before the dialog is shown, so the dialog opens with its data.
		preferencesDialog.loadModel();
		preferencesDialog.setVisible(true);
	}

	private void listEnvironments()
	{
		try
		{
			// The progress cursor set here is always cleared by progressComplete in the finally
			// block, even when loading fails.
			createProgressCursor();
			TreeEnvironmentsDialog treeEnvironmentsDialog = guiObjectFactory
					.getTreeEnvironmentsDialog();
			treeEnvironmentsDialog.loadModel();
			treeEnvironmentsDialog.setVisible(true);
		}
		catch (ExecutionException eex)
		{
			checkCause(eex);
		}
		finally
		{
			progressComplete();
		}
	}

	/**
	 * The path comes from the event's new value and is opened with the platform's default
	 * application.
	 */
	private void showHelp(String helpFile)
	{
		try
		{
			Desktop.getDesktop().open(new File(helpFile));
		}
		catch (Exception ex)
		{
			// Any failure to open the help file, including a missing file or an unsupported
			// desktop, is shown as a warning carrying the original message.
			showWarning(ex.getMessage());
		}
	}

	private void logIssue() throws ExecutionException
	{
		LogIssueDialog logIssueDialog = guiObjectFactory.getLogIssueDialog();
		// Credentials are set on the dialog before it is shown; an ExecutionException propagates
		// to propertyChange.
		logIssueDialog.setCredentials();
		logIssueDialog.addPropertyChangeListener(this);
		logIssueDialog.setVisible(true);
	}

	private void showAbout()
	{
		try
		{
			// Same progress cursor pattern as listEnvironments; loading failures go to checkCause.
			createProgressCursor();
			AboutDialog aboutDialog = guiObjectFactory.getAboutDialog();
			aboutDialog.loadModel();
			aboutDialog.addPropertyChangeListener(this);
			aboutDialog.setVisible(true);
		}
		catch (ExecutionException eex)
		{
			checkCause(eex);
		}
		finally
		{
			progressComplete();
		}
	}

	/**
	 * Maps numeric function codes to status messages: code 1 formats the suite name into a
	 * message, code 3 uses the object as the text, code 5 uses the text returned by the action
	 * data viewer for the map, and code 10 starts an export. Any other code is ignored.
	 */
	@Override
	public void processResult(int function, Object object)
	{
		if (function == 1)
		{
			setMessage(formatString("GME0021I",
					new Object[]{((ExecutionTestSuiteBean) object).getName()}));
		}
		else if (function == 2)
		{
			setMessage(formatString("CME0064I"));			
		}
		else if (function == 3)
		{
			setMessage((String) object);
		}
		else if (function == 4)
		{
			setMessage(formatString("GMD0036I"));
		}
		else if (function == 5)
		{
			setMessage(actionDataViewer.showActionData((Map) object));
		}
		else if (function == 10)
		{
			processExport((ExportSelectionBean) object);
		}
	}

	private void processExport(ExportSelectionBean exportSelectionBean)
	{
		try
		{
			// Cancelling the file choice ends the export with a warning dialog, unlike the file
			// menu exports, which only set the status text.
			File file = guiObjectFactory.getExportResultsFileChooser()
					.chooseOutputFile();
			functionsFacade.exportResults(file, exportSelectionBean
					.getMapObject());
			// When email is requested, the node name becomes the subject and the exported file the
			// attachment; the success message is set after the email dialog has been shown.
			if (exportSelectionBean.isEmail())
			{
				String subject = exportSelectionBean.getNodeName();
				displayEmailFormDialog(file, subject);
			}
			setMessage(formatString("CMR0035I",new Object[]{file.getAbsolutePath()}));
		}
		catch (RequestCancelledException rce)
		{
			showWarning(rce.getMessage());
		}
		catch (Exception ex)
		{
			showWarning(ex.getMessage());
		}
	}

	public void displayEmailFormDialog(File file, String subject)
	{
		// Sets the subject and the attachment before the dialog is made visible.
		EmailFormDialog emailFormDialog = guiObjectFactory
				.getEmailFormDialog();
		emailFormDialog.setSubject(subject);
		emailFormDialog.attachFile(file);
		emailFormDialog.setVisible(true);
	}
	
	@Override
	public void showMessage(int function, Object object)
	{
		// Code 2 shows the object as warning text and code 0 shows it as an error; other codes are
		// ignored.
		if (function == 2)
		{
			showWarning((String) object);
		}
		else if (function == 0)
		{
			showError((Throwable) object);
		}
	}	

	@Override
	protected void showWarning(String message)
	{
		// Mirrors the warning text on the status label before the superclass displays it.
		statusLabel.setText(message);
		super.showWarning(message);
	}

	@Override
	protected void showError(Throwable throwable)
	{
		// The status label shows the throwable's message before the superclass displays the error.
		statusLabel.setText(throwable.getMessage());
		super.showError(throwable);
	}

	// Set message in status label

	@Override
	public void setMessage(String message)
	{
		statusLabel.setText(message);
		// The text goes to both the status label and an information display.
		this.showInfo(message);
	}

	public DataGroupResultsViewBean getDataGroupResultsViewBean()
	{
		return dataGroupResultsViewBean;
	}

	public TreeEnvironmentTransferDialog getTreeEnvironmentTransferDialog()
	{
		return treeEnvironmentTransferDialog;
	}

	public ProjectConversionWorkBean getProjectConversionWorkBean()
	{
		return projectConversionWorkBean;
	}

	public TestCaseWorkBean getTestCaseWorkBean()
	{
		return testCaseWorkBean;
	}

	public DataTransferBean getDataTransferBean()
	{
		return dataTransferBean;
	}

	/**
	 * Returns this form under the FrameworkForm interface.
	 */
	public FrameworkForm getFrameworkForm()
	{
		return this;
	}

	public FrameworkDesktop getDesktop()
	{
		return desktop;
	}

	/**
	 * Must be called before createForm, which casts, adds and listens to the desktop.
	 */
	public void setDesktop(FrameworkDesktop desktop)
	{
		this.desktop = desktop;
	}

	public FrameworkUserBean getFrameworkUserBean()
	{
		return frameworkUserBean;
	}

	public ExecutionTestSuiteBean getExecutionTestSuiteBean()
	{
		return executionTestSuiteBean;
	}

	public FilterScenarioBean getFilterScenarioBean()
	{
		return filterScenarioBean;
	}

	public void setSignEnvironmentBean(SignEnvironmentBean signEnvironmentBean)
	{
		// Stores the bean in the signEnvironmentBean field inherited from the superclass.
		this.signEnvironmentBean = signEnvironmentBean;
	}

	public void setActionDataViewer(ActionDataViewer actionDataViewer)
	{
		// Required before processResult receives function code 5, which calls this viewer.
		this.actionDataViewer = actionDataViewer;
	}

	/**
	 * Must be set before createForm, because the user label reads its credentials from the facade.
	 */
	public void setFunctionsFacade(FunctionsFacade functionsFacade)
	{
		this.functionsFacade = functionsFacade;
	}
}
