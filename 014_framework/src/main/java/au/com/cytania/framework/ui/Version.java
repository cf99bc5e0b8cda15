/*
 * Prints the framework version and build time to standard output, shows the same text in an
 * information dialog, then exits. Both lines come from message patterns in the properties/version
 * bundle.
 */
package au.com.cytania.framework.ui;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Version {

	private static final String BUILD_TIMESTAMP = "Thu, 24 Mar 2016 14:38:52";

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {

		try {
			javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager
					.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			// do nothing
		}

		ResourceBundle rb = ResourceBundle.getBundle("properties/version");

		StringBuilder sb = new StringBuilder();
		MessageFormat mf = new MessageFormat(rb.getString("version"));
		// The version is read from the jar manifest; without one it is null and prints as "null".
		sb.append(mf.format(new Object[] { Version.class.getPackage()
				.getImplementationVersion() }));
		sb.append(System.getProperty("line.separator"));
		mf = new MessageFormat(rb.getString("compiled"));
		sb.append(mf.format(new Object[] { BUILD_TIMESTAMP }));
		String version = sb.toString();
		System.out.println(version);
		javax.swing.JOptionPane.showMessageDialog(null, version,
				rb.getString("framework"), 1);
		// The exit stops the Swing threads from keeping the JVM alive.
		System.exit(0);
	}
}
