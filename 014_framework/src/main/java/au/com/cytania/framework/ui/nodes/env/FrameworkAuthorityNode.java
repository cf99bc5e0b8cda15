/*
 * Leaf node for a framework authority. The bean is cast to NodeBean and stored at level 3 with
 * children disallowed, so isThirdLevelNode is true and inserts are rejected.
 */
package au.com.cytania.framework.ui.nodes.env;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.user.FrameworkAuthorityBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class FrameworkAuthorityNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 4963146359357515474L;

	public FrameworkAuthorityNode(FrameworkAuthorityBean frameworkAuthorityBean) {
    	super((NodeBean) frameworkAuthorityBean, false, 3);
    }
}
