package au.com.cytania.framework.ui.util;

import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.ui.dialogs.AboutDialog;
import au.com.cytania.framework.ui.dialogs.CommandLineDialog;
import au.com.cytania.framework.ui.dialogs.ConvertProjectFoldersDialog;
import au.com.cytania.framework.ui.dialogs.DataProgressDialog;
import au.com.cytania.framework.ui.dialogs.EmailFormDialog;
import au.com.cytania.framework.ui.dialogs.EmailServiceDialog;
import au.com.cytania.framework.ui.dialogs.EmailSetupDialog;
import au.com.cytania.framework.ui.dialogs.ImportExportOptionsDialog;
import au.com.cytania.framework.ui.dialogs.ImportUserTestSuiteDialog;
import au.com.cytania.framework.ui.dialogs.LogIssueDialog;
import au.com.cytania.framework.ui.dialogs.NewDataGroupDialog;
import au.com.cytania.framework.ui.dialogs.NewFilterSuiteDialog;
import au.com.cytania.framework.ui.dialogs.NewScenarioDialog;
import au.com.cytania.framework.ui.dialogs.NewTestCaseDialog;
import au.com.cytania.framework.ui.dialogs.NewTestSuiteDialog;
import au.com.cytania.framework.ui.dialogs.NewUserDialog;
import au.com.cytania.framework.ui.dialogs.PasswordChangeDialog;
import au.com.cytania.framework.ui.dialogs.RenameFilterSuiteDialog;
import au.com.cytania.framework.ui.dialogs.RenameScenarioDialog;
import au.com.cytania.framework.ui.dialogs.RenameTestCaseDialog;
import au.com.cytania.framework.ui.dialogs.RenameTestSuiteDialog;
import au.com.cytania.framework.ui.dialogs.ResetPasswordDialog;
import au.com.cytania.framework.ui.dialogs.RunOptionsDialog;
import au.com.cytania.framework.ui.dialogs.TabbedResultsDialog;
import au.com.cytania.framework.ui.dialogs.UpdateEnvironmentDialog;
import au.com.cytania.framework.ui.dialogs.entry.NewEnvironmentDialog;
import au.com.cytania.framework.ui.dialogs.list.ListScenarioPropertiesDialog;
import au.com.cytania.framework.ui.dialogs.table.ListDataNamesDialog;
import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.dialogs.table.ListTestCasesDialog;
import au.com.cytania.framework.ui.dialogs.table.ListTestSuitePropertiesDialog;
import au.com.cytania.framework.ui.dialogs.table.ListTestSuitesDialog;
import au.com.cytania.framework.ui.dialogs.table.ListUsersDialog;
import au.com.cytania.framework.ui.dialogs.table.ViewExecutionDataDialog;
import au.com.cytania.framework.ui.dialogs.tree.EmailResultsDialog;
import au.com.cytania.framework.ui.dialogs.tree.ExecutionTestSuiteResultsViewPrefDialog;
import au.com.cytania.framework.ui.dialogs.tree.ExportRunResultsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeDataGroupsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentTransferDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeExecutionSuiteDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreePreferencesDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeScriptActionNamesDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeScriptNamesDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeScriptsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeTestSuitesDialog;
import au.com.cytania.framework.ui.dialogs.tree.UserResultsViewPrefDialog;
import au.com.cytania.framework.ui.dialogs.tree.ViewActionsDialog;
import au.com.cytania.framework.ui.dialogs.tree.ViewDataGroupsDialog;
import au.com.cytania.framework.ui.filechoosers.ConvertOutputFileChooser;
import au.com.cytania.framework.ui.filechoosers.ConvertProjectFileChooser;
import au.com.cytania.framework.ui.filechoosers.ConvertScriptsFileChooser;
import au.com.cytania.framework.ui.filechoosers.CreateDataSheetFileChooser;
import au.com.cytania.framework.ui.filechoosers.ExportDataFileChooser;
import au.com.cytania.framework.ui.filechoosers.ExportResultsDataFileChooser;
import au.com.cytania.framework.ui.filechoosers.ExportResultsFileChooser;
import au.com.cytania.framework.ui.filechoosers.ExportScenariosFileChooser;
import au.com.cytania.framework.ui.filechoosers.ExportTestCasesFileChooser;
import au.com.cytania.framework.ui.filechoosers.ExportTestSuitesFileChooser;
import au.com.cytania.framework.ui.filechoosers.GenerateTasksFileChooser;
import au.com.cytania.framework.ui.filechoosers.ImportDataFileChooser;
import au.com.cytania.framework.ui.filechoosers.ImportScenariosFileChooser;
import au.com.cytania.framework.ui.filechoosers.ImportTestCasesFileChooser;
import au.com.cytania.framework.ui.filechoosers.JavaArchiveFileChooser;
import au.com.cytania.framework.ui.filechoosers.RegisterScriptsFileChooser;
import au.com.cytania.framework.ui.filechoosers.ResultsPathFileChooser;
import au.com.cytania.framework.ui.filechoosers.export.ExportActionsXrefFileChooser;
import au.com.cytania.framework.ui.menus.FrameworkMenuBar;
import au.com.cytania.framework.ui.menus.list.AttachmentsListContextMenu;
import au.com.cytania.framework.ui.menus.scroll.BuildPathScrollContextMenu;
import au.com.cytania.framework.ui.menus.scroll.DataGroupsScrollContextMenu;
import au.com.cytania.framework.ui.menus.scroll.ErrorScrollContextMenu;
import au.com.cytania.framework.ui.menus.scroll.UsersScrollContextMenu;
import au.com.cytania.framework.ui.menus.table.AboutLicensesTableContextMenu;
import au.com.cytania.framework.ui.menus.table.ActionDataGroupsTableContextMenu;
import au.com.cytania.framework.ui.menus.table.ActionDataTableContextMenu;
import au.com.cytania.framework.ui.menus.table.BuildPathTableContextMenu;
import au.com.cytania.framework.ui.menus.table.FoldersTableContextMenu;
import au.com.cytania.framework.ui.menus.table.ResultsDataTableContextMenu;
import au.com.cytania.framework.ui.menus.table.ResultsTableContextMenu;
import au.com.cytania.framework.ui.menus.table.RunOptionsTableContextMenu;
import au.com.cytania.framework.ui.menus.table.ScenariosTableContextMenu;
import au.com.cytania.framework.ui.menus.table.ScriptDataGroupsTableContextMenu;
import au.com.cytania.framework.ui.menus.table.ScriptNamesTableContextMenu;
import au.com.cytania.framework.ui.menus.table.TestCasesTableContextMenu;
import au.com.cytania.framework.ui.menus.table.TestSuitesTableContextMenu;
import au.com.cytania.framework.ui.menus.table.UsersTableContextMenu;
import au.com.cytania.framework.ui.menus.tree.BuildSuitesTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.DataGroupsTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.EnvironmentsTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.FilterSuitesTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.ResultsTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.ScenarioPlanningTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.ScriptActionNamesTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.ScriptDataNamesTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.SuiteExecutionDialogContextMenu;
import au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.UserEnvironmentsTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.ViewActionsTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.ViewDataGroupsTreeContextMenu;
import au.com.cytania.framework.ui.models.table.ActionDataTableModel;
import au.com.cytania.framework.ui.panels.BuildPathPreferencesPanel;
import au.com.cytania.framework.ui.panels.CommandGeneratePanel;
import au.com.cytania.framework.ui.panels.CommandLineNamePanel;
import au.com.cytania.framework.ui.panels.CommandLineOptionsPanel;
import au.com.cytania.framework.ui.panels.CommandLinePathsPanel;
import au.com.cytania.framework.ui.panels.DataOptionsPanel;
import au.com.cytania.framework.ui.panels.EmailAttachmentsPanel;
import au.com.cytania.framework.ui.panels.EmailCredentialsPanel;
import au.com.cytania.framework.ui.panels.EmailSenderPanel;
import au.com.cytania.framework.ui.panels.GeneralPreferencesPanel;
import au.com.cytania.framework.ui.panels.JavaSettingsPanel;
import au.com.cytania.framework.ui.panels.PathsPreferencesPanel;
import javax.swing.JPanel;

