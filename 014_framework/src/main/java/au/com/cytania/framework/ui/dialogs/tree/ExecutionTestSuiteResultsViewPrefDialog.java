package au.com.cytania.framework.ui.dialogs.tree;


import java.awt.BorderLayout;
import java.awt.HeadlessException;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ExecutionTestSuiteResultsViewPrefDialog extends ResultsSearchDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 *
	 * @param parent
	 * @param modal
	 * @param userObject
	 * @throws HeadlessException
	 */
	public ExecutionTestSuiteResultsViewPrefDialog(JFrame parent, boolean modal, Object userObject) throws HeadlessException {
		super(parent, modal, userObject);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	protected void initComponents() {

		// Set the dimensions.
		setSize(650, 480);

		// Set the layout pane.
		setContentPane(getCustomizedPane());

		// Set the title.
		String messageId = "GLR0032X";
		setTitle(formatString(messageId));

		// Set the size.
		setMinimumSize(getSize());
	}

	private JPanel getCustomizedPane() {

		JPanel customizedPane = new JPanel();
		customizedPane.setLayout(new BorderLayout());
		// Content at the top and buttons at the bottom, with the spare height left empty between
		// them.
		customizedPane.add(getJContentPane(), BorderLayout.NORTH);
		customizedPane.add(getButtonPane(), BorderLayout.SOUTH);
		return customizedPane;
	}
	
	/**
	 * Overrides nothing here and does nothing, so viewing results from this dialog has no effect.
	 */
	public void viewResults(Object userObject) {
	}

	@Override
	public void deletePreference(Object userObject) {
		
		// Let the results window aspect react to the deleted preference.
	}
}
