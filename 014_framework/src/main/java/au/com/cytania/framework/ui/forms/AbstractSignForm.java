/*
 * Builds a sign-in window with username, password and environment fields and turns what is entered
 * into a start token. createForm must run first: it resolves the message text, calls the
 * initComponents hook so subclasses can lay out the panels, and wires the window events. When the
 * environment box gains focus, the typed credentials are verified and the user's environments are
 * fetched through the worker service. Failures go to checkCause, where warnings count toward a
 * limit of three and other errors close the form. setCredentials then copies the field values into
 * the shared start token.
 */
package au.com.cytania.framework.ui.forms;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.ui.forms.SignForm;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.text.EntryText;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.SoftBevelBorder;

/**
 * Listeners share state through these fields: environment holds the formatted selection,
 * credentialsVerified stops verification from repeating, and tries counts warning failures.
 */
public abstract class AbstractSignForm extends AbstractCommonForm implements SignForm {

	private static final long serialVersionUID = -3747288140523723189L;
	/**
	 * All three labels use this size so the fields line up in one column, and its 21-pixel height
	 * matches the fields.
	 */
	protected static final Dimension LABEL_SIZE = new Dimension(95, 21);
	protected static final int SIX = 0x006;
	/**
	 * Number of warning-level failures allowed; the third one ends sign-in in doLoginWarning.
	 */
	private static final int MAXIMUM_ATTEMPTS = 3;
	/**
	 * Prefix that marks local environments, resolved in createForm; formatEnvironment compares
	 * selections against it, so createForm must run before any selection is formatted.
	 */
	private String LOCAL = "";
	/**
	 * When true, focusGained on the environment box skips verification; focus leaving the box for
	 * anything but a button sets it back to false.
	 */
	private boolean credentialsVerified;
	protected JPanel contentPane;
	protected JTextField usernameTextField;
	protected JPasswordField passwordField;
	protected JComboBox<String> environmentsComboBox;
	protected JButton signinButton;
	protected String environment = "";
	protected StartToken startToken;
	/**
	 * Counts warnings for the life of the form; no code here resets it.
	 */
	private int tries = 0;
	protected UserEnvironmentBean userEnvironmentBean;
	/**
	 * Both verification and environment loading submit through this service, so it must be set
	 * with setFrameworkWorkerService before the environment box can gain focus.
	 */
	protected FrameworkWorkerService frameworkWorkerService;
	
	/**
	 * @param startToken
	 */
	protected AbstractSignForm(final StartToken startToken) {
		this.startToken = startToken;
	}

