/*
 * Builds a Swing menu bar with seven top-level menus, each produced by a private factory method
 * that labels every menu and item from a message key through the inherited formatString, applies
 * the shared plain font and raised border, and sets a mnemonic. Clicks on most items become calls
 * to the inherited propertyChange with a fixed key string, sometimes with a second value. Other
 * items register an empty listener, call the empty performAction, or attach no listener at all.
 * The instance holds the font and five icons, which createMenuBar loads once before building
 * anything, and a single FrameworkMenuListener that is attached to every top-level menu and has
 * this bar registered back on it. The User menu gains an administration submenu only when building
 * it does not throw NotAuthorisedException.
 */
package au.com.cytania.framework.ui.menus;

import au.com.cytania.framework.core.exceptions.NotAuthorisedException;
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
 * The class relies on its superclass for getPlainFont, formatString and the one- and two-argument
 * propertyChange methods, and overrides its getHelpMenu. Construction only wires the listener. No
 * menu exists until createMenuBar is called, and because each call appends menus, it should be
 * called once per bar.
 */
public class FrameworkMenuBar extends AbstractMenuBar{

	private static final long				serialVersionUID		= -5301812061708045748L;

	/**
	 * Every factory method copies this reference into its component at build time. It must
	 * therefore be assigned before any menu is built, and a later change to the field does not
	 * reach components that already exist.
	 */
	private Font							plainFont;

	/**
	 * Each of the five icons is used by exactly one View menu item, passed to the two-argument
	 * JMenuItem constructor. The icons stay null until setIcons runs.
	 */
	private Icon                            scenarioIcon;
    private Icon                            testCaseIcon;
    private Icon                            actionIcon;
    private Icon                            dataIcon;
    private Icon                            scriptIcon;

    /**
     * One listener per bar, created during field initialisation so it already exists when the
     * constructor body registers the bar on it. The same object is added to all seven top-level
     * menus but to none of the submenus, so every top-level menu's select, deselect and cancel
     * events reach one place.
     */
    private FrameworkMenuListener 			menuListener = new FrameworkMenuListener();

    public FrameworkMenuBar()
    {
        // Registers this bar to be notified of property changes by menuListener, so that menu
        // events can come back to the bar that owns the menus.
        menuListener.addPropertyChangeListener(this);
    }

    /**Creates the menu bar.*/
    public void createMenuBar()
    {
        // The font and icons are loaded before any menu is built because each factory reads these
        // fields while building. In the reverse order, every component would take a null font and
        // the View items a null icon.
        plainFont = getPlainFont();
        setIcons();
        // Menus appear left to right in add order. Each top-level menu has a distinct mnemonic: F,
        // V, D, S, W, U, H.
        add(getFileMenu());
        add(getViewMenu());
        add(getDataMenu());
        add(getScriptsMenu());
        add(getWindowMenu());
        // This menu may end up with or without its administration submenu, depending on whether
        // building that submenu throws.
        add(getUserMenu());
        add(getHelpMenu());
    }

    /**Loads icons for menu items.*/
    private void setIcons()
    {
        // The bundle is found by base name on the classpath for the default locale. A missing
        // bundle or key throws MissingResourceException here, before the first add, so a failed
        // load leaves the bar with no menus.
        ResourceBundle rb = ResourceBundle.getBundle("properties/menu_bar");
        // Each bundle value is passed unchanged to getResource, so it must name a classpath
        // resource rather than a file path.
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
		// The path must be absolute (leading slash) to be found from the classpath root; a path
		// that is not found gives a null URL to the ImageIcon constructor.
		return new ImageIcon(getClass().getResource(name));
    }

    /**
     * The File menu holds the imports submenu, the exports submenu, a separator and the exit item.
     * Only this top level receives menuListener, not its submenus.
     */
    private JMenu getFileMenu()
    {
        // The visible label is whatever formatString returns for this key. Every factory in the
        // class follows the same pattern.
        String s = "GLM0014X";
        JMenu fileMenu = new JMenu(
                formatString(s));
        fileMenu.setFont(plainFont);
        fileMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        fileMenu.addMenuListener(menuListener);
        // Within this menu the children use I, E and X, so the letters do not clash among
        // siblings, which is the only scope where mnemonics need to be unique.
        fileMenu.setMnemonic(KeyEvent.VK_F);
        fileMenu.add(getFileImportsSubMenu());
        fileMenu.add(getFileExportsSubMenu());
        fileMenu.addSeparator();
        fileMenu.add(getExitMenuItem());
        return fileMenu;
    }

    /**
     * The method is declared to return JMenuItem but builds a JMenu, a subclass, so adding it to
     * the parent makes a cascading submenu. Its label key is also used by the data import submenu,
     * so both submenus show the same text.
     */
    private JMenuItem getFileImportsSubMenu()
    {
        String s = "GLM0020X";
        JMenu fileImportMenu = new JMenu(
                formatString(s));
        fileImportMenu.setFont(plainFont);
        fileImportMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        fileImportMenu.setMnemonic(KeyEvent.VK_I);
        // The scenarios item comes before the test cases item, with mnemonics S and T.
        fileImportMenu.add(getImportScenariosMenuItem());
        fileImportMenu.add(getImportTestCasesMenuItem());
        return fileImportMenu;
    }

