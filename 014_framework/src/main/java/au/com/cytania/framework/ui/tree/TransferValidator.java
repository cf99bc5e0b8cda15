package au.com.cytania.framework.ui.tree;

public interface TransferValidator {

	/**
	 * Returns true if the child object can be transferred to the parent
	 * object.
	 */
	boolean canTransfer(Object parent, Object child);

}
