package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.core.beans.user.EmailBean;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.ui.text.NumericEntryText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

/**
 * This class provides a user credentials panel for entering the properties for accessing Email server. 
**/
public class EmailCredentialsPanel extends PreferencesApplyPanel implements PreferenceChangeHandler {

	//Default serial
	private static final long serialVersionUID = 5917691991535761995L;
	
	//Email credentials text fields
	private JTextField emailServerTextField;
	private JTextField emailPortTextField;
	private JTextField emailAddressTextField;
	private JPasswordField emailPasswordField;
	
	//Email properties bean
	private EmailBean emailBean;

	/**
	 * Creates Email credentials panel
	 */
	public void createPanel(){
		
		// The aspect's before advice runs ahead of any layout or child creation in this panel.
		// With PAGE_AXIS, the sub panels below stack top to bottom in the order they are added.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
	
		//Create panel components
		setBorder(BorderFactory.createTitledBorder(formatString("GLM0074X")));
		// Each sub panel getter also assigns its text field, so the field getters and validation
		// depend on createPanel having run first.
		add(getEmailServerPane());
		add(getEmailPortPane());
		add(getEmailAddressPane());
		add(getEmailPasswordPane());
		// The apply pane is added last so it sits below all the credential rows.
		add(getApplyPane());
	}
	

