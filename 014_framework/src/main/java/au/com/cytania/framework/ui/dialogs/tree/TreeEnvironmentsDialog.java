/*
 * Shows a two-pane dialog with a tree of environments on the left and a table of one user's
 * environments on the right. It also serves as the central listener that turns named
 * property-change events into actions. Events arrive from the tree listener and from the child
 * dialogs it opens, since each child registers this dialog as its listener. Each result comes back
 * through the superclass propertyChange overloads as a success, warning, error or cancel report.
 * The tree model, tree listener, renderer and table model are injected by setters and must be set
 * before the component-building methods read them. The field listUsersDialog keeps the latest user
 * list so that later events can reload it.
 */
package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.dialogs.NewUserDialog;
import au.com.cytania.framework.ui.dialogs.ResetPasswordDialog;
import au.com.cytania.framework.ui.dialogs.UpdateEnvironmentDialog;
import au.com.cytania.framework.ui.dialogs.entry.NewEnvironmentDialog;
import au.com.cytania.framework.ui.dialogs.table.ListUsersDialog;
import au.com.cytania.framework.ui.listeners.tree.EnvironmentsTreeListener;
import au.com.cytania.framework.ui.models.table.UserEnvironmentsTableModel;
import au.com.cytania.framework.ui.models.tree.EnvironmentsTreeModel;
import au.com.cytania.framework.ui.renderers.tree.EnvironmentsTreeRenderer;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;


/**
 * <code>TreeEnvironmentsDialog</code> class extends <code>CommonDialog</code> class implements <code>PropertyChangeListener</code>
 * interface is a concrete dialog for displaying the environments tree and the environments of a selected user.
 *
 * @see CommonDialog
 * @see PropertyChangeListener
 */
public class TreeEnvironmentsDialog extends CommonDialog implements PropertyChangeListener {
    private static final long serialVersionUID = 833857850240802550L;

    /**
     * Kept as a field so setDivider can move the divider after construction; it stays null until
     * getSplitPane runs, so calling setDivider earlier throws a NullPointerException.
     */
    private JSplitPane splitPane;
    private JTree envTree;

    /**
     * Supplied at construction and passed to the tree listener's enableUser and disableUser calls;
     * the dialog never replaces it.
     */
    private SignEnvironmentBean signEnvironmentBean;
    /**
     * The list opened by the latest "add_user" event; it stays null until then, which is why the
     * "new_user_added" branch checks it before reloading.
     */
    private ListUsersDialog listUsersDialog;
    /**
     * Set by updateEnvironment just before the update dialog opens, and exposed through
     * getEnvironmentBean while that dialog is open.
     */
    private EnvironmentBean environmentBean;

    /**
     * These four collaborators are set only through setters; getTreeEnvironmentNames and
     * getTableEnvironmentNames read them, so they must be set before the components are built.
     */
    private EnvironmentsTreeModel environmentsTreeModel;
    private EnvironmentsTreeListener environmentsTreeListener;
    private EnvironmentsTreeRenderer environmentsTreeRenderer;
    private UserEnvironmentsTableModel userEnvironmentsTableModel;

    /**
     * Constructor method for TreeEnvironmentsDialog class.
     *
     * @param parent JFrame, the parent frame of this dialog
     * @param modal boolean, the modal setting of this dialog
     * @param signEnvironmentBean SignEnvironmentBean, the sign environment bean
     *
     * @throws HeadlessException standard Java exception
     */
    public TreeEnvironmentsDialog(final JFrame parent, final boolean modal, SignEnvironmentBean signEnvironmentBean) throws HeadlessException {
        super(parent, modal);
        this.signEnvironmentBean = signEnvironmentBean;
    }

