/*
 * Application node: given a String it shows that label at hierarchy 0, and given a NodeBean it
 * becomes a level-1 node whose children are allowed.
 */
package au.com.cytania.framework.ui.nodes.application;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ApplicationNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

	public ApplicationNode(String userObject) {
        super(userObject);
    }
	
	public ApplicationNode(NodeBean applicationNodeBean) {
    	super(applicationNodeBean, true, 1);
    }
}
