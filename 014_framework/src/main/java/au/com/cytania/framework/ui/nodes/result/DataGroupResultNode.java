/*
 * Result node that wraps a NodeBean; it is the only result node passing false to
 * AbstractCommonNode, and its 8 is the highest number among them.
 */
package au.com.cytania.framework.ui.nodes.result;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class DataGroupResultNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -8288201745802295994L;

	public DataGroupResultNode(final NodeBean actionResultViewBean) {
		super(actionResultViewBean, false, 8);
	}
}