import au.com.cytania.framework.core.util.BeanObjectFactory;

/**
 * GuiObjectFactory is a BeanObjectFactory that supports the retrieval of the user interface
 * objects: dialogs, panels, file choosers, context menus, models and the menu bar. Each key is
 * the name of the object registered with the service factory; whether a new object is returned
 * on each call is decided by its registration.
 */
public class GuiObjectFactory extends BeanObjectFactory {

    /** @return the AboutDialog registered as "aboutDialog". */
    public AboutDialog getAboutDialog() {
        // The cast means a registration of another type under this key fails here with a
        // ClassCastException, not at the caller. Keys must match the registration exactly, and a
        // mistyped key only shows at run time.
        return (AboutDialog) serviceFactory.getService("aboutDialog");
    }

    /** @return the AboutLicensesTableContextMenu registered as "aboutLicensesTableContextMenu". */
    public AboutLicensesTableContextMenu getAboutLicensesTableContextMenu() {
        return (AboutLicensesTableContextMenu) serviceFactory.getService("aboutLicensesTableContextMenu");
    }

    /** @return the ActionDataGroupsTableContextMenu registered as "actionDataGroupsTableContextMenu". */
    public ActionDataGroupsTableContextMenu getActionDataGroupsTableContextMenu() {
        return (ActionDataGroupsTableContextMenu) serviceFactory.getService("actionDataGroupsTableContextMenu");
    }

    /** @return the ActionDataTableContextMenu registered as "actionDataTableContextMenu". */
    public ActionDataTableContextMenu getActionDataTableContextMenu() {
        return (ActionDataTableContextMenu) serviceFactory.getService("actionDataTableContextMenu");
    }

    /** @return the ActionDataTableModel registered as "actionDataTableModel". */
    public ActionDataTableModel getActionDataTableModel() {
        return (ActionDataTableModel) serviceFactory.getService("actionDataTableModel");
    }

    /** @return the AttachmentsListContextMenu registered as "attachmentsListContextMenu". */
    public AttachmentsListContextMenu getAttachmentsListContextMenu() {
        return (AttachmentsListContextMenu) serviceFactory.getService("attachmentsListContextMenu");
    }

    /** @return the BuildPathPreferencesPanel registered as "buildPathPreferencesPanel". */
    public BuildPathPreferencesPanel getBuildPathPreferencesPanel() {
        return (BuildPathPreferencesPanel) serviceFactory.getService("buildPathPreferencesPanel");
    }

    /** @return the BuildPathScrollContextMenu registered as "buildPathScrollContextMenu". */
    public BuildPathScrollContextMenu getBuildPathScrollContextMenu() {
        return (BuildPathScrollContextMenu) serviceFactory.getService("buildPathScrollContextMenu");
    }

