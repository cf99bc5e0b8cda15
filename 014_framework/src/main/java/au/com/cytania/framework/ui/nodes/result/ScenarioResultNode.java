/*
 * Result node that wraps a NodeBean and passes true and 5, after SuiteRowResultNode's 4 and before
 * TestCaseResultNode's 6.
 */
package au.com.cytania.framework.ui.nodes.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ScenarioResultNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -8434184897236364168L;

	public ScenarioResultNode(final NodeBean viewBean) {
		super(viewBean, true, 5);
	}
}
