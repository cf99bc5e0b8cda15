/*
 * Filter node whose name comes from the wrapped FilterDataGroupBean; everything else is left to
 * AbstractCommonNode.
 */
package au.com.cytania.framework.ui.nodes.filter;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class FilterDataGroupNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 7210572940824677628L;

	public FilterDataGroupNode(final String caption) {
		super(caption);
	}

	public FilterDataGroupNode(final NodeBean filterDataGroupBean) {
		super(filterDataGroupBean, true, 6);
	}

	@Override
	public String getName() {
		// Only a FilterDataGroupBean user object works here: any other type throws
		// ClassCastException, and a null one fails with NullPointerException on the next line.
		final FilterDataGroupBean filterDataGroup = (FilterDataGroupBean) getUserObject();
		return filterDataGroup.getName();
	}

}
