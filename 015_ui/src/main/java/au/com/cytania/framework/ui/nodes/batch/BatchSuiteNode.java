package au.com.cytania.framework.ui.nodes.batch;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.text.MessageFormat;

/**
 * @class BatchSuiteNode 
 * This class implements a batch suite node
 */
public class BatchSuiteNode extends AbstractCommonNode implements FrameworkNode
{
	private static final long serialVersionUID = 4143532877284417089L;

	/**
	 * Create instance of BatchSuiteNode with specified bean
	 * @param batchSuiteBean NodeBean
	 */
	public BatchSuiteNode(NodeBean batchSuiteBean)
	{
		// Passes true and level 2, between a job node at level 1 and a filter node at level 3.
		super(batchSuiteBean, true, 2);
	}

	/**
	 * @return String the name to be displayed in the node tree
	 */
	@Override
	public String getName()
	{
		// Produces "suite name (node name)", with the suite name taken from the bean and the node
		// name from the superclass.
		MessageFormat formatter = new MessageFormat("{0} ({1})");
		// The user object must be a BatchSuiteBean with a non-null execution suite bean, or this
		// throws on every tree repaint.
		Object[] args = new Object[]{((BatchSuiteBean) this.getUserObject()).getExecutionTestSuiteBean().getName(), super.getName()};
		String name = formatter.format(args);
		return name;
	}
}
