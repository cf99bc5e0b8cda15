/*
 * Shows a preferences dialog with a tree of categories on the left of a split pane and, on the
 * right, a detail panel that is swapped each time the tree listener fires a named property change.
 * The tree model, listener and renderer come in through setters and must be set before
 * initComponents builds the tree, since getPreferencesTree uses all three. OK saves through the
 * right-hand panel only when it implements PreferenceChangeHandler. It reports the outcome as a
 * "success", "warning" or "error" property change and then closes. Cancel only closes.
 */
package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.core.converters.Converter;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;
import au.com.cytania.framework.ui.listeners.tree.PreferencesTreeListener;
import au.com.cytania.framework.ui.models.tree.PreferencesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.panels.BuildPathPreferencesPanel;
import au.com.cytania.framework.ui.panels.PreferenceChangeHandler;
import au.com.cytania.framework.ui.renderers.tree.PreferencesTreeRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.border.SoftBevelBorder;

public class TreePreferencesDialog extends CommonDialog {

	private static final long serialVersionUID = 5531518361140841790L;
	private JSplitPane splitPane;
	private BuildPathPreferencesPanel buildPathPreferencesPanel;
	private PreferencesTreeModel preferencesTreeModel;
	private PreferencesTreeListener preferencesTreeListener; 
	private PreferencesTreeRenderer preferencesTreeRenderer;
	
	public TreePreferencesDialog(JFrame parent, boolean modal) {
		super(parent, modal); 
	}

	protected void initComponents() {
		setContentPane(getJContentPane());
		String messageId = "GLM0024X";
		setTitle(formatString(messageId));
		
		// The minimum size equals the starting size of 510 by 380, so the dialog can grow but not
		// shrink. The divider then sits at 510 / 3 = 170.
		setSize(new Dimension(510, 380));
		setMinimumSize(getSize());
		setDividerLocation();
	}
	
	private JPanel getJContentPane() {
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		panel.add(getSplitPane(), BorderLayout.CENTER);
		panel.add(getButtonsPane(), BorderLayout.PAGE_END);

		return panel;		
	}

	private JSplitPane getSplitPane() {
		// The split pane is kept in a field because okActionPerformed, setDivider,
		// setRightComponent and setDividerLocation all work on it after construction.
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(getPreferencesTreeView());
		splitPane.setRightComponent(getPreferencesDetailView());
		return splitPane;
	}

	private JPanel getPreferencesTreeView() {
		JPanel environmentsListPanel = new JPanel();
		environmentsListPanel.setLayout(new BorderLayout());
		environmentsListPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		environmentsListPanel.add(getLeftScrollPane(), BorderLayout.CENTER);
		return environmentsListPanel;
	}
	
	private JScrollPane getLeftScrollPane() {
		JScrollPane scrollPanel = new JScrollPane();
		scrollPanel.setViewportView(getPreferencesTree());
		return scrollPanel;
	}

	private JTree getPreferencesTree() {
		final JTree preferencesTree = new JTree();
		preferencesTree.setModel(preferencesTreeModel);
		// Registering the dialog here makes node clicks come back as property names handled by
		// propertyChange below, which swaps the right panel.
		preferencesTreeListener.addPropertyChangeListener(this);
		preferencesTree.addMouseListener(preferencesTreeListener);		
		preferencesTree.addTreeExpansionListener(preferencesTreeListener);
		preferencesTree.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		preferencesTree.setCellRenderer(preferencesTreeRenderer);
		// The listener is given this tree after it has been fully set up, since the listener
		// itself is built and held outside this class.
		preferencesTreeListener.setTree(preferencesTree);
		return preferencesTree;
	}
	
	/**
	 * This is an empty placeholder until a tree selection replaces it. It does not implement
	 * PreferenceChangeHandler, so OK with nothing selected just closes.
	 */
	private JPanel getPreferencesDetailView() {
		JPanel preferencesPanel = new JPanel();
		preferencesPanel.setLayout(new BorderLayout());
		return preferencesPanel;
	}
	
