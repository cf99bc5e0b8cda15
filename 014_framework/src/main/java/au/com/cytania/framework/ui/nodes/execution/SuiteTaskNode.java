/*
 * Suite-task node built from a NodeBean at level 1. It allows children, and its name and id come
 * from the bean.
 */
package au.com.cytania.framework.ui.nodes.execution;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class SuiteTaskNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -6945174577973986222L;

	public SuiteTaskNode(NodeBean suiteTaskBean) {
		super(suiteTaskBean, true, 1);
	}
}
