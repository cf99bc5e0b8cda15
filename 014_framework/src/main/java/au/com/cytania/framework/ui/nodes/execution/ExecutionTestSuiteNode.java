/*
 * Execution test-suite node at level 1 that accepts children, so isFirstLevelNode returns true and
 * the display text is the bean's name.
 */
package au.com.cytania.framework.ui.nodes.execution;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ExecutionTestSuiteNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 2082306372575781394L;

	public ExecutionTestSuiteNode(NodeBean executionTestSuiteBean) {
    	super(executionTestSuiteBean, true, 1);
	}

}
