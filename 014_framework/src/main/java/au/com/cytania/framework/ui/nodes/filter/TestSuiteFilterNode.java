/*
 * Filter node that hands a caption or a NodeBean to AbstractCommonNode and keeps every inherited
 * behaviour.
 */
package au.com.cytania.framework.ui.nodes.filter;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class TestSuiteFilterNode extends AbstractCommonNode implements
		FrameworkNode {

	private static final long serialVersionUID = 7228504325378675756L;

	public TestSuiteFilterNode(final String caption) {
		super(caption);
	}

	/**
	 * Passes the same true and 2 as FilterSuiteNode.
	 */
	public TestSuiteFilterNode(final NodeBean executionSuiteBean) {
		super(executionSuiteBean, true, 2);
	}

}
