/*
 * A tree model with no behaviour of its own: both constructors pass the root, and optionally
 * asksAllowsChildren, straight to AbstractTreeModel.
 */
package au.com.cytania.framework.ui.models.tree;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

public class ScriptDataNamesTreeModel extends AbstractTreeModel implements TreeModel {
	private static final long serialVersionUID = -6405304450717468121L;

	public ScriptDataNamesTreeModel(TreeNode root){
		super(root);
	}
	
	public ScriptDataNamesTreeModel(TreeNode root, boolean asksAllowsChildren){
		super(root, asksAllowsChildren);
	}
}
