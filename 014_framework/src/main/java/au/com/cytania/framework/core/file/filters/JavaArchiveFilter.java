/*
 * Limits the chooser to files whose extension equals the bundle's lowercased jar_suffix.
 */
package au.com.cytania.framework.core.file.filters;

public class JavaArchiveFilter extends AbstractFilter {

	public JavaArchiveFilter() {
		super();
		suffix = rb.getString("jar_suffix").toLowerCase();
	}

	
	@Override
	public String getDescription() {
		return formatString("CVD0015X");
	}

	
}
