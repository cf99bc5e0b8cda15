/*
 * Preference node that wraps a NodeBean and otherwise relies entirely on AbstractCommonNode; its
 * number 2 follows the category node's 1.
 */
package au.com.cytania.framework.ui.nodes.preference;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class PreferenceSubCategoryNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 5931247034166392359L;

	public PreferenceSubCategoryNode(final NodeBean preferenceBean) {
		super(preferenceBean, true, 2);
	}

}
