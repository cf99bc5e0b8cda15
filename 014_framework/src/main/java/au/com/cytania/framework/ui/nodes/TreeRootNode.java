/*
 * Root node that holds only a String label, so its hierarchy stays 0.
 */
package au.com.cytania.framework.ui.nodes;

public class TreeRootNode extends AbstractCommonNode implements FrameworkNode {

	private static final long serialVersionUID = 6731919717278444330L;
	
	public TreeRootNode(String userObject) {
        super(userObject);
    }
}
