/*
 * Filter node with a caption constructor and a NodeBean constructor, both handing off to
 * AbstractCommonNode with no added behaviour.
 */
package au.com.cytania.framework.ui.nodes.filter;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class FilterKeywordNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 7816344100031211123L;

	public FilterKeywordNode(final String caption) {
		super(caption);
	}

	/**
	 * Passes true with 7; in this package only FilterValueNode passes false.
	 */
	public FilterKeywordNode(final NodeBean filterKeywordBean) {
		super(filterKeywordBean, true, 7);
	}

}
