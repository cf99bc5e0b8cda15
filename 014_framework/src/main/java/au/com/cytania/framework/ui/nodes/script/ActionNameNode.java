/*
 * Tree node built either from a plain name or from a NodeBean; the bean form hands
 * AbstractCommonNode the fixed values true and 3, and all behaviour is inherited.
 */
package au.com.cytania.framework.ui.nodes.script;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ActionNameNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

	public ActionNameNode(String name) {
		super(name);
	}

	public ActionNameNode(NodeBean actionNameBean) {
		super(actionNameBean, true, 3);
	}

}
