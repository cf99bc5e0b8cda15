package au.com.cytania.framework.ui.dialogs.table;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.facades.UserFacade;
import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.listeners.scroll.UsersScrollListener;
import au.com.cytania.framework.ui.listeners.table.UsersTableListener;
import au.com.cytania.framework.ui.models.table.UsersTableModel;
import au.com.cytania.framework.ui.renderers.table.UsersTableCellRenderer;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * This class provides a user interface to an environment's users.
 * It contains a table that displays details of the users.
 */
public class ListUsersDialog
    extends CommonTableDialog
    implements PropertyChangeListener
{
    /**
     *  explicit UID
     */
    private static final long serialVersionUID = 7092351115151178154L;

    /**
     * Defines members.
     */
    private JTable usersTable;
    private EnvironmentBean environmentBean;
    private UsersTableListener usersTableListener;
    private UsersScrollListener usersScrollListener;
    private UsersTableModel usersTableModel;
    private UsersTableCellRenderer usersTableCellRenderer;
    private UserFacade userFacade;
    
    /**
     * Creates an instance.
     */
    public ListUsersDialog(
        JFrame    parent,
        boolean   modal)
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
        // pack sizes the dialog to its content first, so the minimum size set below is the packed
        // size and the dialog cannot shrink smaller than it.
        pack();
        /*
         * Overwrite the initialized title.
         * The message id is resolved to its text by MessagesAspect.
         */
        setTitle(formatString("GLU0005X"));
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
         * Create the JPanel, Set the layout and add the users list panel.
         */
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(getUsersListPanel(), BorderLayout.CENTER);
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
    private JPanel getUsersListPanel()
    {
        /*
         * Create the JPanel, Set the layout, empty border and add the scrollPane.
         */
        JPanel usersListPane = new JPanel();
        usersListPane.setLayout(new BorderLayout());
        usersListPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        usersListPane.add(getScrollPane(), BorderLayout.CENTER);
        /*
         * Return the completed JPanel.
         */
        return(usersListPane);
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
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(getUsersTable());
        // A right click beside the users offers a new user, which comes back through propertyChange.
        scrollPane.addMouseListener(usersScrollListener);
        usersScrollListener.addPropertyChangeListener(this);

        return scrollPane;
    }
    
    /**
     * This method initializes table.
     * 
     * @return JTable - The JTable user interface component containing the list of users.
     */
    private JTable getUsersTable() 
    {                        
        /*
         * Initialize the JTable and add the usersTableModel.
         */
        usersTable = new JTable();
        usersTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        usersTable.setModel(usersTableModel);
        // Only String cells use the custom renderer; columns of other classes keep the JTable
        // defaults.
        usersTable.setDefaultRenderer(String.class, usersTableCellRenderer);
        usersTable.addMouseListener(usersTableListener);
        // The dialog registers itself with the listener so property changes raised by table clicks
        // reach this dialog's propertyChange handler.
        usersTableListener.addPropertyChangeListener(this);
        /*
         * Remove the user object column.
         */
        removeColumn(usersTable, usersTableModel.getColumnNumber("object"));
        /*
         * Return the completed component.
         */
        return(usersTable);
    }

    /**
     * Load the model.
     * 
     * @param environmentBean
     *     The environment whose users are displayed.
     *
     * @exception ExecutionException
     *     Any encountered execution exception.
     */
    public void loadModel(
        EnvironmentBean environmentBean)
            throws ExecutionException
    {
        // The bean is stored before retrieval so reloadModel can repeat the same query even when
        // this load fails.
        this.environmentBean = environmentBean;
        
        try
        {
            // The progress cursor is always reset in the finally block, whether retrieval succeeds
            // or throws.
            createProgressCursor();
            // The facade must be set before loading; a null facade throws NullPointerException,
            // which is not caught here and leaves the dialog undisposed.
            List list = userFacade.retrieveUsers(environmentBean);
            usersTableModel.loadModel(list);
        }
        catch (ExecutionException eex)
        {
            /*
             * Dispose of the display component before rethrowing.
             */
            dispose();
            throw(eex);
        }
        finally
        {
            progressComplete();
        }
    }

    /**
     * Reload the current model displayed in the dialog.
     * 
     * @exception ExecutionException
     *     Any encountered execution exception.
     */
    public void reloadModel()
        throws ExecutionException
    {
        // Reloads with the last bean passed to loadModel; if loadModel was never called, null is
        // passed on.
        loadModel(environmentBean);
    }
    
    /**
     * Sets the users table listener to the provided value.
     * 
     * @param usersTableListener The new table listener.
     */
    public void setUsersTableListener(UsersTableListener usersTableListener) 
    {
        this.usersTableListener = usersTableListener;
    }
    
    /**
     * Sets the users scroll pane listener to the provided value.
     * 
     * @param usersScrollListener The new scroll pane listener.
     */
    public void setUsersScrollListener(UsersScrollListener usersScrollListener) 
    {
        this.usersScrollListener = usersScrollListener;
    }
    
    /**
     * Sets the users table model to the provided value.
     * 
     * @param usersTableModel The new table model.
     */
    public void setUsersTableModel(UsersTableModel usersTableModel) 
    {
        this.usersTableModel = usersTableModel;
    }
    
    /**
     * Sets the users table cell renderer to the provided value.
     * 
     * @param usersTableCellRenderer The new table cell renderer.
     */
    public void setUsersTableCellRenderer(UsersTableCellRenderer usersTableCellRenderer) 
    {
        this.usersTableCellRenderer = usersTableCellRenderer;
    }
    
    /**
     * Set the user access facade.
     * 
     * @param userFacade
     *     The user access facade.
     */
    public void setUserFacade(
        UserFacade userFacade)
    {
        this.userFacade = userFacade;
    }
}
