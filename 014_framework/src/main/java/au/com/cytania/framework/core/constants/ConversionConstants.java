/*
 * Patterns and literals for brace placeholders in data values, such as {ALPHA}, {NUMERIC,n},
 * {D_...}, {ENCRYPT_...} and {BLANK}, plus template text for test scripts.
 */
package au.com.cytania.framework.core.constants;

import java.util.regex.Pattern;

/**
 * <i>ConversionConstants</i> lists the conversion parenthesis, various
 * regular expression patterns, and sorting indices
 *
 */
public class ConversionConstants {

	public static final String ENCRYPTED = "encrypted";
	
	/**
	 * The greedy leading .* makes group 1 the last brace pair, so in "a{X}b{Y}c" it captures
	 * "{Y}".
	 */
	public static final Pattern CONVERT_PATTERN = Pattern.compile(".*(\\{.+\\}).*");
	/**
	 * Allows an optional comma and one digit from 1 to 8, so "{ALPHA,5}" captures "ALPHA,5" and
	 * "{ALPHA}" captures "ALPHA".
	 */
	public static final Pattern ALPHA_PATTERN = Pattern.compile("\\{(ALPHA[\\,]?[1-8]?)\\}");
	/**
	 * For example, "{D_M-3}" captures "M-3"; the sign is optional and the number has one to three
	 * digits.
	 */
	public static final Pattern DATE_PATTERN = Pattern.compile("\\{D\\_([D|M|Y][\\+|\\-]?[0-9]{1,3})\\}");

	public static final Pattern ENCODE_PATTERN = Pattern.compile("\\{ENCRYPT_(.+)\\}");

	public static final Pattern BLANK_PATTERN = Pattern.compile("\\{BLANK\\}");
	public static final Pattern NUMERIC_PATTERN = Pattern.compile("\\{(NUMERIC[\\,]?[1-8]?)\\}");

	public static final String CLOSE_BRACE_REGEX = "\\}";
	public static final String OPEN_BRACE_REGEX = "\\{";

	public static final String TESTPRO = "* @testpro app=\"\" action=\"\" description=\"\"";
	public static final Pattern TEST_MAIN = Pattern.compile("public void testMain.+");
	
	public static final String SINCE = "@since";

	/* ALPHA Conversions */
	public static final String ALPHA = "ALPHA";

	/**
	 * These qualified references to the constant strings declared below are legal and are inlined,
	 * so the value is "{ALPHA}".
	 */
	public static final String ALPHA_BRACE = ConversionConstants.OPEN_BRACE + ALPHA + ConversionConstants.CLOSE_BRACE;
	public static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final int ALPHABET_LENGTH = ALPHABET.length();

	public static final String CLOSE_BRACE = "}";
	public static final String DAY = "D";
	public static final int MAXIMUM_DATA_LENGTH = 8;
	public static final String MONTH = "M";

	public static final String NUMERIC = "NUMERIC";
	
	public static final String OPEN_BRACE = "{";
	
	public static final String YEAR = "Y";
	/**
	 * Each is eight characters long, the same as MAXIMUM_DATA_LENGTH in this class.
	 */
	public static final String START_ALPHA = "AAAAAAAA";
	public static final String START_NUMERIC = "00000000";
	
}
