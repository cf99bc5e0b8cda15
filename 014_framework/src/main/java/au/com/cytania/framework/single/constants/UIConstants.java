package au.com.cytania.framework.single.constants;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class UIConstants {
	
	/** Maximum port number */
	public static final Integer MAX_PORT_NUMBER = 65535;
	
	/** Raised border for UI components */
	public static final Border RAISED_BORDER = BorderFactory.createSoftBevelBorder(BevelBorder.RAISED);
	
	/** Lowered border for UI components */
	public static final Border LOWERED_BORDER = BorderFactory.createSoftBevelBorder(BevelBorder.LOWERED);
	
	/** Button size */
	public static final Dimension BUTTON_SIZE = new Dimension(85, 25);
	
	/** Bold font for UI components */
	public static final Font BOLD_FONT = new Font("Microsoft Sans Serif", Font.BOLD, 12);
	
	/** Plain font for UI components */
	public static final Font PLAIN_FONT = new Font("Microsoft Sans Serif", Font.PLAIN, 12);

}
