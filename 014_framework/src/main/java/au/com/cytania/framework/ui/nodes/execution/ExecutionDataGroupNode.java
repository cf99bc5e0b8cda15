/*
 * Execution data-group leaf at level 5. Children are disallowed, so isFifthLevelNode is true and
 * nothing can be inserted beneath it.
 */
package au.com.cytania.framework.ui.nodes.execution;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ExecutionDataGroupNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 7621872161571120763L;

	public ExecutionDataGroupNode(NodeBean executionDataGroupBean) {
    	super(executionDataGroupBean, false, 5);
    }
}
