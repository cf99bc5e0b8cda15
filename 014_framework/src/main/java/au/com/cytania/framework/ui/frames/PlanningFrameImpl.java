/*
 * Frame that shows planned scenarios as a drag-and-drop tree under a plan toolbar and passes
 * planning requests to a tree listener. As in the filters frame, the model, listener and renderer
 * come in through setters and must be set before getJContentPane builds the tree. Property changes
 * from the listener and from the inherited transfer handler reach propertyChange. That method
 * shows a busy cursor for wait, the default cursor for resume, and passes every other name to the
 * superclass.
 */
package au.com.cytania.framework.ui.frames;

import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.services.CursorService;
import au.com.cytania.framework.ui.listeners.tree.ScenarioPlanningTreeListener;
import au.com.cytania.framework.ui.models.tree.ScenarioPlanningTreeModel;
import au.com.cytania.framework.ui.renderers.tree.ScenarioPlanningTreeRenderer;
import au.com.cytania.framework.ui.toolbars.PlanToolBar;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.DropMode;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

public class PlanningFrameImpl extends AbstractFrame implements PlanningFrame {

	private static final long serialVersionUID = -8668013862045867484L;
	
	private ScenarioPlanningTreeModel scenarioPlanningTreeModel;
	private ScenarioPlanningTreeListener scenarioPlanningTreeListener;
	private ScenarioPlanningTreeRenderer scenarioPlanningTreeRenderer;

	public PlanningFrameImpl(String title) {
		super(title, true, true, true, true);
		setFrameIcon(createIcon(rb.getString("planning_gif")));
	}
	
	protected JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());

		// The toolbar is only a local here, so unlike the filters frame this class keeps no
		// reference and has no getter for it.
		PlanToolBar planToolbar = new PlanToolBar();
		jContentPane.add(planToolbar, BorderLayout.NORTH);
		jContentPane.add(getScrollPane(), BorderLayout.CENTER);

		return jContentPane;
	}

	private JScrollPane getScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getPlanningTree());
		return scrollPane;
	}

	private JTree getPlanningTree() {
		JTree planningTree = new JTree();
		planningTree.setModel(scenarioPlanningTreeModel);
		planningTree.setCellRenderer(scenarioPlanningTreeRenderer);
		// The listener must be injected beforehand, or this call throws NullPointerException.
		scenarioPlanningTreeListener.setTree(planningTree);
		scenarioPlanningTreeListener.addPropertyChangeListener(this);
		planningTree.addMouseListener(scenarioPlanningTreeListener);
		planningTree.addTreeExpansionListener(scenarioPlanningTreeListener);
		planningTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		planningTree.setDragEnabled(true);
		// ON_OR_INSERT lets a drop land either on an existing node or between nodes as an
		// insertion point.
		planningTree.setDropMode(DropMode.ON_OR_INSERT);
		// Registering here lets the handler's property events reach propertyChange below, where
		// they can switch the cursor.
		treeNodeTransferHandler.addPropertyChangeListener(this);
		planningTree.setTransferHandler(treeNodeTransferHandler);
		return planningTree;
	}

	/**
	 * Creation and bulk-add requests go unchanged to the listener that was handed the tree in
	 * getPlanningTree; an ExecutionException from a bulk add goes on to the caller.
	 */
	public void newPlannedScenario(PlannedScenarioBean plannedScenarioBean) {
		scenarioPlanningTreeListener.newPlannedScenario(plannedScenarioBean);
	}

	public void addPlannedScenarios(Object object) throws ExecutionException {
		scenarioPlanningTreeListener.addPlannedScenarios(object);
	}

	@Override
	public void newPlannedTestCase(PlannedTestCaseBean plannedTestCaseBean) {
		scenarioPlanningTreeListener.newPlannedTestCase(plannedTestCaseBean);
	}

	@Override
	public void addPlannedTestCases(Object object) throws ExecutionException {
		scenarioPlanningTreeListener.addPlannedTestCases(object);
	}
	
	@Override
	public void addPlannedActions(Object object) throws ExecutionException {
		scenarioPlanningTreeListener.addPlannedActions(object);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// The name is the receiver of equals, so each event must carry a non-null property name.
		// Example: an event named wait sets the busy cursor, a later resume restores the default,
		// and any other name is handled by the superclass.
		String propertyName = event.getPropertyName();
		if (propertyName.equals("resume")) {
			setCursor(CursorService.DEFAULT_CURSOR);
		} else if (propertyName.equals("wait")) {
			setCursor(CursorService.BUSY_CURSOR);
		} else {
			super.propertyChange(event);
		}
	}

	/**
	 * Like the other two setters, this must run before getJContentPane, because getPlanningTree
	 * reads the field when it builds the tree.
	 */
	public void setScenarioPlanningTreeModel(ScenarioPlanningTreeModel scenarioPlanningTreeModel) {
		this.scenarioPlanningTreeModel = scenarioPlanningTreeModel;
	}

	public void setScenarioPlanningTreeListener(ScenarioPlanningTreeListener scenarioPlanningTreeListener) {
		this.scenarioPlanningTreeListener = scenarioPlanningTreeListener;
	}

	public void setScenarioPlanningTreeRenderer(ScenarioPlanningTreeRenderer scenarioPlanningTreeRenderer) {
		this.scenarioPlanningTreeRenderer = scenarioPlanningTreeRenderer;
	}
}
