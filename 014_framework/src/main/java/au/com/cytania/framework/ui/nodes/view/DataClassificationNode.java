package au.com.cytania.framework.ui.nodes.view;

import au.com.cytania.framework.ui.nodes.AbstractCommonNode;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

public class DataClassificationNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 7029473843617368515L;

	public DataClassificationNode(String name) {
		// Built from a plain name, so the user object is the name string itself.
		super(name, true, 1);
	}

	@Override
	public String getName() {
		return getUserObject().toString();
	}

	/**
	 * This is the method that is called to print a node
	 */
	@Override
	public String toString() {
		return getName();
	}

}
