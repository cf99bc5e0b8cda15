/*
 * Data-group node at the top bean level: a NodeBean gives hierarchy 1, so isFirstLevelNode is
 * true, while a String gives a plain label.
 */
package au.com.cytania.framework.ui.nodes.data;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class DataGroupNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

	public DataGroupNode(String userObject) {
        super(userObject);
    }
	
    public DataGroupNode(NodeBean dataGroupBean) {
    	super(dataGroupBean, true, 1);
    }
}
