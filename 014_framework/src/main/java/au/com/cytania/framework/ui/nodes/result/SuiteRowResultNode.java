/*
 * Result node that wraps a NodeBean with no logic of its own; its 4 follows TestSuiteResultNode's
 * 3 and comes before ScenarioResultNode's 5.
 */
package au.com.cytania.framework.ui.nodes.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class SuiteRowResultNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -6867811761179948946L;

	public SuiteRowResultNode(final NodeBean suiteRowResultBean) {
		super(suiteRowResultBean, true, 4);
	}
}
