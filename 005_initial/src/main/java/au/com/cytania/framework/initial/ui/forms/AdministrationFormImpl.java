package au.com.cytania.framework.initial.ui.forms;

import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.security.exception.ValidationException;
import au.com.cytania.security.service.UserService;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

/**
 * Administration GUI
 * 
 * Asks for a user name/password in order to create the super admin user.
 * 
 * Message ids passed to formatString are resolved into message text
 * by MessagesAspect.
 */
public class AdministrationFormImpl extends AbstractForm
	implements AdministrationForm
{
	private static final long serialVersionUID = 7220357350154418062L;
	private static final Border panelBorder = BorderFactory.createRaisedBevelBorder();
	private JTextField userNameTextField;
	private JPasswordField passwordField;
	private JPasswordField confirmPasswordField;
	private JButton createButton;
	private UserService userService;

	/**
	 * Initialize user name/password dialog
	 */
	public AdministrationFormImpl()
	{
		// Components must exist before the title is set, and the key listeners read createButton,
		// so getCreateButton must run before any key event.
		initComponents();
		
		// default title
		final String messageId = "IAL0001X";
		setTitle(formatString(messageId));
	}
	
	/**
	 * Initialize form components
	 */
	protected void initComponents() 
	{
		setContentPane(getJContentPane());
		
		// disable close window button
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		// add window listener
		addWindowListener(new WindowAdapter() 
		{
			/**
			 * Window has been opened
			 * 
			 * @param event WindowEvent
			 */
			@Override
			public void windowOpened(WindowEvent event)
			{
				// Focus can only be requested once the window is showing, hence windowOpened
				// rather than the constructor.
				userNameTextField.requestFocus();
			}
		});
			
		// set default button
		getRootPane().setDefaultButton(createButton);
		
		// pack everything into the window
		pack();

		// set location
		setLocation();
	}
	
	
	/**
	 * Get contents panel
	 * 
	 * @return JPanel
	 */
	private JPanel getJContentPane() 
	{
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());
		
		// add user info panel to contents of panel
		jContentPane.add(getUserInfoPanel(), BorderLayout.CENTER);
		
		// add button panel to contents of panel
		jContentPane.add(getButtonsPanel(), BorderLayout.SOUTH);

		return jContentPane;
	}
	
	/**
	 * Get user info panel
	 * 
	 * @return JPanel
	 */
	private JPanel getUserInfoPanel()
	{
		// create outer panel
		JPanel panel = new JPanel();
		panel.setBorder(panelBorder);
		
		// create user info panel
		JPanel userInfoPanel = new JPanel();
		userInfoPanel.setBorder(BorderFactory.createEmptyBorder(20, 30, 10, 30));
		// Three rows of label/field pairs with a 10 pixel gap; e.g. row 2 holds the password label
		// and field.
		userInfoPanel.setLayout(new GridLayout(3, 2, 10, 10));
		
		// add user name label
		userInfoPanel.add(getUsernameLabel());
		
		// add user name text field
		userInfoPanel.add(getUserNameText());
		
		// add password label
		userInfoPanel.add(getPasswordLabel());
		
		// add password text field
		userInfoPanel.add(getPasswordText());
		
		// add confirm password label
		userInfoPanel.add(getConfirmPasswordLabel());
		
		// add confirm password field
		userInfoPanel.add(getConfirmPassword());
		
		// add user info panel to outer panel
		panel.add(userInfoPanel);

		return panel;
	}
	
	/**
	 * Get username label
	 * 
	 * @return label
	 */
	private JLabel getUsernameLabel()
	{
		final String messageId = "IAL0002X";
		JLabel usernameLabel = new JLabel(formatString(messageId));
		
		// set font to bold
		usernameLabel.setFont(BOLD_FONT);

		return usernameLabel;
	}
	
	/**
	 * Get user name text field
	 * 
	 * @return text field
	 */
	private JTextField getUserNameText() 
	{
		userNameTextField = new JTextField();
		
		// set text field border
		userNameTextField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		
		// default text
		userNameTextField.setText("super_admin");
		
		// set font to normal
		userNameTextField.setFont(PLAIN_FONT);

		// add key listener
		userNameTextField.addKeyListener(new KeyAdapter() 
		{
			@Override
			public void keyReleased(KeyEvent e)
			{
				// if field is empty, disable create button
				if (userNameTextField.getText().trim().equals(""))
					createButton.setEnabled(false);
				else
					checkAllFields();
			}
		});

		return userNameTextField;
	}
	
	/**
	 * Get password label
	 * 
	 * @return label
	 */
	private JLabel getPasswordLabel()
	{
		final String messageId = "IAL0003X";
		JLabel passwordLabel = new JLabel(formatString(messageId));
		
		// set font to bold
		passwordLabel.setFont(BOLD_FONT);

		return passwordLabel;
	}
	
	/**
	 * Get password text field
	 * 
	 * @return password field
	 */
	private JPasswordField getPasswordText() 
	{
		passwordField = new JPasswordField();
		
		// set password text field border
		passwordField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

		// set font to normal
		passwordField.setFont(PLAIN_FONT);
		
		// add key listener
		passwordField.addKeyListener(new KeyAdapter() 
		{
			@Override
			public void keyReleased(KeyEvent e) 
			{
				// if field is empty, disable create button
				if (passwordField.getPassword().length == 0)
					createButton.setEnabled(false);
				else
					checkAllFields();
			}
		});

		return passwordField;
	}
	
	/**
	 * Get confirm password label
	 * 
	 * @return label
	 */
	private JLabel getConfirmPasswordLabel()
	{
		final String messageId = "IAL0004X";
		JLabel confirmPasswordLabel = new JLabel(formatString(messageId));
		
		// set font to bold
		confirmPasswordLabel.setFont(BOLD_FONT);

		return confirmPasswordLabel;
	}	
	
	/**
	 * Get confirm password text field
	 * 
	 * @return text field
	 */
	private JPasswordField getConfirmPassword() 
	{
		confirmPasswordField = new JPasswordField();
		
		// set password text field border
		confirmPasswordField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		
		// set font to normal
		confirmPasswordField.setFont(PLAIN_FONT);

		// add key listener
		confirmPasswordField.addKeyListener(new KeyAdapter() 
		{
			@Override
			public void keyReleased(KeyEvent e) 
			{
				// if field is empty, disable create button
				if (confirmPasswordField.getPassword().length == 0)
					createButton.setEnabled(false);
				else
					checkAllFields();
			}
		});

		return confirmPasswordField;
	}
	
	/**
	 * Validate all input fields
	 */
	private void checkAllFields()
	{
		// disable create button until all fields have been validated
		createButton.setEnabled(false);
		
		// get current password/confirmation password
		char[] password = passwordField.getPassword();
		char[] confirmPassword = confirmPasswordField.getPassword();
		
		// Create is enabled only if the name is non-blank, both passwords are non-empty, and the
		// two match.
		if (!(userNameTextField.getText().trim().equals("") || password.length == 0
			|| confirmPassword.length == 0))
		{
			// enable create button only if password and confirmation match
			createButton.setEnabled(CommonUtils.charactersMatch(password, confirmPassword));
		}
	}
	
	/**
	 * Get buttons panel
	 * 
	 * @return JPanel
	 */
	private JPanel getButtonsPanel() 
	{
		// create outer panel
		JPanel panel = new JPanel();
		panel.setBorder(panelBorder);
		
		// create button panel
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 10, 1));
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 40, 5));
		
		// add Create button to panel
		buttonsPanel.add(getCreateButton());
		
		// add Cancel button to panel
		buttonsPanel.add(getCancelButton());
		
		// add buttons panel to outer panel
		panel.add(buttonsPanel);

		return panel;
	}
	
	/**
	 * Get create button
	 * 
	 * @return button
	 */
	private JButton getCreateButton() 
	{
		final String messageId = "IAL0005X";
		
		// set text/bold font
		createButton = new JButton();
		createButton.setText(formatString(messageId));
		createButton.setFont(BOLD_FONT);
		
		// disable create button until all fields are validated
		createButton.setEnabled(false);
		
		// set button border
		createButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		
		// set button size
		createButton.setPreferredSize(new Dimension(85, 25));

		// add action listener
		createButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				createActionPerformed();
			}
		});

		return createButton;
	}
	
	/**
	 * Create button sequence, attempt to create user name/password within system
	 */
	protected void createActionPerformed()
	{
		// get user name
		String username = userNameTextField.getText().trim();

		try
		{
			// create the super admin user
			userService.createSuperAdmin(username, CommonUtils.formatPassword(
				passwordField.getPassword()));
			
			// user was created, fire create_admin_env to appropriate listener
			propertyChange("create_admin_env", username);

			// dispose of dialog
			dispose();
		}
		catch (ValidationException ve)
		{
			// Prefers the nested cause's message; the form stays open so the user can correct the
			// input.
			Throwable cause = ve.getCause();
			
			// if there is no nested exception display (this) exception message
			if (cause == null)
				propertyChange("warning", ve.getMessage());
			else
				propertyChange("warning", cause.getMessage());
		}
		catch (Exception ex)
		{
			// we've got an unexpected error
			propertyChange("error", ex);
		}
	}
	
	/**
	 * Get cancel button
	 * 
	 * @return button
	 */
	private JButton getCancelButton() 
	{
		final String messageId = "IAL0006X";
		JButton cancelButton = new JButton();
		
		// set text/bold font
		cancelButton.setText(formatString(messageId));
		cancelButton.setFont(BOLD_FONT);
		
		// set button border
		cancelButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		
		// set button size
		cancelButton.setPreferredSize(new Dimension(85, 25));

		// set action listener
		cancelButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				cancelActionPerformed(e);
			}
		});

		return cancelButton;
	}
	
	/**
	 * Cancel button sequence
	 * 
	 * @param event ActionEvent
	 */
	protected void cancelActionPerformed(ActionEvent event)
	{
		final String confirmId = "IAM0005W";
		int rc = JOptionPane.showConfirmDialog(this, formatString(confirmId), getTitle(),
			JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			
		// On "no" the form stays open; on "yes" an error message is shown before the form closes
		// without creating a user.
		if (rc == JOptionPane.YES_OPTION)
		{
			final String errorId = "IAM0004E";
			showMessage(formatString(errorId), JOptionPane.ERROR_MESSAGE);

			// dispose of dialog
			dispose();
		}
	}
	
	/**
	 * Show message dialog
	 * 
	 * @param messageText String
	 * @param messageType int
	 */
	private void showMessage(String messageText, int messageType)
	{
		JOptionPane.showMessageDialog(this, messageText, getTitle(), messageType);
	}
	
	/*
	 * Set user service
	 * 
	 * @param userService UserService
	 */
	public void setUserService(UserService userService)
	{
		this.userService = userService;
	}
	
	/**
	 * Listen for this GUI to update persistent store with super_admin user
	 * 
	 * @param listener PropertyChangeListener
	 */
	public void setPropertyChangeListener(PropertyChangeListener listener)
	{
		// Replaces any listener set earlier, since only one is kept.
		addPropertyChangeListener(listener);
	}
}
