package au.com.cytania.framework.ui.dialogs.table;

import au.com.cytania.framework.ui.dialogs.CommonTableDialog;

import java.awt.HeadlessException;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;

/**
 * A GUI dialog for viewing scenarios.
 * 
 * @category GUI
 */
public class ViewScenariosDialog extends CommonTableDialog implements PropertyChangeListener {

    /**
     * Serialisation version of the dialog; change it when the serialised form changes.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor for ViewScenariosDialog.
     * 
     * @param parent parent {@link JFrame}
     * @param modal modal indicator
     * @throws HeadlessException
     *      if GraphicsEnvironment.isHeadless() returns true.
     */
    public ViewScenariosDialog(JFrame parent,
            boolean modal) throws HeadlessException {
        
        // All set-up is left to CommonTableDialog; this class adds no fields or components of its
        // own.
        super(parent, modal);
    }
    
}
