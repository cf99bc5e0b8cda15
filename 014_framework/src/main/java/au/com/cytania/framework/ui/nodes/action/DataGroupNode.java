/*
 * Data-group node: a String gives a hierarchy-0 label, while a NodeBean gives a level-3 node that
 * can hold children and reports isThirdLevelNode.
 */
package au.com.cytania.framework.ui.nodes.action;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class DataGroupNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

	public DataGroupNode(String userObject) {
        super(userObject);
    }
	
    public DataGroupNode(NodeBean executionDataGroupBean) {
    	super(executionDataGroupBean, true, 3);
    }
}
