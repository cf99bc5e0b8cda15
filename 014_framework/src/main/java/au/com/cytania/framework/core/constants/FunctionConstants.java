/*
 * Integer function codes; the values run from 1 to 5 and then jump to 10 for exporting results, so
 * they are not a contiguous range.
 */
package au.com.cytania.framework.core.constants;

/**
 * <i>FunctionConstants</i> define the function codes for <i>TAF</i>. 
 *
 */
public class FunctionConstants {
	
	public static final int IMPORT_TEST_SUITE = 1;
	public static final int CREATE_DATA_GROUP = 2;
	public static final int IMPORT_DATA_GROUP = 3;
	public static final int IMPORT_EXECUTION_DATA_GROUP = 4;
	public static final int SHOW_DATA_GROUP = 5;
	public static final int EXPORT_RESULTS = 10;

}
