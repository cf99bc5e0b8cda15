package au.com.cytania.framework.ui.menus;

import au.com.cytania.framework.core.exceptions.NotAuthorisedException;
import au.com.cytania.framework.ui.aspects.EmailCredentialsAspect;
import au.com.cytania.framework.ui.aspects.MenuBarHandler;
import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.aspects.ResetTafProLicenseHandler;
import au.com.cytania.framework.ui.aspects.SecurityAspect;
import au.com.cytania.framework.ui.aspects.ViewHandler;
import au.com.cytania.framework.ui.aspects.administration.EnvironmentsSetupHandler;
import au.com.cytania.framework.ui.aspects.script.RegisterScriptAspect;
import au.com.cytania.framework.ui.aspects.script.ScriptDataNamesAspect;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.listeners.menu.FrameworkMenuListener;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class FrameworkMenuBar extends AbstractMenuBar {
    /**
     * This font is applied to every menu and item built here. It is read when each component is
     * built, so it must be set before any builder runs, or the components get a null font.
     */
    private Font plainFont;
    /**
     * One listener instance is shared by the top-level Window, User and Help menus. The
     * Administration and Documentation sub-menus do not get it.
     */
    private FrameworkMenuListener menuListener = new FrameworkMenuListener();

    @SuppressWarnings("unused")
    private JMenu getWindowMenu() {
        String messageKey = "GLM0042X";
        JMenu windowMenu = new JMenu(
                formatString_aroundBody97$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        windowMenu.setFont(plainFont);
        windowMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        windowMenu.addMenuListener(menuListener);
        // Mnemonics must stay unique among the top-level menus: W, U and H.
        windowMenu.setMnemonic('W');
        windowMenu.add(getPlannedTestCasesFrameMenuItem_aroundBody99$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        windowMenu.add(getExecutionTestsFrameMenuItem_aroundBody101$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        windowMenu.add(getExecutionResultsFrameMenuItem_aroundBody103$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        windowMenu.add(getSuiteFiltersFrameMenuItem_aroundBody105$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        windowMenu.add(getScriptDataFrameMenuItem_aroundBody107$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        windowMenu.addSeparator();
        windowMenu.add(getShowAllFramesMenuItem_aroundBody109$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        windowMenu.add(getHideAllFramesMenuItem_aroundBody111$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        return windowMenu;
    }

    @SuppressWarnings("unused")
    private JMenuItem getPlannedTestCasesFrameMenuItem() {
        String messageKey = "GLM0023X";
        JMenuItem plannedTestCasesMenuItem =
                new JMenuItem(formatString_aroundBody113$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        // The component name is an identifier kept separate from the displayed label, so the label
        // can change with the message key without changing the name.
        plannedTestCasesMenuItem.setName("NM1501X");
        plannedTestCasesMenuItem.setFont(plainFont);
        plannedTestCasesMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        plannedTestCasesMenuItem.setMnemonic('P');
        return plannedTestCasesMenuItem;
    }

    @SuppressWarnings("unused")
    private JMenuItem getExecutionTestsFrameMenuItem() {
        String messageKey = "GLM0010X";
        JMenuItem executionTestSuiteMenuItem =
                new JMenuItem(formatString_aroundBody115$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        // The NM15xx names identify the five frame items. Show All and Hide All use NM14xx names.
        executionTestSuiteMenuItem.setName("NM1502X");
        executionTestSuiteMenuItem.setFont(plainFont);
        executionTestSuiteMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        executionTestSuiteMenuItem.setMnemonic('X');
        return executionTestSuiteMenuItem;
    }

    @SuppressWarnings("unused")
    private JMenuItem getExecutionResultsFrameMenuItem() {
        String messageKey = "GLM0009X";
        JMenuItem resultsDataMenuItem =
                new JMenuItem(formatString_aroundBody117$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        resultsDataMenuItem.setName("NM1503X");
        resultsDataMenuItem.setFont(plainFont);
        resultsDataMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        resultsDataMenuItem.setMnemonic('R');
        return resultsDataMenuItem;
    }

    @SuppressWarnings("unused")
    private JMenuItem getSuiteFiltersFrameMenuItem() {
        String messageKey = "GLM0035X";
        JMenuItem suiteFiltersMenuItem =
                new JMenuItem(formatString_aroundBody119$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        suiteFiltersMenuItem.setName("NM1504X");
        suiteFiltersMenuItem.setFont(plainFont);
        suiteFiltersMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        suiteFiltersMenuItem.setMnemonic('F');
        return suiteFiltersMenuItem;
    }

    @SuppressWarnings("unused")
    private JMenuItem getScriptDataFrameMenuItem() {
        String messageKey = "GLM0030X";
        JMenuItem scriptDataMenuItem =
                new JMenuItem(formatString_aroundBody121$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        scriptDataMenuItem.setName("NM1505X");
        scriptDataMenuItem.setFont(plainFont);
        scriptDataMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        scriptDataMenuItem.setMnemonic('D');
        return scriptDataMenuItem;
    }

    @SuppressWarnings("unused")
    private JMenuItem getShowAllFramesMenuItem() {
        String messageKey = "GLM0034X";
        // Show All and Hide All act on all frames together rather than on a single frame.
        JMenuItem showAllMenuItem = new JMenuItem(formatString_aroundBody123$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        showAllMenuItem.setName("NM1406X");
        showAllMenuItem.setFont(plainFont);
        showAllMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        showAllMenuItem.setMnemonic('S');
        return showAllMenuItem;
    }

    @SuppressWarnings("unused")
    private JMenuItem getHideAllFramesMenuItem() {
        String messageKey = "GLM0019X";
        JMenuItem hideAllMenuItem = new JMenuItem(formatString_aroundBody125$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        hideAllMenuItem.setName("NM1407X");
        hideAllMenuItem.setFont(plainFont);
        hideAllMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        // 'H' is also the Help menu's mnemonic. That does not clash, because this item's mnemonic
        // only applies while the Window menu is open.
        hideAllMenuItem.setMnemonic('H');
        return hideAllMenuItem;
    }

    /**
     * Entries are Change Password, a separator, Preferences, and then the Administration sub-menu
     * behind a separator, but only when the user is authorised.
     */
    private JMenu getUserMenu() {
        String messageKey = "GLM0040X";
        JMenu userMenu =
                new JMenu(formatString_aroundBody127$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        userMenu.setFont(plainFont);
        userMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        userMenu.addMenuListener(menuListener);
        userMenu.setMnemonic('U');
        // Items are fetched through MenuBarHandler, so anything it adds or changes around an item
        // applies here.
        userMenu.add(getChangePasswordMenuItem_aroundBody129$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        userMenu.addSeparator();
        userMenu.add(getPreferencesMenuItem_aroundBody131$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        // Building the administration menu goes through SecurityAspect, which throws
        // NotAuthorisedException for users without the right. The separator is added after that
        // call succeeds, so an unauthorised user gets no trailing separator.
        try {
            JMenuItem administrationMenu = getAdministrationMenu_aroundBody133$advice(this, this,
                    SecurityAspect.aspectOf(), null);
            userMenu.addSeparator();
            userMenu.add(administrationMenu);
        } catch (NotAuthorisedException notAuthorisedException) {
            // The empty statement only marks that the empty catch is deliberate.
            ; // Menu not shown if the user is not authorised
        }
        return userMenu;
    }

    @SuppressWarnings("unused")
    private JMenuItem getChangePasswordMenuItem() {
        String messageKey = "GLM0005X";
        JMenuItem changePasswordMenuItem =
                new JMenuItem(formatString_aroundBody135$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        changePasswordMenuItem.setName("NM01901X");
        changePasswordMenuItem.setFont(plainFont);
        changePasswordMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        changePasswordMenuItem.setMnemonic('C');
        changePasswordMenuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent ev) {
                        // Each handler in this chain runs from a finally block, so it runs even
                        // when the step inside throws. The innermost runs first:
                        // ScriptDataNamesAspect, then EmailCredentialsAspect, ViewHandler,
                        // EnvironmentsSetupHandler, RegisterScriptAspect, and
                        // ResetTafProLicenseHandler last. Any later handler that throws replaces
                        // an exception thrown earlier in the chain.
                        try {
                            try {
                                try {
                                    try {
                                        try {
                                            try {
                                                // The property name is the only link from this item
                                                // to the code that opens the change-password view.
                                                // Renaming it breaks that link silently, because
                                                // nothing here checks it.
                                                propertyChange("user_change_password");
                                            } finally {
                                                ScriptDataNamesAspect.aspectOf()
                                                        .ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(ev);
                                            }
                                        } finally {
                                            EmailCredentialsAspect.aspectOf()
                                                    .ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(ev);
                                        }
                                    } finally {
                                        ViewHandler.aspectOf()
                                                .ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(ev);
                                    }
                                } finally {
                                    EnvironmentsSetupHandler.aspectOf()
                                            .ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(ev);
                                }
                            } finally {
                                RegisterScriptAspect.aspectOf()
                                        .ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(ev);
                            }
                        } finally {
                            ResetTafProLicenseHandler.aspectOf()
                                    .ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(ev);
                        }
                    }
                });
        return changePasswordMenuItem;
    }

    @SuppressWarnings("unused")
    private JMenuItem getPreferencesMenuItem() {
        String messageKey = "GLM0024X";
        JMenuItem preferencesMenuItem =
                new JMenuItem(formatString_aroundBody137$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        preferencesMenuItem.setName("NM01902X");
        preferencesMenuItem.setFont(plainFont);
        preferencesMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        // 'P' stays unique within the User menu. The 'P' on the planned test cases item lives in a
        // different menu.
        preferencesMenuItem.setMnemonic('P');
        preferencesMenuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent ev) {
                        // This is the same handler chain and order as on the change-password item.
                        // Keep the two in step if a handler is added or moved.
                        try {
                            try {
                                try {
                                    try {
                                        try {
                                            try {
                                                // The property name links this item to the code that
                                                // opens the preferences view. Only the name differs
                                                // from the change-password item.
                                                propertyChange("user_preferences");
                                            } finally {
                                                ScriptDataNamesAspect.aspectOf()
                                                        .ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(ev);
                                            }
                                        } finally {
                                            EmailCredentialsAspect.aspectOf()
                                                    .ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(ev);
                                        }
                                    } finally {
                                        ViewHandler.aspectOf()
                                                .ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(ev);
                                    }
                                } finally {
                                    EnvironmentsSetupHandler.aspectOf()
                                            .ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(ev);
                                }
                            } finally {
                                RegisterScriptAspect.aspectOf()
                                        .ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(ev);
                            }
                        } finally {
                            ResetTafProLicenseHandler.aspectOf()
                                    .ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(ev);
                        }
                    }
                });
        return preferencesMenuItem;
    }

    // Requires authorisation
    @SuppressWarnings("unused")
    private JMenu getAdministrationMenu() {
        // The Administration sub-menu gets no FrameworkMenuListener, unlike the top-level menus.
        String messageKey = "GLM0036X";
        JMenu administrationMenu =
                new JMenu(formatString_aroundBody139$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        administrationMenu.setFont(plainFont);
        administrationMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        // 'V' is used because the letters of the label itself are not relied on here.
        administrationMenu.setMnemonic('V');
        // The three administration items are each kept in their own group by the separators.
        administrationMenu.add(getSMTPserviceMenuItem_aroundBody141$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        administrationMenu.addSeparator();
        administrationMenu.add(getEnvironmentsMenuItem_aroundBody143$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        administrationMenu.addSeparator();
        administrationMenu.add(getResetLicenseMenuItem_aroundBody145$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        return administrationMenu;
    }

    @SuppressWarnings("unused")
    private JMenuItem getSMTPserviceMenuItem() {
        String messageKey = "GLM0095X";
        JMenuItem smtpServiceMenuItem =
                new JMenuItem(formatString_aroundBody147$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        smtpServiceMenuItem.setName("NM01903X");
        smtpServiceMenuItem.setFont(plainFont);
        smtpServiceMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        smtpServiceMenuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // This item calls no propertyChange. A click only passes the event through
                        // the same six handlers, innermost first, so any response to the item
                        // happens inside those handlers.
                        try {
                            try {
                                try {
                                    try {
                                        try {
                                            ScriptDataNamesAspect.aspectOf()
                                                    .ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(e);
                                        } finally {
                                            EmailCredentialsAspect.aspectOf()
                                                    .ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(e);
                                        }
                                    } finally {
                                        ViewHandler.aspectOf()
                                                .ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(e);
                                    }
                                } finally {
                                    EnvironmentsSetupHandler.aspectOf()
                                            .ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(e);
                                }
                            } finally {
                                RegisterScriptAspect.aspectOf()
                                        .ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(e);
                            }
                        } finally {
                            ResetTafProLicenseHandler.aspectOf()
                                    .ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(e);
                        }
                    }
                });
        return smtpServiceMenuItem;
    }

    @SuppressWarnings("unused")
    private JMenuItem getEnvironmentsMenuItem() {
        String messageKey = "GLM0096X";
        JMenuItem environmentsMenuItem =
                new JMenuItem(formatString_aroundBody149$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        environmentsMenuItem.setName("NM01904X");
        environmentsMenuItem.setFont(plainFont);
        environmentsMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        environmentsMenuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // This is the same chain as on the SMTP item, and it also has no
                        // propertyChange. Each handler gets the event in turn, even if an earlier
                        // one throws.
                        try {
                            try {
                                try {
                                    try {
                                        try {
                                            ScriptDataNamesAspect.aspectOf()
                                                    .ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(e);
                                        } finally {
                                            EmailCredentialsAspect.aspectOf()
                                                    .ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(e);
                                        }
                                    } finally {
                                        ViewHandler.aspectOf()
                                                .ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(e);
                                    }
                                } finally {
                                    EnvironmentsSetupHandler.aspectOf()
                                            .ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(e);
                                }
                            } finally {
                                RegisterScriptAspect.aspectOf()
                                        .ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(e);
                            }
                        } finally {
                            ResetTafProLicenseHandler.aspectOf()
                                    .ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(e);
                        }
                    }
                });
        return environmentsMenuItem;
    }

    @SuppressWarnings("unused")
    private JMenuItem getResetLicenseMenuItem() {
        String messageKey = "GLM0502X";
        JMenuItem resetLicenseMenuItem =
                new JMenuItem(formatString_aroundBody151$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        // This name follows the NM020xx series, not the NM019xx series of the other User menu
        // items.
        resetLicenseMenuItem.setName("NM02006X");
        resetLicenseMenuItem.setFont(plainFont);
        resetLicenseMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        resetLicenseMenuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // This is the same chain as on the other administration items.
                        // ResetTafProLicenseHandler runs last and only sees the event after all
                        // the others have finished or failed.
                        try {
                            try {
                                try {
                                    try {
                                        try {
                                            ScriptDataNamesAspect.aspectOf()
                                                    .ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(e);
                                        } finally {
                                            EmailCredentialsAspect.aspectOf()
                                                    .ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(e);
                                        }
                                    } finally {
                                        ViewHandler.aspectOf()
                                                .ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(e);
                                    }
                                } finally {
                                    EnvironmentsSetupHandler.aspectOf()
                                            .ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(e);
                                }
                            } finally {
                                RegisterScriptAspect.aspectOf()
                                        .ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(e);
                            }
                        } finally {
                            ResetTafProLicenseHandler.aspectOf()
                                    .ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(e);
                        }
                    }
                });
        return resetLicenseMenuItem;
    }

    /**
     * This overrides AbstractMenuBar's Help menu. Entries are Documentation, a separator, Log
     * Issue, a separator, and About.
     */
    @Override
    public JMenu getHelpMenu() {
        String messageKey = "GLM0017X";
        JMenu helpMenu =
                new JMenu(formatString_aroundBody153$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        helpMenu.setFont(plainFont);
        helpMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        helpMenu.addMenuListener(menuListener);
        helpMenu.setMnemonic('H');
        // The documentation sub-menu is built directly rather than through MenuBarHandler, unlike
        // its own items.
        helpMenu.add(getDocumentationMenu());
        helpMenu.addSeparator();
        helpMenu.add(getLogIssueMenuItem_aroundBody155$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        helpMenu.addSeparator();
        helpMenu.add(getAboutMenuItem_aroundBody157$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        return helpMenu;
    }

    /**
     * This holds the four guide items in a fixed order: user, scripter, installation, and release
     * notes.
     */
    private JMenu getDocumentationMenu() {
        String messageKey = "GLM0018X";
        JMenu documentationMenu =
                new JMenu(formatString_aroundBody159$advice(this, this, messageKey, MessagesAspect.aspectOf(), messageKey, null));
        documentationMenu.setFont(plainFont);
        documentationMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        // 'D' only applies inside the Help menu, so it does not clash with the script data item's
        // 'D'.
        documentationMenu.setMnemonic('D');
        documentationMenu.add(getUserGuideHelpMenuItem_aroundBody161$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        documentationMenu.add(getScripterGuideHelpMenuItem_aroundBody163$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        documentationMenu.add(getInstallationGuideHelpMenuItem_aroundBody165$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        documentationMenu.add(getReleaseNotesHelpMenuItem_aroundBody167$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        return documentationMenu;
    }

}
