/*
 * AspectJ advice that ties the preference panels and dialogs to stored preferences, so the panels
 * keep little persistence logic of their own. Pane-getter advice pushes values from the injected
 * UserPreferences into a panel once its pane exists. Apply, save and restore-defaults advice
 * copies panel state back and shows a confirmation message. The email advice maps a scope string
 * ("Environment", "Suite", "UserEnvironment") and an address type ("Recipient", "ReplyTo") to
 * facade calls, reading the selected environment or suite from the injected tree listeners. The
 * setters must supply every collaborator before any advised code runs.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.pref.PreferenceCategoryBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.facades.PreferencesFacade;
import au.com.cytania.framework.core.facades.PreferencesHandlerFacade;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.util.PreferenceKeys;
import au.com.cytania.framework.ui.dialogs.ImportExportOptionsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreePreferencesDialog;
import au.com.cytania.framework.ui.listeners.tree.EnvironmentsTreeListener;
import au.com.cytania.framework.ui.listeners.tree.SuiteExecutionTreeListener;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.panels.DataOptionsPanel;
import au.com.cytania.framework.ui.panels.EmailAttachmentsPanel;
import au.com.cytania.framework.ui.panels.EmailSenderPanel;
import au.com.cytania.framework.ui.panels.EmailSetupCommonPanel;
import au.com.cytania.framework.ui.panels.ExecutionToolBarPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTree;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Holds no state beyond the captured dialog and the collaborators given through the setters;
 * formatString, showInfo, showError, guiObjectFactory and signEnvironmentBean come from the
 * superclass.
 */
@Aspect
public class PreferencesAspect extends FrameworkFormAspect {

    /**
     * Set each time a TreePreferencesDialog is constructed, so it always refers to the most
     * recently created one; preferencesTreeSelection needs it set before any tree click.
     */
    private TreePreferencesDialog dialog;
    /**
     * The single source for the append, Excel-format and toolbar settings that the load and save
     * advice read and write, which keeps the panels and the import/export dialog in step.
     */
    UserPreferences userPreferences;
    private PreferencesHandlerFacade preferencesHandlerFacade;
    private PreferencesFacade preferencesFacade;
    /**
     * Its selected node must hold an ExecutionTestSuiteBean whenever a "Suite" email preference is
     * saved or deleted, or the cast fails.
     */
    private SuiteExecutionTreeListener suiteExecutionTreeListener;
    /**
     * Its selected node must hold an EnvironmentBean for getEnvironmentBean to succeed.
     */
    private EnvironmentsTreeListener environmentsTreeListener;

