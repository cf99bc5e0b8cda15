/*
 * A Swing installer window where the user picks a database driver and a dialect class from two
 * supplied string sets, then continues or cancels. The constructor builds the content panel top to
 * bottom, and the builder methods store the two combo boxes and the continue button in fields so
 * that the getters and the default-button setting can reach them. The dialect box preselects an
 * entry chosen from the type string. Both buttons close the window after raising a property
 * change: "create_admin" on success, "failed" with a message otherwise.
 */
package au.com.cytania.framework.initial.ui.forms;

import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/*
 * Calls to formatString pass message ids; MessagesAspect replaces each id with
 * its message text before formatting.
 */
public class HibernateParametersForm extends AbstractForm {
	private static final long serialVersionUID = -62230596472073044L;
	
	private static final String DB2 = "db2";
	private static final String SQL_SERVER = "sqlserver";
	private String installPath;
	private String type;
	private Set<String> driversSet;
	private Set<String> classesSet;
	/**
	 * These three fields are assigned by the builder methods during construction and stay null
	 * until getContentPanel has run.
	 */
	private JComboBox driversComboBox;
	private JComboBox dialectsComboBox;
	private JButton continueButton;

	public HibernateParametersForm(String installPath, String type, Set<String> driversSet, 
			Set<String> classesSet) throws HeadlessException {
		this.installPath = installPath;
		this.type = type;
		this.driversSet = driversSet;
		this.classesSet = classesSet;
		// This must come before setDefaultButton below, since getContinueButton assigns
		// continueButton; in the other order the default button would be null and Enter would do
		// nothing.
		setContentPane(getContentPanel());
		// Closing the window ends the JVM directly and raises no "failed" property change, unlike
		// the cancel button.
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowOpened( WindowEvent event ){
			}
		});
		getRootPane().setDefaultButton(continueButton);
		setTitle(formatString("title"));
		setResizable(false);
		// pack sizes the window to its components' preferred sizes, such as the 250x25 combo
		// boxes, and setResizable(false) keeps that size.
		pack();
		setLocation();
	}

	private JPanel getContentPanel(){
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
		contentPanel.add(getDriverPane());
		contentPanel.add(getDialectPane());
		contentPanel.add(getButtonsPane());
		return contentPanel;
	}
	
	private JPanel getDriverPane() {
		JPanel driverPanel = new JPanel();
		driverPanel.setBorder(ApplicationConstants.RAISED_BORDER);
		driverPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		driverPanel.add(getDriversLabel());
		driverPanel.add(loadDriverNames());
		return driverPanel;
	}
	
	private JLabel getDriversLabel(){
		JLabel driversLabel = new JLabel();
		driversLabel.setText(formatString("ILH0001X"));
		driversLabel.setFont(AbstractForm.BOLD_FONT);
		return driversLabel;
	}
	
	private JComboBox loadDriverNames(){
		driversComboBox = new JComboBox();
		driversComboBox.setFont(AbstractForm.PLAIN_FONT);
		driversComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		driversComboBox.setPreferredSize( new Dimension( 250, 25 ));
		driversComboBox.setEditable(false);
		// Items are added in the set's iteration order; an empty set leaves the box with no
		// selection, so its selected item is null.
		for(String name : driversSet) {
			driversComboBox.addItem(name);
		}
		return driversComboBox;
	}
	
	private JPanel getDialectPane(){
		JPanel dialectPanel = new JPanel();
		dialectPanel.setBorder(ApplicationConstants.RAISED_BORDER);
		dialectPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		dialectPanel.add(getDialectLabel());
		dialectPanel.add(loadDialectNames());
		return dialectPanel;
	}
	
	private JLabel getDialectLabel(){
		JLabel dialectLabel = new JLabel();
		dialectLabel.setText(formatString("ILH0002X"));
		dialectLabel.setFont(AbstractForm.BOLD_FONT);
		return dialectLabel;
	}
	
	private JComboBox loadDialectNames(){
		dialectsComboBox = new JComboBox();
		dialectsComboBox.setFont(AbstractForm.PLAIN_FONT);
		dialectsComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		dialectsComboBox.setPreferredSize( new Dimension( 250, 25 ));
		dialectsComboBox.setEditable(false);
		for(String name : classesSet) {
			dialectsComboBox.addItem(name);
		}
		// For example, type "db2" selects the text for "ILV0008X", "sqlserver" the text for
		// "ILV0007X", and any other value the text for "ILV0006X". The comparison is
		// case-sensitive, and a null type throws. Because the box is not editable, text that
		// matches no item leaves the current selection unchanged, which is the first item.
		dialectsComboBox.setSelectedItem(formatString(
				type.equals(DB2) ? "ILV0008X" : type.equals(SQL_SERVER) ? "ILV0007X" : "ILV0006X"));
		return dialectsComboBox;
	}

	protected void showError(String value) {
		// The dialog is modal and uses the form title, so the call blocks until the user dismisses
		// it.
		JOptionPane.showMessageDialog(this, value, formatString("title"), JOptionPane.ERROR_MESSAGE);
	}
	
	private JPanel getButtonsPane(){
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setBorder(ApplicationConstants.RAISED_BORDER);
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 10));
		buttonsPanel.add(getContinueButton());
		buttonsPanel.add(getCancelButton());
		return buttonsPanel;
	}
	
	private JButton getContinueButton() {
		continueButton = new JButton();
		continueButton.setFont(AbstractForm.BOLD_FONT);
		continueButton.setText(formatString("ILH0009X"));
		continueButton.setBorder(ApplicationConstants.RAISED_BORDER);
		continueButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		continueButton.setEnabled(true);
		continueButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Any exception thrown while continuing, including from work done before the
				// method body, is routed to failedInstall with that exception instead of
				// propagating to the event thread.
				try {
					continueInstall();
				} catch (Exception fex){
					failedInstall(fex);
				}
			}
		});
		return continueButton;
	}
	
	/*
	 * InstallationAspect writes hibernate.properties and hibernate_ext.properties
	 * from the selected driver and dialect before this body runs.
	 */
	protected void continueInstall() {
		// The success event is raised before the window is disposed.
		propertyChange("create_admin", null);
		dispose();
	}
	public String getInstallPath() {
		return installPath;
	}

	private JButton getCancelButton() {
		JButton cancelButton = new JButton();
		cancelButton.setFont(AbstractForm.BOLD_FONT);
		cancelButton.setText(formatString("ILH0010X"));
		cancelButton.setBorder(ApplicationConstants.RAISED_BORDER);
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				failedInstall();
			}
		});
		return cancelButton;
	}

	/**
	 * These getters expose the combo boxes so other code can read the user's driver and dialect
	 * choices.
	 */
	public JComboBox getDriversComboBox() {
		return driversComboBox;
	}
	public JComboBox getDialectsComboBox() {
		return dialectsComboBox;
	}
	protected void failedInstall(){
		// Cancel reports a fixed formatted message rather than an exception's text.
		propertyChange("failed", formatString("ILM0001W"));
		dispose();
	}
	protected void failedInstall(Exception fex){
		// Here the window is disposed before the event is raised, and the message is the
		// exception's, which may be null.
		dispose();
		propertyChange("failed", fex.getMessage());
	}
	
}
