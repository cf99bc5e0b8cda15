/*
 * Action-script node: a String constructor makes a hierarchy-0 label, and a NodeBean constructor
 * makes a level-3 node that accepts children.
 */
package au.com.cytania.framework.ui.nodes.application;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ActionScriptNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

	public ActionScriptNode(String userObject) {
        super(userObject);
    }
	
	public ActionScriptNode(NodeBean scriptBean) {
    	super(scriptBean, true, 3);
    }
}
