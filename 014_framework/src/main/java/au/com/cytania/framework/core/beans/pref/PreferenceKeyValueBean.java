/*
 * Abstract base for the preference records: it stores a string key and a string value on top of
 * what IdentifierBean provides, and each subclass adds the reference to whatever owns the
 * preference.
 */
package au.com.cytania.framework.core.beans.pref;

import au.com.cytania.framework.core.beans.IdentifierBean;

public abstract class PreferenceKeyValueBean extends IdentifierBean {

    private static final long serialVersionUID = 1L;

    private String preferenceKey;
    private String preferenceValue;

    public String getPreferenceKey() {
        return preferenceKey;
    }
    public void setPreferenceKey(String key) {
        this.preferenceKey = key;
    }

    public String getPreferenceValue() {
        return preferenceValue;
    }
    public void setPreferenceValue(String value) {
        this.preferenceValue = value;
    }

    @Override
    public String toString() {
        // Starts from the parent's text so that subclasses can append their own fields after key
        // and value; a null key or value prints as the word null.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(", preferenceKey=").append(preferenceKey);
        sb.append(", preferenceValue=").append(preferenceValue);
        return sb.toString();
    }

}
