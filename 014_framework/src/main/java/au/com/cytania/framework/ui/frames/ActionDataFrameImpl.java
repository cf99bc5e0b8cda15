/*
 * Shows each worksheet bean from a map in its own tab, each tab holding a table whose model comes
 * from the factory. The cell renderer and mouse listener are injected once and shared by every
 * table built here. Saving starts from Ctrl+S on a table or from a "save_data" event sent by the
 * listener, and save failures go through checkCause. Events from the data facade reach this frame
 * only after createGui registers it.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.facades.DataFacade;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.listeners.table.ActionDataTableListener;
import au.com.cytania.framework.ui.models.table.ActionDataTableModel;
import au.com.cytania.framework.ui.renderers.table.ActionDataTableCellRenderer;
import au.com.cytania.framework.ui.toolbars.ActionDataToolBar;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class ActionDataFrameImpl extends AbstractFrame implements ActionDataFrame {

	private static final long serialVersionUID = -6646923772041473941L;

	private JTabbedPane tabbedPane;

	private ActionDataTableListener actionDataTableListener;
	private ActionDataTableCellRenderer actionDataTableCellRenderer;

	private DataFacade dataFacade;

	public ActionDataFrameImpl(String title) {
		super(title, true, true, true, true);
	}

	@Override
	public void createGui(int x, int y, int width, int height) {
		super.createGui(x, y, width, height);
		// dataFacade must be injected before createGui, or this line throws a
		// NullPointerException.
		dataFacade.addPropertyChangeListener(this);
		setFrameIcon(createIcon(rb.getString("data_gif")));
	}

	@Override
	protected JPanel getJContentPane() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		mainPanel.add(new ActionDataToolBar(), BorderLayout.NORTH);
		mainPanel.add(getJTabbedPane(), BorderLayout.CENTER);

		return mainPanel;
	}

	private JTabbedPane getJTabbedPane() {
		// The field is assigned only here, during createGui, so showActionData and blankData need
		// createGui to have run first.
		tabbedPane = new JTabbedPane();
		tabbedPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		tabbedPane.setFont(ApplicationConstants.serifBoldFont_14);
		return tabbedPane;
	}

	private JPanel getDataPanel(TabulatedWorkSheetBean tabulatedWorkSheetBean) {
		JPanel dataPanel = new JPanel();

		dataPanel.setLayout(new BorderLayout());
		dataPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

		dataPanel.add(getScrollDataTable(tabulatedWorkSheetBean), BorderLayout.CENTER);

		return dataPanel;
	}

	private JScrollPane getScrollDataTable(TabulatedWorkSheetBean tabulatedWorkSheetBean) {
		JScrollPane scrollDataTable = new JScrollPane();
		scrollDataTable.setViewportView(getScriptDataTable(tabulatedWorkSheetBean));
		return scrollDataTable;
	}

	private JTable getScriptDataTable(TabulatedWorkSheetBean tabulatedWorkSheetBean) {
		JTable actionDataTable = new JTable();

		actionDataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		actionDataTable.getTableHeader().setFont(ApplicationConstants.serifPlainFont_14);

		// One renderer serves every table; the column sets given to it below are replaced each
		// time another table is built.
		actionDataTable.setDefaultRenderer(Object.class, actionDataTableCellRenderer);

		ActionDataTableModel actionDataTableModel = guiObjectFactory.getActionDataTableModel();

		actionDataTable.setModel(actionDataTableModel);

		// loadModel returns the index of a column that is then hidden from view.
		int objectColumn = actionDataTableModel.loadModel(tabulatedWorkSheetBean);

		// removeColumn takes the column out of the view's column model only, so its data stays in
		// the table model. View and model indexes still match here because no column has been
		// moved yet.
		actionDataTable.removeColumn(actionDataTable.getColumnModel().getColumn(objectColumn));

		actionDataTableCellRenderer.setPreconditionColumnsSet(actionDataTableModel.getPreconditionColumnsSet());
		actionDataTableCellRenderer.setAdditionalColumnsSet(actionDataTableModel.getAdditionalColumnsSet());

		// Runs once for each table built, on the same shared listener.
		actionDataTableListener.addPropertyChangeListener(this);

		actionDataTable.addMouseListener(actionDataTableListener);

		actionDataTable.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent event) {
				// The mask test ignores other modifiers, so Ctrl+Shift+S also saves, while S alone
				// does not.
				int mask = KeyEvent.CTRL_DOWN_MASK;
				if (((event.getModifiersEx() & mask) == mask) && (event.getKeyCode() == KeyEvent.VK_S)) {
					// Reads the table's current model, so the save uses whatever model the table
					// holds at key release.
					saveData((ActionDataTableModel) actionDataTable.getModel());
				}
			}
		});

		return actionDataTable;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String name = event.getPropertyName();
		// "clear_data" and "warning" are consumed here and not passed on, while all other names
		// are re-fired by the base class.
		if (name.equals("save_data")) {
			ActionDataTableModel newValue = (ActionDataTableModel) event.getNewValue();
			saveData(newValue);
		} else if (name.equals("clear_data") || name.equals("warning")) {
			// do nothing
		} else {
			super.propertyChange(event);
		}
	}

	/**
	 * The model's own save does the work; an ExecutionException becomes a "warning" or "error"
	 * event instead of reaching the caller.
	 */
	private void saveData(ActionDataTableModel actionDataTableModel) {
		try {
			actionDataTableModel.saveData();
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	@Override
	public String showActionData(Map<Integer, TabulatedWorkSheetBean> map) {
		// message ids are resolved by MessagesAspect; ActionDataModifyHandler runs after this method
		tabbedPane.removeAll();
		TabulatedWorkSheetBean tabulatedWorkSheetBean;
		// Tabs follow the map's key iteration order, so the map's type decides the order; the key
		// is used only for lookup.
		for (Integer sequence : map.keySet()) {
			tabulatedWorkSheetBean = map.get(sequence);
			tabbedPane.addTab(tabulatedWorkSheetBean.getName(), getDataPanel(tabulatedWorkSheetBean));
		}

		// An empty map still clears the tabs, but returns the other message id.
		if (map.isEmpty()) {
			return formatString("GMD0040W");
		} else {
			return formatString("GMD0002I");
		}
	}

	@Override
	public void blankData() {
		tabbedPane.removeAll();
	}

	@Override
	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	@Override
	public Cursor setWaitCursor() {
		// Only builds a cursor; the caller must apply it.
		return new Cursor(Cursor.WAIT_CURSOR);
	}

	public void setDataFacade(DataFacade dataFacade) {
		this.dataFacade = dataFacade;
	}

	public void setActionDataTableListener(ActionDataTableListener actionDataTableListener) {
		this.actionDataTableListener = actionDataTableListener;
	}

	public void setActionDataTableCellRenderer(ActionDataTableCellRenderer actionDataTableCellRenderer) {
		this.actionDataTableCellRenderer = actionDataTableCellRenderer;
	}

}
