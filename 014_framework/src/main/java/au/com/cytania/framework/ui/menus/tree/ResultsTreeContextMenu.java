/*
 * Builds the right-click menu for one node of a results tree, choosing its items from how deep the
 * node sits, from the root down to the eighth level. Each item either fires a named property
 * change, calls doActionPerformed with the node's user object, or, for the export items, gets only
 * a label and a component name here. The node is kept from construction onward, and the click
 * listeners read it later, so each click acts on the node the menu was built for.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ResultsTreeContextMenu extends PropertyChangeContextMenu {

	private static final long serialVersionUID = 8764670173098445973L;

	/**
	 * Set once in the constructor and never reassigned; the anonymous listeners read it at click
	 * time, and getNode returns it.
	 */
	private FrameworkNode node;

	public ResultsTreeContextMenu(FrameworkNode node) {
		this.node = node;

		// The export items get their action listener from ExportResultsAspect.
		if (node.isRoot()) {
			// The branches are tested in order and only the first match adds items, so a node at a
			// level none of them tests gets an empty menu.
			add(getRefreshAllResultsMenuItem());
		} else if (node.isFirstLevelNode()) {
			// The first- and second-level menus share one layout: export, a separator, a
			// preference item, a separator, then refresh.
			add(getExportUserResultsMenuItem());
			addSeparator();
			add(getUserPreferenceMenuItem());
			addSeparator();
			add(getRefreshUserResults());
		} else if (node.isSecondLevelNode()) {
			add(getExportSuiteResultsMenuItem());
			addSeparator();
			add(getSuitePreferenceMenuItem());
			addSeparator();
			add(getRefreshSuiteResultsMenuItem());
		} else if (node.isThirdLevelNode()) {
			add(getExportRunResultsMenuItem());
		} else if (node.isFourthLevelNode()) {
			add(getExportRowResultsMenuItem());
		} else if (node.isFifthLevelNode()) {
			add(getExportScenarioResultsMenuItem());
			addSeparator();
			add(getScenarioDataGroupsMenuItem());
		} else if (node.isSixthLevelNode()) {
			add(getExportTestCaseResultsMenuItem());
			addSeparator();
			add(getTestCaseDataGroupsMenuItem());
		} else if (node.isSeventhLevelNode()) {
			add(getExportActionResultsMenuItem());
			addSeparator();
			add(getActionDataGroupsMenuItem());
		} else if (node.isEighthLevelNode()) {
			add(getExportDataGroupResultsMenuItem());
		}

		// Applied after any branch, and also when no branch matched and the menu is empty.
		setBorder(ApplicationConstants.RAISED_BORDER);
	}

	// Message ids passed to formatString are resolved to text by MessagesAspect.
	private JMenuItem getRefreshAllResultsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0501X"));
		// Every item gets a different component name, and the export items all share the GLM0114X
		// label, so the name is the only thing that tells one export item from another.
		menuItem.setName("NM00401X");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The root and first-level refresh items fire the same "refresh_results" property,
				// so any handler treats both clicks alike.
				propertyChange("refresh_results");
			}
		});

		return menuItem;
	}
	
	private JMenuItem getExportUserResultsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0114X"));
		menuItem.setName("NM00403X");		

		return menuItem;
	}
	
	private JMenuItem getUserPreferenceMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLR0031X"));
		menuItem.setName("NM00418X");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passes the node's user object rather than its id, unlike the data-group items,
				// which pass node.getId().
				doActionPerformed("set_results_view_preference", node.getUserObject());
			}
		});

		return menuItem;
	}
	
	private JMenuItem getRefreshUserResults() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0052X"));
		menuItem.setName("NM00402X");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Matches the root's refresh item, so a first-level refresh fires the same
				// property as refreshing all results.
				propertyChange("refresh_results");
			}
		});

		return menuItem;
	}
	
	private JMenuItem getExportSuiteResultsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0114X"));
		menuItem.setName("NM00404X");		

		return menuItem;
	}
	
	private JMenuItem getSuitePreferenceMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLR0029X"));
		menuItem.setName("NM00419X");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The suite preference item routes to "set_search_criteria", while the user-level
				// preference item routes to "set_results_view_preference".
				doActionPerformed("set_search_criteria", node.getUserObject());
			}
		});

		return menuItem;
	}
	
	private JMenuItem getRefreshSuiteResultsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0052X"));
		menuItem.setName("NM00110X");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Fires a property of its own, unlike the two "refresh_results" items, so suite
				// refreshes can be handled apart from the rest.
				propertyChange("refresh_suite_results");
			}
		});

		return menuItem;
	}
	
	private JMenuItem getExportRunResultsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0114X"));
		menuItem.setName("NM00405X");		

		return menuItem;
	}
	
	private JMenuItem getExportRowResultsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0114X"));
		menuItem.setName("NM00406X");		

		return menuItem;
	}
	
	private JMenuItem getExportScenarioResultsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0114X"));
		menuItem.setName("NM00407X");		

		return menuItem;
	}
	
	private JMenuItem getScenarioDataGroupsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0067X"));
		menuItem.setName("NM00422X");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The node id tells the listener which scenario's data groups to show; the
				// test-case and action items below follow the same pattern with their own property
				// names.
				propertyChange("result_show_scenario_datagroups", node.getId());
			}
		});

		return menuItem;
	}
	
	private JMenuItem getExportTestCaseResultsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0114X"));
		menuItem.setName("NM00408X");		

		return menuItem;
	}
	
	private JMenuItem getTestCaseDataGroupsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0068X"));
		menuItem.setName("NM00423X");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyChange("result_show_testcase_datagroups", node.getId());
			}
		});

		return menuItem;
	}
	
	private JMenuItem getExportActionResultsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0114X"));
		menuItem.setName("NM00409X");		

		return menuItem;
	}
	
	private JMenuItem getActionDataGroupsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0069X"));
		menuItem.setName("NM00424X");
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propertyChange("result_show_action_datagroups", node.getId());
			}
		});

		return menuItem;
	}
	
	private JMenuItem getExportDataGroupResultsMenuItem() {
		final JMenuItem menuItem = new JMenuItem(formatString("GLM0114X"));
		menuItem.setName("NM00410X");		

		return menuItem;
	}
	
	/**
	 * Returns the node captured at construction.
	 */
	public FrameworkNode getNode() {
		return node;
	}

	// Handled by before advice in ViewLogAspect, FilterAspect, DataAspect and ResultsWindowAspect.
	public void doActionPerformed(final String action, final Object userObject) {
	}
}
