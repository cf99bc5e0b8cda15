/*
 * Hooks Swing UI calls with AspectJ advice to add deletion of execution test suites. When
 * ExecutionFrame calls getExecutionTree, the advice keeps that tree's model. When a suite context
 * menu builds its remove item, the advice adds a listener. The listener asks the batch facade for
 * batch suites tied to the suite, has the user confirm if there are any, then deletes through the
 * execution facade and removes the node from the cached tree model. The facades and frame must be
 * injected through the setters, and the tree must have been fetched, before any delete runs.
 */
package au.com.cytania.framework.ui.aspects.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.facades.BatchFacade;
import au.com.cytania.framework.core.facades.ExecutionFacade;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.frames.ExecutionFrame;
import au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class DeleteExecutionTestSuiteHandler extends FrameworkFormAspect {

    /**
     * Stays null until aroundExecutionTree has run at least once, so deletion depends on the
     * execution tree having been fetched first.
     */
    private DefaultTreeModel executionTreeModel;
    private BatchFacade batchFacade;
    private ExecutionFacade executionFacade;
    private ExecutionFrame executionFrame;

    /**
     * Matches getExecutionTree calls made from inside an ExecutionFrame, whatever the declaring
     * type is.
     */
    @Pointcut("(call(* getExecutionTree()) && this(au.com.cytania.framework.ui.frames.ExecutionFrame))")
    void executionTree(){}

    @Pointcut("(call(* getFiltersTree()) && this(au.com.cytania.framework.ui.frames.FiltersFrame))")
    void filtersTree(){}

    @Pointcut("(call(* getRemoveTestSuiteMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu))")
    void deleteSuite(){}

    // Keeps a reference to the execution tree's model so deleted suites can be removed from it
    @Around("executionTree()")
    public JTree aroundExecutionTree(final ProceedingJoinPoint point) throws Throwable {
        JTree tree = (JTree) point.proceed();
        executionTreeModel = (DefaultTreeModel) tree.getModel();
        return tree;
    }

    /**
     * Binds the calling context menu as menu, so the listener can read the node that menu was
     * opened on when the item is clicked.
     */
    @Around("deleteSuite() && this(menu)")
    public JMenuItem aroundDeleteSuite(final SuiteExecutionTreeContextMenu menu, final ProceedingJoinPoint point) throws Throwable {
        JMenuItem menuItem = (JMenuItem) point.proceed();
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteTestSuite(menu.getNode());
            }
        });
        return menuItem;
    }

    /**
     * Expects a node whose user object is an ExecutionTestSuiteBean; any other user object fails
     * the cast.
     */
    protected void deleteTestSuite(FrameworkNode node) {
        ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)node.getUserObject();
        try {
            List<BatchSuiteBean> list = (List<BatchSuiteBean>) batchFacade.relatedBatchSuites(executionTestSuiteBean);
            // The facade delete receives the same related batch-suite list the user confirmed.
            if(checkRelatedBatches(executionTestSuiteBean, list)) {
                executionFacade.deleteUserTestSuite(executionTestSuiteBean, list);
                executionTreeModel.removeNodeFromParent(node);
                // Buttons are turned off because the node they acted on has just been removed from
                // the tree.
                executionFrame.getExecutionToolBar().disableButtons();
                showInfo(formatString("GME0022I", new Object[]{executionTestSuiteBean.getName()}));
            } else {
                showWarning(formatString("GMD0032W"));
            }
        } catch (ExecutionException eex) {
            // Only ExecutionException is handled here; checkCause decides how its cause is
            // reported.
            checkCause(eex);
        }
    }

    /**
     * Returns true without a dialog when no batches reference the suite; otherwise true only if
     * the user picks OK.
     */
    private boolean checkRelatedBatches(ExecutionTestSuiteBean executionTestSuiteBean, List<BatchSuiteBean> list) {
        if(list.isEmpty()) {
            return true;
        }
        // Keeps first-seen order while listing each job name once, e.g. jobs A, B, A give
        // "A\nB\n".
        Set<String> set = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        for(BatchSuiteBean batchSuiteBean : list) {
            String jobName = batchSuiteBean.getBatchRequestBean().getName();
            if(!set.contains(jobName)) {
                sb.append(jobName).append("\n");
                set.add(jobName);
            }
        }
        // Drops the trailing newline; the list is not empty here, so at least one name was
        // appended.
        sb.deleteCharAt(sb.length() - 1);
        int rc = JOptionPane
                .showConfirmDialog((Component) form, formatString("CME0098I", new Object[]{executionTestSuiteBean.getName(), sb.toString()}), form.getTitle(),
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Cancel and closing the dialog both give a value other than OK_OPTION, so the delete is
        // skipped.
        if(rc == JOptionPane.OK_OPTION) {
            return true;
        }
        return false;
    }

    /**
     * Must be set before the first delete, since deleteTestSuite calls batchFacade directly.
     */
    public void setBatchFacade(BatchFacade batchFacade) {
        this.batchFacade = batchFacade;
    }

    public void setExecutionFacade(ExecutionFacade executionFacade) {
        this.executionFacade = executionFacade;
    }

    public void setExecutionFrame(ExecutionFrame executionFrame) {
        this.executionFrame = executionFrame;
    }
}
