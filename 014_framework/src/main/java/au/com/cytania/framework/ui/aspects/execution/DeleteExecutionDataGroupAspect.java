/*
 * Deletes an execution data group chosen in the execution tree and keeps both trees in step. The
 * before advice stores the selected node in a field and asks the execution facade which filters
 * are attached. It deletes at once when none are attached, or after a yes in a confirmation dialog
 * when some are, in which case the matching data-group nodes are also pruned from the filter tree.
 * Deletion blanks the action data frame, removes the tree node whose bean has the deleted
 * sequence, puts the facade's returned beans back onto the remaining nodes by sequence, and
 * refreshes the tree. The frame, filter model and filter listener must be injected before the
 * advice runs.
 */
package au.com.cytania.framework.ui.aspects.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.ui.frames.ActionDataFrame;
import au.com.cytania.framework.ui.listeners.tree.FilterSuitesTreeListener;
import au.com.cytania.framework.ui.models.tree.FilterSuitesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class DeleteExecutionDataGroupAspect extends ExecutionAspect {
   
    /**
     * Set by the advice before removeExecutionDataGroup runs, which reads its parent; it holds the
     * last node handled.
     */
    private FrameworkNode node;
    private FilterSuitesTreeModel filtersTreeModel;
    private FilterSuitesTreeListener filtersTreeListener;
    private ActionDataFrame actionDataFrame;
    
    @Before(value = "(execution(void *.doActionPerformed(String, au.com.cytania.framework.ui.nodes.FrameworkNode)) && args(action, node))", argNames = "action,node")
    public void beforeRemoveExecutionDataGroup(String action, FrameworkNode node) {
        
        if(action.equals("exec_remove_execution_data_group")){
            this.node = node;
            ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean) node.getUserObject();
            int rc;
            
            try {
                // The facade returns a completed bean whose filter set drives the check and the
                // pruning, while the original bean is the one passed on for deletion.
                ExecutionDataGroupBean completeExecutionDataGroupBean = executionFacade.checkAttachedFilters(executionDataGroupBean);
                Set<FilterDataGroupBean> set = completeExecutionDataGroupBean.getFilterDataGroupsSet();

                if(set.isEmpty()){
                   removeExecutionDataGroup(executionDataGroupBean);                   
                } else {
                    rc = JOptionPane.showConfirmDialog(null, formatString("GMF0022W"), formatString("GLE0029X"),
                            JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

                    // No, cancel and closing the dialog all end in the warning, with nothing
                    // deleted.
                    if(rc == JOptionPane.YES_OPTION){
                        removeExecutionDataGroup(executionDataGroupBean);
                        // Runs only after deletion returned without an ExecutionException, so a
                        // failed delete leaves the filter tree untouched.
                        removeDataGroupFilters(completeExecutionDataGroupBean, getFilterNames(set));
                    } else {
                        showWarning(formatString("GMD0032W"));
                    }
                }
            } catch (ExecutionException eex){                
                checkCause(eex);
            }            
        }       
    }
    
    private void removeExecutionDataGroup(ExecutionDataGroupBean executionDataGroupBean) throws ExecutionException{
        
        // Where DataAspect is woven, this call is replaced by its around advice, which only
        // disables the data filter.
        actionDataFrame.blankData();
        List<ExecutionDataGroupBean> list = executionFacade.deleteExecutionDataGroup(executionDataGroupBean);
        
        boolean deleteComplete = false;
        int deletedSequence = executionDataGroupBean.getSequence();
        FrameworkNode executionActionNode = (FrameworkNode) node.getParent();
        int childCount = executionActionNode.getChildCount();
        
        // Matches children by the bean's sequence, not by node identity, and stops at the first
        // match. If none matches, no node is removed but resequencing still runs.
        for (int seq = 0; seq < childCount && !deleteComplete; seq++){
            FrameworkNode executionDataGroupNode = (FrameworkNode) executionActionNode.getChildAt(seq);
            
            deleteComplete = ((ExecutionDataGroupBean) executionDataGroupNode.getUserObject()).getSequence() == deletedSequence;
            
            if (deleteComplete){
                executionTreeModel.removeNodeFromParent(executionDataGroupNode);
            }
        }
        
        resequence(executionActionNode, list);
        
        // When the last group is gone the action node has no children, so its parent is refreshed
        // instead.
        if (executionActionNode.getChildCount() == 0){
            executionTreeListener.refresh((FrameworkNode) executionActionNode.getParent());
        } else {
            executionTreeListener.refresh(executionActionNode);
        }
        showInfo(formatString("GME0003I"));
    }
    
    /**
     * Each returned bean's sequence is used as a child index, so it must lie within the remaining
     * children; beans with sequences 0 and 1 replace the user objects of children 0 and 1.
     */
    private void resequence(FrameworkNode executionActionNode, List<ExecutionDataGroupBean> list){
       
       for (ExecutionDataGroupBean executionDataGroupBean : list){
           FrameworkNode executionDataGroupNode = (FrameworkNode) executionActionNode.getChildAt(executionDataGroupBean.getSequence());
           executionDataGroupNode.setUserObject(executionDataGroupBean);
       }   
    }
    
    private void removeDataGroupFilters(ExecutionDataGroupBean executionDataGroupBean, Set<String> namesSet){
        ExecutionScenarioBean executionScenarioBean = executionDataGroupBean.getExecutionActionBean().getExecutionTestCaseBean().getExecutionScenarioBean();
        ExecutionTestSuiteBean executionTestSuiteBean = executionScenarioBean.getExecutionTestSuiteBean();
        
        // Walks the root, execution filter, filter suite, scenario, test case, action and data
        // group levels, matching the suite and scenario by name. It removes data-group nodes whose
        // name is in the set, whatever action they sit under.
        FrameworkNode rootNode = (FrameworkNode) filtersTreeModel.getRoot();
        
        for(int i = 0; i < rootNode.getChildCount(); i++){
            FrameworkNode executionFilterNode = (FrameworkNode) rootNode.getChildAt(i);
            
            if(executionFilterNode.getName().equals(executionTestSuiteBean.getName())){
            
                for(int j = 0; j < executionFilterNode.getChildCount(); j++){
                    FrameworkNode filterSuiteNode = (FrameworkNode) executionFilterNode.getChildAt(j);

                    for (int k = 0; k < filterSuiteNode.getChildCount(); k++){
                        FrameworkNode filterScenarioNode = (FrameworkNode) filterSuiteNode.getChildAt(k);

                        if(filterScenarioNode.getName().equals(executionScenarioBean.getName())){

                            for (int m = 0; m < filterScenarioNode.getChildCount(); m++){
                                FrameworkNode filterTestCaseNode = (FrameworkNode) filterScenarioNode.getChildAt(m);

                                // These two loops run backwards so removing a child does not shift
                                // the indexes still to be visited.
                                for(int n = filterTestCaseNode.getChildCount() - 1; n >= 0; n--){
                                    FrameworkNode filterActionNode = (FrameworkNode) filterTestCaseNode.getChildAt(n);

                                    for (int p = filterActionNode.getChildCount() - 1; p >= 0; p--){
                                        FrameworkNode filterDataGroupNode = (FrameworkNode) filterActionNode.getChildAt(p);

                                        if(namesSet.contains(filterDataGroupNode.getName())){
                                            filtersTreeModel.removeNodeFromParent(filterDataGroupNode);
                                        }                                        
                                    }
                                }
                            }
                            // Refreshed once per matching scenario node, after all its removals.
                            filtersTreeListener.refresh(filterScenarioNode);
                        }
                    }
                }
            }
        }
    }
    
    private Set<String> getFilterNames(Set<FilterDataGroupBean> set){
        // Duplicate names collapse into one entry; an empty bean set yields an empty name set.
        Set<String> namesSet = new HashSet<>();
        
        for(FilterDataGroupBean filterDataGroupBean : set){
            namesSet.add(filterDataGroupBean.getName());
        }
        
        return namesSet;
    }

    public void setActionDataFrame(ActionDataFrame actionDataFrame) {
        this.actionDataFrame = actionDataFrame;
    }

    public void setFiltersTreeModel(FilterSuitesTreeModel filtersTreeModel) {
        this.filtersTreeModel = filtersTreeModel;
    }

    public void setFiltersTreeListener(FilterSuitesTreeListener filtersTreeListener) {
        this.filtersTreeListener = filtersTreeListener;
    }
}