    /**
     * This item shares its label key with the export-scenarios and list-scenarios items. Its
     * component name is distinct from theirs, so getName, not the label, is what tells the three
     * apart.
     */
    private JMenuItem getImportScenariosMenuItem()
    {
        String s = "GLM0028X";
        JMenuItem importScenariosMenuItem = new JMenuItem(
                formatString(s));
        importScenariosMenuItem.setName("NM00013X");
        importScenariosMenuItem.setFont(plainFont);
        importScenariosMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        importScenariosMenuItem.setMnemonic(KeyEvent.VK_S);

        importScenariosMenuItem.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        // The action event is ignored. The item is identified only by the fixed
                        // key file_import_scenarios passed to the inherited propertyChange.
                        propertyChange("file_import_scenarios");
                    }
                });
        return importScenariosMenuItem;
    }

    /**
     * This item shares its label key and its mnemonic T with the export and list test-case items.
     * The name NM00014X and the key it sends are what differ.
     */
    private JMenuItem getImportTestCasesMenuItem()
    {
        String s = "GLM0037X";
        JMenuItem importTestCasesMenuItem = new JMenuItem(
                formatString(s));
        importTestCasesMenuItem.setName("NM00014X");
        importTestCasesMenuItem.setFont(plainFont);
        importTestCasesMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        importTestCasesMenuItem.setMnemonic(KeyEvent.VK_T);

        importTestCasesMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Sends file_import_testcases. The receiver must match this exact spelling, which
                // differs from the testCases casing in the method name.
                propertyChange("file_import_testcases");
            }
        });


        return importTestCasesMenuItem;
    }

    /**
     * The exports submenu mirrors the imports submenu with the same two-item layout. Its label key
     * is also used by the data export submenu.
     */
    private JMenuItem getFileExportsSubMenu()
    {
        String s = "GLM0012X";
        JMenu fileExportMenu = new JMenu(
                formatString(s));
        fileExportMenu.setFont(plainFont);
        fileExportMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        fileExportMenu.setMnemonic(KeyEvent.VK_E);

        fileExportMenu.add(getExportScenariosMenuItem());
        fileExportMenu.add(getExportTestCasesMenuItem());

        return fileExportMenu;
    }

    /**
     * This item reuses the import-scenarios label and mnemonic. Because the two sit in different
     * submenus, S does not clash.
     */
    private JMenuItem getExportScenariosMenuItem()
    {
        String s = "GLM0028X";
        JMenuItem exportScenariosMenuItem = new JMenuItem(
                formatString(s));
        exportScenariosMenuItem.setName("NM00015X");
        exportScenariosMenuItem.setFont(plainFont);
        exportScenariosMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        exportScenariosMenuItem.setMnemonic(KeyEvent.VK_S);

        exportScenariosMenuItem.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        // Same shape as the import listener. Only the key string,
                        // file_export_scenarios, tells the receiver that the direction is export.
                        propertyChange("file_export_scenarios");
                    }
                });
        return exportScenariosMenuItem;
    }

    /**
     * This item is the export counterpart of the import-test-cases item, with name NM00016X.
     */
    private JMenuItem getExportTestCasesMenuItem()
    {
        String s = "GLM0037X";
        JMenuItem exportTestCasesMenuItem = new JMenuItem(
                formatString(s));
        exportTestCasesMenuItem.setName("NM00016X");
        exportTestCasesMenuItem.setFont(plainFont);
        exportTestCasesMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        exportTestCasesMenuItem.setMnemonic(KeyEvent.VK_T);

        exportTestCasesMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Sends file_export_testcases, keeping the testcases spelling used by the import
                // key.
                propertyChange("file_export_testcases");
            }
        });
        return exportTestCasesMenuItem;
    }

    /**
     * The exit item sits below the separator. This class closes nothing itself, so whatever
     * exiting does is decided by the inherited propertyChange.
     */
    private JMenuItem getExitMenuItem()
    {
        String s = "GLM0011X";
        JMenuItem exitMenuItem = new JMenuItem(
                formatString(s));
        exitMenuItem.setName("NM00017X");
        exitMenuItem.setFont(plainFont);
        exitMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        exitMenuItem.setMnemonic(KeyEvent.VK_X);
        exitMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The plain key exit has no menu prefix, unlike the file_ keys above.
                propertyChange("exit");
            }
        });
        return exitMenuItem;
    }

    /**
     * The View menu holds five list items, each showing one of the loaded icons. Only the scripts
     * item registers an action listener. The other four attach none here.
     */
    private JMenu getViewMenu()
    {
        String s = "GLM0041X";
        JMenu viewMenu = new JMenu(
                formatString(s));
        viewMenu.setFont(plainFont);
        viewMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        viewMenu.addMenuListener(menuListener);
        viewMenu.setMnemonic(KeyEvent.VK_V);
        // The scripts item comes first, with mnemonic R, because S is taken by the scenarios item
        // in the same menu.
        viewMenu.add(getListScriptsMenuItem());
        viewMenu.add(getListScenariosMenuItem());
        viewMenu.add(getListTestCasesMenuItem());
        viewMenu.add(getListActionsMenuItem());
        viewMenu.add(getListDataGroupsMenuItem());

        return viewMenu;
    }

    /**
     * The two-argument constructor places scriptIcon beside the label. If setIcons had not run,
     * the argument would be null and the item would show text only.
     */
    private JMenuItem getListScriptsMenuItem()
    {
        String s = "GLM0031X";
        JMenuItem listScriptsMenuItem = new JMenuItem(
                formatString(s), scriptIcon);
        listScriptsMenuItem.setName("NM00025X");
        listScriptsMenuItem.setFont(plainFont);
        listScriptsMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        listScriptsMenuItem.setMnemonic(KeyEvent.VK_R);
        // An empty listener is registered here, whereas the four sibling list items register none
        // at all.
        listScriptsMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // handled by the aspects that advise actionPerformed within this menu bar
            }
        });
        return listScriptsMenuItem;
    }

    /**
     * Uses scenarioIcon. No action listener is added, so clicking it runs no code from this class.
     */
    private JMenuItem getListScenariosMenuItem()
    {
        String s = "GLM0028X";
        JMenuItem listScenariosMenuItem = new JMenuItem(
                formatString(s), scenarioIcon);
        listScenariosMenuItem.setName("NM00021X");
        listScenariosMenuItem.setFont(plainFont);
        listScenariosMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        listScenariosMenuItem.setMnemonic(KeyEvent.VK_S);
        return listScenariosMenuItem;
    }

    /**
     * Uses testCaseIcon and mnemonic T. No listener is added, as with the scenarios item.
     */
    private JMenuItem getListTestCasesMenuItem()
    {
        String s = "GLM0037X";
        JMenuItem listTestCasesMenuItem = new JMenuItem(
                formatString(s), testCaseIcon);
        listTestCasesMenuItem.setName("NM00022X");
        listTestCasesMenuItem.setFont(plainFont);
        listTestCasesMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        listTestCasesMenuItem.setMnemonic(KeyEvent.VK_T);
        return listTestCasesMenuItem;
    }

    /**
     * Uses actionIcon and mnemonic A. Its label key is passed to formatString in the same way as
     * the other keys.
     */
    private JMenuItem getListActionsMenuItem()
    {
        String s = "GLD0024X";
        JMenuItem listActionsMenuItem = new JMenuItem(
                formatString(s), actionIcon);
        listActionsMenuItem.setName("NM00023X");
        listActionsMenuItem.setFont(plainFont);
        listActionsMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        listActionsMenuItem.setMnemonic(KeyEvent.VK_A);
        return listActionsMenuItem;
    }

    /**
     * Uses dataIcon and mnemonic D, which does not clash with the Data menu's own D because the
     * two are in different menus.
     */
    private JMenuItem getListDataGroupsMenuItem()
    {
        String s = "GLD0023X";
        JMenuItem listDataGroupsMenuItem = new JMenuItem(
                formatString(s), dataIcon);
        listDataGroupsMenuItem.setName("NM00024X");
        listDataGroupsMenuItem.setFont(plainFont);
        listDataGroupsMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        listDataGroupsMenuItem.setMnemonic(KeyEvent.VK_D);
        return listDataGroupsMenuItem;
    }

    private JMenu getDataMenu()
    {
        String s = "GLM0007X";
        JMenu dataMenu = new JMenu(
                formatString(s));
        dataMenu.setFont(plainFont);
        dataMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        dataMenu.addMenuListener(menuListener);
        dataMenu.setMnemonic(KeyEvent.VK_D);
        // The template submenu is added first even though its factory is defined after the other
        // two.
        dataMenu.add(getDataTemplateSubMenu());
        dataMenu.add(getDataImportSubMenu());
        dataMenu.add(getDataExportSubMenu());

        return dataMenu;
    }

    /**
     * The return type is JMenu here, unlike the JMenuItem return of the matching File submenu
     * factories. Both add the same way.
     */
    private JMenu getDataImportSubMenu()
    {
        String s = "GLM0020X";
        JMenu dataImportSubMenu = new JMenu(
                formatString(s));
        dataImportSubMenu.setFont(plainFont);
        dataImportSubMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        dataImportSubMenu.setMnemonic(KeyEvent.VK_I);

        // The action-data item comes before the execution-data item, matching the template and
        // export submenus.
        dataImportSubMenu.add(getActionDataImportMenuItem());
        dataImportSubMenu.add(getExecutionDataImportMenuItem());

        return dataImportSubMenu;

    }

    /**
     * No listener is attached, so a click runs no code from this class.
     */
    private JMenuItem getActionDataImportMenuItem()
    {
        String s = "GLM0086X";
        JMenuItem actionDataImportMenuItem = new JMenuItem(
                formatString(s));
        actionDataImportMenuItem.setName("NM00032X");
        actionDataImportMenuItem.setFont(plainFont);
        actionDataImportMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        actionDataImportMenuItem.setMnemonic(KeyEvent.VK_A);
        return actionDataImportMenuItem;
    }

    /**
     * This item is one of three execution-data items, in the template, import and export submenus.
     * All three pass the same string to performAction, so the argument does not reveal which item
     * was clicked.
     */
    private JMenuItem getExecutionDataImportMenuItem()
    {
        String s = "GLM0087X";
        JMenuItem executionDataImportMenuItem = new JMenuItem(
                formatString(s));
        executionDataImportMenuItem.setName("NM00035X");
        executionDataImportMenuItem.setFont(plainFont);
        executionDataImportMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        executionDataImportMenuItem.setMnemonic(KeyEvent.VK_E);
        // The event is discarded. The only call is to performAction with a fixed name, not
        // propertyChange.
        executionDataImportMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // the execution test suite dialog offers the execution data operations
                performAction("data_list_execution_suite");
            }
        });
        return executionDataImportMenuItem;
    }

    /**
     * Same layout as the import submenu, with export items named NM00031X and NM00034X.
     */
    private JMenu getDataExportSubMenu()
    {
        String s = "GLM0012X";
        JMenu dataExportSubMenu = new JMenu(
                formatString(s));
        dataExportSubMenu.setFont(plainFont);
        dataExportSubMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        dataExportSubMenu.setMnemonic(KeyEvent.VK_E);
        // The action-data export item comes first and has no listener. The execution-data export
        // item follows with one.
        dataExportSubMenu.add(getActionDataExportMenuItem());
        dataExportSubMenu.add(getExecutionDataExportMenuItem());
        return dataExportSubMenu;
    }

    /**
     * No action listener is attached, MenuBarHandler opens the export options by the item name.
     */
    private JMenuItem getActionDataExportMenuItem()
    {
        String s = "GLM0088X";
        JMenuItem actionDataExportMenuItem = new JMenuItem(
                formatString(s));
        actionDataExportMenuItem.setName("NM00031X");
        actionDataExportMenuItem.setFont(plainFont);
        actionDataExportMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        actionDataExportMenuItem.setMnemonic(KeyEvent.VK_A);
        return actionDataExportMenuItem;
    }

    /**
     * The export counterpart of the execution-data import item, with label key GLM0089X and name
     * NM00034X.
     */
    private JMenuItem getExecutionDataExportMenuItem()
    {
        String s = "GLM0089X";
        JMenuItem executionDataExportMenuItem = new JMenuItem(
                formatString(s));
        executionDataExportMenuItem.setName("NM00034X");
        executionDataExportMenuItem.setFont(plainFont);
        executionDataExportMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        executionDataExportMenuItem.setMnemonic(KeyEvent.VK_E);
        // Identical in effect to the import and template execution listeners, since it passes the
        // same fixed name to performAction.
        executionDataExportMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // the execution test suite dialog offers the execution data operations
                performAction("data_list_execution_suite");
            }
        });
        return executionDataExportMenuItem;
    }

    /**
     * The template submenu holds the same action-then-execution pair as the import and export
     * submenus, under mnemonic T.
     */
    private JMenu getDataTemplateSubMenu()
    {
        String s = "GLM0033X";
        JMenu dataTemplateSubMenu = new JMenu(
                formatString(s));
        dataTemplateSubMenu.setFont(plainFont);
        dataTemplateSubMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        dataTemplateSubMenu.setMnemonic(KeyEvent.VK_T);
        dataTemplateSubMenu.add(getActionDataTemplateMenuItem());
        dataTemplateSubMenu.add(getExecutionDataTemplateMenuItem());
        return dataTemplateSubMenu;
    }

    /**
     * ScriptDataNamesAspect opens the script names dialog for this item by its label.
     */
    private JMenuItem getActionDataTemplateMenuItem()
    {
        String s = "GLM0084X";
        JMenuItem actionDataTemplateMenuItem = new JMenuItem(
                formatString(s));
        actionDataTemplateMenuItem.setName("NM00033X");
        actionDataTemplateMenuItem.setFont(plainFont);
        actionDataTemplateMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        actionDataTemplateMenuItem.setMnemonic(KeyEvent.VK_A);
        // The listener is registered but has an empty body, so this class does nothing on a click.
        actionDataTemplateMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // handled by the aspects that advise actionPerformed within this menu bar
            }
        });
        return actionDataTemplateMenuItem;
    }

    /**
     * The template member of the execution-data trio, named NM00036X with mnemonic E.
     */
    private JMenuItem getExecutionDataTemplateMenuItem()
    {
        String s = "GLM0085X";
        JMenuItem executionDataTemplateMenuItem = new JMenuItem(
                formatString(s));
        executionDataTemplateMenuItem.setName("NM00036X");
        executionDataTemplateMenuItem.setFont(plainFont);
        executionDataTemplateMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        executionDataTemplateMenuItem.setMnemonic(KeyEvent.VK_E);
        // Passes the same data_list_execution_suite name as its import and export siblings.
        executionDataTemplateMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // the execution test suite dialog offers the execution data operations
                performAction("data_list_execution_suite");
            }
        });
        return executionDataTemplateMenuItem;
    }

    /**
     * The Scripts menu registers scripts and converts projects and scripts.
     */
    private JMenu getScriptsMenu()
    {
        String s = "GLM0029X";
        JMenu scriptsMenu = new JMenu(
                formatString(s));
        scriptsMenu.setFont(plainFont);
        scriptsMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        scriptsMenu.addMenuListener(menuListener);
        scriptsMenu.setMnemonic(KeyEvent.VK_S);
        // The register item is followed by a separator and then the convert submenu, with
        // mnemonics R and C.
        scriptsMenu.add(getRegisterMenuItem());
        scriptsMenu.addSeparator();
        scriptsMenu.add(getConvertMenu());
        return scriptsMenu;
    }

    /**
     * RegisterScriptAspect registers the chosen scripts for this item by its label.
     */
    private JMenuItem getRegisterMenuItem()
    {
        String s = "GLM0026X";
        JMenuItem registerMenuItem = new JMenuItem(
                formatString(s));
        registerMenuItem.setName("NM01801X");
        registerMenuItem.setFont(plainFont);
        registerMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        registerMenuItem.setMnemonic(KeyEvent.VK_R);
        // The listener body is empty, so this class reacts to a click with nothing of its own.
        registerMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // handled by the aspects that advise actionPerformed within this menu bar
            }
        });
        return registerMenuItem;
    }

    /**
     * The convert submenu holds a project item with mnemonic P and a script item with mnemonic S,
     * and gets no menuListener.
     */
    private JMenu getConvertMenu()
    {
        String s = "GLM0025X";
        JMenu convertMenu = new JMenu(
                formatString(s));
        convertMenu.setFont(plainFont);
        convertMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        convertMenu.setMnemonic(KeyEvent.VK_C);
        convertMenu.add(getConvertProjectMenuItem());
        convertMenu.add(getConvertScriptMenuItem());
        return convertMenu;
    }

    private JMenuItem getConvertProjectMenuItem()
    {
        String s = "GLM0015X";
        JMenuItem convertProjectMenuItem = new JMenuItem(
                formatString(s));
        convertProjectMenuItem.setName("NM01802X");
        convertProjectMenuItem.setFont(plainFont);
        convertProjectMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        convertProjectMenuItem.setMnemonic(KeyEvent.VK_P);
        convertProjectMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The project item sends script_convert_select, not a key containing project.
                // Receivers must match this string exactly.
                propertyChange("script_convert_select");
            }
        });
        return convertProjectMenuItem;
    }

    private JMenuItem getConvertScriptMenuItem()
    {
        String s = "GLM0016X";
        JMenuItem convertScriptMenuItem = new JMenuItem(
                formatString(s));
        convertScriptMenuItem.setName("NM01803X");
        convertScriptMenuItem.setFont(plainFont);
        convertScriptMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        convertScriptMenuItem.setMnemonic(KeyEvent.VK_S);
        convertScriptMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The script item sends script_convert_script, sharing the script_convert_ prefix
                // with the project item.
                propertyChange("script_convert_script");
            }
        });
        return convertScriptMenuItem;
    }

    /**
     * Its three callers are the execution-data listeners in the Data menu, and each passes
     * data_list_execution_suite. The body never reads actionName and nothing is returned.
     */
    private void performAction(final String actionName)
    {
        // do not remove - for aspect to work
    }

    /**
     * This menu and the later ones pass char mnemonics instead of KeyEvent constants. For an
     * uppercase letter these give the same key code: 'W' is 87, equal to KeyEvent.VK_W.
     */
    private JMenu getWindowMenu() {
        String messageKey = "GLM0042X";
        JMenu windowMenu = new JMenu(
                formatString(messageKey));
        windowMenu.setFont(plainFont);
        windowMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        windowMenu.addMenuListener(menuListener);
        windowMenu.setMnemonic('W');
        // The menu holds five frame items, a separator, then the show-all and hide-all items. None
        // of these seven items attaches a listener here.
        windowMenu.add(getPlannedTestCasesFrameMenuItem());
        windowMenu.add(getExecutionTestsFrameMenuItem());
        windowMenu.add(getExecutionResultsFrameMenuItem());
        windowMenu.add(getSuiteFiltersFrameMenuItem());
        windowMenu.add(getScriptDataFrameMenuItem());
        windowMenu.addSeparator();
        windowMenu.add(getShowAllFramesMenuItem());
        windowMenu.add(getHideAllFramesMenuItem());
        return windowMenu;
    }

    /**
     * No listener is attached. The name NM1501X and the label are the item's only identifiers.
     */
    private JMenuItem getPlannedTestCasesFrameMenuItem() {
        String messageKey = "GLM0023X";
        JMenuItem plannedTestCasesMenuItem =
                new JMenuItem(formatString(messageKey));
        plannedTestCasesMenuItem.setName("NM1501X");
        plannedTestCasesMenuItem.setFont(plainFont);
        plannedTestCasesMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        plannedTestCasesMenuItem.setMnemonic('P');
        return plannedTestCasesMenuItem;
    }

    /**
     * Mnemonic X is used because every other letter chosen in this menu differs from it.
     */
    private JMenuItem getExecutionTestsFrameMenuItem() {
        String messageKey = "GLM0010X";
        JMenuItem executionTestSuiteMenuItem =
                new JMenuItem(formatString(messageKey));
        executionTestSuiteMenuItem.setName("NM1502X");
        executionTestSuiteMenuItem.setFont(plainFont);
        executionTestSuiteMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        executionTestSuiteMenuItem.setMnemonic('X');
        return executionTestSuiteMenuItem;
    }

    /**
     * Mnemonic R. Like its siblings, this item has no action listener.
     */
    private JMenuItem getExecutionResultsFrameMenuItem() {
        String messageKey = "GLM0009X";
        JMenuItem resultsDataMenuItem =
                new JMenuItem(formatString(messageKey));
        resultsDataMenuItem.setName("NM1503X");
        resultsDataMenuItem.setFont(plainFont);
        resultsDataMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        resultsDataMenuItem.setMnemonic('R');
        return resultsDataMenuItem;
    }

    /**
     * Mnemonic F. No listener is attached.
     */
    private JMenuItem getSuiteFiltersFrameMenuItem() {
        String messageKey = "GLM0035X";
        JMenuItem suiteFiltersMenuItem =
                new JMenuItem(formatString(messageKey));
        suiteFiltersMenuItem.setName("NM1504X");
        suiteFiltersMenuItem.setFont(plainFont);
        suiteFiltersMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        suiteFiltersMenuItem.setMnemonic('F');
        return suiteFiltersMenuItem;
    }

    /**
     * Mnemonic D. Its D does not clash with the Data menu's D, because they sit in different
     * menus.
     */
    private JMenuItem getScriptDataFrameMenuItem() {
        String messageKey = "GLM0030X";
        JMenuItem scriptDataMenuItem =
                new JMenuItem(formatString(messageKey));
        scriptDataMenuItem.setName("NM1505X");
        scriptDataMenuItem.setFont(plainFont);
        scriptDataMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        scriptDataMenuItem.setMnemonic('D');
        return scriptDataMenuItem;
    }

    /**
     * The show-all item sits below the separator with mnemonic S. It has no listener.
     */
    private JMenuItem getShowAllFramesMenuItem() {
        String messageKey = "GLM0034X";
        JMenuItem showAllMenuItem = new JMenuItem(formatString(messageKey));
        showAllMenuItem.setName("NM1406X");
        showAllMenuItem.setFont(plainFont);
        showAllMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        showAllMenuItem.setMnemonic('S');
        return showAllMenuItem;
    }

    /**
     * Mnemonic H, which does not clash with the Help menu's H because this item sits inside the
     * Window menu.
     */
    private JMenuItem getHideAllFramesMenuItem() {
        String messageKey = "GLM0019X";
        JMenuItem hideAllMenuItem = new JMenuItem(formatString(messageKey));
        hideAllMenuItem.setName("NM1407X");
        hideAllMenuItem.setFont(plainFont);
        hideAllMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        hideAllMenuItem.setMnemonic('H');
        return hideAllMenuItem;
    }

    private JMenu getUserMenu() {
        String messageKey = "GLM0040X";
        JMenu userMenu =
                new JMenu(formatString(messageKey));
        userMenu.setFont(plainFont);
        userMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        userMenu.addMenuListener(menuListener);
        userMenu.setMnemonic('U');
        // Change password, a separator and preferences are always present. The administration part
        // is optional.
        userMenu.add(getChangePasswordMenuItem());
        userMenu.addSeparator();
        userMenu.add(getPreferencesMenuItem());
        // The separator is added only after getAdministrationMenu returns. If building throws,
        // neither the separator nor the submenu is added, so the menu ends at preferences without
        // a trailing separator.
        try {
            JMenuItem administrationMenu = getAdministrationMenu();
            userMenu.addSeparator();
            userMenu.add(administrationMenu);
        } catch (NotAuthorisedException notAuthorisedException) {
            ; // Menu not shown if the user is not authorised
        }
        return userMenu;
    }

    /**
     * Sends user_change_password on click, ignoring the event.
     */
    private JMenuItem getChangePasswordMenuItem() {
        String messageKey = "GLM0005X";
        JMenuItem changePasswordMenuItem =
                new JMenuItem(formatString(messageKey));
        changePasswordMenuItem.setName("NM01901X");
        changePasswordMenuItem.setFont(plainFont);
        changePasswordMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        changePasswordMenuItem.setMnemonic('C');
        changePasswordMenuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent ev) {
                        propertyChange("user_change_password");
                    }
                });
        return changePasswordMenuItem;
    }

    /**
     * Sends user_preferences on click. Like the change-password item, it is always present in the
     * User menu.
     */
    private JMenuItem getPreferencesMenuItem() {
        String messageKey = "GLM0024X";
        JMenuItem preferencesMenuItem =
                new JMenuItem(formatString(messageKey));
        preferencesMenuItem.setName("NM01902X");
        preferencesMenuItem.setFont(plainFont);
        preferencesMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        preferencesMenuItem.setMnemonic('P');
        preferencesMenuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent ev) {
                        propertyChange("user_preferences");
                    }
                });
        return preferencesMenuItem;
    }

    // Requires authorisation
    private JMenu getAdministrationMenu() {
        String messageKey = "GLM0036X";
        JMenu administrationMenu =
                new JMenu(formatString(messageKey));
        administrationMenu.setFont(plainFont);
        administrationMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        // The submenu's own mnemonic is V. Its three items set no mnemonic, so they are reached by
        // pointer or arrow keys.
        administrationMenu.setMnemonic('V');
        // SMTP service, environments and licence reset are each separated from the next.
        administrationMenu.add(getSMTPserviceMenuItem());
        administrationMenu.addSeparator();
        administrationMenu.add(getEnvironmentsMenuItem());
        administrationMenu.addSeparator();
        administrationMenu.add(getResetLicenseMenuItem());
        return administrationMenu;
    }

    /**
     * Registers a listener with an empty body and sets no mnemonic.
     */
    private JMenuItem getSMTPserviceMenuItem() {
        String messageKey = "GLM0095X";
        JMenuItem smtpServiceMenuItem =
                new JMenuItem(formatString(messageKey));
        smtpServiceMenuItem.setName("NM01903X");
        smtpServiceMenuItem.setFont(plainFont);
        smtpServiceMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        smtpServiceMenuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // handled by the aspects that advise actionPerformed within this menu bar
                    }
                });
        return smtpServiceMenuItem;
    }

    /**
     * Same pattern as the SMTP item, with name NM01904X and key GLM0096X.
     */
    private JMenuItem getEnvironmentsMenuItem() {
        String messageKey = "GLM0096X";
        JMenuItem environmentsMenuItem =
                new JMenuItem(formatString(messageKey));
        environmentsMenuItem.setName("NM01904X");
        environmentsMenuItem.setFont(plainFont);
        environmentsMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        environmentsMenuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // handled by the aspects that advise actionPerformed within this menu bar
                    }
                });
        return environmentsMenuItem;
    }

    /**
     * Same pattern, with name NM02006X. This is the last item of the administration submenu.
     */
    private JMenuItem getResetLicenseMenuItem() {
        String messageKey = "GLM0502X";
        JMenuItem resetLicenseMenuItem =
                new JMenuItem(formatString(messageKey));
        resetLicenseMenuItem.setName("NM02006X");
        resetLicenseMenuItem.setFont(plainFont);
        resetLicenseMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        resetLicenseMenuItem.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // handled by the aspects that advise actionPerformed within this menu bar
                    }
                });
        return resetLicenseMenuItem;
    }

    /**
     * Unlike the other factories, this one is public and overrides the superclass method, so it
     * may be called from outside createMenuBar. Each call builds a new menu rather than returning
     * the one already added. If called before createMenuBar, it reads a null plainFont.
     */
    @Override
    public JMenu getHelpMenu() {
        String messageKey = "GLM0017X";
        JMenu helpMenu =
                new JMenu(formatString(messageKey));
        helpMenu.setFont(plainFont);
        helpMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        helpMenu.addMenuListener(menuListener);
        helpMenu.setMnemonic('H');
        // The documentation submenu, a separator, the log-issue item, a separator, then the about
        // item, with mnemonics D, L and A.
        helpMenu.add(getDocumentationMenu());
        helpMenu.addSeparator();
        helpMenu.add(getLogIssueMenuItem());
        helpMenu.addSeparator();
        helpMenu.add(getAboutMenuItem());
        return helpMenu;
    }

    /**
     * All four guide items send the same key, help_user_guide. Only the second argument, formatted
     * from a different GVM key for each item, distinguishes them.
     */
    private JMenu getDocumentationMenu() {
        String messageKey = "GLM0018X";
        JMenu documentationMenu =
                new JMenu(formatString(messageKey));
        documentationMenu.setFont(plainFont);
        documentationMenu.setBorder(ApplicationConstants.RAISED_BORDER);
        documentationMenu.setMnemonic('D');
        documentationMenu.add(getUserGuideHelpMenuItem());
        documentationMenu.add(getScripterGuideHelpMenuItem());
        documentationMenu.add(getInstallationGuideHelpMenuItem());
        documentationMenu.add(getReleaseNotesHelpMenuItem());
        return documentationMenu;
    }

    private JMenuItem getUserGuideHelpMenuItem()
    {
        String s = "GLM0055X";
        JMenuItem userGuideHelpMenuItem = new JMenuItem(
                formatString(s));
        userGuideHelpMenuItem.setName("NM02001X");
        userGuideHelpMenuItem.setFont(plainFont);
        userGuideHelpMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        userGuideHelpMenuItem.setMnemonic(KeyEvent.VK_U);
        userGuideHelpMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            // The second value is formatted when the click happens, not when the menu is built, so
            // it reflects formatString's result at that moment.
            public void actionPerformed(ActionEvent evt)
            {
                // the document path is held in message GVM0003X
                propertyChange("help_user_guide", formatString("GVM0003X"));
            }
        });
        return userGuideHelpMenuItem;
    }

    private JMenuItem getScripterGuideHelpMenuItem()
    {
        String s = "GLM0058X";
        JMenuItem scripterGuideHelpMenuItem = new JMenuItem(
                formatString(s));
        scripterGuideHelpMenuItem.setName("NM02002X");
        scripterGuideHelpMenuItem.setFont(plainFont);
        scripterGuideHelpMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        scripterGuideHelpMenuItem.setMnemonic(KeyEvent.VK_S);
        scripterGuideHelpMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            // Same key as the user guide, with a different second value, so the receiver must look
            // at that value to tell the documents apart.
            public void actionPerformed(ActionEvent evt)
            {
                // the document path is held in message GVM0004X
                propertyChange("help_user_guide", formatString("GVM0004X"));
            }
        });
        return scripterGuideHelpMenuItem;
    }

    private JMenuItem getInstallationGuideHelpMenuItem()
    {
        String s = "GLM0093X";
        JMenuItem installationGuideHelpMenuItem = new JMenuItem(
                formatString(s));
        installationGuideHelpMenuItem.setName("NM02003X");
        installationGuideHelpMenuItem.setFont(plainFont);
        installationGuideHelpMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        installationGuideHelpMenuItem.setMnemonic(KeyEvent.VK_I);
        installationGuideHelpMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            // The third guide item, again sending help_user_guide, here with the GVM0005X text.
            public void actionPerformed(ActionEvent evt)
            {
                // the document path is held in message GVM0005X
                propertyChange("help_user_guide", formatString("GVM0005X"));
            }
        });
        return installationGuideHelpMenuItem;
    }

    private JMenuItem getReleaseNotesHelpMenuItem()
    {
        String s = "GLM0094X";
        JMenuItem releaseNotesHelpMenuItem = new JMenuItem(
                formatString(s));
        releaseNotesHelpMenuItem.setName("NM02004X");
        releaseNotesHelpMenuItem.setFont(plainFont);
        releaseNotesHelpMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        releaseNotesHelpMenuItem.setMnemonic(KeyEvent.VK_R);
        releaseNotesHelpMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            // The release notes item is the fourth to send help_user_guide, so the key alone never
            // identifies the release notes.
            public void actionPerformed(ActionEvent evt)
            {
                // the document path is held in message GVM0006X
                propertyChange("help_user_guide", formatString("GVM0006X"));
            }
        });
        return releaseNotesHelpMenuItem;
    }

    /**
     * The log-issue item sits between the two separators of the Help menu.
     */
    private JMenuItem getLogIssueMenuItem()
    {
        String s = "GLM0115X";
        JMenuItem logIssueMenuItem = new JMenuItem(
                formatString(s));
        logIssueMenuItem.setName("NM02005X");
        logIssueMenuItem.setFont(plainFont);
        logIssueMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        logIssueMenuItem.setMnemonic(KeyEvent.VK_L);
        logIssueMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Uses the one-argument propertyChange. No extra value is sent.
                propertyChange("help_log_issue");
            }
        });
        return logIssueMenuItem;
    }

    /**
     * The about item is the last in the Help menu, with name NM01999X.
     */
    private JMenuItem getAboutMenuItem()
    {
        String s = "GLM0117X";
        JMenuItem aboutMenuItem = new JMenuItem(
                formatString(s));
        aboutMenuItem.setName("NM01999X");
        aboutMenuItem.setFont(plainFont);
        aboutMenuItem.setBorder(ApplicationConstants.RAISED_BORDER);
        aboutMenuItem.setMnemonic(KeyEvent.VK_A);
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Sends help_about, and as with the other items, the action event is not used.
                propertyChange("help_about");
            }
        });
        return aboutMenuItem;
    }
}
