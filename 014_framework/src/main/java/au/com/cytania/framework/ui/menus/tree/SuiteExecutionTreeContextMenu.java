package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.aspects.ConcatenatedExecutionDataGroupAspect;
import au.com.cytania.framework.ui.aspects.ConstructorParametersHandler;
import au.com.cytania.framework.ui.aspects.GenerateBuildTasksAspect;
import au.com.cytania.framework.ui.aspects.ImportTestSuiteAspect;
import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.aspects.ViewLogAspect;
import au.com.cytania.framework.ui.aspects.data.DataAspect;
import au.com.cytania.framework.ui.aspects.data.ImportExportDataAspect;
import au.com.cytania.framework.ui.aspects.execution.DeleteExecutionDataGroupAspect;
import au.com.cytania.framework.ui.aspects.execution.ExecutionAspect;
import au.com.cytania.framework.ui.aspects.execution.ExecutionAspect$ExecutionAspect$1;
import au.com.cytania.framework.ui.aspects.execution.ExecutionToolBarHandler;
import au.com.cytania.framework.ui.aspects.execution.RegenerateScenarioAspect;
import au.com.cytania.framework.ui.aspects.execution.RenameExecutionTestSuiteAspect;
import au.com.cytania.framework.ui.aspects.execution.ScenarioPropertiesAspect;
import au.com.cytania.framework.ui.aspects.execution.ScenarioPropertiesAspect$ScenarioPropertiesAspect$1;
import au.com.cytania.framework.ui.aspects.execution.TestSuitePropertiesAspect;
import au.com.cytania.framework.ui.aspects.execution.TestSuitePropertiesAspect$TestSuitePropertiesAspect$1;
import au.com.cytania.framework.ui.aspects.execution.TestSuitePropertiesAspect$TestSuitePropertiesAspect$2;
import au.com.cytania.framework.ui.aspects.filter.FilterAspect;
import au.com.cytania.framework.ui.aspects.run.RunTestSuiteHandler;
import au.com.cytania.framework.ui.aspects.run.RunTestSuiteHandler$RunTestSuiteHandler$1;
import au.com.cytania.framework.ui.aspects.run.RunTestSuiteHandler$RunTestSuiteHandler$2;
import au.com.cytania.framework.ui.aspects.scenario.ScenarioAdviceHandler;
import au.com.cytania.framework.ui.aspects.scenario.ScenarioAdviceHandler$ScenarioAdviceHandler$2;
import au.com.cytania.framework.ui.aspects.scenario.ScenarioAdviceHandler$ScenarioAdviceHandler$3;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class SuiteExecutionTreeContextMenu extends PropertyChangeContextMenu {

	private static final long serialVersionUID = 2948910964054695700L;
	private FrameworkNode node;

	/**
	 * The field is set before any item is built because getRemoveTestSuiteMenuItem reads it
	 * through getNode() while the menu is still being built.
	 */
	public SuiteExecutionTreeContextMenu(FrameworkNode aTreeNode) {
		super();

		// afterConstruction sits in the finally block, so every aspect gets its after-construction
		// call even if building an item throws. An exception thrown there replaces one thrown
		// here.
		try {
			node = aTreeNode;

			// The level tests form one else-if chain. Only the first match adds items, and a node
			// that matches no level gets no items at all.
			if (aTreeNode.isRoot()) {
				// New Suite
				add(getNewTestSuiteMenuItem());
				addSeparator();

				// Import Suite
				add(getImportTestSuiteMenuItem(aTreeNode.getUserObject()));
				addSeparator();

				// Generate Plan Menu
				JMenuItem generatePlanMenuItem = getGeneratePlanMenuItem(aTreeNode.getUserObject());
				add(generatePlanMenuItem);
				addSeparator();

				// Refresh Menu
				add(getRefreshMenuItem());
			} else if (aTreeNode.isFirstLevelNode()) {
				// Add Scenario
				JMenuItem addScenarioMenuItem = getAddScenarioMenuItem();
				add(addScenarioMenuItem);

				addSeparator();

				// Public / Private Suite
				JMenuItem publicPrivateMenuItem = getPublicPrivateMenuItem(aTreeNode.getUserObject());
				add(publicPrivateMenuItem);

				addSeparator();

				// Create Filter Menu
				JMenuItem createFilterMenuItem = getCreateFilterMenuItem(aTreeNode.getUserObject());
				add(createFilterMenuItem);

				addSeparator();

				// Run Suite Menu
				JMenuItem runSuiteMenuItem = getRunSuiteMenuItem();
				add(runSuiteMenuItem);

				// Rename Suite
				JMenuItem renameSuiteMenuItem = getRenameSuiteMenuItem();
				add(renameSuiteMenuItem);

				addSeparator();

				// Remove Test Suite Menu
				JMenuItem removeTestSuiteMenuItem = getRemoveTestSuiteMenuItem();
				add(removeTestSuiteMenuItem);

				addSeparator();

				// View Data Menu
				JMenuItem viewDataMenuItem = getViewExecutionDataMenuItem(aTreeNode.getUserObject());
				add(viewDataMenuItem);

				addSeparator();

				// Properties Menu
				JMenuItem propertiesMenuItem = getSuitePropertiesMenuItem();
				add(propertiesMenuItem);

				addSeparator();

				// Refresh Menu
				add(getRefreshMenuItem());
			} else if (aTreeNode.isSecondLevelNode()) {
				// Insert Scenario
				JMenuItem insertScenarioMenuItem = getInsertScenarioMenuItem();
				add(insertScenarioMenuItem);

				// Remove Scenario Menu
				JMenuItem removeScenarioMenuItem = getRemoveScenarioMenuItem();
				add(removeScenarioMenuItem);

				// Regenerate Scenario Menu
				JMenuItem regenerateScenarioMenuItem = getRegenerateScenarioMenuItem();
				add(regenerateScenarioMenuItem);

				addSeparator();

				// Properties Menu
				JMenuItem scenarioPropertiesMenuItem = getScenarioPropertiesMenuItem();
				add(scenarioPropertiesMenuItem);

			} else if (aTreeNode.isThirdLevelNode()) {
				// No menu items for third level nodes
			} else if (aTreeNode.isFourthLevelNode()) {
				// Add Data Group
				JMenuItem addDataGroupMenuItem = getAddDataGroupMenuItem();
				add(addDataGroupMenuItem);

				// Create Data Group menu
				JMenuItem importTestDataMenuItem = getCreateDataGroupMenuItem();
				add(importTestDataMenuItem);

				addSeparator();

				// Show Action Data menu
				JMenuItem showActionDataMenuItem = getShowActionDataMenuItem(aTreeNode.getUserObject());
				add(showActionDataMenuItem);

			} else if (aTreeNode.isFifthLevelNode()) {
				// Insert Data Group
				JMenuItem insertDataGroupMenuItem = getInsertDataGroupMenuItem();
				add(insertDataGroupMenuItem);

				// Remove Data Group menu
				JMenuItem removeDataGroupMenuItem = getRemoveDataGroupMenuItem(aTreeNode);
				add(removeDataGroupMenuItem);

				addSeparator();

				// Show Data Group menu
				JMenuItem showDataGroupMenuItem = getShowDataGroupMenuItem(aTreeNode);
				add(showDataGroupMenuItem);
			}
			// The border is set on every path, including the empty third-level menu.
			setBorder(ApplicationConstants.RAISED_BORDER);
		} finally {
			afterConstruction(aTreeNode);
		}
	}

	/**
	 * getRemoveTestSuiteMenuItem reads the node through this getter, so the node must be assigned
	 * before that item is built.
	 */
	public FrameworkNode getNode() {
		return node;
	}

	// Menu Item Methods
	private JMenuItem getNewTestSuiteMenuItem() {
		String labelRef = "GLE0002X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00209X");
		// Each listener in this class calls afterActionPerformed from a finally block, so the
		// after advice runs even when the action throws.
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					propertyChange("exec_new_test_suite");
				} finally {
					afterActionPerformed(e);
				}
			}
		});
		return result;
	}

	/**
	 * The root user object is captured when the menu is built. A later click acts on that object,
	 * not on whatever the tree holds at click time.
	 */
	private JMenuItem getImportTestSuiteMenuItem(Object aRootNode) {
		String labelRef = "GLE0025X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00206X");
		// This passes the root user object with its static type Object, so it binds to the Object
		// overload of doActionPerformed.
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					doActionPerformed("exec_request_import", aRootNode);
				} finally {
					afterActionPerformed(e);
				}
			}
		});
		return result;
	}

	private JMenuItem getGeneratePlanMenuItem(Object aRootNode) {
		String labelRef = "GLE0020X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00205X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					doActionPerformed("exec_generate_suites", aRootNode);
				} finally {
					afterActionPerformed(e);
				}
			}
		});
		return result;
	}

	/**
	 * The refresh item gets one listener per execution aspect, each wrapping that aspect's
	 * singleton.
	 */
	private JMenuItem getRefreshMenuItem() {
		String labelRef = "GLM0052X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00223X");
		// Each execution aspect contributes its own refresh listener
		result.addActionListener(new ExecutionAspect$ExecutionAspect$1(ExecutionToolBarHandler.aspectOf()));
		result.addActionListener(new ExecutionAspect$ExecutionAspect$1(TestSuitePropertiesAspect.aspectOf()));
		result.addActionListener(new ExecutionAspect$ExecutionAspect$1(RenameExecutionTestSuiteAspect.aspectOf()));
		result.addActionListener(new ExecutionAspect$ExecutionAspect$1(ImportTestSuiteAspect.aspectOf()));
		result.addActionListener(new ExecutionAspect$ExecutionAspect$1(DeleteExecutionDataGroupAspect.aspectOf()));
		result.addActionListener(new ExecutionAspect$ExecutionAspect$1(RegenerateScenarioAspect.aspectOf()));
		result.addActionListener(new ExecutionAspect$ExecutionAspect$1(ScenarioPropertiesAspect.aspectOf()));
		return result;
	}

	private JMenuItem getAddScenarioMenuItem() {
		String labelRef = "GLE0003X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00202X");
		result.addActionListener(new ScenarioAdviceHandler$ScenarioAdviceHandler$2(ScenarioAdviceHandler.aspectOf()));
		return result;
	}

	/**
	 * The label is picked once, from the public flag at build time. It does not change after
	 * toggling until a new menu is built.
	 */
	private JMenuItem getPublicPrivateMenuItem(Object aNode) {
		JMenuItem result;
		// This throws ClassCastException if a first-level node's user object is not an
		// ExecutionTestSuiteBean.
		ExecutionTestSuiteBean bean = (ExecutionTestSuiteBean) aNode;
		String labelRef = "";
		if (bean.isPublicSuite()) {
			labelRef = "GLM0082X";
		} else {
			labelRef = "GLM0081X";
		}
		result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00210X");
		// The listener captures the same bean the label was chosen from.
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					doActionPerformed("exec_public_private_test_suite", bean);
				} finally {
					afterActionPerformed(e);
				}
			}
		});
		return result;
	}

	private JMenuItem getCreateFilterMenuItem(Object aNode) {
		String labelRef = "GLE0007X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00204X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					doActionPerformed("filter_create_filter", aNode);
				} finally {
					afterActionPerformed(e);
				}
			}
		});
		return result;
	}

	private JMenuItem getRunSuiteMenuItem() {
		String labelRef = "GLE0005X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00215X");
		if (result.getName().equals("NM00215X")) {
			result.addActionListener(new RunTestSuiteHandler$RunTestSuiteHandler$1(RunTestSuiteHandler.aspectOf()));
		}
		return result;
	}

	private JMenuItem getRenameSuiteMenuItem() {
		String labelRef = "GLP0018X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00216X");
		if (result.getName().equals("NM00216X")) {
			result.addActionListener(new RunTestSuiteHandler$RunTestSuiteHandler$2(RunTestSuiteHandler.aspectOf()));
		}
		return result;
	}

	/**
	 * The suite node is read when the item is built and handed to the aspect's listener, so the
	 * removal targets the node the menu was opened on.
	 */
	private JMenuItem getRemoveTestSuiteMenuItem() {
		FrameworkNode suiteNode = getNode();
		String labelRef = "GLE0004X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00214X");
		result.addActionListener(
				new TestSuitePropertiesAspect$TestSuitePropertiesAspect$2(TestSuitePropertiesAspect.aspectOf(), suiteNode));
		return result;
	}

	private JMenuItem getViewExecutionDataMenuItem(Object aNode) {
		String labelRef = "GLE0037X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00222X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					doActionPerformed("exec_view_data", aNode);
				} finally {
					afterActionPerformed(e);
				}
			}
		});
		return result;
	}

	private JMenuItem getSuitePropertiesMenuItem() {
		String labelRef = "GLE0030X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00221X");
		result.addActionListener(
				new TestSuitePropertiesAspect$TestSuitePropertiesAspect$1(TestSuitePropertiesAspect.aspectOf()));
		return result;
	}

	private JMenuItem getInsertScenarioMenuItem() {
		String labelRef = "GLE0011X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00208X");
		result.addActionListener(new ScenarioAdviceHandler$ScenarioAdviceHandler$3(ScenarioAdviceHandler.aspectOf()));
		return result;
	}

	private JMenuItem getRemoveScenarioMenuItem() {
		String labelRef = "GLE0012X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00213X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					propertyChange("exec_remove_execution_scenario");
				} finally {
					afterActionPerformed(e);
				}
			}
		});
		return result;
	}

	private JMenuItem getRegenerateScenarioMenuItem() {
		String labelRef = "GLE0010X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00211X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				afterActionPerformed(e);
			}
		});
		return result;
	}

	/**
	 * This passes the menu itself rather than a node, so the listener can reach the node through
	 * getNode().
	 */
	private JMenuItem getScenarioPropertiesMenuItem() {
		// This uses the same label reference as the suite Properties item. Only the component name
		// tells the two apart.
		String labelRef = "GLE0030X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00217X");
		result.addActionListener(
				new ScenarioPropertiesAspect$ScenarioPropertiesAspect$1(ScenarioPropertiesAspect.aspectOf(), this));
		return result;
	}

	private JMenuItem getAddDataGroupMenuItem() {
		String labelRef = "GLE0014X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00201X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				afterActionPerformed(e);
			}
		});
		return result;
	}

	private JMenuItem getCreateDataGroupMenuItem() {
		String labelRef = "GLD0022X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00203X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				afterActionPerformed(e);
			}
		});
		return result;
	}

	private JMenuItem getShowActionDataMenuItem(Object aNode) {
		String labelRef = "GLE0018X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00218X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					doActionPerformed("data_show_action_data", aNode);
				} finally {
					afterActionPerformed(e);
				}
			}
		});
		return result;
	}

	private JMenuItem getInsertDataGroupMenuItem() {
		String labelRef = "GLE0015X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00207X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				afterActionPerformed(e);
			}
		});
		return result;
	}

	/**
	 * The parameter is typed FrameworkNode, so this item binds to the FrameworkNode overload of
	 * doActionPerformed. Changing its type to Object would route the action to a different set of
	 * aspects.
	 */
	private JMenuItem getRemoveDataGroupMenuItem(FrameworkNode aNode) {
		String labelRef = "GLE0016X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00212X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					doActionPerformed("exec_remove_execution_data_group", aNode);
				} finally {
					afterActionPerformed(e);
				}
			}
		});
		return result;
	}

	private JMenuItem getShowDataGroupMenuItem(FrameworkNode aNode) {
		String labelRef = "GLE0017X";
		JMenuItem result = new JMenuItem(getLabel(labelRef));
		result.setName("NM00219X");
		result.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					doActionPerformed("data_show_group_data", aNode);
				} finally {
					afterActionPerformed(e);
				}
			}
		});
		return result;
	}

	// Supporting methods
	protected void doActionPerformed(String actionString, Object aNode) {
		ViewLogAspect.aspectOf().ajc$before$au_com_cytania_framework_ui_aspects_ViewLogAspect$1$67b27446(actionString, aNode);
		FilterAspect.aspectOf().ajc$before$au_com_cytania_framework_ui_aspects_filter_FilterAspect$1$784f31da(actionString, aNode);
		DataAspect.aspectOf().ajc$before$au_com_cytania_framework_ui_aspects_data_DataAspect$1$784f31da(actionString, aNode);
		// Only this advice also receives the menu itself.
		ConcatenatedExecutionDataGroupAspect.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_ConcatenatedExecutionDataGroupAspect$1$9b3d3c44(this,
						actionString, aNode);
	}

	/**
	 * This overload is chosen only when the static argument type is FrameworkNode. It reaches a
	 * different set of aspects from the Object overload. The delete-data-group advice runs first,
	 * then filter and data.
	 */
	protected void doActionPerformed(String actionString, FrameworkNode aNode) {
		DeleteExecutionDataGroupAspect.aspectOf()
				.ajc$before$au_com_cytania_framework_ui_aspects_execution_DeleteExecutionDataGroupAspect$1$e320f57d(
						actionString, aNode);
		FilterAspect.aspectOf().ajc$before$au_com_cytania_framework_ui_aspects_filter_FilterAspect$2$e320f57d(actionString, aNode);
		DataAspect.aspectOf().ajc$before$au_com_cytania_framework_ui_aspects_data_DataAspect$2$e320f57d(actionString, aNode);
	}

	// Looks up the message text for the given id and formats it for display
	private String getLabel(String labelRef) {
		MessagesAspect messagesAspect = MessagesAspect.aspectOf();
		String message = MessagesAspect
				.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(messagesAspect)
				.getMessage(labelRef);
		return formatString(message);
	}

	// After advice of the aspects on menu item actions, innermost first
	private static void afterActionPerformed(ActionEvent e) {
		try {
			try {
				try {
					ImportExportDataAspect.aspectOf()
							.ajc$after$au_com_cytania_framework_ui_aspects_data_ImportExportDataAspect$2$2c5b5e4e(e);
				} finally {
					GenerateBuildTasksAspect.aspectOf()
							.ajc$after$au_com_cytania_framework_ui_aspects_GenerateBuildTasksAspect$4$2c5b5e4e(e);
				}
			} finally {
				ImportTestSuiteAspect.aspectOf()
						.ajc$after$au_com_cytania_framework_ui_aspects_ImportTestSuiteAspect$2$2c5b5e4e(e);
			}
		} finally {
			RegenerateScenarioAspect.aspectOf()
					.ajc$after$au_com_cytania_framework_ui_aspects_execution_RegenerateScenarioAspect$1$2c5b5e4e(e);
		}
	}

	// After advice of the aspects on construction of the menu, innermost first
	private static void afterConstruction(FrameworkNode aTreeNode) {
		try {
			try {
				try {
					try {
						try {
							try {
								try {
									try {
										try {
											ImportExportDataAspect.aspectOf()
													.ajc$after$au_com_cytania_framework_ui_aspects_data_ImportExportDataAspect$1$518d3168(aTreeNode);
										} finally {
											((ExecutionAspect) ScenarioPropertiesAspect.aspectOf())
													.ajc$after$au_com_cytania_framework_ui_aspects_execution_ExecutionAspect$1$518d3168(aTreeNode);
										}
									} finally {
										((ExecutionAspect) RegenerateScenarioAspect.aspectOf())
												.ajc$after$au_com_cytania_framework_ui_aspects_execution_ExecutionAspect$1$518d3168(aTreeNode);
									}
								} finally {
									((ExecutionAspect) DeleteExecutionDataGroupAspect.aspectOf())
											.ajc$after$au_com_cytania_framework_ui_aspects_execution_ExecutionAspect$1$518d3168(aTreeNode);
								}
							} finally {
								((ExecutionAspect) ImportTestSuiteAspect.aspectOf())
										.ajc$after$au_com_cytania_framework_ui_aspects_execution_ExecutionAspect$1$518d3168(aTreeNode);
							}
						} finally {
							((ExecutionAspect) RenameExecutionTestSuiteAspect.aspectOf())
									.ajc$after$au_com_cytania_framework_ui_aspects_execution_ExecutionAspect$1$518d3168(aTreeNode);
						}
					} finally {
						((ExecutionAspect) TestSuitePropertiesAspect.aspectOf())
								.ajc$after$au_com_cytania_framework_ui_aspects_execution_ExecutionAspect$1$518d3168(aTreeNode);
					}
				} finally {
					((ExecutionAspect) ExecutionToolBarHandler.aspectOf())
							.ajc$after$au_com_cytania_framework_ui_aspects_execution_ExecutionAspect$1$518d3168(aTreeNode);
				}
			} finally {
				ImportTestSuiteAspect.aspectOf()
						.ajc$after$au_com_cytania_framework_ui_aspects_ImportTestSuiteAspect$1$518d3168(aTreeNode);
			}
		} finally {
			ConstructorParametersHandler.aspectOf()
					.ajc$after$au_com_cytania_framework_ui_aspects_ConstructorParametersHandler$1$518d3168(aTreeNode);
		}
	}
}
