/*
 * Result node that wraps a NodeBean with no added logic; its 7 comes after TestCaseResultNode's 6
 * and before DataGroupResultNode's 8.
 */
package au.com.cytania.framework.ui.nodes.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ActionResultNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -6135018003608213850L;

	public ActionResultNode(final NodeBean actionResultBean) {
		super(actionResultBean, true, 7);
	}
}
