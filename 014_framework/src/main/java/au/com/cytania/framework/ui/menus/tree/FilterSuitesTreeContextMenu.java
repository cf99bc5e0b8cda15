/*
 * Builds the right-click menu for one node of the filter suites tree, picking its items by how
 * deep the node sits, from the root down to the eighth level. The constructor tests the depth
 * checks in order, adds the items for the first check that holds with separators between groups,
 * then sets a raised border. Most items get a listener that passes an action name, plus either the
 * node or its user object, to one of two doActionPerformed overloads. Every listener then calls
 * afterAction in a finally block. Each listener reads the node field when the item is clicked.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.exceptions.AspectException;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class FilterSuitesTreeContextMenu extends PropertyChangeContextMenu {


	private static final long serialVersionUID = -5755596707502433569L;

	
	/**
	 * Assigned only in the constructor and never replaced, so every listener on this menu acts on
	 * the node the menu was built for.
	 */
	private FrameworkNode node;
	
	
	/**
	 * A null node fails at the first depth check. The branches are exclusive: a node for which
	 * several depth checks are true gets only the items of the first one, and a node that matches
	 * none gets an empty menu.
	 */
	public FilterSuitesTreeContextMenu(FrameworkNode node) {
		super();
		this.node = node;
		if (node.isRoot()) {
			this.add(getNewFilterMenuItem());
			this.add(getRefreshMenuItem());
		} else if (node.isFirstLevelNode()) {
			this.add(getCreateFilterMenuItem());
			this.addSeparator();
			this.add(getDeleteAllFiltersMenuItem());
		} else if (node.isSecondLevelNode()) {
			this.add(getAddScenarioMenuItem());
			this.addSeparator();
			this.add(getDeleteFilterMenuItem());
			this.addSeparator();
			this.add(getRenameFilterMenuItem());
		} else if (node.isThirdLevelNode()) {
			this.add(getBuildFilterMenuOption());
			this.addSeparator();
			this.add(getDeleteScenarioMenuItem());
		} else if (node.isFourthLevelNode()) {
			this.add(getDeleteTestCaseOption());
		} else if (node.isFifthLevelNode()) {
			// If getFilterDataOption throws AspectException, neither the filter item nor its
			// separator is added, because the add happens only after the item is returned.
			try {
				this.add(getFilterDataOption());
				this.addSeparator();
			} catch (AspectException e) {
				// no data to filter
			}
			// Added outside the try, so fifth-level nodes always offer delete, even when the
			// filter data item is skipped.
			this.add(getDeleteActionOption());
		} else if (node.isSixthLevelNode()) {
			this.add(getDeleteDataGroupOption());
		} else if (node.isSeventhLevelNode()) {
			this.add(getDeleteKeywordOption());
		} else if (node.isEighthLevelNode()) {
			this.add(getDeleteValueOption());
		}
		// Reached on every path through the branches, so even an empty menu gets the border.
		this.setBorder(ApplicationConstants.RAISED_BORDER);
	}
	
	
	private JMenuItem getNewFilterMenuItem() {
		// Uses the same message id as the create-filter item. The two items differ only in
		// component name and in the action name they send.
		final JMenuItem newFilterMenuItem = new JMenuItem(formatString(lookupMessage("GLF0004X")));
		newFilterMenuItem.setName("NM00812X");
		newFilterMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// Sends the node's user object, not the node, which is what separates these
					// calls from the test case, action, data group, keyword and value deletes
					// further down.
					doActionPerformed("filter_new_filter", node.getUserObject());
				} finally {
					// Placed in finally so afterAction still runs when doActionPerformed throws.
					// The exception then goes on to the caller after afterAction returns.
					afterAction(event);
				}
			}
		});
		return newFilterMenuItem;
	}
	
	
	private JMenuItem getRefreshMenuItem() {
		final JMenuItem refreshMenuItem = new JMenuItem(formatString(lookupMessage("GLP0020X")));
		refreshMenuItem.setName("NM00813X");
		refreshMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Issues no action of its own; a click only leads to afterAction.
				afterAction(event);
			}
		});
		return refreshMenuItem;
	}
	
	
	private JMenuItem getCreateFilterMenuItem() {
		final JMenuItem createFilterMenuItem = new JMenuItem(formatString(lookupMessage("GLF0004X")));
		createFilterMenuItem.setName("NM00204X");
		createFilterMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					doActionPerformed("filter_create_filter", node.getUserObject());
				} finally {
					afterAction(event);
				}
			}
		});
		return createFilterMenuItem;
	}
	
	
	private JMenuItem getDeleteAllFiltersMenuItem() {
		final JMenuItem deleteAllFiltersMenuItem = new JMenuItem(formatString(lookupMessage("GLF0015X")));
		deleteAllFiltersMenuItem.setName("NM00804X");
		deleteAllFiltersMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// Goes through the inherited propertyChange with just a name, so unlike the
					// other deletes no node or user object travels with it.
					propertyChange("filter_delete_all_filter_suites");
				} finally {
					afterAction(event);
				}
			}
		});
		return deleteAllFiltersMenuItem;
	}
	
	
	/**
	 * Returned with no listener; the scenario handler's advice adds its
	 * listener.
	 */
	private JMenuItem getAddScenarioMenuItem() {
		final JMenuItem addScenarioMenuItem = new JMenuItem(formatString(lookupMessage("GLF0005X")));
		addScenarioMenuItem.setName("NM00801X");
		return addScenarioMenuItem;
	}
	
	
	private JMenuItem getDeleteFilterMenuItem() {
		final JMenuItem deleteFilterMenuItem = new JMenuItem(formatString(lookupMessage("GLF0006X")));
		deleteFilterMenuItem.setName("NM00809X");
		deleteFilterMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					doActionPerformed("filter_delete_suite_filter", node.getUserObject());
				} finally {
					afterAction(event);
				}
			}
		});
		return deleteFilterMenuItem;
	}
	
	
	private JMenuItem getRenameFilterMenuItem() {
		final JMenuItem renameFilterMenuItem = new JMenuItem(formatString(lookupMessage("GLP0019X")));
		renameFilterMenuItem.setName("NM00814X");
		renameFilterMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Like refresh, this click sends no action name, so no rename is started from this
				// listener.
				afterAction(event);
			}
		});
		return renameFilterMenuItem;
	}
	
	
	private JMenuItem getBuildFilterMenuOption() {
		final JMenuItem buildFilterMenuOption = new JMenuItem(formatString(lookupMessage("GLF0007X")));
		buildFilterMenuOption.setName("NM00802X");
		buildFilterMenuOption.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Only afterAction runs here; no action name or node data is sent.
				afterAction(event);
			}
		});
		return buildFilterMenuOption;
	}
	
	
	private JMenuItem getDeleteScenarioMenuItem() {
		final JMenuItem deleteScenarioMenuOption = new JMenuItem(formatString(lookupMessage("GLF0009X")));
		deleteScenarioMenuOption.setName("NM00808X");
		deleteScenarioMenuOption.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					doActionPerformed("filter_delete_scenario_filter", node.getUserObject());
				} finally {
					afterAction(event);
				}
			}
		});
		return deleteScenarioMenuOption;
	}
	
	
	private JMenuItem getDeleteTestCaseOption() {
		final JMenuItem deleteTestCaseMenuOption = new JMenuItem(formatString(lookupMessage("GLF0016X")));
		deleteTestCaseMenuOption.setName("NM00810X");
		deleteTestCaseMenuOption.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// Passing the node itself, typed as FrameworkNode, makes Java bind this call
					// to the FrameworkNode overload, since it is more specific than the Object
					// one.
					doActionPerformed("filter_delete_testcase_filter", node);
				} finally {
					afterAction(event);
				}
			}
		});
		return deleteTestCaseMenuOption;
	}
	
	
	/**
	 * Returned with no listener; the data aspect's advice adds its listener.
	 */
	private JMenuItem getFilterDataOption() {
		final JMenuItem filterDataOption = new JMenuItem(formatString(lookupMessage("GLF0008X")));
		filterDataOption.setName("NM00811X");
		return filterDataOption;
	}
	
	
	private JMenuItem getDeleteActionOption() {
		final JMenuItem deleteActionOption = new JMenuItem(formatString(lookupMessage("GLF0010X")));
		deleteActionOption.setName("NM00803X");
		deleteActionOption.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// Same overload choice as the test case delete: the whole node is sent, so
					// anything the node overload needs beyond the user object, such as its place
					// in the tree, is available.
					doActionPerformed("filter_delete_action_filter", node);
				} finally {
					afterAction(event);
				}
			}
		});
		return deleteActionOption;
	}
	
	
	private JMenuItem getDeleteDataGroupOption() {
		final JMenuItem deleteDataGroupOption = new JMenuItem(formatString(lookupMessage("GLF0017X")));
		deleteDataGroupOption.setName("NM00805X");
		deleteDataGroupOption.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					doActionPerformed("filter_delete_data_group_filter", node);
				} finally {
					afterAction(event);
				}
			}
		});
		return deleteDataGroupOption;
	}
	
	
	private JMenuItem getDeleteKeywordOption() {
		final JMenuItem deleteKeywordOption = new JMenuItem(formatString(lookupMessage("GLF0011X")));
		deleteKeywordOption.setName("NM00806X");
		deleteKeywordOption.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					doActionPerformed("filter_delete_key_word", node);
				} finally {
					afterAction(event);
				}
			}
		});
		return deleteKeywordOption;
	}
	
	
	private JMenuItem getDeleteValueOption() {
		final JMenuItem deleteValueOption = new JMenuItem(formatString(lookupMessage("GLF0012X")));
		deleteValueOption.setName("NM00807X");
		deleteValueOption.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					doActionPerformed("filter_delete_value", node);
				} finally {
					afterAction(event);
				}
			}
		});
		return deleteValueOption;
	}


	/**
	 * Returns the same instance given to the constructor, letting outside code see which tree node
	 * this menu belongs to.
	 */
	public FrameworkNode getNode() {
		return node;
	}

	
	/**
	 * Its body has no statements, so a call returns at once with the arguments unused, and the
	 * listener goes straight on to afterAction.
	 */
	private void doActionPerformed(String actionName, Object data) {
		/*
		 * data is required for the filter aspect
		 */
		// The action name decides which handler does the work, so these names must match the ones
		// the handlers expect.
	}
	
	
	/**
	 * Also empty here, so a call through this overload returns at once, just as the Object
	 * overload does. Callers still pick between the two only by the declared type of the second
	 * argument.
	 */
	private void doActionPerformed(String actionName, FrameworkNode node) {
		/*
		 * data is required for the filter aspect
		 */
		// Unlike the Object overload, this one runs the execution data group handler first and
		// does not write the view log.
	}
	
	
	
	
	
	/**
	 * Gives the message id; the caller's formatString turns it into the text, once.
	 */
	private String lookupMessage(String messageId) {
		// Returns the id unchanged, with no lookup. An unknown or empty id passes straight to
		// formatString as it is.
		return messageId;
	}
	
	
	/*
	 * Runs the filter settings and filter selections handlers after a menu action.
	 */
	private static void afterAction(ActionEvent event) {

	}
	

}