    /** @return the BuildPathTableContextMenu registered as "buildPathTableContextMenu". */
    public BuildPathTableContextMenu getBuildPathTableContextMenu() {
        return (BuildPathTableContextMenu) serviceFactory.getService("buildPathTableContextMenu");
    }

    /** @return the BuildSuitesTreeContextMenu registered as "buildSuitesTreeContextMenu". */
    public BuildSuitesTreeContextMenu getBuildSuitesTreeContextMenu() {
        return (BuildSuitesTreeContextMenu) serviceFactory.getService("buildSuitesTreeContextMenu");
    }

    /** @return the CommandGeneratePanel registered as "commandGeneratePanel". */
    public CommandGeneratePanel getCommandGeneratePanel() {
        return (CommandGeneratePanel) serviceFactory.getService("commandGeneratePanel");
    }

    /** @return the CommandLineDialog registered as "commandLineDialog". */
    public CommandLineDialog getCommandLineDialog() {
        return (CommandLineDialog) serviceFactory.getService("commandLineDialog");
    }

    /** @return the CommandLineNamePanel registered as "commandLineNamePanel". */
    public CommandLineNamePanel getCommandLineNamePanel() {
        return (CommandLineNamePanel) serviceFactory.getService("commandLineNamePanel");
    }

    /** @return the CommandLineOptionsPanel registered as "commandLineOptionsPanel". */
    public CommandLineOptionsPanel getCommandLineOptionsPanel() {
        return (CommandLineOptionsPanel) serviceFactory.getService("commandLineOptionsPanel");
    }

    /** @return the CommandLinePathsPanel registered as "commandLinePathsPanel". */
    public CommandLinePathsPanel getCommandLinePathsPanel() {
        return (CommandLinePathsPanel) serviceFactory.getService("commandLinePathsPanel");
    }

    /** @return the ConvertOutputFileChooser registered as "convertOutputFileChooser". */
    public ConvertOutputFileChooser getConvertOutputFileChooser() {
        return (ConvertOutputFileChooser) serviceFactory.getService("convertOutputFileChooser");
    }

    /** @return the ConvertProjectFileChooser registered as "convertProjectFileChooser". */
    public ConvertProjectFileChooser getConvertProjectFileChooser() {
        return (ConvertProjectFileChooser) serviceFactory.getService("convertProjectFileChooser");
    }

    /** @return the ConvertProjectFoldersDialog registered as "convertProjectFoldersDialog". */
    public ConvertProjectFoldersDialog getConvertProjectFoldersDialog() {
        return (ConvertProjectFoldersDialog) serviceFactory.getService("convertProjectFoldersDialog");
    }

    /** @return the ConvertScriptsFileChooser registered as "convertScriptsFileChooser". */
    public ConvertScriptsFileChooser getConvertScriptsFileChooser() {
        return (ConvertScriptsFileChooser) serviceFactory.getService("convertScriptsFileChooser");
    }

    /** @return the ImportExportOptionsDialog registered as "createDataOptionsDialog". */
    public ImportExportOptionsDialog getCreateDataOptionsDialog() {
        // ImportExportOptionsDialog is returned under three keys: createDataOptionsDialog,
        // exportOptionsDialog and importOptionsDialog. The type alone does not tell them apart, so
        // callers must use the getter of the key they mean.
        return (ImportExportOptionsDialog) serviceFactory.getService("createDataOptionsDialog");
    }

    /** @return the CreateDataSheetFileChooser registered as "createDataSheetFileChooser". */
    public CreateDataSheetFileChooser getCreateDataSheetFileChooser() {
        return (CreateDataSheetFileChooser) serviceFactory.getService("createDataSheetFileChooser");
    }

    /** @return the DataGroupsScrollContextMenu registered as "dataGroupsScrollContextMenu". */
    public DataGroupsScrollContextMenu getDataGroupsScrollContextMenu() {
        return (DataGroupsScrollContextMenu) serviceFactory.getService("dataGroupsScrollContextMenu");
    }

    /** @return the DataGroupsTreeContextMenu registered as "dataGroupsTreeContextMenu". */
    public DataGroupsTreeContextMenu getDataGroupsTreeContextMenu() {
        return (DataGroupsTreeContextMenu) serviceFactory.getService("dataGroupsTreeContextMenu");
    }

    /** @return the DataOptionsPanel registered as "dataOptionsPanel". */
    public DataOptionsPanel getDataOptionsPanel() {
        return (DataOptionsPanel) serviceFactory.getService("dataOptionsPanel");
    }

    /** @return the DataProgressDialog registered as "dataProgressDialog". */
    public DataProgressDialog getDataProgressDialog() {
        return (DataProgressDialog) serviceFactory.getService("dataProgressDialog");
    }

    /** @return the ProgressStatus registered as "dataProgressForm". */
    public ProgressStatus getDataProgressForm() {
        // ProgressStatus is returned under three keys, and callers see only the members of that
        // type whatever class is registered.
        return (ProgressStatus) serviceFactory.getService("dataProgressForm");
    }

    /** @return the EmailAttachmentsPanel registered as "emailAttachmentsPanel". */
    public EmailAttachmentsPanel getEmailAttachmentsPanel() {
        return (EmailAttachmentsPanel) serviceFactory.getService("emailAttachmentsPanel");
    }

    /** @return the EmailCredentialsPanel registered as "emailCredentialsPanel". */
    public EmailCredentialsPanel getEmailCredentialsPanel() {
        return (EmailCredentialsPanel) serviceFactory.getService("emailCredentialsPanel");
    }