    /**
     * Matches every public constructor; this(dialog) binds the newly built instance, and the
     * advice runs only once the constructor has finished.
     */
    @After("execution(public au.com.cytania.framework.ui.dialogs.tree.TreePreferencesDialog.new(..)) && this(dialog)")
    public void preferencesDialog(TreePreferencesDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs after PreferencesTreeListener has handled the click; the event source is cast to JTree,
     * so the listener must be attached only to trees.
     */
    @After("execution(void au.com.cytania.framework.ui.listeners.tree.PreferencesTreeListener.mouseClicked(java.awt.event.MouseEvent)) && args(event)")
    public void preferencesTreeSelection(MouseEvent event) {
        JTree tree = (JTree) event.getSource();
        if (tree != null) {
            FrameworkNode node = (FrameworkNode) tree.getLastSelectedPathComponent();
            if (node != null) {
                // Only top-level category nodes are acted on, and their user object is assumed to
                // be a PreferenceCategoryBean; deeper nodes and other categories fall through with
                // no effect here.
                if (node.isFirstLevelNode()) {
                    PreferenceCategoryBean preferenceCategoryBean = (PreferenceCategoryBean) node.getUserObject();
                    String categoryName = preferenceCategoryBean.getName();
                    // Message ids passed to formatString are resolved to text by MessagesAspect
                    if (categoryName.equals(formatString("GLM0212X"))) {
                        // The data category swaps the dialog's right-hand pane, whereas the email
                        // category below opens a separate dialog and leaves the pane as it is.
                        dialog.setRightComponent(guiObjectFactory.getDataOptionsPanel());
                    } else if (categoryName.equals(formatString("GLM0214X"))) {
                        guiObjectFactory.getUserEnvironmentEmailSetupDialog().setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * A call pointcut with this(panel) fires only when the DataOptionsPanel itself calls the
     * getter, and only after the pane has been returned, so the stored value is applied to
     * controls that already exist.
     */
    @After("call(* au.com.cytania.framework.ui.panels.DataOptionsPanel.getAppendReplacePane()) && this(panel)")
    public void loadAppendReplacePreferences(DataOptionsPanel panel) {
        panel.setAppendData(userPreferences.isAppendData());
    }

    @After("call(* au.com.cytania.framework.ui.panels.DataOptionsPanel.getFileFormatPane()) && this(panel)")
    public void loadFileFormatPreferences(DataOptionsPanel panel) {
        panel.setExcelFormat(userPreferences.isExcelFormat());
    }

    /**
     * Copies both panel settings into the user preferences after the panel's own apply handling,
     * or after its savePreferences when the dialog's OK saves the panel.
     */
    @After("(execution(* au.com.cytania.framework.ui.panels.DataOptionsPanel.applyActionPerformed(java.awt.event.ActionEvent))"
            + " || execution(* au.com.cytania.framework.ui.panels.DataOptionsPanel.savePreferences())) && this(panel)")
    public void saveDataOptionsPreferences(DataOptionsPanel panel) {
        userPreferences.setAppendData(panel.isAppendData());
        userPreferences.setExcelFormat(panel.isExcelFormat());
        // The same confirmation appears for both the Apply button and the dialog-wide save.
        showInfo(formatString("GMM0018I"));
    }

    @After("call(* au.com.cytania.framework.ui.panels.ExecutionToolBarPanel.getRestoreMinimisePane()) && this(panel)")
    public void loadRestoreMinimisePreferences(ExecutionToolBarPanel panel) {
        // Same pattern as the data options panel: the stored toolbar choice is applied once the
        // pane has been built.
        panel.setToolBarSetting(userPreferences.isToolBarSetting());
    }

    @After("(execution(* au.com.cytania.framework.ui.panels.ExecutionToolBarPanel.applyActionPerformed(java.awt.event.ActionEvent))"
            + " || execution(* au.com.cytania.framework.ui.panels.ExecutionToolBarPanel.savePreferences())) && this(panel)")
    public void saveToolBarPreferences(ExecutionToolBarPanel panel) {
        userPreferences.setToolBarSetting(panel.isRestoreToolBar());
        showInfo(formatString("GMM0018I"));
    }

    /**
     * Seeds the import/export dialog with the same append flag that DataOptionsPanel saves, so a
     * change made in either place shows up in the other.
     */
    @After("execution(* au.com.cytania.framework.ui.dialogs.ImportExportOptionsDialog.createDialog()) && this(dialog)")
    public void importDataOptionPosition(ImportExportOptionsDialog dialog) {
        dialog.setAppendData(userPreferences.isAppendData());
    }

    @After("execution(* au.com.cytania.framework.ui.panels.DataOptionsPanel.restoreDefaultsActionPerformed(java.awt.event.ActionEvent)) && this(panel)")
    public void resetDataOptionPreferences(DataOptionsPanel panel) {
        // Defaults are written to the preferences first (append true, Excel false) and then read
        // back into the panel, so the panel shows exactly what is stored.
        userPreferences.setAppendData(true);
        userPreferences.setExcelFormat(false);
        panel.setAppendData(userPreferences.isAppendData());
        panel.setExcelFormat(userPreferences.isExcelFormat());
        showInfo(formatString("GMM0018I"));
    }

    /**
     * Wraps every call to any get...Button() method made from code running inside an
     * EmailAttachmentsPanel; proceed receives the bound panel as the caller, and the result is
     * cast to JButton.
     */
    @Around("call(* *.get*Button()) && this(panel)")
    public JButton attachmentsButtonEnable(ProceedingJoinPoint joinPoint, EmailAttachmentsPanel panel) throws Throwable {
        JButton button = (JButton) joinPoint.proceed(new Object[]{panel});
        // Every call adds another listener to the returned button, so a click first runs the
        // button's own handlers and then lets the panel recompute which buttons are enabled.
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                panel.enableButtons();
            }
        });
        return button;
    }

    @After("execution(* au.com.cytania.framework.ui.panels.EmailSenderPanel.applyActionPerformed(java.awt.event.ActionEvent)) && this(panel)")
    public void saveSenderPreference(EmailSenderPanel panel) {
        String fullName = panel.getFullNameTextField().getText().trim();
        // The trimmed name is stored against the signed-in framework user; Apply is then disabled
        // because nothing is pending, and Default is enabled because a stored value now exists to
        // remove.
        preferencesFacade.saveUserPreference(signEnvironmentBean.getUserEnvironmentBean().getFrameworkUserBean(),
                PreferenceKeys.EMAIL_SENDER_FULL_NAME.toString(), fullName);
        showInfo(formatString("GMM0018I"));
        panel.enableApplyButton(false);
        panel.enableDefaultButton(true);
    }

    @After("execution(* au.com.cytania.framework.ui.panels.EmailSenderPanel.restoreDefaultsActionPerformed(java.awt.event.ActionEvent)) && this(panel)")
    public void deleteSenderPreference(EmailSenderPanel panel) {
        // Deletes by username rather than by user bean, then disables both buttons because no
        // stored value is left to apply or remove.
        preferencesFacade.deleteUserPreference(signEnvironmentBean.getUsername(),
                PreferenceKeys.EMAIL_SENDER_FULL_NAME.toString());
        showInfo(formatString("GLM0213I"));
        panel.enableApplyButton(false);
        panel.enableDefaultButton(false);
    }

    /**
     * Stores the untrimmed text before the panel's own savePreferences body runs, discards that
     * method's result and returns the confirmation text instead.
     */
    @Around("execution(String au.com.cytania.framework.ui.panels.EmailSenderPanel.savePreferences()) && this(panel)")
    public String savePreference(ProceedingJoinPoint joinPoint, EmailSenderPanel panel) throws Throwable {
        String fullName = panel.getFullNameTextField().getText();
        preferencesFacade.saveUserPreference(signEnvironmentBean.getUserEnvironmentBean()
                .getFrameworkUserBean(), PreferenceKeys.EMAIL_SENDER_FULL_NAME.toString(), fullName);
        showInfo(formatString("GMM0018I"));
        panel.enableApplyButton(false);
        joinPoint.proceed(new Object[]{panel});
        return formatString("GMM0018I");
    }

    @After("execution(* au.com.cytania.framework.ui.panels.EmailSetupCommonPanel.savePreference(String, String, String)) && " +
            "(this(panel) && " +
            "args(preferenceType, emailAddressType, preferenceValue))")
    public void savePreference(EmailSetupCommonPanel panel, String preferenceType, String emailAddressType,
                               String preferenceValue) {
        String preferenceKey = null;
        // The comparison is case-sensitive; any other address type reports an error and leaves
        // preferenceKey null.
        if (emailAddressType.equals("Recipient")) {
            preferenceKey = PreferenceKeys.EMAIL_RECIPIENT.toString();
        } else if (emailAddressType.equals("ReplyTo")) {
            preferenceKey = PreferenceKeys.EMAIL_REPLY_TO.toString();
        } else {
            showError(new Exception(formatString("GMP0011I")));
        }
        try {
            // The scope decides the owner: the bean of the selected environments node, the
            // ExecutionTestSuiteBean of the selected suite node, or the signed-in user's
            // environment bean. A FrameworkErrorException from any save is wrapped and shown as an
            // error.
            if (preferenceType.equals("Environment")) {
                preferencesFacade.saveEnvironmentPreference(getEnvironmentBean(), preferenceKey, preferenceValue);
            } else if (preferenceType.equals("Suite")) {
                preferencesFacade.saveExecutionTestSuitePreferences((ExecutionTestSuiteBean) suiteExecutionTreeListener
                        .getNode().getUserObject(), preferenceKey, preferenceValue);
            } else if (preferenceType.equals("UserEnvironment")){
                preferencesFacade.saveUserEnvironmentPreference(signEnvironmentBean.getUserEnvironmentBean(), preferenceKey, preferenceValue);
            } else {
                showError(new Exception(formatString("GMP0012I", new Object[]{preferenceType})));
            }
        } catch (FrameworkErrorException fee) {
            showError(new Exception(formatString("GMP0013I"), fee));
        }
        showInfo(formatString("GMM0018I"));
    }

    @After("execution(* au.com.cytania.framework.ui.panels.EmailSetupCommonPanel.deletePreference(String, String)) && " +
            "(this(panel) && " +
            "args(preferenceType, emailAddressType))")
    public void deletePreference(EmailSetupCommonPanel panel, String preferenceType, String emailAddressType) {
        String preferenceKey = null;
        if (emailAddressType.equals("Recipient")) {
            preferenceKey = PreferenceKeys.EMAIL_RECIPIENT.toString();
        } else if (emailAddressType.equals("ReplyTo")) {
            preferenceKey = PreferenceKeys.EMAIL_REPLY_TO.toString();
        } else {
            showError(new Exception(formatString("GMP0011I")));
        }
        // Deletion uses identifiers rather than beans: the environment name, the suite id, or the
        // username together with the signed-in environment; this path has no try/catch.
        if (preferenceType.equals("Environment")) {
            preferencesFacade.deleteEnvironmentPreference(getEnvironmentBean().getName(),
                    preferenceKey);
        } else if (preferenceType.equals("Suite")) {
            preferencesFacade.deleteExecutionTestSuitePreferences(((ExecutionTestSuiteBean) suiteExecutionTreeListener
                    .getNode().getUserObject()).getId(), preferenceKey);
        } else if (preferenceType.equals("UserEnvironment")){
            preferencesFacade.deleteUserEnvironmentPreference(signEnvironmentBean.getUsername(),
                    signEnvironmentBean.getEnvironment(), preferenceKey);
        } else {
            showError(new Exception(formatString("GMP0012I", new Object[]{preferenceType})));
        }

        showInfo(formatString("GLM0213I"));
    }

    /**
     * No this() binding, so it applies to every instance of the panel.
     */
    @Around("execution(String[] au.com.cytania.framework.ui.panels.EmailSetupCommonPanel.retrieveEmailList(String, String)) && args(preferenceType, emailAddressType)")
    public String[] retrieveEmailList(ProceedingJoinPoint joinPoint, String preferenceType, String emailAddressType)
            throws Throwable {
        // The panel's own result is discarded; the list comes from the stored preferences
        joinPoint.proceed(new Object[]{preferenceType, emailAddressType});
        String preferenceValue = null;
        // Only the six scope and address combinations load a value. The Suite and UserEnvironment
        // lookups use the facade's fallback methods, and any other pair leaves preferenceValue
        // null.
        if (preferenceType.equals("Environment")) {
            if (emailAddressType.equals("Recipient")) {
                preferenceValue = preferencesHandlerFacade
                        .retrieveEnvironmentPreference(getEnvironmentBean().getName(),
                                PreferenceKeys.EMAIL_RECIPIENT.toString());
            } else if (emailAddressType.equals("ReplyTo")) {
                preferenceValue = preferencesHandlerFacade
                        .retrieveEnvironmentPreference(getEnvironmentBean().getName(),
                                PreferenceKeys.EMAIL_REPLY_TO.toString());
            }
        } else if (preferenceType.equals("Suite")) {
            if (emailAddressType.equals("Recipient")) {
                preferenceValue = preferencesHandlerFacade
                        .retrieveExecutionTestSuiteUserEnvironmentOrEnvironmentPreference(null,
                                PreferenceKeys.EMAIL_RECIPIENT.toString());
            } else if (emailAddressType.equals("ReplyTo")) {
                preferenceValue = preferencesHandlerFacade
                        .retrieveExecutionTestSuiteUserEnvironmentOrEnvironmentPreference(null,
                                PreferenceKeys.EMAIL_REPLY_TO.toString());
            }
        } else if (preferenceType.equals("UserEnvironment")) {
            if (emailAddressType.equals("Recipient")) {
                preferenceValue = preferencesHandlerFacade
                        .retrieveUserEnvironmentOrEnvironmentPreference(PreferenceKeys.EMAIL_RECIPIENT.toString());
            } else if (emailAddressType.equals("ReplyTo")) {
                preferenceValue = preferencesHandlerFacade
                        .retrieveUserEnvironmentOrEnvironmentPreference(PreferenceKeys.EMAIL_REPLY_TO.toString());
            }
        }
        // A stored "a;b" yields {"a","b"}, and "a;b;" also yields two entries because split drops
        // trailing empty strings. An empty string yields one empty element, and an absent value
        // returns null rather than an empty array.
        return (preferenceValue == null ? null : preferenceValue.split(";"));
    }

    public String getSenderFullName() {
        // Returns the stored sender name, or "" when none is stored, so callers always get a
        // non-null string.
        String senderFullName = preferencesHandlerFacade.retrieveUserPreference(PreferenceKeys
                .EMAIL_SENDER_FULL_NAME.toString());
        return (senderFullName == null ? "" : senderFullName);
    }

    private EnvironmentBean getEnvironmentBean() {
        // Requires a node to be selected in the environments tree; the cast assumes its user
        // object is an EnvironmentBean.
        EnvironmentBean environmentBean = (EnvironmentBean) environmentsTreeListener.getNode().getUserObject();
        return environmentBean;
    }

    /**
     * Setter injection; all five collaborators must be supplied before any advice fires, because
     * the advice dereferences them without checks.
     */
    public void setUserPreferences(UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }

    public void setPreferencesHandlerFacade(PreferencesHandlerFacade preferencesHandlerFacade) {
        this.preferencesHandlerFacade = preferencesHandlerFacade;
    }

    public void setPreferencesFacade(PreferencesFacade preferencesFacade) {
        this.preferencesFacade = preferencesFacade;
    }

    public void setSuiteExecutionTreeListener(SuiteExecutionTreeListener suiteExecutionTreeListener) {
        this.suiteExecutionTreeListener = suiteExecutionTreeListener;
    }

    public void setEnvironmentsTreeListener(EnvironmentsTreeListener environmentsTreeListener) {
        this.environmentsTreeListener = environmentsTreeListener;
    }
}
