/*
 * Data-name node built only from a NodeBean. It sits at level 4 and allows children, so getName
 * and getId read the bean.
 */
package au.com.cytania.framework.ui.nodes.action;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class DataNameNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -2903119824944240827L;

    public DataNameNode(NodeBean dataNameBean) {
    	super(dataNameBean, true, 4);
    }
}
