/*
 * Wires the execution toolbar to the execution tree. Each button the toolbar fetches through a
 * getter is disabled at creation and given a listener that picks an action by the button's name.
 * Each click on the tree disables every button, then enables those allowed for the clicked node's
 * level and stores the node in the inherited field. The action-data button later reads that node.
 */
package au.com.cytania.framework.ui.aspects.execution;

import au.com.cytania.framework.ui.dialogs.NewTestSuiteDialog;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.toolbars.ExecutionToolBar;
import au.com.cytania.framework.ui.viewers.ActionDataViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JTree;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class ExecutionToolBarHandler extends ExecutionAspect {
	private ExecutionToolBar toolBar;

	/**
	 * Matches getter calls made from inside an ExecutionToolBar and keeps that toolbar for the
	 * click advice below; buttons stay disabled until a tree click enables them by level.
	 */
	@Around("(call(* *.get*Button()) && this(toolBar))")
	public JButton aroundGetButton(ExecutionToolBar toolBar, ProceedingJoinPoint pjp) throws Throwable {
		this.toolBar = toolBar;
		JButton button = (JButton)pjp.proceed();
		button.setEnabled(false);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JButton button = (JButton)event.getSource();
				String name = button.getName();
				if (name.equals("NM01001X")) {
					newTestSuite();
				} else if (name.equals("NM01002X")) {
					guiObjectFactory.getListPlannedScenariosDialog().createAndShowDialog();
				} else if (name.equals("NM01003X")) {
					guiObjectFactory.getRunOptionsDialog().createAndShowDialog();
				} else if (name.equals("NM01004X")) {
					guiObjectFactory.getTreeEnvironmentTransferDialog().setVisible(true);
				} else if (name.equals("NM01005X")) {
					guiObjectFactory.getTreeTestSuitesDialog().setVisible(true);
				} else if (name.equals("NM00903X")) {
					// Shows action data for the last node captured by a tree click or context
					// menu; a failing lookup goes to checkCause.
					try {
						showInfo(actionDataViewer.showActionData(node));
					} catch (ExecutionException eex) {
						checkCause(eex);
					}
				} else if (name.equals("NM01006X")) {
					executionTreeListener.refresh();
				}
			}
		});
		return button;
	}

	/**
	 * The cast requires the form to implement PropertyChangeListener, since the dialog reports
	 * back to it through property-change events.
	 */
	final void newTestSuite() {
		NewTestSuiteDialog newTestSuiteDialog = guiObjectFactory.getNewTestSuiteDialog();
		newTestSuiteDialog.addPropertyChangeListener(
				(PropertyChangeListener)form);
		newTestSuiteDialog.setVisible(true);
	}

	/**
	 * Runs before the tree listener's own click handling and needs toolBar already captured by
	 * aroundGetButton. Buttons are disabled first, so a click that selects nothing leaves them all
	 * off.
	 */
	@Before("(execution(* *.mouseClicked(java.awt.event.MouseEvent)) && (this(au.com.cytania.framework.ui.listeners.tree.SuiteExecutionTreeListener) && args(event)))")
	public void beforeMouseClicked(MouseEvent event) {
		toolBar.disableButtons();
		JTree executionTree = (JTree)event.getSource();
		if (executionTree != null) {
			FrameworkNode node = (FrameworkNode)executionTree.getLastSelectedPathComponent();
			if (node != null) {
				this.node = node;
				toolBar.enableButtons(node.getLevel());
			}
		}
	}

	ActionDataViewer actionDataViewer;

	public void setActionDataViewer(ActionDataViewer actionDataViewer) {
		this.actionDataViewer = actionDataViewer;
	}
}
