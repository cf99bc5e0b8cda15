/*
 * Builds a map of test case beans, keyed by trimmed name, from the comma separated rows after the
 * header. Blank names are skipped, a repeated name keeps its first row, and a name over 45
 * characters raises a warning.
 */
package au.com.cytania.framework.core.file;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.HashMap;
import java.util.Map;

// first line is a header; columns are comma separated: name, description

public class TestCaseDataFile extends FrameworkFileAdapter implements FrameworkFile {

	private static final int MAXIMUM_NAME_LENGTH = 45;

	private int lineNo;
	private Map<String, TestCaseBean> testCasesMap;
	

	
	@Override
	protected void initialise() {
		testCasesMap = new HashMap<String, TestCaseBean>();
		lineNo = 0;
	}


	@Override
	protected void process(String line) {
		// lineNo 0 is the header row, which is counted but never parsed.
		if (lineNo > 0) {
			String [] parts = line.split(",");
			try {
				String name = parts[0].trim();
				if (!name.equals("")) {
				
					if (name.length() > MAXIMUM_NAME_LENGTH) {
						throw new FrameworkWarningException(formatString("CMD0074W", new Object[] {name}));
					} else {
					
						// A duplicate name is silently ignored, so the first row's description
						// stands.
						if (!testCasesMap.containsKey(name)) {
							TestCaseBean testCaseBean = objectFactory.getTestCaseBean();
							testCaseBean.setName(name);
							// The description is kept untrimmed. Text after a second comma is
							// dropped, so a description containing a comma is cut short.
							testCaseBean.setDescription(parts.length == 1 ? "" : parts[1]);
							testCasesMap.put(name, testCaseBean);
						}
					}
				}
			
			} catch (IndexOutOfBoundsException e) {
				throw new FrameworkWarningException(formatString("CMD0040W", new Object[] {line}));
				
			}
		}
		lineNo++;
	}


	@Override
	protected Object finalise() {
		// A file with no test case rows is refused, not imported as nothing.
		if (testCasesMap.isEmpty()) {
			throw new FrameworkWarningException(formatString("CMD0013W"));
		}
		return testCasesMap;
	}

}
