/*
 * Drives drag-and-drop of FrameworkNode entries within a JTree. The selected node is wrapped for
 * export, and each drop is checked first by the validator set and then by a relationship hook.
 * Accepted drops go through add, insert and delete hooks, which return null unless overridden.
 * Each outcome is sent as a PropertyChangeEvent named success, warning, error or failed to the one
 * registered listener. importData records the drop parent in a field that exportDone falls back on
 * after a MOVE, so one handler instance carries state from the drop to the source-side delete.
 */
package au.com.cytania.framework.ui.tree;

import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.exceptions.TransferHandlerException;
import au.com.cytania.framework.ui.models.tree.FrameworkTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreeNodeTransferHandler extends TransferHandler
{

    private static final long serialVersionUID = -6684434463791761103L;
    /**
     * Set by importData and exportDone from the model of the tree they are handling.
     */
    protected FrameworkTreeModel treeModel;
    /**
     * Drop parent recorded by importData; exportDone uses it when the moved node has no parent of
     * its own.
     */
    protected FrameworkNode parentNode;
    protected FrameworkNode childNode;
    /**
     * Only one listener is held and every event goes to it, so it must be registered before any
     * transfer reports an outcome.
     */
    private PropertyChangeListener listener;
    /**
     * Consulted by isTransferValid; if the set is empty, no drop is ever accepted.
     */
    private Set<TransferValidator> transferValidatorSet = new HashSet<>();

    @Override
    protected Transferable createTransferable(JComponent component)
    {
        // Exports the last node of the selected path, so the transferable carries that node
        // object.
        return new TransferableTreeNode((DefaultMutableTreeNode) this.getTreeNode(((JTree) component).getSelectionPath()));
    }

    @Override
    public boolean canImport(TransferHandler.TransferSupport support)
    {
        boolean isImport = false;

        // Pastes that are not drops, drops with no target path, and data without the tree-node
        // flavour are all refused.
        if (support.isDrop())
        {
            support.setShowDropLocation(true);
            JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();

            if (dropLocation != null)
            {
                TreePath treePath = dropLocation.getPath();
                if (treePath != null)
                {
                    if (support.isDataFlavorSupported(DataFlavorType.TREE_NODE))
                    {
                        // Reading the dragged node can throw TransferHandlerException, which
                        // propagates out of canImport.
                        FrameworkNode childNode = getTreeNode(support.getTransferable());
                        FrameworkNode parentNode = getTreeNode(treePath);
                        try
                        {
                            int action = support.getDropAction();
                            isImport = isTransferValid(parentNode, childNode, action);
                        }
                        catch (FrameworkErrorException fex)
                        {
                            // A FrameworkErrorException raised during validation is reported as an
                            // error event, and the drop stays refused.
                            this.propertyChange("error", fex);

                        }
                    }
                }
            }
        }
        return isImport;
    }

    @Override
    public int getSourceActions(JComponent component)
    {
        // Both copy and move are offered; the drop action picked is passed to the relationship
        // hook and later to exportDone.
        return COPY_OR_MOVE;
    }

    @Override
    public void exportAsDrag(JComponent component, InputEvent e, int action)
    {
        super.exportAsDrag(component, e, action);
    }

    @Override
    public boolean importData(TransferSupport support)
    {
        boolean doImport = false;
        // Validation runs again here, so a drop that passed an earlier canImport is refused if the
        // validators now answer differently.
        if (canImport(support))
        {
            JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
            TreePath destPath = dropLocation.getPath();
            JTree targetComponent = (JTree) support.getComponent();
            this.treeModel = (FrameworkTreeModel) targetComponent.getModel();
            FrameworkNode childNode = getTreeNode(support.getTransferable());
            // Stored in the field rather than a local so that exportDone can read it after a MOVE.
            this.parentNode = (FrameworkNode) destPath.getLastPathComponent();
            int childIndex = dropLocation.getChildIndex();
            try
            {
                String temp = null;
                // A childIndex of -1 (dropped onto the node) or one equal to the child count
                // (after the last child) appends; any other index inserts at an existing child.
                // For a parent with 3 children, index 3 calls addNodeObject and index 1 calls
                // insertNodeObject with child 1.
                if (childIndex == -1 || childIndex == parentNode.getChildCount())
                {
                    // DropMode.ON
                    temp = addNodeObject(childNode);
                }
                else
                {
                    // DropMode.INSERT
                    temp = insertNodeObject((FrameworkNode) parentNode.getChildAt(childIndex), childNode);
                }

                // Make sure to expand the path which contains the newly added or inserted
                // parentNode so that it is visible to the user.
                refreshPathAfterImport(targetComponent, this.parentNode);

                // The hook's returned text becomes the event value; the default hooks return null.
                this.propertyChange("success", temp);
                doImport = true;
            }
            catch (ExecutionException eex)
            {
                // Hook failures become warning, error or failed events, and importData then
                // returns false.
                this.checkCause(eex);
            }
        }
        return doImport;
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action)
    {
        // Swing calls this on the source once the drop ends; only a MOVE removes the node from the
        // source tree.
        if (action == MOVE)
        {
            JTree sourceTree = (JTree) source;
            this.treeModel = (FrameworkTreeModel) sourceTree.getModel();
            FrameworkNode childNode = getTreeNode(data);
            FrameworkNode parentNode = (FrameworkNode) childNode.getParent();

            // For a node without a parent, falls back on the parent recorded by the last
            // importData on this handler.
            if (parentNode == null)
            {
                parentNode = this.parentNode;
            }

            try
            {
                String result = this.deleteNodeObject(parentNode, childNode);

                // Now make sure to expand the tree path so that we can see the result of the
                // delete operation.
                this.refreshPathAfterDelete(sourceTree, parentNode, childNode);
                this.propertyChange("success", result);
            }
            catch (ExecutionException eex)
            {
                this.checkCause(eex);
            }
        }
        else if (action == COPY)
        {
            // COPY leaves the source tree unchanged and only reports success.
            this.propertyChange("success", "Copy successful");
        }
        else
        {
            // Any other action, such as NONE after a cancelled drag, is still sent as a success
            // event carrying this text.
            this.propertyChange("success", "invalid user action");
        }
    }

    /**
     * Unwraps the node from the tree-node flavour; any failure, including an unsupported flavour,
     * is rethrown as TransferHandlerException.
     */
    private FrameworkNode getTreeNode(Transferable transferable)
    {
        FrameworkNode node = null;
        try
        {
            Object data = transferable.getTransferData(DataFlavorType.TREE_NODE);
            node = (FrameworkNode) DataFlavorType.TREE_NODE.getTransferObject(data);
        }
        catch (Exception ex)
        {
            throw new TransferHandlerException(ex);
        }
        return node;
    }

    /**
     * Hook for appending childNode under the stored parentNode. It returns the text for the
     * success event, or throws ExecutionException to have the cause reported; the default returns
     * null.
     */
    protected String addNodeObject(FrameworkNode childNode) throws ExecutionException
    {
        return null;
    }

    /**
     * Hook for inserting newChildNode at the position of the existing sibling childNode, with the
     * same return and exception contract as addNodeObject.
     */
    protected String insertNodeObject(FrameworkNode childNode, FrameworkNode newChildNode) throws ExecutionException
    {
        return null;
    }

    protected String deleteNodeObject(FrameworkNode parentNode, FrameworkNode childNode) throws ExecutionException
    {
        return null;
    }

    private FrameworkNode getTreeNode(TreePath treePath)
    {
        return (FrameworkNode) treePath.getLastPathComponent();
    }

    protected void refreshPathAfterDelete(JTree sourceTree, FrameworkNode parentNode, FrameworkNode childNode) throws ExecutionException
    {
        this.refreshPath(sourceTree, parentNode);
    }

    protected void refreshPathAfterImport(JTree sourceTree, FrameworkNode parentNode) throws ExecutionException
    {
        this.refreshPath(sourceTree, parentNode);
    }

    /**
     * Builds the root-to-node path from the tree's model, which must be a DefaultTreeModel, and
     * expands it so the node's children show.
     */
    protected void refreshPath(JTree tree, FrameworkNode node) throws ExecutionException
    {
        TreePath treePath = new TreePath(((DefaultTreeModel) tree.getModel()).getPathToRoot(node));
        tree.expandPath(treePath);
    }

    /**
     * A single validator returning true is enough, and the loop stops there. Only then is
     * verifyTransferRelationship asked, and an ExecutionException from it is passed to checkCause.
     */
    private boolean isTransferValid(FrameworkNode parent, FrameworkNode child, int action)
    {
        boolean validTransfer = false;
        Iterator<TransferValidator> it = transferValidatorSet.iterator();
        TransferValidator transferValidator;

        while (it.hasNext() && !validTransfer)
        {
            transferValidator = it.next();
            // Validators are given the nodes' user objects, not the nodes themselves.
            validTransfer = transferValidator.canTransfer(parent.getUserObject(), child.getUserObject());
        }

        if (validTransfer)
        {
            try
            {
                validTransfer = verifyTransferRelationship(parent, child, action);
            }
            catch (ExecutionException eex)
            {
                this.checkCause(eex);
            }
        }
        return validTransfer;
    }

    /**
     * Hook run after a validator accepts, to check the parent-child pairing for the given action;
     * the default accepts every pair.
     */
    protected boolean verifyTransferRelationship(FrameworkNode parentNode, FrameworkNode childNode, int action) throws ExecutionException
    {
        return true;
    }

    /**
     * With no cause, sends failed carrying the exception itself. A FrameworkWarningException cause
     * sends warning with its message, and any other cause sends error with that cause.
     */
    private void checkCause(ExecutionException eex)
    {
        Throwable throwable = eex.getCause();
        if (throwable == null)
        {
            this.propertyChange("failed", eex);
        }
        else if (throwable instanceof FrameworkWarningException)
        {
            FrameworkWarningException fwex = (FrameworkWarningException) throwable;
            this.propertyChange("warning", fwex.getMessage());
        }
        else
        {
            this.propertyChange("error", throwable);
        }
    }

    protected void checkCause(FrameworkErrorException eex)
    {

        Throwable throwable = eex.getCause();
        if (throwable == null)
        {
            this.propertyChange("failed", eex);
        }
        else if (throwable instanceof FrameworkWarningException)
        {
            FrameworkWarningException fwex = (FrameworkWarningException) throwable;
            this.propertyChange("warning", fwex.getMessage());
        }
        else
        {
            this.propertyChange("error", throwable);
        }
    }

    protected void propertyChange(String propertyName, Object value)
    {
        // Calls the listener directly with a null old value; the new value is either a message
        // string or a Throwable, depending on the outcome.
        listener.propertyChange(new PropertyChangeEvent(this, propertyName, null, value));
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // Replaces any earlier listener rather than adding another.
        this.listener = listener;
    }

    protected String formatString(String message)
    {
        return message;
    }

    public void setTransferValidatorSet(Set<TransferValidator> transferValidatorSet)
    {
        // Keeps the given set itself, so later changes the caller makes to it affect validation.
        this.transferValidatorSet = transferValidatorSet;
    }
}
