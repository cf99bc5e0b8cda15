/*
 * Limits the chooser to files whose extension equals the bundle's lowercased sheet_suffix.
 */
package au.com.cytania.framework.core.file.filters;

public class SpreadSheetFilter extends AbstractFilter {

	public SpreadSheetFilter() {
		super();
		suffix = rb.getString("sheet_suffix").toLowerCase();
	}

	
	@Override
	public String getDescription() {
		return formatString("CVD0018X");
	}

	
}
