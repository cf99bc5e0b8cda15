/*
 * Builds a Swing test-results tree one level at a time, filling it from beans fetched through a
 * ResultsFacade. createDescendentNodes uses the depth of the node being expanded to pick which
 * query to run, and each creator inserts one child per returned bean, in list order.
 * prepareResults and updateResults let a running execution place its suite and suite-row results
 * into the tree. setResultsFacade must be called before any loading, and prepareResults must run
 * before updateResults because it sets the shared executionSuiteNode.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.facades.ResultsFacade;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.result.ActionResultNode;
import au.com.cytania.framework.ui.nodes.result.DataGroupResultNode;
import au.com.cytania.framework.ui.nodes.result.ExecuteSuiteNode;
import au.com.cytania.framework.ui.nodes.result.ScenarioResultNode;
import au.com.cytania.framework.ui.nodes.result.SuiteRowResultNode;
import au.com.cytania.framework.ui.nodes.result.TestCaseResultNode;
import au.com.cytania.framework.ui.nodes.result.TestSuiteResultNode;
import au.com.cytania.framework.ui.nodes.result.UserResultNode;

import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * This Model manages the display of the Test Results Tree
 */
public class ResultsTreeModel extends AbstractTreeModel implements TreeModel {
    
	private static final long serialVersionUID = 6402760140254231128L;
	/**
	 * Set by prepareResults and read by updateResults, so it stays null until prepareResults has
	 * run.
	 */
	private FrameworkNode executionSuiteNode;
	/**
	 * Source of every bean in the tree; it is null until setResultsFacade is called, so any load
	 * before that fails.
	 */
	private ResultsFacade resultsFacade;
    
    /**
     * Constructor for ResultsTreeModel.
     * @param root TreeNode
     */
    public ResultsTreeModel(TreeNode root) {
        super(root);
    }

    /**
     * Picks the loader from the node's depth, checking from the root downwards; a node deeper than
     * the seventh level gets no children.
     */
    public void createDescendentNodes(FrameworkNode node) throws ExecutionException {
        if(node.isRoot()) 
        {
            loadUser();
        }
        else if(node.isFirstLevelNode())
        {
        	createExecutionSuiteNodes(node);
        }
        else if(node.isSecondLevelNode())
        {
        	createTestSuiteNodes(node);
        }
        else if(node.isThirdLevelNode())
        {
        	createSuiteRowResultNodes(node);
        }
        else if(node.isFourthLevelNode())
        {
        	createScenarioResultNodes(node);
        }
        else if(node.isFifthLevelNode())
        {
        	createTestCaseResultNodes(node);
        }
        else if(node.isSixthLevelNode())
        {
        	createActionResultNodes(node);
        }
        else if(node.isSeventhLevelNode())
        {
        	createDataGroupResultNodes(node);
        }
    }

    /**
     * Each call inserts another user node at index 0 of the root, ahead of any that already exist.
     */
    public void loadUser() 
    {
    	FrameworkNode rootNode = (FrameworkNode) getRoot();
        insertNodeInto(new UserResultNode(resultsFacade.getFrameworkUserBean()),rootNode, 0);
    }
        
    private void createExecutionSuiteNodes(FrameworkNode node) throws ExecutionException
	{
	    // The suite names are looked up using the start timestamp the facade returns first.
	    List<ExecutionTestSuiteBean> list = resultsFacade.retrieveExecutionSuiteNames(resultsFacade.retrieveExecutionSuiteResultsStartTimestamp());
	    int seq = 0;
	    for (ExecutionTestSuiteBean executionTestSuiteBean : list)
	    {
	        //create node
	    	insertNodeInto(new ExecuteSuiteNode(executionTestSuiteBean),node, seq++);
	    }
	}
    
    /**
     * Inserts all but the last bean at positions 0, 1, and so on. With three beans, indices 0 and
     * 1 are added and the third is left for prepareResults. A one-element or empty list inserts
     * nothing, because the loop bound is 0 or -1.
     */
    private void createExecutionSuiteNodes(FrameworkNode node, List<ExecutionTestSuiteBean> executionTestSuiteList) throws ExecutionException
	{
	    int seq = 0;
	    //Create all the nodes except for the last, because this will be done in the prepare
	    for (int i = 0; i < executionTestSuiteList.size()-1; i++)
	    {
	        //create node
	    	insertNodeInto(new ExecuteSuiteNode(executionTestSuiteList.get(i)), node, seq++);
	    }
	}
	
