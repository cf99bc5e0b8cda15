/*
 * Builds a map of scenario beans, keyed by name, from comma-separated lines, skipping the first
 * line as a header. initialise must run first to reset the map and line counter, and finalise
 * refuses a file that produced no scenarios.
 */
package au.com.cytania.framework.core.file;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.HashMap;
import java.util.Map;

public class ScenarioDataFile extends FrameworkFileAdapter implements
		FrameworkFile {
	private static final int MAXIMUM_NAME_LENGTH = 45;
	private Map<String,ScenarioBean> scenariosMap;
	private int lineNo;
	
	public ScenarioDataFile()
	{
		super();
	}
	
	@Override
	protected void initialise() {
		scenariosMap = new HashMap<String,ScenarioBean>();
		lineNo = 0;
	}

	@Override
	protected void process(String line) {
		// the first line is the header
		if (lineNo > 0) {
			// For "Login, Logs in" the name is "Login" and the description " Logs in", untrimmed;
			// any text after a second comma is dropped.
			String [] parts = line.split(",");
			try {
				String name = parts[0].trim();
				if (!name.equals("")) {
					if (name.length() > MAXIMUM_NAME_LENGTH) {
						throw new FrameworkWarningException(formatString("CMD0073W", new Object[] {name}));
					}
					// A repeated name keeps the first row's description.
					if (!scenariosMap.containsKey(name)) {
						ScenarioBean scenarioBean = objectFactory.getScenarioBean();
						scenarioBean.setName(name);
						scenarioBean.setDescription(parts.length == 1 ? "" : parts[1]);
						scenariosMap.put(name, scenarioBean);
					}
				}
			} catch (IndexOutOfBoundsException e) {
				// Reached when the line is only commas, since split then returns an empty array.
				throw new FrameworkWarningException(formatString("CMD0037W", new Object[] {line}));
			}
		}
		lineNo++;
	}

	@Override
	protected Object finalise() {
		// A file with no scenario rows is refused, not imported as nothing.
		if (scenariosMap.isEmpty()) {
			throw new FrameworkWarningException(formatString("CMD0011W"));
		}
		return scenariosMap;
	}

}
