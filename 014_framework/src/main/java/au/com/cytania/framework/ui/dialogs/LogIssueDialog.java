/*
 * Builds a Swing dialog for composing an issue email, with a read-only sender field, a subject, a
 * body text area, a list of attachment files and Attach, Send and Cancel buttons. initComponents
 * lays the widgets out on a two-column GridBag content pane and registers the dialog as a listener
 * on the email facade. The file chooser, attachments list listener and facade must therefore be
 * injected through their setters before initComponents runs. Chosen files are checked against a
 * size limit from the user preferences, held as File objects in a list model and turned into
 * EmailAttachment objects by getAttachments, while callers read sender, subject and body through
 * getters. Property events from the facade or the list listener either remove attachments or are
 * forwarded to the parent class and close the dialog.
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
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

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

public class LogIssueDialog extends CommonDialog implements PropertyChangeListener {


    private static final long serialVersionUID = 7588972470547607578L;

    /**
     * Bytes per megabyte (1,048,576), used to turn a file length into megabytes for the attachment
     * size check.
     */
    private static final long MEGABYTES = 1024L * 1024L;

    /**
     * Disabled so the user cannot edit it; its text comes only from setCredentials.
     */
    private JTextField fromTextField;

    private JTextField subjectTextField;

    private JTextArea mailDetailsTextArea;

    /**
     * View of attachmentsModel; also carries the mouse and key listeners that remove entries.
     */
    private JList<File> attachmentsList;

    /**
     * Holds the chosen File objects in the order they were added; getAttachments reads the email
     * attachments from here.
     */
    private DefaultListModel<File> attachmentsModel;

    /**
     * Stays null until initSendButton runs from getButtonsPane, which comes after the text and
     * list widgets are built, so the change listeners test it before use.
     */
    private JButton sendButton;

    /**
     * Injected dependency used by the Attach button; it must be set before the button is pressed.
     */
    private FrameworkFileChooser emailAttachmentFileChooser;

    /**
     * Injected dependency that must be set before initComponents, because getMailAttachmentsArea
     * registers this dialog with it and adds it to the list as a mouse listener.
     */
    private AttachmentsListListener attachmentsListListener;

    /**
     * Injected dependency that must be set before initComponents, which subscribes to it, and
     * before setCredentials or dispose are called.
     */
    private EmailFacade emailFacade;

    public LogIssueDialog(JFrame parent, boolean modal) throws HeadlessException {
        super(parent, modal);
    }


    @Override
    protected void initComponents() {
        this.setContentPane(this.getJContentPane());
        // message codes passed to formatString are resolved to text by the MessagesAspect
        String messageCode = "GLM0021X";
        this.setTitle(this.formatString(messageCode));

        // Sizing to the preferred sizes first and then pinning that size as the minimum means the
        // dialog can grow but never shrink below its packed layout.
        this.pack();
        this.setMinimumSize(this.getSize());
        // Subscribing here is balanced by the unsubscribe in dispose; every event other than
        // remove_attachment that arrives through this subscription closes the dialog.
        this.emailFacade.addPropertyChangeListener(this);
    }

    /**
     * Grid rows 0 to 3 hold the label in column 0 and its field in column 1; row 4 holds the
     * button panel in column 1, so the buttons line up under the fields.
     */
    private JPanel getJContentPane() {
        JPanel jContentPane;
        jContentPane = new JPanel();
        jContentPane.setLayout(new GridBagLayout());
        jContentPane.add(this.getFromLabel(), this.getFromLabelConstraints());
        jContentPane.add(this.initFromTextField(), this.getFromTextConstraints());
        jContentPane.add(this.initSubjectLabel(), this.getSubjectLabelConstraints());
        jContentPane.add(this.getSubjectTextField(), this.getSubjectTextConstraints());
        jContentPane.add(this.getDetailsLabel(), this.getDetailsLabelConstraints());
        jContentPane.add(this.getDetailsScrollPane(), this.getDetailsScrollConstraints());
        jContentPane.add(this.getAttachmentsLabel(), this.getAttachmentsLabelConstraints());
        jContentPane.add(this.getAttachmentsScrollPane(), this.getAttachmentsScrollConstraints());
        jContentPane.add(this.getButtonsPane(), this.getButtonsPaneConstraints());
        return jContentPane;
    }

    private JLabel getFromLabel() {
        String messageCode = "GLM0070X";
        JLabel nameLabel = new JLabel(this.formatString(messageCode));
        nameLabel.setFont(this.getBoldFont());
        return nameLabel;
    }

    private GridBagConstraints getFromLabelConstraints() {
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Labels get no vertical inset, so the row height comes from the field insets beside them.
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        return gridBagConstraints;
    }

    private JTextField initFromTextField() {
        this.fromTextField = new JTextField("");
        this.fromTextField.setFont(this.getPlainFont());
        this.fromTextField.setEnabled(false);
        this.fromTextField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
        this.fromTextField.setPreferredSize(new Dimension(260, 21));
        return fromTextField;
    }

    private GridBagConstraints getFromTextConstraints() {
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The larger top inset than the other field rows leaves space between the first row and
        // the dialog's top edge.
        gridBagConstraints.insets = new Insets(10, 5, 5, 5);
        return gridBagConstraints;
    }

    /**
     * Call only after initComponents, because fromTextField is created there; an
     * ExecutionException from the facade call propagates to the caller and leaves the field
     * unchanged.
     */
    public void setCredentials() throws ExecutionException {
        this.fromTextField.setText(this.emailFacade.retrieveCredentials(EmailFacade.GET_CREDENTIALS).getEmailAddress());
    }

    private JLabel initSubjectLabel() {
        String messageCode = "GLM0071X";
        JLabel nameLabel = new JLabel(this.formatString(messageCode));
        nameLabel.setFont(this.getBoldFont());
        return nameLabel;
    }

    private GridBagConstraints getSubjectLabelConstraints() {
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        return gridBagConstraints;
    }

    private JTextField getSubjectTextField() {
        this.subjectTextField = new JTextField();
        this.subjectTextField.setFont(this.getPlainFont());
        // The document is replaced before the listener is added below, so the listener is attached
        // to the EntryText instance and not to the default document.
        this.subjectTextField.setDocument(new EntryText(255));
        this.subjectTextField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
        this.subjectTextField.setPreferredSize(new Dimension(260, 21));
        // Any insert, removal or attribute change in the subject turns Send on again, for example
        // after it was turned off elsewhere; the null check covers changes made before
        // initSendButton has run.
        this.subjectTextField.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void removeUpdate(DocumentEvent event) {
                if (sendButton != null) {
                    LogIssueDialog.this.enableSendButton(true);
                }
            }

            @Override
            public void insertUpdate(DocumentEvent event) {
                if (sendButton != null) {
                    LogIssueDialog.this.enableSendButton(true);
                }
            }

            @Override
            public void changedUpdate(DocumentEvent event) {
                if (sendButton != null) {
                    LogIssueDialog.this.enableSendButton(true);
                }
            }
        });
        return this.subjectTextField;
    }

    private GridBagConstraints getSubjectTextConstraints() {
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        return gridBagConstraints;
    }

    private JLabel getDetailsLabel() {
        String messageCode = "GLM0072X";
        JLabel nameLabel = new JLabel(this.formatString(messageCode));
        nameLabel.setFont(this.getBoldFont());
        return nameLabel;
    }

    private GridBagConstraints getDetailsLabelConstraints() {
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        return gridBagConstraints;
    }

    private JScrollPane getDetailsScrollPane() {
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(getMailDescriptionArea());
        return scrollPane;
    }

    private JTextArea getMailDescriptionArea() {
        // The EntryText document is passed to the constructor, so the listener below is registered
        // on that document.
        this.mailDetailsTextArea = new JTextArea(new EntryText(800));
        this.mailDetailsTextArea.setFont(this.getPlainFont());
        this.mailDetailsTextArea.setLineWrap(true);
        this.mailDetailsTextArea.setWrapStyleWord(true);
        this.mailDetailsTextArea.setRows(8);
        this.mailDetailsTextArea.setColumns(60);
        this.mailDetailsTextArea.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
        // Same rule as for the subject: every edit of the body re-enables Send once the button
        // exists.
        this.mailDetailsTextArea.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void removeUpdate(DocumentEvent event) {
                if (sendButton != null) {
                    LogIssueDialog.this.enableSendButton(true);
                }
            }

            @Override
            public void insertUpdate(DocumentEvent event) {
                if (sendButton != null) {
                    LogIssueDialog.this.enableSendButton(true);
                }
            }

            @Override
            public void changedUpdate(DocumentEvent event) {
                if (sendButton != null) {
                    LogIssueDialog.this.enableSendButton(true);
                }
            }
        });

        return mailDetailsTextArea;
    }

    private GridBagConstraints getDetailsScrollConstraints() {
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        return gridBagConstraints;
    }

    private JLabel getAttachmentsLabel() {
        String messageCode = "GLM0078X";
        JLabel nameLabel = new JLabel(this.formatString(messageCode));
        nameLabel.setFont(this.getBoldFont());
        return nameLabel;
    }

    private GridBagConstraints getAttachmentsLabelConstraints() {
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        return gridBagConstraints;
    }

    private JScrollPane getAttachmentsScrollPane() {
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(getMailAttachmentsArea());
        scrollPane.setPreferredSize(new Dimension(400, 40));
        return scrollPane;
    }

    private JList<File> getMailAttachmentsArea() {
        this.attachmentsList = new JList<>();
        // The enclosing scroll pane has a fixed preferred size, so the dialog does not grow with
        // the entries. Longer content is reached by scrolling.
        this.attachmentsList.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
        // Registers this dialog with the list listener so that its remove_attachment events reach
        // propertyChange(PropertyChangeEvent) and then removeAttachments.
        this.attachmentsListListener.addPropertyChangeListener(this);
        this.attachmentsList.addMouseListener(this.attachmentsListListener);
        this.attachmentsModel = new DefaultListModel<>();
        this.attachmentsList.setModel(this.attachmentsModel);
        // The model posts a status message on each add or removal and re-enables Send; this covers
        // additions from the Attach button and removals from the keys, the list listener and
        // removeAttachments alike.
        this.attachmentsModel.addListDataListener(new ListDataListener() {

            @Override
            public void intervalRemoved(ListDataEvent event) {
                LogIssueDialog.this.propertyChange("success", LogIssueDialog.this.formatString("GMM0024W"));
                if (LogIssueDialog.this.sendButton != null) {
                    LogIssueDialog.this.enableSendButton(true);
                }
            }

            @Override
            public void intervalAdded(ListDataEvent event) {
                LogIssueDialog.this.propertyChange("success", LogIssueDialog.this.formatString("GMM0019I"));
                if (LogIssueDialog.this.sendButton != null) {
                    LogIssueDialog.this.enableSendButton(true);
                }
            }

            @Override
            public void contentsChanged(ListDataEvent event) {
                if (LogIssueDialog.this.sendButton != null) {
                    LogIssueDialog.this.enableSendButton(true);
                }
            }
        });
        // Ctrl+D or Delete removes the selected entry, acting on key release; getSelectedValue
        // gives only the first selected value, so one entry goes per key press.
        this.attachmentsList.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent event) {
                JList list = (JList) event.getSource();
                int onMask = KeyEvent.CTRL_DOWN_MASK;
                // With Ctrl held, only D acts, so Ctrl+Delete does nothing; without Ctrl, only
                // Delete acts.
                if ((event.getModifiersEx() & onMask) == onMask) {
                    if (event.getKeyCode() == KeyEvent.VK_D) {
                        // The model's intervalRemoved listener then posts its own message, so a
                        // key removal posts two messages in a row.
                        LogIssueDialog.this.attachmentsModel.removeElement(list.getSelectedValue());
                        LogIssueDialog.this.propertyChange("success", LogIssueDialog.this.formatString("GMM0040I"));
                    }
                } else {
                    if (event.getKeyCode() == KeyEvent.VK_DELETE) {
                        LogIssueDialog.this.attachmentsModel.removeElement(list.getSelectedValue());
                        LogIssueDialog.this.propertyChange("success", LogIssueDialog.this.formatString("GMM0040I"));
                    }
                }
            }
        });


        return this.attachmentsList;
    }

    private GridBagConstraints getAttachmentsScrollConstraints() {
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        return gridBagConstraints;
    }

    private JPanel getButtonsPane() {
        JPanel buttonsPanel = new JPanel();
        // FlowLayout aligned right with 5-pixel gaps places Attach, Send and Cancel in that order
        // at the right of the panel.
        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        buttonsPanel.add(this.getAttachButton());
        buttonsPanel.add(this.initSendButton());
        buttonsPanel.add(this.getCancelButton());
        return buttonsPanel;
    }

    private GridBagConstraints getButtonsPaneConstraints() {
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 5, 10, 5);
        return gridBagConstraints;
    }

    private JButton getAttachButton() {
        String messageCode = "GLM0008X";
        JButton attachButton = new JButton(this.formatString(messageCode));
        attachButton.setFont(this.getBoldFont());
        attachButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        attachButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        attachButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                attachActionPerformed(event);
            }
        });

        return attachButton;
    }

    /**
     * Protected so a subclass can change how a file is picked and checked. A cancelled chooser
     * raises RequestCancelledException, which is turned into a cancel message, and the dialog
     * stays open.
     */
    protected void attachActionPerformed(ActionEvent event) {
        // Read on each click, so a changed preference applies to the next file chosen.
        double maximumAttachmentSize = this.getUserPreferences().getEmailAttachmentSize();
        try {
            File file = this.emailAttachmentFileChooser.chooseInputFile();
            // For example, a 3,145,728-byte file gives 3,145,728 / 1,048,576 = 3.0 MB; with a
            // limit of 2.0 the file is refused with a warning naming its path, 3.0 and 2.0, while
            // a file of exactly 2.0 MB is accepted because the test is strictly greater.
            double megaBytes = (double) file.length() / MEGABYTES;
            if (megaBytes > maximumAttachmentSize) {
                Object[] messageArguments = {file.getAbsolutePath(), megaBytes, maximumAttachmentSize};
                propertyChange("warning", this.formatString("GMM0039W", messageArguments));
            } else {
                // Adding to the model fires intervalAdded, which posts the added-file message and
                // re-enables Send.
                this.attachmentsModel.addElement(file);
            }
        } catch (RequestCancelledException e) {
            this.propertyChange("cancel", this.formatString("GMD0032W"));
        }
    }

    private JButton initSendButton() {
        String messageCode = "GLM0073X";
        this.sendButton = new JButton(this.formatString(messageCode));
        this.sendButton.setFont(this.getBoldFont());
        this.sendButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        this.sendButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        this.sendButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                sendEmail();
            }
        });
        return this.sendButton;
    }

    /**
     * Builds a new set on each call by walking the model's elements in order. Each File becomes an
     * attachment holding its absolute path with attachment disposition, and empty description and
     * name, so the files themselves are not opened here.
     */
    public Set<EmailAttachment> getAttachments() {
        Set<EmailAttachment> attachSet = new HashSet<>();
        Enumeration emailAttachments = this.attachmentsModel.elements();
        while (emailAttachments.hasMoreElements()) {
            File file = (File) emailAttachments.nextElement();
            EmailAttachment attachment = new EmailAttachment();
            attachment.setPath(file.getAbsolutePath());
            attachment.setDisposition(EmailAttachment.ATTACHMENT);
            attachment.setDescription("");
            attachment.setName("");
            attachSet.add(attachment);
        }

        return attachSet;
    }

    public void sendEmail() {
        // the email is sent by the EmailServiceHandler aspect, which runs after this method
    }

    private JButton getCancelButton() {
        String messageCode = "GLC0009X";
        JButton cancelButton = new JButton(this.formatString(messageCode));
        cancelButton.setFont(this.getBoldFont());
        cancelButton.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                cancelActionPerformed(event);
            }
        });
        return cancelButton;
    }

    /**
     * Posts the cancel message before dispose, so the message goes out while the dialog is still
     * registered with the facade.
     */
    protected void cancelActionPerformed(ActionEvent event) {
        propertyChange("cancel", this.formatString("GMD0032W"));
        this.dispose();
    }

    /**
     * A closed dialog leaves the facade, which outlives it.
     */
    @Override
    public void dispose() {
        this.emailFacade.removePropertyChangeListener(this);
        super.dispose();
    }

    @Override
    protected void propertyChange(String propertyName, Object newValue) {
        // Only delegates; the list data listeners, the key handler and the attach and cancel
        // actions post their status messages through here.
        super.propertyChange(propertyName, newValue);
    }

    /**
     * Receives events from both the facade and the attachments list listener; remove_attachment
     * must carry an Object[] as its new value, and any other property name closes the dialog.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        if (propertyName.equals("remove_attachment")) {
            // this event comes from a request to remove attachments from the list
            this.removeAttachments((Object[]) event.getNewValue());
        } else {
            // Forwarding comes first so the parent handles the event before dispose unregisters
            // the dialog from the facade.
            super.propertyChange(event);
            this.dispose();
        }
    }

    /**
     * Each element is removed by equality with the model's entries; a value not in the list is
     * skipped without error. Every removal fires intervalRemoved and its message, and Send is then
     * enabled directly because the button exists by now.
     */
    private void removeAttachments(Object[] files) {

        for (Object file : files) {
            this.attachmentsModel.removeElement(file);
        }
        enableSendButton(true);
    }

    /**
     * Returns whatever setCredentials last wrote, which is the initial empty text if it was never
     * called.
     */
    public String getEmailFrom() {
        return this.fromTextField.getText();
    }

    public String getSubjectText() {
        return this.subjectTextField.getText();
    }

    /**
     * Returns the body text as typed, including the line breaks the user entered; word wrapping in
     * the area is only visual and adds none.
     */
    public String getBodyText() {
        return this.mailDetailsTextArea.getText();
    }

    /**
     * Requires initSendButton to have run; before that sendButton is null, which is why the
     * listeners guard their calls.
     */
    public void enableSendButton(boolean newValue) {
        this.sendButton.setEnabled(newValue);
    }

    public void setEmailAttachmentFileChooser(FrameworkFileChooser emailAttachmentFileChooser) {
        this.emailAttachmentFileChooser = emailAttachmentFileChooser;
    }

    public void setAttachmentsListListener(AttachmentsListListener attachmentsListListener) {
        this.attachmentsListListener = attachmentsListListener;
    }

    public void setEmailFacade(EmailFacade emailFacade) {
        this.emailFacade = emailFacade;
    }
}
