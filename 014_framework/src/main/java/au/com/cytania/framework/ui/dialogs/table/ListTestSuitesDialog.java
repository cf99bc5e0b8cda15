/*
 * Builds a dialog that lists test suites in a single-selection table inside a scroll pane. The
 * table model and the mouse listener come in through setters, and both must be set before
 * initComponents runs, because building the table dereferences them. While the table is built, the
 * dialog registers itself with the listener for property change events, but its own propertyChange
 * handler has an empty body.
 */
package au.com.cytania.framework.ui.dialogs.table;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.listeners.table.TestSuitesTableListener;
import au.com.cytania.framework.ui.models.table.TestSuitesTableModel;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class ListTestSuitesDialog extends CommonTableDialog implements PropertyChangeListener {

	private static final long serialVersionUID = -2111349216966166368L;

	//------------------------------------------------------------------------
	// Attributes
	//------------------------------------------------------------------------
	private TestSuitesTableModel testSuitesTableModel;
	private TestSuitesTableListener testSuitesTableListener;

	//------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------
	public ListTestSuitesDialog(JFrame parent, boolean modal) {
		super(parent, modal);
	}
	
	//------------------------------------------------------------------------
	// Initialize Components
	//------------------------------------------------------------------------
	@Override
	protected void initComponents() {

		setContentPane(getJContentPane());
		pack();
		setTitle(formatLabel("GLE0001X"));
		// The size is read after pack, so the dialog can never be shrunk below the preferred size
		// of the table layout.
		setMinimumSize(getSize());
	}
	
	private JPanel getJContentPane() {

		JPanel testSuitesPane = new JPanel();
		testSuitesPane.setLayout(new BorderLayout());
		// Placing the list panel in the CENTER region lets the table grow and shrink with the
		// dialog.
		testSuitesPane.add(getTestSuitesListPanel(), BorderLayout.CENTER);
		
		return testSuitesPane;
	}
	
	private JPanel getTestSuitesListPanel() {
		JPanel testSuitesListPanel = new JPanel();
		testSuitesListPanel.setLayout(new BorderLayout());
		testSuitesListPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		testSuitesListPanel.add(getScrollPane(), BorderLayout.CENTER);
		
		return testSuitesListPanel;
	}
	
	private JScrollPane getScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getTestSuitesTable());
		
		return scrollPane;
	}
	
	private JTable getTestSuitesTable() {
		JTable testSuitesTable = new JTable();
		testSuitesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		testSuitesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A null listener here would make the next line throw, so setTestSuitesTableListener has
		// to be called before initComponents.
		testSuitesTable.addMouseListener(testSuitesTableListener);
		// Any property change the listener fires from a mouse action on the table is delivered to
		// propertyChange below.
		testSuitesTableListener.addPropertyChangeListener(this);
		// With its default settings, JTable creates its view columns from the model in setModel,
		// so the column removal below has to come after this call.
		testSuitesTable.setModel(testSuitesTableModel);
		// The index of the "object" column is looked up by name from the model rather than hard
		// coded, so the column can move in the model without breaking this line.
		removeColumn(testSuitesTable, testSuitesTableModel.getColumnNumber("object"));
		
		return testSuitesTable;
	}

	/**
	 * Look up the message for the given label id and format it.
	 * 
	 * @param labelId The label id
	 * @return The formatted message
	 */
	private String formatLabel(String labelId) {
		return formatString(labelId);
	}

	/**
	 * Hand the selected test suite to the filter aspect and show the new filter suite dialog.
	 * 
	 * @param event The property change event holding the selected test suite
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		// do not remove - the filter execution aspect hands the selected suite to the new filter
		// suite dialog
	}

	//------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------
	public void setTestSuitesTableListener(TestSuitesTableListener testSuitesTableListener) {
		this.testSuitesTableListener = testSuitesTableListener;
	}

	public TestSuitesTableModel getTestSuitesTableModel() {
		return testSuitesTableModel;
	}

	public void setTestSuitesTableModel(TestSuitesTableModel testSuitesTableModel) {
		this.testSuitesTableModel = testSuitesTableModel;
	}
}
