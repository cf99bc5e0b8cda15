package au.com.cytania.framework.core.constants;

/**
 * <i>FilterConstants</i> define the implicit and explicit filters that can be applied to a <code>Test Suite</code>.
 *
 */
public class FilterConstants {

	/** A <code>Suite Level</code> filter. */
	public static final int SUITE_LEVEL = 1;

	/** A <code>Scenario Level</code> filter. */
	public static final int SCENARIO_LEVEL = 2;

	/** A <code>Test Case Level</code> filter. */
	public static final int TEST_CASE_LEVEL = 3;

	/** An <code>Action Level</code> filter. */
	public static final int ACTION_LEVEL = 4;

	/** A <code>Data Group Level</code> filter. */
	public static final int DATA_GROUP_LEVEL = 5;

	/** A <code>Keyword Level</code> filter. */
	public static final int KEYWORD_LEVEL = 6;

	/** A <code>Value Level</code> filter. */
	public static final int VALUE_LEVEL = 7;

}
