/*
 * Planned-package node built only from a NodeBean, with no caption constructor; it is the only
 * planned node that passes false to the parent.
 */
package au.com.cytania.framework.ui.nodes.planned;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class PlannedActionNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -3799632953600466735L;

	public PlannedActionNode(final NodeBean plannedActionBean) {
		super(plannedActionBean, false, 3);
	}

}
