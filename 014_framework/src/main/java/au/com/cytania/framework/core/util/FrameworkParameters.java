package au.com.cytania.framework.core.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * <p>Helper to parse parameters passed via the command line
 * command script execute method.</p>
 */
public class FrameworkParameters {
	
	/** The options. */
	private Options options;

	/**
	 * Parses the parameters.
	 *
	 * @param args the args
	 * @return the map
	 * @throws ParseException the parse exception
	 */
	public Map<String, String> parse(Object[] args) throws ParseException  {
		// Maps each option name to its value, e.g. -usr bob gives usr=bob. Unknown options or an
		// option without a value fail in the parser.
		Map<String, String> map = new HashMap<String, String>();
		// Must run before parsing, since it builds the options field used below.
		Set<String> set = getOptions();
	    CommandLineParser parser = new BasicParser();
	    CommandLine cmd = parser.parse(options, toStrings(args));
	    for ( Option option : cmd.getOptions() ) {
	    	map.put(option.getOpt(), option.getValue());
	    }
	    for ( String opt : set ) {
	    	if ( ! map.containsKey(opt) ) {
	    		throw new ParseException(opt + " is missing");
	    	}
	    }
	    return map;
	}
	
	/**
	 * To strings.
	 *
	 * @param args the args
	 * @return the string[]
	 */
	private String[] toStrings(Object[] args) {
		String[] strings = new String[args.length];
		for ( int i = 0; i < args.length; i++ ) {
			// Every argument must be a String, or the cast fails.
			strings[i] = (String)args[i];
		}
		return strings;
	}
	
	/**
	 * Returns the required parameters; the options also accept the optional ones.
	 *
	 * @return the parameters
	 */
	private Set<String> getOptions() {
		Set<String> set = new HashSet<String>();
		options = new Options();
		options.addOption("taf", true, "type of execution");
		options.addOption("usr", true, "current user");
		options.addOption("pwd", true, "user password");
		options.addOption("env", true, "environment");
		// Only options added above this point become required. Those added after it are accepted
		// but optional.
		Collection<?> list = options.getOptions();
		for ( Object object : list ) {
			Option option = (Option)object;
			set.add(option.getOpt());
		}
		// optional: not every caller passes them
		options.addOption("seq", true, "batch request sequence");
		options.addOption("logFolder", true, "execution log folder");
		return set;
	}
}
