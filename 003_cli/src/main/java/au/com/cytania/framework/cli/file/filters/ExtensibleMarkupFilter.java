/*
 * File filter whose suffix is the lower-cased xml_suffix entry read from rb, described by message
 * CMD0005X.
 */
package au.com.cytania.framework.cli.file.filters;

import au.com.cytania.framework.core.file.filters.AbstractFilter;

public class ExtensibleMarkupFilter extends AbstractFilter {

	public ExtensibleMarkupFilter() {
		this.suffix = rb.getString("xml_suffix").toLowerCase();
	}

	// The description of this filter
	public String getDescription() {
		return formatString("CMD0005X");
	}

}
