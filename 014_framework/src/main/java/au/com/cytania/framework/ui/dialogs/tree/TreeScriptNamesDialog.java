/*
 * Builds a dialog with a script tree on the left and, on the right, a vertical split holding an
 * action-names table above a data-groups table. Every model, listener, renderer and facade arrives
 * through a setter and must be set before initComponents runs, because the builder methods use
 * them directly. When an up or down arrow key is released on a second-level tree node,
 * reloadModels fetches that script's action names and data groups through the two facades and
 * loads them into the two table models. The dialog registers itself as the property change
 * listener of the three mouse listeners, and all three models are cleared after building and on
 * window close.
 */
package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.facades.DataGroupsFacade;
import au.com.cytania.framework.core.facades.ScriptFacade;
import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.listeners.table.ActionDataGroupsTableListener;
import au.com.cytania.framework.ui.listeners.table.ScriptDataGroupsTableListener;
import au.com.cytania.framework.ui.listeners.tree.ScriptNamesTreeListener;
import au.com.cytania.framework.ui.models.table.ActionNamesTableModel;
import au.com.cytania.framework.ui.models.table.DataGroupsTableModel;
import au.com.cytania.framework.ui.models.tree.ScriptNamesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.table.DataGroupNamesTableCellRenderer;
import au.com.cytania.framework.ui.renderers.tree.ScriptNamesTreeRenderer;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

/**
 *         This class describes a dialog used for
 *         displaying the names of the scripts in the Script Dialog
 */
