/*
 * Leaf node for a user data value, stored as a NodeBean at level 5. Children are disallowed, so
 * DefaultMutableTreeNode rejects any insert into it.
 */
package au.com.cytania.framework.ui.nodes.action;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.work.UserDataValueBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class DataValueNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -972705230580362584L;

	public DataValueNode(UserDataValueBean userDataValueBean) {
    	super((NodeBean) userDataValueBean, false, 5);
    }
}
