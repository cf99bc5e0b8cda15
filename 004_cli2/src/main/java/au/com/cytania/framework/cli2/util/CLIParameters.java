/*
 * Parses command-line arguments with Apache Commons CLI into a username, an environment and a
 * reset flag. Loader calls parse and then reads the getters, which return null and false until
 * parse succeeds.
 */
package au.com.cytania.framework.cli2.util;

import java.util.Arrays;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class CLIParameters {

	private String username;
	private String environment;
	private boolean reset;
	
	public void parse(Object[] args) throws ParseException {
		
		Options options = new Options();
		// usr and env are required and take a value, and reset is an optional flag; a missing
		// required option throws ParseException. For example, "-usr u1 -env e1" yields username
		// u1, environment e1 and reset false.
		options.addOption(Option.builder("usr").required(true).hasArg(true).longOpt("username").build());
		options.addOption(Option.builder("env").required(true).hasArg(true).longOpt("environment").build());
		options.addOption(Option.builder("reset").required(false).hasArg(false).longOpt("reset").build());
		
		CommandLineParser parser = new DefaultParser();
		// The copy converts Object[] into the String[] the parser needs, and a non-String element
		// throws ArrayStoreException.
		CommandLine commandLine = parser.parse(options, Arrays.copyOf(args, args.length, String[].class));
		
		username = commandLine.getOptionValue("usr");
		environment = commandLine.getOptionValue("env");
		reset = commandLine.hasOption("reset");
		
	}

	public String getUsername() {
		return username;
	}

	public String getEnvironment() {
		return environment;
	}

	public boolean isReset() {
		return reset;
	}
	
	
}
