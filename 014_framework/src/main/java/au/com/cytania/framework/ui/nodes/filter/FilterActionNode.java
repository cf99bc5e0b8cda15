/*
 * Filter node whose name comes from the wrapped FilterActionBean; everything else is left to
 * AbstractCommonNode.
 */
package au.com.cytania.framework.ui.nodes.filter;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class FilterActionNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 5768579709226298391L;

	public FilterActionNode(final String caption) {
		super(caption);
	}

	public FilterActionNode(final NodeBean filterActionBean) {
		super(filterActionBean, true, 5);
	}

	@Override
	public String getName() {
		// Only a FilterActionBean user object works here: any other type throws
		// ClassCastException, and a null one fails with NullPointerException on the next line.
		final FilterActionBean filterAction = (FilterActionBean) getUserObject();
		return filterAction.getName();
	}

}