    /** @return the EmailFormDialog registered as "emailFormDialog". */
    public EmailFormDialog getEmailFormDialog() {
        return (EmailFormDialog) serviceFactory.getService("emailFormDialog");
    }

    /** @return the EmailResultsDialog registered as "emailResultsDialog". */
    public EmailResultsDialog getEmailResultsDialog() {
        return (EmailResultsDialog) serviceFactory.getService("emailResultsDialog");
    }

    /** @return the EmailSenderPanel registered as "emailSenderPanel". */
    public EmailSenderPanel getEmailSenderPanel() {
        return (EmailSenderPanel) serviceFactory.getService("emailSenderPanel");
    }

    /** @return the EmailServiceDialog registered as "emailServiceDialog". */
    public EmailServiceDialog getEmailServiceDialog() {
        return (EmailServiceDialog) serviceFactory.getService("emailServiceDialog");
    }

    /** @return the JPanel registered as "emailSetupRecipientPanel". */
    public JPanel getEmailSetupRecipientPanel() {
        // The result is typed only as JPanel, so a caller needing the registered class must cast
        // it itself.
        return (JPanel) serviceFactory.getService("emailSetupRecipientPanel");
    }

    /** @return the JPanel registered as "emailSetupReplyToPanel". */
    public JPanel getEmailSetupReplyToPanel() {
        return (JPanel) serviceFactory.getService("emailSetupReplyToPanel");
    }

    /** @return the EmailSetupDialog registered as "environmentEmailSetupDialog". */
    public EmailSetupDialog getEnvironmentEmailSetupDialog() {
        // EmailSetupDialog is also returned under userEnvironmentEmailSetupDialog, so these two
        // getters are not interchangeable.
        return (EmailSetupDialog) serviceFactory.getService("environmentEmailSetupDialog");
    }

    /** @return the EnvironmentsTreeContextMenu registered as "environmentsTreeContextMenu". */
    public EnvironmentsTreeContextMenu getEnvironmentsTreeContextMenu() {
        return (EnvironmentsTreeContextMenu) serviceFactory.getService("environmentsTreeContextMenu");
    }

    /** @return the ErrorScrollContextMenu registered as "errorScrollContextMenu". */
    public ErrorScrollContextMenu getErrorScrollContextMenu() {
        return (ErrorScrollContextMenu) serviceFactory.getService("errorScrollContextMenu");
    }

    /** @return the ProgressStatus registered as "executionDataProgressDialog". */
    public ProgressStatus getExecutionDataProgressDialog() {
        return (ProgressStatus) serviceFactory.getService("executionDataProgressDialog");
    }

    /** @return the JPanel registered as "executionSettingsPanel". */
    public JPanel getExecutionSettingsPanel() {
        return (JPanel) serviceFactory.getService("executionSettingsPanel");
    }

    /** @return the TreeExecutionSuiteDialog registered as "executionSuiteDialog". */
    public TreeExecutionSuiteDialog getExecutionSuiteDialog() {
        // The getter name differs from the class name; the key decides it.
        return (TreeExecutionSuiteDialog) serviceFactory.getService("executionSuiteDialog");
    }

    /** @return the ExecutionTestSuiteResultsViewPrefDialog registered as "executionTestSuiteResultsViewPrefDialog". */
    public ExecutionTestSuiteResultsViewPrefDialog getExecutionTestSuiteResultsViewPrefDialog() {
        return (ExecutionTestSuiteResultsViewPrefDialog) serviceFactory.getService("executionTestSuiteResultsViewPrefDialog");
    }

    /** @return the ExportActionsXrefFileChooser registered as "exportActionsXrefFileChooser". */
    public ExportActionsXrefFileChooser getExportActionsXrefFileChooser() {
        return (ExportActionsXrefFileChooser) serviceFactory.getService("exportActionsXrefFileChooser");
    }

    /** @return the ExportDataFileChooser registered as "exportDataFileChooser". */
    public ExportDataFileChooser getExportDataFileChooser() {
        return (ExportDataFileChooser) serviceFactory.getService("exportDataFileChooser");
    }

    /** @return the ImportExportOptionsDialog registered as "exportOptionsDialog". */
    public ImportExportOptionsDialog getExportOptionsDialog() {
        return (ImportExportOptionsDialog) serviceFactory.getService("exportOptionsDialog");
    }

    /** @return the ExportResultsDataFileChooser registered as "exportResultsDataFileChooser". */
    public ExportResultsDataFileChooser getExportResultsDataFileChooser() {
        return (ExportResultsDataFileChooser) serviceFactory.getService("exportResultsDataFileChooser");
    }

    /** @return the ExportResultsFileChooser registered as "exportResultsFileChooser". */
    public ExportResultsFileChooser getExportResultsFileChooser() {
        return (ExportResultsFileChooser) serviceFactory.getService("exportResultsFileChooser");
    }

    /** @return the ExportRunResultsDialog registered as "exportRunResultsDialog". */
    public ExportRunResultsDialog getExportRunResultsDialog() {
        return (ExportRunResultsDialog) serviceFactory.getService("exportRunResultsDialog");
    }

    /** @return the ExportScenariosFileChooser registered as "exportScenariosFileChooser". */
    public ExportScenariosFileChooser getExportScenariosFileChooser() {
        return (ExportScenariosFileChooser) serviceFactory.getService("exportScenariosFileChooser");
    }

