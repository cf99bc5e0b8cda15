/*
 * Shows the execution suites held by an injected tree model, rebuilding the root's children each
 * time the tree is built and emptying them again when the window closes. Building the tree clears
 * the root, asks the model to create the root's descendant nodes, marks progress complete whether
 * or not that fails, and then scrolls to the last leaf. The model, renderer and mouse listener
 * come from the setters and must be set before initComponents, since both the tree and clear use
 * them directly.
 */
package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.listeners.tree.SuiteExecutionDialogListener;
import au.com.cytania.framework.ui.models.tree.SuiteExecutionTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.tree.SuiteExecutionTreeRenderer;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TreeExecutionSuiteDialog extends CommonTableDialog implements PropertyChangeListener {

    /** serial UID */
    private static final long serialVersionUID = 9162144574501803650L;
    private SuiteExecutionTreeModel suiteExecutionTreeModel;
    private SuiteExecutionTreeRenderer suiteExecutionTreeRenderer;
    private SuiteExecutionDialogListener suiteExecutionDialogListener;
    /**
     * Kept as a field because refreshPathToLast works on it; getExecutionSuitesTree assigns it
     * just before that call.
     */
    private JTree executionSuitesTree;

    public TreeExecutionSuiteDialog(JFrame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Create the dialog.
     */
    @Override
    public void createDialog() {
        super.createDialog();
        // Clearing on close leaves the injected model with an empty root once the window shuts, so
        // the suites are not kept after the dialog is gone.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                clear();
            }
        });
    }

    @Override
    protected void initComponents() {
        setContentPane(getJContentPane());
        setTitle(formatString("GLM0010X"));
        setSize(600, 400);
        setMinimumSize(getSize());
    }

    private JPanel getJContentPane() {
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(getExecutionSuitesListPanel(), BorderLayout.CENTER);
        return contentPane;
    }

    private JPanel getExecutionSuitesListPanel() {
        JPanel executionSuitesListPanel = new JPanel();
        executionSuitesListPanel.setLayout(new BorderLayout());
        executionSuitesListPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        executionSuitesListPanel.add(getExecutionSuitesScrollPane());
        return executionSuitesListPanel;
    }

    private JScrollPane getExecutionSuitesScrollPane() {
        JScrollPane executionSuitesScrollPane = new JScrollPane();
        executionSuitesScrollPane.setViewportView(getExecutionSuitesTree());
        return executionSuitesScrollPane;
    }

    /**
     * Build the execution suites tree and populate it from the model.
     */
    private JTree getExecutionSuitesTree() {

        executionSuitesTree = new JTree();

        executionSuitesTree.setModel(suiteExecutionTreeModel);
        // Clearing first means a rebuild against the same model starts from an empty root instead
        // of adding suites beside the old ones.
        clear();
        /* populate the root node. */
        FrameworkNode rootNode = (FrameworkNode) executionSuitesTree.getModel().getRoot();
        // checkCause receives any ExecutionException from building the nodes, and progressComplete
        // runs in finally either way, so the tree is still set up with whatever nodes were made.
        try {
            suiteExecutionTreeModel.createDescendentNodes(rootNode);
        } catch (ExecutionException ee) {
            checkCause(ee);
        } finally {
            progressComplete();
        }

        // Example: a root with suites A and B, where B holds C and D, gives the last leaf D, so
        // the path root, B, D is brought into view; with no suites the root is its own last leaf.
        refreshPathToLast(rootNode);
        executionSuitesTree.addMouseListener(suiteExecutionDialogListener);
        executionSuitesTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        executionSuitesTree.setCellRenderer(suiteExecutionTreeRenderer);
        return executionSuitesTree;
    }

    /**
     * Removes children from the last index down to zero, because each removal shifts the index of
     * every later child; with three children it removes 2, 1 and then 0, whereas a forward loop
     * would skip nodes.
     */
    private void clear() {
        FrameworkNode rootNode = (FrameworkNode) suiteExecutionTreeModel.getRoot();
        /*
         * Loop through child nodes in reverse order - top level nodes.
         */
        for (int i = rootNode.getChildCount() - 1; i >= 0; i--) {
            FrameworkNode executionSuiteNode = (FrameworkNode) rootNode.getChildAt(i);
            suiteExecutionTreeModel.removeNodeFromParent(executionSuiteNode);
        }
    }

    private void refreshPathToLast(FrameworkNode node) {
        TreePath treePath = (new TreePath(((DefaultMutableTreeNode) node).getLastLeaf().getPath()));
        // expandPath has no effect when the path ends in a leaf; scrollPathToVisible is what
        // expands every ancestor of the last node and scrolls the viewport to show it.
        executionSuitesTree.expandPath(treePath);
        executionSuitesTree.scrollPathToVisible(treePath);
    }

    /**
     * @param suiteExecutionTreeModel
     *            the suiteExecutionTreeModel to set
     */
    public void setSuiteExecutionTreeModel(SuiteExecutionTreeModel suiteExecutionTreeModel) {
        this.suiteExecutionTreeModel = suiteExecutionTreeModel;
    }

    /**
     * @param suiteExecutionTreeRenderer
     *            the suiteExecutionTreeRenderer to set
     */
    public void setSuiteExecutionTreeRenderer(SuiteExecutionTreeRenderer suiteExecutionTreeRenderer) {
        this.suiteExecutionTreeRenderer = suiteExecutionTreeRenderer;
    }

    /**
     * @param suiteExecutionDialogListener
     *            the suiteExecutionDialogListener to set
     */
    public void setSuiteExecutionDialogListener(SuiteExecutionDialogListener suiteExecutionDialogListener) {
        this.suiteExecutionDialogListener = suiteExecutionDialogListener;
    }
}
