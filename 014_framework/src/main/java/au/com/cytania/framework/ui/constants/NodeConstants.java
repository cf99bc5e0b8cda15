package au.com.cytania.framework.ui.constants;

/**
 * Class contains a list of node type constants.
 *
 */
public class NodeConstants {
	
	/**
	 * For a top node the node type is zero
	 */
	public static final int TOP_NODE = 0;
	/**
	 * For a first level node the node type is one
	 */
	public static final int FIRST_LEVEL_NODE = 1;
	/**
	 * For a second level node the node type is two
	 */
	public static final int SECOND_LEVEL_NODE = 2;
	/**
	 * For a third level node the node type is three
	 */
	public static final int THIRD_LEVEL_NODE = 3;
	/**
	 * For fourth level node the node type is four
	 */
	public static final int FOURTH_LEVEL_NODE = 4;
	/**
	 * For fifth level node the node type is five
	 */
	public static final int FIFTH_LEVEL_NODE = 5;
	/**
	 * For sixth level node the node type is six
	 */
	public static final int SIXTH_LEVEL_NODE = 6;
	/**
	 * For seventh level node the node type is seven
	 */
	public static final int SEVENTH_LEVEL_NODE = 7;
	/**
	 * For eight level node the node type is eight
	 */
	public static final int EIGHTH_LEVEL_NODE = 8;
	
}