	private void createTestSuiteNodes(FrameworkNode node) throws ExecutionException
	{
	    // The node's id is used twice: first to get the suite-run start timestamp, then to get the
	    // run names for that timestamp.
	    List<TestSuiteResultsBean> list = resultsFacade.retrieveTestSuiteRunNames(node.getId(), resultsFacade.retrieveSuiteRunRowResultsStartTimestamp(node.getId()));
	    int seq = 0;
	    for (TestSuiteResultsBean testSuiteResultsBean : list)
	    {
	        //create node
	    	insertNodeInto(new TestSuiteResultNode(testSuiteResultsBean), node, seq++);
	    }
	}
	
	private void createSuiteRowResultNodes(FrameworkNode node) throws ExecutionException
	{
	    // Row results are keyed only by the expanded test-suite node's id.
	    List<SuiteRowResultsBean> list = resultsFacade.retrieveSuiteRowResults(node.getId());
	    int seq = 0;
	    for (SuiteRowResultsBean suiteRowResultsBean : list)
	    {
	        //create node
	    	insertNodeInto(new SuiteRowResultNode(suiteRowResultsBean), node, seq++);
	    }
	}
	
	private void createScenarioResultNodes(FrameworkNode node) throws ExecutionException
	{
	    // The same pattern is repeated for each deeper level: fetch by the parent's id, then
	    // append children in list order.
	    List<ScenarioResultsBean> list = resultsFacade.retrieveScenarioResults(node.getId());
	    int seq = 0;
	    for (ScenarioResultsBean scenarioResultsBean : list)
	    {
	        // create node
	    	insertNodeInto(new ScenarioResultNode(scenarioResultsBean), node, seq++);
	    }
	}
	
	private void createTestCaseResultNodes(FrameworkNode node) throws ExecutionException
	{
	    List<TestCaseResultsBean> list = resultsFacade.retrieveTestCaseResults(node.getId());
	    int seq = 0;
	    for (TestCaseResultsBean testCaseResultsBean : list)
	    {
	        // create node
	    	insertNodeInto(new TestCaseResultNode(testCaseResultsBean), node, seq++);
	    }
	}
	
	private void createActionResultNodes(FrameworkNode node) throws ExecutionException
	{
	    List<ActionResultsBean> list = resultsFacade.retrieveActionResults(node.getId());
	    int seq = 0;
	    for (ActionResultsBean actionResultsBean : list)
	    {
	        // create node
	        insertNodeInto(new ActionResultNode(actionResultsBean), node, seq++);
	    }
	}
	
	private void createDataGroupResultNodes(FrameworkNode node) throws ExecutionException
	{
	    List<DataGroupResultsBean> list = resultsFacade.retrieveDataGroupResults(node.getId());
	    int seq = 0;
	    for (DataGroupResultsBean dataGroupResultsBean : list)
	    {
	        // create node
	        insertNodeInto(new DataGroupResultNode(dataGroupResultsBean), node, seq++);
	    }
	}
	