    /**
     * Method createDialog.
     */
    public void createDialog() {
        super.createDialog();

        // Inside the anonymous adapter, "this" would mean the adapter, so the dialog is captured
        // here to reach clearTables.
        final TreeEnvironmentsDialog self = this;
        // Clearing on close means the table starts empty if the dialog is shown again, rather than
        // holding the last user's environments.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                self.clearTables();
            }
        });

        // The table is also emptied once at creation, after the superclass setup has run.
        clearTables();
    }

    /**
     * Method clearTables.
     */
    private void clearTables() {
        // Unlike clearUserEnvironments, this does not call fireTableDataChanged afterwards.
        userEnvironmentsTableModel.clear();
    }

    /**
     * Method initComponents.
     * @see au.com.cytania.framework.ui.dialogs.CommonDialog#initComponents()
     */
    protected void initComponents() {
        // The size is set first because the minimum size and the divider below are both taken from
        // it: minimum 500x400, divider at 500/2 = 250 pixels.
        setSize(500, 400);

        // Building the content pane creates splitPane, so the setDivider call below works only
        // after this line.
        setContentPane(getJContentPane());

        // The id goes through formatString to get the window title.
        String id = "GLU0025X";
        setTitle(formatString(id));

        /*
         * Here I get the same size and set it as the minimum size to prevent resizing the
         * window smaller.
         */
        setMinimumSize(getSize());

        /*
         * Here I set the left and right panels half-half split.
         */
        setDivider(getSize().width/2);
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        // With no constraint, BorderLayout places the split pane in CENTER, so it fills the whole
        // panel.
        panel.add(getSplitPane());
        return panel;
    }

    /**
     * This method initializes splitPane
     *
     * @return javax.swing.JSplitPane
     */
    private JSplitPane getSplitPane() {
        // A horizontal split puts the environments tree on the left and the user environments
        // table on the right.
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setLeftComponent(getEnvironmentsListView());
        splitPane.setRightComponent(getUsersListView());
        return splitPane;
    }

    /**
     * Method getEnvironmentsListView.
     *
     * @return JPanel
     */
    private JPanel getEnvironmentsListView() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        // A one-pixel empty border on every side keeps the scroll pane off the split pane edges.
        panel.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
        panel.add(getLeftScrollPane(), BorderLayout.CENTER);
        return panel;
    }

    /**
     * Method getLeftScrollPane.
     *
     * @return JScrollPane
     */
    private JScrollPane getLeftScrollPane() {
        JScrollPane pane = new JScrollPane();
        // The tree is also kept in envTree, besides being placed in the scroll pane.
        envTree = getTreeEnvironmentNames();
        pane.setViewportView(envTree);
        return pane;
    }

    /**
     * Method getTreeEnvironmentNames.
     *
     * @return JTree
     */
    private JTree getTreeEnvironmentNames() {
        JTree tree = new JTree();

        tree.setModel(environmentsTreeModel);
        // Registers this dialog for the tree listener's property changes, which are the source of
        // most events handled in propertyChange.
        environmentsTreeListener.addPropertyChangeListener(this);

        // The same listener object handles both mouse clicks and node expansion on the tree.
        tree.addMouseListener(environmentsTreeListener);
        tree.addTreeExpansionListener(environmentsTreeListener);
        // Single selection means at most one environment or user node is selected at a time.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setCellRenderer(environmentsTreeRenderer);
        return tree;
    }

    /**
     * Method getUsersListView.
     *
     * @return JPanel
     */
    private JPanel getUsersListView() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
        panel.add(getRightScrollPane(), BorderLayout.CENTER);
        return panel;
    }

    /**
     * Method getRightScrollPane.
     *
     * @return JScrollPane
     */
    private JScrollPane getRightScrollPane() {
        JScrollPane pane = new JScrollPane();
        pane.setViewportView(getTableEnvironmentNames());
        return pane;
    }

    /**
     * Method getTableEnvironmentNames.
     *
     * @return JTable
     */
    private JTable getTableEnvironmentNames() {
        JTable userEnvironmentsTable = new JTable();
        // The table shows whatever the injected model holds; the "user_environments" event loads
        // it and "clear" empties it.
        userEnvironmentsTable.setModel(userEnvironmentsTableModel);
        return userEnvironmentsTable;
    }

    /**
     * Method setDivider.
     *
     * @param width int
     */
    public void setDivider(int width) {
        // The location is in pixels from the left edge of the split pane.
        splitPane.setDividerLocation(width);
    }

    /**
     * This method loads the tree model
     *
     * @throws ExecutionException
     */
    public void loadModel() throws ExecutionException {
        // Delegates to the tree model. Here ExecutionException propagates to the caller, whereas
        // propertyChange handles it internally.
        environmentsTreeModel.loadModel();
    }

    /**
     * Method propertyChange.
     *
     * @param evt PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();

        // Any ExecutionException from the branches below is passed to checkCause; names not
        // matched here fall through to the superclass handler.
        try {
            // Opens the new environment dialog; its result returns later as a
            // "new_environment_added" event.
            if (name.equals("new_environment")) {
                createNewEnvironment();
            } else if (name.equals("new_environment_added")) {
                // The event's new value must be an EnvironmentBean, otherwise the cast throws
                // ClassCastException.
                EnvironmentBean bean = (EnvironmentBean) evt.getNewValue();
                // The node is added to the tree before the success message, whose only format
                // parameter is the environment name.
                environmentsTreeListener.nodeAdded(bean);
                Object obj[] = {bean.getName()};
                String id = "CMV0006I";
                super.propertyChange("success",
                        formatString(id, obj));
            } else if (name.equals("new_user")) {
                createNewUser();
            } else if (name.equals("add_user")) {
                // Opens the user list for the environment carried by the event, replacing any list
                // kept from earlier.
                listFrameworkUsers((EnvironmentBean) evt.getNewValue());
            } else if (name.equals("create_user_environment")) {
                // The event value is passed unchanged to the tree listener's addFrameworkUsers.
                createUserEnvironment(evt.getNewValue());
            } else if (name.equals("user_environments")) {
                tableUserEnvironments(evt.getNewValue());
            } else if (name.equals("clear")) {
                clearUserEnvironments();
            } else if (name.equals("new_user_added")) {
                FrameworkUserBean bean = (FrameworkUserBean) evt.getNewValue();
                // The new user has only her own local environment, so she is added to no node of
                // the tree; a list of users opened by Add User now offers her. New user on the
                // tree's root opens no list.
                if (listUsersDialog != null) {
                    listUsersDialog.reloadModel();
                }
                Object obj[] = {bean.getName()};
                String id = "CMU0012I";
                super.propertyChange("success",
                        formatString(id, obj));
            } else if (name.equals("reset_user")) {
                resetUserPassword(evt.getNewValue());
            } else if (name.equals("enable_user")) {
                // Enable and disable pass on only the user's name; remove and delete below pass
                // the whole bean.
                enableFrameworkUser(((FrameworkUserBean)evt.getNewValue()).getName());
            } else if (name.equals("disable_user")){
                disableFrameworkUser(((FrameworkUserBean)evt.getNewValue()).getName());
            } else if (name.equals("remove_user")){
                // removeFrameworkUser handles its own confirmation and returns normally, so the
                // table is cleared whether the user confirmed or cancelled.
                removeFrameworkUser((FrameworkUserBean) evt.getNewValue());
                userEnvironmentsTableModel.clear();
            } else if (name.equals("delete_user")){
                deleteFrameworkUser((FrameworkUserBean) evt.getNewValue());
            } else if (name.equals("change_env_name_or_descriptioin")){
                // The property name must match the sender's string exactly as spelled, or the
                // event falls through to the superclass.
                EnvironmentBean envBean = (EnvironmentBean) evt.getNewValue();
                updateEnvironment(envBean);
            } else if (name.equals("env_has_been_updated")) {
                Object obj[] = {((EnvironmentBean) evt.getNewValue()).getName()};
                String id = "CMV0015I";
                super.propertyChange("success",
                        formatString(id, obj));
            } else {
                // Events not matched above go to the superclass handler unchanged.
                super.propertyChange(evt);
            }
        } catch (ExecutionException eex) { checkCause(eex); }
    }

    /**
     * Method listFrameworkUsers.
     *
     * @param bean EnvironmentBean
     *
     * @throws ExecutionException
     */
    private void listFrameworkUsers(EnvironmentBean bean) throws ExecutionException {
        // The field is replaced on every call, so later reloads always reach the list opened most
        // recently.
        listUsersDialog = guiObjectFactory.getListUsersDialog();
        // This dialog registers before the model loads and the list shows, so events fired from
        // the list reach propertyChange.
        listUsersDialog.addPropertyChangeListener(this);
        listUsersDialog.loadModel(bean);
        listUsersDialog.setVisible(true);
    }

    /**
     * Method createNewEnvironment.
     */
    private void createNewEnvironment() {
        try {
            // A FrameworkWarningException is reported as a warning with its message; any other
            // exception is reported as an error with the exception itself.
            NewEnvironmentDialog dialog = guiObjectFactory.getNewEnvironmentDialog();
            dialog.addPropertyChangeListener(this);
            dialog.setVisible(true);
        }catch (FrameworkWarningException fwex) {
            propertyChange("warning", fwex.getMessage());
        }catch (Exception ex) {
            propertyChange("error", ex);
        }
    }

    /**
     * Method tableUserEnvironments.
     *
     * @param object Object
     *
     * @throws ExecutionException
     */
    private void tableUserEnvironments(Object object) throws ExecutionException {
        // The cast requires a FrameworkUserBean; an ExecutionException from loading propagates to
        // propertyChange, which passes it to checkCause.
        userEnvironmentsTableModel.loadModel((FrameworkUserBean) object);
    }

    /**
     * Method clearUserEnvironments.
     */
    private void clearUserEnvironments() {
        userEnvironmentsTableModel.clear();
        // Firing the change makes the JTable redraw as empty after the model is cleared.
        userEnvironmentsTableModel.fireTableDataChanged();
    }

    /**
     * Method createNewUser.
     */
    private void createNewUser() {
        try {
            NewUserDialog dialog = guiObjectFactory.getNewUserDialog();
            dialog.addPropertyChangeListener(this);
            dialog.setVisible(true);
        }catch(FrameworkWarningException fwex) {
            propertyChange("warning", fwex.getMessage());
        }catch (Exception ex) {
            propertyChange("error", ex);
        }
    }

    /**
     * Method createUserEnvironment.
     *
     * @param object Object
     *
     */
    private void createUserEnvironment(Object object) {
        // The result is assigned only if addFrameworkUsers returns. If it throws an
        // ExecutionException whose cause is a FrameworkWarningException with message M, result is
        // still "", so the warning text becomes "\n" followed by M.
        String result = "";
        try {
            result = environmentsTreeListener.addFrameworkUsers(object);
            // The open user list is reloaded so it reflects the users just added.
            listUsersDialog.reloadModel();
            super.propertyChange("success", result);
        } catch (ExecutionException eex) {
            // With no cause, the wrapper itself is reported as an error; a
            // FrameworkWarningException cause becomes a warning; any other cause is reported as an
            // error.
            Throwable throwable = eex.getCause();
            if (throwable == null) {
                propertyChange("error", eex);
            } else if (throwable instanceof FrameworkWarningException) {
                propertyChange("warning", new StringBuilder(result).append("\n").append(throwable.getMessage()).toString());
            } else {
                propertyChange("error", throwable);
            }
        }
    }

    /**
     * Method resetUserPassword.
     *
     * @param object Object
     */
    private void resetUserPassword(Object object) {
        ResetPasswordDialog dialog = guiObjectFactory.getResetPasswordDialog();
        // The dialog is given the user before this dialog registers as its listener and it is
        // shown.
        dialog.createDialog((FrameworkUserBean) object);
        dialog.addPropertyChangeListener(this);
        dialog.setVisible(true);
    }

    /**
     * Method enableFrameworkUser.
     *
     * @param username String
     */
    private void enableFrameworkUser(String username) {
        try {
            // Uses the sign environment bean given to the constructor; on success the user name is
            // the only format parameter.
            environmentsTreeListener.enableUser(signEnvironmentBean, username);
            Object obj[] = {username};
            String id = "GMM0006I";
            propertyChange("success",
                    formatString(id, obj));
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    /**
     * Method disableFrameworkUser.
     *
     * @param parameter String
     */
    private void disableFrameworkUser(String parameter) {
        // Only YES proceeds. NO, CANCEL, or closing the box (CLOSED_OPTION) all lead to the cancel
        // message in the else branch.
        int rc = showConfirmDialog("GLU0016X", "GLU0014X", parameter);
        if (rc == JOptionPane.YES_OPTION) {
            try {
                environmentsTreeListener.disableUser(signEnvironmentBean, parameter);
                Object obj[] = {parameter};
                String id = "GMM0007I";
                propertyChange("success",
                        formatString(id, obj));
            } catch (ExecutionException eex) {
                checkCause(eex);
            }
        } else {
            // The same cancel message id is used for disable, remove and delete.
            String id = "GMM0013I";
            propertyChange("cancel",
                    formatString(id));
        }
    }

    /**
     * Method removeFrameworkUser.
     *
     * @param bean FrameworkUserBean
     */
    private void removeFrameworkUser(FrameworkUserBean bean) {
        // The user name comes from getUsername here, while the enable and disable events use
        // getName.
        String parameter = bean.getUsername();
        int rc = showConfirmDialog("GLU0024X", "GLU0023X", parameter);
        if (rc == JOptionPane.YES_OPTION) {
            try {
                // removeUser returns an environment string, which fills the second slot of the
                // success message after the user name.
                String environment = environmentsTreeListener.removeUser(bean);
                Object obj[] = {parameter, environment};
                String id = "GMM0009I";
                propertyChange("success",
                        formatString(id, obj));
            } catch (ExecutionException eex) {
                checkCause(eex);
            }
        } else {
            String id = "GMM0013I";
            propertyChange("cancel",
                    formatString(id));
        }
    }

    /**
     * Method deleteFrameworkUser.
     *
     * @param bean FrameworkUserBean
     *
     */
    private void deleteFrameworkUser(FrameworkUserBean bean) {
        String parameter = bean.getUsername();
        int rc = showConfirmDialog("GLU0015X", "GLU0013X", parameter);
        if (rc == JOptionPane.YES_OPTION) {
            try {
                // deleteUser takes only the user name, unlike removeUser, which takes the whole
                // bean.
                environmentsTreeListener.deleteUser(parameter);
                Object obj[] = {parameter};
                String id = "GMM0008I";
                propertyChange("success",
                        formatString(id, obj));
            } catch (ExecutionException eex) {
                checkCause(eex);
            }
        } else {
            String id = "GMM0013I";
            propertyChange("cancel",
                    formatString(id));
        }
    }

    /**
     * Method updateEnvironment.
     *
     * @param envBean EnvironmentBean
     *
     */
    private void updateEnvironment(EnvironmentBean envBean) {
        try {
            // The bean is stored before the update dialog is created, so getEnvironmentBean
            // already returns it while that dialog is open.
            environmentBean = envBean;
            UpdateEnvironmentDialog envDialog = guiObjectFactory.getUpdateEnvironmentDialog();
            envDialog.addPropertyChangeListener(this);
            envDialog.setVisible(true);
        }catch(FrameworkWarningException fwex) {
            propertyChange("warning", fwex.getMessage());
        }catch(Exception ex) {
            propertyChange("error", ex);
        }
    }

    /**
     * Method showConfirmDialog.
     *
     * @param messageId String
     * @param titleId String
     * @param parameter String
     *
     * @return int
     */
    private int showConfirmDialog(String messageId, String titleId, String parameter) {
        // The parameter is the only format argument for the message text; the title is formatted
        // with no arguments.
        Object[] params = {parameter};
        String msg = formatString(messageId, params);

        String title = formatString(titleId);

        // The confirm box is parented to this dialog and offers yes, no and cancel with a question
        // icon; the return value is the chosen option constant.
        return JOptionPane.showConfirmDialog(this,
                msg,
                title,
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Method getSignEnvironmentBean.
     *
     * @return SignEnvironmentBean
     */
    public SignEnvironmentBean getSignEnvironmentBean() {
        return this.signEnvironmentBean;
    }

    /**
     * Method getEnvironmentBean.
     *
     * @return EnvironmentBean
     */
    public EnvironmentBean getEnvironmentBean() {
        return environmentBean;
    }

    /**
     * Method setEnvironmentsTreeModel.
     *
     * @param model EnvironmentsTreeModel
     */
    public void setEnvironmentsTreeModel(EnvironmentsTreeModel model) {
        // Like the other setters below, this must run before the components are built, or the tree
        // ends up with a null model.
        this.environmentsTreeModel = model;
    }

    /**
     * Method getEnvironmentsTreeListener.
     *
     * @return EnvironmentsTreeListener
     */
    public EnvironmentsTreeListener getEnvironmentsTreeListener() {
        return environmentsTreeListener;
    }

    /**
     * Method setEnvironmentsTreeListener.
     *
     * @param environmentsTreeListener EnvironmentsTreeListener
     */
    public void setEnvironmentsTreeListener(EnvironmentsTreeListener environmentsTreeListener) {
        // Setting a different listener after the tree is built does not re-register this dialog
        // with it or attach it to the tree.
        this.environmentsTreeListener = environmentsTreeListener;
    }

    /**
     * Method setEnvironmentsTreeRenderer.
     *
     * @param renderer EnvironmentsTreeRenderer
     */
    public void setEnvironmentsTreeRenderer(EnvironmentsTreeRenderer renderer) {
        this.environmentsTreeRenderer = renderer;
    }

    /**
     * Method setUserEnvironmentsTableModel.
     *
     * @param tableModel UserEnvironmentsTableModel
     */
    public void setUserEnvironmentsTableModel(UserEnvironmentsTableModel tableModel) {
        // Replacing the table model after the table is built does not update the JTable, which
        // keeps the model it was given.
        this.userEnvironmentsTableModel = tableModel;
    }

    // Message lookup as applied by MessagesAspect: each "Advice" method fetches the text for the
    // message id from the aspect's message factory and then formats it through the dialog.

    /**
     * Formats the dialog title text.
     */
    private static final String formatTitle(TreeEnvironmentsDialog self,
        TreeEnvironmentsDialog target, String messageId) {
        // The self argument is not read; the text comes entirely from target.formatString, so
        // passing the same dialog for both gives the same result as calling formatString directly.
        return target.formatString(messageId);
    }


    /**
     * Formats the new environment message text.
     */
    private static final String formatNewEnvironmentAdded(TreeEnvironmentsDialog self, TreeEnvironmentsDialog target, String messageId, Object[] params) {
        // The params array is passed unchanged as the format arguments for the message id.
        return target.formatString(messageId, params);
    }


    /**
     * Formats the new user message text.
     */
    private static final String formatNewUserAdded(TreeEnvironmentsDialog self, TreeEnvironmentsDialog target, String messageId, Object[] params) {
        return target.formatString(messageId, params);
    }


    /**
     * Formats the environment updated message text.
     */
    private static final String formatEnvironmentUpdated(TreeEnvironmentsDialog self, TreeEnvironmentsDialog target, String messageId, Object[] params) {
        return target.formatString(messageId, params);
    }


    /**
     * Formats the user enabled message text.
     */
    private static final String formatUserEnabled(TreeEnvironmentsDialog self,
        TreeEnvironmentsDialog target, String messageId, Object[] params) {
        return target.formatString(messageId, params);
    }


    /**
     * Formats the user disabled message text.
     */
    private static final String formatUserDisabled(TreeEnvironmentsDialog self,
        TreeEnvironmentsDialog target, String messageId, Object[] params) {
        return target.formatString(messageId, params);
    }


    /**
     * Formats the disable cancelled message text.
     */
    private static final String formatDisableCancelled(TreeEnvironmentsDialog self,
        TreeEnvironmentsDialog target, String messageId) {
        // Takes no parameters and formats with the message id alone, like the other cancel
        // helpers.
        return target.formatString(messageId);
    }


    /**
     * Formats the user removed message text.
     */
    private static final String formatUserRemoved(TreeEnvironmentsDialog self,
        TreeEnvironmentsDialog target, String messageId, Object[] params) {
        return target.formatString(messageId, params);
    }


    /**
     * Formats the remove cancelled message text.
     */
    private static final String formatRemoveCancelled(TreeEnvironmentsDialog self,
        TreeEnvironmentsDialog target, String messageId) {
        return target.formatString(messageId);
    }


    /**
     * Formats the user deleted message text.
     */
    private static final String formatUserDeleted(TreeEnvironmentsDialog self,
        TreeEnvironmentsDialog target, String messageId, Object[] params) {
        return target.formatString(messageId, params);
    }


    /**
     * Formats the delete cancelled message text.
     */
    private static final String formatDeleteCancelled(TreeEnvironmentsDialog self,
        TreeEnvironmentsDialog target, String messageId) {
        return target.formatString(messageId);
    }


    /**
     * Formats the confirmation message text.
     */
    private static final String formatConfirmMessage(TreeEnvironmentsDialog self,
        TreeEnvironmentsDialog target, String messageId, Object[] params) {
        // Has the same shape as showConfirmDialog's message step: a message id plus a parameter
        // array, formatted through target.
        return target.formatString(messageId, params);
    }


    /**
     * Formats the confirmation title text.
     */
    private static final String formatConfirmTitle(TreeEnvironmentsDialog self,
        TreeEnvironmentsDialog target, String messageId) {
        // Formats with the id alone, matching how showConfirmDialog builds its title.
        return target.formatString(messageId);
    }

}
