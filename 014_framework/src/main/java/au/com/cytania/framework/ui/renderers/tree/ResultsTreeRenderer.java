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
import au.com.cytania.framework.core.util.PreferenceKeys;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * Renders the results tree. Levels three to eight are coloured by test result; levels one and two
 * show the stored search criteria as a tool tip.
 */
public class ResultsTreeRenderer extends CommonTreeRenderer {
    private static final long serialVersionUID = 2083868251226960681L;

    /**
     * A scenario whose iteration equals -1 is a single run; any other value gets the iterating
     * scenario icon.
     */
    private static final Integer SINGLE_ITERATION = -1;

    private Icon resultsIcon = createIcon("results_gif");
    private Icon userIcon = createIcon("user_gif");

    private Icon suiteRunIcon = createIcon("suite_run_gif");
    private Icon rowIcon = createIcon("row_gif");

    /**
     * Both collaborators are set through setters and must be set before the first paint; otherwise
     * the first and second level branches throw NullPointerException.
     */
    private ResultsSearchCriteriaBean resultsSearchCriteriaBean;
    private PreferencesHandlerFacade preferencesHandlerFacade;


    /**
     * Creates a new instance of ResultsTreeRenderer
     */
    public ResultsTreeRenderer() {
    }

    /**
     * When rendering the tree this method allocates the correct icons to each level of the tree
     *
     * @param tree     the tree item
     * @param value    the value of the tree row, any type possible, reflects the type and hierarchy position in descendent classes
     * @param sel      whether or not the row is currently selected
     * @param expanded whether or not the row is currently expanded
     * @param leaf     whether or not the row is currently a leaf
     * @param row      the row
     * @param hasFocus whether or not the row currently has focus
     * @return the component to renderer from the current state.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        FrameworkNode node = (FrameworkNode) value;

        setFont(ApplicationConstants.serifPlainFont);
        if (node.isRoot()) {
            setIcon(resultsIcon);
        } else if (node.isFirstLevelNode()) {
            setIcon(userIcon);
            // The tool tip is recomputed on every paint. A missing preference gives a null tip,
            // which clears any tip left over from the previously painted row.
            String prefValue = preferencesHandlerFacade
                    .retrieveUserEnvironmentOrUserPreference(PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());
            String toolTip = null;
            if (prefValue != null) {
                toolTip = resultsSearchCriteriaBean.displayCriteria(prefValue);
            }
            setToolTipText(toolTip);
        } else if (node.isSecondLevelNode()) {
            ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject();
            if (executionTestSuiteBean.isPublicSuite()) {
                setIcon(suitePublicIcon);
            } else {
                setIcon(suitePrivateIcon);
            }
            String toolTip = null;
            // Search criteria are looked up per suite by the suite id, so each suite can show its
            // own criteria.
            String prefValue = preferencesHandlerFacade
                    .retrieveExecutionTestSuitePreference(executionTestSuiteBean.getId(),
                            PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());
            if (prefValue != null) {
                toolTip = resultsSearchCriteriaBean.displayCriteria(prefValue);
            }
            setToolTipText(toolTip);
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
            // This uses equals on Integer objects, not ==, so values outside the boxed cache still
            // compare by value.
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
     * sets the foreground color based on the current test result
     *
     * @param testResult the test result which will be used to set the foreground colour
     */
    private void setForeground(Integer testResult) {
        // 0 maps to pass and 1 to warning; every other value, including negatives, maps to
        // failure. A null result throws NullPointerException.
        if (testResult.intValue() == 0) {
            setForeground(ResultsConstants.PASS);
        } else if (testResult.intValue() == 1) {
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
