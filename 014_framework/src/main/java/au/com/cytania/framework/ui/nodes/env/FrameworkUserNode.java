/*
 * Framework-user node built from a NodeBean at level 2 with children allowed, so isSecondLevelNode
 * returns true.
 */
package au.com.cytania.framework.ui.nodes.env;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class FrameworkUserNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

	public FrameworkUserNode(NodeBean frameworkUserBean) {
    	super(frameworkUserBean, true, 2);
    }
}
