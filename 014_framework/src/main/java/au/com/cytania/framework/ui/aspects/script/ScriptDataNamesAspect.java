/*
 * Drives the script-names tree dialog and its context menus by advising Swing constructors and
 * listeners instead of being called directly. A menu-bar choice opens the dialog. When the tree's
 * root is populated, script action names from the script facade are grouped into application,
 * script and action-name nodes. Tree and table clicks record the chosen scripts in `scriptBean`,
 * `list` and `actionDataViewBean`, and show context menus. A menu choice then writes spreadsheets,
 * opens the data-names dialog or shows action data. The menu actions read the fields that earlier
 * clicks set, so a click must come before its menu action.
 */
package au.com.cytania.framework.ui.aspects.script;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.facades.DataFacade;
import au.com.cytania.framework.core.facades.ScriptFacade;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.beans.ApplicationNodeBean;
import au.com.cytania.framework.ui.dialogs.table.ListDataNamesDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeScriptNamesDialog;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;
import au.com.cytania.framework.ui.listeners.tree.ScriptNamesTreeListener;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.tree.ScriptNamesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.application.ApplicationNode;
import au.com.cytania.framework.ui.nodes.script.ActionNameNode;
import au.com.cytania.framework.ui.nodes.script.ScriptNode;
import au.com.cytania.framework.ui.viewers.ActionDataViewer;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class ScriptDataNamesAspect extends FrameworkFormAspect {

    /**
     * Last node handed to `populateNodes`; only read there.
     */
    private FrameworkNode node;
    /**
     * Current script. It is set by a left click on a script node, by each pass of
     * `createApplicationNodes`, and by the data-names menu choice. `findScriptNode`,
     * `handleGroupsMenuAction` and `loadDataNamesBeforeInit` read it.
     */
    private ScriptBean scriptBean;
    private ActionDataViewBean actionDataViewBean;
    /**
     * Scripts that the next context-menu action works on. A right click in the tree rebuilds it;
     * the data-groups menu replaces it with the single current script. `getSelections` exposes it.
     */
    private List<ScriptBean> list;
    /**
     * The script-names dialog, captured when it is constructed; a left click on a script calls
     * `reloadModels` on it, so the dialog must exist before the tree is clicked.
     */
    private TreeScriptNamesDialog dialog;

    private ScriptNamesTreeModel scriptNamesTreeModel;
    private ActionDataViewer actionDataViewer;
    private DataFacade dataFacade;
    private ScriptFacade scriptFacade;

    /**
     * Runs after each `TreeScriptNamesDialog` constructor, while `this` is the new dialog.
     */
    @After("execution(public au.com.cytania.framework.ui.dialogs.tree.TreeScriptNamesDialog.new(..)) && this(dialog)")
    public void captureDialog(TreeScriptNamesDialog dialog) {
        this.dialog = dialog;
    }

    @After("execution(* *.actionPerformed(java.awt.event.ActionEvent)) && within(au.com.cytania.framework.ui.menus.FrameworkMenuBar)" +
            " && within(java.awt.event.ActionListener+) && args(event)")
    public void handleMenuBarAction(ActionEvent event) {
        // The cast requires the event source to be a `JMenuItem`; menu items are told apart by
        // comparing their text with formatted message keys.
        JMenuItem menuItem = (JMenuItem) event.getSource();

        if (menuItem.getText().equals(formatString("GLM0031X"))) {
            guiObjectFactory.getTreeScriptNamesDialog().setVisible(true);
        } else if (menuItem.getText().equals(formatString("GLM0084X"))) {
            guiObjectFactory.getTreeScriptNamesDialog().setVisible(true);
        }
    }

    /**
     * Runs before the listener's own `populateNode`; only the root triggers tree building, and
     * other nodes are left to the listener.
     */
    @Before("execution(void au.com.cytania.framework.ui.listeners.tree.ScriptNamesTreeListener.populateNode()) && target(treeListener)")
    public void populateNodes(ScriptNamesTreeListener treeListener) {
        node = treeListener.getNode();
        try {
            if (node.isRoot()) {
                createApplicationNodes(node);
            }
        }
        catch (ExecutionException eex) {
            // Failures from the facade arrive wrapped in `ExecutionException` and are passed to
            // `checkCause`.
            checkCause(eex);
        }
    }

    /**
     * Builds the tree from the flat action-name list in one pass: applications go under the root
     * in order of first appearance, scripts are appended under their application, and action names
     * under their script. Example: (A,s1), (B,s2), (A,s1) gives A at 0 and B at 1; s1 under A
     * holds two action nodes and s2 under B holds one.
     */
    private void createApplicationNodes(FrameworkNode node) throws ExecutionException {
        List<ActionNameBean> actionNameBeans = scriptFacade.retrieveScriptActionNames();

        // Remembers which applications already have a node, so each gets exactly one; `seq` is the
        // insert position of the next new one.
        Set<String> applicationSet = new HashSet<String>();
        int seq = 0;

        for (ActionNameBean actionNameBean : actionNameBeans) {
            String application = actionNameBean.getApplication();
            if (!applicationSet.contains(application)) {
                ApplicationNodeBean applicationNodeBean = new ApplicationNodeBean();
                applicationNodeBean.setApplication(application);
                scriptNamesTreeModel.insertNodeInto(new ApplicationNode(applicationNodeBean), node, seq++);
                applicationSet.add(application);
            }
            // The application node is looked up by name whether it was inserted in this pass or an
            // earlier one.
            FrameworkNode applicationNode = findApplicationNode(node, application);
            int insertAt = applicationNode.getChildCount();
            // The field is set here because `findScriptNode` builds a missing script node from the
            // field, not from its name parameter.
            scriptBean = actionNameBean.getScriptBean();
            FrameworkNode scriptNode = findScriptNode(applicationNode, scriptBean.getName(), insertAt);
            scriptNamesTreeModel.insertNodeInto(new ActionNameNode(actionNameBean), scriptNode, scriptNode.getChildCount());
        }
    }

    /**
     * Scans children in order and stops at the first whose name matches; with no match it returns
     * the last child examined, or null when there are no children.
     */
    private FrameworkNode findApplicationNode(FrameworkNode node, String application) {
        FrameworkNode applicationNode = null;
        boolean found = false;
        for (int i = 0; i < node.getChildCount() && !found; i++) {
            applicationNode = (FrameworkNode) node.getChildAt(i);
            found = applicationNode.getName().equals(application);
        }
        return applicationNode;
    }

    /**
     * Matches children by name; when none matches, a `ScriptNode` built from the `scriptBean`
     * field is inserted at `insertAt` (the caller passes the current child count, so it is
     * appended) and read back from that index.
     */
    private FrameworkNode findScriptNode(FrameworkNode applicationNode, String packageAndScriptName, int insertAt) {
        FrameworkNode scriptNode = null;
        boolean found = false;
        for (int i = 0; i < applicationNode.getChildCount() && !found; i++) {
            scriptNode = (FrameworkNode) applicationNode.getChildAt(i);
            found = scriptNode.getName().equals(packageAndScriptName);
        }
        if (! found) {
            scriptNamesTreeModel.insertNodeInto(new ScriptNode(scriptBean), applicationNode, insertAt);
            scriptNode = (FrameworkNode) applicationNode.getChildAt(insertAt);
        }
        return scriptNode;
    }

    /**
     * Runs before the tree listener's `mouseClicked`. A left click on a script node reloads the
     * dialog for that script. A right click gathers the selected script nodes for the context
     * menu.
     */
    @Before("execution(void au.com.cytania.framework.ui.listeners.tree.ScriptNamesTreeListener.mouseClicked(java.awt.event.MouseEvent)) && args(event)")
    public void handleTreeMouseClick(MouseEvent event) {
        JTree tree = (JTree) event.getSource();
        if (tree != null) {
            FrameworkNode node = (FrameworkNode) tree.getLastSelectedPathComponent();
            if (node != null) {
                if (event.getButton() == MouseEvent.BUTTON1) {
                    if (node.isSecondLevelNode()) {
                        // Second-level nodes carry a `ScriptBean` as their user object.
                        scriptBean = (ScriptBean) node.getUserObject();
                        dialog.reloadModels(scriptBean);
                    }
                } else if (event.getButton() == MouseEvent.BUTTON3) {
                    if (tree.getSelectionCount() > 0) {
                        // A fresh list each right click, so scripts from earlier selections are
                        // not kept.
                        list = new ArrayList<ScriptBean>();
                        TreeSelectionModel tsm = tree.getSelectionModel();
                        TreePath paths[] = tsm.getSelectionPaths();
                        for (int i = 0; i < paths.length; i++) {
                            TreePath path = paths[i];
                            FrameworkNode selectedNode = (FrameworkNode) path.getLastPathComponent();
                            if (selectedNode.isSecondLevelNode()) {
                                list.add((ScriptBean) selectedNode.getUserObject());
                            } else {
                                // Selected nodes that are not scripts are deselected, leaving only
                                // the scripts the menu will act on.
                                tree.removeSelectionPath(path);
                            }
                            // Checked after each path, so the menu is shown once the list holds at
                            // least one script.
                            if (!list.isEmpty()) {
                                FrameworkContextMenu popup = guiObjectFactory.getScriptNamesTableContextMenu();
                                popup.show(tree, event.getX(), event.getY());
                            }
                        }
                    }
               }
            }
        }
    }

    /**
     * Menu actions from the script-names context menu use the `list` built by the last right click
     * in the tree.
     */
    @After("execution(* *.actionPerformed(java.awt.event.ActionEvent))" +
           " && within(au.com.cytania.framework.ui.menus.table.ScriptNamesTableContextMenu)" +
           " && within(java.awt.event.ActionListener+)" +
           " && args(event)")
    public void handleNamesMenuAction(ActionEvent event) {
        Object source = event.getSource();
        JMenuItem menuItem = (JMenuItem) source;
        selectDataSheets(menuItem.getText());
    }

    @After("execution(* *.actionPerformed(java.awt.event.ActionEvent))" +
           " && within(au.com.cytania.framework.ui.menus.table.ScriptDataGroupsTableContextMenu)" +
           " && within(java.awt.event.ActionListener+)" +
           " && args(event)")
    public void handleGroupsMenuAction(ActionEvent event) {
        // The data-groups menu acts on the single current script, so `list` is replaced with that
        // script alone before dispatching.
        list = new ArrayList<ScriptBean>();
        list.add(scriptBean);
        JMenuItem menuItem = (JMenuItem) event.getSource();
        selectDataSheets(menuItem.getText());
    }

    /**
     * Dispatches on the menu item text. One choice writes spreadsheets to a chosen file. Another
     * opens the data-names dialog for the first listed script. A third shows the data groups
     * gathered by the last right click on the data-groups table.
     */
    private void selectDataSheets(String menuItemText) {
        // selected context menu item
        File outputFile;
        if (menuItemText.equals(formatString("GLM0013X"))) {
            FrameworkFileChooser fileChooser = guiObjectFactory.getCreateDataSheetFileChooser();
            try {
                // A cancelled file choice ends in `RequestCancelledException` and is shown as a
                // warning; nothing is written.
                outputFile = fileChooser.chooseOutputFile();
                formatDataSheets(outputFile);
            } catch (RequestCancelledException rce) {
                showWarning(rce.getMessage());
            } catch (FrameworkWarningException fwex) {
                showWarning(fwex.getMessage());
            } catch (FrameworkErrorException fex) {
                showError(fex);
            }
        } else if (menuItemText.equals(formatString("GLM0057X"))) {
            // Must precede showing the dialog: `loadDataNamesBeforeInit` reads `scriptBean` while
            // the dialog initialises.
            scriptBean = list.get(0);
            guiObjectFactory.getListDataNamesDialog().createAndShowDialog();
        } else if (menuItemText.equals(formatString("GLE0017X"))) {
            try {
                // Uses `actionDataViewBean` from `handleDataGroupsMouseClick`, so a right click on
                // the data-groups table must come first.
                showInfo(actionDataViewer.showActionData(dataFacade.retrieveUserActionDataGroups(actionDataViewBean)));
            }
            catch (ExecutionException eex) {
                checkCause(eex);
            }
        }
    }

    /**
     * With several scripts, the chosen path is treated as a folder and each script is written to
     * the path plus a backslash plus its package-and-script name; for example, path `C:\out` and
     * name `x` give `C:\out\x`. Each facade result is shown as information.
     */
    private void formatDataSheets(File outputFile) {
        try {
            String outputPath = outputFile.getAbsolutePath();
            if (list.size() > 1) {
                for (ScriptBean scriptBean : list) {
                    String scriptPath = new StringBuilder(outputPath).append("\\").
                            append(scriptBean.getPackageAndScriptName()).toString();
                    showInfo(scriptFacade.formatSpreadsheet(scriptPath, scriptBean));
                }
            } else {
                // With one script, the chosen file is used as is, for the script right-clicked.
                showInfo(scriptFacade.formatSpreadsheet(outputPath, list.get(0)));
            }
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    /**
     * Runs before `ListDataNamesDialog.initComponents`, loading the dialog's model with the data
     * names of the current `scriptBean`.
     */
    @Before("execution(* au.com.cytania.framework.ui.dialogs.table.ListDataNamesDialog.initComponents()) && this(dialog)")
    public void loadDataNamesBeforeInit(ListDataNamesDialog dialog) {
        try {
            List dataNameBeans = (List) scriptFacade.retrieveDataNames(scriptBean);
            dialog.loadModel(dataNameBeans);
        }
        catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    /**
     * On a right click with rows selected, collects the data group of each selected row into a new
     * view bean, then shows the data-groups context menu.
     */
    @Before("execution(void au.com.cytania.framework.ui.listeners.table.ScriptDataGroupsTableListener.mouseClicked(java.awt.event.MouseEvent)) && args(event)")
    public void handleDataGroupsMouseClick(MouseEvent event) {

        JTable dataGroupsTable = (JTable) event.getSource();
        if (dataGroupsTable != null) {
            if (event.getButton() == MouseEvent.BUTTON3) {
                int rowsSelected = dataGroupsTable.getSelectedRowCount();
                if (rowsSelected > 0) {
                    // aggregate the selected data group beans into a data view bean
                    actionDataViewBean = guiObjectFactory.getActionDataViewBean();
                    int[] selectedRows = dataGroupsTable.getSelectedRows();
                    TableModel model = dataGroupsTable.getModel();
                    for (int i = 0; i < selectedRows.length; i++) {
                        int selectedRow = selectedRows[i];
                        // Column 2 of the table model holds the `DataGroupBean`. Keys are
                        // positions in the selection, not table rows: selected rows 3 and 7 are
                        // stored under 0 and 1.
                        DataGroupBean dataGroupBean = (DataGroupBean) model.getValueAt(selectedRow, 2);
                        actionDataViewBean.putDataGroup(i, dataGroupBean);
                    }
                    FrameworkContextMenu contextMenu = guiObjectFactory.getScriptDataGroupsTableContextMenu();
                    contextMenu.show(dataGroupsTable, event.getX(), event.getY());
                }
            }
        }
    }

    /**
     * Null until a right click in the tree or a data-groups menu action first builds the list.
     */
    public List<?> getSelections() {
        return list;
    }

    /**
     * Tree model that `createApplicationNodes` and `findScriptNode` insert into; it must be set
     * before the root is populated.
     */
    public void setScriptNamesTreeModel(ScriptNamesTreeModel scriptNamesTreeModel) {
        this.scriptNamesTreeModel = scriptNamesTreeModel;
    }

    /**
     * Formats the data groups shown by the action-data menu choice.
     */
    public void setActionDataViewer(ActionDataViewer actionDataViewer) {
        this.actionDataViewer = actionDataViewer;
    }

    /**
     * Supplies the user action data groups for the action-data menu choice.
     */
    public void setDataFacade(DataFacade dataFacade) {
        this.dataFacade = dataFacade;
    }

    /**
     * Supplies the action names, spreadsheets and data names that the advices read; it must be set
     * before any of them run.
     */
    public void setScriptFacade(ScriptFacade scriptFacade) {
        this.scriptFacade = scriptFacade;
    }
}
