/*
 * Execution-scenario node at level 2 that allows children. The display text is the wrapped bean's
 * name.
 */
package au.com.cytania.framework.ui.nodes.execution;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ExecutionScenarioNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 6712667719246307414L;

	public ExecutionScenarioNode(NodeBean executionScenarioBean) {
    	super(executionScenarioBean, true, 2);
	}
}
