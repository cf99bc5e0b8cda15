/*
 * Builds a Swing dialog for composing an email, with a disabled sender field, recipient, subject
 * and body fields, a list of attached files, and Attach, Send and Cancel buttons. The file
 * chooser, attachments-list listener and email facade must be set before initComponents runs,
 * because building the content pane registers the dialog with the list listener and then with the
 * facade. Edits to the subject, the body or the attachment list re-enable the send button.
 * Attachments can be removed from the keyboard or by a "remove_attachment" property-change event
 * carrying an array of files. Callers read the entered values back through the getters, and
 * getAttachments turns each listed file into an EmailAttachment; dispose detaches the dialog from
 * the facade.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.facades.EmailFacade;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;
import au.com.cytania.framework.ui.listeners.list.AttachmentsListListener;
import au.com.cytania.framework.ui.text.EntryText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.commons.mail.EmailAttachment;

/**
 * The Class EmailFormDialog.
 */
public class EmailFormDialog extends CommonDialog {

	private static final long serialVersionUID = 7588972470547607578L;

	/**
	 * Each widget field stays null until initComponents builds the content pane, so the setters
	 * and getters below only work after that call.
	 */
	private JTextField fromTextField;
	private JTextField toTextField;
	private JTextField subjectTextField;
	private JTextArea mailDetailsTextArea;
	/**
	 * The list shows File entries held in attachmentsModel, the one store that key removal,
	 * property-change removal, Attach, attachFile and getAttachments all read or change.
	 */
	private JList<File> attachmentsList;
	private DefaultListModel<File> attachmentsModel;
	
	/**
	 * Created only when the buttons row is built, after every other widget, which is why the
	 * document and list listeners check it for null before enabling it.
	 */
	private JButton sendButton;
	private JPanel contentPane;
	
	/**
	 * Injected collaborators: the chooser is used only when Attach is pressed, while
	 * attachmentsListListener and emailFacade are dereferenced inside initComponents and must
	 * already be set.
	 */
	private FrameworkFileChooser emailAttachmentFileChooser;
	private AttachmentsListListener attachmentsListListener;
	
	private EmailFacade emailFacade;

	/**
	 * Instantiates a new email form dialog.
	 * 
	 * @param parentFrame the parent frame
	 * @param modal the is modal
	 * 
	 * @throws HeadlessException the headless exception
	 */
	public EmailFormDialog(final JFrame parentFrame, final boolean modal) throws HeadlessException {
		super(parentFrame, modal);	
	}
	
	@Override
	protected void initComponents() {
		setContentPane(getJContentPane());
		final String key = "GLR0049L";
		setTitle(formatMessageId(key));
		// pack sizes the dialog to its widgets' preferred sizes, and using that size as the
		// minimum stops the user shrinking it below the layout, such as the 60-column body area.
		pack();
		setMinimumSize(getSize());
		
		// Registered after the widgets exist, so that remove_attachment events from the facade
		// reach propertyChange and find a built model; dispose removes this registration.
		emailFacade.addPropertyChangeListener(this);
	}

	private JPanel getJContentPane() {
		contentPane = new JPanel();
		// Two-column grid: labels in column 0 and their inputs in column 1 for rows 0 to 4, then
		// the buttons row at column 1, row 5.
		contentPane.setLayout(new GridBagLayout());
		contentPane.add(getFromLabel(),getFromLabelConstraints());
		contentPane.add(getFromTextField(),getFromTextConstraints());
		contentPane.add(getToLabel(),getToLabelConstraints());
		contentPane.add(getToTextField(),getToTextConstraints());
		contentPane.add(getSubjectLabel(), getSubjectLabelConstraints());
		contentPane.add(getSubjectTextField(), getSubjectTextConstraints());
		contentPane.add(getDetailsLabel(), getDetailsLabelConstraints());
		contentPane.add(getDetailsScrollPane(), getDetailsScrollConstraints());
		contentPane.add(getAttachmentsLabel(), getAttachmentsLabelConstraints());
		contentPane.add(getAttachmentsScrollPane(), getAttachmentsScrollConstraints());
		// The buttons pane is added last, so sendButton is still null while the earlier widgets
		// get their listeners.
		contentPane.add(getButtonsPane(), getButtonsPaneConstraints());
		return contentPane;
	}
	
