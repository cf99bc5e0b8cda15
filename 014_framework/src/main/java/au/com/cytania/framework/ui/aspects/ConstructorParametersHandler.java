package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * Handles the constructor parameters for various component configurations.
 *
 */
@Aspect
public class ConstructorParametersHandler {

    /**
     * Suite execution tree node.
     */
    private FrameworkNode executionTestsuiteNode;

    /**
     * Captures the suite execution tree node.
     *
     * @param node suite execution tree node.
     */
    @After(value = "(execution(public au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu.new(..)) && args(node))", argNames = "node")
    public void captureExecutionTestSuiteNode(FrameworkNode node) {
        // Only the most recently constructed context menu's node is kept; each new menu replaces
        // the previous one.
        this.executionTestsuiteNode = node;
    }

    /**
     * Retrieves the suite execution id stored by this aspect.
     *
     * @return suite execution id. It could be null if none has been captured.
     */
    public Integer getExecutionTestSuiteRef() {
        // Stays null when no node has been captured yet or the node's user object is not an
        // ExecutionTestSuiteBean.
        Integer executionTestSuiteRef = null;

        if (null != executionTestsuiteNode) {
            Object userObject = executionTestsuiteNode.getUserObject();
            if (userObject instanceof ExecutionTestSuiteBean) {
                executionTestSuiteRef = ((ExecutionTestSuiteBean) userObject).getId();
            }
        }

        return executionTestSuiteRef;
    }


}
