/*
 * Typed data flavors for tree drag and drop. Each flavor keeps its representation class, so a
 * transfer payload can be cast back to that type.
 */
package au.com.cytania.framework.ui.tree;

import java.awt.datatransfer.DataFlavor;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public final class DataFlavorType<T> extends DataFlavor {

	public static final DataFlavorType<DefaultMutableTreeNode> TREE_NODE = new DataFlavorType<DefaultMutableTreeNode>(
			DefaultMutableTreeNode.class, "Tree Node");

	public static final DataFlavorType<TreePath> TREE_PATH = new DataFlavorType<TreePath>(TreePath.class,
			"Tree Path");

	private Class<T> classType;

	private DataFlavorType(Class<T> classType, String name) {
		super(classType, name);
		this.classType = classType;
	}

	/**
	 * Class.cast returns null for null data and throws ClassCastException when the data is not an
	 * instance of classType.
	 */
	public T getTransferObject(Object data) {
		return classType.cast(data);
	}

}
