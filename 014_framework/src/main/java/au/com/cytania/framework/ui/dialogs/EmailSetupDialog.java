package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.panels.EmailSetupCommonPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

/**
 * 
 * EmailSetupDialog is responsible for setting up emails recipients.
 * 
 * 
 */
public class EmailSetupDialog extends CommonDialog
{
	private static final long serialVersionUID = -2188987489701371626L;

	/**
	 * preferenceType.
	 */
	private String preferenceType;

	/**
	 * EmailSetupDialog Constructor.
	 * 
	 * @param owner parent
	 * @param modal modal
	 * @param preferenceType preference type the email settings apply to
	 * @throws HeadlessException Indicates that the code that failed to do its job because no keyboard or mouse was available.
	 */
	public EmailSetupDialog(final JFrame owner, final boolean modal, final String preferenceType)
			throws HeadlessException
	{
		super(owner, modal);
		// The type is read when the content pane is built, where a null value fails on its first
		// equals call.
		this.preferenceType = preferenceType;
	}

	/* (non-Javadoc)
	 * @see au.com.cytania.framework.ui.dialogs.CommonDialog#initComponents()
	 */
	@Override
	protected void initComponents()
	{
		setContentPane(getJContentPane());
		setTitle(formatString("GLU0035X"));
		setSize(new Dimension(440, 500));
		// The minimum size is the initial 440 x 500 size, so the dialog can be enlarged but never
		// shrunk below it.
		setMinimumSize(getSize());
	}

	/**
	 * @return JPanel object. Gets the Jcontentpane.
	 */
	private JPanel getJContentPane()
	{
		JPanel jContentPane = new JPanel();
		// PAGE_AXIS stacks the panels top to bottom in the order they are added below.
		jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.PAGE_AXIS));

		// The factory result must be an EmailSetupCommonPanel or the cast throws. The preference
		// type is set before createPanel so it is in place while the panel is built.
		JPanel emailSetupRecipientPanel = guiObjectFactory.getEmailSetupRecipientPanel();
		((EmailSetupCommonPanel) emailSetupRecipientPanel).setPreferenceType(preferenceType);
		((EmailSetupCommonPanel) emailSetupRecipientPanel).createPanel();

		JPanel emailSetupReplyToPanel = guiObjectFactory.getEmailSetupReplyToPanel();
		((EmailSetupCommonPanel) emailSetupReplyToPanel).setPreferenceType(preferenceType);
		((EmailSetupCommonPanel) emailSetupReplyToPanel).createPanel();

		// The sender panel is used as returned; it is neither cast nor given the preference type.
		JPanel emailSetupSenderFullNamePanel = guiObjectFactory.getEmailSenderPanel();

		JPanel descriptionPanel = getDescriptionPane();

		// Description first and close buttons last; changing the add order changes the on-screen
		// order.
		jContentPane.add(descriptionPanel);
		jContentPane.add(emailSetupRecipientPanel);
		jContentPane.add(emailSetupReplyToPanel);
		jContentPane.add(emailSetupSenderFullNamePanel);
		jContentPane.add(getCloseButtonPane());

		return jContentPane;
	}

	/**
	 * @return JPanel object. Gets the close button pane.
	 */
	private JPanel getCloseButtonPane()
	{
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(20, 10, 20, 10));
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,24,1));
		buttonsPanel.add(getCloseButton());

		return buttonsPanel;
	}

	/**
	 * @return JButton object. Gets the close button.
	 */
	private JButton getCloseButton()
	{
		JButton closeButton = new JButton();
		closeButton.setText(formatString("GLC0017X"));
		closeButton.setFont(getBoldFont());
		closeButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		closeButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		closeButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(final ActionEvent event)
			{
				// Hide first, then dispose to release the window's native resources.
				setVisible(false);
				dispose();
			}
		});
		return closeButton;
	}

	/**
	 * @return the preferenceType
	 */
	public String getPreferenceType()
	{
		return preferenceType;
	}

	/**
	 * @return JPanel object. Gets the description pane.
	 */
	private JPanel getDescriptionPane()
	{
		JPanel descriptionPanel = new JPanel();
		descriptionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 30));
		descriptionPanel.add(getDescriptionLabel());
		return descriptionPanel;
	}

	/**
	 * @return JLabel object. Gets the description label.
	 */
	private JLabel getDescriptionLabel()
	{
		JLabel descriptionLabel = null;

		// The matches are exact and case sensitive. Any other type gets an empty label.
		if (preferenceType.equals("Environment"))
		{
			descriptionLabel = new JLabel(formatString("GLU0037X"));
		}
		else if (preferenceType.equals("UserEnvironment"))
		{
			descriptionLabel = new JLabel(formatString("GLU0038X"));
		}
		else if (preferenceType.equals("Suite"))
		{
			descriptionLabel = new JLabel(formatString("GLU0039X"));
		}
		else
		{
			descriptionLabel = new JLabel("");
		}
		return descriptionLabel;
	}
}
