/*
 * Guides one data-group transfer at a time through its steps by weaving into the suite execution
 * tree context menu, the import/export options dialog, the data groups tree dialog and its menus,
 * the new data group dialog and result processing. The constructor advice first records the
 * execution node. A menu item or options dialog button then picks a DataTransferBean, and file
 * choosing may follow for spreadsheet sources. showDataGroups then opens the tree dialog, whose
 * nodes are filled lazily and whose right-click selection feeds the transfer. doTransfer shows a
 * progress view and calls DataFacade.transferData, and afterProcessResult writes the returned
 * execution data groups back into the execution tree. Every step reads and replaces the shared
 * fields executionNode, dataTransferBean, dataGroupNode and dataGroupsMap, so the steps only make
 * sense in this order.
 */
package au.com.cytania.framework.ui.aspects.data;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.exceptions.DataNotFoundException;
import au.com.cytania.framework.core.facades.DataFacade;
import au.com.cytania.framework.core.facades.DataGroupsFacade;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.dialogs.ImportExportOptionsDialog;
import au.com.cytania.framework.ui.dialogs.NewDataGroupDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeDataGroupsDialog;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;
import au.com.cytania.framework.ui.frames.ActionDataFrame;
import au.com.cytania.framework.ui.listeners.tree.SuiteExecutionTreeListener;
import au.com.cytania.framework.ui.models.tree.DataGroupsTreeModel;
import au.com.cytania.framework.ui.models.tree.SuiteExecutionTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.data.ActionNameNode;
import au.com.cytania.framework.ui.nodes.data.DataGroupNode;
import au.com.cytania.framework.ui.nodes.data.ScriptNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionDataGroupNode;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class ImportExportDataAspect extends FrameworkFormAspect {

    /**
     * Node handed to the most recently constructed SuiteExecutionTreeContextMenu; later advice
     * reads it as either an action node or a data-group node beneath an action.
     */
    FrameworkNode      executionNode;
    /**
     * Transfer request being assembled; each menu or dialog choice replaces it with a fresh bean
     * from the factory, and the later steps fill in spreadsheets, selections, file and sequence.
     */
    DataTransferBean   dataTransferBean;
    /**
     * Node last selected in the data groups tree when it was clicked; beforePopulateNode and the
     * createXxxNodes methods use it as the parent for new children.
     */
    private FrameworkNode        dataGroupNode;
    /**
     * First-level selections from the last right-click, keyed 0, 1, 2 in selection order; rebuilt
     * only on a right-click that has a selection.
     */
    private Map<Integer, DataGroupBean> dataGroupsMap;
    /**
     * Kept so that node creation can set its cursor and the tree menus can dispose it.
     */
    private TreeDataGroupsDialog      treeDataGroupsDialog;
    /**
     * Last ImportExportOptionsDialog whose button creation was intercepted; null until the first
     * one.
     */
    private ImportExportOptionsDialog optionsDialog;
    private ActionDataFrame           actionDataFrame;
    private DataGroupsTreeModel       dataGroupsTreeModel;
    private SuiteExecutionTreeListener suiteExecutionTreeListener;
    private SuiteExecutionTreeModel suiteExecutionTreeModel;
    private DataFacade dataFacade;
    private DataGroupsFacade dataGroupsFacade;

    /**
     * Runs after each SuiteExecutionTreeContextMenu constructor, so the node a menu was built for
     * is known when one of its items fires.
     */
    @After(value = "(execution(public au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu.new(..)) && args(node))", argNames = "node")
    public void captureExecutionNode(FrameworkNode node) {
        executionNode = node;
    }

    /**
     * Runs after any ActionListener inside SuiteExecutionTreeContextMenu handles an event; only
     * events from JMenuItem sources are acted on.
     */
    @After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && " +
            "(within(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
    public void afterSuiteContextMenuAction(ActionEvent event) {
        Object object = event.getSource();
        if (object instanceof JMenuItem) {
            JMenuItem menuItem = (JMenuItem) object;
            String    menuItemName = menuItem.getName();

            // Menu items are told apart by their component name, compared exactly.
            if (menuItemName.equals("NM00201X")) {
                // Local Append
                dataTransferBean = guiObjectFactory.getCreateLocalAppendBean();
                // For this choice the context node itself holds the ExecutionActionBean.
                dataTransferBean.setExecutionActionBean((ExecutionActionBean) executionNode.getUserObject());
                showDataGroups();
            } else if (menuItemName.equals("NM00203X")) {
                // Import/Export
                guiObjectFactory.getCreateDataOptionsDialog().setVisible(true);
            } else if (menuItemName.equals("NM00207X")) {
                // Local Insert
                dataTransferBean = guiObjectFactory.getCreateLocalInsertBean();
                // For insert the context node is a data group, so the action bean comes from its
                // parent node.
                dataTransferBean.setExecutionActionBean((ExecutionActionBean) ((FrameworkNode) executionNode.getParent()).getUserObject());
                showDataGroups();
            }
        }
    }

    /**
     * Wraps every call to a method ending in "Button" made from an ImportExportOptionsDialog,
     * passing the dialog back as the bound argument, and adds a listener to each button it
     * returns.
     */
    @Around(value = "(call(* *.*Button()) && this(dialog))", argNames = "dialog")
    public JButton aroundCreateButton(ProceedingJoinPoint joinPoint, final ImportExportOptionsDialog dialog) throws Throwable {
        optionsDialog = dialog;
        JButton button = (JButton) joinPoint.proceed(new Object[]{dialog});
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JButton button = (JButton) e.getSource();
                String buttonName = button.getName();

                // The dialog's mode flags are tested in the order create, export, import, so only
                // the first true one is acted on.
                if (buttonName.equals("NM00007X")) {
                    if (dialog.isCreate()) {
                        doCreate();
                    } else if (dialog.isExport()) {
                        doExport();
                    } else if (dialog.isImport()) {
                        doImport();
                    }
                } else if (buttonName.equals("NM00003X")) {
                    // The other named button gives a warning and starts no transfer.
                    showWarning(formatString("GMD0032W"));
                }

                // The dialog is disposed after any press, including presses on a button with
                // neither name.
                dialog.dispose();
            }

            // Chooses the replace or append sheet bean, ties it to the context action, and then
            // asks for spreadsheet files before any data groups are shown.
            public void doCreate() {
                if (dialog.isReplace()) {
                    dataTransferBean = guiObjectFactory.getCreateSheetReplaceBean();
                } else {
                    dataTransferBean = guiObjectFactory.getCreateSheetAppendBean();
                }
                dataTransferBean.setExecutionActionBean((ExecutionActionBean) executionNode.getUserObject());
                getActionDataFiles();
            }

            // Decision table: local and share gives local-to-share, local only gives
            // local-to-spreadsheet, and not local gives share-to-spreadsheet whatever the share
            // flag is. For example, isLocal false and isReplace true selects the share spreadsheet
            // replace bean.
            public void doExport() {
                if (dialog.isLocal()) {
                    if (dialog.isShare()) {
                        if (dialog.isReplace()) {
                            dataTransferBean = guiObjectFactory.getExportLocalShareReplaceBean();
                        } else {
                            dataTransferBean = guiObjectFactory.getExportLocalShareAppendBean();
                        }
                    } else {
                        if (dialog.isReplace()) {
                            dataTransferBean = guiObjectFactory.getExportLocalSpreadsheetReplaceBean();
                        } else {
                            dataTransferBean = guiObjectFactory.getExportLocalSpreadsheetAppendBean();
                        }
                    }
                } else {
                    if (dialog.isReplace()) {
                        dataTransferBean = guiObjectFactory.getExportShareSpreadsheetReplaceBean();
                    } else {
                        dataTransferBean = guiObjectFactory.getExportShareSpreadsheetAppendBean();
                    }
                }
                showDataGroups();
            }

            // A share import goes straight to the data groups dialog; a spreadsheet import first
            // asks for the input file.
            public void doImport() {
                if (dialog.isShare()) {
                    if (dialog.isReplace()) {
                        dataTransferBean = guiObjectFactory.getImportShareReplaceBean();
                    } else {
                        dataTransferBean = guiObjectFactory.getImportShareAppendBean();
                    }
                    showDataGroups();
                } else {
                    if (dialog.isReplace()) {
                        dataTransferBean = guiObjectFactory.getImportSheetReplaceBean();

                    } else {
                        dataTransferBean = guiObjectFactory.getImportSheetAppendBean();
                    }
                    getImportDataFile();
                }
            }
        });
        return button;
    }

    /**
     * Lets the user pick one spreadsheet and parses it. The result is stored under key 0 because
     * createDataGroupNodes reads key 0 when the source is a sheet.
     */
    final void getImportDataFile() {
        FrameworkFileChooser fileChooser = guiObjectFactory.getImportDataFileChooser();
        SpreadsheetBean      spreadsheetBean;
        Map<Integer, SpreadsheetBean> spreadsheetsMap;
        File   inputFile;

        try {
            inputFile = fileChooser.chooseInputFile();
            spreadsheetsMap = dataTransferBean.getSpreadsheetsMap();
            try {
                // The wait cursor covers only the parse, and finally restores it even when parsing
                // throws.
                setWaitCursor();
                spreadsheetBean = dataFacade.parseSpreadSheet(inputFile);
                spreadsheetsMap.put(0, spreadsheetBean);
            } finally {
                setResumeCursor();
            }
            // Reached only when a file was chosen and parsed; cancelling gives a warning and a
            // parse failure goes to checkCause.
            showDataGroups();
        } catch (RequestCancelledException rce) {
            showWarning(rce.getMessage());
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    /**
     * Lets the user pick several spreadsheets for a create, checks each one against the context
     * action, and only stores the parsed map on the transfer once every sheet has passed.
     */
    final void getActionDataFiles() {
        FrameworkFileChooser                        fileChooser;
        File[]                                      inputFiles;
        Map<Integer, SpreadsheetBean>               spreadsheetsMap;
        Set<Integer>                                spreadsheetKeys;
        Iterator<Integer>                           iter;
        Integer                                     seq;
        SpreadsheetBean                             spreadsheetBean;
        ActionNameBean                              actionNameBean;
        ScriptBean                                  scriptBean;

        try {
            fileChooser = guiObjectFactory.getImportDataFileChooser();
            inputFiles = fileChooser.chooseInputFiles();
            setWaitCursor();
            // The returned map holds one SpreadsheetBean per parsed file.
            spreadsheetsMap = (Map<Integer, SpreadsheetBean>) dataFacade.parseSpreadSheet(inputFiles);
            spreadsheetKeys = spreadsheetsMap.keySet();
            iter = spreadsheetKeys.iterator();

            // Every spreadsheet must belong to the action's script and contain the action
            while (iter.hasNext()) {
                     seq = iter.next();
                     spreadsheetBean = spreadsheetsMap.get(seq);
                     // The action and script are the same on every pass, since they come from the
                     // transfer rather than from the sheet.
                     actionNameBean = dataTransferBean.getExecutionActionBean().getPlannedActionBean().getActionNameBean();
                     scriptBean = actionNameBean.getScriptBean();

                     // Package-and-script names must be equal; the first sheet that fails stops
                     // the loop, the whole selection is rejected with a warning, and the transfer
                     // keeps its previous spreadsheets.
                     if (!spreadsheetBean.getPackageAndScriptName().equals(scriptBean.getPackageAndScriptName())) {
                         throw new DataNotFoundException(formatString("GMD0041W", new Object[] {spreadsheetBean.getFileName(),
                                                                                               scriptBean.getPackageAndScriptName()}));
                     }
                     // The sheet must also list an action that matches both the application and
                     // the name of the context action.
                     if (!isImportAction(actionNameBean.getApplication(),
                                         actionNameBean.getName(),
                                         spreadsheetBean.getActionNamesSet())) {
                         throw new DataNotFoundException(formatString("GMD0042W", new Object[] {spreadsheetBean.getFileName(),
                                                                                               actionNameBean.getName()}));
                     }
            }

            // If the parsed map is empty, nothing is checked and it is stored as it is.
            dataTransferBean.setSpreadsheetsMap(spreadsheetsMap);
            showDataGroups();
        } catch (RequestCancelledException rce) {
            showWarning(rce.getMessage());
        } catch (ExecutionException eex) {
            checkCause(eex);
        } catch (DataNotFoundException dnfe) {
            showWarning(dnfe.getMessage());
        } finally {
            // finally restores the cursor on every path, including a cancel before the wait cursor
            // was set.
            setResumeCursor();
        }
    }

    /**
     * Scans the set linearly and stops at the first bean whose application and name both equal the
     * arguments; an empty set gives false. For example, ("A","X") against {("A","Y"), ("A","X")}
     * gives true on the second bean.
     */
    private boolean isImportAction(String application, String actionName, Set<ActionNameBean> actionNamesSet) {
        Iterator<ActionNameBean> iter = actionNamesSet.iterator();
        boolean isImport = false;
        ActionNameBean bean;

        while (iter.hasNext() && !isImport) {
            bean = iter.next();
            isImport = bean.getApplication().equals(application) && bean.getName().equals(actionName);
        }
        return isImport;
    }

    /**
     * The dialog is stored in the field so that node creation and the tree menus can later reach
     * it; any failure while getting or showing it goes to checkCause.
     */
    final void showDataGroups() {
        try {
            treeDataGroupsDialog = guiObjectFactory.getTreeDataGroupsDialog();
            treeDataGroupsDialog.setVisible(true);
        } catch (Exception ex) {
            checkCause(ex);
        }
    }

    /**
     * Runs before DataGroupsTreeListener.mouseClicked, so dataGroupNode and dataGroupsMap are
     * ready before the listener reacts.
     */
    @Before(value = "(execution(void au.com.cytania.framework.ui.listeners.tree.DataGroupsTreeListener.mouseClicked(java.awt.event.MouseEvent)) && args(event))", argNames = "event")
    public void beforeMouseClicked(MouseEvent event) {
        JTree               tree;
        TreeSelectionModel  selectionModel;
        TreePath[]          paths;
        TreePath            path;
        FrameworkNode       selectedNode;

        tree = (JTree) event.getSource();
        if (tree != null) {
            // Every click on a tree with a selection replaces dataGroupNode, not only
            // right-clicks.
            dataGroupNode = (FrameworkNode) tree.getLastSelectedPathComponent();
            if (dataGroupNode != null) {
                // Only a BUTTON3 press rebuilds the selection map and may open the context menu.
                if ((event.getButton() == MouseEvent.BUTTON3) && (tree.getSelectionCount() > 0)) {
                    int  seq = 0;
                    dataGroupsMap = new TreeMap<Integer, DataGroupBean>();
                    selectionModel = tree.getSelectionModel();
                    paths = selectionModel.getSelectionPaths();
                    for (int i = 0; i < paths.length; i++) {
                        path = paths[i];
                        selectedNode = (FrameworkNode) path.getLastPathComponent();
                        // Only first-level nodes are kept, with keys numbered consecutively; every
                        // other selected path is removed from the tree selection. For example,
                        // selecting two data groups and one action gives {0: group1, 1: group2},
                        // and the action is deselected.
                        if (selectedNode.isFirstLevelNode()) {
                            dataGroupsMap.put(seq++, (DataGroupBean) selectedNode.getUserObject());
                        } else {
                            tree.removeSelectionPath(path);
                        }
                    }
                    // The menu opens only when at least one data group stayed selected.
                    if (!dataGroupsMap.isEmpty()) {
                        guiObjectFactory.getDataGroupsTreeContextMenu().show(event.getComponent(), event.getX(), event.getY());
                    }
                }
            }
        }
    }

    /**
     * Fills the node last captured by beforeMouseClicked according to its depth: the root gets
     * data groups, a first-level node gets actions, a second-level node gets its script, and
     * deeper nodes get nothing.
     */
    @Before("execution(* au.com.cytania.framework.ui.listeners.tree.DataGroupsTreeListener.populateNode())")
    public void beforePopulateNode() {
        try {
            if (dataGroupNode.isRoot()) {
                createDataGroupNodes();
            } else if (dataGroupNode.isFirstLevelNode()) {
                createActionNodes();
            } else if (dataGroupNode.isSecondLevelNode()) {
                createScriptNodes();
            }
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    /**
     * Picks where the data groups come from based on the mode of the transfer, and wraps the
     * lookup in a wait cursor on the tree dialog.
     */
    private void createDataGroupNodes() {
        List<DataGroupBean> list;

        try {
            treeDataGroupsDialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            if (dataTransferBean.isCreate()) {
                // Local
                list = dataGroupsFacade.retrieveLocalDataGroups(dataTransferBean.getExecutionActionBean());
                // An empty list only gives a warning when the transfer is also local; otherwise
                // the list is passed on, and an empty list adds no nodes.
                if (dataTransferBean.isLocal() && list.isEmpty()) {
                    showWarning(formatString("CMD0053W", new Object[] {dataTransferBean.getExecutionActionBean().getName()}));
                } else {
                    createDataGroupNodes(list);
                }
            } else if (dataTransferBean.isImport()) {
                // Source
                if (dataTransferBean.isSourceSheet()) {
                    // Key 0 is where getImportDataFile stored the one imported sheet; the groups
                    // shown are those for that sheet's package and script.
                    SpreadsheetBean spreadsheetBean = dataTransferBean.getSpreadsheetsMap().get(0);

                    createDataGroupNodes(dataGroupsFacade.retrieveDataGroups(spreadsheetBean.getPackageName(),
                                                                             spreadsheetBean.getScriptName()));
                } else if (dataTransferBean.isShare()) {
                    // A share import lists the server's data groups.
                    createDataGroupNodes(dataGroupsFacade.retrieveServerDataGroups());
                }
            } else if (dataTransferBean.isExport()) {
                // Destination
                if (dataTransferBean.isShare()) {
                    // When exporting, the listed groups are the destination rather than the
                    // source.
                    createDataGroupNodes(dataGroupsFacade.retrieveServerDataGroups());
                } else {
                    // Local/Spreadsheet
                    createDataGroupNodes(dataGroupsFacade.retrieveLocalDataGroups());
                }
            }
        } catch (ExecutionException eex) {
            checkCause(eex);
        }  finally {
            // The cursor is reset in finally, even when a lookup fails.
            treeDataGroupsDialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Each bean becomes a DataGroupNode under dataGroupNode, inserted at indices 0, 1, 2 in list
     * order.
     */
    private void createDataGroupNodes(List<DataGroupBean> list) throws ExecutionException {
        int                     seq;

        seq = 0;
        for (DataGroupBean bean : list) {
            dataGroupsTreeModel.insertNodeInto(new DataGroupNode(bean), dataGroupNode, seq++);
        }
    }

    /**
     * The clicked node's user object is a DataGroupBean at this depth, and its actions become
     * child nodes in the order the facade returns them.
     */
    private void createActionNodes() throws ExecutionException {
        DataGroupBean dataGroupBean;
        List<ActionNameBean> list;
        int            seq;

        dataGroupBean = (DataGroupBean) dataGroupNode.getUserObject();
        list = dataGroupsFacade.retrieveDataGroupActions(dataGroupBean);
        seq = 0;
        for (ActionNameBean bean : list) {
            dataGroupsTreeModel.insertNodeInto(new ActionNameNode(bean), dataGroupNode, seq++);
        }
    }

    /**
     * A second-level node holds an ActionNameBean, and its single child is that action's script,
     * inserted at index 0.
     */
    private void createScriptNodes() throws ExecutionException {
        ActionNameBean actionNameBean = (ActionNameBean) dataGroupNode.getUserObject();
        dataGroupsTreeModel.insertNodeInto(new ScriptNode(actionNameBean.getScriptBean()), dataGroupNode, 0);
    }

    /**
     * Any action handled by a listener inside TreeDataGroupsDialog opens the new data group
     * dialog.
     */
    @After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && " +
            "(within(au.com.cytania.framework.ui.dialogs.tree.TreeDataGroupsDialog) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
    public void afterNewDataGroupAction(ActionEvent event) {
        guiObjectFactory.getNewDataGroupDialog().setVisible(true);
    }

    /**
     * Menu items are told apart by their displayed text compared with formatted resource strings,
     * so the comparison depends on the same text being produced for both.
     */
    @After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && " +
            "(within(au.com.cytania.framework.ui.menus.tree.DataGroupsTreeContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
    public void afterContextMenuAction(ActionEvent event) {
        Object object = event.getSource();
        if (object instanceof JMenuItem) {
            JMenuItem menuItem = (JMenuItem) object;
            String menuText = menuItem.getText();
            if (menuText.equals(formatString("GLM0045X"))) {
                // New Data Group
                guiObjectFactory.getNewDataGroupDialog().setVisible(true);
            } else if (menuText.equals(formatString("GLM0047X"))) {
                // Select
                getSelections();
            }
            // The tree dialog is closed after any menu item, whether or not the text matched.
            treeDataGroupsDialog.dispose();
        }
    }

    /**
     * Adds the right-clicked groups to the transfer and works out any remaining input before
     * transferring.
     */
    private void getSelections() {
        dataTransferBean.addSelections(dataGroupsMap);
        if (dataTransferBean.isCreate()) {
            // The create sequence decides where the new execution data groups go. Replace reuses
            // the position of the existing group that has the first selection's name. Insert takes
            // the sequence of the clicked data group. Append uses the action's child count, so
            // with three children the sequence is 3.
            if (dataTransferBean.isReplace()) {
                // Replace
                dataTransferBean.setSequence(findSequence((DataGroupBean) dataTransferBean.getDataGroupsMap().get(0)));
            } else if (dataTransferBean.isInsert()) {
                // Insert
                dataTransferBean.setSequence(((ExecutionDataGroupBean) executionNode.getUserObject()).getSequence());
            } else {
                // Append
                dataTransferBean.setSequence(executionNode.getChildCount());
            }
            doTransfer();
        } else if (dataTransferBean.isImport()) {
            doTransfer();
        } else if (dataTransferBean.isExport()) {
            // An export to a spreadsheet needs an output file first; cancelling the chooser gives
            // a warning and no transfer.
            if (dataTransferBean.isDestinationSheet()) {
                FrameworkFileChooser fileChooser;

                fileChooser = guiObjectFactory.getExportDataFileChooser();

                try {
                    dataTransferBean.setFile(fileChooser.chooseOutputFile());
                    doTransfer();
                } catch (RequestCancelledException rce) {
                    showWarning(rce.getMessage());
                }
            } else {
                doTransfer();
            }
        }
    }

    /**
     * Matches every call to DataFacade.transferData in woven code, including the one in
     * doTransfer, and clears the action data frame before it runs.
     */
    @Before("call(* au.com.cytania.framework.core.facades.DataFacade.transferData(..))")
    public void beforeTransferData() {
        actionDataFrame.blankData();
    }

    /**
     * Only the new data group item is handled here, but the tree dialog is disposed for any menu
     * item.
     */
    @After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && " +
            "(within(au.com.cytania.framework.ui.menus.scroll.DataGroupsScrollContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
    public void afterScrollContextMenuAction(ActionEvent event) {
        Object object = event.getSource();

        if (object instanceof JMenuItem) {
            JMenuItem menuItem = (JMenuItem) object;
            String menuText = menuItem.getText();

            if (menuText.equals(formatString("GLM0045X"))) {
                // New Data Group
                guiObjectFactory.getNewDataGroupDialog().setVisible(true);
            }

            treeDataGroupsDialog.dispose();
        }
    }

    /**
     * Runs before the dialog's own OK handler: it builds a new group from the entered name and
     * description, adds it to the transfer, and closes the dialog before the transfer starts.
     */
    @Before(value = "(execution(* au.com.cytania.framework.ui.dialogs.NewDataGroupDialog.okActionPerformed(java.awt.event.ActionEvent)) && this(dialog))", argNames = "dialog")
    public void beforeOkAction(NewDataGroupDialog dialog) {
        DataGroupBean dataGroupBean = guiObjectFactory.getDataGroupBean();
        dataGroupBean.setName(dialog.getDataGroupName());
        dataGroupBean.setDescription(dialog.getDataGroupDescription());
        dataTransferBean.addDataGroup(dataGroupBean);
        dialog.dispose();

        try {
            if (dataTransferBean.isCreate()) {
                // For a create, a group that has the same name as an existing child of the
                // execution node takes that child's sequence; otherwise it is appended after the
                // existing children.
                dataTransferBean.setSequence(findSequence(dataGroupBean));
            }
            doTransfer();
        } catch (Exception ex) {
            checkCause(ex);
        }
    }

    /**
     * A local create reports to the progress form and every other transfer reports to the progress
     * dialog.
     */
    private void doTransfer() {
        final ProgressStatus dialog;
        boolean              local;

        local = dataTransferBean.isCreate() && dataTransferBean.isLocal();
        dialog = local ? guiObjectFactory.getDataProgressForm()
                       : guiObjectFactory.getDataProgressDialog();

        // invokeLater shows the progress view once the current event has finished, while
        // transferData is called straight away on the current thread and receives the same
        // ProgressStatus.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                dialog.setVisible(true);
            }
        });

        dataFacade.transferData(dialog, dataTransferBean);
    }

    /**
     * Returns the sequence of the first child of the execution node whose name equals the group's
     * name, or the child count when there is none. For example, with children A(0), B(1), C(2),
     * "B" gives 1 and "D" gives 3.
     */
    private Integer findSequence(DataGroupBean dataGroupBean) {
        Integer   seq = executionNode.getChildCount();
        boolean   replacing = false;
        FrameworkNode                executionDataGroupNode;
        ExecutionDataGroupBean executionDataGroupBean;
        int       i = 0;

        while (i < executionNode.getChildCount() && !replacing) {
            executionDataGroupNode = (FrameworkNode) executionNode.getChildAt(i++);
            replacing = executionDataGroupNode.getName().equals(dataGroupBean.getName());
            if (replacing) {
                executionDataGroupBean = (ExecutionDataGroupBean) executionDataGroupNode.getUserObject();
                seq = executionDataGroupBean.getSequence();
            }
        }
        return seq;
    }

    /**
     * Runs before the new data group dialog's cancel handler and only gives a warning.
     */
    @Before("execution(* au.com.cytania.framework.ui.dialogs.NewDataGroupDialog.cancelActionPerformed(java.awt.event.ActionEvent))")
    public void beforeCancelAction() {
        showWarning(formatString("GMD0032W"));
    }

    /**
     * Runs after processResult on any FrameworkForm target, but only a function value of 2 is
     * acted on; the result object is then read as a map from sequence to ExecutionDataGroupBean.
     */
    @After(value = "(execution(* *.processResult(int, Object)) && (target(form) && args(function, object)))",
           argNames = "form,function,object")
    public void afterProcessResult(FrameworkForm form, int function, Object object) {
        if (function == 2) {
            Map<Integer, ExecutionDataGroupBean>    executionDataGroupsMap;
            Set<Integer>                            seqKeys;
            Iterator<Integer>                       seqKeysIterator;
            Integer                                 seq;
            ExecutionDataGroupBean                  executionDataGroupBean;
            FrameworkNode                           actionNode;
            FrameworkNode                           executionDataGroupNode;
            ExecutionDataGroupNode                  newExecutionDataGroupNode;

            executionDataGroupsMap = (Map<Integer, ExecutionDataGroupBean>) object;
            // When the context node is a fifth-level data-group node its parent action is used, so
            // that sequences are counted among the action's children.
            actionNode = executionNode.isFifthLevelNode() ? (FrameworkNode) executionNode.getParent() :
                                                    executionNode;
            seqKeys = executionDataGroupsMap.keySet();
            seqKeysIterator = seqKeys.iterator();

            while (seqKeysIterator.hasNext()) {
                seq = seqKeysIterator.next();
                executionDataGroupBean = executionDataGroupsMap.get(seq);

                // Keys below the child count replace the bean of the existing child at that index,
                // and other keys insert a new node at that index. For example, with two children
                // and keys {1, 2}, child 1 is updated and a new node is inserted at index 2.
                if (seq < actionNode.getChildCount()) {
                    // Update existing node
                    executionDataGroupNode = (FrameworkNode) actionNode.getChildAt(seq);
                    executionDataGroupNode.setUserObject(executionDataGroupBean);
                } else {
                    // Create a new node
                    newExecutionDataGroupNode = new ExecutionDataGroupNode(executionDataGroupBean);
                    suiteExecutionTreeModel.insertNodeInto(newExecutionDataGroupNode, actionNode, seq);
                }
            }

            // The structure change is announced once after all updates, and the listener then
            // refreshes the action node before the information message is shown.
            suiteExecutionTreeModel.nodeStructureChanged(actionNode);
            suiteExecutionTreeListener.refresh(actionNode);
            showInfo(formatString("GMD0007I"));
        }
    }

    public DataTransferBean getDataTransferBean() {
        return dataTransferBean;
    }

    /**
     * Returns null until an options dialog has created a button.
     */
    public JDialog getOptionsDialog() {
        return optionsDialog;
    }

    /**
     * These collaborators are only assigned through these setters, and the advice uses them
     * without null checks, so they must be set before any transfer starts.
     */
    public void setActionDataFrame(ActionDataFrame actionDataFrame) {
        this.actionDataFrame = actionDataFrame;
    }

    public void setDataGroupsTreeModel(DataGroupsTreeModel dataGroupsTreeModel) {
        this.dataGroupsTreeModel = dataGroupsTreeModel;
    }

    public void setSuiteExecutionTreeListener(SuiteExecutionTreeListener suiteExecutionTreeListener) {
        this.suiteExecutionTreeListener = suiteExecutionTreeListener;
    }

    public void setSuiteExecutionTreeModel(SuiteExecutionTreeModel suiteExecutionTreeModel) {
        this.suiteExecutionTreeModel = suiteExecutionTreeModel;
    }

    public void setDataFacade(DataFacade dataFacade) {
        this.dataFacade = dataFacade;
    }

    public void setDataGroupsFacade(DataGroupsFacade dataGroupsFacade) {
        this.dataGroupsFacade = dataGroupsFacade;
    }

}
