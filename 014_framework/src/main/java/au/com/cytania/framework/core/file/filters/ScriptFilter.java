/*
 * Limits the chooser to files whose extension equals the bundle's lowercased script_suffix.
 */
package au.com.cytania.framework.core.file.filters;

public class ScriptFilter extends AbstractFilter {

	public ScriptFilter() {
		super();
		suffix = rb.getString("script_suffix").toLowerCase();
	}

	
	@Override
	public String getDescription() {
		return formatString("CVD0003X");
	}
	
}
