/*
 * Wraps each call to initJobsTree made from a FrameworkDialog, keeps the JTree it returns and that
 * tree's BatchJobsTreeModel, and adds a mouse listener that records the selected node and passes
 * clicks to the handleEvent hook for subclasses. The tree, model and node fields are shared with
 * those subclasses, so the wrapped initJobsTree must run before expand(TreePath), reset or
 * getTreeDialog are used. Status text and codes are converted through a StatusMap that must be set
 * before the combo box and translate helpers run.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.facades.BatchFacade;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.dialogs.FrameworkDialog;
import au.com.cytania.framework.ui.models.tree.BatchJobsTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.util.GuiServiceFactory;
import au.com.cytania.framework.ui.util.StatusMap;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
public abstract class JobTreeHandler extends FrameworkFormAspect {

    protected JTree tree;
    protected BatchJobsTreeModel model;
    protected FrameworkNode node;
    protected BatchFacade batchFacade;
    protected GuiServiceFactory guiServiceFactory;
    private StatusMap statusMap;

    @Around("(call(* *.initJobsTree()) && this(dialog))")
    public JTree initJobsTree(FrameworkDialog dialog, ProceedingJoinPoint aroundClosure) {
        try {
            // Runs the original initJobsTree with the dialog as its only argument.
            tree = goInitJobsTree(dialog, aroundClosure);
            // Assumes the tree was built on a BatchJobsTreeModel; any other model fails the cast,
            // and that exception goes through rethrow.
            model = (BatchJobsTreeModel) tree.getModel();
            tree.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent mouseEvent) {
                    JTree tree = (JTree)mouseEvent.getSource();
                    if(tree != null) {
                        // The node is replaced on every click and becomes null when nothing is
                        // selected, in which case handleEvent is skipped.
                        node = (FrameworkNode) tree.getLastSelectedPathComponent();
                        if(node != null) {
                            handleEvent(tree, mouseEvent);
                        }
                    }
                }
            });
            return tree;
        } catch (Throwable t) {
            // Any throwable, checked or not, reaches the caller unwrapped; rethrow never returns.
            throw rethrow(t);
        }
    }

    public static JTree goInitJobsTree(FrameworkDialog dialog, ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JTree)aroundClosure.proceed(new Object[]{dialog});
    }

    /**
     * Does nothing here; subclasses override it to react to clicks on a selected node.
     */
    protected void handleEvent(JTree tree, MouseEvent mouseEvent) {}

    protected void expand(TreePath treePath) {
        expand(tree, treePath);
    }

    protected void expand(JTree tree, TreePath treePath) {
        // Queued on the event dispatch thread, so the expansion runs after events that are already
        // pending.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                tree.expandPath(treePath);
                tree.scrollPathToVisible(treePath);
            }
        });
    }

    protected void reset() {
        model.reset();
    }

    public FrameworkNode getNode() {
        return node;
    }

    /**
     * The dialog that shows the jobs tree, which the batch suite dialogs opened from its menu
     * take as their parent.
     */
    public JDialog getTreeDialog() {
        // Yields null when the tree has no window ancestor, and fails the cast when that window is
        // not a JDialog.
        return (JDialog) SwingUtilities.getWindowAncestor(tree);
    }

    public void setBatchFacade(BatchFacade batchFacade) {
        this.batchFacade = batchFacade;
    }

    public void setGuiServiceFactory(GuiServiceFactory guiServiceFactory) {
        this.guiServiceFactory = guiServiceFactory;
    }

    public void setStatusMap(StatusMap statusMap) {
        this.statusMap = statusMap;
    }

    protected void loadStatusItems(JComboBox<String> comboBox) {
        statusMap.loadStatusItems(comboBox);
    }

    protected Integer translate(String status) throws Exception {
        return statusMap.translate(status);
    }

    protected String translate(Integer status) throws Exception {
        return statusMap.translate(status);
    }

    protected JComboBox<String> initComboBox() {
        JComboBox<String> comboBox = new JComboBox<>();
        loadStatusItems(comboBox);
        return comboBox;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
