package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The <b>RenameFilterSuiteDialog</b> dialog is used to 
 * retrieve inforamtion for renaming a filter suite from the user...  
 */
public class RenameFilterSuiteDialog extends NameReasonDialog {
	
	private static final long serialVersionUID = -9124096525857460119L;

	// ============ Instance variables
	private FrameworkNode node;
	
	/**
	 * The <b>RenameFilterSuiteDialog</b> constructor...
	 * 
	 * @param parent JFrame object
	 * @param modal boolean type
	 * @param node FrameworkNode object
	 * @throws HeadlessException exception
	 */
	public RenameFilterSuiteDialog(JFrame parent, boolean modal, FrameworkNode node)
			throws HeadlessException {
		super(parent, modal);
		this.node = node;
	}
	
	/**
	 * The <b>RenameFilterSuiteDialog</b> constructor...
	 * 
	 * @param parent JDialog object
	 * @param modal boolean type
	 * @param node FrameworkNode object
	 */
	public RenameFilterSuiteDialog(JDialog parent, boolean modal, FrameworkNode node) {
		super(parent, modal);
		this.node = node;
	}
	
 /**
	* The <b>createDialog</b> method creates a new instance of the create dialog
	*/
  public void createDialog() {
  	String messageId = "GLP0019X";
  	super.createDialog(formatString(messageId));

  	// == Set the name field
  	JTextField nameField = getNameField();
  	// The field starts with the current name; onRename receives that same name on every key
  	// release, so typing can be compared against the unchanged original.
  	nameField.setText(node.getName());
  	
		// == Add a key listener for the name field to enable ok button
		nameField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				onRename(event, node.getName());
			}
		});  	
	}
  
 /**
	* The <b>okActionPerformed</b> method renames the filter suite once a reason
	* has been supplied and then refreshes the filter suites.
	* 
	* @param event ActionEvent object
	*/
	@Override
	protected void okActionPerformed(ActionEvent event) {
		try {
			// Nothing is renamed unless a reason has been supplied; without one the method does
			// nothing further here.
			if (isReasonSupplied()) {
				FilterSuiteBean newFilterSuiteBean = createFilterSuiteBean();
				filtersFacade.renameFilterSuite(node.getId(), newFilterSuiteBean);
				// OK is disabled right after a successful rename so the same rename cannot be
				// submitted twice from this dialog.
				getTheOKbutton().setEnabled(false);
				String messageId = "CMP0035I";
				JOptionPane.showMessageDialog(parentFrame, formatString(messageId), 
						parentFrame.getTitle(), JOptionPane.INFORMATION_MESSAGE);				

				// == Refresh the user interface
				refreshFilterSuites();
			}
		} catch (Exception e) {
			// Any failure from building the bean, the rename, the message or the refresh goes to
			// the shared handler, so a failed refresh is reported even though the rename already
			// happened.
			exceptionHandling(e);
		}
	}
	
	// Create a filter suite bean to return for processing
	private FilterSuiteBean createFilterSuiteBean() {
		FilterSuiteBean newFilterSuiteBean = guiObjectFactory.getFilterSuiteBean();
		// The renamed bean is always marked enabled, and its change time is taken from the clock
		// at the moment OK is pressed.
		newFilterSuiteBean.setEnabled(true);
		newFilterSuiteBean.setName(getNameField().getText());
		newFilterSuiteBean.setReason(getReasonField().getText());
		Date date = new Date();
		newFilterSuiteBean.setDateTimeChanged(new Timestamp(date.getTime()));
		return newFilterSuiteBean;			
	}		
}
