package au.com.cytania.framework.ui.nodes.batch;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

/**
 * @class JobNode 
 * This class implements a node representing a job
 */
public class JobNode extends AbstractCommonNode implements FrameworkNode
{
	private static final long serialVersionUID = 6620674862213724078L;

	/**
	 * Create instance of JobNode with specified request bean
	 * @param batchRequestBean NodeBean the bean representing the job
	 */
	public JobNode(NodeBean batchRequestBean)
	{
		// Passes true and level 1, the top of the three batch node types.
		super(batchRequestBean, true, 1);
	}
}
