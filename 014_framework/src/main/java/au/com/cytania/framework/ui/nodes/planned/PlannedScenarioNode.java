/*
 * Planned-package node built only from a NodeBean and handed to AbstractCommonNode with true and
 * 1, the lowest number among the planned nodes.
 */
package au.com.cytania.framework.ui.nodes.planned;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class PlannedScenarioNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -3799632953600466735L;

	public PlannedScenarioNode(final NodeBean plannedScenarioBean) {
		super(plannedScenarioBean, true, 1);
	}

}
