package au.com.cytania.framework.ui.menus;

import au.com.cytania.framework.ui.aspects.EmailCredentialsAspect;
import au.com.cytania.framework.ui.aspects.MenuBarHandler;
import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.aspects.ResetTafProLicenseHandler;
import au.com.cytania.framework.ui.aspects.ViewHandler;
import au.com.cytania.framework.ui.aspects.administration.EnvironmentsSetupHandler;
import au.com.cytania.framework.ui.aspects.script.RegisterScriptAspect;
import au.com.cytania.framework.ui.aspects.script.ScriptDataNamesAspect;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.listeners.menu.FrameworkMenuListener;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Swing menu bar for the framework window; every label comes from a message key, and every item
 * has a fixed component name and a mnemonic.
 */
public class FrameworkMenuBar extends AbstractMenuBar{

	private static final long				serialVersionUID		= -5301812061708045748L;

	private Font							plainFont;

	private Icon                            scenarioIcon;
    private Icon                            testCaseIcon;
    private Icon                            actionIcon;
    private Icon                            dataIcon;
    private Icon                            scriptIcon;

    private FrameworkMenuListener 			menuListener = new FrameworkMenuListener();

    public FrameworkMenuBar()
    {
        // Registers this bar with the menu listener so that events raised while a top-level menu
        // is selected come back to this bar's propertyChange.
        menuListener.addPropertyChangeListener(this);
    }

    /**Creates the menu bar.*/
    public void createMenuBar()
    {
        // The font must be set before any menu is built, because every getter below applies it to
        // the menu or item it creates.
        plainFont = getPlainFont();
        // Icons must be loaded before the View menu is built, since the list items there pass them
        // to their constructors.
        setIcons();
        // Menus appear left to right in the order they are added here.
        add(getFileMenu());
        add(getViewMenu());
        add(getDataMenu());
        add(getScriptsMenu());
        add(getWindowMenu());
        add(getUserMenu());
        add(getHelpMenu());
    }

    /**Loads icons for menu items.*/
    private void setIcons()
    {
        // Reads icon resource paths from the menu_bar bundle; a missing key throws
        // MissingResourceException and stops the whole bar being built.
        ResourceBundle rb = ResourceBundle.getBundle("properties/menu_bar");
        scenarioIcon = createIcon(rb.getString("scenario_gif"));
        testCaseIcon = createIcon(rb.getString("testcase_gif"));
        actionIcon = createIcon(rb.getString("action_gif"));
        dataIcon = createIcon(rb.getString("data_gif"));
        scriptIcon = createIcon(rb.getString("script_gif"));
    }

    /**Creates the icon.
     * 
     * @param name - of the icon.
     * @return The icon.
     */
    private ImageIcon createIcon(final String name)
    {
		// The path is resolved relative to Object's class, so it must be absolute (leading slash)
		// to be found; a path that is not found gives a null URL to the ImageIcon constructor.
		return new ImageIcon(new Object().getClass().getResource(name));
    }

