/*
 * Markers and patterns for scanning Java script sources for @testpro tags and their app, action
 * and description attributes, plus the testMain signature and the output accessor names.
 */
package au.com.cytania.framework.core.constants;

import java.util.regex.Pattern;

/**
 * <i>ParserConstants</i> are the string literals used to parse Java source files for <b>TAF</b>
 *
 */
public class ParserConstants {

	public static final String TRUE = "true";
	
	public static final String END_COMMENT = "*/";
	public static final String LINE_COMMENT = "//";
	public static final String START_COMMENT = "/*";
	public static final String TESTPRO_TAG = "@testpro";
	
	public static final String PACKAGE = "package";
	public static final String PUBLIC_CLASS = "public class";
	public static final String TAF_SCRIPT_SIGNATURE = "public TestResult testMain";
	
	public static final String GET_OUTPUT = "getOutput";
	public static final String SET_OUTPUT = "setOutput";
	
	public static Pattern APPLICATION_PATTERN = Pattern.compile("app\\=\\\".*?\\\"");
	/**
	 * The reluctant .*? stops at the first closing quote, so in app="X" action="Y" the match is
	 * action="Y", with the key and quotes included.
	 */
	public static final Pattern ACTION_PATTERN = Pattern.compile("action=\\\".*?\\\"");
	public static final Pattern DESCRIPTION_PATTERN = Pattern.compile("description=\\\".*?\\\"");

}
