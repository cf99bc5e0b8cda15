package au.com.cytania.framework.ui.nodes.batch;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

/**
 * @class BatchFilterNode 
 * This class implements a batch filter node
 */
public class BatchFilterNode extends AbstractCommonNode implements FrameworkNode
{
	private static final long serialVersionUID = -6945174577973986222L;

	/**
	 * Create instance of BatchFilterNode with specified bean
	 * @param suiteTaskBean NodeBean
	 */
	public BatchFilterNode(NodeBean suiteTaskBean)
	{
		// The flag false and level 3 go to AbstractCommonNode; siblings pass true with levels 1
		// and 2, placing this node deepest.
		super(suiteTaskBean, false, 3);
	}
}
