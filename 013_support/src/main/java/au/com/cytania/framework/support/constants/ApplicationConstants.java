package au.com.cytania.framework.support.constants;

import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

/**
 * Sizes, borders and cursors of the support form.
 */
public class ApplicationConstants {

	public static final Dimension BUTTON_SIZE = new Dimension(85, 25);
	/**
	 * Each constant is one border instance, shared by every component that uses it.
	 */
	public static final Border RAISED_BORDER = new SoftBevelBorder(SoftBevelBorder.RAISED);
	public static final Border LOWERED_BORDER = new SoftBevelBorder(SoftBevelBorder.LOWERED);
	public static final Cursor BUSY_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	public static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();
}