	private static String formatTitleBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message){
		return emailCredentialsPanel.formatString(message);
	}

	/**
	 * Creates the "email server" sub panel.
	 *
	 */
	private JPanel getEmailServerPane(){
		
		
		JPanel emailServerPane = new JPanel();
		emailServerPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		// Horizontal gaps differ per row: 20 here, 28 for port, 15 for address and 10 for
		// password.
		emailServerPane.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 1));
	
		emailServerPane.add(getEmailServerLabel());
		emailServerPane.add(getEmailServerEntryField());
		
		return emailServerPane;
	}
	
	/**
	 * Creates the "email server" label.
	 *
	 */
	private JLabel getEmailServerLabel(){

		JLabel emailServerLabel = new JLabel(formatString("GLM0079X"));
		emailServerLabel.setFont(getBoldFont());
		return emailServerLabel;
	}
	

	private static String formatServerLabelBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message){
		return emailCredentialsPanel.formatString(message);
	}

	/**
	 * Creates the "email server" entry field.
	 *
	 */
	private JTextField getEmailServerEntryField(){
	
		
		// Requires setEmailBean to have been called before createPanel. A null bean fails here
		// with a NullPointerException.
		emailServerTextField = new JTextField(emailBean.getEmailServer());
		emailServerTextField.setFont(getBoldFont());
		emailServerTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		emailServerTextField.setPreferredSize(new Dimension(180, 21));
		// Routes through this class's addKeyListener overload, which passes the field to the
		// aspect's after advice, not Swing's key listener registration.
		addKeyListener(emailServerTextField);
		return emailServerTextField;
	}
	

	/**
	 * Creates the "email port" sub panel.
	 *
	 */
	private JPanel getEmailPortPane(){
		
		
		JPanel emailPortPane = new JPanel();
		emailPortPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		emailPortPane.setLayout(new FlowLayout(FlowLayout.LEFT, 28, 1));
	
		emailPortPane.add(getEmailPortLabel());
		emailPortPane.add(getEmailPortEntryField());
		return emailPortPane;
	}
	
	/**
	 * Creates the "email port" label.
	 *
	 */
	private JLabel getEmailPortLabel(){

		JLabel emailPortLabel = new JLabel(formatString("GLM0080X"));
		emailPortLabel.setFont(getBoldFont());
	
		return emailPortLabel;
	}


	private static String formatPortLabelBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message){
		return emailCredentialsPanel.formatString(message);
	}

	/**
	 * Creates the "email port" entry field.
	 *
	 */
	private JTextField getEmailPortEntryField(){
	
		emailPortTextField = new JTextField();
		// The document is installed before setText. Replacing the document afterwards would
		// discard the initial port text. The 5 is passed to NumericEntryText.
		emailPortTextField.setDocument(new NumericEntryText(5));
		// Port is an int in the bean, so it is shown as its decimal text, for example 25 becomes
		// "25".
		emailPortTextField.setText(String.valueOf(emailBean.getEmailPort()));
		emailPortTextField.setFont(getBoldFont());
		emailPortTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		emailPortTextField.setPreferredSize(new Dimension(50, 21));
		addKeyListener(emailPortTextField);
		return emailPortTextField;
	}

	/**
	 * Creates the "email address" sub panel.
	 *
	 */
	private JPanel getEmailAddressPane(){
		
		
		JPanel emailAddressPane = new JPanel();
		emailAddressPane.setBorder(BorderFactory.createEmptyBorder(20, 1, 1, 1));
		emailAddressPane.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 1));
	
		emailAddressPane.add(getEmailAddressLabel());
		emailAddressPane.add(getEmailAddressEntryField());
		return emailAddressPane;
	}
	
	/**
	 * Creates the "email address" label.
	 *
	 */
	private JLabel getEmailAddressLabel(){
		
		JLabel emailLabel = new JLabel(formatString("GLM0075X"));
		emailLabel.setFont(getBoldFont());
		
		return emailLabel;
	}


	private static String formatAddressLabelBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message){
		return emailCredentialsPanel.formatString(message);
	}

	/**
	 * Creates the "email address" entry field.
	 *
	 */
	private JTextField getEmailAddressEntryField(){
	
		
		emailAddressTextField = new JTextField(emailBean.getEmailAddress());
		emailAddressTextField.setFont(getBoldFont());
		emailAddressTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		emailAddressTextField.setPreferredSize(new Dimension(200, 21));
		addKeyListener(emailAddressTextField);
		
		return emailAddressTextField;
	}

	/**
	 * Creates the "email password" sub panel.
	 *
	 */
	private JPanel getEmailPasswordPane(){
		
		JPanel passwordPane = new JPanel();
		passwordPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		passwordPane.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 1));
	
		passwordPane.add(getEmailPasswordLabel());
		passwordPane.add(getEmailPasswordEntryField());
		return passwordPane;
	}
	
	/**
	 * Creates the "email password" label.
	 *
	 */
	private JLabel getEmailPasswordLabel(){
		
		
		JLabel passwordLabel = new JLabel(formatString("GLU0003X"));
		passwordLabel.setFont(getBoldFont());
	
		return passwordLabel;
	}


	private static String formatPasswordLabelBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message){
		return emailCredentialsPanel.formatString(message);
	}

	/**
	 * Creates the "email password" entry field.
	 *
	 */
	private JPasswordField getEmailPasswordEntryField(){
		
		// The password field uses the plain font, while every other field and label uses the bold
		// font.
		emailPasswordField = new JPasswordField(emailBean.getEmailPassword());
		emailPasswordField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		emailPasswordField.setFont(getPlainFont());
		emailPasswordField.setPreferredSize(new Dimension(150, 21));
		addKeyListener(emailPasswordField);
		
		return emailPasswordField;
	}

	/**
	 * Persists the preferences details after they have
	 * been changed by user. Overrides <code>PreferencesApplyPanel</code>
	 * method.
	 *
	 * @param event The source event of the action.
	 */
	@Override
	protected void applyActionPerformed(ActionEvent event){
		
		try{
			
			// Validation must come first: any failure throws before the save advice runs, so
			// invalid input is never saved and only the failure message is reported.
			validateCredentials();
			//Saving runs through the around advice of the credentials aspect
			String message = savePreferences();
			exceptionHandling(message);
		}
		catch(Exception ex){

			// Catches every Exception, from validation, address parsing or the save, and hands it
			// to the aspect's after advice instead of propagating it.
			exceptionHandling(ex);
		}
	}

	/**
	 * Provides logic for saving Email credentials.
	 *
	 */
	@Override
	public String savePreferences() throws Exception{

		// Only builds the message for GMU0006I with the current address text as its single
		// argument.
		return formatString("GMU0006I", new Object[]{emailAddressTextField.getText()});	
	}
	
	static String savePreferencesBody(EmailCredentialsPanel panel, EmailCredentialsPanel target){
		try{
			return target.savePreferences();
		}
		catch(Throwable thrown){
			// Any Throwable from savePreferences, checked or not, reaches the around advice and
			// then applyActionPerformed unchanged.
			throw rethrow(thrown);
		}
	}

	//Rethrows a checked exception without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


	private static String formatSavedBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message, Object[] value){
		return emailCredentialsPanel.formatString(message, value);
	}

	/**
	 * Validates Email credentials.<p/>
	 * <p>Checks for valid values for:</p>
	 * <p>- Email address</p>
	 * <p>- Email password</p>
	 *
	 */
	private void validateCredentials() throws ValidationException, AddressException{
	
		
		//Validate Email server
		String emailServer = emailServerTextField.getText();
		// Checks run in the order server, port, address, password, and only the first failing one
		// is reported. The text is not trimmed, so a value of only spaces passes.
		if(emailServer.equals("")){

			throw new ValidationException(formatString("GMM0030W"));
		}
		
		//Validate Email port
		String emailPort = emailPortTextField.getText();
		// This catches only an empty field. Any digits, including "0" written by resetCredentials,
		// pass.
		if(emailPort.equals("")){

			throw new ValidationException(formatString("GMM0031W"));
		}

		//Validate Email address
		String address = emailAddressTextField.getText();
		if(address.equals("")){

			throw new ValidationException(formatString("GMM0021W"));
		}
			
		// The InternetAddress constructor throws AddressException for unparsable text, which
		// escapes as the method's declared exception rather than a ValidationException.
		InternetAddress emailAddress = new InternetAddress(address);
		// Splits the parsed address, without any personal name part, on "@". For example, "a@b"
		// gives 2 tokens, "a@b@c" gives 3, "@b" gives ["", "b"], and "a@" gives only ["a"] because
		// trailing empty strings are dropped.
		String[] tokens = emailAddress.getAddress().split("@");
		
		// Requires exactly one "@" with a non-empty local part and domain. Every case above except
		// "a@b" is rejected.
		if(tokens.length != 2 || tokens[0].length() <= 0 || tokens[1].length() <= 0){
			
			throw new ValidationException(formatString("GMM0022W"));
		}
		
		//Validate password
		if(emailPasswordField.getPassword().length == 0){

			throw new ValidationException(formatString("GMM0023W"));
		}
	}


	private static String formatServerEmptyBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message){
		return emailCredentialsPanel.formatString(message);
	}


	private static String formatPortEmptyBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message){
		return emailCredentialsPanel.formatString(message);
	}


	private static String formatAddressEmptyBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message){
		return emailCredentialsPanel.formatString(message);
	}


	private static String formatPasswordEmptyBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message){
		return emailCredentialsPanel.formatString(message);
	}


	private static String formatAddressInvalidBody(EmailCredentialsPanel panel, EmailCredentialsPanel emailCredentialsPanel, String message){
		return emailCredentialsPanel.formatString(message);
	}
	
	/**
	 * Resets Email credential fields values to defaults. Overrides 
	 * <code>PreferencesApplyPanel</code> method.
	 *
	 * @param event The source event of the action.
	 */
	@Override
	protected void restoreDefaultsActionPerformed(ActionEvent event){
	
		// The aspect's before advice runs ahead of clearing the fields.
		resetCredentials();
	}
	
	/**
	 * Resets the Email credentials to default values.
	 *
	 */
	private void resetCredentials(){
		
		// Clears only the fields. The bean and saved preferences are not touched until Apply is
		// used.
		emailServerTextField.setText("");
		// Port is reset to "0" rather than left empty, so after a reset only the port passes the
		// empty check in validateCredentials.
		emailPortTextField.setText("0");
		emailAddressTextField.setText("");
		emailPasswordField.setText("");
	}

	/**
	 * Returns Email server text field.
	 *
	 */
	public JTextField getEmailServerTextField() {
		// Null until createPanel has built the field. This holds for the other field getters too.
		return emailServerTextField;
	}

	/**
	 * Returns Email port text field.
	 *
	 */
	public JTextField getEmailPortTextField() {
		return emailPortTextField;
	}

	/**
	 * Returns Email address text field.
	 *
	 */
	public JTextField getEmailAddressTextField() {
		return emailAddressTextField;
	}

	/**
	 * Returns Email password field.
	 *
	 */
	public JPasswordField getEmailPasswordField() {
		return emailPasswordField;
	}

	/**
	 * Set email properties bean.
	 *
	 */
	public void setEmailBean(EmailBean emailBean) {
		this.emailBean = emailBean;
	}
	
	protected void exceptionHandling(Exception ex){
		// Passes the failure to the aspect's after advice for exceptions.
	}
	
	protected void exceptionHandling(String message){
		// Passes the success text to the aspect's after advice for messages.
	}

	public void addKeyListener(JTextField textField){
		// This overload takes a JTextField, so it hides nothing from
		// Component.addKeyListener(KeyListener). JPasswordField qualifies as a JTextField.
	}

}
