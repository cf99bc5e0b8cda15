/*
 * Advice here drives filter creation and deletion from the UI. It intercepts action dispatch, the
 * new filter suite dialog's buttons, clicks in the filter suites tree and suite removal from the
 * execution tree model. The inherited executionTestSuiteBean field is shared state. It is written
 * by the create action, by clicks on first-level nodes and by the list dialog's selection, and it
 * is read when the new filter suite dialog's OK completes. A suite should therefore be chosen
 * before OK is pressed, or the saved filter suite is linked to whatever was stored last.
 */
package au.com.cytania.framework.ui.aspects.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.ui.dialogs.NewFilterSuiteDialog;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
public class FilterAspect extends FilterExecutionAspect {

    /**
     * Runs before every void doActionPerformed(String, Object) in any type; actions not listed
     * here pass through with no effect.
     */
    @Before(value = "(execution(void *.doActionPerformed(String, Object)) && args(action, userObject))",
            argNames = "action,userObject")
    public void beforeDoActionPerformedWithUserObject(String action, Object userObject) {

        if(action.equals("filter_new_filter")) {

            guiObjectFactory.getListTestSuitesDialog().setVisible(true);

        } else if(action.equals("filter_create_filter")) {

            // Kept so afterNewFilterSuiteOk can attach the new filter suite to this suite; a
            // userObject of another type fails the cast.
            executionTestSuiteBean = (ExecutionTestSuiteBean) userObject;
            guiObjectFactory.getNewFilterSuiteDialog().setVisible(true);

        } else if(action.equals("filter_delete_suite_filter")){

            FilterSuiteBean filterSuiteBean = (FilterSuiteBean) userObject;
            deleteSuiteFilter(filterSuiteBean);

        } else if(action.equals("filter_delete_scenario_filter")){

            FilterScenarioBean filterScenarioBean = (FilterScenarioBean) userObject;
            deleteScenarioFilter(filterScenarioBean);
        }
    }

    /**
     * Handles the FrameworkNode overload, so these deletions receive the tree node itself rather
     * than its user object.
     */
    @Before(value = "(execution(void *.doActionPerformed(String, au.com.cytania.framework.ui.nodes.FrameworkNode)) && args(action, node))",
            argNames = "action,node")
    public void beforeDoActionPerformedWithNode(String action, FrameworkNode node) {

        if(action.equals("filter_delete_testcase_filter")) {

            deleteTestCaseFilter(node);

        } else if(action.equals("filter_delete_action_filter")) {

            deleteActionFilter(node);

        } else if(action.equals("filter_delete_data_group_filter")) {

            deleteDataGroupFilter(node);

        } else if(action.equals("filter_delete_key_word")) {

            deleteKeywordFilter(node);

        } else if(action.equals("filter_delete_value")) {

            deleteValueFilter(node);
        }
    }

    /**
     * Runs after OK returns; this(dialog) binds the dialog so the name and description typed into
     * it can be read.
     */
    @After(value = "(execution(void au.com.cytania.framework.ui.dialogs.NewFilterSuiteDialog.okActionPerformed(..)) && this(dialog))", argNames = "dialog")
    public void afterNewFilterSuiteOk(NewFilterSuiteDialog dialog) {

        try {

            FilterSuiteBean filterSuiteBean = guiObjectFactory.getFilterSuiteBean();
            filterSuiteBean.setName(dialog.getFilterName());
            filterSuiteBean.setDescription(dialog.getFilterDescription());
            // Takes the suite last stored in the shared field.
            filterSuiteBean.setExecutionTestSuiteBean(executionTestSuiteBean);
            filtersFacade.saveFilterSuite(filterSuiteBean);

            showInfo(filtersFrame.newFilterSuite(filterSuiteBean));

        } catch (ExecutionException eex) {

            // Only an ExecutionException from this block is caught here.
            checkCause(eex);
        }
    }

    @After(value = "execution(void au.com.cytania.framework.ui.dialogs.NewFilterSuiteDialog.cancelActionPerformed(..))", argNames = "")
    public void afterNewFilterSuiteCancel()
    {
        showWarning(formatString("GMD0032W"));
    }

    /**
     * A call pointcut, so this runs at each call site after refreshSuite returns, whatever the
     * target type.
     */
    @After(value = "(call(* *.refreshSuite(au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean)) && args(executionTestSuiteBean))",
            argNames = "executionTestSuiteBean")
    public void afterRefreshSuite(ExecutionTestSuiteBean executionTestSuiteBean) {

        refreshFilterSuite(executionTestSuiteBean);
    }

    /**
     * Limited to FilterSuitesTreeListener; the listener's own handler runs first, so the tree
     * selection is already updated when it is read below.
     */
    @Around(value = "(execution(* *.mouseClicked(java.awt.event.MouseEvent)) && (this(au.com.cytania.framework.ui.listeners.tree.FilterSuitesTreeListener) && args(event)))",
            argNames = "event,ajc$aroundClosure")
    public void aroundMouseClicked(MouseEvent event, ProceedingJoinPoint ajc$aroundClosure) {

        try {
            ajc$aroundClosure.proceed(new Object[]{event});
            JTree executionTree = (JTree) event.getSource();
            if(executionTree != null) {
                FrameworkNode node = (FrameworkNode) executionTree.getLastSelectedPathComponent();
                if(node != null) {
                    filterNode = node;
                    // Only first-level nodes are read as suites; deeper nodes change filterNode
                    // but keep the stored suite.
                    if (node.isFirstLevelNode()) {
                        executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject();
                    }
                }
            }

        } catch(Throwable t){

            // Passes on any Throwable from proceed unchanged, even a checked one, without
            // declaring it on the advice.
            throw rethrow(t);
        }
    }

    @Around(value = "(execution(* *.removeExecutionTestSuite(au.com.cytania.framework.ui.nodes.FrameworkNode)) && this(au.com.cytania.framework.ui.models.tree.SuiteExecutionTreeModel))",
            argNames = "ajc$aroundClosure")
    public ExecutionTestSuiteBean aroundRemoveExecutionTestSuite(ProceedingJoinPoint ajc$aroundClosure) {

        try {

            // The pointcut binds no context, so proceed gets an empty array and the original call
            // keeps its own node argument.
            ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) ajc$aroundClosure.proceed(new Object[] {});
            // Suite filters are removed and reported only when the removed suite has filter
            // suites.
            if(!executionTestSuiteBean.getFilterSuitesSet().isEmpty()) {
                String result = filtersFrame.removeSuiteFilters(executionTestSuiteBean);
                showInfo(result);
            }
            // The original return value is handed back to the caller unchanged.
            return executionTestSuiteBean;

        } catch(Throwable t){

            throw rethrow(t);
        }
    }

    /**
     * Null until a node has been selected by a click in the filter suites tree.
     */
    public FrameworkNode getNode() {
        return filterNode;
    }

    // Rethrows the throwable unchanged without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
