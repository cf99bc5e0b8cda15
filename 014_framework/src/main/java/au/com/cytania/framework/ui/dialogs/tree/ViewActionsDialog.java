package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.models.table.ViewDataGroupsTableModel;
import au.com.cytania.framework.ui.models.tree.ViewActionsTreeModel;
import au.com.cytania.framework.ui.renderers.tree.ViewActionsTreeRenderer;

import java.awt.BorderLayout;
import java.awt.HeadlessException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;


/**
 * The <strong>ViewActionsDialog</strong> class is the dialog for showing
 * actions for a data group.
 *
 */
public class ViewActionsDialog extends CommonTableDialog {

    /**
     * The <strong>serialVersionUID</strong> constant is the serial id.
     */
    private static final long serialVersionUID = -4887016237921452036L;

    /**
     * The <strong>splitPane</strong> data member contains the view actions dialog
     * split pane.
     */
    private JSplitPane splitPane;

    /**
     * The <strong>viewActionsTreeModel</strong> data member contains the view
     * actions tree model.
     */
    private ViewActionsTreeModel viewActionsTreeModel;

    /**
     * The <strong>viewDataGroupsTableModel</strong> data member contains the view
     * data groups table model.
     */
    private ViewDataGroupsTableModel viewDataGroupsTableModel;

    /**
     * The <strong>viewActionsTreeRenderer</strong> data member contains the view
     * actions tree renderer.
     */
    private ViewActionsTreeRenderer viewActionsTreeRenderer;

    /**
     * The <strong>ViewActionsDialog</strong> method is the class constructor.
     *
     * @param parent The parent.
     * @param modal Determines whether the table dialog is modal.
     * @throws HeadlessException
     */
    public ViewActionsDialog(final JFrame parent, boolean modal) throws HeadlessException {
        super(parent, modal);
    }

    /**
     * The <strong>initComponents</strong> method initialises all
     * the sub-components of the view actions dialog.
     *
     * @see
     * au.com.cytania.framework.ui.dialogs.CommonTableDialog#initComponents()
     */
    @Override
    protected void initComponents() {
        // The split pane and the tree and table inside it are built here, so the tree model, tree
        // renderer and table model must be set before this runs; a null model or renderer left
        // unset is passed straight to the tree or table.
        setContentPane(getJContentPane());
        String messageId = "GLD0024X";
        // The message id is looked up through the messages aspect's message factory, and the text
        // it returns is then passed through formatString before it becomes the title.
        setTitle(formatString(messageId));
        // Packing first gives the dialog its preferred size, which then serves as both the minimum
        // size and the base for the divider position.
        pack();
        setMinimumSize(getSize());
        // The divider is placed at half the packed width, so an 800 pixel wide dialog gets its
        // divider at 400; this needs the size from pack, because before packing the width is still
        // zero.
        splitPane.setDividerLocation(getSize().width / 2);
    }

    /**
     * The <strong>getJContentPane</strong> method creates and returns the
     * javax.swing.JPanel object which is the main content pane for the view
     * actions dialog.
     *
     * @return The main content javax.swing.JPanel for the view actions dialog.
     */
    private JPanel getJContentPane() {

        JPanel contentPane = new JPanel();

        contentPane.setLayout(new BorderLayout());
        contentPane.add(getSplitPane(), BorderLayout.CENTER);

        return contentPane;

    }

    /**
     * The <strong>getSplitPane</strong> method creates and returns the
     * javax.swing.JSplitPane object which is the main split pane for the view
     * actions dialog.
     *
     * @return The main split pane for the view actions dialog.
     */
    private JSplitPane getSplitPane() {

        // The split pane is kept in a field because initComponents positions its divider only
        // after the dialog has been packed.
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setLeftComponent(getTreeView());
        splitPane.setRightComponent(getTableView());

        return splitPane;

    }