	private JPanel getButtonsPane() {
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(10, 2, 10, 2));
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 24, 0));
		buttonsPanel.add(getOKButton());
		buttonsPanel.add(getCancelButton());
		return buttonsPanel;
	}
	
	private JButton getOKButton() { 
		String messageId = "GLC0008X";
		JButton okButton = new JButton(formatString(messageId));
        okButton.setFont(getBoldFont());
        okButton.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        okButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        okButton.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
        		okActionPerformed(e);
        	}
        });
        return okButton;
	}
	
	/**
	 * Only the panel now on the right is saved, so changes made in a panel that was swapped out
	 * earlier are not saved here.
	 */
	protected void okActionPerformed(ActionEvent event) {
		JPanel panel = (JPanel) splitPane.getRightComponent();
		if(panel instanceof PreferenceChangeHandler) {
			PreferenceChangeHandler handlerPanel = (PreferenceChangeHandler) panel;
			try {
				String message = handlerPanel.savePreferences();
				propertyChange("success", message);
			} catch(Exception ex) {
				// A warning can arrive directly or wrapped one level deep. For example, a
				// RuntimeException whose cause is a FrameworkWarningException is reported as
				// "warning" with the cause's message. Other causes are reported as "error" with
				// the cause, and an exception with no cause is reported as itself.
				if(ex instanceof FrameworkWarningException) {
					propertyChange("warning", ex.getMessage());
				} else { 
					Throwable cause = ex.getCause();
					if(cause == null) {
						propertyChange("error", ex);	
					} else if(cause instanceof FrameworkWarningException) {
						propertyChange("warning", cause.getMessage());	
					} else {
						propertyChange("error", cause);	
					}
				}
			}
		}
		// The dialog closes whether the save succeeded, warned or failed, once the outcome has
		// been reported.
		dispose();
	}
	
	private JButton getCancelButton() { 
		String messageId = "GLC0009X";
		JButton cancelButton = new JButton(formatString(messageId));
        cancelButton.setFont(getBoldFont());
        cancelButton.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
        		cancelActionPerformed(e);
        	}
        });
        return cancelButton;
	}
	
	protected void cancelActionPerformed(ActionEvent event) {
		dispose();
	}

	/**
	 * The model is filled first so that expansion starts from a populated root. An
	 * ExecutionException from loading reaches the caller and nothing is expanded.
	 */
	public void loadModel() throws ExecutionException {
		preferencesTreeModel.loadModel();
		preferencesTreeListener.expandPreferences((FrameworkNode)preferencesTreeModel.getRoot());
	}

	/**
	 * This takes an absolute pixel position, unlike setDividerLocation, which always uses a third
	 * of the dialog width.
	 */
	public void setDivider(int width) {
		splitPane.setDividerLocation(width);
	}
	
	/**
	 * Each property name maps to one action, and unknown names go to the superclass. A warning
	 * thrown by any branch is re-sent as "warning" and a cancelled request as "cancel", so neither
	 * leaves this method.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		try {
			if(propertyName.equals("general")) {
				setRightComponent(guiObjectFactory.getGeneralPreferencesPanel());
			} else if(propertyName.equals("build_path")) {
				setBuildPathPreferences();
			} else if(propertyName.equals("paths")) {
				setRightComponent(guiObjectFactory.getPathsPreferencesPanel());				
			} else if(propertyName.equals("java_settings")) {
				setRightComponent(getJavaSettingsPanel());
			} else if(propertyName.equals("email_attachments")) {
				setRightComponent(getEmailAttachmentsPanel());
			} else if(propertyName.equals("execution_toolbar")) {
				setRightComponent(getExecutionSettingsPanel());
			} else if(propertyName.equals("add_build_jar")) {
				// This relies on buildPathPreferencesPanel having been set by an earlier
				// "build_path" selection. The chosen jar files are added to that panel's model.
				FrameworkFileChooser chooser = guiObjectFactory.getJavaArchiveFileChooser();
				File[] files = chooser.chooseInputFiles();
				buildPathPreferencesPanel.loadModel(files);
			} else if(propertyName.equals("command_generate")) {
				JPanel panel = guiObjectFactory.getCommandGeneratePanel();
				panel.addPropertyChangeListener(this);
				setRightComponent(panel);
			} else if(propertyName.equals("command_name")) {
				setRightComponent(guiObjectFactory.getCommandLineNamePanel());
			} else if(propertyName.equals("command_paths")) {
				setRightComponent(guiObjectFactory.getCommandLinePathsPanel());
			} else if(propertyName.equals("command_options")) {
				setRightComponent(guiObjectFactory.getCommandLineOptionsPanel());
			} else if(propertyName.equals("convert_template")) {
				convertTemplate();
			} else {
				super.propertyChange(event);
			}
		} catch(FrameworkWarningException fwex) {
			propertyChange("warning", fwex.getMessage());
		} catch(RequestCancelledException rce) {
			propertyChange("cancel", rce.getMessage());
		}
	}
	
	private JPanel getExecutionSettingsPanel() {
		return guiObjectFactory.getExecutionSettingsPanel();
	}

	private JPanel getEmailAttachmentsPanel() {
		return guiObjectFactory.getEmailAttachmentsPanel();
	}

	private JPanel getJavaSettingsPanel() {
		return guiObjectFactory.getJavaSettingsPanel();
	}
	
	/**
	 * The dialog listens to each new panel so that panel events come back through propertyChange.
	 * The divider is reset to a third of the width every time the panel changes.
	 */
	public void setRightComponent(JPanel panel) {
		splitPane.setRightComponent(panel);
		panel.addPropertyChangeListener(this);
		setDividerLocation();
	}
	
	/**
	 * A fresh panel is fetched on each selection and kept in a field so that "add_build_jar" can
	 * add files to it. Its model is loaded before it is shown.
	 */
	private void setBuildPathPreferences() {
		buildPathPreferencesPanel = guiObjectFactory.getBuildPathPreferencesPanel(); 	
		buildPathPreferencesPanel.addPropertyChangeListener(this);
		buildPathPreferencesPanel.loadModel();
		splitPane.setRightComponent(buildPathPreferencesPanel);
		setDividerLocation();
	}
	
	private void setDividerLocation() {
		// Integer division truncates, so a width of 511 also gives 170.
		splitPane.setDividerLocation(getSize().width / 3);
	}

	/**
	 * If file choice is cancelled, the declared RequestCancelledException propagates to
	 * propertyChange, which reports "cancel". Otherwise the converter's result is cast to String
	 * and reported as "success".
	 */
	private void convertTemplate() throws RequestCancelledException {
		File taskCommandsFile = guiObjectFactory.getGenerateTasksFileChooser().chooseOutputFile();
		Converter converter = guiObjectFactory.getTaskTemplateConverter();
		String result = (String)converter.convert(taskCommandsFile);
		propertyChange("success", result);
	}

	/**
	 * The three setters below must be called before the dialog's components are built.
	 */
	public void setPreferencesTreeModel(
			PreferencesTreeModel preferencesTreeModel) {
		this.preferencesTreeModel = preferencesTreeModel;
	}

	public void setPreferencesTreeListener(
			PreferencesTreeListener preferencesTreeListener) {
		this.preferencesTreeListener = preferencesTreeListener;
	}

	public void setPreferencesTreeRenderer(
			PreferencesTreeRenderer preferencesTreeRenderer) {
		this.preferencesTreeRenderer = preferencesTreeRenderer;
	}
	
	
}
