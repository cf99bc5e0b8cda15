/*
 * Filter node built from a caption or a NodeBean; unlike the action, data-group and test-case
 * nodes, it keeps the inherited getName.
 */
package au.com.cytania.framework.ui.nodes.filter;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class FilterSuiteNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 2585301874178715391L;

	public FilterSuiteNode(final String caption) {
		super(caption);
	}

	/**
	 * Passes the same arguments as TestSuiteFilterNode.
	 */
	public FilterSuiteNode(final NodeBean filterSuiteBean) {
		super(filterSuiteBean, true, 2);
	}

}