    /**
     * The <strong>getTreeView</strong> method creates and returns the tree view
     * for the actions dialog.
     *
     * @return The tree view for the actions dialog.
     */
    private JScrollPane getTreeView() {

        JScrollPane treeScrollPane = new JScrollPane();
        // The tree is built through the view handler advice, which attaches a mouse listener bound
        // to this dialog; calling getActionsTree directly would give a tree with no mouse
        // handling.
        treeScrollPane.setViewportView(getActionsTree());

        return treeScrollPane;

    }

    /**
     * The <strong>getActionsTree</strong> method creates and returns the tree
     * for the actions dialog.
     *
     * @return The tree for the actions dialog.
     */
    private JTree getActionsTree() {

        JTree actionsTree = new JTree();
        // The model is read from the field when the tree is built, so setting a new model after
        // initComponents does not reach this tree.
        actionsTree.setModel(viewActionsTreeModel);
        actionsTree.setCellRenderer(viewActionsTreeRenderer);

        return actionsTree;

    }

    /**
     * The <strong>getTableView</strong> method creates and returns the table
     * view for the actions dialog.
     *
     * @return The table view for the actions dialog.
     */
    private JScrollPane getTableView() {

        JScrollPane dataGroupsScrollPane = new JScrollPane();
        dataGroupsScrollPane.setViewportView(getDataGroupsTable());

        return dataGroupsScrollPane;

    }

    /**
     * The <strong>getDataGroupsTable</strong> method creates and returns the
     * table of data groups.
     *
     * @return The table for the data groups.
     */
    private JTable getDataGroupsTable() {

        JTable dataGroupsTable = new JTable();
        dataGroupsTable.setModel(viewDataGroupsTableModel);
        // Column 2 of the data groups model is removed from the table's view, so the table shows
        // one column fewer than the model holds.
        removeColumn(dataGroupsTable, 2);

        return dataGroupsTable;

    }

    /**
     * The <strong>getViewActionsTreeModel</strong> method returns the view
     * actions tree model.
     *
     * @return The return value contains the view actions tree model.
     */
    public ViewActionsTreeModel getViewActionsTreeModel() {
        return viewActionsTreeModel;
    }

    /**
     * The <strong>setViewActionsTreeModel</strong> method sets the view actions
     * tree model.
     *
     * @param viewActionsTreeModel The viewActionsTreeModel to set.
     */
    public void setViewActionsTreeModel(ViewActionsTreeModel viewActionsTreeModel) {
        this.viewActionsTreeModel = viewActionsTreeModel;
    }

    /**
     * The <strong>getViewDataGroupsTableModel</strong> method returns the view
     * data groups table model.
     *
     * @return The return value contains the view data groups table model.
     */
    public ViewDataGroupsTableModel getViewDataGroupsTableModel() {
        return viewDataGroupsTableModel;
    }

    /**
     * The <strong>setViewDataGroupsTableModel</strong> method sets the view data
     * groups table model.
     *
     * @param viewDataGroupsTableModel The viewDataGroupsTableModel to set.
     */
    public void setViewDataGroupsTableModel(ViewDataGroupsTableModel viewDataGroupsTableModel) {
        this.viewDataGroupsTableModel = viewDataGroupsTableModel;
    }

    /**
     * The <strong>setViewActionsTreeRenderer</strong> method sets the view
     * actions tree renderer.
     *
     * @param viewActionsTreeRenderer The viewActionsTreeRenderer to set.
     */
    public void setViewActionsTreeRenderer(ViewActionsTreeRenderer viewActionsTreeRenderer) {
        this.viewActionsTreeRenderer = viewActionsTreeRenderer;
    }

    /**
     * Formats the already looked-up message text.
     */
    private static final String formatString_aroundBody0(ViewActionsDialog dialog, ViewActionsDialog target,
            String text) {
        return target.formatString(text);
    }


    /**
     * Creates the actions tree.
     */
    private static final JTree getActionsTree_aroundBody2(ViewActionsDialog dialog, ViewActionsDialog target) {
        return target.getActionsTree();
    }


}
