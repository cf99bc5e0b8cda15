/*
 * Result node that wraps a NodeBean and passes true and 2, between UserResultNode's 1 and
 * TestSuiteResultNode's 3.
 */
package au.com.cytania.framework.ui.nodes.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ExecuteSuiteNode extends AbstractCommonNode implements
		FrameworkNode {

	private static final long serialVersionUID = 1319421215564195878L;

	public ExecuteSuiteNode(final NodeBean nodeBean) {
		super(nodeBean, true, 2);
	}

}
