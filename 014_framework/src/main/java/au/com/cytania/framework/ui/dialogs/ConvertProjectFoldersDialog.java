package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.ui.listeners.table.FoldersTableListener;
import au.com.cytania.framework.ui.models.table.FoldersTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Dialog for converting project folders from one super class to another
 */
public class ConvertProjectFoldersDialog extends CommonDialog {
	private static final long serialVersionUID = 4885286429916472538L;
	
	private ProjectConversionWorkBean projectConversionWorkBean;
	
	private JTextField currentSuperClassTextField;
	private JTextField convertSuperClassTextField;
	
	/**
	 * Both must be set through their setters before the content pane is built, because
	 * getSourceFoldersTable dereferences them.
	 */
	private FoldersTableModel foldersTableModel;
	private FoldersTableListener foldersTableListener;
	
    public ConvertProjectFoldersDialog(JFrame parent, boolean modal, ProjectConversionWorkBean projectConversionWorkBean) throws HeadlessException {
		super(parent, modal);
		this.projectConversionWorkBean = projectConversionWorkBean;
	}
	/**
	 * This method is used to initialise the component in the content pane
	 * 
	 */
	@Override
	protected void initComponents() {
		setContentPane(getJContentPane());
		// message ids passed to formatString are resolved by MessagesAspect
		String messageText = "GLS0004X";
    	setTitle(formatString(messageText));
		pack();
		// pack lays out the components, and setSize then replaces the packed size with a fixed 380
		// x 380.
		setSize(new Dimension(380, 380));			
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.PAGE_AXIS));
		jContentPane.add(getSuperClassesPane());
		jContentPane.add(getConvertClassFoldersPane());
		return jContentPane;
	}
	/**
	 * This method is used to build the superclasses pane and its components
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSuperClassesPane() {
		JPanel resultPane = new JPanel();
		resultPane.setLayout(new BoxLayout(resultPane, BoxLayout.PAGE_AXIS));
		String messageText = "GLS0007X";
		resultPane.setBorder(BorderFactory.createTitledBorder(formatString(messageText)));
		resultPane.add(getCurrentSuperClassPane());
		resultPane.add(getConvertSuperClassPane());
		return resultPane;
	}
	/**
	 * This method is used to build the current superclass pane and its components
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCurrentSuperClassPane() {
		JPanel nameTextPane = new JPanel();
		// Top padding of 10 separates the first row from the titled border; the second row uses 5.
		nameTextPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		nameTextPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		nameTextPane.add(getCurrentSuperClassLabel());
		nameTextPane.add(getCurrentSuperClassTextField());
		return nameTextPane;
	}
	/**
	 * This method is used to build the current superclass label
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getCurrentSuperClassLabel() {
		String messageText = "GLS0005X";
		JLabel nameLabel = new JLabel(formatString(messageText));
		nameLabel.setFont(getBoldFont());
		return nameLabel;
	}
	/**
	 * This method is used to build the current superclass field
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getCurrentSuperClassTextField() {
		currentSuperClassTextField = new JTextField();
		currentSuperClassTextField.setFont(getPlainFont());
		currentSuperClassTextField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		// A fixed preferred width of 200 keeps both superclass fields the same length in their
		// left-aligned rows.
		currentSuperClassTextField.setPreferredSize(new Dimension(200, 21));
		String fqn = "CVS0005X";
		// The field starts with resolved default text, so it already counts as entered for
		// checkBothFieldsEntered.
		currentSuperClassTextField.setText(formatString(fqn));
		currentSuperClassTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// keyReleased comes after the key has been processed, so the check sees the
				// updated text.
				onCurrentReleased(e);
			}
		});
		return currentSuperClassTextField;
	}
	/**
	 * This method is used to validate the current superclass entered
	 * 
	 * 	@param e			Key event
	 * 
	 */
	protected void onCurrentReleased(KeyEvent e) {
		checkBothFieldsEntered();
	}
	/**
	 * This method is used to build the convert superclass pane and its components
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getConvertSuperClassPane() {
		JPanel fqnTextPane = new JPanel();
		fqnTextPane.setBorder(BorderFactory.createEmptyBorder(5, 1, 1, 1));
		fqnTextPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		fqnTextPane.add(getConvertSuperClassLabel());
		fqnTextPane.add(getConvertSuperClassTextField());
		return fqnTextPane;
	}
	/**
	 * This method is used to build the convert superclass label
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getConvertSuperClassLabel() {
		String messageText = "GLS0006X";
		JLabel descriptionLabel = new JLabel(formatString(messageText));
		descriptionLabel.setFont(getBoldFont());
		return descriptionLabel;
	}
	/**
	 * This method is used to build the convert superclass text field
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getConvertSuperClassTextField() {
		convertSuperClassTextField = new JTextField();
		convertSuperClassTextField.setFont(getPlainFont());
		convertSuperClassTextField.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		convertSuperClassTextField.setPreferredSize(new Dimension(200, 21));
		String fqn = "CVS0006X";
    	convertSuperClassTextField.setText(formatString(fqn));
    	convertSuperClassTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				onConvertReleased(e);
			}
		});
		return convertSuperClassTextField;
	}
	/**
	 * This method is used to validate the convert superclass entered
	 * 
	 * 	@param e			Key event
	 * 
	 */
	protected void onConvertReleased(KeyEvent e) {
		checkBothFieldsEntered();
	}
	/**
	 * This method is used to check if both fields have been entered
	 * 
	 */
	private void checkBothFieldsEntered() {
		// Both fields must be non-empty; a field holding only spaces still counts as entered.
		boolean isValid = false;
		if (!currentSuperClassTextField.getText().equals("")) { 
			if (!convertSuperClassTextField.getText().equals("")) {
				isValid = true;
			}
		}
	}
	/**
	 * This method is used to build the convert class folders pane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getConvertClassFoldersPane() {
		JPanel folderPane = new JPanel();
		String messageText = "GLS0008X";
		folderPane.setBorder(BorderFactory.createTitledBorder(formatString(messageText)));
		folderPane.setLayout(new BoxLayout(folderPane, BoxLayout.LINE_AXIS));
		folderPane.add(getSourceFoldersPane());
		return folderPane;
	}
	/**
	 * This method is used to build the source folders pane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSourceFoldersPane() {
		JPanel sourceFoldersPane = new JPanel();
		sourceFoldersPane.setLayout(new BorderLayout());
		sourceFoldersPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		sourceFoldersPane.add(getSourceFoldersScrollPane());
		return sourceFoldersPane;
	}
	/**
	 * This method is used to build the source folders scroll pane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getSourceFoldersScrollPane() {
		JScrollPane folderScrollPane = new JScrollPane();
		folderScrollPane.setViewportView(getSourceFoldersTable());
		return folderScrollPane;
	}
	/**
	 * This method is used to build the source folders table
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getSourceFoldersTable() {
		JTable foldersTable = new JTable();
		File projectDirectory = projectConversionWorkBean.getProjectDirectory();		
		String folderFilter = "CVS0004X";
		// Lists files under the project directory using a filter taken from a resolved message,
		// then loads the model with the directory and that list.
		List<File> fileList = CommonUtils.getFileList(projectDirectory, formatString(folderFilter));
		foldersTableModel.loadModel(projectDirectory, fileList);
		foldersTable.setModel(foldersTableModel);
		// Registers this dialog so that events from the listener reach propertyChange below.
		foldersTableListener.addPropertyChangeListener(this);
		foldersTable.addMouseListener(foldersTableListener);
		// Multiple intervals let the user pick any combination of folders.
		foldersTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		return foldersTable;
	}
	/**
	 * This method is used to pass the entered superclasses and the selected folders
	 * on to the listeners and close the dialog
	 * 
	 * 	@param propertyChangeEvent	Property change event
	 * 
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		String propertyName = propertyChangeEvent.getPropertyName();
		// The bean is filled from both fields and the event's folder set before it is forwarded,
		// so receivers see the final values. The dialog is disposed only after forwarding.
		if (propertyName.equals("script_convert_project")) {
			projectConversionWorkBean.setCurrentSuperClass(currentSuperClassTextField.getText());
			projectConversionWorkBean.setConvertSuperClass(convertSuperClassTextField.getText());
			// The sender must supply a Set as the new value, or this cast throws
			// ClassCastException; the element type is not checked here.
			projectConversionWorkBean.setFoldersSet((Set<String>) propertyChangeEvent.getNewValue());
			propertyChange(propertyName, projectConversionWorkBean);
			dispose();
		} else {
			// Every other property name goes to the inherited handling unchanged.
			super.propertyChange(propertyChangeEvent);
		}
	}
	public void setFoldersTableModel(FoldersTableModel foldersTableModel) {
		this.foldersTableModel = foldersTableModel;
	}
	public void setFoldersTableListener(FoldersTableListener foldersTableListener) {
		this.foldersTableListener = foldersTableListener;
	}
}
