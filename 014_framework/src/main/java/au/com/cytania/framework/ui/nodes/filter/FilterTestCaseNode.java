/*
 * Filter node whose name comes from the wrapped FilterTestCaseBean; everything else is left to
 * AbstractCommonNode.
 */
package au.com.cytania.framework.ui.nodes.filter;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class FilterTestCaseNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -9221108926203772705L;

	public FilterTestCaseNode(final String caption) {
		super(caption);
	}

	public FilterTestCaseNode(final NodeBean filterTestCaseBean) {
		super(filterTestCaseBean, true, 4);
	}

	@Override
	public String getName() {
		// Only a FilterTestCaseBean user object works here: any other type throws
		// ClassCastException, and a null one fails with NullPointerException on the next line.
		final FilterTestCaseBean filterTestCase = (FilterTestCaseBean) getUserObject();
		return filterTestCase.getName();
	}

}
