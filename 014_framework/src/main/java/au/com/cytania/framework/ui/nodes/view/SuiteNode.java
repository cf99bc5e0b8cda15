/*
 * Tree node wrapping a NodeBean; it passes false where ScenarioNode and TestCaseNode pass true,
 * with a default indent of 6 or a caller-supplied one.
 */
package au.com.cytania.framework.ui.nodes.view;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class SuiteNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 8557203044118009669L;

	public SuiteNode(NodeBean suiteBean) {
		super(suiteBean, false, 6);
	}

	public SuiteNode(NodeBean suiteBean, int indent) {
		super(suiteBean, false, indent);
	}

}
