/*
 * Result node that wraps a NodeBean and passes true and 1, the lowest number among the result
 * nodes.
 */
package au.com.cytania.framework.ui.nodes.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class UserResultNode extends AbstractCommonNode implements
		FrameworkNode {

	private static final long serialVersionUID = 1319421215564195878L;

	public UserResultNode(final NodeBean userBean) {
		super(userBean, true, 1);
	}

}
