/*
 * A property editor whose setAsText always stores a java.sql.Timestamp holding the current system
 * time.
 */
package au.com.cytania.framework.core.util;

import java.beans.PropertyEditorSupport;
import java.sql.Timestamp;
import java.util.GregorianCalendar;

public class TimestampEditor extends PropertyEditorSupport {
    @Override
    public void setAsText(String text) {
        setValue(new java.sql.Timestamp(new GregorianCalendar().getTimeInMillis()));
    }
}