    private JMenu getFileMenu()
    {
        // Message key; the visible text comes from formatting this key through MessagesAspect.
        String s = "GLM0014X";
        JMenu fileMenu = new JMenu(
                formatString_aroundBody1$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        fileMenu.setFont(plainFont);
        fileMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        // Only the top-level menus (File, View, Data) get the shared menu listener; submenus and
        // items do not.
        fileMenu.addMenuListener(menuListener);
        fileMenu.setMnemonic(KeyEvent.VK_F);
        fileMenu.add(getFileImportsSubMenu());
        fileMenu.add(getFileExportsSubMenu());
        fileMenu.addSeparator();
        // The exit item is built through MenuBarHandler around-advice rather than by a direct
        // call, so that handler can change or replace the item that is returned.
        fileMenu.add(getExitMenuItem_aroundBody3$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        return fileMenu;
    }

    /**
     * Returns a JMenu typed as JMenuItem so it can be added as a nested submenu of File.
     */
    private JMenuItem getFileImportsSubMenu()
    {
        String s = "GLM0020X";
        JMenu fileImportMenu = new JMenu(
                formatString_aroundBody5$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        fileImportMenu.setFont(plainFont);
        fileImportMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        fileImportMenu.setMnemonic(KeyEvent.VK_I);
        // Both import items go through MenuBarHandler advice, the same way the exit item does.
        fileImportMenu.add(getImportScenariosMenuItem_aroundBody7$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        fileImportMenu.add(getImportTestCasesMenuItem_aroundBody9$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        return fileImportMenu;
    }

    private JMenuItem getImportScenariosMenuItem()
    {
        // Scenario items in the import, export and view menus share this key, so they show the
        // same label and differ only by component name and parent menu.
        String s = "GLM0028X";
        JMenuItem importScenariosMenuItem = new JMenuItem(
                formatString_aroundBody11$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        // Component names are unique per item and stay fixed, unlike labels that depend on
        // messages; code that looks items up by name depends on them.
        importScenariosMenuItem.setName("NM00013X");
        importScenariosMenuItem.setFont(plainFont);
        importScenariosMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        // S is also the mnemonic of the export-scenarios and list-scenarios items; they live in
        // different menus, so the keys do not clash.
        importScenariosMenuItem.setMnemonic(KeyEvent.VK_S);

        importScenariosMenuItem.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        // The nested finally blocks make the after-advice run even if the handler
                        // throws, innermost first: ScriptDataNames, EmailCredentials, View,
                        // EnvironmentsSetup, RegisterScript, then ResetTafProLicense. An exception
                        // from propertyChange still propagates after all of them run.
                        try {
                            try {
                                try {
                                    try {
                                        try {
                                            try {
                                                // Sends a command string to this bar's
                                                // propertyChange; the string must match what that
                                                // handler checks for.
                                                propertyChange("file_import_scenarios");
                                            } finally {
                                                ScriptDataNamesAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(evt);
                                            }
                                        } finally {
                                            EmailCredentialsAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(evt);
                                        }
                                    } finally {
                                        ViewHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(evt);
                                    }
                                } finally {
                                    EnvironmentsSetupHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(evt);
                                }
                            } finally {
                                RegisterScriptAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(evt);
                            }
                        } finally {
                            ResetTafProLicenseHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(evt);
                        }
                    }
                });
        return importScenariosMenuItem;
    }

    private JMenuItem getImportTestCasesMenuItem()
    {
        // Test-case items in the import, export and view menus share this key.
        String s = "GLM0037X";
        JMenuItem importTestCasesMenuItem = new JMenuItem(
                formatString_aroundBody13$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        importTestCasesMenuItem.setName("NM00014X");
        importTestCasesMenuItem.setFont(plainFont);
        importTestCasesMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        importTestCasesMenuItem.setMnemonic(KeyEvent.VK_T);

        importTestCasesMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                try {
                    try {
                        try {
                            try {
                                try {
                                    try {
                                        // Same finally chain as the import-scenarios item, for the
                                        // test-case import command.
                                        propertyChange("file_import_testcases");
                                    } finally {
                                        ScriptDataNamesAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(evt);
                                    }
                                } finally {
                                    EmailCredentialsAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(evt);
                                }
                            } finally {
                                ViewHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(evt);
                            }
                        } finally {
                            EnvironmentsSetupHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(evt);
                        }
                    } finally {
                        RegisterScriptAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(evt);
                    }
                } finally {
                    ResetTafProLicenseHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(evt);
                }
            }
        });


        return importTestCasesMenuItem;
    }

    private JMenuItem getFileExportsSubMenu()
    {
        // Submenu for exports; it mirrors the imports submenu but has its own mnemonic, E.
        String s = "GLM0012X";
        JMenu fileExportMenu = new JMenu(
                formatString_aroundBody15$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        fileExportMenu.setFont(plainFont);
        fileExportMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        fileExportMenu.setMnemonic(KeyEvent.VK_E);

        // Export items are also built through MenuBarHandler advice.
        fileExportMenu.add(getExportScenariosMenuItem_aroundBody17$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        fileExportMenu.add(getExportTestCasesMenuItem_aroundBody19$advice(this, this, MenuBarHandler.aspectOf(), this, null));

        return fileExportMenu;
    }

    private JMenuItem getExportScenariosMenuItem()
    {
        String s = "GLM0028X";
        JMenuItem exportScenariosMenuItem = new JMenuItem(
                formatString_aroundBody21$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        exportScenariosMenuItem.setName("NM00015X");
        exportScenariosMenuItem.setFont(plainFont);
        exportScenariosMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        exportScenariosMenuItem.setMnemonic(KeyEvent.VK_S);

        exportScenariosMenuItem.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {

                        try {
                            try {
                                try {
                                    try {
                                        try {
                                            try {
                                                // Sends the scenario export command; the same
                                                // after-advice chain follows.
                                                propertyChange("file_export_scenarios");
                                            } finally {
                                                ScriptDataNamesAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(evt);
                                            }
                                        } finally {
                                            EmailCredentialsAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(evt);
                                        }
                                    } finally {
                                        ViewHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(evt);
                                    }
                                } finally {
                                    EnvironmentsSetupHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(evt);
                                }
                            } finally {
                                RegisterScriptAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(evt);
                            }
                        } finally {
                            ResetTafProLicenseHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(evt);
                        }
                    }
                });
        return exportScenariosMenuItem;
    }

    private JMenuItem getExportTestCasesMenuItem()
    {
        String s = "GLM0037X";
        JMenuItem exportTestCasesMenuItem = new JMenuItem(
                formatString_aroundBody23$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        exportTestCasesMenuItem.setName("NM00016X");
        exportTestCasesMenuItem.setFont(plainFont);
        exportTestCasesMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        exportTestCasesMenuItem.setMnemonic(KeyEvent.VK_T);

        exportTestCasesMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                try {
                    try {
                        try {
                            try {
                                try {
                                    try {
                                        // Sends the test-case export command; the same
                                        // after-advice chain follows.
                                        propertyChange("file_export_testcases");
                                    } finally {
                                        ScriptDataNamesAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(evt);
                                    }
                                } finally {
                                    EmailCredentialsAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(evt);
                                }
                            } finally {
                                ViewHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(evt);
                            }
                        } finally {
                            EnvironmentsSetupHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(evt);
                        }
                    } finally {
                        RegisterScriptAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(evt);
                    }
                } finally {
                    ResetTafProLicenseHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(evt);
                }
            }
        });
        return exportTestCasesMenuItem;
    }

