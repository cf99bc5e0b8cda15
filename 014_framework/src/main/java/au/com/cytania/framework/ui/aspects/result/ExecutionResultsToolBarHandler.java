/*
 * Aspect that wraps each call to a get…Button() method made from a ResultsToolBar: the returned
 * button starts disabled and gets a listener that picks an action by the button's name. Before
 * each mouseClicked of a ResultsTreeListener, a second advice disables the toolbar, remembers the
 * selected tree node and enables buttons for that node's level. Every action works on that
 * remembered node, so a tree click must come first. The frame and the two collaborator aspects
 * come in through the setters and must be set before any button is pressed.
 */
package au.com.cytania.framework.ui.aspects.result;

import au.com.cytania.framework.ui.aspects.ExportResultsAspect;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.aspects.ResultsWindowAspect;
import au.com.cytania.framework.ui.frames.ResultsFrameImpl;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.toolbars.ResultsToolBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JTree;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class ExecutionResultsToolBarHandler extends FrameworkFormAspect {
	private ResultsFrameImpl resultsFrame;
	private ExportResultsAspect exportResultsAspect;
	private ResultsWindowAspect resultsWindowAspect;
	private ResultsToolBar toolBar;
	private FrameworkNode node;

	@Around("(call(* *.get*Button()) && this(toolBar))")
	public JButton aroundGetButton(ProceedingJoinPoint joinPoint, ResultsToolBar toolBar) throws Throwable {
		// Stored so that beforeMouseClicked can reach the toolbar, which means a button getter
		// must run before the first tree click.
		this.toolBar = toolBar;
		// The getter runs with the toolbar as its target, and its result is the button that gets
		// decorated below.
		JButton button = (JButton) joinPoint.proceed(new Object[] { toolBar });
		button.setEnabled(false);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				JButton button = (JButton) event.getSource();
				String name = button.getName();
				// A button whose name matches none of these four does nothing when clicked.
				if (name.equals("NM1301X")) {
					refreshResults();
				} else if (name.equals("NM1302X")) {
					sendResultsByEmail();
				} else if (name.equals("NM1304X")) {
					exportResults();
				} else if (name.equals("NM1303X")) {
					setResultsCriteria();
				} 
			}
		});
		return button;
	}

	@Before("(execution(* *.mouseClicked(java.awt.event.MouseEvent)) && (this(au.com.cytania.framework.ui.listeners.tree.ResultsTreeListener) && args(event)))")
	public void beforeMouseClicked(MouseEvent event) {
		// Buttons are disabled before the selection is read, so a click that selects no node
		// leaves them all disabled and keeps the previously stored node.
		toolBar.disableButtons();
		JTree resultsTree = (JTree) event.getSource();
		if (resultsTree != null) {
			FrameworkNode node = (FrameworkNode) resultsTree.getLastSelectedPathComponent();
			if (node != null) {
				this.node = node;
				toolBar.enableButtons(node.getLevel());
			}
		}
	}

	final void refreshResults() {
		resultsFrame.getResultsTreeListener().refreshResults(node);
		// message id, resolved to its text by MessagesAspect
		showInfo(formatString("GMR0002I"));
	}

	final void sendResultsByEmail() {
		exportResultsAspect.displayEmailResultsDialog(node.getUserObject());
	}

	final void exportResults() {
		exportResultsAspect.exportResult(node.getUserObject());
	}

	/**
	 * A level 1 node maps to the view-preference action and a level 2 node to the search-criteria
	 * action. Any other level makes no call.
	 */
	final void setResultsCriteria() {
		String action = null;
		if (node.getLevel() == 1) {
			action = "set_results_view_preference";
		} else if (node.getLevel() == 2) {
			action = "set_search_criteria";
		}
		if (node.getLevel() == 1 || node.getLevel() == 2) {
			resultsWindowAspect.setResultsCriteria(node.getUserObject(), action);
		}
	}

	public void setResultsFrame(ResultsFrameImpl resultsFrame) {
		this.resultsFrame = resultsFrame;
	}

	public void setExportResultsAspect(ExportResultsAspect exportResultsAspect) {
		this.exportResultsAspect = exportResultsAspect;
	}

	public void setResultsWindowAspect(ResultsWindowAspect resultsWindowAspect) {
		this.resultsWindowAspect = resultsWindowAspect;
	}

}