    /** @return the ExportTestCasesFileChooser registered as "exportTestCasesFileChooser". */
    public ExportTestCasesFileChooser getExportTestCasesFileChooser() {
        return (ExportTestCasesFileChooser) serviceFactory.getService("exportTestCasesFileChooser");
    }

    /** @return the ExportTestSuitesFileChooser registered as "exportTestSuitesFileChooser". */
    public ExportTestSuitesFileChooser getExportTestSuitesFileChooser() {
        return (ExportTestSuitesFileChooser) serviceFactory.getService("exportTestSuitesFileChooser");
    }

    /** @return the FilterSuitesTreeContextMenu registered as "filterSuitesTreeContextMenu". */
    public FilterSuitesTreeContextMenu getFilterSuitesTreeContextMenu() {
        return (FilterSuitesTreeContextMenu) serviceFactory.getService("filterSuitesTreeContextMenu");
    }

    /** @return the FoldersTableContextMenu registered as "foldersTableContextMenu". */
    public FoldersTableContextMenu getFoldersTableContextMenu() {
        return (FoldersTableContextMenu) serviceFactory.getService("foldersTableContextMenu");
    }

    /** @return the FrameworkMenuBar registered as "frameworkMenuBar". */
    public FrameworkMenuBar getFrameworkMenuBar() {
        return (FrameworkMenuBar) serviceFactory.getService("frameworkMenuBar");
    }

    /** @return the GeneralPreferencesPanel registered as "generalPreferencesPanel". */
    public GeneralPreferencesPanel getGeneralPreferencesPanel() {
        return (GeneralPreferencesPanel) serviceFactory.getService("generalPreferencesPanel");
    }

    /** @return the GenerateTasksFileChooser registered as "generateTasksFileChooser". */
    public GenerateTasksFileChooser getGenerateTasksFileChooser() {
        return (GenerateTasksFileChooser) serviceFactory.getService("generateTasksFileChooser");
    }

    /** @return the ImportDataFileChooser registered as "importDataFileChooser". */
    public ImportDataFileChooser getImportDataFileChooser() {
        return (ImportDataFileChooser) serviceFactory.getService("importDataFileChooser");
    }

    /** @return the ImportExportOptionsDialog registered as "importOptionsDialog". */
    public ImportExportOptionsDialog getImportOptionsDialog() {
        return (ImportExportOptionsDialog) serviceFactory.getService("importOptionsDialog");
    }

    /** @return the ImportScenariosFileChooser registered as "importScenariosFileChooser". */
    public ImportScenariosFileChooser getImportScenariosFileChooser() {
        return (ImportScenariosFileChooser) serviceFactory.getService("importScenariosFileChooser");
    }

    /** @return the ImportTestCasesFileChooser registered as "importTestCasesFileChooser". */
    public ImportTestCasesFileChooser getImportTestCasesFileChooser() {
        return (ImportTestCasesFileChooser) serviceFactory.getService("importTestCasesFileChooser");
    }

    /** @return the ImportUserTestSuiteDialog registered as "importUserTestSuiteDialog". */
    public ImportUserTestSuiteDialog getImportUserTestSuiteDialog() {
        return (ImportUserTestSuiteDialog) serviceFactory.getService("importUserTestSuiteDialog");
    }

    /** @return the JavaArchiveFileChooser registered as "javaArchiveFileChooser". */
    public JavaArchiveFileChooser getJavaArchiveFileChooser() {
        return (JavaArchiveFileChooser) serviceFactory.getService("javaArchiveFileChooser");
    }

    /** @return the JavaSettingsPanel registered as "javaSettingsPanel". */
    public JavaSettingsPanel getJavaSettingsPanel() {
        return (JavaSettingsPanel) serviceFactory.getService("javaSettingsPanel");
    }

    /** @return the ListTestCasesDialog registered as "listChooseTestCasesDialog". */
    public ListTestCasesDialog getListChooseTestCasesDialog() {
        // ListTestCasesDialog is returned under three keys: listChooseTestCasesDialog,
        // listInsertTestCasesDialog and listTestCasesDialog.
        return (ListTestCasesDialog) serviceFactory.getService("listChooseTestCasesDialog");
    }

    /** @return the ListDataNamesDialog registered as "listDataNamesDialog". */
    public ListDataNamesDialog getListDataNamesDialog() {
        return (ListDataNamesDialog) serviceFactory.getService("listDataNamesDialog");
    }

    /** @return the ListTestCasesDialog registered as "listInsertTestCasesDialog". */
    public ListTestCasesDialog getListInsertTestCasesDialog() {
        return (ListTestCasesDialog) serviceFactory.getService("listInsertTestCasesDialog");
    }

    /** @return the ListScenariosDialog registered as "listPlannedScenariosDialog". */
    public ListScenariosDialog getListPlannedScenariosDialog() {
        // ListScenariosDialog is returned under four keys: listPlannedScenariosDialog,
        // listScenariosDialog, listUnfilteredScenariosDialog and listUnplannedScenariosDialog.
        return (ListScenariosDialog) serviceFactory.getService("listPlannedScenariosDialog");
    }

    /** @return the ListScenarioPropertiesDialog registered as "listScenarioPropertiesDialog". */
    public ListScenarioPropertiesDialog getListScenarioPropertiesDialog() {
        return (ListScenarioPropertiesDialog) serviceFactory.getService("listScenarioPropertiesDialog");
    }

    /** @return the ListScenariosDialog registered as "listScenariosDialog". */
    public ListScenariosDialog getListScenariosDialog() {
        return (ListScenariosDialog) serviceFactory.getService("listScenariosDialog");
    }

