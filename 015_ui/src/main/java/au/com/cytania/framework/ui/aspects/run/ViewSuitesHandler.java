/*
 * Adds behaviour to BatchSuiteEntryDialog so it can pick an execution test suite and optional
 * filter, then add, insert or modify a suite in a batch. The tree returned by the dialog's
 * initSuitesTree call is kept in suitesTree and given a selection listener that pushes the chosen
 * suite and filter into the dialog. Each setExecutionTestSuiteBean call on the dialog then refills
 * its run names combo from resultsFacade. Showing the dialog reloads the tree and, when modifying,
 * preselects the suite being edited, so initSuitesTree must run before the dialog is first shown.
 * The select button writes the dialog's fields through batchFacade and updates the inherited job
 * tree node and model.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchUpdateBean;
import au.com.cytania.framework.core.facades.ResultsFacade;
import au.com.cytania.framework.ui.dialogs.entry.BatchSuiteEntryDialog;
import au.com.cytania.framework.ui.models.tree.SuitesAndFiltersTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ViewSuitesHandler extends JobTreeHandler {

    /**
     * Captured in aroundSuitesTree and null until then; both setVisible advices read it.
     */
    private JTree suitesTree;
    /**
     * Set through setResultsFacade; afterSetExecutionTestSuite needs it before any suite is
     * chosen.
     */
    private ResultsFacade resultsFacade;

    /**
     * Matches initSuitesTree calls made from inside a BatchSuiteEntryDialog, so the tree it
     * returns can be captured.
     */
    @Pointcut("(call(* initSuitesTree()) && this(au.com.cytania.framework.ui.dialogs.entry.BatchSuiteEntryDialog))")
    void suitesTree() {

    }

    /**
     * Matches execution of the dialog's setVisible for both showing and hiding.
     */
    @Pointcut("(execution(* setVisible(boolean)) && this(au.com.cytania.framework.ui.dialogs.entry.BatchSuiteEntryDialog))")
    void setVisible() {

    }

    /**
     * Matches every setExecutionTestSuiteBean call; the after advice narrows it to a dialog
     * target.
     */
    @Pointcut("call(* setExecutionTestSuiteBean(au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean))")
    void setExecutionTestSuite() {

    }

    @Pointcut("(call(* createSelectButton()) && this(au.com.cytania.framework.ui.dialogs.entry.BatchSuiteEntryDialog))")
    void selectButton() {

    }

    @Around("(suitesTree() && this(dialog))")
    public JTree aroundSuitesTree(final BatchSuiteEntryDialog dialog, ProceedingJoinPoint pjp)
            throws Throwable {
        // Proceeds with the same dialog bound by this(dialog) and keeps the returned tree for
        // later advice.
        suitesTree = (JTree) pjp.proceed(new Object[]{dialog});
        suitesTree.addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent tse) {
                JTree tree = (JTree) tse.getSource();
                // This is null when the selection is cleared, and such events are ignored below.
                FrameworkNode suiteNode = (FrameworkNode) tree.getLastSelectedPathComponent();
                if (suiteNode != null) {
                    // A first-level node holds an ExecutionTestSuiteBean. A second-level node
                    // holds a FilterSuiteBean under its suite, so choosing a filter also selects
                    // the parent suite.
                    if (suiteNode.isFirstLevelNode()) {
                            setExecutionTestSuite(suiteNode);
                    } else if (suiteNode.isSecondLevelNode()) {
                        dialog.setFilterSuiteBean((FilterSuiteBean) suiteNode.getUserObject());
                        setExecutionTestSuite((FrameworkNode) suiteNode.getParent());
                    }
                }
            }

            public void setExecutionTestSuite(FrameworkNode node) {
                // This call matches the setExecutionTestSuite pointcut, so
                // afterSetExecutionTestSuite refills the run names combo after it.
                dialog.setExecutionTestSuiteBean((ExecutionTestSuiteBean) node.getUserObject());
            }

        });
        return suitesTree;
    }

    @Around("(setVisible() && this(dialog))")
    public void aroundSetVisible(BatchSuiteEntryDialog dialog, ProceedingJoinPoint pjp)
            throws Throwable {
        // Hiding proceeds unchanged. Only showing reloads the tree.
        if (!((Boolean) pjp.getArgs()[0]).booleanValue()) {
            pjp.proceed(new Object[]{dialog});
            return;
        }
        try {
            // Drops any filter left from an earlier showing; beforeSetVisible sets it again when
            // modifying.
            dialog.setFilterSuiteBean(null);
            SuitesAndFiltersTreeModel model = (SuitesAndFiltersTreeModel) suitesTree.getModel();
            // Rebuilds the tree model from the current suites and expands it.
            expand(suitesTree, model.loadModel(batchFacade.retrieveSuites()));
            // This around advice is declared before the before advice in the same aspect, so it
            // runs first, and beforeSetVisible only runs here, after the tree has been reloaded.
            pjp.proceed(new Object[]{dialog});
        } catch(ExecutionException eex) {
            // On failure proceed is skipped, so the dialog is not shown.
            checkCause(eex);
        }
    }

    @After("(setExecutionTestSuite() && (target(dialog) && args(executionTestSuiteBean)))")
    public void afterSetExecutionTestSuite(BatchSuiteEntryDialog dialog
            , ExecutionTestSuiteBean executionTestSuiteBean) {
        try {
            // The keys of the returned map are taken as the existing run names for this suite.
            final Map runNamesMap = resultsFacade.retrieveTestRunNames(executionTestSuiteBean);
            final JComboBox runNamesComboBox = dialog.getRunNamesComboBox();
            runNamesComboBox.removeAllItems();
            // The suite's own name comes first, then each run name in the map's key order. For
            // example, suite A with runs r1 and r2 gives A, r1, r2.
            runNamesComboBox.addItem(executionTestSuiteBean.getName());
            Set<String> keys = runNamesMap.keySet();
            for (String key : keys) {
                runNamesComboBox.addItem(key);
            }
            // Any description typed for the previous suite is cleared.
            dialog.setRunDescription("");
        } catch(ExecutionException eex) {
            checkCause(eex);
        }
    }

    @Before("(setVisible() && this(dialog))")
    public void beforeSetVisible(BatchSuiteEntryDialog dialog) {
        if (dialog.isModifySuite()) {
            // When modifying, the inherited node is the selected suite node, whose user object is
            // the batch suite being edited.
            BatchSuiteBean batchSuiteBean = (BatchSuiteBean) node.getUserObject();
            try {
                SuitesAndFiltersTreeModel model = (SuitesAndFiltersTreeModel) suitesTree.getModel();
                TreePath path = model.findNode(
                        batchSuiteBean.getExecutionTestSuiteBean().getName());
                // If this changes the selection, the tree listener fires and clears the
                // description through afterSetExecutionTestSuite. That is why the fields below are
                // set after it.
                suitesTree.setSelectionPath(path);
                // Disabling the tree stops the suite from being changed while an existing entry is
                // modified.
                suitesTree.setEnabled(false);
                dialog.setFilterSuiteBean(batchSuiteBean.getFilterSuiteBean());
                dialog.setRunDescription(batchSuiteBean.getDescription());
                dialog.setMaximumRowsToExecute(batchSuiteBean.getMaximumRowsToExecute());
                dialog.setSpecifyRowsToRun(batchSuiteBean.getSpecifyRowsToRun());
                dialog.setStopOnFailure(batchSuiteBean.isStopOnFailure());
                dialog.setButtonSelected();
            } catch(Exception ex) {
                // Any failure, including a path that cannot be found, only shows a warning and
                // leaves the dialog as it is.
                showWarning(ex.getMessage());
            }
        }
    }

    @Around("(selectButton() && this(dialog))")
    public JButton aroundSelectButton(final BatchSuiteEntryDialog dialog, ProceedingJoinPoint pjp)
            throws Throwable {
        JButton selectButton = (JButton) pjp.proceed(new Object[]{dialog});
        selectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                BatchSuiteBean batchSuiteBean = null;
                try {
                    // A first-level node is a batch request, so the new suite is appended to it.
                    if (node.isFirstLevelNode()) {
                        // Add a suite to a batch
                        batchSuiteBean = setSuiteFields(dialog, new BatchSuiteBean());
                        // The sequence is the current child count, so a batch with 3 suites gives
                        // the new one sequence 3, after the last.
                        batchSuiteBean.setSequence(node.getChildCount());
                        batchSuiteBean.setBatchRequestBean((BatchRequestBean) node.getUserObject());
                        BatchUpdateBean batchUpdateBean = (BatchUpdateBean) batchFacade.createSuite(batchSuiteBean);
                        // Replaces the node's batch request with the updated one from the facade,
                        // so later requests use current data.
                        node.setUserObject(batchUpdateBean.getBatchRequestBean());
                        TreePath path = model.addSuite(node, batchSuiteBean);
                        expand(path);
                        taskDone(dialog, "GME0042I", batchSuiteBean.getName());
                    } else {
                        FrameworkNode parentNode = (FrameworkNode) node.getParent();
                        if (dialog.isModifySuite()) {
                            // Modify a suite
                            batchSuiteBean = setSuiteFields(dialog, (BatchSuiteBean) node.getUserObject());
                            TreePath path = model.modifySuite(node, batchFacade.modifySuite(batchSuiteBean));
                            expand(path);
                            taskDone(dialog, "GME0040I", batchSuiteBean.getName());
                        } else {
                            // Insert a suite at the position of the selected suite
                            batchSuiteBean = setSuiteFields(dialog, new BatchSuiteBean());
                            // Takes the selected suite's index, so selecting the suite at index 1
                            // inserts the new one at sequence 1, ahead of it.
                            batchSuiteBean.setSequence(parentNode.getIndex(node));
                            batchSuiteBean.setBatchRequestBean((BatchRequestBean) parentNode.getUserObject());
                            TreePath path = model.insertSuite(parentNode, batchFacade.insertSuite(batchSuiteBean));
                            expand(path);
                            taskDone(dialog, "GME0039I", batchSuiteBean.getName());
                        }
                    }
                } catch(ExecutionException eex) {
                    checkCause(eex);
                    // taskDone is not reached on failure, so the dialog keeps its entries and
                    // focus returns to the name field.
                    dialog.setNameFocus();
                }
            }

            // Copies every editable dialog field, plus the chosen filter and suite, onto the given
            // bean and returns that same bean.
            public BatchSuiteBean setSuiteFields(BatchSuiteEntryDialog dialog
                    , BatchSuiteBean batchSuiteBean) {
                batchSuiteBean.setName(dialog.getRunName());
                batchSuiteBean.setDescription(dialog.getRunDescription());
                batchSuiteBean.setMaximumRowsToExecute(dialog.getMaximumRowsToExecute());
                batchSuiteBean.setSpecifyRowsToRun(dialog.getSpecifyRowsToRun());
                batchSuiteBean.setStopOnFailure(dialog.getStopOnFailure());
                batchSuiteBean.setFilterSuiteBean(dialog.getFilterSuiteBean());
                batchSuiteBean.setExecutionTestSuiteBean(dialog.getExecutionTestSuiteBean());
                return batchSuiteBean;
            }
        });
        return selectButton;
    }

    /**
     * Formats the message with the suite name, shows it, then resets the dialog for the next
     * entry.
     */
    final void taskDone(BatchSuiteEntryDialog dialog, String ID, String data) {
        showInfo(formatString(ID, new Object[]{data}));
        dialog.reset();
    }

    public void setResultsFacade(ResultsFacade resultsFacade) {
        this.resultsFacade = resultsFacade;
    }

}
