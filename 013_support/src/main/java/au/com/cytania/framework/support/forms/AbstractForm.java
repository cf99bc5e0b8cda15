package au.com.cytania.framework.support.forms;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;

import javax.swing.JFrame;

/**
 * Base frame of the support tool: the fonts, screen centring and the formatString hook that the
 * messages aspect resolves.
 */
public abstract class AbstractForm extends JFrame {

	private static final long serialVersionUID = -3419622427330725067L;

	/**
	 * Both fonts are built once and shared by every form.
	 */
	private static final Font BOLD_FONT = new Font("Microsoft Sans Serif", Font.BOLD, 12);
	private static final Font PLAIN_FONT = new Font("Microsoft Sans Serif", Font.PLAIN, 12);

	public AbstractForm() throws HeadlessException {
	}

	public Font getBoldFont() {
		return BOLD_FONT;
	}

	public Font getPlainFont() {
		return PLAIN_FONT;
	}

	/**
	 * Returns the message id unchanged; MessagesAspect swaps it for the message text.
	 */
	protected String formatString(String message) {
		return message;
	}

	/**
	 * Centres the frame on the screen, so it must run after pack() has given the frame its size.
	 */
	protected void setLocation() throws HeadlessException {
		Dimension formSize = getSize();
		Dimension screenSize = getToolkit().getScreenSize();
		// For a 1280 by 1024 screen and a 400 by 300 frame, x is 440 and y is 362. A frame larger
		// than the screen gets a negative position.
		super.setLocation((screenSize.width - (int) formSize.getWidth()) / 2,
				(screenSize.height - (int) formSize.getHeight()) / 2);
	}
}
