/*
 * Execution test-case node at level 3 with children allowed. The base class reads its name and id
 * from the NodeBean.
 */
package au.com.cytania.framework.ui.nodes.execution;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ExecutionTestCaseNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -3799632953600466735L;

	public ExecutionTestCaseNode(NodeBean executionTestCaseBean) {
    	super(executionTestCaseBean, true, 3);
	}
}
