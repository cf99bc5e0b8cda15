/*
 * User execution-suite node at level 3 with children allowed. It wraps a NodeBean that supplies
 * its name and id.
 */
package au.com.cytania.framework.ui.nodes.execution;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class UserExecutionSuiteNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 3868400208489797518L;

	public UserExecutionSuiteNode(NodeBean executionTestSuiteBean){
		super(executionTestSuiteBean, true, 3);
	}
}
