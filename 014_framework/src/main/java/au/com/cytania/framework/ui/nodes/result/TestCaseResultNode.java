/*
 * Result node that wraps a NodeBean; it passes true and 6, between ScenarioResultNode's 5 and
 * ActionResultNode's 7.
 */
package au.com.cytania.framework.ui.nodes.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class TestCaseResultNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -1119086572895159303L;

	public TestCaseResultNode(final NodeBean testCaseResultBean) {
		super(testCaseResultBean, true, 6);
	}
}
