package au.com.cytania.framework.core.file;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.work.ParsedDataNameBean;
import au.com.cytania.framework.core.beans.work.ParsedScriptBean;
import au.com.cytania.framework.core.constants.ParserConstants;
import au.com.cytania.framework.core.exceptions.ActionFormatException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.util.CommonUtils;

import java.io.File;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>This class parses a Rational Test Script file and extracts action names
 * and Data Pool variable names and returns it as a 
 * {@link au.com.cytania.framework.core.beans.work.ParsedScriptBean}</p>
 */
public class RationalTestScript extends FrameworkFileAdapter implements FrameworkFile {
	/** The maximum size of the name element of the action comment */
	private static final int MAXIMUM_NAME_LENGTH = 45;
	/** The maximum size of the description element of the action comment */
	private static final int MAXIMUM_DESCRIPTION_LENGTH = 255;
	/** An array containing all the possible variations of the Data Pool tag used in the script file */
	private String[] tags;
	/** Intermediate object used to store the output of the script parser. */
	private ParsedScriptBean parsedScriptBean;
	/** Intermediate object used to store action name parse results */
	private ActionNameBean actionNameBean;
	/** Set to true once a line opening a block comment has been seen, until a line closing it */
	private boolean isCommentBlock;
	/** Set to true if the action comment of the line currently processed has a description
	 * that is not on the same line as the comment which marks the action. */
	private boolean descriptionOnNextLine;

	/**
	 * <p>Default constructor.  Gets the recognised var set from the script_reader properties file</p>
	 */
	public RationalTestScript()
	{
		super();

		ResourceBundle rb = ResourceBundle.getBundle("properties/script_reader");
		tags = rb.getString("data_pool_tags").split(",");
	}
	/**
	 * <p>Initialise the worker object to store the script file parses results</p>
	 */
	@Override
	protected void initialise() {
		parsedScriptBean = objectFactory.getParsedScriptBean();
		parsedScriptBean.setLastModified(new Timestamp(new File(fileName).lastModified()));
	}
	/**
	 * <p>Process the current line of the script file.  Either process the action comment (name and description),
	 * or read the package, class, main method, precondition getters/setters and Data Pool variables on the line of code.</p>
	 */
	@Override
	protected void process(String line) {
		if (line.contains("@testpro")) {
			// line has action name construct
			actionNameBean = objectFactory.getActionNameBean();
			try {
				// The name and description share the same maximum as the application but the
				// description may be longer; an empty or missing value makes formatActionError
				// throw, which ends processing of this line.
				String application = matchPattern(MAXIMUM_NAME_LENGTH, ParserConstants.APPLICATION_PATTERN, line);
				actionNameBean.setApplication(application);
			}
			catch (ActionFormatException e) {
				formatActionError();
			}
			try {
				actionNameBean.setName(matchPattern(MAXIMUM_NAME_LENGTH, ParserConstants.ACTION_PATTERN, line));
			}
			catch (ActionFormatException e) {
				formatActionError();
			}
			try {
				actionNameBean.setDescription(matchPattern(MAXIMUM_DESCRIPTION_LENGTH, ParserConstants.DESCRIPTION_PATTERN, line));
			} catch (ActionFormatException e) {
				// action description on the next line
				descriptionOnNextLine = true;
			}
			// Put before any description from the next line is set, so that later setDescription
			// call updates the bean already stored.
			parsedScriptBean.putActionName(actionNameBean);
		}
		else if (descriptionOnNextLine) {
			descriptionOnNextLine = false;
			try {
				actionNameBean.setDescription(matchPattern(MAXIMUM_DESCRIPTION_LENGTH, ParserConstants.DESCRIPTION_PATTERN, line));
			} catch (ActionFormatException e) {
				formatActionError();
			}
		} else if (!isLineCommentLine(line) && !isCommentBlock) {
			try {
				if (line.startsWith("package")) {
					String[] parts = line.split(" ");
					String part = parts[1].trim();
					// Drops the last character, the semicolon: "package a.b;" gives "a.b". A line
					// "package" with no second word throws IndexOutOfBoundsException, reported as
					// a line error.
					parsedScriptBean.setPackageName(part.substring(0, part.length() - 1));
				} else if (line.startsWith("public class")) {
					String[] parts = line.split(" ");
					// The third space-separated word is taken as is, so "public class Foo extends
					// Bar" gives "Foo".
					parsedScriptBean.setScriptName(parts[2]);
				} else if (line.startsWith("public TestResult testMain")) {
					parsedScriptBean.setTafScript();
				} else if (line.contains("getOutput")) {
					parsePreconditionGetter(line);
				} else if (line.contains("setOutput")) {
					// Only the text after "setOutput" is scanned for Data Pool tags, so a variable
					// passed to the setter is recorded too.
					String part = parsePreconditionSetter(line);
					parseDataPoolVariable(part);
				} else {
					parseDataPoolVariable(line);
				}
			} catch (IndexOutOfBoundsException ioobe) {
				throw new FrameworkWarningException("Line error:" + line, ioobe);
			}
		}
	}

