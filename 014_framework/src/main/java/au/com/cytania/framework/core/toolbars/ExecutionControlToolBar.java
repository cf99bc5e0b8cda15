/*
 * Builds a toolbar of four icon buttons for resume, pause, stop and abort, with icon paths read
 * from the toolbar resource bundle. The constructor calls each private getter, which creates a
 * button and keeps it in a field so that enableButtons can later switch all four from one array.
 * Resume starts disabled and the other three start enabled.
 */
package au.com.cytania.framework.core.toolbars;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class ExecutionControlToolBar extends JToolBar {

	private static final long serialVersionUID = -7645906040136640842L;
	/**
	 * Loaded as the object is built, before the constructor body runs; a missing bundle, or a
	 * missing key at getString, throws MissingResourceException.
	 */
	private ResourceBundle rb = ResourceBundle.getBundle("properties/toolbar");
	private JButton resumeButton;
	private JButton pauseButton;
	private JButton stopButton;
	private JButton abortButton;

	// The button getters are advised by ExecutionControlToolBarHandler, which adds the action listeners.
	public ExecutionControlToolBar() {
		super();
		setBorder(BorderFactory.createEmptyBorder(10,1,1,1));
		add(getResumeButton());
		add(getPauseButton());
		add(getStopButton());
		add(getAbortButton());
	}

	private JButton getResumeButton() {
		resumeButton = new JButton(getIcon(rb.getString("resume_gif")));
		resumeButton.setToolTipText(formatString("CLM0001X"));
		resumeButton.setEnabled(false);
		resumeButton.setName("RESUME");
		return resumeButton;
	}

	private JButton getPauseButton() {
		pauseButton = new JButton(getIcon(rb.getString("pause_gif")));
		pauseButton.setToolTipText(formatString("CLM0002X"));
		pauseButton.setEnabled(true);
		pauseButton.setName("PAUSE");
		return pauseButton;
	}

	private JButton getStopButton() {
		stopButton = new JButton(getIcon(rb.getString("stop_gif")));
		stopButton.setToolTipText(formatString("CLM0003X"));
		stopButton.setEnabled(true);
		stopButton.setName("STOP");
		return stopButton;
	}

	private JButton getAbortButton() {
		abortButton = new JButton(getIcon(rb.getString("abort_gif")));
		abortButton.setToolTipText(formatString("CLM0004X"));
		abortButton.setEnabled(true);
		abortButton.setName("ERROR");
		return abortButton;
	}
	
	/**
	 * Indexes 0 to 3 map to resume, pause, stop and abort; an array shorter than four throws
	 * ArrayIndexOutOfBoundsException and extra entries are ignored. For example
	 * {true,false,false,false} leaves only resume enabled.
	 */
	public void enableButtons(boolean[] setting) {
		resumeButton.setEnabled(setting[0]);
		pauseButton.setEnabled(setting[1]);
		stopButton.setEnabled(setting[2]);
		abortButton.setEnabled(setting[3]);
	}
	
	@SuppressWarnings("static-access")
	private ImageIcon getIcon(String iconPath) {
		// The path is resolved against this class's package unless it starts with a slash, and a
		// resource that is not found gives a null URL.
		URL url = ExecutionControlToolBar.class.getResource(iconPath);
		ImageIcon icon = new ImageIcon(url);
		ImageIcon originalIcon = new ImageIcon(icon.getImage());
		return originalIcon;
	}

	// Calls are advised by MessagesAspect, which replaces the message id with its message text.
	private String formatString(String message) {
		return message;
	}
}
