/*
 * Adds behaviour to the view dialogs, their trees, context menus and toolbar from outside their
 * classes. It opens the two view dialogs from the menu bar, loads models once a dialog's
 * initComponents call returns, and adds listeners to the trees, menu items and buttons their
 * getters return. A click in either tree stores the chosen node in executionNode, and later export
 * or group-data requests act on that node, so a qualifying click must come first.
 * viewDataGroupsDialog is captured when the data groups tree is fetched and is then used by the
 * listeners, showGroupData and showInfo.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.facades.DataGroupsFacade;
import au.com.cytania.framework.core.file.TextWriter;
import au.com.cytania.framework.ui.dialogs.table.ListTestCasesDialog;
import au.com.cytania.framework.ui.dialogs.tree.ViewActionsDialog;
import au.com.cytania.framework.ui.dialogs.tree.ViewDataGroupsDialog;
import au.com.cytania.framework.ui.exceptions.AspectException;
import au.com.cytania.framework.ui.exceptions.NodeNotFoundException;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.menus.tree.ViewActionsTreeContextMenu;
import au.com.cytania.framework.ui.menus.tree.ViewDataGroupsTreeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ViewHandler extends FrameworkFormAspect {
	/**
	 * Indent step for the cross-reference export: each tree level is padded to a width 10
	 * characters greater than its parent's.
	 */
	private static final int INCREMENT = 10;
	/**
	 * The node most recently picked in either tree by a click that enables the buttons or opens a
	 * context menu; export and group-data actions read it.
	 */
	@Getter
	FrameworkNode executionNode;
	/**
	 * Replaced on every export; keys are sequence numbers, so the TreeMap keeps lines in tree
	 * order.
	 */
	private Map<Integer, String> map;
	ViewDataGroupsDialog viewDataGroupsDialog;
	@Setter
	private DataGroupsFacade dataGroupsFacade;
	@Setter
	private TextWriter textWriter;

	/**
	 * Runs after any ActionListener inside FrameworkMenuBar handles an event, and reacts only to
	 * the two menu item names checked below.
	 */
	@After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.menus.FrameworkMenuBar) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
	public void afterMenuItemActionPerformed(final ActionEvent event) {
		Object object = event.getSource();
		if (object instanceof JMenuItem) {
			JMenuItem menuItem = (JMenuItem) object;
			if (menuItem.getName().equals("NM00023X")) {
				guiObjectFactory.getViewActionsDialog().setVisible(true);
			} else if (menuItem.getName().equals("NM00024X")) {
				guiObjectFactory.getViewDataGroupsDialog().setVisible(true);
			}
		}
	}

	@After(value = "(call(* *.initComponents()) && this(dialog))", argNames = "dialog")
	public void afterListTestCasesInit(final ListTestCasesDialog dialog) {
		try {
			// The form is registered for the dialog's property changes before its model is loaded.
			dialog.addPropertyChangeListener((PropertyChangeListener) form);
			dialog.loadModel();
		} catch (ExecutionException eex) {
			// checkCause inspects the failure first, and then it is rethrown wrapped in an
			// AspectException.
			checkCause(eex);
			throw new AspectException(eex);
		}
	}

	@After(value = "(call(* *.initComponents()) && this(dialog))", argNames = "dialog")
	public void afterViewActionsInit(final ViewActionsDialog dialog) {
		try {
			dialog.getViewActionsTreeModel().loadModel(dataGroupsFacade.retrieveActionDependencies());
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	/**
	 * This and afterViewDataGroupsLoad advise the same initComponents join point, so the tree
	 * model is both reset and loaded there.
	 */
	@After(value = "(call(* *.initComponents()) && this(dialog))", argNames = "dialog")
	public void afterViewDataGroupsInit(final ViewDataGroupsDialog dialog) {
		dialog.getViewDataGroupsTreeModel().resetModel();
	}

	@Around(value = "(call(* *.getActionsTree()) && this(dialog))", argNames = "dialog")
	public JTree aroundGetActionsTree(final ProceedingJoinPoint joinPoint, final ViewActionsDialog dialog)
			throws Throwable {
		// The tree from the real getter gets a click listener before it is returned, so callers
		// receive the wired tree.
		JTree tree = (JTree) joinPoint.proceed();
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent event) {
				loadDataGroups(dialog, event);
			}
		});
		return tree;
	}

	/**
	 * Left clicks on a first-level node fill the table with that action's dependencies. Right
	 * clicks on a first- or second-level node record the node and open the actions context menu at
	 * the click point.
	 */
	final void loadDataGroups(final ViewActionsDialog dialog, final MouseEvent event) {
		JTree actionsTree = (JTree) event.getSource();
		if (actionsTree != null) {
			// Clicks outside any row give a null path and are ignored.
			TreePath treePath = actionsTree.getPathForLocation(event.getX(), event.getY());
			if (treePath != null) {
				FrameworkNode viewNode = (FrameworkNode) treePath.getLastPathComponent();
				if (viewNode != null) {
					if (event.getButton() == MouseEvent.BUTTON1) {
						if (viewNode.isFirstLevelNode()) {
							try {
								dialog.getViewDataGroupsTableModel().loadModel(
										dataGroupsFacade.retrieveActionDependencies((ExecutionActionBean) viewNode.getUserObject()));
							} catch (ExecutionException eex) {
								checkCause(eex);
							}
						}
					} else if (event.getButton() == MouseEvent.BUTTON3) {
						if (viewNode.isFirstLevelNode() || viewNode.isSecondLevelNode()) {
							executionNode = viewNode;
							guiObjectFactory.getViewActionsTreeContextMenu().show(event.getComponent(), event.getX(),
									event.getY());
						}
					}
				}
			}
		}
	}

	/**
	 * Matches only when the caller is a ViewActionsTreeContextMenu; the export item of the data
	 * groups menu is wired by aroundGetMenuItem.
	 */
	@Around(value = "(call(* *.getExportMenuItem()) && this(menu))", argNames = "menu")
	public JMenuItem aroundGetExportMenuItem(final ProceedingJoinPoint joinPoint, final ViewActionsTreeContextMenu menu)
			throws Throwable {
		JMenuItem menuItem = (JMenuItem) joinPoint.proceed();
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent event) {
				exportCrossReference();
			}
		});
		return menuItem;
	}

	@After(value = "(call(* *.initComponents()) && this(dialog))", argNames = "dialog")
	public void afterViewDataGroupsLoad(final ViewDataGroupsDialog dialog) {
		dialog.getViewDataGroupsTreeModel().loadModel();
	}

	@Around(value = "(call(* *.getDataGroupsTree()) && this(dialog))", argNames = "dialog")
	public JTree aroundGetDataGroupsTree(final ProceedingJoinPoint joinPoint, final ViewDataGroupsDialog dialog)
			throws Throwable {
		JTree tree = (JTree) joinPoint.proceed();
		// Kept for the listeners and later actions, which reach the dialog through this field.
		this.viewDataGroupsDialog = dialog;
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent event) {
				JTree tree = (JTree) event.getSource();
				if (tree != null) {
					TreePath treePath = tree.getPathForLocation(event.getX(), event.getY());
					if (treePath != null) {
						FrameworkNode viewNode = (FrameworkNode) treePath.getLastPathComponent();
						if (viewNode != null) {
							// Buttons are disabled on every click and re-enabled only when the
							// clicked node qualifies, so they never stay active for an unsuitable
							// selection.
							viewDataGroupsDialog.enableButtons(false);
							if (event.getButton() == MouseEvent.BUTTON1) {
								loadClassifications(viewNode);
								refresh(tree, viewNode);
								if (activateIcons(viewNode)) {
									executionNode = viewNode;
									viewDataGroupsDialog.enableButtons(true);
								}
							} else if (event.getButton() == MouseEvent.BUTTON3) {
								// Only a second-level node or the first-level node whose name
								// matches the text of message GLM0403X opens the context menu.
								if (viewNode.getLevel() == 1 && viewNode.getName().equals(formatString("GLM0403X"))) {
									showMenu(event, viewNode);
								} else if (viewNode.getLevel() == 2) {
									showMenu(event, viewNode);
								}
							}
						}
					}
				}
			}

			// Uses the same test as the right-click branch, so buttons and menu become available
			// for the same nodes.
			public boolean activateIcons(final FrameworkNode viewNode) {
				if (viewNode.getLevel() == 1 && viewNode.getName().equals(formatString("GLM0403X"))
						|| viewNode.getLevel() == 2) {
					return true;
				}
				return false;
			}

			public void showMenu(final MouseEvent event, final FrameworkNode viewNode) {
				executionNode = viewNode;
				viewDataGroupsDialog.enableButtons(true);
				guiObjectFactory.getViewDataGroupsTreeContextMenu().show(event.getComponent(), event.getX(), event.getY());
			}
		});
		return tree;
	}

	/**
	 * Children are loaded lazily: only a first-level node that has no children yet is filled, so
	 * clicking it again does not reload it.
	 */
	final void loadClassifications(final FrameworkNode viewNode) {
		if (viewNode.isFirstLevelNode() && viewNode.getChildCount() == 0) {
			String name = viewNode.getName();
			try {
				// message ids passed to formatString are resolved to their text by MessagesAspect
				if (name.equals(formatString("GLM0402X"))) {
					viewDataGroupsDialog.getViewDataGroupsTreeModel()
							.loadAvailableModel(name, dataGroupsFacade.retrieveAvailableDataGroups());
				} else if (name.equals(formatString("GLM0403X"))) {
					viewDataGroupsDialog.getViewDataGroupsTreeModel()
							.loadInUseModel(name, dataGroupsFacade.retrieveInUseDataGroups());
				} else {
					// A first-level node whose name matches neither message text is filled from
					// all data groups.
					viewDataGroupsDialog.getViewDataGroupsTreeModel().loadModel(name,
							dataGroupsFacade.retrieveAllDataGroups());
				}
			} catch (ExecutionException eex) {
				checkCause(eex);
			} catch (NodeNotFoundException nnfe) {
				// A missing node is reported as a warning and leaves the tree unchanged.
				showWarning(nnfe.getMessage());
			}
		}
	}

	final void refresh(final JTree tree, final FrameworkNode viewNode) {
		// Expands down to the node's last leaf, or to the node itself when it has no children, and
		// scrolls it into view.
		TreePath treePath = new TreePath(((DefaultMutableTreeNode) viewNode).getLastLeaf().getPath());
		tree.expandPath(treePath);
		tree.scrollPathToVisible(treePath);
	}

	/**
	 * The get*MenuItem pattern also matches the export getter, but the this(menu) type limits this
	 * advice to the data groups context menu.
	 */
	@Around(value = "(call(* *.get*MenuItem()) && this(menu))", argNames = "menu")
	public JMenuItem aroundGetMenuItem(final ProceedingJoinPoint joinPoint, final ViewDataGroupsTreeContextMenu menu)
			throws Throwable {
		JMenuItem menuItem = (JMenuItem) joinPoint.proceed();
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent event) {
				JMenuItem menuItem = (JMenuItem) event.getSource();
				String name = menuItem.getName();
				if (name.equals("NM00012X")) {
					exportCrossReference();
				} else if (name.equals("NM00219X")) {
					showGroupData();
				}
			}
		});
		return menuItem;
	}

	final void showGroupData() {
		// Uses the node stored by the last qualifying click; the user object is either an
		// ExecutionDataGroupBean, whose wrapped bean supplies the id, or a DataGroupBean directly.
		Object userObject = executionNode.getUserObject();
		if (userObject instanceof ExecutionDataGroupBean) {
			dataGroupsFacade.showGroupData(viewDataGroupsDialog, ((ExecutionDataGroupBean) userObject).getDataGroupBean().getId());
		} else {
			dataGroupsFacade.showGroupData(viewDataGroupsDialog, ((DataGroupBean) userObject).getId());
		}
	}

	final void exportCrossReference() {
		try {
			// The map is built before the file chooser opens. For a node A with child B, which has
			// child C, and a second child D, the entries are 0 A, 1 B padded to width 10, 2 C to
			// width 20, 3 D to width 10.
			getNodeData(executionNode, setSelectedName(executionNode.getName()), INCREMENT);
			textWriter.writeToFile(guiObjectFactory.getExportActionsXrefFileChooser().chooseOutputFile(), map);
			showInfo(formatString("GMM0034I"));
		} catch (RequestCancelledException rce) {
			showWarning(rce.getMessage());
		}
	}

	/**
	 * Shows the message in the data groups dialog's progress area, once aroundGetDataGroupsTree has
	 * set it (an export from the actions view comes first), as well as the standard info display.
	 */
	@Override
	public void showInfo(String message) {
		if (viewDataGroupsDialog != null) {
			viewDataGroupsDialog.showProgress(message);
		}
		super.showInfo(message);
	}

	/**
	 * Starts a new map with the selected node's name at key 0 and returns 1, the next free key.
	 */
	private int setSelectedName(final String name) {
		int seq = 0;
		map = new TreeMap<>();
		map.put(seq++, name);
		return seq;
	}

	/**
	 * Depth-first walk: each child is written before its own children, and the returned sequence
	 * number carries on to the next sibling. leftPad pads to a total width, so names longer than
	 * the indent stay unpadded.
	 */
	private int getNodeData(final FrameworkNode parentNode, int seq, final int indent) {
		Enumeration childNodes = parentNode.children();
		while (childNodes.hasMoreElements()) {
			FrameworkNode childNode = (FrameworkNode) childNodes.nextElement();
			map.put(seq++, StringUtils.leftPad(childNode.getName(), indent));
			seq = getNodeData(childNode, seq, indent + INCREMENT);
		}
		return seq;
	}

	/**
	 * Each toolbar button starts disabled; enableButtons on the data groups dialog turns it on
	 * once a qualifying node is clicked.
	 */
	@Around(value = "(call(* *.get*Button()) && this(au.com.cytania.framework.ui.toolbars.ViewDataGroupsToolBar))")
	public JButton aroundGetButton(final ProceedingJoinPoint joinPoint) throws Throwable {
		JButton button = (JButton) joinPoint.proceed();
		button.setEnabled(false);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent event) {
				JButton button = (JButton) event.getSource();
				String name = button.getName();
				if (name.equals("NM00904X")) {
					exportCrossReference();
				} else if (name.equals("NM00902X")) {
					guiObjectFactory.getExportOptionsDialog().setVisible(true);
				} else if (name.equals("NM00903X")) {
					showGroupData();
				}
			}
		});
		return button;
	}
}
