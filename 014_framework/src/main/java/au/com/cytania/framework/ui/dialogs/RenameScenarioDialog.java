package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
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
 * The <b>RenameScenarioDialog</b> dialog is used to 
 * retrieve information for renaming a scenario from the user...  
 */
public class RenameScenarioDialog extends NameReasonDialog {
	
	private static final long serialVersionUID = -2072460994781238271L;

	// ============ Instance variables
	private FrameworkNode node;
	/**
	 * This field hides the inherited parentFrame that the message dialog below uses, and only the
	 * JFrame constructor sets it; after the JDialog constructor it stays null, so getTitle would
	 * throw.
	 */
	private JFrame parentFrame;

	/**
	 * The <b>RenameScenarioDialog</b> constructor walks the super constructor and assigns the following values..
	 * 
	 * @param parent JFrame object
	 * @param modal boolean type
	 * @param node FrameworkNode object
	 * @throws HeadlessException exception
	 */
	public RenameScenarioDialog(JFrame parent, boolean modal, FrameworkNode node)
			throws HeadlessException {
		super(parent, modal);
		this.node = node;
		// Stored so the confirmation message is centred on, and titled after, the parent frame.
		parentFrame = parent;
	}
	
	/**
	 * The <b>RenameScenarioDialog</b> constructor walks the super constructor and assigns the following values..
	 * 
	 * @param parent JDialog object
	 * @param modal boolean type
	 * @param node FrameworkNode object
	 */
	public RenameScenarioDialog(JDialog parent, boolean modal, FrameworkNode node) {
		super(parent, modal);
		this.node = node;
	}

 /**
	* The <b>createDialog</b> method builds the rename dialog and loads the 
	* current scenario name into the name field.
	*/
  public void createDialog() {
  	String messageId = "GLP0016X";
  	super.createDialog(formatString(messageId));
  	
  	// == Set the name field
  	JTextField nameField = getNameField();
  	nameField.setText(node.getName());
  	
		// == Add a key listener for the name field to enable ok button
		nameField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				onRename(event, node.getName());
			}
		});  	
	}

 /**
	* The <b>okActionPerformed</b> method performs the following steps:
	* <ul>
	* 	<li>Verifies that a reason was provided;</li>
	* 	<li>Renames the scenario; and</li>
	*		<li>Refreshes the user interface.</li>
	* </ul> 
	* 
	* @param event ActionEvent object
	*/
	@Override
	protected void okActionPerformed(ActionEvent event) {
		try {
			if (isReasonSupplied()) {
				ScenarioBean newScenarioBean = createNewScenarioBean();

				// == Rename the scenario
				planningFacade.renameScenario(node.getId(), newScenarioBean);
				// OK is disabled after the rename succeeds so a second press cannot resend it.
				getTheOKbutton().setEnabled(false);
				String messageId = "CMP0030I";
				JOptionPane.showMessageDialog(parentFrame, formatString(messageId), 
						parentFrame.getTitle(), JOptionPane.INFORMATION_MESSAGE);				
				
				// == Refresh the tree nodes
				refreshPlannedScenarios();
				// A scenario name appears under the planned scenarios, execution suites and filter
				// suites, so all three trees are refreshed after a rename.
				refreshExecutionSuites();
				refreshFilterSuites();
			}
		} catch (Exception e) {
			exceptionHandling(e);
		}
	}
	
	// Create a scenario bean to return for processing
	private ScenarioBean createNewScenarioBean() {
		ScenarioBean newScenarioBean = guiObjectFactory.getScenarioBean();
		newScenarioBean.setEnabled(true);
		newScenarioBean.setName(getNameField().getText());
		newScenarioBean.setReason(getReasonField().getText());
		Date date = new Date();
		newScenarioBean.setDateTimeChanged(new Timestamp(date.getTime()));
		// Unlike the filter suite bean, the scenario bean also carries the signed-in user's
		// reference and user bean; a missing user environment would throw here and reach
		// exceptionHandling before any rename.
		newScenarioBean.setUserRef(signEnvironmentBean.getUserEnvironmentBean().getUserRef());
		newScenarioBean.setFrameworkUserBean(signEnvironmentBean
				.getUserEnvironmentBean().getFrameworkUserBean());

		return newScenarioBean;			
	}
}