    /** @return the ListTestCasesDialog registered as "listTestCasesDialog". */
    public ListTestCasesDialog getListTestCasesDialog() {
        return (ListTestCasesDialog) serviceFactory.getService("listTestCasesDialog");
    }

    /** @return the ListTestSuitePropertiesDialog registered as "listTestSuitePropertiesDialog". */
    public ListTestSuitePropertiesDialog getListTestSuitePropertiesDialog() {
        return (ListTestSuitePropertiesDialog) serviceFactory.getService("listTestSuitePropertiesDialog");
    }

    /** @return the ListTestSuitesDialog registered as "listTestSuitesDialog". */
    public ListTestSuitesDialog getListTestSuitesDialog() {
        return (ListTestSuitesDialog) serviceFactory.getService("listTestSuitesDialog");
    }

    /** @return the ListScenariosDialog registered as "listUnfilteredScenariosDialog". */
    public ListScenariosDialog getListUnfilteredScenariosDialog() {
        return (ListScenariosDialog) serviceFactory.getService("listUnfilteredScenariosDialog");
    }

    /** @return the ListScenariosDialog registered as "listUnplannedScenariosDialog". */
    public ListScenariosDialog getListUnplannedScenariosDialog() {
        return (ListScenariosDialog) serviceFactory.getService("listUnplannedScenariosDialog");
    }

    /** @return the ListUsersDialog registered as "listUsersDialog". */
    public ListUsersDialog getListUsersDialog() {
        return (ListUsersDialog) serviceFactory.getService("listUsersDialog");
    }

    /** @return the LogIssueDialog registered as "logIssueDialog". */
    public LogIssueDialog getLogIssueDialog() {
        return (LogIssueDialog) serviceFactory.getService("logIssueDialog");
    }

    /** @return the NewDataGroupDialog registered as "newDataGroupDialog". */
    public NewDataGroupDialog getNewDataGroupDialog() {
        return (NewDataGroupDialog) serviceFactory.getService("newDataGroupDialog");
    }

    /** @return the NewEnvironmentDialog registered as "newEnvironmentDialog". */
    public NewEnvironmentDialog getNewEnvironmentDialog() {
        return (NewEnvironmentDialog) serviceFactory.getService("newEnvironmentDialog");
    }

    /** @return the NewFilterSuiteDialog registered as "newFilterSuiteDialog". */
    public NewFilterSuiteDialog getNewFilterSuiteDialog() {
        return (NewFilterSuiteDialog) serviceFactory.getService("newFilterSuiteDialog");
    }

    /** @return the NewScenarioDialog registered as "newScenarioDialog". */
    public NewScenarioDialog getNewScenarioDialog() {
        return (NewScenarioDialog) serviceFactory.getService("newScenarioDialog");
    }

    /** @return the NewTestCaseDialog registered as "newTestCaseDialog". */
    public NewTestCaseDialog getNewTestCaseDialog() {
        return (NewTestCaseDialog) serviceFactory.getService("newTestCaseDialog");
    }

    /** @return the NewTestSuiteDialog registered as "newTestSuiteDialog". */
    public NewTestSuiteDialog getNewTestSuiteDialog() {
        return (NewTestSuiteDialog) serviceFactory.getService("newTestSuiteDialog");
    }

    /** @return the NewUserDialog registered as "newUserDialog". */
    public NewUserDialog getNewUserDialog() {
        return (NewUserDialog) serviceFactory.getService("newUserDialog");
    }

    /** @return the PasswordChangeDialog registered as "passwordChangeDialog". */
    public PasswordChangeDialog getPasswordChangeDialog() {
        return (PasswordChangeDialog) serviceFactory.getService("passwordChangeDialog");
    }

    /** @return the PathsPreferencesPanel registered as "pathsPreferencesPanel". */
    public PathsPreferencesPanel getPathsPreferencesPanel() {
        return (PathsPreferencesPanel) serviceFactory.getService("pathsPreferencesPanel");
    }

    /** @return the TreePreferencesDialog registered as "preferencesDialog". */
    public TreePreferencesDialog getPreferencesDialog() {
        // The getter name differs from the class name; the key decides it.
        return (TreePreferencesDialog) serviceFactory.getService("preferencesDialog");
    }

    /** @return the RegisterScriptsFileChooser registered as "registerScriptsFileChooser". */
    public RegisterScriptsFileChooser getRegisterScriptsFileChooser() {
        return (RegisterScriptsFileChooser) serviceFactory.getService("registerScriptsFileChooser");
    }

    /** @return the RenameFilterSuiteDialog registered as "renameFilterSuiteDialog". */
    public RenameFilterSuiteDialog getRenameFilterSuiteDialog() {
        return (RenameFilterSuiteDialog) serviceFactory.getService("renameFilterSuiteDialog");
    }

    /** @return the RenameScenarioDialog registered as "renameScenarioDialog". */
    public RenameScenarioDialog getRenameScenarioDialog() {
        return (RenameScenarioDialog) serviceFactory.getService("renameScenarioDialog");
    }

    /** @return the RenameTestCaseDialog registered as "renameTestCaseDialog". */
    public RenameTestCaseDialog getRenameTestCaseDialog() {
        return (RenameTestCaseDialog) serviceFactory.getService("renameTestCaseDialog");
    }

    /** @return the RenameTestSuiteDialog registered as "renameTestSuiteDialog". */
    public RenameTestSuiteDialog getRenameTestSuiteDialog() {
        return (RenameTestSuiteDialog) serviceFactory.getService("renameTestSuiteDialog");
    }

