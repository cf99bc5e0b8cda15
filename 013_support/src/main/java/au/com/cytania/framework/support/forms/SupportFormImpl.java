/*
 * Builds a Swing frame for composing a support e-mail. It has five single-line inputs (one of them
 * a password field), a wrapped multi-line details area, an attachments list and a row of three
 * command buttons, with every label and caption looked up by message id through formatMessage. The
 * constructor lays everything out in a GridBagLayout and stores each input component in a field
 * that a public getter returns. The attachments list, its model and its mouse listener are never
 * created here; they arrive through setters. completeForm must run after those setters, because it
 * places the list, packs the frame and fixes its minimum size.
 */
package au.com.cytania.framework.support.forms;

import au.com.cytania.framework.support.constants.ApplicationConstants;
import au.com.cytania.framework.support.listeners.AttachmentsListListener;
import au.com.cytania.framework.support.text.EntryText;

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

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * <p>
 * SupportForm contains the UI components and message formatting aspects.
 * </p>
 */
public class SupportFormImpl extends AbstractForm implements SupportForm {

    private static final long serialVersionUID = 2676086159998108500L;

    /**
     * One Insets instance gives every grid cell a 5-pixel gap on each side. All constraints
     * objects share it and nothing here changes it, so editing it would shift every cell at once.
     */
    private static final Insets INSETS = new Insets(5, 5, 5, 5);

    /**
     * Each of these input fields is assigned only while getJContentPane runs from the constructor,
     * so all of them are non-null once the object exists.
     */
    private JTextField emailServerTextField;
    private JTextField emailPortTextField;
    private JTextField emailUsernameTextField;
    private JPasswordField emailPasswordField;
    private JTextField emailSubjectTextField;
    private JScrollPane attachmentsScrollPane;
    private JTextArea mailDetailsTextArea;
    /**
     * Unlike the fields above, the attachments list, its listener and its model are never built in
     * this class. They stay null until their setters run, and completeForm dereferences the list
     * and the model.
     */
    private JList attachmentsList;
    private AttachmentsListListener attachmentsListListener;
    private DefaultListModel attachmentsModel;

    /**
     * <p>
     * Constructor setting up the JFrame.
     * </p>
     * 
     * @throws HeadlessException
     *             if GraphicsEnvironment.isHeadless() returns true.
     * @See java.awt.GraphicsEnvironment#isHeadless
     */
    public SupportFormImpl() throws HeadlessException {
        super();
        // Closing the window from its title bar therefore ends the whole JVM, just as the third
        // button does.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Building the content pane also creates and stores every input component. The attachments
        // scroll pane is added empty here and gets its view only in completeForm.
        setContentPane(getJContentPane());
        // The window title comes from a message id, like every label and button caption.
        setTitle(formatMessage("GLM0001X"));
    }

    /**
     * <p>
     * Looks up the message for the given id and formats it.
     * </p>
     * 
     * @param id
     *            the message id
     * @return the formatted message
     */
    private String formatMessage(String id) {
        // formatString, inherited from AbstractForm, is advised by MessagesAspect, which looks the
        // message up by id.
        return formatString(id);
    }

    /**
     * <p>
     * Sets up the content pane for the JFrame.
     * </p>
     * 
     * @return the JPanel holding all the UI components
     */
    private JPanel getJContentPane() {

        JPanel retval = new JPanel();
        // Traced from the constraints below: row 0 has a label at column 0, a field over columns
        // 1–2, a label at 3 and a field at 4. Row 1 repeats this, except its last field spans
        // columns 4–5. Rows 2 to 4 each put a label at column 0 and a component over columns 1–4.
        // Row 5 puts the button panel over columns 3–4.
        retval.setLayout(new GridBagLayout());

        // Every constraints object sets gridx and gridy explicitly, so the order of these add
        // calls does not change where each component lands.
        retval.add(getServerLabel(), getServerLabelConstraints());
        retval.add(getServerTextField(), getServerTextConstraints());

        retval.add(getPortLabel(), getPortLabelConstraints());
        retval.add(getPortTextField(), getPortTextConstraints());

        retval.add(getFromLabel(), getFromLabelConstraints());
        retval.add(getFromTextField(), getFromTextConstraints());

        retval.add(getPasswordLabel(), getPasswordLabelConstraints());
        retval.add(getPasswordTextField(), getPasswordTextConstraints());

        retval.add(getSubjectLabel(), getSubjectLabelConstraints());
        retval.add(getSubjectTextField(), getSubjectTextConstraints());

        retval.add(getDetailsLabel(), getDetailsLabelConstraints());
        retval.add(getDetailsScrollPane(), getDetailsScrollConstraints());

        retval.add(getAttachmentsLabel(), getAttachmentsLabelConstraints());
        retval.add(getAttachmentsScrollPane(), getAttachmentsScrollConstraints());

        retval.add(getButtonsPane(), getButtonsPaneConstraints());

        return retval;
    }

