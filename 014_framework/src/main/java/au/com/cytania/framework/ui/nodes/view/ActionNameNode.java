/*
 * Tree node wrapping a NodeBean; one constructor fixes the last AbstractCommonNode argument at 3,
 * the other lets the caller supply it as an indent, and both pass true.
 */
package au.com.cytania.framework.ui.nodes.view;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ActionNameNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 8299857478582119505L;

	public ActionNameNode(NodeBean actionNameBean) {
		super(actionNameBean, true, 3);
	}

	public ActionNameNode(NodeBean actionNameBean, int indent) {
		super(actionNameBean, true, indent);
	}

}
