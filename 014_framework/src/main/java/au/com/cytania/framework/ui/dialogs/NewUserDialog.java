/*
 * Builds a dialog that creates a new user in the environment held by the parent
 * TreeEnvironmentsDialog. Its content pane stacks three parts: a group selector filled from the
 * UserFacade, a grid of username, password and confirmation fields, and OK/Cancel buttons. Key
 * releases in the three text fields enable OK only while all of them hold text. Pressing OK checks
 * the username pattern and that the passwords match, builds a SignCredentialsBean and hands it to
 * the facade, then announces the new user through propertyChange and clears the form.
 * setUserFacade must be called before the components are built, because the group list is read
 * from the facade at that point.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.sign.SignCredentialsBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.constants.AdministrationConstants;
import au.com.cytania.framework.core.facades.UserFacade;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentsDialog;
import au.com.cytania.framework.ui.text.EntryText;
import au.com.cytania.security.beans.GroupBean;
import au.com.cytania.security.object.UserType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

public class NewUserDialog extends NewCommonDialog{

	private static final long serialVersionUID = 6129204512306970961L;
	/**
	 * Parent dialog; it also supplies the sign environment bean that each new user is created in
	 * when OK is pressed.
	 */
	private TreeEnvironmentsDialog treeEnvironmentsDialog;
	/**
	 * Filled from the facade when the pane is built; its selected text later becomes the UserType
	 * of the new user.
	 */
	private JComboBox<String> groupNames;
	   /**
     * Username
     */
    private JTextField userNameText;

    /**
     * Password
     */
    private JPasswordField passwordText;

    /**
     * Password Confirm
     */
    private JPasswordField confirmPassword;
   	    	
	/**
	 * Facade for user operations
	 * 
	 */
	private UserFacade userFacade;

	/**
	 * The parent is kept both as the owner passed to the superclass and as the source of the
	 * environment for createActionPerformed.
	 */
	public NewUserDialog(TreeEnvironmentsDialog treeEnvironmentsDialog, boolean modal) {
		super(treeEnvironmentsDialog, modal);
		this.treeEnvironmentsDialog = treeEnvironmentsDialog;
	}
   
    /**
     * Delegates to the superclass, using the title that formatString looks up.
     */
    public void createDialog()
    {
		super.createDialog(formatString("GLU0011X"));
    }

    /**
     * pack sizes the dialog from the preferred sizes set on the combo box, fields and buttons, so
     * it must come after setContentPane.
     */
    protected void initComponents()
    {
		setContentPane(getJContentPane());
		pack();
    }
    
    private JPanel getJContentPane()
    {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());
		jContentPane.add(getGroupsInfoPane(), BorderLayout.NORTH);
		jContentPane.add(getUserInfoPane(), BorderLayout.CENTER);
		jContentPane.add(getButtonsPane(), BorderLayout.SOUTH);
		
		return jContentPane;
    }
    
    private JPanel getGroupsInfoPane()
    {
		JPanel groupsInfoPanel = new JPanel();
		groupsInfoPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		groupsInfoPanel.setLayout(getGroupsFlowLayout());
		groupsInfoPanel.add(getGroupNameLabel());
		groupsInfoPanel.add(getGroupNamesComboBox());
		return groupsInfoPanel;
    }

    private LayoutManager getGroupsFlowLayout()
    {
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
		flowLayout.setHgap(28);
	
		return flowLayout;
    }

    private JLabel getGroupNameLabel()
    {
		JLabel groupNameLabel = new JLabel();
		groupNameLabel.setText(formatString("GLM0044X"));
		groupNameLabel.setFont(getBoldFont());
	
		return groupNameLabel;
    }

    /**
     * Creates a fresh combo box and stores it in groupNames, which createActionPerformed reads
     * when OK is pressed.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	private JComboBox<String> getGroupNamesComboBox()
    {
    	groupNames = new JComboBox<>();
    	groupNames.setFont(getPlainFont());
    	groupNames.setBorder(new SoftBevelBorder(1));
    	groupNames.setPreferredSize(new Dimension(200, 21));
    	groupNames.setEditable(false);
    	groupNames.addKeyListener(new KeyAdapter() {
    		public void keyReleased(KeyEvent event) {
    			
    		}
		});
    	// userFacade must already be set; if it is null this call throws NullPointerException,
    	// which the catch below does not handle.
    	try
    	{
    		List<GroupBean> listGroups = userFacade.listGroups();
    		for (GroupBean groupBean : listGroups) {
				groupNames.addItem(groupBean.getGroupName());
			}
    	}
    	catch(ExecutionException eex)
    	{
    		// When the lookup fails, the combo box is returned with no entries.
    		checkCause(eex);
    	}
    	return groupNames;
    }

    private JPanel getUserInfoPane()
    {
		JPanel userInfoPanel = new JPanel();
		userInfoPanel.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
		// Three rows by two columns with 10-pixel gaps, so each label sits to the left of its
		// field.
		userInfoPanel.setLayout(new GridLayout(3, 2, 10, 10));
		userInfoPanel.add(geUserNameLabel());
		userInfoPanel.add(getUserNameText());
		userInfoPanel.add(getPasswordLabel());
		userInfoPanel.add(getPasswordText());
		userInfoPanel.add(getConfirmPasswordLabel());
		userInfoPanel.add(getConfirmPasswordField());

		return userInfoPanel;
    }

	private JLabel geUserNameLabel()
    {
		JLabel userNameLabel = new JLabel(formatString("GLU0002X"));
		userNameLabel.setFont(getBoldFont());

		return userNameLabel;
    }
	
    private JTextField getUserNameText()
    {
		userNameText = new JTextField();
		userNameText.setDocument(new EntryText(15));
		userNameText.setBorder(new SoftBevelBorder(1));
		userNameText.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent event)
			{
				newUsernameKeyReleased(event);
			}
		});
	
		return userNameText;
    }
	
	private JLabel getPasswordLabel()
    {
		JLabel passwordLabel = new JLabel(formatString("GLU0003X"));
		passwordLabel.setFont(getBoldFont());

		return passwordLabel;
    }
	
    private JPasswordField getPasswordText()
    {
		passwordText = new JPasswordField();
		passwordText.setBorder(new SoftBevelBorder(1));
		passwordText.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent event)
			{
				newPasswordKeyReleased(event);
			}
		});

		return passwordText;
    }

	private JLabel getConfirmPasswordLabel()
    {
		JLabel confirmPasswordLabel = new JLabel(formatString("GLU0012X"));
		confirmPasswordLabel.setFont(getBoldFont());
		
		return confirmPasswordLabel;
    }

	private JPasswordField getConfirmPasswordField()
    {
		confirmPassword = new JPasswordField();
		confirmPassword.setBorder(new SoftBevelBorder(1));
		confirmPassword.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent event)
			{
				newConfirmPasswordKeyReleased(event);
			}
		});

		return confirmPassword;
    }

    protected void newUsernameKeyReleased(KeyEvent event)
    {
		checkAllFieldsEntered();
    }

    protected void newPasswordKeyReleased(KeyEvent event)
    {
		checkAllFieldsEntered();
    }

    protected void newConfirmPasswordKeyReleased(KeyEvent event)
    {
		checkAllFieldsEntered();
    }

    /**
     * Called after each key release in any of the three fields. The username is trimmed, so "   "
     * keeps OK disabled, but the passwords are not, so a single space counts as entered. For
     * example, username "bob", password "x" and an empty confirmation leave OK disabled.
     */
    private void checkAllFieldsEntered()
    {
		if (userNameText.getText().trim().equals(""))
		    okButton.setEnabled(false);
		else if (passwordText.getPassword().length == 0)
		    okButton.setEnabled(false);
		else if (confirmPassword.getPassword().length == 0)
		    okButton.setEnabled(false);
		else
		    okButton.setEnabled(true);
    }

    private JPanel getButtonsPane()
    {
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 20, 1));
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 40, 5));
		buttonsPanel.add(getOkButton());
		buttonsPanel.add(getCancelButton());
	
		return buttonsPanel;
    }

    private JButton getOkButton()
    {
		okButton = new JButton(formatString("GLM0053X"));
		okButton.setFont(getBoldFont());
		okButton.setBorder(new SoftBevelBorder(0));
		okButton.setPreferredSize(new Dimension(85, 25));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				createActionPerformed(event);
			}
		});

		return okButton;
    }
    
    private JButton getCancelButton()
    {
    	JButton cancelButton = new JButton(formatString("GLC0009X"));
    	cancelButton.setFont(getBoldFont());
    	cancelButton.setBorder(new SoftBevelBorder(0));
    	cancelButton.setPreferredSize(new Dimension(85, 25));
    	cancelButton.addActionListener(new ActionListener()
    	{
    		public void actionPerformed(ActionEvent event)
    		{
    			cancelActionPerformed(event);
    		}
    	});
	
    	return cancelButton;
    }
    
    /**
     * Reached through the OK button, which is enabled only when all three fields held text at the
     * last key release. Input that fails isCorrectInput produces a "warning" property change with
     * a formatted message, and the facade is not called.
     */
    protected void createActionPerformed(ActionEvent event)
    {
    	if (isCorrectInput())
    	{
    		SignCredentialsBean signCredentialsBean = guiObjectFactory
    			.getSignCredentialsBean();
    		// The selected group name is passed straight to UserType.valueOf, so it must be a name
    		// that method accepts.
    		signCredentialsBean.setUserType(UserType.valueOf((String)groupNames.getSelectedItem()));
    		signCredentialsBean.setUsername(userNameText.getText().trim());
    		// Both password arrays pass through CommonUtils.formatPassword before being stored;
    		// the raw comparison has already been made in isCorrectInput.
    		signCredentialsBean.setNewPassword(CommonUtils
    			.formatPassword(passwordText.getPassword()));
    		signCredentialsBean.setConfirmPassword(CommonUtils
    			.formatPassword(confirmPassword.getPassword()));
    	    try{
    		// Creates the user in the environment the parent dialog currently holds. An
    		// ExecutionException goes to checkCause, and the form keeps its contents.
    		FrameworkUserBean userBean = userFacade.createNewUser(
    			signCredentialsBean, treeEnvironmentsDialog.getSignEnvironmentBean());
    		// Listeners receive the FrameworkUserBean under "new_user_added" before the
    		// confirmation message is shown and the form is cleared.
    		propertyChange("new_user_added", userBean);
    		reset();
    	    }
    	    catch(ExecutionException eex)
    	    {
    	    	checkCause(eex);
    	    }
    	}else
    	{
    		propertyChange("warning", formatString("GMU0003W"));
    	}
    }

    /**
     * Both conditions must hold. The trimmed username must match TAF_USERNAME as a whole (matches,
     * not find), and the two password arrays must pass CommonUtils.charactersMatch. A valid
     * username with passwords "abc" and "abd" still returns false.
     */
    private boolean isCorrectInput()
    {
		if (AdministrationConstants.TAF_USERNAME.matcher(
			userNameText.getText().trim()).matches())
		    if (CommonUtils.charactersMatch(
			passwordText.getPassword(),
			confirmPassword.getPassword()))
			return true;
	
		return false;
    }
    
    /**
     * Shows the confirmation first, and the message dialog blocks until it is dismissed. Then the
     * three text fields are cleared, while the group selection stays as it was.
     */
    protected void reset()
    {
		JOptionPane.showMessageDialog(this, formatString("GMM0017I"), getTitle(),
			JOptionPane.INFORMATION_MESSAGE);
		userNameText.setText("");
		passwordText.setText("");
		confirmPassword.setText("");
    }
    
    /**
     * Must be called before the group combo box is built by initComponents.
     */
    public void setUserFacade(UserFacade userFacade) {
		this.userFacade = userFacade;
	    }
}
