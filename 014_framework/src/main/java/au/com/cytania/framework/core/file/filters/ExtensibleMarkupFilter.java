/*
 * Limits the chooser to files whose extension equals the bundle's lowercased xml_suffix.
 */
package au.com.cytania.framework.core.file.filters;

public class ExtensibleMarkupFilter extends AbstractFilter {

	public ExtensibleMarkupFilter() {
		super();
		suffix = rb.getString("xml_suffix").toLowerCase();
	}

	
	@Override
	public String getDescription() {
		return formatString("CVD0014X");
	}

	
}
