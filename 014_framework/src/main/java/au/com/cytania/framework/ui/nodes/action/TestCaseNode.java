/*
 * Test-case node at level 1 that allows children. The base class reads its ExecutionTestCaseBean
 * as a NodeBean for the id and name.
 */
package au.com.cytania.framework.ui.nodes.action;

import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class TestCaseNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -1342748466878738394L;

	public TestCaseNode(ExecutionTestCaseBean executionTestCaseBean) {
    	super(executionTestCaseBean, true,1);
    }
}
