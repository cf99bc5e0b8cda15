/*
 * Converts a script's test main into commented-out lines, building a TreeMap of output lines keyed
 * 0, 1, 2 and so on. A fixed annotation line is inserted before any @since line. Once a line
 * matches TEST_MAIN, a message line is inserted and the signature is commented out. Lines up to
 * the opening brace are also commented out. The third-from-last line then receives the catch block
 * text.
 */
package au.com.cytania.framework.core.file;

import au.com.cytania.framework.core.constants.ConversionConstants;

import java.util.Map;
import java.util.TreeMap;

public class NonFrameworkScriptFile extends FrameworkFileAdapter implements FrameworkFile {

	private Map<Integer, String> map;
	private int seq;
	private boolean openBraceFound;
	private boolean testMainFound;

	@Override
	protected void initialise() {
		map = new TreeMap<Integer, String>();
		seq = 0;
		openBraceFound = false;
		testMainFound = false;
	}

	@Override
	protected void process(String line) {
		if (testMainFound) {
			if (openBraceFound) {
				map.put(seq++, line);
			} else {
				// A brace on its own line is still commented out, but every later line is copied
				// unchanged.
				openBraceFound = line.startsWith("{");
				map.put(seq++, "//".concat(line));
			}
		} else if (line.contains("@since")) {
			map.put(seq++, "* @testpro app=\"\" action=\"\" description=\"\"");
			map.put(seq++, line);
		} else {
			testMainFound = ConversionConstants.TEST_MAIN.matcher(line).matches();
			if (testMainFound) {
				openBraceFound = line.endsWith("{");
				map.put(seq++, formatString("CVS0001X"));
				map.put(seq++, "//".concat(line));
			} else {
				map.put(seq++, line);
			}
		}
	}

	@Override
	protected Object finalise() {
		// Keys are contiguous from zero, so with 10 entries key 7 is the one changed.
		int seq = map.size() - 3;
		String line = map.get(seq);
		String catchBlock = formatString("CVS0002X");
		if (line.startsWith("}")) {
			map.put(seq, catchBlock);
		} else {
			map.put(seq, line.concat(catchBlock));
		}
		return map;
	}
}
