/*
 * AspectJ advice that fills a lazily built five-level tree and reads selections back from it. The
 * levels are test cases, actions, data groups, data names and user data values, and the results
 * are used as filter selections. A filter suites menu item opens the tree scripts dialog, and that
 * dialog's initComponents fills the root with test cases. Each later populateNode call on the
 * listener fills one node's children according to its depth, using the inherited filtersFacade.
 * The add-keyword menu item turns the selected leaf paths into FilterSelectedBeans for
 * createScenarioFilters, so both setters must have injected the model and listener before these
 * advices run.
 */
package au.com.cytania.framework.ui.aspects.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.work.FilterSelectedBean;
import au.com.cytania.framework.core.beans.work.UserDataValueBean;
import au.com.cytania.framework.ui.listeners.tree.ScriptDataNamesTreeListener;
import au.com.cytania.framework.ui.models.tree.ScriptDataNamesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.action.ActionNameNode;
import au.com.cytania.framework.ui.nodes.action.DataGroupNode;
import au.com.cytania.framework.ui.nodes.action.DataNameNode;
import au.com.cytania.framework.ui.nodes.action.DataValueNode;
import au.com.cytania.framework.ui.nodes.action.TestCaseNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
abstract public class FilterSelectionsAspect extends FilterSettingsAspect
{
    /**
     * Holds the tree most recently returned by getFiltersTree inside a FiltersFrame.
     */
    private JTree tree;
    /**
     * Package-private and injected by its setter; the add-keyword handler reads the current
     * selection paths from it.
     */
    ScriptDataNamesTreeListener scriptDataNamesTreeListener;
    /**
     * Injected model that every create method inserts into; its root receives the test case nodes.
     */
    private ScriptDataNamesTreeModel scriptDataNamesTreeModel;

