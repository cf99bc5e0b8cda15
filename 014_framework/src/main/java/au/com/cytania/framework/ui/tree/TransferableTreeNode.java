/*
 * Wraps one tree node as a drag-and-drop payload, advertising the TREE_NODE flavor and returning
 * the node for any supported flavor.
 */
package au.com.cytania.framework.ui.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

public class TransferableTreeNode implements Transferable {

	private final DataFlavor[] flavors = { DataFlavorType.TREE_NODE };
	private DefaultMutableTreeNode treeNode;

	public TransferableTreeNode(DefaultMutableTreeNode treeNode) {
		this.treeNode = treeNode;
	}

	/**
	 * Returns the field array itself, so a caller that changes it changes what later calls see.
	 */
	public synchronized DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// Support is judged by representation class alone, so any flavor built on
		// DefaultMutableTreeNode is accepted, not only TREE_NODE. Any other flavor makes
		// getTransferData throw UnsupportedFlavorException.
		if (flavor.getRepresentationClass() == DefaultMutableTreeNode.class) {
			return true;
		} else {
			return false;
		}
	}

	public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (isDataFlavorSupported(flavor)) {
			return treeNode;
		} else {
			throw new UnsupportedFlavorException(flavor);
		}
	}
}
