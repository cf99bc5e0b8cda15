/*
 * Builds a right-click popup menu for a planning tree, choosing its items by whether the clicked
 * node is the root or sits at the first, second or third level below it. Each item comes from its
 * own private factory method, which looks up a label through formatLabel, gives the item a fixed
 * component name and, for most items, attaches a listener. Working listeners fire a named property
 * change through the inherited propertyChange and then call afterAction in a finally block; the
 * others call afterAction alone. The items are chosen once in the constructor and this class never
 * rebuilds them, so a different node needs a new menu.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ScenarioPlanningTreeContextMenu extends PropertyChangeContextMenu {

	/**
	 * Fixed serialization id, so serialized instances stay compatible while this class's serial
	 * form is unchanged.
	 */
	private static final long serialVersionUID = -4327104425563946614L;

	/**
	 * Create a context menu for the relevant part of the tree.
	 * 
	 */
	public ScenarioPlanningTreeContextMenu(FrameworkNode node) {
		super();

		// Exactly one branch adds items, chosen by the node's depth in the tree; a node
		// matching none of the four levels gets an empty menu that still receives the border.
		if (node.isRoot()) { 
			// root
			this.add(this.getNewScenarioMenuItem());
			// Goes through the handled wrapper rather than calling getAddScenarioMenuItem
			// directly; the item it returns carries no listener attached by this class.
			this.add(this.getHandledAddScenarioMenuItem());
			this.addSeparator();
			this.add(this.getRefreshAllScenariosMenuItem());
		} else if (node.isFirstLevelNode()) {
			// first level node
			this.add(this.getNewTestCaseMenuItem());
			this.add(this.getAddTestCaseMenuItem());
			this.addSeparator();
			this.add(this.getDeleteScenarioMenuItem());
			this.add(this.getRenameScenarioMenuItem());
			this.addSeparator();
			this.add(this.getRefreshScenarioMenuItem());
		} else if (node.isSecondLevelNode()) {
			// second level node
			this.add(this.getAddActionMenuItem());
			this.addSeparator();
			this.add(this.getInsertTestCaseMenuItem());
			this.add(this.getDeleteTestCaseMenuItem());
			this.addSeparator();
			this.add(this.getRenameTestCaseMenuItem());
		} else if (node.isThirdLevelNode()) {
			// third level node
			this.add(this.getInsertActionMenuItem());
			this.add(this.getDeleteActionMenuItem());
		}

		// The border belongs to the popup itself, so setting it after the items changes nothing
		// about how the items are laid out.
		this.setBorder(ApplicationConstants.RAISED_BORDER);
	}

	/**
	 * Notifies the plan aspects after a menu action has been handled.
	 */
	private static void afterAction(final ActionEvent actionEvent) {
		// ModifyPlanAspect and PlanningSettingsAspect advise the menu's listeners themselves.
	}

	/**
	 * Looks up the message for the given id and formats it as a menu label.
	 */
	private String formatLabel(String messageId) {
		// Delegates to the inherited formatString; every item label in this class passes through
		// here, so a change to label formatting belongs in this one method.
		return this.formatString(messageId);
	}

	private JMenuItem getNewScenarioMenuItem() {
		// Each factory call creates a fresh item, and the constructor calls each factory at most
		// once, so every menu instance owns its own items.
		JMenuItem newScenarioMenuItem = new JMenuItem(
				this.formatLabel("GLP0006X"));
		// The component name is separate from the visible label, so it stays the same whatever
		// text the message lookup returns.
		newScenarioMenuItem.setName("NM00108X");
		newScenarioMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				// The try/finally makes afterAction run even when a property change listener
				// throws; the exception still propagates to the Swing event dispatch after that.
				try {
					ScenarioPlanningTreeContextMenu.this
							.propertyChange("plan_new_scenario");
				} finally {
					afterAction(actionEvent);
				}
			}
		});

		return newScenarioMenuItem;
	}

	// the add scenario item gets its listener from the scenario handler
	private JMenuItem getHandledAddScenarioMenuItem() {
		JMenuItem addScenarioMenuItem = this.getAddScenarioMenuItem();
		// The add scenario item gets no listener of its own; ScenarioAdviceHandler's advice on
		// getAddScenarioMenuItem adds one that opens the unplanned scenarios dialog.
		return addScenarioMenuItem;
	}

	/**
	 * Plain factory that sets only the label and name; getHandledAddScenarioMenuItem is its only
	 * caller in this class.
	 */
	private JMenuItem getAddScenarioMenuItem() {
		JMenuItem addScenarioMenuItem = new JMenuItem(
				this.formatLabel("GLP0004X"));
		addScenarioMenuItem.setName("NM00202X");
		return addScenarioMenuItem;
	}

	private JMenuItem getRefreshAllScenariosMenuItem() {
		JMenuItem refreshAllScenariosMenuItem = new JMenuItem(
				this.formatLabel("GLP0020X"));
		refreshAllScenariosMenuItem.setName("NM00110X");
		// Fires no property change; the listener only reaches afterAction.
		refreshAllScenariosMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				afterAction(actionEvent);
			}
		});
		return refreshAllScenariosMenuItem;
	}

	/**
	 * Offered on first-level nodes; it fires plan_new_testcase.
	 */
	private JMenuItem getNewTestCaseMenuItem() {
		JMenuItem newTestCaseMenuItem = new JMenuItem(
				this.formatLabel("GLP0009X"));
		newTestCaseMenuItem.setName("NM00109X");
		newTestCaseMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				try {
					ScenarioPlanningTreeContextMenu.this
							.propertyChange("plan_new_testcase");
				} finally {
					afterAction(actionEvent);
				}
			}
		});
		return newTestCaseMenuItem;
	}

	/**
	 * Fires plan_list_choose_test_cases, a different event from plan_list_insert_test_cases, which
	 * is offered one level lower by getInsertTestCaseMenuItem.
	 */
	private JMenuItem getAddTestCaseMenuItem() {
		JMenuItem addTestCaseMenuItem = new JMenuItem(
				this.formatLabel("GLP0007X"));
		addTestCaseMenuItem.setName("NM00102X");
		addTestCaseMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				try {
					ScenarioPlanningTreeContextMenu.this
							.propertyChange("plan_list_choose_test_cases");
				} finally {
					afterAction(actionEvent);
				}
			}
		});

		return addTestCaseMenuItem;
	}

	/**
	 * The event names in this class don't all share the plan_ prefix, so listeners must match
	 * delete_scenario exactly as written.
	 */
	private JMenuItem getDeleteScenarioMenuItem() {
		JMenuItem deleteScenarioMenuItem = new JMenuItem(
				this.formatLabel("GLP0005X"));
		deleteScenarioMenuItem.setName("NM00104X");
		deleteScenarioMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				try {
					ScenarioPlanningTreeContextMenu.this
							.propertyChange("delete_scenario");
				} finally {
					afterAction(actionEvent);
				}
			}
		});
		return deleteScenarioMenuItem;
	}

	/**
	 * Like the refresh items, rename only calls afterAction and fires no property change from this
	 * class.
	 */
	private JMenuItem getRenameScenarioMenuItem() {
		JMenuItem renameScenarioMenuItem = new JMenuItem(
				this.formatLabel("GLP0016X"));
		renameScenarioMenuItem.setName("NM00112X");
		renameScenarioMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				afterAction(actionEvent);
			}
		});
		return renameScenarioMenuItem;
	}

	private JMenuItem getRefreshScenarioMenuItem() {
		JMenuItem refreshScenarioMenuItem = new JMenuItem(
				this.formatLabel("GLM0052X"));
		refreshScenarioMenuItem.setName("NM00111X");
		refreshScenarioMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				afterAction(actionEvent);
			}
		});
		return refreshScenarioMenuItem;
	}

	/**
	 * Offered on second-level nodes and fires plan_list_choose_actions; inserting actions on
	 * third-level nodes uses plan_list_insert_actions instead.
	 */
	private JMenuItem getAddActionMenuItem() {
		JMenuItem addActionMenuItem = new JMenuItem(
				this.formatLabel("GLP0011X"));
		addActionMenuItem.setName("NM00101X");
		addActionMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				try {
					ScenarioPlanningTreeContextMenu.this
							.propertyChange("plan_list_choose_actions");
				} finally {
					afterAction(actionEvent);
				}
			}
		});

		return addActionMenuItem;
	}

	/**
	 * Shares the second-level menu with add action and delete test case, and fires
	 * plan_list_insert_test_cases.
	 */
	private JMenuItem getInsertTestCaseMenuItem() {
		JMenuItem insertTestCaseMenuItem = new JMenuItem(
				this.formatLabel("GLP0010X"));
		insertTestCaseMenuItem.setName("NM00107X");
		insertTestCaseMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				try {
					ScenarioPlanningTreeContextMenu.this
							.propertyChange("plan_list_insert_test_cases");
				} finally {
					afterAction(actionEvent);
				}
			}
		});
		return insertTestCaseMenuItem;
	}

	/**
	 * Fires delete_test_case, which listeners must match verbatim, as with delete_scenario.
	 */
	private JMenuItem getDeleteTestCaseMenuItem() {
		JMenuItem deleteTestCaseMenuItem = new JMenuItem(
				this.formatLabel("GLP0008X"));
		deleteTestCaseMenuItem.setName("NM00105X");
		deleteTestCaseMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				try {
					ScenarioPlanningTreeContextMenu.this
							.propertyChange("delete_test_case");
				} finally {
					afterAction(actionEvent);
				}
			}
		});
		return deleteTestCaseMenuItem;
	}

	/**
	 * Rename at this level also fires no property change; its listener only calls afterAction.
	 */
	private JMenuItem getRenameTestCaseMenuItem() {
		JMenuItem renameTestCaseMenuItem = new JMenuItem(
				this.formatLabel("GLP0017X"));
		renameTestCaseMenuItem.setName("NM00113X");
		renameTestCaseMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				afterAction(actionEvent);
			}
		});
		return renameTestCaseMenuItem;
	}

	/**
	 * One of only two items built for third-level nodes; it fires plan_list_insert_actions.
	 */
	private JMenuItem getInsertActionMenuItem() {
		JMenuItem insertActionMenuItem = new JMenuItem(
				this.formatLabel("GLP0013X"));
		insertActionMenuItem.setName("NM00106X");
		insertActionMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				try {
					ScenarioPlanningTreeContextMenu.this
							.propertyChange("plan_list_insert_actions");
				} finally {
					afterAction(actionEvent);
				}
			}
		});
		return insertActionMenuItem;
	}

	private JMenuItem getDeleteActionMenuItem() {
		// The local variable name differs from the method name, but this is the third-level delete
		// item, and its listener fires no property change.
		JMenuItem deleteTreeNodeMenuItem = new JMenuItem(
				this.formatLabel("GLP0012X"));
		deleteTreeNodeMenuItem.setName("NM00103X");
		deleteTreeNodeMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent actionEvent) {
				afterAction(actionEvent);
			}
		});
		return deleteTreeNodeMenuItem;
	}
		
	/**
	 * Empty: the listeners above call propertyChange directly and never pass a command string to
	 * this method.
	 */
	protected void doActionPerformed(String cmd) {
	}
}
