/*
 * Tree node wrapping a NodeBean, passing true and 2 to AbstractCommonNode; it adds no fields or
 * methods, so all behaviour is inherited.
 */
package au.com.cytania.framework.ui.nodes.view;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class DataGroupNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 3484947759560614387L;

	public DataGroupNode(NodeBean dataGroupBean) {
		super(dataGroupBean, true, 2);
	}

}
