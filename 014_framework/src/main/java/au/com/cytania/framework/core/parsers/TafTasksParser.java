/*
 * Names the parts of a taftasks XML file: taftask elements with environment, credentials and
 * stopOnFailure attributes, testsuite children with name, filter and stopOnFailure, and suite
 * child elements for row limits and run details. parse reads one such file into an AntTaskBean.
 */
package au.com.cytania.framework.core.parsers;

import au.com.cytania.framework.core.beans.xml.AntTaskBean;

import java.io.File;

public interface TafTasksParser {
	
	public static final String TAFTASKS = "taftasks";
	public static final String TAFTASK = "taftask";
	public static final String ENVIRONMENT = "environment";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String TEST_SUITE = "testsuite";
	public static final String NAME = "name";
	public static final String FILTER = "filter";
	public static final String MAXIMUM_ROWS_TO_EXECUTE = "maxRowsToExec";
	public static final String SPECIFY_ROWS_TO_RUN = "specifyRowsToRun";
	public static final String RUN_NAME = "runName";
	public static final String RUN_DESCRIPTION = "runDescription";
	public static final String STOP_ON_FAILURE = "stopOnFailure";

	public abstract AntTaskBean parse(File file);
}
