/*
 * Builds a non-resizable confirmation dialog stacked top to bottom: a red warning line, three
 * lines of option text and a row of three buttons. Each label and button gets its text by passing
 * a message id to formatString. Each button's handler passes its own name (continue, back or
 * cancel) to propertyChange and then disposes the dialog, so any of the buttons closes it. The
 * panels and buttons are built fresh on each initComponents call, and no component is kept in a
 * field.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

/**
 * <p>
 * Class Name: StartConfirmationDialog
 * </p>
 * <p>
 * Description: Class used to confirm start of processing after warning 
 * </p>
 *
 */
public class StartConfirmationDialog extends CommonDialog {

	private static final long serialVersionUID = 4350778644140230572L;
	/**
	 * Shared by all four text labels, giving each a 5-pixel empty margin on every side.
	 */
	private static final Border LABEL_BORDER = BorderFactory.createEmptyBorder(5,5, 5, 5);

	public StartConfirmationDialog(JFrame parent, boolean modal) throws HeadlessException {
		super(parent, modal);
	}
	
	@Override
	protected void initComponents() {
		setContentPane(getJContentPane());
		setResizable(false);
		setTitle("Start Confirmation");
		pack();
	}
	
	private JPanel getJContentPane() {
		JPanel contentPane = new JPanel();

        // PAGE_AXIS stacks the three panes vertically in the order they are added: warning,
        // options, buttons.
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.PAGE_AXIS));
        
        contentPane.add(getWarningTextPane());
        contentPane.add(getOptionsTextPane());
        contentPane.add(getButtonsPane());
        
        return contentPane;
	}
	
	private JPanel getWarningTextPane() {
		JPanel warningTextPanel = new JPanel();
		
		warningTextPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		warningTextPanel.add(getWarningLabel());
		
		return warningTextPanel;
	}
	
	private JLabel getWarningLabel() {
		String warningId = "SLU0011X";
		
		// message id is resolved to its text by MessagesAspect
		JLabel warningLabel = new JLabel(formatString(warningId));
		
		warningLabel.setBorder(LABEL_BORDER);
		warningLabel.setForeground(Color.RED);
		warningLabel.setFont(getPlainFont());
		
		return warningLabel;
	}
	
	private JPanel getOptionsTextPane() {
		JPanel optionsTextPanel = new JPanel();
		
		// Three rows and one column give each option label its own equal-height row, in the order
		// continue, back, cancel, which matches the order of the buttons below.
		optionsTextPanel.setLayout(new GridLayout(3, 1));
		optionsTextPanel.add(getContinueLabel());
		optionsTextPanel.add(getBackLabel());
		optionsTextPanel.add(getCancelLabel());
		
		return optionsTextPanel;
	}
	
	private JLabel getContinueLabel() {
		String continueId = "SLU0012X";
		
		JLabel continueLabel = new JLabel(formatString(continueId));
		
		continueLabel.setBorder(LABEL_BORDER);
		continueLabel.setFont(getPlainFont());
		
		return continueLabel;
	}
	
	private JLabel getBackLabel() {
		String backId = "SLU0013X";
		
		JLabel backLabel = new JLabel(formatString(backId));
		
		backLabel.setBorder(LABEL_BORDER);
		backLabel.setFont(getPlainFont());
		
		return backLabel;
	}
	
	private JLabel getCancelLabel() {
		String cancelId = "SLU0014X";
		
		JLabel cancelLabel = new JLabel(formatString(cancelId));
		
		cancelLabel.setBorder(LABEL_BORDER);
		cancelLabel.setFont(getPlainFont());
		
		return cancelLabel;
	}
	
	private JPanel getButtonsPane() {
		JPanel buttonsPanel = new JPanel();

		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));

		// Right alignment with 24-pixel horizontal gaps keeps the three buttons together at the
		// right edge of the row.
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		flowLayout.setHgap(24);
		buttonsPanel.setLayout(flowLayout);

		buttonsPanel.add(getContinueButton());
		buttonsPanel.add(getBackButton());
		buttonsPanel.add(getCancelButton());

		return buttonsPanel;
	}
	
	private JButton getContinueButton() {
		String continueButtonId = "SLU0008X";
		
		JButton continueButton = new JButton(formatString(continueButtonId));

		continueButton.setFont(getBoldFont());
		continueButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		continueButton.setEnabled(true);
		continueButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);

		// Makes continue the button that Enter activates. The back button makes the same call
		// later, and because it is built second, its call replaces this one.
		getRootPane().setDefaultButton(continueButton);
		continueButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				continueActionPerformed(evt);
			}
		});

		return continueButton;
	}

	/**
	 * Passes the name continue with a null value to the inherited propertyChange, then disposes
	 * the dialog. The notification is sent before dispose, so it happens while the dialog is still
	 * displayed.
	 */
	protected void continueActionPerformed(ActionEvent evt) {
		propertyChange("continue", null);
		
		dispose();
	}
	
	private JButton getBackButton() {
		String backButtonId = "SLU0009X";
		
		JButton backButton = new JButton(formatString(backButtonId));

		backButton.setFont(getBoldFont());
		backButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		backButton.setEnabled(true);
		backButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);

		// getButtonsPane builds this button after the continue button, so this call is the one
		// that stays in effect and Enter triggers back.
		getRootPane().setDefaultButton(backButton);
		backButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				backActionPerformed(evt);
			}
		});

		return backButton;
	}

	/**
	 * Same shape as continueActionPerformed, with the name back: it notifies first, then closes
	 * the dialog.
	 */
	protected void backActionPerformed(ActionEvent evt) {
		propertyChange("back", null);
		
		dispose();
	}

	private JButton getCancelButton() {
		String cancelButtonId = "SLU0010X";
		
		JButton cancelButton= new JButton(formatString(cancelButtonId));

		cancelButton.setFont(getBoldFont());
		cancelButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		// Cancel is never made the default button, so it fires only on a click or when it has
		// keyboard focus.
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelActionPerformed(evt);
			}
		});

		return cancelButton;
	}

	/**
	 * Sends cancel with a null value and closes the dialog. Like the other handlers it is
	 * protected, so a subclass can override what each button does.
	 */
	protected void cancelActionPerformed(ActionEvent evt) {
		propertyChange("cancel", null);
		
		dispose();
	}
}
