/*
 * Builds a dialog holding one tree of script data names inside a scroll pane, using a tree model,
 * mouse and expansion listener, and renderer supplied through setters. Those three setters must be
 * called before initComponents, since getTreeScriptNames binds them to the new tree. The dialog
 * registers as the listener's property change listener and, after the inherited handling, hides
 * itself on any event it receives.
 */
package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.listeners.tree.ScriptDataNamesTreeListener;
import au.com.cytania.framework.ui.models.tree.ScriptDataNamesTreeModel;
import au.com.cytania.framework.ui.renderers.tree.ScriptDataNamesTreeRenderer;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

public class TreeScriptsDialog extends CommonDialog 
							   implements PropertyChangeListener {

	// Serial Constants
	private static final long serialVersionUID = -3205200685698027661L;

	// Function components
	private ScriptDataNamesTreeModel scriptDataNamesTreeModel;
	private ScriptDataNamesTreeListener scriptDataNamesTreeListener;
	private ScriptDataNamesTreeRenderer scriptDataNamesTreeRenderer;

	// Constructor
	public TreeScriptsDialog(JFrame parentFrame, 
							 boolean modal)
										throws HeadlessException {
		super (parentFrame, modal);
	}


	@Override
	protected void initComponents() {
		// Size is set before the content pane, and the 300 by 400 size then becomes the minimum
		// size.
		setSize(300, 400);
		setContentPane(getJContentPane());
		setTitle(formatMessage("GLF0013X"));
		setMinimumSize(getSize());
	}


	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());
		jContentPane.add(getScriptsListPane(),
						 BorderLayout.CENTER);
		return jContentPane;
	}
	
	
	private JPanel getScriptsListPane() {
		JPanel scriptListPanel = new JPanel();
		scriptListPanel.setLayout(new BorderLayout());
		scriptListPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
		scriptListPanel.add(getScrollPane(),
							 BorderLayout.CENTER);
		return scriptListPanel;
	}
	
	
	private JScrollPane getScrollPane() {
		JScrollPane scriptNamesScrollPane = new JScrollPane();
		scriptNamesScrollPane.setViewportView(getTreeScriptNames());
		return scriptNamesScrollPane;
	}
	
	
	private JTree getTreeScriptNames() {
		JTree treeScriptNames = new JTree();
		treeScriptNames.setModel(scriptDataNamesTreeModel);
		// This registration is what routes the listener's events into propertyChange below, which
		// hides the dialog.
		scriptDataNamesTreeListener.addPropertyChangeListener(this);
		treeScriptNames.addMouseListener(scriptDataNamesTreeListener);
		treeScriptNames.addTreeExpansionListener(scriptDataNamesTreeListener);
		// Permits several rows, not necessarily adjacent, to be selected together.
		treeScriptNames.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		treeScriptNames.setCellRenderer(scriptDataNamesTreeRenderer);
		return treeScriptNames;
	}
	
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// The inherited handling runs first so it sees the event before the dialog is hidden;
		// setVisible(false) hides without disposing, so the same tree can be shown again.
		super.propertyChange(event);
		// Close the dialog upon any event
		setVisible(false);
	}

	public void setScriptDataNamesTreeModel(
			ScriptDataNamesTreeModel scriptDataNamesTreeModel) {
		this.scriptDataNamesTreeModel = scriptDataNamesTreeModel;
	}

	
	public void setScriptDataNamesTreeListener(
			ScriptDataNamesTreeListener scriptDataNamesTreeListener) {
		this.scriptDataNamesTreeListener = scriptDataNamesTreeListener;
	}


	public void setScriptDataNamesTreeRenderer(
			ScriptDataNamesTreeRenderer scriptDataNamesTreeRenderer) {
		this.scriptDataNamesTreeRenderer = scriptDataNamesTreeRenderer;
	}


	// Looks up the message text for the given id and formats it
	private String formatMessage(String messageId) {
		// Lookup and formatting happen in the inherited formatString, given the raw message id.
		return formatString(messageId);
	}
}
