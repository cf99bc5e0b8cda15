/*
 * Contract shared by the framework's tree nodes. getLevel, isRoot, removeAllChildren and
 * getUserObject match methods of DefaultMutableTreeNode, so its subclasses already provide them.
 */
package au.com.cytania.framework.ui.nodes;

import javax.swing.tree.MutableTreeNode;

public interface FrameworkNode extends MutableTreeNode {

	int getLevel();
	
	boolean isRoot();
	
	void removeAllChildren();
	
	boolean isFirstLevelNode();
	boolean isSecondLevelNode();
	boolean isThirdLevelNode();
	boolean isFourthLevelNode();
	boolean isFifthLevelNode();
	boolean isSixthLevelNode();
	boolean isSeventhLevelNode();
	boolean isEighthLevelNode();
	
	Object getUserObject();
	
	Integer getId();
	
	String getName();
}
