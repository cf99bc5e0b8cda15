package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Dialog used to email test script results.
 */
public class EmailResultsDialog extends ExportRunResultsDialog {

	private static final long serialVersionUID = 8650931131956365874L;

	/**
     * Constructor.
     *
     * @param parent
     * @param modal
     * @param userObject
     * @throws HeadlessException
     */
    public EmailResultsDialog(JFrame parent, boolean modal, Object userObject) throws HeadlessException {

        super(parent, modal, userObject);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected void initComponents() {

        // The content pane is built before sizing so the minimum size set below matches the
        // initial size.
        setContentPane(getJContentPane());

        // Set the dimensions.
        setSize(450,400);

        // Set the title.
        String messageId = "GLR0048X";
        // The title and the generate button share the message id GLR0048X, so both always show the
        // same text.
        setTitle(formatString(messageId));

        // Set the size.
        setMinimumSize(getSize());
    }

    private JPanel getJContentPane() {

        JPanel jContentPane = new JPanel();
        jContentPane.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // Add the date panel-spanning the layout.
        gridBagConstraints.insets = new Insets(25,0,25,5);
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.5;
        // The date panel spans both columns of row 0; the report and result type panels then share
        // row 1 one column each.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        jContentPane.add(getDateRangePane(), gridBagConstraints);

        // Add the report type panel.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The constraints object is reused, so insets, weights, fill and the other settings carry
        // over from the date panel to every later component.
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jContentPane.add(getReportTypePane(), gridBagConstraints);

        // Add the result type panel.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jContentPane.add(getResultTypePane(), gridBagConstraints);

        // Add the button panel.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // A width of 3 exceeds the two columns above; GridBagLayout creates the extra column.
        gridBagConstraints.gridwidth = 3;
        jContentPane.add(getButtonsPane(), gridBagConstraints);

        return jContentPane;
    }

    private JPanel getButtonsPane() {

        JPanel buttonsPanel = new JPanel();

        buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 1));

        // Add the button.
        JButton generateEmailButton = getGenerateEmailButton();
        // ExportResultsAspect's advice on getGenerateEmailButton adds the listener that exports
        // the results chosen in this dialog and asks for an e-mail.
        buttonsPanel.add(generateEmailButton);
        buttonsPanel.add(getCancelButton());

        return buttonsPanel;
    }

    private JButton getGenerateEmailButton() {

        String messageId = "GLR0048X";
        JButton exportButton = new JButton(formatString(messageId));

        exportButton.setFont(getBoldFont());
        exportButton.setBorder(ApplicationConstants.RAISED_BORDER);
        return exportButton;
    }

}