	private void parsePreconditionGetter(String line) {
		// The name is the first quoted string after "getOutput"; with no quote the index 1 lookup
		// throws and becomes a line error.
		String dataName = line.split("getOutput")[1].split("\"")[1];
		ParsedDataNameBean parsedDataNameBean = getParsedData(dataName);
		parsedDataNameBean.setGetter();
		parsedScriptBean.putDataName(parsedDataNameBean);

	}

	private String parsePreconditionSetter(String line) {
		String part = line.split("setOutput")[1];
		String dataName = part.split("\"")[1];
		ParsedDataNameBean parsedDataNameBean = getParsedData(dataName);
		parsedDataNameBean.setSetter();
		parsedScriptBean.putDataName(parsedDataNameBean);
		return part;
	}

	private void parseDataPoolVariable(String line) {
		Set<String> set = CommonUtils.parseTagValues(tags, line);
		for (String dataName : set) {
			ParsedDataNameBean parsedDataNameBean = getParsedData(dataName);
			parsedDataNameBean.setDpVariable();
			parsedScriptBean.putDataName(parsedDataNameBean);
		}
	}

	/**
	 * Returns the stored bean when the name was seen before, so getter, setter and Data Pool flags
	 * from different lines build up on one entry.
	 */
	private ParsedDataNameBean getParsedData(String dataName) {
		ParsedDataNameBean parsedDataNameBean = null;
		if (parsedScriptBean.containsDataNameBean(dataName)) {
			parsedDataNameBean = parsedScriptBean.getParsedDataNameBean(dataName);
		} else {
			parsedDataNameBean = objectFactory.getParsedDataNameBean();
			parsedDataNameBean.setDataName(dataName);
		}
		return parsedDataNameBean;
	}

	/**
	 * <p>Does the pattern match the text found after the action comment tag (@testpro)?  If yes, return the result
	 * if the length of the text does not exceed the given maximum.  Throws an exception if the pattern does not match or the
	 * length of the text exceeds the maximum.</p>
	 * 
	 * @param maximumLength maximum allowable length of the result
	 * @param pattern pattern to match against the text
	 * @param line source text
	 * @return result string
	 * @throws ActionFormatException if the pattern does not match, the value is empty or it is too long
	 */
	private String matchPattern(int maximumLength, Pattern pattern, String line) throws ActionFormatException {
		String actionValue = "";
		Matcher matcher = pattern.matcher(line);
		if (matcher.find()) {
			actionValue = parseValue(matcher.group());
			if (actionValue.equals("")) throw new ActionFormatException();
			if (actionValue.length() > maximumLength) throw new ActionFormatException();
		} else {
			throw new ActionFormatException();
		}
		return actionValue;
	}
	
	/**
	 * <p>The object to parse is a string wrapped between quotes.  Retrieve the string.</p>
	 * 
	 * @param part text containing a quoted value
	 * @return the trimmed text between the first pair of quotes, or an empty string if the quotes are adjacent
	 */
	private String parseValue(String part) {
		int k = part.indexOf("\"");
		k++;
		// Searched from just after the opening quote; if there is no closing quote len is -1 and
		// substring throws StringIndexOutOfBoundsException, which callers do not catch.
		int len = part.substring(k).indexOf("\"");
		// Adjacent quotes give an empty value, which matchPattern rejects; a value of only spaces
		// also trims to empty.
		return len == 0 ? "" : part.substring(k, k + len).trim();
	}
	/**
	 * <p>Throws an exception with the message text CMS0005W</p>
	 */
	private void formatActionError() {
		throw new FrameworkWarningException(formatString("CMS0005W", new Object[] {parsedScriptBean.getPackageAndScriptName()}));
	}
	/**
	 * <p>Is the script file a TestPro script?  Check that it contains at least 1 action comment and it contains
	 * a standard TestPro main method.</p>
	 */
	@Override
	protected Object finalise() {
		// A file with no action comment or no testMain method is not a TestPro script and is
		// reported as a warning rather than returned.
		if (parsedScriptBean.getActionNamesMap().isEmpty()) {
			throw new FrameworkWarningException(formatString("CMS0014W"));
		}
		if (!parsedScriptBean.isTafScript()) {
			throw new FrameworkWarningException(formatString("CMS0022W"));
		}
		return parsedScriptBean;
	}
	/**
	 * <p>Perform a simple test of the current line of the script file to determine whether it is a line comment.</p>
	 * 
	 * @param line line of the script file as an individual string
	 * @return true if the line string is a line comment
	 */
	private boolean isLineCommentLine(String line) {
		boolean isComment = false;
		if (line.startsWith("/*") && line.endsWith("*/")) {
			// a comment on one line
			isComment = true;
		}
		else if (line.startsWith("/*")) {
			// start of a comment block
			isComment = true;
			isCommentBlock = true;
		}
		else if (line.startsWith("//")) {
			isComment = true;
		}
		else if (line.endsWith("*/")) {
			// end of a comment block
			isComment = true;
			isCommentBlock = false;
		}
		return isComment;
	}
}
