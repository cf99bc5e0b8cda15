/*
 * Builds a preferences page for choosing the Java executable: a read-only path field filled from
 * getJavaExecutable, a browse button that opens a file chooser, and an apply row with a status
 * label and an Apply button. Approving a file in the chooser writes its absolute path into the
 * field and enables Apply. Apply passes the field text to setJavaExecutable and reports the result
 * through propertyChange. createPanel must run before browsing, applying or setText, because it
 * creates the field, button and label those handlers use. setFilter should be called before the
 * chooser is opened.
 */
package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.core.file.filters.FrameworkFilter;
import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;

public class JavaSettingsPanel extends AbstractPreferencesPanel {

	private static final long serialVersionUID = -8213015634867209567L;
	/**
	 * Created by getExecutableProgramText during createPanel; browsing writes it and
	 * savePreferences reads it.
	 */
	private JTextField javaExecutableTextField;
	/**
	 * Created in getApplyButton; stays disabled until a file is approved in the chooser.
	 */
	private JButton applyButton;
	/**
	 * Written by setText; null until createPanel builds the apply row.
	 */
	private JLabel statusLabel;
	/**
	 * Cast to a Swing FileFilter when the chooser opens, so the object given to setFilter must
	 * also extend javax.swing.filechooser.FileFilter, or the cast throws ClassCastException.
	 */
	private FrameworkFilter filter;
	
	public JavaSettingsPanel(){
		super();
	}
	
	

	/**
	 * Components are built here, not in the constructor; the executable section is added above the
	 * apply row.
	 */
	public void createPanel(){
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		this.add(getJavaExecutablePane());
		this.add(getApplyPane());
	}
	
	private JPanel getJavaExecutablePane(){
		JPanel pathsPanel = new JPanel();
		pathsPanel.setLayout(new java.awt.GridLayout(3, 1));
		pathsPanel.setBorder(BorderFactory.createTitledBorder("Java Executable"));
		pathsPanel.add(getExecutableProgramPane());
		return pathsPanel;
	}
	
	private JPanel getExecutableProgramPane(){
		JPanel executableProgramPanel = new JPanel();
		executableProgramPanel.setBorder(BorderFactory.createEmptyBorder(5,1,5,1));
		executableProgramPanel.setLayout(new FlowLayout(FlowLayout.LEFT,1,1));
		executableProgramPanel.add(getExecutableProgramLabel());
		executableProgramPanel.add(getExecutableProgramText());
		executableProgramPanel.add(getExecutableProgramBrowseButton());
		return executableProgramPanel;
	}

	
	private JLabel getExecutableProgramLabel(){
		String messageId = "GLM0090X";
		// the messages aspect resolves the message id before formatting
		JLabel javaProgramLabel = new JLabel(formatString(messageId));
		javaProgramLabel.setFont(getBoldFont());
		javaProgramLabel.setPreferredSize(LABEL_SIZE);
		return javaProgramLabel;
	}
	
	private JTextField getExecutableProgramText(){
		// Seeded with the stored executable and disabled, so the path changes only through the
		// browse dialog.
		javaExecutableTextField = new JTextField(getJavaExecutable());
		javaExecutableTextField.setFont(getBoldFont());
		javaExecutableTextField.setEnabled(false);
		javaExecutableTextField.setPreferredSize(TEXT_SIZE);
		javaExecutableTextField.addMouseListener(new java.awt.event.MouseAdapter() { // give a tool tip descrption when mouse enterd the field
			@Override
			public void mouseEntered(java.awt.event.MouseEvent e) {
				// Refreshed on each mouse entry, so after a browse the tool tip shows the new full
				// path even when the field is too narrow to display it.
				javaExecutableTextField.setToolTipText(javaExecutableTextField.getText());
			}
		});
		return javaExecutableTextField;
	}
	
	private JButton getExecutableProgramBrowseButton(){
		String messageId = "SLU0015X";
		JButton javaProgramBrowseButton =  new JButton(formatString(messageId));
		javaProgramBrowseButton.setFont(getBoldFont());
		javaProgramBrowseButton.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
		javaProgramBrowseButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		javaProgramBrowseButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent actionEvent){
				getJavaProgramLocation(actionEvent);
			}	
		});
		return javaProgramBrowseButton;
	}
	
	protected void getJavaProgramLocation(java.awt.event.ActionEvent evt) {
		 // The chooser opens at the path currently in the field; if that path names a file, its
		 // parent directory is used.
		 JFileChooser fc = new JFileChooser(javaExecutableTextField.getText()); 
		 fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		 String messageId = "GLM0090X";;
		 fc.setDialogTitle(formatString(messageId));
		 fc.setMultiSelectionEnabled(false);
		 fc.addChoosableFileFilter((FileFilter) filter);
		 int lc=fc.showOpenDialog(this);
		 // A cancel or error result leaves both the field and the Apply button as they were.
		 if(lc==JFileChooser.APPROVE_OPTION){
			 javaExecutableTextField.setText(fc.getSelectedFile().getAbsolutePath());
			 applyButton.setEnabled(true);
		 }
	}
	
	protected JPanel getApplyPane() {
		JPanel applyPanel = new JPanel();
		applyPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 5, 1));
		applyPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 15, 5));
		applyPanel.setLayout(new java.awt.GridLayout(1, 2));
		applyPanel.add(getLeftPane());
		applyPanel.add(getRightPane());
		// Must run after getRightPane, which creates applyButton; called earlier it would throw
		// NullPointerException.
		applyButton.setEnabled(false);
		return applyPanel;
	}
	
	private JPanel getLeftPane() {
		JPanel applyMessagePanel = new JPanel();
		applyMessagePanel.setBorder(BorderFactory.createEmptyBorder(5, 1, 1, 1));
		applyMessagePanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		applyMessagePanel.add(getApplyStatusLabel());
		return applyMessagePanel;
	}
	
	private JLabel getApplyStatusLabel() {
		statusLabel = new JLabel();
		// A single space instead of empty text keeps the label one line tall, so the row does not
		// change height when a message arrives.
		statusLabel.setText(" ");
		statusLabel.setFont(getPlainFont());
		statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		return statusLabel;
	}
	
	private JPanel getRightPane() {
		JPanel applyButtonPanel = new JPanel();
		applyButtonPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		applyButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 15, 5));
		applyButtonPanel.add(getApplyButton());
		return applyButtonPanel;
	}
	
	private JButton getApplyButton() {
		String messageId = "SLU0020X";
		applyButton = new JButton(formatString(messageId));
		applyButton.setFont(getBoldFont());
		applyButton.setEnabled(false);
		applyButton.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
		applyButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				applyActionPerformed(actionEvent);
			}
		});
		return applyButton;
	}

	/**
	 * An exception from savePreferences is reported as "warning" with its message; otherwise the
	 * formatted confirmation goes out as "success".
	 */
	protected void applyActionPerformed(ActionEvent actionEvent) {
		try {
			String message = savePreferences();
			this.propertyChange("success",message);
		} catch (Exception e) {
			this.propertyChange("warning",e.getMessage());
		}
	}
	
	private String savePreferences(){
		// Stores the field text, which is either the original value or the last approved chooser
		// selection.
		this.setJavaExecutable(javaExecutableTextField.getText());
		String messageId = "GMM0018I";;
		return formatString(messageId);
	}
	
	public void setText(String text){
		// Throws NullPointerException if called before createPanel has created statusLabel.
		this.statusLabel.setText(text);
	}
	
	public void setFilter(FrameworkFilter filter){
		this.filter = filter;
	}
	
}
