/*
 * Tree node wrapping an ExecutionTestCaseBean rather than a plain NodeBean; it passes true and
 * either a default indent of 4 or a caller-supplied indent to AbstractCommonNode.
 */
package au.com.cytania.framework.ui.nodes.view;

import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class TestCaseNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -3283410536169823245L;

	public TestCaseNode(ExecutionTestCaseBean testCaseBean) {
		super(testCaseBean, true, 4);
	}

	public TestCaseNode(ExecutionTestCaseBean testCaseBean, int indent) {
		super(testCaseBean, true, indent);
	}

}