    /** @return the ResetPasswordDialog registered as "resetPasswordDialog". */
    public ResetPasswordDialog getResetPasswordDialog() {
        return (ResetPasswordDialog) serviceFactory.getService("resetPasswordDialog");
    }

    /** @return the ResultsDataTableContextMenu registered as "resultsDataTableContextMenu". */
    public ResultsDataTableContextMenu getResultsDataTableContextMenu() {
        return (ResultsDataTableContextMenu) serviceFactory.getService("resultsDataTableContextMenu");
    }

    /** @return the ResultsPathFileChooser registered as "resultsPathFileChooser". */
    public ResultsPathFileChooser getResultsPathFileChooser() {
        return (ResultsPathFileChooser) serviceFactory.getService("resultsPathFileChooser");
    }

    /** @return the ProgressStatus registered as "resultsProgressDialog". */
    public ProgressStatus getResultsProgressDialog() {
        return (ProgressStatus) serviceFactory.getService("resultsProgressDialog");
    }

    /** @return the ResultsTableContextMenu registered as "resultsTableContextMenu". */
    public ResultsTableContextMenu getResultsTableContextMenu() {
        return (ResultsTableContextMenu) serviceFactory.getService("resultsTableContextMenu");
    }

    /** @return the ResultsTreeContextMenu registered as "resultsTreeContextMenu". */
    public ResultsTreeContextMenu getResultsTreeContextMenu() {
        return (ResultsTreeContextMenu) serviceFactory.getService("resultsTreeContextMenu");
    }

    /** @return the RunOptionsDialog registered as "runOptionsDialog". */
    public RunOptionsDialog getRunOptionsDialog() {
        return (RunOptionsDialog) serviceFactory.getService("runOptionsDialog");
    }

    /** @return the RunOptionsTableContextMenu registered as "runOptionsTableContextMenu". */
    public RunOptionsTableContextMenu getRunOptionsTableContextMenu() {
        return (RunOptionsTableContextMenu) serviceFactory.getService("runOptionsTableContextMenu");
    }

    /** @return the ScenarioPlanningTreeContextMenu registered as "scenarioPlanningTreeContextMenu". */
    public ScenarioPlanningTreeContextMenu getScenarioPlanningTreeContextMenu() {
        return (ScenarioPlanningTreeContextMenu) serviceFactory.getService("scenarioPlanningTreeContextMenu");
    }

    /** @return the ScenariosTableContextMenu registered as "scenariosTableContextMenu". */
    public ScenariosTableContextMenu getScenariosTableContextMenu() {
        return (ScenariosTableContextMenu) serviceFactory.getService("scenariosTableContextMenu");
    }

    /** @return the ScriptActionNamesTreeContextMenu registered as "scriptActionNamesTreeContextMenu". */
    public ScriptActionNamesTreeContextMenu getScriptActionNamesTreeContextMenu() {
        return (ScriptActionNamesTreeContextMenu) serviceFactory.getService("scriptActionNamesTreeContextMenu");
    }

    /** @return the ScriptDataGroupsTableContextMenu registered as "scriptDataGroupsTableContextMenu". */
    public ScriptDataGroupsTableContextMenu getScriptDataGroupsTableContextMenu() {
        return (ScriptDataGroupsTableContextMenu) serviceFactory.getService("scriptDataGroupsTableContextMenu");
    }

    /** @return the ScriptDataNamesTreeContextMenu registered as "scriptDataNamesTreeContextMenu". */
    public ScriptDataNamesTreeContextMenu getScriptDataNamesTreeContextMenu() {
        return (ScriptDataNamesTreeContextMenu) serviceFactory.getService("scriptDataNamesTreeContextMenu");
    }

    /** @return the ScriptNamesTableContextMenu registered as "scriptNamesTableContextMenu". */
    public ScriptNamesTableContextMenu getScriptNamesTableContextMenu() {
        return (ScriptNamesTableContextMenu) serviceFactory.getService("scriptNamesTableContextMenu");
    }

    /** @return the SuiteExecutionDialogContextMenu registered as "suiteExecutionDialogContextMenu". */
    public SuiteExecutionDialogContextMenu getSuiteExecutionDialogContextMenu() {
        return (SuiteExecutionDialogContextMenu) serviceFactory.getService("suiteExecutionDialogContextMenu");
    }

    /** @return the SuiteExecutionTreeContextMenu registered as "suiteExecutionTreeContextMenu". */
    public SuiteExecutionTreeContextMenu getSuiteExecutionTreeContextMenu() {
        return (SuiteExecutionTreeContextMenu) serviceFactory.getService("suiteExecutionTreeContextMenu");
    }

    /** @return the TabbedResultsDialog registered as "tabbedResultsDialog". */
    public TabbedResultsDialog getTabbedResultsDialog() {
        return (TabbedResultsDialog) serviceFactory.getService("tabbedResultsDialog");
    }

    /** @return the TestCasesTableContextMenu registered as "testCasesTableContextMenu". */
    public TestCasesTableContextMenu getTestCasesTableContextMenu() {
        return (TestCasesTableContextMenu) serviceFactory.getService("testCasesTableContextMenu");
    }

    /** @return the TestSuitesTableContextMenu registered as "testSuitesTableContextMenu". */
    public TestSuitesTableContextMenu getTestSuitesTableContextMenu() {
        return (TestSuitesTableContextMenu) serviceFactory.getService("testSuitesTableContextMenu");
    }