    private JMenuItem getExitMenuItem()
    {
        String s = "GLM0011X";
        JMenuItem exitMenuItem = new JMenuItem(
                formatString_aroundBody25$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        exitMenuItem.setName("NM00017X");
        exitMenuItem.setFont(plainFont);
        exitMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        // X is used instead of E, because E is already the mnemonic of the Exports submenu in the
        // File menu.
        exitMenuItem.setMnemonic(KeyEvent.VK_X);
        exitMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                try {
                    try {
                        try {
                            try {
                                try {
                                    try {
                                        // Exit is routed through propertyChange like the other
                                        // commands, not ended directly here, so the after-advice
                                        // chain still runs.
                                        propertyChange("exit");
                                    } finally {
                                        ScriptDataNamesAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(evt);
                                    }
                                } finally {
                                    EmailCredentialsAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(evt);
                                }
                            } finally {
                                ViewHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(evt);
                            }
                        } finally {
                            EnvironmentsSetupHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(evt);
                        }
                    } finally {
                        RegisterScriptAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(evt);
                    }
                } finally {
                    ResetTafProLicenseHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(evt);
                }
            }
        });
        return exitMenuItem;
    }

    private JMenu getViewMenu()
    {
        String s = "GLM0041X";
        JMenu viewMenu = new JMenu(
                formatString_aroundBody27$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        viewMenu.setFont(plainFont);
        viewMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        viewMenu.addMenuListener(menuListener);
        viewMenu.setMnemonic(KeyEvent.VK_V);
        // View items are built through MenuBarHandler advice and carry the icons loaded in
        // setIcons.
        viewMenu.add(getListScriptsMenuItem_aroundBody29$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        viewMenu.add(getListScenariosMenuItem_aroundBody31$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        viewMenu.add(getListTestCasesMenuItem_aroundBody33$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        viewMenu.add(getListActionsMenuItem_aroundBody35$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        viewMenu.add(getListDataGroupsMenuItem_aroundBody37$advice(this, this, MenuBarHandler.aspectOf(), this, null));

        return viewMenu;
    }

    private JMenuItem getListScriptsMenuItem()
    {
        String s = "GLM0031X";
        JMenuItem listScriptsMenuItem = new JMenuItem(
                formatString_aroundBody39$advice(this, this, s, MessagesAspect.aspectOf(), s, null), scriptIcon);
        listScriptsMenuItem.setName("NM00025X");
        listScriptsMenuItem.setFont(plainFont);
        listScriptsMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        // R is used because S belongs to the list-scenarios item in this same menu.
        listScriptsMenuItem.setMnemonic(KeyEvent.VK_R);
        listScriptsMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // This item sends no command of its own; a click runs only the after-advice chain,
                // in the same order as for the other items.
                try {
                    try {
                        try {
                            try {
                                try {
                                    ScriptDataNamesAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_ScriptDataNamesAspect$2$cbb01fd6(evt);
                                } finally {
                                    EmailCredentialsAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_EmailCredentialsAspect$4$cbb01fd6(evt);
                                }
                            } finally {
                                ViewHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ViewHandler$1$cbb01fd6(evt);
                            }
                        } finally {
                            EnvironmentsSetupHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_administration_EnvironmentsSetupHandler$1$cbb01fd6(evt);
                        }
                    } finally {
                        RegisterScriptAspect.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_script_RegisterScriptAspect$1$cbb01fd6(evt);
                    }
                } finally {
                    ResetTafProLicenseHandler.aspectOf().ajc$after$au_com_cytania_framework_ui_aspects_ResetTafProLicenseHandler$1$cbb01fd6(evt);
                }
            }
        });
        return listScriptsMenuItem;
    }

    /**
     * No action listener is added here, so any click behaviour comes only from the MenuBarHandler
     * advice that builds this item.
     */
    private JMenuItem getListScenariosMenuItem()
    {
        String s = "GLM0028X";
        JMenuItem listScenariosMenuItem = new JMenuItem(
                formatString_aroundBody41$advice(this, this, s, MessagesAspect.aspectOf(), s, null), scenarioIcon);
        listScenariosMenuItem.setName("NM00021X");
        listScenariosMenuItem.setFont(plainFont);
        listScenariosMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        listScenariosMenuItem.setMnemonic(KeyEvent.VK_S);
        return listScenariosMenuItem;
    }

    private JMenuItem getListTestCasesMenuItem()
    {
        String s = "GLM0037X";
        JMenuItem listTestCasesMenuItem = new JMenuItem(
                formatString_aroundBody43$advice(this, this, s, MessagesAspect.aspectOf(), s, null), testCaseIcon);
        listTestCasesMenuItem.setName("NM00022X");
        listTestCasesMenuItem.setFont(plainFont);
        listTestCasesMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        listTestCasesMenuItem.setMnemonic(KeyEvent.VK_T);
        return listTestCasesMenuItem;
    }

    private JMenuItem getListActionsMenuItem()
    {
        // Uses a GLD key rather than GLM, as the data-groups item does.
        String s = "GLD0024X";
        JMenuItem listActionsMenuItem = new JMenuItem(
                formatString_aroundBody45$advice(this, this, s, MessagesAspect.aspectOf(), s, null), actionIcon);
        listActionsMenuItem.setName("NM00023X");
        listActionsMenuItem.setFont(plainFont);
        listActionsMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        // A is unique within the View menu; D is used by data groups.
        listActionsMenuItem.setMnemonic(KeyEvent.VK_A);
        return listActionsMenuItem;
    }

    private JMenuItem getListDataGroupsMenuItem()
    {
        String s = "GLD0023X";
        JMenuItem listDataGroupsMenuItem = new JMenuItem(
                formatString_aroundBody47$advice(this, this, s, MessagesAspect.aspectOf(), s, null), dataIcon);
        listDataGroupsMenuItem.setName("NM00024X");
        listDataGroupsMenuItem.setFont(plainFont);
        listDataGroupsMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        listDataGroupsMenuItem.setMnemonic(KeyEvent.VK_D);
        return listDataGroupsMenuItem;
    }

    /**
     * The Data menu also has mnemonic D; it is a top-level menu, so it does not clash with the D
     * item inside View.
     */
    private JMenu getDataMenu()
    {
        String s = "GLM0007X";
        JMenu dataMenu = new JMenu(
                formatString_aroundBody49$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        dataMenu.setFont(plainFont);
        dataMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        dataMenu.addMenuListener(menuListener);
        dataMenu.setMnemonic(KeyEvent.VK_D);
        // Submenu order is template, import, export.
        dataMenu.add(getDataTemplateSubMenu());
        dataMenu.add(getDataImportSubMenu());
        dataMenu.add(getDataExportSubMenu());

        return dataMenu;
    }

    private JMenu getDataImportSubMenu()
    {
        String s = "GLM0020X";
        JMenu dataImportSubMenu = new JMenu(
                formatString_aroundBody51$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        dataImportSubMenu.setFont(plainFont);
        dataImportSubMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        dataImportSubMenu.setMnemonic(KeyEvent.VK_I);

        // Import items for data are built through MenuBarHandler advice, like the File menu
        // imports.
        dataImportSubMenu.add(getActionDataImportMenuItem_aroundBody53$advice(this, this, MenuBarHandler.aspectOf(), this, null));
        dataImportSubMenu.add(getExecutionDataImportMenuItem_aroundBody55$advice(this, this, MenuBarHandler.aspectOf(), this, null));

        return dataImportSubMenu;

    }

    /**
     * No action listener is attached, so what a click does depends only on the advice that wraps
     * this getter.
     */
    private JMenuItem getActionDataImportMenuItem()
    {
        String s = "GLM0086X";
        JMenuItem actionDataImportMenuItem = new JMenuItem(
                formatString_aroundBody57$advice(this, this, s, MessagesAspect.aspectOf(), s, null));
        actionDataImportMenuItem.setName("NM00032X");
        actionDataImportMenuItem.setFont(plainFont);
        actionDataImportMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        actionDataImportMenuItem.setMnemonic(KeyEvent.VK_A);
        return actionDataImportMenuItem;
    }
    
}
