package au.com.cytania.framework.ui.dialogs.table;

import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.editors.cell.MaximumRowsToExecuteCellEditor;
import au.com.cytania.framework.ui.editors.cell.SaveButtonCellEditor;
import au.com.cytania.framework.ui.models.table.ScenarioPropertiesTableModel;
import au.com.cytania.framework.ui.renderers.cell.SaveButtonCellRenderer;
import au.com.cytania.framework.ui.renderers.table.TestSuitePropertiesTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog which presents a list of scenarios and their properties.
 *
 */
public class ListTestSuitePropertiesDialog extends CommonTableDialog implements TableModelListener {

	private static final long serialVersionUID = 1471670759374049782L;
	private ScenarioPropertiesTableModel scenarioPropertiesTableModel;

	private MaximumRowsToExecuteCellEditor maximumRowsToExecuteCellEditor;
	private SaveButtonCellRenderer saveButtonCellRenderer;
	private SaveButtonCellEditor saveButtonCellEditor;
	private TestSuitePropertiesTableCellRenderer testSuitePropertiesTableCellRenderer;

	//------------------------------------------------------------------------
	// Constructors
	//------------------------------------------------------------------------
	public ListTestSuitePropertiesDialog(JFrame parent, boolean modal) throws HeadlessException {
		super(parent, modal);
	}
	
	@Override
	protected void initComponents() {
		setContentPane(getJContentPane());
		// A fixed size is used instead of pack, and the minimum size is fixed to it, so the dialog
		// cannot shrink below 350 by 300.
		setSize(350,300);
		setTitle(formatLabel("GLE0030X"));
		setMinimumSize(getSize());
	}
	
	private JPanel getJContentPane() {

		JPanel dialogPane = new JPanel();
		dialogPane.setLayout(new BoxLayout(dialogPane, BoxLayout.PAGE_AXIS));
		dialogPane.add(getScenariosTablePane());

		return dialogPane;
	}
	
	private JPanel getScenariosTablePane() {
		JPanel listPanel = new JPanel();
		listPanel.setLayout(new BorderLayout());
		listPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		listPanel.add(getScrollPane(), BorderLayout.CENTER);

		return listPanel;
	}

	private JScrollPane getScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getScenariosTable());

		return scrollPane;
	}

	/**
	 * The table model, cell editors and renderer must be set before initComponents runs; any left
	 * null falls back to Swing's defaults, except the model, whose absence throws.
	 */
	private JTable getScenariosTable() {
		JTable scenariosTable = new JTable();
		scenariosTable.setModel(scenarioPropertiesTableModel);
		// The dialog registers itself so that tableChanged can keep the iterate and maximum rows
		// columns consistent.
		scenarioPropertiesTableModel.addTableModelListener(this);

		TableColumnModel tableColumnModel  = scenariosTable.getColumnModel();

		// Editors are attached by model index (2 for maximum rows, 3 for the save button) before
		// the "object" column is removed, so these indices refer to the full model.
		TableColumn maximumRowsColumn = tableColumnModel.getColumn(2);
		maximumRowsColumn.setCellEditor(maximumRowsToExecuteCellEditor);

		getSaveButton(tableColumnModel);
		removeColumn(scenariosTable, scenarioPropertiesTableModel.getColumnNumber("object"));

		//set the property table column renderer
		scenariosTable.setDefaultRenderer(Object.class, testSuitePropertiesTableCellRenderer);

		return scenariosTable;
	}

	/**
	 * Set the save button editor and renderer for the save button column within the table.
	 *
	 * @param tableColumnModel The table column model
	 */
	private void getSaveButton(TableColumnModel tableColumnModel) {

		TableColumn saveButtonCol = tableColumnModel.getColumn(3);
		saveButtonCol.setCellEditor(saveButtonCellEditor);
		saveButtonCol.setCellRenderer(saveButtonCellRenderer);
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
	 * Called when there is a change to the table model.  When iterate in the scenario properties
	 * table is deselected reset the maximum rows to execute cell to 0.
	 * 
	 * @param event The table model event
	 */
	@Override
	public void tableChanged(TableModelEvent event) {

		// Only single-cell updates to the iterate column matter; inserts, deletes and other
		// columns are ignored.
		if(event.getType() == TableModelEvent.UPDATE) {
			int column = event.getColumn();

			// Iterate column
			if(column == 1) {
				// The cast holds only while this listener is registered on a
				// ScenarioPropertiesTableModel, as getScenariosTable does.
				ScenarioPropertiesTableModel model = (ScenarioPropertiesTableModel)event.getSource();
				int row = event.getFirstRow();
				Boolean iterate = (Boolean)model.getValueAt(row, column);

				// Unboxing throws NullPointerException if the iterate cell holds null.
				if(!iterate) {
					// If iterate is set to false reset the maximum rows to execute cell
					model.setValueAt(0, row, 2);
					model.fireTableCellUpdated(row, 2);
				}
			}
		}

	}

	//------------------------------------------------------------------------
	// Getters and Setters
	//------------------------------------------------------------------------
	public ScenarioPropertiesTableModel getScenarioPropertiesTableModel() {
		return scenarioPropertiesTableModel;
	}

	public void setMaximumRowsToExecuteCellEditor(
			MaximumRowsToExecuteCellEditor maximumRowsToExecuteCellEditor) {
		this.maximumRowsToExecuteCellEditor = maximumRowsToExecuteCellEditor;
	}

	public void setSaveButtonCellEditor(SaveButtonCellEditor saveButtonCellEditor) {
		this.saveButtonCellEditor = saveButtonCellEditor;
	}

	public void setSaveButtonCellRenderer(SaveButtonCellRenderer saveButtonCellRenderer) {
		this.saveButtonCellRenderer = saveButtonCellRenderer;
	}

	public void setScenarioPropertiesTableModel(ScenarioPropertiesTableModel scenarioPropertiesTableModel) {
		this.scenarioPropertiesTableModel = scenarioPropertiesTableModel;
	}

	public void setTestSuitePropertiesTableCellRenderer(TestSuitePropertiesTableCellRenderer testSuitePropertiesTableCellRenderer) {
		this.testSuitePropertiesTableCellRenderer = testSuitePropertiesTableCellRenderer;
	}

}