    /** @return the TreeScriptActionNamesDialog registered as "treeChooseActionsDialog". */
    public TreeScriptActionNamesDialog getTreeChooseActionsDialog() {
        // TreeScriptActionNamesDialog is also returned under treeInsertActionsDialog, so these two
        // getters are not interchangeable.
        return (TreeScriptActionNamesDialog) serviceFactory.getService("treeChooseActionsDialog");
    }

    /** @return the TreeDataGroupsDialog registered as "treeDataGroupsDialog". */
    public TreeDataGroupsDialog getTreeDataGroupsDialog() {
        return (TreeDataGroupsDialog) serviceFactory.getService("treeDataGroupsDialog");
    }

    /** @return the TreeEnvironmentTransferDialog registered as "treeEnvironmentTransferDialog". */
    public TreeEnvironmentTransferDialog getTreeEnvironmentTransferDialog() {
        return (TreeEnvironmentTransferDialog) serviceFactory.getService("treeEnvironmentTransferDialog");
    }

    /** @return the TreeEnvironmentsDialog registered as "treeEnvironmentsDialog". */
    public TreeEnvironmentsDialog getTreeEnvironmentsDialog() {
        return (TreeEnvironmentsDialog) serviceFactory.getService("treeEnvironmentsDialog");
    }

    /** @return the TreeScriptActionNamesDialog registered as "treeInsertActionsDialog". */
    public TreeScriptActionNamesDialog getTreeInsertActionsDialog() {
        return (TreeScriptActionNamesDialog) serviceFactory.getService("treeInsertActionsDialog");
    }

    /** @return the TreeScriptNamesDialog registered as "treeScriptNamesDialog". */
    public TreeScriptNamesDialog getTreeScriptNamesDialog() {
        return (TreeScriptNamesDialog) serviceFactory.getService("treeScriptNamesDialog");
    }

    /** @return the TreeScriptsDialog registered as "treeScriptsDialog". */
    public TreeScriptsDialog getTreeScriptsDialog() {
        return (TreeScriptsDialog) serviceFactory.getService("treeScriptsDialog");
    }

    /** @return the TreeTestSuitesDialog registered as "treeTestSuitesDialog". */
    public TreeTestSuitesDialog getTreeTestSuitesDialog() {
        return (TreeTestSuitesDialog) serviceFactory.getService("treeTestSuitesDialog");
    }

    /** @return the UpdateEnvironmentDialog registered as "updateEnvironmentDialog". */
    public UpdateEnvironmentDialog getUpdateEnvironmentDialog() {
        return (UpdateEnvironmentDialog) serviceFactory.getService("updateEnvironmentDialog");
    }

    /** @return the EmailSetupDialog registered as "userEnvironmentEmailSetupDialog". */
    public EmailSetupDialog getUserEnvironmentEmailSetupDialog() {
        return (EmailSetupDialog) serviceFactory.getService("userEnvironmentEmailSetupDialog");
    }

    /** @return the UserEnvironmentsTreeContextMenu registered as "userEnvironmentsTreeContextMenu". */
    public UserEnvironmentsTreeContextMenu getUserEnvironmentsTreeContextMenu() {
        return (UserEnvironmentsTreeContextMenu) serviceFactory.getService("userEnvironmentsTreeContextMenu");
    }

    /** @return the UserResultsViewPrefDialog registered as "userResultsViewPrefDialog". */
    public UserResultsViewPrefDialog getUserResultsViewPrefDialog() {
        return (UserResultsViewPrefDialog) serviceFactory.getService("userResultsViewPrefDialog");
    }

    /** @return the UsersScrollContextMenu registered as "usersScrollContextMenu". */
    public UsersScrollContextMenu getUsersScrollContextMenu() {
        return (UsersScrollContextMenu) serviceFactory.getService("usersScrollContextMenu");
    }

    /** @return the UsersTableContextMenu registered as "usersTableContextMenu". */
    public UsersTableContextMenu getUsersTableContextMenu() {
        return (UsersTableContextMenu) serviceFactory.getService("usersTableContextMenu");
    }

    /** @return the ViewActionsDialog registered as "viewActionsDialog". */
    public ViewActionsDialog getViewActionsDialog() {
        return (ViewActionsDialog) serviceFactory.getService("viewActionsDialog");
    }

    /** @return the ViewActionsTreeContextMenu registered as "viewActionsTreeContextMenu". */
    public ViewActionsTreeContextMenu getViewActionsTreeContextMenu() {
        return (ViewActionsTreeContextMenu) serviceFactory.getService("viewActionsTreeContextMenu");
    }

    /** @return the ViewDataGroupsDialog registered as "viewDataGroupsDialog". */
    public ViewDataGroupsDialog getViewDataGroupsDialog() {
        return (ViewDataGroupsDialog) serviceFactory.getService("viewDataGroupsDialog");
    }

    /** @return the ViewDataGroupsTreeContextMenu registered as "viewDataGroupsTreeContextMenu". */
    public ViewDataGroupsTreeContextMenu getViewDataGroupsTreeContextMenu() {
        return (ViewDataGroupsTreeContextMenu) serviceFactory.getService("viewDataGroupsTreeContextMenu");
    }

    /** @return the ViewExecutionDataDialog registered as "viewExecutionDataDialog". */
    public ViewExecutionDataDialog getViewExecutionDataDialog() {
        return (ViewExecutionDataDialog) serviceFactory.getService("viewExecutionDataDialog");
    }
}
