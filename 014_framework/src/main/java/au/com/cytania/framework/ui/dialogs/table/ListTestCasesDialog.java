package au.com.cytania.framework.ui.dialogs.table;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.listeners.table.TestCasesTableListener;
import au.com.cytania.framework.ui.models.table.TestCasesTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Lists test cases in one of three modes held in function: VIEW, ADD or INSERT. The table model
 * (and, for ADD or INSERT, the listener) must be set before initComponents builds the table.
 */
public class ListTestCasesDialog extends CommonTableDialog implements PropertyChangeListener {

	//------------------------------------------------------------------------
		// Constants
	//------------------------------------------------------------------------
	private static final long serialVersionUID = 7092351115151178154L;
	private static final String VIEW = "VIEW";
	public static final String ADD = "ADD";
	private static final String INSERT = "INSERT";
	
	private String function;
	private JTable testCasesTable;
	
	private TestCasesTableModel testCasesTableModel;
	private TestCasesTableListener testCasesTableListener;

	//------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------
	public ListTestCasesDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		// Without an explicit function the dialog is read-only.
		this.function = VIEW; 
	}
	
	/**
	 * Constructor which holds the function being performed -
	 * VIEW, ADD or INSERT.
	 * 
	 * @param parent The JFrame
	 * @param modal A boolean, true if this is a modal dialog
	 * @param function The function being performed
	 */
	public ListTestCasesDialog(JFrame parent, boolean modal, String function) {
		super(parent, modal);
		this.function = function; 
	}

	//------------------------------------------------------------------------
		// Initialize Components
	//------------------------------------------------------------------------
	@Override
	protected void initComponents() {
		setContentPane(getJContentPane());
		setTitle(formatLabel("GLP0003X"));
		pack();
		// The minimum is set after pack, so the packed size may be smaller than 680 by 480 until
		// the window is resized or reshown.
		setMinimumSize(new Dimension(680, 480));	
	}
	
	private JPanel getJContentPane() {

		JPanel listDialogPane = new JPanel();
		listDialogPane.setLayout(new BoxLayout(listDialogPane, BoxLayout.PAGE_AXIS));
		listDialogPane.add(getTestCasesListPanel());
		
		// VIEW is read-only, so the Add button pane is only shown for ADD and INSERT.
		if(!function.equals(VIEW)) {
			listDialogPane.add(getButtonsPane());
		}
		
		return listDialogPane;
	}
	
	private JPanel getTestCasesListPanel() {
		JPanel testCasesListPanel = new JPanel();
		testCasesListPanel.setLayout(new BorderLayout());
		testCasesListPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		testCasesListPanel.add(getScrollPane(), BorderLayout.CENTER);
		
		return testCasesListPanel;
	}
	
	private JScrollPane getScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getTestCasesTable());
		
		return scrollPane;
	}
	
	private JTable getTestCasesTable() {
		testCasesTable = new JTable();
		testCasesTable.setModel(testCasesTableModel);
		
		// The table listener is required only for ADD and INSERT; in those modes it must be set
		// before initComponents runs, or this line throws NullPointerException. VIEW never touches
		// it.
		if(function.equals(ADD) || function.equals(INSERT)) {
			testCasesTable.addMouseListener(testCasesTableListener);
			testCasesTableListener.addPropertyChangeListener(this);
		}
		
		if(function.equals(VIEW)) {
			testCasesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			// Column 3 is removed before column 0 so that index 3 still names the intended column;
			// removing 0 first would shift every later column left by one.
			removeColumn(testCasesTable, 3);
			removeColumn(testCasesTable, 0);
			
		} else {
			// With auto-resize off, the preferred widths below (70 + 230 + 360 = 660 pixels) hold,
			// and the table scrolls horizontally instead of squeezing columns.
			testCasesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			testCasesTable.getColumnModel().getColumn(0).setPreferredWidth(70);
			testCasesTable.getColumnModel().getColumn(1).setPreferredWidth(230);
			testCasesTable.getColumnModel().getColumn(2).setPreferredWidth(360);
			// The "object" column is looked up by name because its index is not fixed here; it is
			// removed after the widths are set so that indices 0 to 2 refer to the full model's
			// columns.
			removeColumn(testCasesTable, testCasesTableModel.getColumnNumber("object"));
		}
		
		return testCasesTable;
	}
	
	private JPanel getButtonsPane() {
		
		JPanel buttonsPane = new JPanel();
		buttonsPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 20, 1));
		buttonsPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 5));
		JButton addButton = getAddButton();
		buttonsPane.add(addButton);
		
		return buttonsPane;
	}
	
	/**
	 * Retrieve the 'Add' button.
	 *  
	 * @return The 'Add' button
	 */
	private JButton getAddButton() {
		JButton addButton = new JButton(formatLabel("GLM0050X"));
		addButton.setName("A");
		addButton.setFont(getBoldFont());
		addButton.setEnabled(true);
		addButton.setBorder(ApplicationConstants.RAISED_BORDER);
		addButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		
		return addButton;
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
	 * Delegates to the model; requires setTestCasesTableModel to have been called.
	 */
	public void loadModel() throws ExecutionException {
		testCasesTableModel.loadModel();
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		
		String property = event.getPropertyName();
		
		// In INSERT mode, adding test cases to a plan also closes this dialog, after the parent
		// class has handled the event; other events and modes only pass the event on.
		if(property.equals("plan_add_test_cases") &&
				function.equals(INSERT)) {
			super.propertyChange(event);
			dispose();
		} else {
			super.propertyChange(event); 
		}
		
	}
	
	/**
	 * Obtain the constructed test cases table.
	 * 
	 * @return The test cases table
	 */
	public JTable obtainTestCasesTable() {
		// Null until initComponents has built the table.
		return testCasesTable;
	}
	
	/**
	 * Retrieve the function being performed - View, Add or Insert.
	 * 
	 * @return The function
	 */
	public String getFunction() {
		return function;
	}
	
	/**
	 * Set the test cases table listener.
	 * 
	 * @param testCasesTableListener The test cases table listener
	 */
	public void setTestCasesTableListener(TestCasesTableListener testCasesTableListener) {
		this.testCasesTableListener = testCasesTableListener;
	}

	/**
	 * Set the test cases table model.
	 * 
	 * @param testCasesTableModel The test cases table model
	 */
	public void setTestCasesTableModel(TestCasesTableModel testCasesTableModel) {
		this.testCasesTableModel = testCasesTableModel;
	}
}
