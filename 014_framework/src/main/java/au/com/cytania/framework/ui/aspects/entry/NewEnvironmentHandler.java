/*
 * Adds behaviour to a new-environment dialog by wrapping the calls that build its controls. The
 * name field and the type combo box get listeners that enable OK only when both hold a value, and
 * the combo box is filled from a comma-separated message. The buttons get a listener that either
 * saves or closes. Saving fills a bean from the fields and hands it to the facade, adds a node to
 * the parent tree dialog, shows a notice and clears the form. The shared `dialog` field is set
 * only when a button is created, so every later step relies on that having happened first.
 */
package au.com.cytania.framework.ui.aspects.entry;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.facades.EnvironmentFacade;
import au.com.cytania.framework.ui.dialogs.entry.NewEnvironmentDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentsDialog;
import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class NewEnvironmentHandler 
{
    private NewEnvironmentDialog dialog;
    private EnvironmentFacade environmentFacade;
    private GuiObjectFactory guiObjectFactory;
    /**
     * The logger is named after the dialog class, not this aspect, so its output is filed under
     * the dialog.
     */
    private Logger logger = Logger.getLogger(NewEnvironmentDialog.class);
    
    @Around("(call(* *.createNameTextField()) && this(dialog))")
    public JTextField aroundCreateNameTextField(final NewEnvironmentDialog dialog, ProceedingJoinPoint pjp) throws Throwable
    {
        JTextField nameTextField = (JTextField)pjp.proceed();
        // Key release runs after the field's text has changed, so each typed or deleted character
        // rechecks the OK button.
        nameTextField.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent e)
            {
                verifyInput(dialog);
            }
        }); 
        
        return nameTextField;
    }
    
    @Around("(call(* *.createDescriptionTextArea()) && this(dialog))")
    public JTextArea aroundCreateDescriptionTextArea(NewEnvironmentDialog dialog, ProceedingJoinPoint pjp) throws Throwable
    {
        JTextArea descriptionTextArea = (JTextArea) pjp.proceed();
        
        return descriptionTextArea;
    }
    
    @SuppressWarnings("unchecked")
    @Around("(call(* *.createToolTypesComboBox()) && this(dialog))")
    public JComboBox<String> aroundCreateToolTypesComboBox(final NewEnvironmentDialog dialog, ProceedingJoinPoint pjp) throws Throwable
    {
        JComboBox<String> comboBox = (JComboBox<String>)pjp.proceed();
        // The formatted text is split on commas and each piece becomes one combo item, in order.
        String[] types = formatString("GVV0001X").split(","); 
        
        for (int i = 0; i < types.length; i++)
        {
            comboBox.addItem(types[i]);
        }
        
        comboBox.addActionListener(new ActionListener() 
        {    
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                verifyInput(dialog);
            }         
        }); 
        
        return comboBox;
    }
    
    protected void verifyInput(NewEnvironmentDialog dialog)
    {
        String nameText = dialog.getNameTextField().getText().trim();
        String type = (String)dialog.getToolTypesComboBox().getSelectedItem();
        // The name is trimmed first, so a name of only spaces, such as "   ", becomes "" and
        // leaves OK disabled.
        boolean hasName = !nameText.equals("");
        boolean hasType = !type.equals("");
        dialog.getOkButton().setEnabled(hasName && hasType);
    }
    
    @Around("(call(* *.create*Button()) && this(dialog))")
    public JButton aroundCreateButton(final NewEnvironmentDialog dialog, ProceedingJoinPoint pjp) throws Throwable
    {
        // Stores the dialog for saveNewEnvironment, updateTree, reset and showMessage. When
        // several dialogs are built, the last one to create a button is the one they use.
        this.dialog = dialog;
        JButton button = (JButton)pjp.proceed();
        button.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                JButton b = (JButton)e.getSource();
                String name = b.getName();

                // The button's component name picks the action. Any name other than these two does
                // nothing.
                if (name.equals("NM00007X"))
                {
                    saveNewEnvironment();
                }
                else if (name.equals("NM00003X"))
                {
                    dialog.dispose();
                }
            }
        });
        
        return button;      
    }
    
    /**
     * Saves a new environment bean.
     */
    final void saveNewEnvironment()
    {
    	String name = dialog.getNameTextField().getText();
    	
    	// Compared ignoring case against the formatted text. A match only warns and saves nothing.
    	// The name is not trimmed here, unlike in verifyInput.
    	if (name.equalsIgnoreCase(formatString("CVD0011X")))
    	{
    		showMessage(formatString("GMM0029W"), JOptionPane.WARNING_MESSAGE);  
    	}
    	else
    	{
    		EnvironmentBean environmentBean = guiObjectFactory.getEnvironmentBean();
        	environmentBean.setName(name);
        	environmentBean.setDescription(dialog.getDescriptionTextArea().getText());
        	environmentBean.setToolType((String)dialog.getToolTypesComboBox().getSelectedItem());

        	try 
        	{
        		// The tree update and the reset follow the save, so a failed save leaves the tree
        		// and the typed values as they were for another try. Only ExecutionException is
        		// caught here.
        		environmentFacade.saveEnvironment(environmentBean);
        		updateTree(environmentBean);
        		reset();
        	} 
        	catch (ExecutionException eex) 
        	{
        		checkCause(eex);
        	}
    	}
    }
    
    /**
     * Logs the error and shows the message of its cause to the user.
     * 
     * @param eex the ExecutionException thrown.
     */
    private void checkCause(ExecutionException eex)
	{
		logger.error(eex.getMessage(), eex);
		Throwable t = eex.getCause();
		// The cause's message is preferred because the wrapping exception usually only restates
		// it. Without a cause, the exception's own message is shown.
		String message = (t == null) ? eex.getMessage() : t.getMessage();
		showMessage(message, JOptionPane.ERROR_MESSAGE);
	}
    
    /**
     * Updates the tree to add the environment node. 
     *  
     * @param environmentBean the newly saved environment bean.
     */
    private void updateTree(EnvironmentBean environmentBean)
    {
    	// The dialog's parent must be a TreeEnvironmentsDialog, or the cast throws.
    	TreeEnvironmentsDialog treeDialog = (TreeEnvironmentsDialog) dialog.getParent();
    	treeDialog.getEnvironmentsTreeListener().nodeAdded(environmentBean);
    	Object[] nameArgs = new Object[] { environmentBean.getName() };
    	String message = formatString("CMV0006I", nameArgs);
    	showMessage(message, JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Resets the controls in the panel.
     */
    protected void reset()
    {
		JTextField nameTextField = dialog.getNameTextField();
		nameTextField.setText("");
		dialog.getDescriptionTextArea().setText("");
		// OK is disabled directly because clearing the text in code raises no key event to rerun
		// verifyInput.
		dialog.getOkButton().setEnabled(false);
		// Index 0 needs the combo box to hold at least one item. Focus then returns to the name
		// field for the next entry.
		dialog.getToolTypesComboBox().setSelectedIndex(0);
		nameTextField.requestFocusInWindow();
    }
    
    /**
     * Shows a message to the user.
     * 
     * @param message the messages.
     * @param messageType the type to be shown.
     */
    private void showMessage(String message, int messageType)
    {
    	// The message dialog is modal, so logging happens only after the user dismisses it. Any
    	// type other than information or warning is logged as an error.
    	JOptionPane.showMessageDialog(dialog, message, dialog.getTitle(), messageType);
    	
    	if (messageType == JOptionPane.INFORMATION_MESSAGE)
    	{
    		logger.info(message);
    	}
    	else if (messageType == JOptionPane.WARNING_MESSAGE)
    	{
    		logger.warn(message);
    	}
    	else
    	{
    		logger.error(message);
    	}
    }
    
    /*
     * Returns the key unchanged; calls to these methods are advised by
     * MessagesAspect, which supplies the looked-up message text.
     */
    private String formatString(String message)
    {
		return message;
    }
    
    private String formatString(String message, Object[] args)
    {
    	return message;
    }

    /**
     * Must be set before the OK button is pressed, since saveNewEnvironment calls it without a
     * check.
     */
    public void setEnvironmentFacade(EnvironmentFacade environmentFacade) 
    {
        this.environmentFacade = environmentFacade;
    }
    
    public void setGuiObjectFactory(GuiObjectFactory guiObjectFactory)
	{
		this.guiObjectFactory = guiObjectFactory;
	}
}