    /**
     * Proceeds with no arguments, keeps the returned tree and hands it back unchanged; any
     * throwable from the call is rethrown unchecked.
     */
    @Around(value = "(call(* *.getFiltersTree()) && this(au.com.cytania.framework.ui.frames.FiltersFrame))", argNames = "aroundClosure")
    public JTree aroundGetFiltersTree(ProceedingJoinPoint aroundClosure)
    {
        try
        {
            tree = (JTree)aroundClosure.proceed(new Object[0]);
            return tree;
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs after the filter suites context menu's own listener has handled the event, adding the
     * behaviour for one extra item.
     */
    @After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.menus.tree.FilterSuitesTreeContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
    public void afterFilterSuitesTreeContextMenuActionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if(source instanceof JMenuItem)
        {
            JMenuItem menuItem = (JMenuItem) source;
            String menuItemName = menuItem.getName();
            // Only a JMenuItem named NM00802X opens the dialog; other names and non-menu sources
            // are ignored.
            if(menuItemName.equals("NM00802X"))
            {
                guiObjectFactory.getTreeScriptsDialog().setVisible(true);
            }
        }
    }

    @Before(value = "execution(void au.com.cytania.framework.ui.dialogs.tree.TreeScriptsDialog.initComponents())", argNames = "")
    public void beforeTreeScriptsDialogInitComponents()
    {
        try
        {
            // Fills the first level before the dialog builds its components, so the dialog opens
            // over test case nodes rather than an empty root.
            createTestCaseNodes((FrameworkNode) scriptDataNamesTreeModel.getRoot());
        }
        catch(ExecutionException eex)
        {
            // A failed lookup goes to the inherited checkCause instead of escaping from the
            // advice.
            checkCause(eex);
        }
    }

    @Before(value = "(execution(void au.com.cytania.framework.ui.listeners.tree.ScriptDataNamesTreeListener.populateNode()) && target(treeListener))", argNames = "treeListener")
    public void beforePopulateNode(ScriptDataNamesTreeListener treeListener)
    {
        FrameworkNode node = treeListener.getNode();
        try
        {
            // Maps depth to child type: root gets test cases, level one actions, level two data
            // groups, level three data names and level four data values; deeper nodes get no
            // children.
            if(node.isRoot())
                createTestCaseNodes(node);
            else
            if(node.isFirstLevelNode())
                createActionNodes(node);
            else
            if(node.isSecondLevelNode())
                createDataGroupNodes(node);
            else
            if(node.isThirdLevelNode())
                createDataNameNodes(node);
            else
            if(node.isFourthLevelNode())
                createDataValueNodes(node);
        }
        catch(ExecutionException eex)
        {
            checkCause(eex);
        }
    }

    private void createTestCaseNodes(FrameworkNode node)
        throws ExecutionException
    {
        // The test cases come from the inherited filterNode's scenario, not from the node passed
        // in, so the root always reflects the currently chosen filter scenario.
        FilterScenarioBean filterScenarioBean = (FilterScenarioBean) filterNode.getUserObject();
        List<ExecutionTestCaseBean> executionTestCaseBeans = (List<ExecutionTestCaseBean>) filtersFacade.retrieveExecutionTestCases(filterScenarioBean);
        Iterator iterator = executionTestCaseBeans.iterator();
        ExecutionTestCaseBean executionTestCaseBean;
        while(iterator.hasNext())
        {
            executionTestCaseBean = (ExecutionTestCaseBean)iterator.next();
            // The child index is the bean's sequence, not its list position, so a bean with
            // sequence 2 is inserted at index 2.
            scriptDataNamesTreeModel.insertNodeInto(new TestCaseNode(executionTestCaseBean), node, executionTestCaseBean.getSequence());
        }
    }

    private void createActionNodes(FrameworkNode node)
        throws ExecutionException
    {
        ExecutionTestCaseBean executionTestCaseBean = (ExecutionTestCaseBean) node.getUserObject();
        List<ExecutionActionBean> executionActionBeans = (List<ExecutionActionBean>) filtersFacade.retrieveExecutionActions(executionTestCaseBean);
        Iterator iterator = executionActionBeans.iterator();
        ExecutionActionBean executionActionBean;
        while(iterator.hasNext())
        {
            executionActionBean = (ExecutionActionBean)iterator.next();
            // Actions are placed by their own sequence under the test case node whose bean was
            // queried.
            scriptDataNamesTreeModel.insertNodeInto(new ActionNameNode(executionActionBean), node, executionActionBean.getSequence());
        }
    }

    private void createDataGroupNodes(FrameworkNode node)
        throws ExecutionException
    {
        ExecutionActionBean executionActionBean = (ExecutionActionBean) node.getUserObject();
        List<ExecutionDataGroupBean> executionDataGroupBeans = (List<ExecutionDataGroupBean>) filtersFacade.retrieveExecutionDataGroups(executionActionBean);
        Iterator iterator = executionDataGroupBeans.iterator();

        // Exits as soon as the iterator is empty, so an empty list adds no children.
        do
        {
            if(!iterator.hasNext())
                break;
            ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean)iterator.next();
            scriptDataNamesTreeModel.insertNodeInto(new DataGroupNode(executionDataGroupBean), node, executionDataGroupBean.getSequence());
        } while(true);
    }

    private void createDataNameNodes(FrameworkNode node)
        throws ExecutionException
    {
        ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean) node.getUserObject();
        // The data name lookup needs both the data group and its owning action, and the action
        // bean is read from the parent node.
        ExecutionActionBean executionActionBean = (ExecutionActionBean) ((FrameworkNode)node.getParent()).getUserObject();
        List<DataNameBean> dataNameBeans = (List<DataNameBean>) filtersFacade.retrieveDataGroupDataNames(executionActionBean, executionDataGroupBean);
        // Data names carry no sequence, so indices are counted from zero in list order: three
        // names go to 0, 1 and 2.
        int seq = 0;
        Iterator iterator = dataNameBeans.iterator();

