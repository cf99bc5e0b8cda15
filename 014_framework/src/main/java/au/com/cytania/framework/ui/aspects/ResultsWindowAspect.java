/*
 * Drives the results window's search-criteria dialogs and the results table's column-order menu by
 * advising methods of the tree context menu, the search dialogs and the table context menu. A tree
 * menu action first runs setResultsCriteria. That method picks the test-suite or user dialog,
 * stores it in resultsSearchDialog and fills its criteria pane from the stored preference. Later
 * show advice relies on that field and on the shared criteria bean. Saving or deleting a criteria
 * preference writes through preferencesFacade, then refreshes the tree and table for the selected
 * node. Table menu items get a listener that saves or clears the visible column order, and their
 * enabled state follows how that order compares with the default and stored orders.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.ResultsSearchCriteriaBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.facades.PreferencesFacade;
import au.com.cytania.framework.core.facades.PreferencesHandlerFacade;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.core.util.PreferenceKeys;
import au.com.cytania.framework.ui.dialogs.tree.ExecutionTestSuiteResultsViewPrefDialog;
import au.com.cytania.framework.ui.dialogs.tree.ResultsSearchDialog;
import au.com.cytania.framework.ui.dialogs.tree.UserResultsViewPrefDialog;
import au.com.cytania.framework.ui.frames.ResultsFrameImpl;
import au.com.cytania.framework.ui.listeners.tree.ResultsTreeListener;
import au.com.cytania.framework.ui.menus.table.ResultsTableContextMenu;
import au.com.cytania.framework.ui.models.table.ResultsTableModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.table.TableColumnModel;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class ResultsWindowAspect extends FrameworkFormAspect {

	/**
	 * Frame whose results tree supplies the selected node for table reloads and refreshes.
	 */
	private ResultsFrameImpl resultsFrame;

	private ResultsTableModel resultsTableModel;

	private ResultsTreeListener resultsTreeListener;

	private PreferencesFacade preferencesFacade;

	/**
	 * Shared bean that receives the dialog's user object and splits stored criteria strings into a
	 * type and value pair.
	 */
	private ResultsSearchCriteriaBean resultsSearchCriteriaBean;

	private PreferencesHandlerFacade preferencesHandlerFacade;

	
	// Dialogs
	private ExecutionTestSuiteResultsViewPrefDialog executionTestSuiteResultsViewPrefDialog;

	/**
	 * Kept apart from resultsSearchDialog so populateCriteriaPaneForUser can set the user dialog's
	 * scope radio buttons.
	 */
	private UserResultsViewPrefDialog userResultsViewPrefDialog;

	/**
	 * Dialog that every populate method writes into; setResultsCriteria points it at whichever
	 * dialog was opened last.
	 */
	private ResultsSearchDialog resultsSearchDialog;
	
	// Static String
    private final static String USEROBJECT_IS_NULL = "TestSuite is null. Please re-select a Test Suite node for setting search criteria";
	
	/**
	 * Runs before the tree menu handles the action, so the dialog is chosen, filled and shown
	 * first.
	 */
	@Before(value = "(execution(void au.com.cytania.framework.ui.menus.tree.ResultsTreeContextMenu.doActionPerformed(String ,Object)) && args(action,userObject))", argNames = "action,userObject")
	public void beforeDoActionPerformed(String action, Object userObject) {
		setResultsCriteria(userObject, action);
	}

	/**
	 * The dialog is bound from the join point, so this advice uses that instance rather than the
	 * resultsSearchDialog field. A ValidationException from any step is shown as a warning, and
	 * the button changes and refresh after it are skipped.
	 */
	@After(value = "(execution(void au.com.cytania.framework.ui.dialogs.tree.ResultsSearchDialog.savePreference(Object)) && (this(resultsSearchDialog) && args(userObject)))", argNames = "resultsSearchDialog,userObject")
	public void afterSavePreference(ResultsSearchDialog resultsSearchDialog, Object userObject) {

		try {
			String screenValue = resultsSearchDialog.getTextFieldValue();

			if (userObject instanceof ExecutionTestSuiteBean) {

				ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) userObject;
				preferencesFacade.saveExecutionTestSuitePreferences(executionTestSuiteBean,
						PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString(), screenValue);
			}

			else if (userObject instanceof FrameworkUserBean) {

				// Only the user dialog has a scope, so a FrameworkUserBean is taken to mean a
				// UserResultsViewPrefDialog; scope 0 saves per user and environment, scope 1 per
				// user, and any other scope saves nothing.
				int scope = ((UserResultsViewPrefDialog) resultsSearchDialog).getPrefScope();

				if (scope == 0)
					preferencesFacade.saveUserEnvironmentPreference(getUserEnvironmentBean(),
							PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString(), screenValue);

				else if (scope == 1)

					preferencesFacade.saveUserPreference(
							getUserEnvironmentBean().getFrameworkUserBean(),
									PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString(), screenValue);
			}

			// Mnemonic 5 is the date choice, the same as map key 5 in populateCriteriaPane. A
			// saved value with exactly one underscore, such as a_b, splits into two parts and puts
			// b in the date field; a_b_c splits into three and leaves the field as it is. Any
			// other choice clears the field.
			if (resultsSearchDialog.getButtonGroupMnemonic() == 5) {
				String[] dateArray = screenValue.split("_");
				if (dateArray.length == 2)
					resultsSearchDialog.getDbDateField().setText(dateArray[1]);
			} else

				resultsSearchDialog.getDbDateField().setText("");

			// The screen now matches the stored value, so saving is turned off and deleting is
			// offered.
			resultsSearchDialog.enableSaveButton(false);
			resultsSearchDialog.enableDeleteButton(true);

			refreshResultsTree();

		} catch (ValidationException ve) {

			JOptionPane.showMessageDialog(null, ve.getMessage(), null, JOptionPane.WARNING_MESSAGE);
		}

	}

	/**
	 * Mirrors afterSavePreference: a test suite deletes by its id; a user deletes by username, and
	 * scope 0 also keys on the environment name.
	 */
	@After(value = "(execution(void au.com.cytania.framework.ui.dialogs.tree.ResultsSearchDialog.deletePreference(Object)) && (this(resultsSearchDialog) && args(userObject)))", argNames = "resultsSearchDialog,userObject")
	public void afterDeletePreference(ResultsSearchDialog resultsSearchDialog, Object userObject) {

		if (userObject instanceof ExecutionTestSuiteBean) {
			ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) userObject;

			preferencesFacade.deleteExecutionTestSuitePreferences(executionTestSuiteBean.getId(),
					PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());
		} else if (userObject instanceof FrameworkUserBean) {

			int scope = ((UserResultsViewPrefDialog) resultsSearchDialog).getPrefScope();

			if (scope == 0)
				preferencesFacade.deleteUserEnvironmentPreference(
						getUserEnvironmentBean().getFrameworkUserBean().getUsername(),
								getUserEnvironmentBean().getEnvironmentBean().getName(),
										PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());
			else if (scope == 1)
				preferencesFacade.deleteUserPreference(getUserEnvironmentBean().getFrameworkUserBean().getUsername(),
						PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());
		}

		// Nothing is stored any more, so delete is turned off before the tree and table are
		// reloaded for the selected node.
		resultsSearchDialog.enableDeleteButton(false);
		refreshResultsTree();
	}

	/**
	 * After the user dialog switches to the user-and-environment scope, the pane is refilled from
	 * that scope's value only, or the default if there is none.
	 */
	@After(value = "(execution(void au.com.cytania.framework.ui.dialogs.tree.UserResultsViewPrefDialog.showUserEnvCriteria()) && this(userResultsViewPrefDialog))", argNames = "userResultsViewPrefDialog")
	public void afterShowUserEnvCriteria(UserResultsViewPrefDialog userResultsViewPrefDialog) {
		populateUserEnvCriteriaPane();
	}

	/**
	 * Same as the environment case, but reads the user-only preference.
	 */
	@After(value = "(execution(void au.com.cytania.framework.ui.dialogs.tree.UserResultsViewPrefDialog.showUserCriteria()) && this(userResultsViewPrefDialog))", argNames = "userResultsViewPrefDialog")
	public void afterShowUserCriteria(UserResultsViewPrefDialog userResultsViewPrefDialog) {
		populateUserCriteriaPane();
	}

	/**
	 * Every item the table menu registers also gets this listener; performAction acts only on the
	 * Save and Restore commands.
	 */
	@After(value = "(execution(void au.com.cytania.framework.ui.menus.table.ResultsTableContextMenu.addMenuItemListener(javax.swing.JMenuItem)) && args(menuItem))", argNames = "menuItem")
	public void afterAddMenuItemListener(JMenuItem menuItem) {

		menuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				performAction(event);
			}

		});
	}

	/**
	 * Matches activateMenuItems on any ResultsTableContextMenu. If the on-screen order equals the
	 * default, there is nothing to save or restore. Otherwise restore is offered, and save is
	 * offered only when the order also differs from the stored one. Example: default A,B, stored
	 * A,B and screen B,A turn both on; once B,A is saved, save turns off.
	 */
	@After(value = "(execution(void activateMenuItems()) && this(resultsTableContextMenu))", argNames = "resultsTableContextMenu")
	public void afterActivateMenuItems(ResultsTableContextMenu resultsTableContextMenu) {

		if (!isScreenAndDefaultDifferent()) {
			resultsTableContextMenu.enabledMenuItem(resultsTableContextMenu.getSaveMenuItem(), false);
			resultsTableContextMenu.enabledMenuItem(resultsTableContextMenu.getRestoreMenuItem(), false);
		} else {
			resultsTableContextMenu.enabledMenuItem(resultsTableContextMenu.getRestoreMenuItem(), true);

			if (!isScreenAndDbDifferent())
				resultsTableContextMenu.enabledMenuItem(resultsTableContextMenu.getSaveMenuItem(), false);
			else
				resultsTableContextMenu.enabledMenuItem(resultsTableContextMenu.getSaveMenuItem(), true);
		}
	}

	/**
	 * Each action casts without checking, so set_search_criteria needs an ExecutionTestSuiteBean
	 * and set_results_view_preference needs a FrameworkUserBean; any other action string does
	 * nothing.
	 */
	public void setResultsCriteria(Object userObject, String action) {
		// showError does not stop this method, so a null userObject returns here before the cast
		// and field access below.
		if (userObject == null) {
			showError(new Exception(USEROBJECT_IS_NULL));
			return;
		}

		if (action.equals("set_search_criteria")) {

			ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) userObject;
			resultsSearchCriteriaBean.setUserObject(executionTestSuiteBean);

			executionTestSuiteResultsViewPrefDialog = guiObjectFactory.getExecutionTestSuiteResultsViewPrefDialog();
			// Must be assigned before populating, because the populate methods write into the
			// resultsSearchDialog field.
			resultsSearchDialog = executionTestSuiteResultsViewPrefDialog;

			populateCriteriaPaneForExecutionTestSuite(executionTestSuiteBean.getId());

			// Shown only after filling, so the dialog opens with the stored criteria already
			// selected.
			executionTestSuiteResultsViewPrefDialog.setVisible(true);

		}

		else if (action.equals("set_results_view_preference")) {

			FrameworkUserBean userBean = (FrameworkUserBean) userObject;
			resultsSearchCriteriaBean.setUserObject(userBean);

			userResultsViewPrefDialog = guiObjectFactory.getUserResultsViewPrefDialog();
			resultsSearchDialog = userResultsViewPrefDialog;

			populateCriteriaPaneForUser();

			userResultsViewPrefDialog.setVisible(true);
		}
	}

	/**
	 * True when the visible column identifiers differ from the columns stored in the user's
	 * preference, as judged by CommonUtils.areSequencesDifferent.
	 */
	private boolean isScreenAndDbDifferent() {

		String[] screenHeader = getScreenColumnNames(resultsTableModel.getTableColumnModel());
		String[] dbHeader = resultsTableModel.getUserPreferenceColumns();

		return CommonUtils.areSequencesDifferent(screenHeader, dbHeader);
	}

	/**
	 * Same comparison, but against the model's default column names.
	 */
	private boolean isScreenAndDefaultDifferent() {

		String[] screenHeader = getScreenColumnNames(resultsTableModel.getTableColumnModel());
		String[] defaultHeader = resultsTableModel.getColumnNames();

		return CommonUtils.areSequencesDifferent(screenHeader, defaultHeader);
	}

	/**
	 * Save stores the visible column order, joined with commas, under the table model's preference
	 * key for the user from signEnvironmentBean. Restore deletes that preference. In both cases
	 * the table is reloaded for the tree's selected node.
	 */
	private void performAction(ActionEvent event) {

		JMenuItem menuItem = (JMenuItem) event.getSource();

		JTree resultsTree = resultsFrame.retrieveResultsTree();

		FrameworkNode selectedNode = (FrameworkNode) resultsTree.getLastSelectedPathComponent();

		if (menuItem.getActionCommand().equals("Save")) {

			FrameworkUserBean userBean = signEnvironmentBean.getUserEnvironmentBean().getFrameworkUserBean();

			preferencesFacade.saveUserPreference(userBean, resultsTableModel.getPreferenceKey(),
					arrayToString(getScreenColumnNames(resultsTableModel.getTableColumnModel())));

			resultsTreeListener.loadTableModel(selectedNode);

		} else if (menuItem.getActionCommand().equals("Restore")) {

			preferencesFacade.deleteUserPreference(signEnvironmentBean.getUsername(),
					resultsTableModel.getPreferenceKey());

			resultsTreeListener.loadTableModel(selectedNode);
		}

	}

	/**
	 * Lists visible column identifiers in view order, dropping a last column whose identifier is
	 * object in any letter case. Example: Name, Status, Object gives Name, Status. It reads the
	 * last column, so it needs at least one column, and every identifier is cast to String.
	 */
	private String[] getScreenColumnNames(TableColumnModel columnModel) {

		int columnLength = columnModel.getColumnCount();

		if (((String) columnModel.getColumn(columnLength - 1).getIdentifier()).equalsIgnoreCase("object"))
			columnLength--;

		String[] screenColumnNames = new String[columnLength];

		for (int i = 0; i < columnLength; i++) {
			screenColumnNames[i] = (String) columnModel.getColumn(i).getIdentifier();
		}

		return screenColumnNames;
	}

	private String arrayToString(String[] columnNames) {

		StringBuilder sb = new StringBuilder();

		for (String name : columnNames) {
			sb.append(name).append(",");
		}

		// Removes the trailing comma left by the loop, so A and B give A,B.
		sb.delete(sb.length() - 1, sb.length());
		return sb.toString();
	}

	private void populateCriteriaPaneForExecutionTestSuite(Integer executionTestSuiteRef) {

		String prefValue = preferencesHandlerFacade.retrieveExecutionTestSuiteOnlyPreference(executionTestSuiteRef,
				PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());

		populateCriteriaPane(prefValue);
	}

	/**
	 * A null preference, or one that disembleAndValidate rejects by returning null, falls back to
	 * the default pane.
	 */
	private void populateCriteriaPane(String preferenceValue) {

		String[] typeAndValue = null;

		if (preferenceValue != null)
			typeAndValue = resultsSearchCriteriaBean.disembleAndValidate(preferenceValue);

		if (typeAndValue != null)
			populateCriteriaPane(typeAndValue);
		else

			populateCriteriaPaneWithDefault();
	}

	/**
	 * Selects the radio button for the type's map key and writes the value into that choice's
	 * field. The keys are 0 hour, 1 day, 2 week, 3 month, 4 year and 5 date; 6 last run and 7
	 * display all take no value. Fewer than two parts, or any other key, gives the default.
	 * Example: a type mapping to 2 with value 3 selects week and writes 3.
	 */
	private void populateCriteriaPane(String[] typeAndValue) {
		if (typeAndValue.length < 2) {

			populateCriteriaPaneWithDefault();
			return;
		}

		String preferenceType = typeAndValue[0];
		String typeValue = typeAndValue[1];

		int mapKey = resultsSearchCriteriaBean.retrieveCirteriaTypeMapKey(preferenceType);

		if (mapKey == 0) {

			resultsSearchDialog.getHourRadioButton().setSelected(true);
			resultsSearchDialog.getHourTextField().setText(typeValue);
		}

		else if (mapKey == 1) {

			resultsSearchDialog.getDayRadioButton().setSelected(true);
			resultsSearchDialog.getDayTextField().setText(typeValue);
		}

		else if (mapKey == 2) {

			resultsSearchDialog.getWeekRadioButton().setSelected(true);
			resultsSearchDialog.getWeekTextField().setText(typeValue);
		}

		else if (mapKey == 3) {

			resultsSearchDialog.getMonthRadioButton().setSelected(true);
			resultsSearchDialog.getMonthTextField().setText(typeValue);
		}

		else if (mapKey == 4) {

			resultsSearchDialog.getYearRadioButton().setSelected(true);
			resultsSearchDialog.getYearTextField().setText(typeValue);
		}

		else if (mapKey == 5) {

			resultsSearchDialog.getDateRadioButton().setSelected(true);
			resultsSearchDialog.getDbDateField().setText(typeValue);
		}

		else if (mapKey == 6) {

			resultsSearchDialog.getLastRunRadioButton().setSelected(true);
		}

		else if (mapKey == 7) {

			resultsSearchDialog.getDisplayAllRadioButton().setSelected(true);
		}

		else
			populateCriteriaPaneWithDefault();

	}

	/**
	 * The default is the day choice, with its field enabled and given focus.
	 */
	private void populateCriteriaPaneWithDefault() {

		resultsSearchDialog.getDayRadioButton().setSelected(true);
		resultsSearchDialog.getDayTextField().setEnabled(true);
		resultsSearchDialog.getDayTextField().requestFocusInWindow();
	}

	/**
	 * Uses the same null and validation fallbacks as populateCriteriaPane(String), reading only
	 * the user-and-environment preference.
	 */
	private void populateUserEnvCriteriaPane() {

		String preferenceValue = preferencesHandlerFacade.retrieveUserEnvironmentPreference(PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());
		String[] typeAndValue = null;

		if (preferenceValue != null) {
			typeAndValue = resultsSearchCriteriaBean.disembleAndValidate(preferenceValue);

			if (typeAndValue != null)
				populateCriteriaPane(typeAndValue);
			else

				populateCriteriaPaneWithDefault();
		} else
			populateCriteriaPaneWithDefault();
	}

	/**
	 * Same as populateUserEnvCriteriaPane, but reads only the user preference.
	 */
	private void populateUserCriteriaPane() {

		String preferenceValue = preferencesHandlerFacade.retrieveUserPreference(PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());
		String[] typeAndValue = null;

		if (preferenceValue != null) {
			typeAndValue = resultsSearchCriteriaBean.disembleAndValidate(preferenceValue);

			if (typeAndValue != null)
				populateCriteriaPane(typeAndValue);
			else

				populateCriteriaPaneWithDefault();
		} else
			populateCriteriaPaneWithDefault();
	}

	/**
	 * Reads whichever preference the handler returns for the user-and-environment or user scope.
	 * If it is valid, the scope radio is set to the environment scope when an environment value
	 * exists, and to the user scope otherwise. With no valid value, the scope buttons are left
	 * alone and the default pane is shown.
	 */
	private void populateCriteriaPaneForUser() {

		String preferenceValue = preferencesHandlerFacade.retrieveUserEnvironmentOrUserPreference(PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());
		String[] typeAndValue = null;

		if (preferenceValue != null) {
			typeAndValue = resultsSearchCriteriaBean.disembleAndValidate(preferenceValue);

			if (typeAndValue != null) {
				populateCriteriaPane(typeAndValue);

				if (preferencesHandlerFacade.retrieveUserEnvironmentPreference(PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString()) != null)
					userResultsViewPrefDialog.enableUserEnvPrefRadioButton();
				else

					userResultsViewPrefDialog.enableUserPrefRadioButton();
			} else

				populateCriteriaPaneWithDefault();
		} else
			populateCriteriaPaneWithDefault();
	}

	/**
	 * Results are refreshed for the selected node first, then the table model is reloaded for the
	 * same node.
	 */
	private void refreshResultsTree() {

		JTree resultsTree = resultsFrame.retrieveResultsTree();
		FrameworkNode selectedNode = (FrameworkNode) resultsTree.getLastSelectedPathComponent();

		resultsTreeListener.refreshResults(selectedNode);
		resultsTreeListener.loadTableModel(selectedNode);
	}

	/**
	 * Injection setters; the advice uses these fields without null checks, so each must be set
	 * before any advised method runs.
	 */
	public void setResultsFrame(ResultsFrameImpl resultsFrame) {
		this.resultsFrame = resultsFrame;
	}

	public void setResultsTableModel(ResultsTableModel resultsTableModel) {
		this.resultsTableModel = resultsTableModel;
	}

	public void setPreferencesFacade(PreferencesFacade preferencesFacade) {
		this.preferencesFacade = preferencesFacade;
	}

	public void setResultsSearchCriteriaBean(ResultsSearchCriteriaBean resultsSearchCriteriaBean) {
		this.resultsSearchCriteriaBean = resultsSearchCriteriaBean;
	}

	public void setPreferencesHandlerFacade(PreferencesHandlerFacade preferencesHandlerFacade) {
		this.preferencesHandlerFacade = preferencesHandlerFacade;
	}

	public void setResultsTreeListener(ResultsTreeListener resultsTreeListener) {
		this.resultsTreeListener = resultsTreeListener;
	}

}
