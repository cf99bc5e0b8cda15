/*
 * Lets the user edit the name and description of an existing environment bean and save the changes
 * through a facade. createDialog fills both fields from the bean and adds key listeners. The
 * listeners turn OK on only while the typed text differs from the bean's stored values.
 * okActionPerformed copies the field text into the bean and sends it to environmentFacade. It then
 * fires a property change, shows an acknowledgement, closes the dialog and refreshes the tree
 * node. The facade and tree listener are only used on OK, so their setters must be called before
 * the user can press it.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.facades.EnvironmentFacade;
import au.com.cytania.framework.ui.listeners.tree.EnvironmentsTreeListener;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UpdateEnvironmentDialog extends NewCommonDialog{

	private static final long serialVersionUID = 1L;

	private EnvironmentBean environmentBean;
	/**
	 * Each holds the last text typed into its field and stays null until that field fires a key
	 * release, so an untouched field never counts as changed.
	 */
	private String name=null;
	private String description=null;

	private EnvironmentFacade environmentFacade;
	private EnvironmentsTreeListener environmentsTreeListener;
	
	public UpdateEnvironmentDialog(JFrame parent, boolean modal, EnvironmentBean envBean) throws HeadlessException {
		super(parent, modal);
		this.environmentBean = envBean;
	}

	public UpdateEnvironmentDialog(JDialog parent, boolean modal, EnvironmentBean envBean) {
		super(parent, modal);
		this.environmentBean = envBean;
	}

	@Override
	public void createDialog() {
		String messageId = "GLU0029X";
		super.createDialog(formatString(messageId));
		// The fields are filled from environmentBean here, so the bean must already be set by a
		// constructor or by setEnvironmentBean.
		final JTextField nameField = getNameField();
		nameField.setText(environmentBean.getName());
		nameField.addKeyListener(new KeyAdapter(){     
			@Override
			public void keyReleased(final KeyEvent event) {
				onUpdateEnvironment(event);
			}  
		});  		
		final JTextArea descriptionField = getDescriptionField();
		descriptionField.setText(environmentBean.getDescription());
		descriptionField.addKeyListener(new KeyAdapter(){     
			@Override
			public void keyReleased(final KeyEvent event) {
				onUpdateEnvironment(event);
			}  
		}); 		
	}

	/**
	 * Example: the stored name is "Dev" and the user types "Dev ". The trimmed text equals "Dev",
	 * so OK stays disabled unless the description differs.
	 */
	private void onUpdateEnvironment(KeyEvent event) {
		Object eventObj = event.getSource();
		if(eventObj instanceof JTextField)
			name = ((JTextField)eventObj).getText();
		else if(eventObj instanceof JTextArea)
				description = ((JTextArea)eventObj).getText();
		// The typed text is trimmed but the stored value is not, so a stored value with leading or
		// trailing spaces counts as changed as soon as its field fires.
		if((name!=null && !name.trim().equals(environmentBean.getName()) || (description!=null && !description.trim().equals(environmentBean.getDescription())))){
			okButton.setEnabled(true);
		}
		else{
			okButton.setEnabled(false);
		}
	}
	
	@Override
	protected void okActionPerformed(ActionEvent e) {
		try {
			// The untrimmed field text is written to the bean, even though the enable check
			// compared trimmed text.
			environmentBean.setName(nameTextField.getText());
			environmentBean.setDescription(descriptionTextArea.getText());
			environmentFacade.updateEnvironment(environmentBean);
			// The property change and the dismissal run only after updateEnvironment returns; an
			// ExecutionException skips both and goes to checkCause.
			propertyChange("env_has_been_updated", environmentBean);
			acknowledgeAnddismiss(environmentBean);
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}
	
	protected void acknowledgeAnddismiss(EnvironmentBean envBean){  
		String messageId = "GMM0028I";
		JOptionPane.showMessageDialog(this, formatString(messageId), getTitle(),
				JOptionPane.INFORMATION_MESSAGE);                         	
		// The dialog is closed by clicking the cancel button, which reuses its handling; the tree
		// node is refreshed after that with the updated bean.
		getTheCancelButton().doClick();
		environmentsTreeListener.nodeChanged(envBean);
	}

	/**
	 * @param envBean the environmentBean to set
	 */
	public void setEnvironmentBean(EnvironmentBean envBean) {
		this.environmentBean = envBean;
	}

	/**
	 * @param environmentsTreeListener the environmentsTreeListener to set
	 */
	public void setEnvironmentsTreeListener(EnvironmentsTreeListener environmentsTreeListener) {
		this.environmentsTreeListener = environmentsTreeListener;
	}

	/**
	 * @param environmentFacade the environmentFacade to set
	 */
	public void setEnvironmentFacade(EnvironmentFacade environmentFacade) {
		this.environmentFacade = environmentFacade;
	}	
}
