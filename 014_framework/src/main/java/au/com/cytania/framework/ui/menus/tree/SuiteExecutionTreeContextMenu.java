/*
 * Builds the right-click menu for one node of the suite execution tree, choosing its items by the
 * node's depth: root, then first to fifth level. Each item gets a label from formatString with a
 * message key and a component name set through setName. Some items get listeners that call
 * propertyChange with a fixed command string or doActionPerformed with a command plus the node's
 * user object or the node itself. Both doActionPerformed overloads, and several listener bodies,
 * are empty here, so any work for those commands runs in code woven around these calls. Items
 * without a listener only carry a label and a name.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Custom context menu
 */
public class SuiteExecutionTreeContextMenu extends PropertyChangeContextMenu
{
	private static final long serialVersionUID = 2948910964054695700L;
	
	/**
	 * The node this menu was built for, kept so getNode can return it; the level-five listeners
	 * capture the constructor argument directly instead of reading this field.
	 */
	private FrameworkNode node;
	
	/**
	 * Fills the menu once, at construction, from the node's level; node must be non-null, because
	 * node.isRoot() is called at once.
	 */
	public SuiteExecutionTreeContextMenu(FrameworkNode node)
	{
		super();
		
		this.node = node;
		
		// The checks run in order and only the first one that holds adds items, so a node that
		// answered true to more than one level test would get only the earliest matching set.
		if (node.isRoot())
		{
			this.add(getNewTestSuiteMenuItem());
				
			this.addSeparator();
				
			// getUserObject() is typed Object here, so the listener built from it calls the Object
			// overload of doActionPerformed.
			this.add(getImportTestSuiteMenuItem(node.getUserObject()));
				
			this.addSeparator();
				
			this.add(getGeneratePlanMenuItem(node.getUserObject()));
				
			this.add(getBatchJobsMenu());
				
			this.addSeparator();
				
			this.add(getRefreshMenuItem());
		}
		else if (node.isFirstLevelNode())
		{
			this.add(getAddScenarioMenuItem());
				
			this.addSeparator();
				
			// For first-level nodes the user object must be an ExecutionTestSuiteBean, because
			// getPublicPrivateMenuItem casts it; any other type throws ClassCastException while
			// the menu is still being built.
			this.add(getPublicPrivateMenuItem(node.getUserObject()));
				
			this.addSeparator();
				
			this.add(getCreateFilterMenuItem(node.getUserObject()));
				
			this.addSeparator();
				
			this.add(getRunSuiteMenuItem());
				
			this.add(getRenameSuiteMenuItem());
				
			this.addSeparator();
				
			this.add(getRemoveTestSuiteMenuItem());
				
			this.addSeparator();
				
			this.add(getViewExecutionDataMenuItem(node.getUserObject()));
				
			this.addSeparator();
				
			this.add(getSuitePropertiesMenuItem());
				
			this.addSeparator();
				
			this.add(getRefreshMenuItem());
		}
		else if (node.isSecondLevelNode())
		{
			this.add(getInsertScenarioMenuItem());
			
			this.add(getRemoveScenarioMenuItem());
			
			this.add(getRegenerateScenarioMenuItem());
				
			this.addSeparator();
				
			this.add(getScenarioPropertiesMenuItem());
		}
		else if (node.isThirdLevelNode())
		{
			// No menu items for third level nodes
		}
		else if (node.isFourthLevelNode())
		{
			this.add(getAddDataGroupMenuItem());

			this.add(getCreateDataGroupMenuItem());
				
			this.addSeparator();
				
			this.add(getShowActionDataMenuItem(node.getUserObject()));
		}
		else if (node.isFifthLevelNode())
		{
			this.add(getInsertDataGroupMenuItem());
			
			// Passes the whole node rather than its user object, so these two listeners reach the
			// FrameworkNode overload of doActionPerformed.
			this.add(getRemoveDataGroupMenuItem(node));
				
			this.addSeparator();
				
			this.add(getShowDataGroupMenuItem(node));
		}
		
		// Set after the level branches, so every menu gets the raised border, including the empty
		// one built for third-level nodes.
		this.setBorder(ApplicationConstants.RAISED_BORDER);
	}
	
