/*
 * Preference node built from a NodeBean alone, adding no behaviour; it passes 1 where
 * PreferenceSubCategoryNode passes 2, with true in both.
 */
package au.com.cytania.framework.ui.nodes.preference;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class PreferenceCategoryNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 5931247034166392359L;

	public PreferenceCategoryNode(final NodeBean preferenceBean) {
		super(preferenceBean, true, 1);
	}

}
