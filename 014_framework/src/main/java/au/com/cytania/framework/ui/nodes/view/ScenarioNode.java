/*
 * Tree node wrapping a NodeBean; the one-argument constructor fixes the indent at 5, the second
 * lets the caller supply it, and both pass true to AbstractCommonNode.
 */
package au.com.cytania.framework.ui.nodes.view;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ScenarioNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -8535325413648329016L;

	public ScenarioNode(NodeBean scenarioBean) {
		super(scenarioBean, true, 5);
	}

	public ScenarioNode(NodeBean scenarioBean, int indent) {
		super(scenarioBean, true, indent);
	}

}