    private JLabel getServerLabel() {
        JLabel retval = new JLabel(formatMessage("GLM0009X"));
        retval.setFont(getBoldFont());
        return retval;
    }

    /**
     * Label cells set neither fill nor anchor, so each label keeps its preferred size and sits
     * centred in its cell under the default CENTER anchor.
     */
    private GridBagConstraints getServerLabelConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 0;
        retval.gridy = 0;
        retval.gridwidth = 1;
        retval.insets = INSETS;
        return retval;
    }

    private JTextField getServerTextField() {
        // The new field replaces whatever the stored reference held; it is built once, when
        // getJContentPane runs from the constructor.
        emailServerTextField = new JTextField("");
        emailServerTextField.setFont(getPlainFont());
        emailServerTextField.setEnabled(true);
        emailServerTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
        // The 260-pixel preferred width sizes the column 1–2 span when the frame is packed.
        // HORIZONTAL fill can stretch the field wider, but its height stays at 21.
        emailServerTextField.setPreferredSize(new Dimension(260, 21));
        return emailServerTextField;
    }

    private GridBagConstraints getServerTextConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 1;
        retval.gridy = 0;
        retval.gridwidth = 2;
        retval.fill = GridBagConstraints.HORIZONTAL;
        retval.anchor = GridBagConstraints.WEST;
        retval.insets = INSETS;
        return retval;
    }
    
    private JLabel getPortLabel() {
        JLabel retval = new JLabel(formatMessage("GLM0010X"));
        retval.setFont(getBoldFont());
        return retval;
    }

    private GridBagConstraints getPortLabelConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 3;
        retval.gridy = 0;
        retval.gridwidth = 1;
        retval.insets = INSETS;
        return retval;
    }

    private JTextField getPortTextField() {
        emailPortTextField = new JTextField("");
        emailPortTextField.setFont(getPlainFont());
        emailPortTextField.setEnabled(true);
        emailPortTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
        emailPortTextField.setPreferredSize(new Dimension(100, 21));
        return emailPortTextField;
    }

    /**
     * With no fill set, the field keeps its preferred 100-pixel width even if column 4 grows to
     * fit the wider field below it.
     */
    private GridBagConstraints getPortTextConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 4;
        retval.gridy = 0;
        retval.gridwidth = 1;
        retval.anchor = GridBagConstraints.WEST;
        retval.insets = INSETS;
        return retval;
    }
    
    private JLabel getFromLabel() {
        JLabel retval = new JLabel(formatMessage("GLM0002X"));
        retval.setFont(getBoldFont());
        return retval;
    }

    private GridBagConstraints getFromLabelConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 0;
        retval.gridy = 1;
        retval.gridwidth = 1;
        retval.insets = INSETS;
        return retval;
    }

    private JTextField getFromTextField() {
        emailUsernameTextField = new JTextField("");
        emailUsernameTextField.setFont(getPlainFont());
        emailUsernameTextField.setEnabled(true);
        emailUsernameTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
        emailUsernameTextField.setPreferredSize(new Dimension(100, 21));
        return emailUsernameTextField;
    }

    private GridBagConstraints getFromTextConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 1;
        retval.gridy = 1;
        retval.gridwidth = 2;
        retval.fill = GridBagConstraints.HORIZONTAL;
        retval.anchor = GridBagConstraints.WEST;
        retval.insets = INSETS;
        return retval;
    }
    
    private JLabel getPasswordLabel() {
        JLabel retval = new JLabel(formatMessage("GLM0011X"));
        retval.setFont(getBoldFont());
        return retval;
    }

    private GridBagConstraints getPasswordLabelConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 3;
        retval.gridy = 1;
        retval.gridwidth = 1;
        retval.insets = INSETS;
        return retval;
    }

    private JPasswordField getPasswordTextField() {
        emailPasswordField = new JPasswordField("");
        emailPasswordField.setFont(getPlainFont());
        emailPasswordField.setEnabled(true);
        emailPasswordField.setBorder(ApplicationConstants.LOWERED_BORDER);
        emailPasswordField.setPreferredSize(new Dimension(100, 21));
        return emailPasswordField;
    }

    private GridBagConstraints getPasswordTextConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 4;
        retval.gridy = 1;
        // This field spans columns 4 and 5, while the field above it spans only column 4. No other
        // component uses column 5.
        retval.gridwidth = 2;
        retval.fill = GridBagConstraints.HORIZONTAL;
        retval.anchor = GridBagConstraints.WEST;
        retval.insets = INSETS;
        return retval;
    }
    
    private JLabel getSubjectLabel() {
        JLabel retval = new JLabel(formatMessage("GLM0003X"));
        retval.setFont(getBoldFont());
        return retval;
    }

    private GridBagConstraints getSubjectLabelConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 0;
        retval.gridy = 2;
        retval.gridwidth = 1;
        retval.insets = INSETS;
        return retval;
    }

    private JTextField getSubjectTextField() {
        // Unlike the other single-line fields, this one gets an EntryText document built with 255,
        // the same kind the details area uses.
        emailSubjectTextField = new JTextField();
        emailSubjectTextField.setFont(getPlainFont());
        emailSubjectTextField.setDocument(new EntryText(255));
        emailSubjectTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
        emailSubjectTextField.setPreferredSize(new Dimension(100, 21));
        return emailSubjectTextField;
    }

    private GridBagConstraints getSubjectTextConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 1;
        retval.gridy = 2;
        retval.gridwidth = 4;
        retval.fill = GridBagConstraints.HORIZONTAL;
        retval.anchor = GridBagConstraints.WEST;
        retval.insets = INSETS;
        return retval;
    }

    private JLabel getDetailsLabel() {
        JLabel retval = new JLabel(formatMessage("GLM0004X"));
        retval.setFont(getBoldFont());
        return retval;
    }

    private GridBagConstraints getDetailsLabelConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 0;
        retval.gridy = 3;
        retval.gridwidth = 1;
        retval.insets = INSETS;
        return retval;
    }

    private JScrollPane getDetailsScrollPane() {
        JScrollPane retval = new JScrollPane();
        // The text area goes inside a scroll pane, so text beyond its eight visible rows scrolls
        // vertically.
        retval.setViewportView(getMailDescriptionArea());
        return retval;
    }

    private JTextArea getMailDescriptionArea() {
        // The rows and columns set below decide the area's preferred size from the font. Wrapping
        // by words breaks long lines at word boundaries instead of widening the area.
        mailDetailsTextArea = new JTextArea(new EntryText(255));
        mailDetailsTextArea.setFont(getPlainFont());
        mailDetailsTextArea.setLineWrap(true);
        mailDetailsTextArea.setWrapStyleWord(true);
        mailDetailsTextArea.setRows(8);
        mailDetailsTextArea.setColumns(60);
        mailDetailsTextArea.setBorder(ApplicationConstants.LOWERED_BORDER);
        return mailDetailsTextArea;
    }

    private GridBagConstraints getDetailsScrollConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 1;
        retval.gridy = 3;
        retval.gridwidth = 4;
        retval.fill = GridBagConstraints.HORIZONTAL;
        retval.anchor = GridBagConstraints.WEST;
        retval.insets = INSETS;
        return retval;
    }

    private JLabel getAttachmentsLabel() {
        JLabel retval = new JLabel(formatMessage("GLM0005X"));
        retval.setFont(getBoldFont());
        return retval;
    }

    private GridBagConstraints getAttachmentsLabelConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 0;
        retval.gridy = 4;
        retval.gridwidth = 1;
        retval.insets = INSETS;
        return retval;
    }

    private JScrollPane getAttachmentsScrollPane() {
        // The scroll pane is kept in a field so that completeForm can later set its view and
        // getMailAttachmentsList can set its preferred size.
        attachmentsScrollPane = new JScrollPane();
        return attachmentsScrollPane;
    }
    
    public void completeForm() {
        // The attachments list joins its scroll pane only here, not in the constructor. So pack()
        // must follow this line for the scroll pane's preferred size of 400 by 40 to count.
        attachmentsScrollPane.setViewportView(getMailAttachmentsList());
        pack();
        // Fixing the minimum size at the packed size keeps the user from shrinking the frame below
        // the layout's preferred size.
        setMinimumSize(getSize());
        // The frame is positioned only after pack, when its final size is known. This no-argument
        // setLocation is not one of the AWT overloads, all of which take arguments.
        setLocation();
    }

    /**
     * <p>
     * Sets up the list for attachments.
     * </p>
     * 
     * @return the JList for the attachments.
     */
    private JList getMailAttachmentsList() {

        // Precondition: setAttachmentsList and setAttachmentsModel must have run, or the calls
        // below fail on a null reference.
        attachmentsScrollPane.setPreferredSize(new Dimension(400, 40));
        attachmentsList.setBorder(ApplicationConstants.LOWERED_BORDER);
        // The listener is whatever setAttachmentsListListener stored before completeForm. Setting
        // it later does not reach this list.
        attachmentsList.addMouseListener(attachmentsListListener);
        attachmentsModel.addListDataListener(new ListDataListener() {
            
            public void intervalRemoved(ListDataEvent e) {
            }
            
            public void intervalAdded(ListDataEvent e) {
            }
            
            public void contentsChanged(ListDataEvent e) {
            }
        });
        // The model is handed to the list only here. Entries already in it show up once the frame
        // is shown, and getAttachmentsModel returns the model the list displays, unless
        // setAttachmentsModel is called again.
        attachmentsList.setModel(attachmentsModel);

        attachmentsList.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                JList parent = (JList) e.getSource();
                // Only the Ctrl bit is masked, so other modifiers do not matter. For Ctrl+Shift+D
                // the AND still gives CTRL_DOWN_MASK, and the selection is removed. For
                // Ctrl+Delete the Ctrl branch sees no D, so nothing is removed.
                int maskResult = KeyEvent.CTRL_DOWN_MASK & e.getModifiersEx();
                if (maskResult == KeyEvent.CTRL_DOWN_MASK) {
                    // removeElement drops the first element equal to the selection, which with
                    // duplicates may not be the selected row. With nothing selected,
                    // getSelectedValue gives null and nothing matches unless the model holds null.
                    // attachmentsModel is read when the key is released, so a model set later is
                    // the one edited.
                    if (e.getKeyCode() == KeyEvent.VK_D)
                        attachmentsModel.removeElement(parent.getSelectedValue());
                } else if (e.getKeyCode() == KeyEvent.VK_DELETE)
                    attachmentsModel.removeElement(parent.getSelectedValue());
            }
        });

        return attachmentsList;
    }
    
    private GridBagConstraints getAttachmentsScrollConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        retval.gridx = 1;
        retval.gridy = 4;
        retval.gridwidth = 4;
        retval.fill = GridBagConstraints.HORIZONTAL;
        retval.anchor = GridBagConstraints.WEST;
        retval.insets = INSETS;
        return retval;
    }

    /**
     * <p>
     * Sets up the panel holding the command buttons.
     * </p>
     * 
     * @return the JPanel holding the command buttons.
     */
    private JPanel getButtonsPane() {
        JPanel retval = new JPanel();
        retval.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
        // Right alignment with a 5-pixel horizontal gap keeps the three buttons flush right, in
        // the order they are added below.
        retval.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        retval.add(getAttachButton());
        retval.add(getSendButton());
        retval.add(getCancelButton());
        return retval;
    }

    private GridBagConstraints getButtonsPaneConstraints() {
        GridBagConstraints retval = new GridBagConstraints();
        // The panel sets no fill or anchor, so it sits centred in the column 3–4 span of row 5 at
        // its preferred size.
        retval.gridx = 3;
        retval.gridy = 5;
        retval.gridwidth = 2;
        retval.insets = INSETS;
        return retval;
    }

    private JButton getAttachButton() {
        // The caption doubles as the button's identity for the advice that handles clicks, so
        // changing the message text for this id changes how the click is recognised.
        JButton retval = new JButton(formatMessage("GLM0006X"));
        retval.setFont(getBoldFont());
        retval.setBorder(ApplicationConstants.RAISED_BORDER);
        retval.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        retval.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                // SupportAspect acts before this method runs; it tells the buttons apart by their
                // labels.
            }
        });
        return retval;
    }

    private JButton getSendButton() {
        JButton retval = new JButton(formatMessage("GLM0007X"));
        retval.setFont(getBoldFont());
        retval.setBorder(ApplicationConstants.RAISED_BORDER);
        retval.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        retval.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                // SupportAspect acts before this method runs; it tells the buttons apart by their
                // labels.
            }
        });
        return retval;
    }

    private JButton getCancelButton() {
        JButton retval = new JButton(formatMessage("GLM0008X"));
        retval.setFont(getBoldFont());
        retval.setBorder(ApplicationConstants.RAISED_BORDER);
        retval.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        retval.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                // SupportAspect runs before the frame is disposed. After dispose(),
                // System.exit(0) ends the whole JVM, not just this window.
                SupportFormImpl.this.dispose();
                System.exit(0);
            }
        });
        return retval;
    }

    /**
     * @return the emailServerTextField
     */
    public JTextField getEmailServerTextField() {
        // This returns the component itself, not its text, so callers read and change the live
        // field.
        return emailServerTextField;
    }

    /**
     * @return the emailPortTextField
     */
    public JTextField getEmailPortTextField() {
        return emailPortTextField;
    }

    /**
     * @return the emailUsernameTextField
     */
    public JTextField getEmailUsernameTextField() {
        return emailUsernameTextField;
    }

    /**
     * @return the emailPasswordField
     */
    public JPasswordField getEmailPasswordField() {
        // The field's getPassword returns the entered characters as a char array, not a String.
        return emailPasswordField;
    }

    /**
     * @return the emailSubjectTextField
     */
    public JTextField getEmailSubjectTextField() {
        return emailSubjectTextField;
    }

    /**
     * @return the mailDetailsTextArea
     */
    public JTextArea getMailDetailsTextArea() {
        return mailDetailsTextArea;
    }

    /**
     * @param attachmentsList
     *            the attachmentsList to set
     */
    public void setAttachmentsList(JList attachmentsList) {
        // This must be called before completeForm. A list set afterwards is never placed in the
        // scroll pane or given the key and mouse listeners.
        this.attachmentsList = attachmentsList;
    }

    /**
     * @param attachmentsListListener
     *            the attachmentsListListener to set
     */
    public void setAttachmentsListListener(AttachmentsListListener attachmentsListListener) {
        this.attachmentsListListener = attachmentsListListener;
    }

    /**
     * @return the attachmentsModel
     */
    public DefaultListModel getAttachmentsModel() {
        // The returned model is the field's current value. It is null until setAttachmentsModel
        // runs.
        return attachmentsModel;
    }

    /**
     * @param attachmentsModel
     *            the attachmentsModel to set
     */
    public void setAttachmentsModel(DefaultListModel attachmentsModel) {
        // completeForm also reads this field. A model set after completeForm is returned by the
        // getter and edited by the key listener, but the list keeps showing the earlier one.
        this.attachmentsModel = attachmentsModel;
    }
}