	/**
	 * Returns the same node reference passed to the constructor.
	 */
	public FrameworkNode getNode()
	{
		return node;
	}
	
	private JMenuItem getNewTestSuiteMenuItem()
	{
		JMenuItem newTestSuiteMenuItem = new JMenuItem(formatString("GLE0002X"));
		
		newTestSuiteMenuItem.setName("NM00209X");
		
		newTestSuiteMenuItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Uses the inherited propertyChange with a fixed command and passes no user
				// object; the root node adds nothing to this call.
				propertyChange("exec_new_test_suite");
			}
			
		});
		
		return newTestSuiteMenuItem;
	}
	
	/**
	 * userObject is final so the anonymous listener can capture it; the listener reads the value
	 * captured at menu build time, not the node's user object at click time.
	 */
	private JMenuItem getImportTestSuiteMenuItem(final Object userObject)
	{
		JMenuItem importTestSuiteMenuItem = new JMenuItem(formatString("GLE0025X"));
		
		importTestSuiteMenuItem.setName("NM00206X");
		
		importTestSuiteMenuItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				doActionPerformed("exec_request_import", userObject);
			}
			
		});
		
		return importTestSuiteMenuItem;
	}
	
	/**
	 * GenerateBuildTasksAspect matches this item by its label and opens the test suites dialog.
	 */
	private JMenuItem getGeneratePlanMenuItem(final Object userObject)
	{
		JMenuItem generatePlanMenuItem = new JMenuItem(formatString("GLE0020X"));
		
		generatePlanMenuItem.setName("NM00205X");
		
		generatePlanMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doActionPerformed("exec_generate_suites", userObject);
			}
		});
		
		return generatePlanMenuItem;
	}
	
	/**
	 * Returns a JMenu rather than a JMenuItem, so on the root menu it shows as a cascading submenu
	 * holding the four job items.
	 */
	private JMenu getBatchJobsMenu()
	{
		JMenu batchJobsMenu = new JMenu(formatString("GLE0020X"));
		
		batchJobsMenu.setName("NM00205X");
		
		// The submenu lists the items in the order they are added here.
		batchJobsMenu.add(getJobsListMenuItem());
		batchJobsMenu.add(getCreateExecutableMenuItem());
		batchJobsMenu.add(getMaintainJobsMenuItem());
		batchJobsMenu.add(getResetJobsStatusMenuItem());
		
		return batchJobsMenu;
	}
	
	/**
	 * Returns a labelled, named item only; any response to selecting it comes from outside this
	 * class.
	 */
	private JMenuItem getJobsListMenuItem()
	{
		JMenuItem menuItem = new JMenuItem(formatString("GLE0020Y"));
		
		menuItem.setName("NM00223X");
		
		return menuItem;
	}
	
	private JMenuItem getCreateExecutableMenuItem()
	{
		JMenuItem menuItem = new JMenuItem(formatString("GLE0020W"));
		
		menuItem.setName("NM00225X");
		
		return menuItem;
	}
	
	private JMenuItem getMaintainJobsMenuItem()
	{
		JMenuItem menuItem = new JMenuItem(formatString("GLE0020V"));
		
		menuItem.setName("NM00226X");
		
		return menuItem;
	}
	
	private JMenuItem getResetJobsStatusMenuItem()
	{
		JMenuItem menuItem = new JMenuItem(formatString("GLE0020Z"));
		
		menuItem.setName("NM00223X");
		
		return menuItem;
	}
	
	/**
	 * Shared by the root and first-level menus; each call builds a fresh item, since a Swing
	 * component can sit in only one parent container at a time.
	 */
	private JMenuItem getRefreshMenuItem()
	{
		JMenuItem refreshMenuItem = new JMenuItem(formatString("GLM0052X"));
		
		refreshMenuItem.setName("NM00223X");
		
		return refreshMenuItem;
	}
	
	private JMenuItem getAddScenarioMenuItem()
	{
		JMenuItem addScenarioMenuItem = new JMenuItem(formatString("GLE0003X"));
		
		addScenarioMenuItem.setName("NM00202X");
		
		return addScenarioMenuItem;
	}
	
	/**
	 * The label reflects the suite's current state: when isPublicSuite() is true the item reads
	 * from key GLM0082X, otherwise from GLM0081X; the click sends the same command either way and
	 * leaves the distinction to whatever handles it.
	 */
	private JMenuItem getPublicPrivateMenuItem(final Object userObject)
	{
		ExecutionTestSuiteBean bean = (ExecutionTestSuiteBean) userObject;
		
		String menuText;
		
		if (bean.isPublicSuite())
		{
			menuText = formatString("GLM0082X");
		}
		else
		{
			menuText = formatString("GLM0081X");
		}
		
		// The label is fixed when the menu is built, so it does not follow a change to the bean
		// while this menu is open.
		JMenuItem publicPrivateMenuItem = new JMenuItem(menuText);
		
		publicPrivateMenuItem.setName("NM00210X");
		
		publicPrivateMenuItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				doActionPerformed("exec_public_private_test_suite", userObject);
			}
			
		});
		
		return publicPrivateMenuItem;
	}
	
	private JMenuItem getCreateFilterMenuItem(final Object userObject)
	{
		JMenuItem createFilterMenuItem = new JMenuItem(formatString("GLE0007X"));
		
		createFilterMenuItem.setName("NM00204X");
		
		createFilterMenuItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				doActionPerformed("filter_create_filter", userObject);
			}
			
		});
		
		return createFilterMenuItem;
	}
	
	private JMenuItem getRunSuiteMenuItem()
	{
		JMenuItem runSuiteMenuItem = new JMenuItem(formatString("GLE0005X"));
		
		runSuiteMenuItem.setName("NM00215X");
		
		return runSuiteMenuItem;
	}
	
	private JMenuItem getRenameSuiteMenuItem()
	{
		JMenuItem renameSuiteMenuItem = new JMenuItem(formatString("GLP0018X"));
		
		renameSuiteMenuItem.setName("NM00216X");
		
		return renameSuiteMenuItem;
	}
	
	private JMenuItem getRemoveTestSuiteMenuItem()
	{
		JMenuItem removeTestSuiteMenuItem = new JMenuItem(formatString("GLE0004X"));
		
		removeTestSuiteMenuItem.setName("NM00214X");
		
		return removeTestSuiteMenuItem;
	}
	
	/**
	 * The command string and the captured user object reach doActionPerformed together, so a
	 * handler can tell this request apart from the other Object-typed calls by the string alone.
	 */
	private JMenuItem getViewExecutionDataMenuItem(final Object userObject)
	{
		JMenuItem viewExecutionDataMenuItem = new JMenuItem(formatString("GLE0037X"));
		
		viewExecutionDataMenuItem.setName("NM00222X");
		
		viewExecutionDataMenuItem.addActionListener(new ActionListener()
		{
			
			public void actionPerformed(ActionEvent e)
			{
				doActionPerformed("exec_view_data", userObject);
			}
		});
		
		return viewExecutionDataMenuItem;
	}
	
	private JMenuItem getSuitePropertiesMenuItem()
	{
		JMenuItem propertiesMenuItem = new JMenuItem(formatString("GLE0030X"));
		
		propertiesMenuItem.setName("NM00221X");
		
		return propertiesMenuItem;
	}
	
	private JMenuItem getInsertScenarioMenuItem()
	{
		JMenuItem insertScenarioMenuItem = new JMenuItem(formatString("GLE0011X"));
		
		insertScenarioMenuItem.setName("NM00208X");
		
		return insertScenarioMenuItem;
	}
	
	private JMenuItem getRemoveScenarioMenuItem()
	{
		JMenuItem removeScenarioMenuItem = new JMenuItem(formatString("GLE0012X"));
		
		removeScenarioMenuItem.setName("NM00213X");
		
		removeScenarioMenuItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Like the new-suite item, this fires through propertyChange with only a command
				// string; the selected scenario is not passed along from here.
				propertyChange("exec_remove_execution_scenario");
			}
			
		});
		
		return removeScenarioMenuItem;
	}
	
	private JMenuItem getRegenerateScenarioMenuItem()
	{
		JMenuItem regenerateScenarioMenuItem = new JMenuItem(formatString("GLE0010X"));
		
		regenerateScenarioMenuItem.setName("NM00211X");
		
		regenerateScenarioMenuItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Don't do anything, this advice will take care of it.
			}
			
		});
		
		return regenerateScenarioMenuItem;
	}
	
	private JMenuItem getScenarioPropertiesMenuItem()
	{
		JMenuItem propertiesMenuItem = new JMenuItem(formatString("GLE0030X"));
		
		propertiesMenuItem.setName("NM00217X");
		
		return propertiesMenuItem;
	}
	
	/**
	 * The attached listener does nothing itself; it is still attached, so a click produces an
	 * actionPerformed call that outside code can act on.
	 */
	private JMenuItem getAddDataGroupMenuItem()
	{
		JMenuItem addDataGroupMenuItem = new JMenuItem(formatString("GLE0014X"));
		
		addDataGroupMenuItem.setName("NM00201X");
		
		addDataGroupMenuItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Don't do anything here, advice will take care of it.
			}
			
		});
		
		return addDataGroupMenuItem;
	}
	
	private JMenuItem getCreateDataGroupMenuItem()
	{
		JMenuItem importDataMenuItem = new JMenuItem(formatString("GLD0022X"));
		
		importDataMenuItem.setName("NM00203X");
		
		importDataMenuItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Don't do anything here, advice will take care of it.
			}
			
		});
		
		return importDataMenuItem;
	}
	
	private JMenuItem getShowActionDataMenuItem(final Object userObject)
	{
		JMenuItem showActionDataMenuItem = new JMenuItem(formatString("GLE0018X"));
		
		showActionDataMenuItem.setName("NM00218X");
		
		showActionDataMenuItem.addActionListener(new ActionListener()
		{
			
			public void actionPerformed(ActionEvent e)
			{
				doActionPerformed("data_show_action_data", userObject);
			}
			
		});
		
		return showActionDataMenuItem;
	}
	
	private JMenuItem getInsertDataGroupMenuItem()
	{
		JMenuItem insertDataGroupMenuItem = new JMenuItem(formatString("GLE0015X"));
		
		insertDataGroupMenuItem.setName("NM00207X");
		
		insertDataGroupMenuItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Don't do anything here, advice will take care of it.
			}
			
		});
		
		return insertDataGroupMenuItem;
	}
	
	/**
	 * The parameter is declared as FrameworkNode, so Java picks the doActionPerformed(String,
	 * FrameworkNode) overload at compile time; changing it to Object would move the call to the
	 * other overload.
	 */
	private JMenuItem getRemoveDataGroupMenuItem(final FrameworkNode node)
	{
		JMenuItem removeDataGroupMenuItem = new JMenuItem(formatString("GLE0016X"));
		
		removeDataGroupMenuItem.setName("NM00212X");
		
		removeDataGroupMenuItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				doActionPerformed("exec_remove_execution_data_group", node);
			}
			
		});
		
		return removeDataGroupMenuItem;
	}
	
	/**
	 * Passes the fifth-level node itself, matching the remove item, so both data-group actions
	 * reach the same overload.
	 */
	private JMenuItem getShowDataGroupMenuItem(final FrameworkNode node)
	{
		JMenuItem showDataGroupMenuItem = new JMenuItem(formatString("GLE0017X"));
		
		showDataGroupMenuItem.setName("NM00219X");
		
		showDataGroupMenuItem.addActionListener(new ActionListener()
		{
			
			public void actionPerformed(ActionEvent e)
			{
				doActionPerformed("data_show_group_data", node);
			}
			
		});
		
		return showDataGroupMenuItem;
	}
	
	/**
	 * Overloads are chosen from the declared argument type, not the runtime type: a FrameworkNode
	 * passed as an Object, as with getUserObject() results, still lands here.
	 */
	protected void doActionPerformed(String actionCommand, Object userObject)
	{
		// Handled by the aspects' before advice
	}
	
	/**
	 * Reached only from listeners whose argument is declared as FrameworkNode, which are the
	 * remove and show data-group items.
	 */
	protected void doActionPerformed(String actionCommand, FrameworkNode node)
	{
		// Handled by the aspects' before advice
	}
}