public class TreeScriptNamesDialog extends CommonTableDialog 
				   				   implements PropertyChangeListener {

	// Constants
	private static final long serialVersionUID = 9162144574501803650L;

	// Data variables
	private JTree scriptNamesTree;
	
	// Function components
	private ActionNamesTableModel actionNamesTableModel;
	private ActionDataGroupsTableListener actionDataGroupsTableListener;
	private DataGroupsTableModel dataGroupsTableModel;
	private ScriptDataGroupsTableListener scriptDataGroupsTableListener;
	private ScriptNamesTreeModel scriptNamesTreeModel;
	private ScriptNamesTreeListener scriptNamesTreeListener;
	private ScriptNamesTreeRenderer scriptNamesTreeRenderer;
	private ScriptFacade scriptFacade;
	private DataGroupsFacade dataGroupsFacade;
	private DataGroupNamesTableCellRenderer dataGroupNamesTableCellRenderer;
	
	
	// Constructor
	public TreeScriptNamesDialog(JFrame frame,
			   					 boolean modal) {
		super(frame, modal);
		// Replaces the inherited bundle rb with this dialog's own properties; it runs after super
		// returns.
		rb = ResourceBundle.getBundle("properties/script_name_dialog");
	}

	
	@Override 
	protected void initComponents() {
		// The content pane is built first because its builders bind the injected models, listeners
		// and renderers to the new components.
		setContentPane(getJContentPane());
		setTitle(formatMessage("GLS0001X"));
		// Clearing on window close means the next showing starts with an empty tree and empty
		// tables instead of the last script's data.
		addWindowListener(new java.awt.event.WindowAdapter() { 
			public void windowClosing(java.awt.event.WindowEvent e) {    
				clearTables();
			}
		});
		setSize(600, 400);
		// The initial 600 by 400 size also becomes the floor, so the user can enlarge the window
		// but not shrink it.
		setMinimumSize(getSize());
		clearTables();
	}
	
	
	/**
	 * Requires all three models to be set; empties the tree and both tables together so they never
	 * show data from different scripts.
	 */
	private void clearTables() {
		scriptNamesTreeModel.clear();
		actionNamesTableModel.clear();
		dataGroupsTableModel.clear();
	}
	
	
	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());
		jContentPane.add(getScriptNamesListPanel(),
						 BorderLayout.CENTER);
		return jContentPane;
	}
	
	
	private JPanel getScriptNamesListPanel() {
		JPanel scriptNamesListPanel = new JPanel();
		scriptNamesListPanel.setLayout(new BorderLayout());
		scriptNamesListPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
		scriptNamesListPanel.add(getSplitPane(),
							 BorderLayout.CENTER);
		return scriptNamesListPanel;
	}
	
	
	private JSplitPane getSplitPane() {
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(getScriptsScrollPane());
		splitPane.setRightComponent(getActionsDataGroupsSplitPane());
		// Gives the script tree the first 240 pixels of the initial 600-pixel width.
		splitPane.setDividerLocation(240);
		return splitPane;
	}
	
	
	private JScrollPane getScriptsScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getScriptNamesTree());
		return scrollPane;
	}
	
	
	private JTree getScriptNamesTree() {
		scriptNamesTree = new JTree();
		scriptNamesTree.setModel(scriptNamesTreeModel);
		// Registering the dialog here lets events raised by the tree listener reach this dialog's
		// propertyChange handling.
		scriptNamesTreeListener.addPropertyChangeListener(this);
		scriptNamesTree.addMouseListener(scriptNamesTreeListener);
		scriptNamesTree.addTreeExpansionListener(scriptNamesTreeListener);
		// Allows several rows to be selected at once, including rows that are not next to each
		// other.
		scriptNamesTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		// Listens for key release rather than press, so the selection has already moved to the new
		// row when onKeyReleased reads it.
		scriptNamesTree.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
				onKeyReleased(keyEvent.getKeyCode());
			}
		});

		scriptNamesTree.setCellRenderer(scriptNamesTreeRenderer);
		return scriptNamesTree;
	}
	
	
	/**
	 * Only up and down arrows trigger a reload; mouse selection is left to the tree listener. The
	 * user object of a second-level node is cast to ScriptBean, so the tree model must put scripts
	 * at that depth, while nodes at other levels are ignored.
	 */
	protected void onKeyReleased(int keyCode) {
		if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN) {
			FrameworkNode frameworkNode = (FrameworkNode) scriptNamesTree.getLastSelectedPathComponent();
			if (frameworkNode.isSecondLevelNode()) {
				ScriptBean scriptBean = (ScriptBean) frameworkNode.getUserObject();
				try {
					reloadModels(scriptBean);
				} catch(FrameworkErrorException fex) {
					// A FrameworkErrorException escaping the reload is passed to the inherited
					// two-argument propertyChange under the key "error", not thrown to the event
					// thread.
					propertyChange("error", fex);
				}
			}
		}
	}
	
	
	private JSplitPane getActionsDataGroupsSplitPane() {
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setLeftComponent(getActionsScrollPane());
		splitPane.setRightComponent(getDataGroupsScrollPane());
		// Gives the action-names table the top 140 pixels of the right-hand pane and the
		// data-groups table the rest.
		splitPane.setDividerLocation(140);
		return splitPane;
	}
	
		
	private JScrollPane getActionsScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getActionNamesTable());
		return scrollPane;
	}

	
	private JTable getActionNamesTable() {
		JTable actionNamesTable = new JTable();
		actionDataGroupsTableListener.addPropertyChangeListener(this);
		actionNamesTable.addMouseListener(actionDataGroupsTableListener);
		actionNamesTable.setModel(actionNamesTableModel);
		// Hides the "object" column from the view; it is looked up by name, so the model must
		// define a column called "object".
		removeColumn(actionNamesTable, 
					 actionNamesTableModel.getColumnNumber("object"));
		return actionNamesTable;
	}
	
		
	private JScrollPane getDataGroupsScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getDataGroupNamesTable());
		return scrollPane;
	}

	
	private JTable getDataGroupNamesTable() {
		JTable dataGroupNamesTable = new JTable();
		scriptDataGroupsTableListener.addPropertyChangeListener(this);
		dataGroupNamesTable.addMouseListener(scriptDataGroupsTableListener);
		dataGroupNamesTable.setModel(dataGroupsTableModel);
		removeColumn(dataGroupNamesTable, 
					 dataGroupsTableModel.getColumnNumber("object"));
		// Installed as the default renderer for Object, so it draws every cell whose column class
		// has no more specific renderer.
		dataGroupNamesTable.setDefaultRenderer(Object.class, dataGroupNamesTableCellRenderer);
		return dataGroupNamesTable; 
	}
	
	
	// Custom Methods
	public void reloadModels(ScriptBean script) {

		// Action names load before data groups; if the first load throws, the second is skipped
		// and the tables may show different scripts. The finally block ensures progressComplete
		// always undoes the progress cursor, on success or failure.
		try {
			createProgressCursor();
			reloadActionNames(script);		
			reloadDataGroups(script);
		} catch (ExecutionException fex) {
			// An ExecutionException from either facade is handed to the inherited checkCause
			// instead of reaching the caller.
			checkCause(fex);
		} finally {
			progressComplete();
		}
	}
	
	
	private void reloadActionNames(ScriptBean script) throws ExecutionException {
		// The raw list from the facade replaces the action table model's contents through
		// loadModel.
		List actionNameBeans = scriptFacade.retrieveScriptActionNames(script);
		actionNamesTableModel.loadModel(actionNameBeans);
	}
	
	
	private void reloadDataGroups(ScriptBean script) throws ExecutionException {
		List dataGroupBeans = dataGroupsFacade.retrieveDataGroups(script);
		dataGroupsTableModel.loadModel(dataGroupBeans);
	}
	
	
	/**
	 * All setters below only store the reference; each must be called before initComponents builds
	 * the components.
	 */
	public void setActionNamesTableModel(ActionNamesTableModel actionNamesTableModel) {
		this.actionNamesTableModel = actionNamesTableModel;
	}
	
		
	public void setActionDataGroupsTableListener(ActionDataGroupsTableListener actionDataGroupsTableListener) {
		this.actionDataGroupsTableListener = actionDataGroupsTableListener;
	}

	 
	public void setDataGroupsTableModel(DataGroupsTableModel dataGroupsTableModel) {
		this.dataGroupsTableModel = dataGroupsTableModel;
	}

	
	public void setScriptDataGroupsTableListener(ScriptDataGroupsTableListener scriptDataGroupsTableListener) {
		this.scriptDataGroupsTableListener = scriptDataGroupsTableListener;
	}

	
	public void setScriptNamesTreeModel(ScriptNamesTreeModel scriptNamesTreeModel) {
		this.scriptNamesTreeModel = scriptNamesTreeModel;
	}

	
	public void setScriptNamesTreeRenderer(ScriptNamesTreeRenderer scriptNamesTreeRenderer) {
		this.scriptNamesTreeRenderer = scriptNamesTreeRenderer;
	}

	
	public void setScriptNamesTreeListener(ScriptNamesTreeListener scriptNamesTreeListener) {
		this.scriptNamesTreeListener = scriptNamesTreeListener;
	}

	
	public void setDataGroupsFacade(DataGroupsFacade dataGroupsFacade) {
		this.dataGroupsFacade = dataGroupsFacade;
	}


	public void setScriptFacade(ScriptFacade scriptFacade) {
		this.scriptFacade = scriptFacade;
	}


	public void setDataGroupNamesTableCellRenderer(
			DataGroupNamesTableCellRenderer dataGroupNamesTableCellRenderer) {
		this.dataGroupNamesTableCellRenderer = dataGroupNamesTableCellRenderer;
	}


	// Looks up the message text for the given id and formats it
	private String formatMessage(String messageId) {
		String message = messageId;
		// The message id itself is passed on; the lookup happens inside the inherited
		// formatString.
		return formatString(message);
	}

}
