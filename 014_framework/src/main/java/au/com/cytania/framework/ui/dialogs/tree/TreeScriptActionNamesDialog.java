/*
 * Shows a tree of script action names in a scrolling dialog whose model, listener and renderer are
 * injected through setters. The dialog subscribes to the tree listener and passes each event it
 * receives to its superclass. When the dialog was opened with the INSERT function, a
 * "plan_add_actions" event also closes it. The tree model is cleared when the dialog is created
 * and again when its window is closing.
 */
package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.listeners.tree.ScriptActionNamesTreeListener;
import au.com.cytania.framework.ui.models.tree.ScriptActionNamesTreeModel;
import au.com.cytania.framework.ui.renderers.tree.ScriptActionNamesTreeRenderer;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public class TreeScriptActionNamesDialog extends CommonTableDialog implements PropertyChangeListener {

	private static final long serialVersionUID = 4263907519456159649L;
	/**
	 * The tag is compared against function to decide whether adding actions should close the
	 * dialog.
	 */
	private static final String INSERT = "INSERT";
	private String function;
	private ScriptActionNamesTreeModel scriptActionNamesTreeModel;
	private ScriptActionNamesTreeListener scriptActionNamesTreeListener;
	private ScriptActionNamesTreeRenderer scriptActionNamesTreeRenderer;
	
	/**
	 * An empty function never equals INSERT, so a dialog built this way stays open after actions
	 * are added.
	 */
	public TreeScriptActionNamesDialog(JFrame parent, boolean modal) {
		this(parent, modal, "");
	}

	/**
	 * Clearing on creation and on window closing keeps names from an earlier use from appearing in
	 * a later one. The model setter must have been called first.
	 */
	public void createDialog() {
		super.createDialog();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				clearTree();
			}
		});
		clearTree();
	}
	
	private void clearTree() {
		scriptActionNamesTreeModel.clear();
	}

	public TreeScriptActionNamesDialog(JFrame parent, boolean modal, String function) {
		super(parent, modal); 
		// The bundle is assigned after super(...) returns, so nothing the superclass constructor
		// does can see it.
		rb = ResourceBundle.getBundle("properties/script_action_names_dialog");
		this.function = function;
	}

	protected void initComponents() {
		// The size is fixed before the content is added, and the minimum is taken from it, so the
		// dialog cannot shrink below 300 by 400.
		setSize(300, 400);
		setContentPane(getJContentPane());
		String messageId = "GLP0002X";
		setTitle(formatString(messageId)); 
		setMinimumSize(getSize());
	}

	private JPanel getJContentPane() {

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		panel.add(getActionScriptListPane(), BorderLayout.CENTER);

		return panel;
	}

	private JPanel getActionScriptListPane() {
		JPanel actionScriptListPanel = new JPanel();
		actionScriptListPanel.setLayout(new BorderLayout());
		actionScriptListPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		actionScriptListPanel.add(getScrollPane(), BorderLayout.CENTER);
		return actionScriptListPanel;
	}

	private JScrollPane getScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getScriptActionNamesTree());
		return scrollPane;
	}
	
	private JTree getScriptActionNamesTree() {
		JTree tree = new JTree();
		tree.setModel(scriptActionNamesTreeModel);
		// Registering the dialog lets tree clicks reach propertyChange below, where they are
		// forwarded or end the dialog.
		scriptActionNamesTreeListener.addPropertyChangeListener(this);
		tree.addMouseListener(scriptActionNamesTreeListener);		
		tree.addTreeExpansionListener(scriptActionNamesTreeListener);
		tree.setCellRenderer(scriptActionNamesTreeRenderer);
		return tree;
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		// The superclass handles the event before dispose, so the added actions are processed
		// before the dialog closes.
		if(propertyName.equals("plan_add_actions") && function.equals(INSERT)) { 	
			super.propertyChange(event);
			dispose();
		} else {
			super.propertyChange(event);
		}
	}
	
	/**
	 * The setters below must be called before createDialog, which uses the model, listener and
	 * renderer.
	 */
	public void setScriptActionNamesTreeModel(
			ScriptActionNamesTreeModel scriptActionNamesTreeModel) {
		this.scriptActionNamesTreeModel = scriptActionNamesTreeModel;
	}

	public void setScriptActionNamesTreeListener(
			ScriptActionNamesTreeListener scriptActionNamesTreeListener) {
		this.scriptActionNamesTreeListener = scriptActionNamesTreeListener;
	}

	public void setScriptActionNamesTreeRenderer(
			ScriptActionNamesTreeRenderer scriptActionNamesTreeRenderer) {
		this.scriptActionNamesTreeRenderer = scriptActionNamesTreeRenderer;
	}

}
