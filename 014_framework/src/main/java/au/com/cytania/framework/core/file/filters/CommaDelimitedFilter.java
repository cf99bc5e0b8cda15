/*
 * Limits the chooser to files whose extension equals the bundle's lowercased data_suffix.
 */
package au.com.cytania.framework.core.file.filters;

public class CommaDelimitedFilter extends AbstractFilter {

	public CommaDelimitedFilter() {
		super();
		suffix = rb.getString("data_suffix").toLowerCase();
	}

	
	@Override
	public String getDescription() {
		return formatString("CVD0002X");
	}
	
}
