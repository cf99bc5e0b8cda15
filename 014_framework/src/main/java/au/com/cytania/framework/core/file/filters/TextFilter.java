/*
 * Limits the chooser to files whose extension equals the bundle's lowercased text_suffix.
 */
package au.com.cytania.framework.core.file.filters;

public class TextFilter extends AbstractFilter implements FrameworkFilter {

	public TextFilter() {
		super();
		suffix = rb.getString("text_suffix").toLowerCase();
	}

	
	@Override
	public String getDescription() {
		return formatString("CVD0019X");
	}

	
}
