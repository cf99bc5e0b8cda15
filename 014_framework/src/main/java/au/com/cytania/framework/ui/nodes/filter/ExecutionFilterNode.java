/*
 * Node type that takes either a caption or a NodeBean and hands it to AbstractCommonNode, adding
 * no logic of its own.
 */
package au.com.cytania.framework.ui.nodes.filter;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class ExecutionFilterNode extends AbstractCommonNode implements
		FrameworkNode {

	private static final long serialVersionUID = 2046612028679377631L;

	public ExecutionFilterNode(final String caption) {
		super(caption);
	}

	/**
	 * Passes true and 1, the lowest of the numbers the filter nodes pass, which run from 1 to 8.
	 */
	public ExecutionFilterNode(final NodeBean executionSuiteBean) {
		super(executionSuiteBean, true, 1);
	}

}
