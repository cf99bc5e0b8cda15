/*
 * Filter node that only forwards a caption or a NodeBean to AbstractCommonNode, keeping the
 * inherited getName and all other behaviour.
 */
package au.com.cytania.framework.ui.nodes.filter;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class FilterScenarioNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = -8824260734728128748L;

	public FilterScenarioNode(final String caption) {
		super(caption);
	}

	/**
	 * The number 3 sits between FilterSuiteNode's 2 and FilterTestCaseNode's 4.
	 */
	public FilterScenarioNode(final NodeBean filterScenarioBean) {
		super(filterScenarioBean, true, 3);
	}

}
