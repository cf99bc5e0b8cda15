/*
 * Renders a results tree that reaches eight levels below the root: users, suites, suite runs,
 * rows, scenarios, test cases, actions and data groups. Every row is first reset to the plain
 * serif font and then given an icon for its depth. From suite runs downward, the node's result
 * bean supplies an integer test result, and the private setForeground overload maps that result to
 * one of three ResultsConstants values. The suite, scenario, test case, action and data icons are
 * inherited from the superclass.
 */
package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ResultsSearchCriteriaBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.constants.ResultsConstants;
import au.com.cytania.framework.core.facades.PreferencesHandlerFacade;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

public class ResultsTreeRenderer extends CommonTreeRenderer {

	private static final long serialVersionUID = 2083868251226960681L;
	/**
	 * Iteration value that marks a scenario run once rather than iterated; it is compared by value
	 * through Integer.equals.
	 */
	private static final Integer SINGLE_ITERATION = -1;

	private ResultsSearchCriteriaBean resultsSearchCriteriaBean;
	private PreferencesHandlerFacade preferencesHandlerFacade;

	private Icon resultsIcon = createIcon("results_gif");
	private Icon userIcon = createIcon("user_gif");
	private Icon suiteRunIcon = createIcon("suite_run_gif");
	private Icon rowIcon = createIcon("row_gif");

	public ResultsTreeRenderer() {
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		FrameworkNode node = (FrameworkNode) value;
		// The font is set before branching because the renderer is reused for every row, so a font
		// left by an earlier row would otherwise persist.
		setFont(ApplicationConstants.serifPlainFont);
		if (node.isRoot()) {
			setIcon(resultsIcon);
		} else if (node.isFirstLevelNode()) {
			setIcon(userIcon);
		} else if (node.isSecondLevelNode()) {
			ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject();
			boolean suiteSelected = executionTestSuiteBean.isPublicSuite();
			if (suiteSelected) {
				setIcon(suitePublicIcon);
			} else {
				setIcon(suitePrivateIcon);
			}
		} else if (node.isThirdLevelNode()) {
			setIcon(suiteRunIcon);
			TestSuiteResultsBean testSuiteResultsBean = (TestSuiteResultsBean) node.getUserObject();
			setForeground(testSuiteResultsBean.getTestResult());
		} else if (node.isFourthLevelNode()) {
			setIcon(rowIcon);
			SuiteRowResultsBean suiteRowResultsBean = (SuiteRowResultsBean) node.getUserObject();
			setForeground(suiteRowResultsBean.getTestResult());
		} else if (node.isFifthLevelNode()) {
			ScenarioResultsBean scenarioResultsBean = (ScenarioResultsBean) node.getUserObject();
			// For example, an iteration of -1 gives scenarioIcon, while 0 or 3 gives
			// scenarioIterateIcon; a null iteration throws.
			setIcon(scenarioResultsBean.getIteration().equals(SINGLE_ITERATION) ? scenarioIcon : scenarioIterateIcon);
			setForeground(scenarioResultsBean.getTestResult());
		} else if (node.isSixthLevelNode()) {
			setIcon(testCaseIcon);
			TestCaseResultsBean testCaseResultsBean = (TestCaseResultsBean) node.getUserObject();
			setForeground(testCaseResultsBean.getTestResult());
		} else if (node.isSeventhLevelNode()) {
			setIcon(actionIcon);
			ActionResultsBean actionResultsBean = (ActionResultsBean) node.getUserObject();
			setForeground(actionResultsBean.getTestResult());
		} else if (node.isEighthLevelNode()) {
			setIcon(dataIcon);
			DataGroupResultsBean dataGroupResultsBean = (DataGroupResultsBean) node.getUserObject();
			setForeground(dataGroupResultsBean.getTestResult());
		}
		return this;
	}

	/**
	 * Maps a result code: 0 goes to PASS, 1 to WARNING, and any other value, such as 2 or -1, to
	 * FAILURE. A null code throws on intValue.
	 */
	private void setForeground(Integer testResult) {
		if(testResult.intValue() == 0){
			setForeground(ResultsConstants.PASS);
		} else if(testResult.intValue() == 1){
			setForeground(ResultsConstants.WARNING);
		} else {
			setForeground(ResultsConstants.FAILURE);
		}
	}

	public void setResultsSearchCriteriaBean(ResultsSearchCriteriaBean resultsSearchCriteriaBean) {
		this.resultsSearchCriteriaBean = resultsSearchCriteriaBean;
	}

	public void setPreferencesHandlerFacade(PreferencesHandlerFacade preferencesHandlerFacade) {
		this.preferencesHandlerFacade = preferencesHandlerFacade;
	}

}
