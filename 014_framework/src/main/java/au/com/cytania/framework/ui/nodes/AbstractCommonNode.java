/*
 * Base Swing tree node that wraps either a plain String label or a NodeBean, together with a
 * hierarchy number fixed when it is built. The name, id, display text and eight level checks all
 * read that number and the user object. Subclasses only choose a constructor and a level.
 */
package au.com.cytania.framework.ui.nodes;

import au.com.cytania.framework.core.beans.NodeBean;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractCommonNode extends DefaultMutableTreeNode implements FrameworkNode {

	private static final long serialVersionUID = -3494819280797738912L;
	/**
	 * Only constructors set this. The String-only constructor leaves it at 0, which marks a label
	 * node rather than a bean node.
	 */
	private int hierarchy;
	
	protected AbstractCommonNode(String userObject) {
        super(userObject);
    }
	
	protected AbstractCommonNode(NodeBean nodeBean, boolean allowsChildren, int hierarchy) {
        super(nodeBean, allowsChildren);
        this.hierarchy = hierarchy;
    }
	
	protected AbstractCommonNode(String name, boolean allowsChildren, int hierarchy) {
        super(name, allowsChildren);
        this.hierarchy = hierarchy;
    }

	@Override
	public Integer getId() {
		// Needs a NodeBean user object, so calling it on a label node built from a String fails
		// the cast.
		return ((NodeBean) this.getUserObject()).getId();
	}
	
	@Override
	public String getName() {
		return (this.hierarchy == 0)
			? this.getUserObject().toString()
			: ((NodeBean) this.getUserObject()).getName();
	}
	
	@Override
	public boolean isFirstLevelNode() {
		// Each level check is an exact match, so a hierarchy-0 label node answers false to all
		// eight.
		if (this.hierarchy == 1) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isSecondLevelNode() {
		if (this.hierarchy == 2) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isThirdLevelNode() {
		if (this.hierarchy == 3) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isFourthLevelNode() {
		if (this.hierarchy == 4) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isFifthLevelNode() {
		if (this.hierarchy == 5) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isSixthLevelNode() {
		if (this.hierarchy == 6) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isSeventhLevelNode() {
		if (this.hierarchy == 7) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isEighthLevelNode() {
		if (this.hierarchy == 8) {
			return true;
		}
		return false;
	}
	
	@Override
	public String toString() {
		return (this.hierarchy == 0)
				? this.getUserObject().toString()
				: this.getName();
	}
	
}