	public void createForm(){

		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// message ids passed to formatString are resolved by the messages aspect
		setTitle(formatString("SLU0001X"));
		LOCAL = formatString("CVD0011X");
		setIconImage(createIcon(formatString("GVM0001X")));
		// Runs after the title and prefix are resolved and before pack sizes the window.
		initComponents();	
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowOpened(final WindowEvent event) {
				usernameTextField.requestFocus();
			}
			
			@Override
			public void windowClosing(final WindowEvent event) {
				// Closing the window shows the cancel warning; the default close operation set
				// above still applies to the window afterwards.
				cancelSignin();
			}
			
		});
		// Pressing Enter in any field activates the sign-in button.
		getRootPane().setDefaultButton(signinButton);
		this.setResizable(false);
		// pack runs before setLocationRelativeTo so the window is centred using its final size; a
		// null argument centres it on the screen.
		this.pack();
		this.setLocationRelativeTo(null);
	}

	/*=================================================================================================================*/
	/* FORM                                                                                                            */	
	/*=================================================================================================================*/

	protected void initComponents() {
		/* ABSTRACT to be done in individual form*/
	}

	/**
	 * @return
	 */
	protected JPanel getUsernamePane() {
		JPanel usernamePane = new JPanel();
		// Leaves 10 pixels above and below the username row and 1 pixel at each side.
		usernamePane.setBorder(BorderFactory.createEmptyBorder(0x00A, 0x001, 0x00A, 0x001));
		usernamePane.setLayout(new FlowLayout(FlowLayout.LEFT, 0x005, 0x005));
		usernamePane.add(getUsernameLabel());		
		usernamePane.add(getUsernameText());
		return usernamePane;
	}

	/**
	 * @return
	 */
	private JLabel getUsernameLabel() {
		JLabel usernameLabel = new JLabel(formatString("SLU0002X"));
		usernameLabel.setFont(getBoldFont());
		usernameLabel.setPreferredSize(LABEL_SIZE);
		return usernameLabel;
	}

	/**
	 * @return
	 */
	private JTextField getUsernameText() {
		usernameTextField = new JTextField();
		usernameTextField.setDocument(new EntryText(0x00F));
		usernameTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		usernameTextField.setFont(getPlainFont());
		// 150 by 21 pixels, the same size as the password field.
		usernameTextField.setPreferredSize(new Dimension(0x096, 0x015));
		usernameTextField.addKeyListener(new KeyAdapter(){			
			// Each key press lets the subclass re-evaluate which buttons are enabled.
			public void keyPressed(final KeyEvent event){
				onKeyEnableButtons();				
			}			
		});		
		return usernameTextField;
	}

	/**
	 * @return
	 */
	protected JPanel getPasswordPane() {
		JPanel passwordPane = new JPanel();
		passwordPane.setLayout(new FlowLayout(FlowLayout.LEFT, 0x005, 0x005));
		passwordPane.add(getPasswordLabel());
		passwordPane.add(getPasswordText());
		return passwordPane;
	}

	/**
	 * @return
	 */
	private JLabel getPasswordLabel() {
		JLabel passwordLabel = new JLabel(formatString("SLU0003X"));
		passwordLabel.setFont(getBoldFont());
		passwordLabel.setPreferredSize(LABEL_SIZE);
		return passwordLabel;
	}

	/**
	 * @return
	 */
	private JPasswordField getPasswordText() {
		passwordField = new JPasswordField();
		passwordField.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		passwordField.setFont(getPlainFont());
		passwordField.setPreferredSize(new Dimension(0x096, 0x015));
		passwordField.addKeyListener(new KeyAdapter(){			
			public void keyPressed(final KeyEvent event){
				onKeyEnableButtons();				
			}			
		});
		return passwordField;	
	}

	/**
	 * @return
	 */
	protected JPanel getEnvironmentsPane() {
		JPanel environmentsPane = new JPanel();
		environmentsPane.setLayout(new FlowLayout (FlowLayout.LEFT, 0x005, 0x005));
		environmentsPane.add(getEnvironmentLabel());
		environmentsPane.add(getEnvironmentsComboBox());
		return environmentsPane;
	}

	/**
	 * @return
	 */
	private JLabel getEnvironmentLabel() {
		JLabel environmentLabel = new JLabel(formatString("SLU0004X"));
		environmentLabel.setFont(getBoldFont());
		environmentLabel.setPreferredSize(LABEL_SIZE);
		return environmentLabel;
	}

	/**
	 * @return
	 */
	private JComboBox<String> getEnvironmentsComboBox() {
		environmentsComboBox = new JComboBox<String>(); 
		environmentsComboBox.setFont(getPlainFont());
		environmentsComboBox.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		environmentsComboBox.setPreferredSize(new Dimension(0x0C8, 0x015));
		environmentsComboBox.setEditable(false);
		environmentsComboBox.setEnabled(true);
		environmentsComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent event) {		
				@SuppressWarnings("unchecked")
				JComboBox<String> cb = (JComboBox<String>) event.getSource();
				// A selection is stored in formatted form, so a local entry becomes
				// prefix_username, and then button state is refreshed.
				environment = formatEnvironment((String)cb.getSelectedItem());
				onKeyEnableButtons();	
			}
		});	
		environmentsComboBox.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(final FocusEvent event) {
				Component opposite = event.getOppositeComponent();
				// Focus that moves to another window (null opposite) or to any non-button
				// component clears the list and the verification flag; moving to a button keeps
				// them, so the selection survives the click.
				if(opposite == null){
					reset();
				} else  if(!(opposite instanceof JButton)){
					reset();
				}			
			}

			private void reset() {
				environmentsComboBox.removeAllItems();
				environment = "";
			    credentialsVerified = false;
			}

			@Override
			public void focusGained(final FocusEvent event) {
				// If verification throws, loadUserEnvironments is skipped and the cause is routed
				// through checkCause. Failures inside loadUserEnvironments come out as
				// FrameworkErrorException instead and are not caught here.
				if(!credentialsVerified){
					try {
						verifyUserAndPassword();
						loadUserEnvironments();
					} catch (ExecutionException eex) {
						checkCause(eex);
					}
				}
			}
		});	
		return environmentsComboBox;
	}
	
	/**
	 * @throws ExecutionException 
	 */
	protected void verifyUserAndPassword() throws ExecutionException {
		FrameworkWorker verifyWorker = guiObjectFactory.getVerifyUserAndPasswordWorker();
		verifyWorker.setWorkObject("username", usernameTextField.getText());
		verifyWorker.setWorkObject("password", CommonUtils.formatPassword(passwordField.getPassword()));
		// The result is discarded, so a rejected login shows up only as submit throwing
		// ExecutionException.
		frameworkWorkerService.submit(verifyWorker);
	}
	
	/**
	 * Subclasses enable or disable their buttons from the current field and environment state.
	 */
	protected abstract void onKeyEnableButtons();
	
	protected void loadUserEnvironments() {
		FrameworkUserBean frameworkUserBean = guiObjectFactory.getFrameworkUserBean();
		frameworkUserBean.setUsername(usernameTextField.getText().trim());
		FrameworkWorker loadWorker = guiObjectFactory.getListUserEnvironmentsWorker();
		loadWorker.setWorkObject("userBean", frameworkUserBean);
		String local = formatString("CVD0011X");
		try {						
			// TreeMap keeps the names sorted and drops duplicate keys, so all local environments
			// collapse into one entry and the last one listed wins.
			Map<String, EnvironmentBean> localMap = new TreeMap<String, EnvironmentBean>();
			@SuppressWarnings("unchecked")
			List<EnvironmentBean> userEnvironmentList = (List<EnvironmentBean>) frameworkWorkerService.submit(loadWorker);
			for(EnvironmentBean environmentBean : userEnvironmentList){
				String name = environmentBean.getName();
				// For a name starting with the prefix, the key is the prefix alone: with prefix P,
				// both P_bob and P_ann map to key P.
				if(name.startsWith(local)){
					// local environments are listed without their user suffix
					localMap.put(name.substring(0x000, local.length()), environmentBean);
				} else {
					localMap.put(environmentBean.getName(), environmentBean);
				}
			}
			Set<String> environmentSet = localMap.keySet();
			// The items are replaced only after submit has returned, so the box then shows just
			// this user's environments.
			environmentsComboBox.removeAllItems();
			for(String environment : environmentSet){
				environmentsComboBox.addItem(environment);
			}
		} catch (ExecutionException eex) {
			// If submit fails, the box keeps its previous items and the failure propagates
			// unchecked.
			throw new FrameworkErrorException(eex);
		}
	}
	
	/**
	 * @param selectedStartToken
	 * @return
	 */
	private String formatEnvironment(final String selectedStartToken) {
		// A null selection means no environment and yields an empty string.
		if(selectedStartToken == null){
			return "";
		}
		// Local entries get the username field text appended, so prefix P and user bob give P_bob,
		// restoring the suffix that loadUserEnvironments dropped.
		if(selectedStartToken.startsWith(LOCAL)){
			return new MessageFormat("{0}_{1}").format(new Object[]{selectedStartToken, usernameTextField.getText()});
		}
		return selectedStartToken;
	}
	
	/**
	 * @return
	 */
	protected JButton getCancelButton() {
		JButton cancelButton = new JButton(formatString("SLU0010X"));
		cancelButton.setFont(getBoldFont());
		cancelButton.setBorder(ApplicationConstants.RAISED_BORDER);
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		cancelButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(final ActionEvent event) {
				cancelSignin();
			}
		});
		return cancelButton;
	}

	protected void cancelSignin() {
		showWarning(formatString("CMM0002W"));
	}
	
	/**
	 * @return
	 */
	protected SignEnvironmentBean setCredentials(){
		// The bean is stored in the inherited signEnvironmentBean field as well as returned.
		signEnvironmentBean = guiObjectFactory.getSignEnvironmentBean();
		// The username is trimmed. The password goes through CommonUtils.formatPassword, as in
		// verification. The environment is recomputed from the current selection rather than read
		// from the environment field.
		startToken.setUsername(usernameTextField.getText().trim());
		startToken.setPassword(CommonUtils.formatPassword(passwordField.getPassword()));
		startToken.setEnvironment(formatEnvironment((String) environmentsComboBox.getSelectedItem()));
		signEnvironmentBean.setStartToken(startToken);
		return signEnvironmentBean;
	}

	/**
	 * @param eex
	 */
	protected void checkCause(final ExecutionException eex) {
		Throwable cause = eex.getCause();
		// An ExecutionException without a cause is shown as it is. A FrameworkWarningException
		// counts as a failed attempt. Any other cause goes to showError, which also ends the form.
		if(cause == null){
			showError(eex);
		} else if(cause instanceof FrameworkWarningException) {
			doLoginWarning(cause.getMessage());
		} else {
			showError(cause);						
		}		
	}
	

	/**
	 * @param message
	 */
	private void doLoginWarning(final String message) {
		tries++;
		// With a limit of three, the first two failures clear the fields and let the user retry;
		// the third reports sign_exit with ERROR_RETURN.
		if(tries >= MAXIMUM_ATTEMPTS){
			showWarning(formatString("CMM0001W", new Object[]{message}));
			propertyChange("sign_exit", CoreConstants.ERROR_RETURN);
		} else {
			showWarning(formatString("CMM0022W", new Object[]{message}));
			usernameTextField.setText("");
			passwordField.setText("");
			signinButton.setEnabled(false);
			// Hook for subclasses to adjust any extra buttons after the fields are cleared.
			setOtherButtons();
			usernameTextField.requestFocus();
		}
		// Set on both paths so focusGained does not verify the rejected entries again until focus
		// leaves the box and reset clears the flag.
		credentialsVerified = true;
	}

	protected void setOtherButtons() {
		//Set other buttons on this dialog		
	}

	@Override
	protected void showError(final Throwable throwable){
		super.showError(throwable);
		// Every error shown by this form ends it: listeners receive exit with ERROR_RETURN, and
		// then the window is disposed.
		propertyChange("exit", CoreConstants.ERROR_RETURN);
		dispose();
	}

	/**
	 * @param frameworkWorkerService
	 */
	public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
		this.frameworkWorkerService = frameworkWorkerService;
	}
}
