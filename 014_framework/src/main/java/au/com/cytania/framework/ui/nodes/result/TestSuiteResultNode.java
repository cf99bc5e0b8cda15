/*
 * Result node that wraps a NodeBean; its 3 sits between ExecuteSuiteNode's 2 and
 * SuiteRowResultNode's 4, and it passes true like every result node but DataGroupResultNode.
 */
package au.com.cytania.framework.ui.nodes.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class TestSuiteResultNode extends AbstractCommonNode implements
		FrameworkNode {

	private static final long serialVersionUID = 1319421215564195878L;

	public TestSuiteResultNode(final NodeBean testSuiteResultBean) {
		super(testSuiteResultBean, true, 3);
	}

}
