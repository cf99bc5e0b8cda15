/*
 * Filter node built from a caption or a NodeBean, with no logic beyond its two constructors.
 */
package au.com.cytania.framework.ui.nodes.filter;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class FilterValueNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 1577551646811844116L;

	public FilterValueNode(final String caption) {
		super(caption);
	}

	/**
	 * The only filter node that passes false, and its 8 is the highest number in this package.
	 */
	public FilterValueNode(final NodeBean filterValueBean) {
		super(filterValueBean, false, 8);
	}

}