        do
        {
            if(!iterator.hasNext())
                break;
            DataNameBean dataNameBean = (DataNameBean)iterator.next();
            scriptDataNamesTreeModel.insertNodeInto(new DataNameNode(dataNameBean), node, seq++);
        } while(true);
    }

    private void createDataValueNodes(FrameworkNode node)
        throws ExecutionException
    {
        DataNameBean dataNameBean = (DataNameBean) node.getUserObject();
        // Walks two levels up to find the data group and action that, with the data name, identify
        // the values.
        FrameworkNode dataGroupNode = (FrameworkNode)node.getParent();
        FrameworkNode actionNode = (FrameworkNode)dataGroupNode.getParent();
        ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean) dataGroupNode.getUserObject();
        ExecutionActionBean executionActionBean = (ExecutionActionBean) actionNode.getUserObject();
        List<String> userDataValues = (List<String>) filtersFacade.retrieveUserActionData(executionActionBean, executionDataGroupBean, dataNameBean);
        int seq = 0;
        Iterator iterator = userDataValues.iterator();
        String userDataValue = null;

        do
        {
            if(!iterator.hasNext())
                break;
            userDataValue = (String)iterator.next();
            // Each raw string is wrapped in a UserDataValueBean, which is the leaf user object
            // that extractFilterSelection casts back.
            scriptDataNamesTreeModel.insertNodeInto(new DataValueNode(new UserDataValueBean(userDataValue)), node, seq++);
        } while(true);
    }

    /**
     * Wraps the add-keyword item of the script data names context menu, and a listener is attached
     * on every advised call.
     */
    @Around(value = "(call(* *.getAddKeywordMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.ScriptDataNamesTreeContextMenu))", argNames = "aroundClosure")
    public JMenuItem aroundGetAddKeywordMenuItem(ProceedingJoinPoint aroundClosure)
    {
        try
        {
            JMenuItem addKeywordMenuItem = (JMenuItem)aroundClosure.proceed(new Object[0]);
            addKeywordMenuItem.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    JMenuItem source = (JMenuItem) event.getSource();
                    // Acts only for the item named NM00101X.
                    if(source.getName().equals("NM00101X"))
                    {
                        // Every selected path becomes a FilterSelectedBean, and the set is handed
                        // to the inherited createScenarioFilters.
                        TreePath selectionPaths[] = scriptDataNamesTreeListener.getSelectionPaths();
                        Set<FilterSelectedBean> filterSelectedBeans = getSelections(selectionPaths);
                        createScenarioFilters(filterSelectedBeans);
                    }
                }
            });
            return addKeywordMenuItem;
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    final Set<FilterSelectedBean> getSelections(TreePath treePaths[])
    {
        // A HashSet collapses selections that FilterSelectedBean's equality treats as the same; an
        // empty path array yields an empty set.
        Set<FilterSelectedBean> filterSelections = new HashSet<FilterSelectedBean>();
        for(int index = 0; index < treePaths.length; index++)
            filterSelections.add(extractFilterSelection(treePaths[index]));

        return filterSelections;
    }

    private FilterSelectedBean extractFilterSelection(TreePath treePath)
    {
        // Each path must end at a data value leaf, otherwise the cast throws; the four parent hops
        // then reach the test case node.
        FrameworkNode dataValueNode = (DataValueNode) treePath.getLastPathComponent();
        FrameworkNode dataNameNode = (FrameworkNode)dataValueNode.getParent();
        FrameworkNode dataGroupNode = (FrameworkNode)dataNameNode.getParent();
        FrameworkNode actionNode = (FrameworkNode)dataGroupNode.getParent();
        FrameworkNode testCaseNode = (FrameworkNode)actionNode.getParent();
        FilterSelectedBean filterSelectedBean = guiObjectFactory.getFilterSelectedBean();
        // Copies the user object of every level, from test case down to value, into the bean taken
        // from the factory.
        filterSelectedBean.setExecutionTestCaseBean((ExecutionTestCaseBean) testCaseNode.getUserObject());
        filterSelectedBean.setExecutionActionBean((ExecutionActionBean) actionNode.getUserObject());
        filterSelectedBean.setExecutionDataGroupBean((ExecutionDataGroupBean) dataGroupNode.getUserObject());
        filterSelectedBean.setDataNameBean((DataNameBean) dataNameNode.getUserObject());
        filterSelectedBean.setUserDataValueBean((UserDataValueBean) dataValueNode.getUserObject());
        return filterSelectedBean;
    }

    public void setScriptDataNamesTreeListener(ScriptDataNamesTreeListener scriptDataNamesTreeListener)
    {
        this.scriptDataNamesTreeListener = scriptDataNamesTreeListener;
    }

    public void setScriptDataNamesTreeModel(ScriptDataNamesTreeModel scriptDataNamesTreeModel)
    {
        this.scriptDataNamesTreeModel = scriptDataNamesTreeModel;
    }

    // Rethrows any throwable unchecked so advice need not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
