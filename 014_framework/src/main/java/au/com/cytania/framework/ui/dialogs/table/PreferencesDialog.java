package au.com.cytania.framework.ui.dialogs.table;

import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.listeners.table.PreferencesTableListener;
import au.com.cytania.framework.ui.models.table.PreferencesTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.prefs.BackingStoreException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * This dialog contains the table containing the Java
 * preferences of the user.
 */
public class PreferencesDialog 
    extends CommonDialog
{
    /**
     *  explicit UID
     */
    private static final long serialVersionUID = 5531518361140841790L;

    /**
     * Defines members.
     */
    private PreferencesTableModel preferencesTableModel;
    private PreferencesTableListener preferencesTableListener;

	/**
	 * Creates an instance.
	 */
    public PreferencesDialog(
        JFrame      parent,
        boolean     modal)
    {
        super(parent, modal);
    }

    /* (non-Javadoc)
     * @see au.com.cytania.framework.ui.dialogs.CommonDialog#initComponents()
     */
    @Override
    protected void initComponents()
    {
        /*
         * Set the content pane.
         */
        setContentPane(getJContentPane());

        /*
         * Overwrite the initialized title.
         * The message id is resolved to its text by MessagesAspect.
         */
        setTitle(formatString("GLM0024X"));
        // The dialog is set to a fixed 400 by 400 size instead of being packed, and that size also
        // becomes the minimum, so the window can grow but not shrink below it.
        setSize(new Dimension(400, 400));
        setMinimumSize(getSize());
    }

    /**
     * Creates the main content panel.
     * 
     * @return JPanel - The main JPanel.
     */
    private JPanel getJContentPane()
    {
        /*
         * Create the JPanel, Set the layout and add the preferences panel.
         */
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(getPreferencesPane(), BorderLayout.CENTER);
        /*
         * Return the completed JPanel.
         */
        return(contentPane);
    }

    /**
     * Creates the main panel for the JTable.
     * 
     * @return JPanel - The main JPanel.
     */
    private JPanel getPreferencesPane()
    {
        /*
         * Create the JPanel, Set the layout and add the scrollPane.
         */
        JPanel preferencesPanel = new JPanel();
        preferencesPanel.setLayout(new BorderLayout());
        preferencesPanel.add(getScrollPane(), BorderLayout.CENTER);
        /*
         * Return the completed JPanel.
         */
        return(preferencesPanel);
    }

    /**
     * This method initializes scrollPane.
     * 
     * @return JScrollPane - The JScrollPane.
     */
    private JScrollPane getScrollPane() 
    {
        /*
         * Initialize the JScrollPane.
         */
        JScrollPane scrollPanel = new JScrollPane();
        scrollPanel.setViewportView(getPreferencesTable());

        return scrollPanel;
    }

    /**
     * This method initializes table.
     * 
     * @return JTable - The JTable user interface component.
     */
    private Component getPreferencesTable() 
    {
        /*
         * Initialize the JTable.
         */
        JTable preferencesTable = new JTable();
        preferencesTable.setModel(preferencesTableModel);
        /*
         * Attach the table listener.
         */
        preferencesTableListener.addPropertyChangeListener(this);
        preferencesTable.addMouseListener(preferencesTableListener);
        /*
         * Restrict selection mode to single selection.
         */
        preferencesTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        return preferencesTable;
    }

    /**
     * Method for loading the main table model.
     */
    public void loadModel()
    {
        /*
         * Load the model from the Java Preferences API.
         */
        try
        {
            // userPreferences is inherited from CommonDialog; the model must be set before this
            // call or a NullPointerException follows.
            preferencesTableModel.loadModel(
                userPreferences.getPreferences());
        }
        catch (BackingStoreException bex)
        {
            /*
             * The exception is ignored.
             */
        }
    }

    /**
     * Sets the preferences table model to the provided value.
     * 
     * @param preferencesTableModel The new table model.
     */
    public void setPreferencesTableModel(PreferencesTableModel preferencesTableModel) 
    {
        this.preferencesTableModel = preferencesTableModel;
    }
    
    /**
     * Sets the preferences table listener to the provided value.
     * 
     * @param preferencesTableListener The new table listener.
     */
    public void setPreferencesTableListener(PreferencesTableListener preferencesTableListener) 
    {
        this.preferencesTableListener = preferencesTableListener;
    }
}
