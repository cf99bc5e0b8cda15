/*
 * Tree node built from a plain name or from a NodeBean; the bean form passes true and 2 to
 * AbstractCommonNode, from which all behaviour is inherited.
 */
package au.com.cytania.framework.ui.nodes.script;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ScriptNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

	public ScriptNode(String name) {
		super(name);
	}

	public ScriptNode(NodeBean scriptBean) {
		super(scriptBean, true, 2);
	}

}
