/*
 * Shows script data names in a scrollable table inside a fixed-size dialog. initComponents builds
 * the whole chain in one pass: content pane, list panel, scroll pane, then table. The table takes
 * the renderer and model held at that moment, so setDataNamesTableModel and
 * setDataNameTableCellRenderer have to be called before it. loadModel later passes a list of beans
 * to that same model instance.
 */
package au.com.cytania.framework.ui.dialogs.table;

import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.models.table.DataNamesTableModel;
import au.com.cytania.framework.ui.renderers.table.DataNameTableCellRenderer;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class ListDataNamesDialog extends CommonTableDialog {

	private static final long serialVersionUID = 8080374244154891577L;

	private DataNamesTableModel dataNamesTableModel;

	private DataNameTableCellRenderer dataNameTableCellRenderer;
	
	public ListDataNamesDialog(JFrame parent, boolean modal) {
		super(parent, modal);
	}

	@Override
	protected void initComponents() {
		// let the data names aspect prepare the dialog first
		// The whole component tree is built now, so the table picks up whatever model and renderer
		// are set at this moment.
		setContentPane(getJContentPane());
		String messageId = "GLS0003X";
		setTitle(formatString(messageId));
		// The 300x300 starting size also becomes the minimum, so the dialog can grow but never
		// shrink below it.
		setSize(300, 300);
		setMinimumSize(getSize());
	}

	private JPanel getJContentPane() {
		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(getDataNamesListPanel(), BorderLayout.CENTER);
		return contentPane;
	}

	private JPanel getDataNamesListPanel() {
		JPanel pnlDataNamesList = new JPanel();
		pnlDataNamesList.setLayout(new BorderLayout());
		pnlDataNamesList.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		pnlDataNamesList.add(getScrollPane(), BorderLayout.CENTER);
		return pnlDataNamesList;
	}

	private JScrollPane getScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getDataNamesTable());
		return scrollPane;
	}

	private JTable getDataNamesTable(){
		JTable dataNamesTable = new JTable();
		// A renderer registered for Object.class is used for every column whose class has no more
		// specific default renderer in JTable.
		dataNamesTable.setDefaultRenderer(Object.class, dataNameTableCellRenderer);
		dataNamesTable.setModel(dataNamesTableModel);
		// The index comes from the model's own lookup of the "object" column, so the model must be
		// set on the table before this call.
		removeColumn(dataNamesTable, dataNamesTableModel.getColumnNumber("object"));
		return dataNamesTable;
	}
	
	/**
	 * This delegates to the model held in the field; if setDataNamesTableModel was never called,
	 * it throws a NullPointerException.
	 */
	public void loadModel(List<ScriptDataNameBean> list){
		this.dataNamesTableModel.loadModel(list);
	}

	/**
	 * @param dataNamesTableModel the dataNamesTableModel to set
	 */
	public void setDataNamesTableModel(DataNamesTableModel dataNamesTableModel) {
		this.dataNamesTableModel = dataNamesTableModel;
	}

	/**
	 * @param dataNameTableCellRenderer the dataNameTableCellRenderer to set
	 */
	public void setDataNameTableCellRenderer(
			DataNameTableCellRenderer dataNameTableCellRenderer) {
		this.dataNameTableCellRenderer = dataNameTableCellRenderer;
	}
}