	private JLabel getFromLabel() {
		final String key = "GLM0070X";
		final JLabel nameLabel = new JLabel(formatMessageId(key));
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}
	
	private GridBagConstraints getFromLabelConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// Zero top and bottom insets leave the row spacing to the input in column 1, whose insets
		// set the gap above and below.
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		return gridBagConstraints;
	}

	private JTextField getFromTextField() {
		fromTextField = new JTextField("");
		fromTextField.setFont(getPlainFont());		
		// Disabled, so the sender shown here and returned by getEmailFrom comes only from
		// setEmailSender.
		fromTextField.setEnabled(false);
		fromTextField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		// A preferred width of 260 sets the input column's width when pack runs; HORIZONTAL fill
		// then stretches the field across that column.
		fromTextField.setPreferredSize(new Dimension(260, 21));
		return fromTextField;
	}

	private GridBagConstraints getFromTextConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// A top inset of 10 on the sender and recipient rows adds more space above them than the
		// later rows get with 5.
		gridBagConstraints.insets = new Insets(10, 5, 5, 5);
		return gridBagConstraints;
	}

	private JLabel getToLabel() {
		final String key = "GLC0012X";
		final JLabel nameLabel = new JLabel(formatMessageId(key));
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}

	private GridBagConstraints getToLabelConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		return gridBagConstraints;
	}

	private JTextField getToTextField() {
		toTextField = new JTextField("");
		toTextField.setFont(getPlainFont());		
		toTextField.setEnabled(true);
		toTextField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		toTextField.setPreferredSize(new Dimension(260, 21));
		return toTextField;
	}

	private GridBagConstraints getToTextConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 5, 5, 5);
		return gridBagConstraints;
	}
	
	/**
	 * Sets the email sender.
	 * 
	 * @param sender the new email sender
	 */
	public void setEmailSender(final String sender) {
		// Requires initComponents to have created fromTextField first; the same holds for
		// setRecipient and setSubject with their fields.
		fromTextField.setText(sender);
	}
	
	/**
	 * Sets the recipient.
	 * 
	 * @param recipient the new recipient
	 */
	public void setRecipient(final String recipient) {
		toTextField.setText(recipient);
	}	
	
	/**
	 * Sets the subject.
	 * 
	 * @param subject the new subject
	 */
	public void setSubject(final String subject) {
		subjectTextField.setText(subject);
	}

	private JLabel getSubjectLabel() {
		final String key = "GLM0071X";
		final JLabel nameLabel = new JLabel(formatMessageId(key));
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}

	private GridBagConstraints getSubjectLabelConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		return gridBagConstraints;
	}

	private JTextField getSubjectTextField() {
		subjectTextField = new JTextField();
		subjectTextField.setFont(getPlainFont());		
		subjectTextField.setDocument(new EntryText(255));
		subjectTextField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		subjectTextField.setPreferredSize(new Dimension(260, 21));

		// Any insert, removal or attribute change in the subject re-enables sending, so a send
		// button that was disabled becomes usable again after an edit.
		subjectTextField.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void removeUpdate(final DocumentEvent e) {
				// sendButton is null until getButtonsPane runs, so a document event fired before
				// then is ignored rather than failing.
				if (sendButton != null) {
					enableSendButton(true);
				}
			}

			@Override
			public void insertUpdate(final DocumentEvent e) {
				if (sendButton != null) {
					enableSendButton(true);
				}
			}

			@Override
			public void changedUpdate(final DocumentEvent arg0) {
				if (sendButton != null) {
					enableSendButton(true);
				}
			}
		});

		return subjectTextField;
	}

	private GridBagConstraints getSubjectTextConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		return gridBagConstraints;
	}

	private JLabel getDetailsLabel() {
		final String key = "GLM0072X";
		final JLabel nameLabel = new JLabel(formatMessageId(key));
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}

	private GridBagConstraints getDetailsLabelConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		return gridBagConstraints;
	}

	private JScrollPane getDetailsScrollPane() {
		final JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getMailDescriptionArea());
		return scrollPane;
	}

	private JTextArea getMailDescriptionArea() {
		// The body uses an EntryText document built with 800, as the subject's uses 255; 8 rows by
		// 60 columns set the area's preferred size inside its scroll pane.
		mailDetailsTextArea = new JTextArea(new EntryText(800));
		mailDetailsTextArea.setFont(getPlainFont());
		mailDetailsTextArea.setLineWrap(true);
		// Wrapping at word boundaries keeps long lines within the 60-column width instead of
		// widening the scroll pane.
		mailDetailsTextArea.setWrapStyleWord(true);
		mailDetailsTextArea.setRows(8);
		mailDetailsTextArea.setColumns(60);
		mailDetailsTextArea.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		// Same re-enable rule as the subject field, with the same null guard on the send button.
		mailDetailsTextArea.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void removeUpdate(final DocumentEvent e) {
				if (sendButton != null) {
					enableSendButton(true);
				}
			}

			@Override
			public void insertUpdate(final DocumentEvent e) {
				if (sendButton != null) {
					enableSendButton(true);
				}
			}

			@Override
			public void changedUpdate(final DocumentEvent arg0) {
				if (sendButton != null) {
					enableSendButton(true);
				}
			}
		});
		return mailDetailsTextArea;

	}

	private GridBagConstraints getDetailsScrollConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		// Fills only horizontally, so widening the dialog widens the body but leaves its 8-row
		// height unchanged.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		return gridBagConstraints;
	}

	private JLabel getAttachmentsLabel() {
		final String key = "GLM0078X";
		final JLabel nameLabel = new JLabel(formatMessageId(key));
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}

	private GridBagConstraints getAttachmentsLabelConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		return gridBagConstraints;
	}

	private JScrollPane getAttachmentsScrollPane() {
		final JScrollPane scrollPane = new JScrollPane();
		// A fixed preferred size of 400 by 40 keeps the attachment row short; further entries are
		// reached by scrolling.
		scrollPane.setPreferredSize(new Dimension(400, 40));
		scrollPane.setViewportView(getMailAttachmentsArea());
		return scrollPane;
	}

	private JList<File> getMailAttachmentsArea() {
		attachmentsList = new JList<File>();
		attachmentsList.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		// The dialog listens to attachmentsListListener for property changes, whose
		// remove_attachment events reach propertyChange, and the same object handles mouse events
		// on the list.
		attachmentsListListener.addPropertyChangeListener(this);
		attachmentsList.addMouseListener(attachmentsListListener);

		attachmentsModel = new DefaultListModel<File>();
		attachmentsList.setModel(attachmentsModel);
		// Every model change re-enables sending; additions and removals also post a status message
		// through setMessage.
		attachmentsModel.addListDataListener(new ListDataListener() {

			@Override
			public void intervalRemoved(final ListDataEvent event) {
				final String key = "GMM0024W";
				setMessage(formatMessageId(key));
				if (sendButton != null) {										
					enableSendButton(true);
					}
			
			}

			@Override
			public void intervalAdded(final ListDataEvent event) {
				final String key = "GMM0019I";
				setMessage(formatMessageId(key));			
				if (sendButton != null) {
					enableSendButton(true);						
				}
					}

			@Override
			public void contentsChanged(final ListDataEvent event) {
				if (sendButton != null) {						
					enableSendButton(true);	
				}
			}
		});

		attachmentsList.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(final KeyEvent event) {
				final JList list = (JList) event.getSource();
				// The mask test only requires Ctrl among the held modifiers, so Ctrl+Shift+D also
				// removes; with Ctrl down, Delete does nothing because only D is checked in that
				// branch.
				final int onMask = KeyEvent.CTRL_DOWN_MASK;
				if ((event.getModifiersEx() & onMask) == onMask) {
					if (event.getKeyCode() == KeyEvent.VK_D) {
						// removeElement drops only the first matching entry, and with nothing
						// selected getSelectedValue is null and matches no File. The message below
						// is set either way, and a real removal fires intervalRemoved first, so
						// its message comes before this one.
						attachmentsModel.removeElement(list.getSelectedValue());
						final String key = "GMM0038I";
						setMessage(formatMessageId(key));
					}
				}
				else {
					if (event.getKeyCode() == KeyEvent.VK_DELETE) {
						attachmentsModel.removeElement(list.getSelectedValue());
						final String key = "GMM0038I";
						setMessage(formatMessageId(key));
					}	
				}
			}
		});

		return attachmentsList;
	}

	private GridBagConstraints getAttachmentsScrollConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		return gridBagConstraints;
	}
	
	private JPanel getButtonsPane() {
		final JPanel buttonsPanel = new JPanel();
		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
		// A right-aligned flow with 5-pixel gaps places Attach, Send and Cancel in that order.
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        buttonsPanel.add(getAttachButton());
        buttonsPanel.add(getSendButtonWithListener());
        buttonsPanel.add(getCancelButton());
        return buttonsPanel;
    }

	/*
	 * Creates the send button and registers the email service handler's
	 * send listener on it.
	 */
	private JButton getSendButtonWithListener() {
		final JButton button = getSendButton();
		// EmailServiceHandler's advice on getSendButton adds the listener that sends the e-mail
		// built from this dialog's fields.
		return button;
	}

	private GridBagConstraints getButtonsPaneConstraints() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		// Column 1 puts the buttons under the inputs rather than under the labels.
		gridBagConstraints.insets = new Insets(5, 5, 10, 5);
		return gridBagConstraints;
		
	}

	private JButton getAttachButton() {
		final String key = "GLM0008X";
		final JButton attachButton = new JButton(formatMessageId(key));
		attachButton.setFont(getBoldFont());		
		attachButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		attachButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		attachButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(final ActionEvent event) {
				attachActionPerformed(event);
			}					
			});
		
		return attachButton;
	}

	protected void attachActionPerformed(final ActionEvent event) {
		
		try {
			// chooseInputFile either returns a file, which is appended to the model and fires
			// intervalAdded, or throws RequestCancelledException, which leaves the list unchanged
			// and posts the cancel message.
			attachmentsModel.addElement(emailAttachmentFileChooser.chooseInputFile());
		} catch (RequestCancelledException rce) {
			final String key = "GMD0032W";
			setMessage(formatMessageId(key));
		}				
	}

	/**
	 * Attach file.
	 * 
	 * @param file The file object
	 */
	public void attachFile(final File file) {

		// Unlike the Attach button path, this path also revalidates, re-packs and repaints, so the
		// dialog lays itself out again after a file is added from outside.
		attachmentsModel.addElement(file);
		contentPane.revalidate();
		pack();
		repaint();
	}

	private JButton getSendButton() {
		final String key = "GLM0073X";
		// The new button is kept in sendButton, which enableSendButton and the listeners' null
		// checks rely on.
		sendButton = new JButton(formatMessageId(key));
		sendButton.setFont(getBoldFont());		
		sendButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		sendButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		return sendButton;
	}
	
	public void sendEmail() {
	}
		
	/**
	 * Gets the attachments.
	 * 
	 * @return the set of attachments
	 */
	public Set<EmailAttachment> getAttachments() {

		// Each list entry becomes one EmailAttachment that points at the file's absolute path,
		// with attachment disposition; an empty list gives an empty set.
		final Set attachSet = new HashSet();

		for (int i = 0; i < attachmentsModel.getSize(); i++) {
			final File attachedFile = attachmentsModel.getElementAt(i);
			final EmailAttachment attachment = new EmailAttachment();
			attachment.setPath(attachedFile.getAbsolutePath());
			attachment.setDisposition(EmailAttachment.ATTACHMENT);
			attachment.setDescription("");
			attachment.setName("");
			attachSet.add(attachment);
		}
		return attachSet;
	}

	private JButton getCancelButton() {
		final String key = "GLC0009X";
		final JButton cancelButton = new JButton(formatMessageId(key));
		cancelButton.setFont(getBoldFont());		
		cancelButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent event) {
				cancelActionPerformed(event);
			}
		});
		
		return cancelButton;

	}

	/**
	 * Cancel action performed.
	 * 
	 * @param event the event
	 */
	protected void cancelActionPerformed(final ActionEvent event) {
		final String key = "GMD0032W";
		setMessage(formatMessageId(key));
		// The message is set before closing, and the overridden dispose then detaches the dialog
		// from the facade.
		dispose();
	}

	/**
	 * A closed dialog leaves the facade, which outlives it.
	 */
	@Override
	public void dispose() {
		// Removed before the window is released, so later facade events no longer reach
		// propertyChange; emailFacade must be non-null at this point.
		emailFacade.removePropertyChangeListener(this);
		super.dispose();
	}

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		final String propertyName = event.getPropertyName();

		// Only remove_attachment is handled, and its new value must be an Object[] of list
		// entries; for two selected files, each is removed from the model in turn. Other property
		// names are ignored.
		if (propertyName.equals("remove_attachment")) {
			removeAttachments((Object[]) event.getNewValue());
		}
	}

	private void removeAttachments(final Object[] objects) {
		// Each successful removal fires intervalRemoved, and values not in the model are skipped
		// by removeElement. The send button is re-enabled afterwards even if nothing matched, so
		// the buttons row must already exist.
		for (int i = 0; i < objects.length; i++) {
			attachmentsModel.removeElement(objects[i]);
		}
		enableSendButton(true);
	}
	
	/**
	 * Gets the email from.
	 * 
	 * @return the string from
	 */
	public String getEmailFrom() {
		return fromTextField.getText();
	}

	/**
	 * Gets the subject text.
	 * 
	 * @return the subject text
	 */
	public String getSubjectText() {
		return subjectTextField.getText();
	}

	/**
	 * Gets the body text.
	 * 
	 * @return the body text
	 */
	public String getBodyText() {
		return mailDetailsTextArea.getText();
	}

	/**
	 * Gets the recipients.
	 * 
	 * @return the recipients
	 */
	public String getRecipients() {
		return toTextField.getText();
	}

	/**
	 * Enable send button.
	 * 
	 * @param enable the enable
	 */
	public void enableSendButton(final boolean enable) {
		// Dereferences sendButton directly, so it fails if called before the buttons row is built;
		// this is why the internal listeners check it first.
		sendButton.setEnabled(enable);
	}
	
	/**
	 * Sets the message text.
	 * 
	 * @param text the new message text
	 */
	public void setMessage(final String text) {
		// the email service handler displays the message
	}
		
	/**
	 * Sets the email attachment file chooser.
	 * 
	 * @param fileChooser the new email attachment file chooser
	 */
	public void setEmailAttachmentFileChooser(final FrameworkFileChooser fileChooser) {
		// Needed only when Attach is pressed; a chooser that was never set fails there, not while
		// the dialog is built.
		this.emailAttachmentFileChooser = fileChooser;
	}
	
	/**
	 * Sets the attachments list listener.
	 * 
	 * @param listener the new attachments list listener
	 */
	public void setAttachmentsListListener(final AttachmentsListListener listener) {
		// Must be set before initComponents, which registers the dialog on this listener and adds
		// it as the list's mouse listener.
		this.attachmentsListListener = listener;
	}	
	
	/**
	 * Sets the email facade.
	 * 
	 * @param facade the new email facade
	 */
	public void setEmailFacade(final EmailFacade facade) {
		// Must be set before initComponents, which registers the dialog with the facade, and kept
		// until dispose, which unregisters it.
		this.emailFacade = facade;
	}

	/*
	 * Looks up the message text for the given id and formats it.
	 */
	private String formatMessageId(final String messageId) {
		return formatString(messageId);
	}

}
