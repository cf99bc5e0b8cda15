package au.com.cytania.framework.core.util;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Replaces the characters XML reserves by their predefined entities.
 */
public class XmlPredefinedEntities {

	/**
	 * Escapes the text for use in XML; null gives null.
	 *
	 * @param text the text
	 * @return the escaped text
	 */
	public static String escape(String text) {
		// For example "a<b & c" becomes "a&lt;b &amp; c".
		return StringEscapeUtils.escapeXml(text);
	}

}
