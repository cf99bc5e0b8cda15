/*
 * Action-name node for the application tree: a String label gives hierarchy 0, and a NodeBean
 * gives level 2 with children allowed.
 */
package au.com.cytania.framework.ui.nodes.application;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ActionNameNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

	public ActionNameNode(String userObject) {
        super(userObject);
    }
	
	public ActionNameNode(NodeBean actionNameBean) {
    	super(actionNameBean, true, 2);
    }
}
