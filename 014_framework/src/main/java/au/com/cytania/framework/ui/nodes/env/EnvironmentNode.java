/*
 * Environment node built from a NodeBean at level 1. It allows children, and its name and id come
 * from the bean.
 */
package au.com.cytania.framework.ui.nodes.env;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class EnvironmentNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

	public EnvironmentNode(NodeBean environmentBean) {
		super(environmentBean, true, 1);
	}
}
