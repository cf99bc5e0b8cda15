/*
 * Script node: a String keeps a hierarchy-0 label, and a NodeBean gives a level-3 node that may
 * hold children.
 */
package au.com.cytania.framework.ui.nodes.data;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ScriptNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

	public ScriptNode(String userObject) {
        super(userObject);
    }
	
	public ScriptNode(NodeBean scriptBean) {
    	super(scriptBean, true, 3);
    }
}
