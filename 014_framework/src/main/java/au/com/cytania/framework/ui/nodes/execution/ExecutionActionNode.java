/*
 * Execution-action node at level 4 that can hold children. Its id and name are read from the
 * wrapped NodeBean.
 */
package au.com.cytania.framework.ui.nodes.execution;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ExecutionActionNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 8593223662591297340L;

	public ExecutionActionNode(NodeBean executionActionBean) {
    	super(executionActionBean, true, 4);
	}
}
