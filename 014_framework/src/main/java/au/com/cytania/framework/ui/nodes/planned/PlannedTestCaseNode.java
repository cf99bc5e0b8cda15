/*
 * Planned-package node that wraps a NodeBean; its number 2 sits between the scenario node's 1 and
 * the action node's 3.
 */
package au.com.cytania.framework.ui.nodes.planned;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class PlannedTestCaseNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -3799632953600466735L;

	public PlannedTestCaseNode(final NodeBean plannedTestCaseBean) {
		super(plannedTestCaseBean, true, 2);
	}

}
