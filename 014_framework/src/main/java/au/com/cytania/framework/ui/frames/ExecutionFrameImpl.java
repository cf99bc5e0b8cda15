/*
 * Shows the suites to run in a single-selection JTree that allows drag and drop, using an injected
 * model, listener and renderer. Most interface calls go to suiteExecutionTreeListener, which is
 * also given the tree. Escape stops the run through runFacade, and the arrow keys request a data
 * view for the selected node. Events from the listener and the transfer handler are re-fired
 * through the base class.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.facades.RunFacade;
import au.com.cytania.framework.ui.listeners.tree.SuiteExecutionTreeListener;
import au.com.cytania.framework.ui.models.tree.SuiteExecutionTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.tree.SuiteExecutionTreeRenderer;
import au.com.cytania.framework.ui.toolbars.ExecutionToolBar;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.DropMode;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

public class ExecutionFrameImpl extends AbstractFrame implements ExecutionFrame {

	private static final long serialVersionUID = -1734197338859014715L;

	private ExecutionToolBar executionToolBar;

	private SuiteExecutionTreeModel suiteExecutionTreeModel;
	private SuiteExecutionTreeListener suiteExecutionTreeListener;
	private SuiteExecutionTreeRenderer suiteExecutionTreeRenderer;

	private RunFacade runFacade;

	public ExecutionFrameImpl(String title) {
		super(title, true, true, true, true);
		// rb is already set here because field initialisers run before the constructor body.
		setFrameIcon(createIcon(rb.getString("execution_gif")));
	}

	@Override
	protected JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();

		jContentPane.setLayout(new BorderLayout());

		// Created during createGui, so getExecutionToolBar returns null before that.
		executionToolBar = new ExecutionToolBar();

		jContentPane.add(executionToolBar, BorderLayout.NORTH);
		jContentPane.add(getScrollPane(), BorderLayout.CENTER);
		return jContentPane;
	}

	private JScrollPane getScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getExecutionTree());
		return scrollPane;
	}

	private JTree getExecutionTree() {
		JTree tree = new JTree();

		// On key release, an arrow key has already moved the selection, so the selected node read
		// below is the new one.
		tree.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent event) {
				int keyCode = event.getKeyCode();

				if (keyCode == KeyEvent.VK_ESCAPE) {
					runFacade.stopExecution();
				} else if ((keyCode == KeyEvent.VK_UP) || (keyCode == KeyEvent.VK_DOWN)) {
					FrameworkNode node = (FrameworkNode) tree.getLastSelectedPathComponent();

					// Null when nothing is selected.
					if (node == null) {
						return;
					}

					// A fourth-level node passes its user object, typed Object, which selects the
					// Object overload; a fifth-level node passes itself and selects the
					// FrameworkNode overload.
					if (node.isFourthLevelNode()) {
						doActionPerformed("data_show_action_limited_data", node.getUserObject());
					} else if (node.isFifthLevelNode()) {
						doActionPerformed("data_show_limited_data_group", node);
					}
				}
			}

		});

		tree.setModel(suiteExecutionTreeModel);

		suiteExecutionTreeListener.addPropertyChangeListener(this);
		// Gives the listener the tree it serves, since the listener handles mouse, expansion and
		// the delegated suite calls.
		suiteExecutionTreeListener.setTree(tree);

		tree.addMouseListener(suiteExecutionTreeListener);
		tree.addTreeExpansionListener(suiteExecutionTreeListener);

		tree.setCellRenderer(suiteExecutionTreeRenderer);

		// With single selection, the last selected path component is the only selected node.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		tree.setDragEnabled(true);
		// Lets a drop land on a node or between nodes.
		tree.setDropMode(DropMode.ON_OR_INSERT);

		// The handler comes from the base class; registering the frame passes its events on to the
		// frame's listeners.
		treeNodeTransferHandler.addPropertyChangeListener(this);

		tree.setTransferHandler(treeNodeTransferHandler);

		return tree;
	}

	@Override
	public void addExecutionTestSuites(Object object) {
		suiteExecutionTreeListener.addExecutionTestSuites(object);
	}

	@Override
	public String createExecutionScenarios(Object object) throws ExecutionException {
		return suiteExecutionTreeListener.buildExecutionPlan(object);
	}

	@Override
	public String addExecutionDataGroup(DataTransferBean dataTransferBean) throws ExecutionException {
		return suiteExecutionTreeListener.addExecutionDataGroup(dataTransferBean);
	}

	@Override
	public void refreshImportedSuite(ExecutionTestSuiteBean executionTestSuiteBean) {
		suiteExecutionTreeListener.refreshImportedSuite(executionTestSuiteBean);
	}

	@Override
	public ExecutionToolBar getExecutionToolBar() {
		return executionToolBar;
	}

	public void setSuiteExecutionTreeModel(SuiteExecutionTreeModel suiteExecutionTreeModel) {
		this.suiteExecutionTreeModel = suiteExecutionTreeModel;
	}

	public void setSuiteExecutionTreeListener(SuiteExecutionTreeListener suiteExecutionTreeListener) {
		this.suiteExecutionTreeListener = suiteExecutionTreeListener;
	}

	public void setSuiteExecutionTreeRenderer(SuiteExecutionTreeRenderer suiteExecutionTreeRenderer) {
		this.suiteExecutionTreeRenderer = suiteExecutionTreeRenderer;
	}

	public void setRunFacade(RunFacade runFacade) {
		this.runFacade = runFacade;
	}

}