	/**
	 * Returns the node for the last suite in the list, reusing an existing child with the same
	 * name or creating one. This node becomes the target that later updateResults calls work on.
	 */
	public FrameworkNode prepareResults(List<ExecutionTestSuiteBean> executionTestSuiteList) throws ExecutionException
	{
		FrameworkNode topNode = (FrameworkNode) getRoot(); 
		// Makes sure the user node exists, so getChildAt(0) below is valid.
		if(topNode.getChildCount() == 0)
		{
			loadUser();
		}
		
		FrameworkNode userNode = (FrameworkNode) topNode.getChildAt(0);
		
		// The list is only used to fill an empty user node; existing children are left as they
		// are.
		if(userNode.getChildCount() == 0)
		{
			createExecutionSuiteNodes(userNode, executionTestSuiteList);
		}
		
		int childCount = userNode.getChildCount();
		
		// Reached when the list had one bean, or when the overload above added nothing; the last
		// bean then becomes the only child. An empty list makes get(-1) throw
		// IndexOutOfBoundsException.
		if(childCount == 0)
		{
			executionSuiteNode = new ExecuteSuiteNode(executionTestSuiteList.get(executionTestSuiteList.size() - 1));
			insertNodeInto(executionSuiteNode, userNode, 0);
		}
		else
		{
			String suiteName = executionTestSuiteList.get(executionTestSuiteList.size() - 1).getName();
			int match = 1;
			int i = 0;
	        // Linear search that stops at the first equal name. For children [A, B] and the name
	        // B: i=0 gives a nonzero result, i=1 gives 0, and executionSuiteNode is left on B.
	        while(i < childCount && match != 0)
	        {
	        	executionSuiteNode = (FrameworkNode) userNode.getChildAt(i);
	        	// Assumes every child's user object is an ExecutionTestSuiteBean; any other type
	        	// throws ClassCastException.
	        	match = suiteName.compareTo(((ExecutionTestSuiteBean)executionSuiteNode.getUserObject()).getName());
	        	i++;
	        }
	        if(match != 0)
	        {
	        	// With no match, the new suite node goes to index 0, so the newest suite is shown
	        	// first.
	        	executionSuiteNode = new ExecuteSuiteNode(executionTestSuiteList.get(executionTestSuiteList.size() - 1));
				insertNodeInto(executionSuiteNode, userNode, 0);
	        }
		}
		return executionSuiteNode;
	}
	
	/**
	 * Adds one suite-row result under the current execution suite node and returns the test-suite
	 * node that holds it.
	 */
	public FrameworkNode updateResults(SuiteRowResultsBean suiteRowResultsBean) throws ExecutionException
	{
		FrameworkNode testSuiteResultNode = null;
		TestSuiteResultsBean testSuiteResultsBean = suiteRowResultsBean.getTestSuiteResultsBean();
		
		// Rebuilds the suite's children from the facade first, so childCount and the name search
		// reflect the stored results.
		refreshResults(executionSuiteNode);
		int childCount = executionSuiteNode.getChildCount();
				
		if(childCount == 0)
		{
			testSuiteResultNode = new TestSuiteResultNode(testSuiteResultsBean);
			insertNodeInto(testSuiteResultNode, executionSuiteNode, 0);
			insertNodeInto(new SuiteRowResultNode(suiteRowResultsBean), testSuiteResultNode, 0);
		}
		else
		{
			String runName = testSuiteResultsBean.getName();
			int match = 1;
			FrameworkNode frameworkNode = null;
			TestSuiteResultsBean bean = null;
			// After the loop, frameworkNode is the last child examined; it is the matching node
			// only when match is 0.
			for(int i = 0; i < childCount && match != 0; i++)
	        {
				frameworkNode = (FrameworkNode) executionSuiteNode.getChildAt(i);
				bean = (TestSuiteResultsBean) frameworkNode.getUserObject();
				match = runName.compareTo(bean.getName());
	        }
	        if(match != 0)
	        {
				testSuiteResultNode = new TestSuiteResultNode(testSuiteResultsBean);
				insertNodeInto(testSuiteResultNode, executionSuiteNode, 0);
				insertNodeInto(new SuiteRowResultNode(suiteRowResultsBean), testSuiteResultNode, 0);
	        }
	        else
	        {
	        	testSuiteResultNode = frameworkNode; 
	        	// A matched suite with no rows loads all its rows from the facade instead of
	        	// inserting the passed bean.
	        	if(testSuiteResultNode.getChildCount() == 0)
	        	{
	        		createSuiteRowResultNodes(testSuiteResultNode);
	        	}
	        	else
	        	{
	        		// Otherwise the new row is placed first, above the older rows.
	        		insertNodeInto(new SuiteRowResultNode(suiteRowResultsBean), testSuiteResultNode, 0);
	        	}
			}
		}
		return testSuiteResultNode;
	}
	
	/**
	 * Order matters: clear the children, reload so the view drops them, then fetch them again
	 * through the level-based dispatcher.
	 */
	public void refreshResults(FrameworkNode node) throws ExecutionException
	{
		removeChildNodes(node);
		reload(node);
		createDescendentNodes(node);
	}

	public void setResultsFacade(ResultsFacade resultsFacade) {
		this.resultsFacade = resultsFacade;
	}
}
