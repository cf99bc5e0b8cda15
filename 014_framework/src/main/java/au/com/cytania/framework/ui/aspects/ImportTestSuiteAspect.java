/*
 * An AspectJ aspect, created once, that adds behaviour after the constructors and action listeners
 * of two tree context menus and an import dialog run, giving them suite visibility toggling and
 * suite import. Constructor advice stores the node a menu was built for, and each dialog as it is
 * created, in instance fields. Later click advice reads those fields, so a menu or dialog must be
 * constructed before its actions fire. Clicks are told apart by comparing a component's text with
 * formatted message keys. After a form processes result function 1, the returned suite is
 * refreshed.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.work.SuiteImportBean;
import au.com.cytania.framework.core.beans.work.SuiteTransferBean;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;
import au.com.cytania.framework.ui.aspects.execution.ExecutionAspect;
import au.com.cytania.framework.ui.dialogs.ImportUserTestSuiteDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentTransferDialog;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ImportTestSuiteAspect extends ExecutionAspect {
	
	/**
	 * Written by constructor advice on the single aspect instance, so each new menu or dialog
	 * replaces the one stored before it.
	 */
	private FrameworkNode suiteExecutionNode;
	private FrameworkNode userEnvironmentsNode;
	/**
	 * Set by toggling and by the user environments import item; verifyImport and
	 * getTransferOptions read it, so the import item must run before the dialog's confirm button.
	 */
	private ExecutionTestSuiteBean executionTestSuiteBean;
	private TreeEnvironmentTransferDialog treeDialog;
	private ImportUserTestSuiteDialog entryDialog;

	@After(value = "(execution(public au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu.new(..)) && args(node))", argNames = "node")
	public void captureSuiteExecutionNode(FrameworkNode node) {
		suiteExecutionNode = node;
	}

	@After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
	public void suiteExecutionMenuActionPerformed(ActionEvent event) {
		// Sources that are not JMenuItem, and item text matching none of the keys, are ignored.
		Object source = event.getSource();
		if (source instanceof JMenuItem) {
			JMenuItem menuItem = (JMenuItem) source;
			String text = menuItem.getText();
			if (text.equals(formatString("GLE0025X"))) {
				// Replaces the dialog recorded by captureTreeDialog with a fresh factory dialog;
				// that dialog is what a later import passes to the facade.
				treeDialog = guiObjectFactory.getTreeEnvironmentTransferDialog();
				treeDialog.setVisible(true);
			} else if (text.equals(formatString("GLM0081X"))) {
				// Both keys take the same path, because toggleTestSuite flips whichever setting is
				// current.
				toggleTestSuite();
			} else if (text.equals(formatString("GLM0082X"))) {
				toggleTestSuite();
			}
		}
	}

	@After(value = "(execution(public au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentTransferDialog.new(..)) && this(dialog))", argNames = "dialog")
	public void captureTreeDialog(TreeEnvironmentTransferDialog dialog) {
		treeDialog = dialog;
	}

	/**
	 * Hands the node's bean to the facade, stores the returned bean back on the node, then reads
	 * it again so the message reflects the new state.
	 */
	private void toggleTestSuite() {
		try {
			executionTestSuiteBean = (ExecutionTestSuiteBean) suiteExecutionNode.getUserObject();
			suiteExecutionNode.setUserObject(executionFacade.toggleTestSuiteSetting(executionTestSuiteBean));
			String message;
			executionTestSuiteBean = (ExecutionTestSuiteBean) suiteExecutionNode.getUserObject();
			if (executionTestSuiteBean.isPublicSuite()) {
				// Arguments are name, old state, new state: a suite that is now public reports
				// Private to Public.
				Object[] messageArgs = {executionTestSuiteBean.getName(), "Private", "Public"};
				message = formatString("CMM0025I", messageArgs);
			} else {
				Object[] messageArgs = {executionTestSuiteBean.getName(), "Public", "Private"};
				message = formatString("CMM0025I", messageArgs);
			}
			showInfo(message);
		} catch (ExecutionException eex) {
			// Failures from the facade go to checkCause rather than propagating out of the advice.
			checkCause(eex);
		}
	}

	@After(value = "(execution(public au.com.cytania.framework.ui.menus.tree.UserEnvironmentsTreeContextMenu.new(au.com.cytania.framework.ui.nodes.FrameworkNode)) && args(node))", argNames = "node")
	public void captureUserEnvironmentsNode(FrameworkNode node) {
		userEnvironmentsNode = node;
	}

	@After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.menus.tree.UserEnvironmentsTreeContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
	public void userEnvironmentsMenuActionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source instanceof JMenuItem) {
			JMenuItem menuItem = (JMenuItem) source;
			String text = menuItem.getText();
			if (text.equals(formatString("GLM0020X"))) {
				// Captures the suite from the node the menu was built for; it is later checked
				// against and attached to the transfer options.
				executionTestSuiteBean = (ExecutionTestSuiteBean) userEnvironmentsNode.getUserObject();
				guiObjectFactory.getImportUserTestSuiteDialog().setVisible(true);
			}
		}
	}

	@After(value = "(execution(public au.com.cytania.framework.ui.dialogs.ImportUserTestSuiteDialog.new(..)) && this(dialog))", argNames = "dialog")
	public void captureEntryDialog(ImportUserTestSuiteDialog dialog) {
		entryDialog = dialog;
	}

	@After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.dialogs.ImportUserTestSuiteDialog) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
	public void importDialogActionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source instanceof JButton) {
			JButton button = (JButton) source;
			if (button.getText().equals(formatString("GLC0008X"))) {
				try {
					// The import goes ahead only if verifyImport approves the name entered in the
					// dialog.
					if (verifyImport(entryDialog.getSuiteName())) {
						executionFacade.importTestSuite(treeDialog, getTransferOptions());
					}
				} catch (ExecutionException eex) {
					checkCause(eex);
				}
			} else if (button.getText().equals(formatString("GLC0009X"))) {
				// The other recognised button only shows a warning; no import happens.
				showWarning(formatString("GMD0032W"));
			}
		}
	}

	/**
	 * Returns true straight away when the facade reports no existing suite with this name. If one
	 * exists and its name, environment name and username all equal those of the captured suite, a
	 * warning is shown and false is returned. Otherwise the user must confirm: Yes returns true,
	 * No shows a warning and returns false.
	 */
	private boolean verifyImport(String suiteName) throws ExecutionException {
		boolean doImport = false;
		SuiteImportBean suiteImportBean = executionFacade.isValidImport(suiteName);
		if (suiteImportBean.isSuiteExists()) {
			UserEnvironmentBean userEnvironmentBean = executionTestSuiteBean.getUserEnvironmentBean();
			// For example, entering the captured suite's own name under the same environment and
			// user matches all three checks and is refused.
			if (suiteName.equals(executionTestSuiteBean.getName())
					&& userEnvironmentBean.getEnvironmentBean().getName().equals(suiteImportBean.getEnvironmentName())
					&& userEnvironmentBean.getFrameworkUserBean().getUsername().equals(suiteImportBean.getUsername())) {
				showWarning(formatString("CME0051W"));
			} else {
				Object[] messageArgs = {suiteName};
				String message = formatString("GLE0054X", messageArgs);
				if (JOptionPane.showConfirmDialog(entryDialog, message,
						formatString("GLE0025X"),
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					doImport = true;
				} else {
					showWarning(formatString("GMD0032W"));
				}
			}
		} else {
			doImport = true;
		}
		return doImport;
	}

	private SuiteTransferBean getTransferOptions() {
		// Fills a factory-supplied bean with the dialog's name, description and data and filter
		// choices, plus the captured suite.
		SuiteTransferBean suiteTransferBean = guiObjectFactory.getSuiteTransferBean();
		suiteTransferBean.setSuiteName(entryDialog.getSuiteName());
		suiteTransferBean.setSuiteDescription(entryDialog.getSuiteDescription());
		suiteTransferBean.setImportData(entryDialog.isImportWithData());
		suiteTransferBean.setImportFilters(entryDialog.isImportWithFilters());
		suiteTransferBean.setExecutionTestSuiteBean(executionTestSuiteBean);
		return suiteTransferBean;
	}

	/**
	 * Matches processResult on any type; this(form) limits it to FrameworkForm instances.
	 */
	@After(value = "(execution(* *.processResult(int, Object)) && (this(form) && args(function, object)))", argNames = "form,function,object")
	public void afterProcessResult(FrameworkForm form, int function, Object object) {
		// Only function 1 is handled, and its object is cast to ExecutionTestSuiteBean.
		if (function == 1) {
			ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) object;
			try {
				refreshSuite(executionTestSuiteBean);
			} catch (ExecutionException eex) {
				checkCause(eex);
			}
		}
	}

	public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
		return executionTestSuiteBean;
	}

	private static void initSingleton() {
		singletonInstance = new ImportTestSuiteAspect();
	}

	private static Throwable initFailureCause;
	public static ImportTestSuiteAspect singletonInstance;

	static {
		// Any Throwable from construction is kept, so aspectOf can report it instead of the class
		// failing to load.
		try {
			initSingleton();
		} catch (Throwable t) {
			initFailureCause = t;
		}
	}

	public static ImportTestSuiteAspect aspectOf() {
		// Throws NoAspectBoundException carrying the construction failure whenever no instance
		// exists.
		if (singletonInstance == null) {
			throw new NoAspectBoundException("au_com_cytania_framework_ui_aspects_ImportTestSuiteAspect",
					initFailureCause);
		}
		return singletonInstance;
	}

	public static boolean hasAspect() {
		// Reports whether construction succeeded, without throwing.
		if (singletonInstance == null) {
			return false;
		}
		return true;
	}
}
