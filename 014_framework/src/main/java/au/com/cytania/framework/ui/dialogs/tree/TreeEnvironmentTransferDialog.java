/*
 * Builds a dialog that shows the user environments tree above a one-line status bar, and reports
 * progress text into that bar. The model, tree listener and renderer come from the setters and
 * must all be set before initComponents builds the content, because the tree is wired to them at
 * that point and a missing listener fails when this dialog is registered with it. The status label
 * exists only once the status pane has been built, so showProgress relies on initComponents having
 * run first.
 */
package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.listeners.tree.UserEnvironmentsTreeListener;
import au.com.cytania.framework.ui.models.tree.UserEnvironmentsTreeModel;
import au.com.cytania.framework.ui.renderers.tree.UserEnvironmentsTreeRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeSelectionModel;

/**
 * Dialog showing a tree of environments
 */
public class TreeEnvironmentTransferDialog extends CommonDialog implements ProgressStatus {

    /**
     * serial UID
     */
    private static final long serialVersionUID = -2021616805849636582L;

    /**
     * getStatusLabel creates this label afresh each time the status pane is built, and
     * showProgress writes to whichever label was made last.
     */
    private JLabel statusLabel;

    private UserEnvironmentsTreeModel userEnvironmentsTreeModel;

    private UserEnvironmentsTreeListener userEnvironmentsTreeListener;

    private UserEnvironmentsTreeRenderer userEnvironmentsTreeRenderer;

    public TreeEnvironmentTransferDialog(JFrame parent, boolean modal) throws HeadlessException {
        super(parent, modal);
    }

    /**
     * Initialize components.
     */
    @Override
    protected void initComponents() {
        setSize(300, 400);
        setContentPane(getJContentPane());
        setTitle(formatString("GLU0026X"));
    }

    /**
     * Build the content pane with the environments tree and the status bar.
     */
    private JPanel getJContentPane() {
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(getEnvironmentsListPane(), BorderLayout.CENTER);
        // PAGE_END puts the status bar under the tree, and CENTER gives the tree all the remaining
        // space as the 300 by 400 dialog is resized.
        contentPane.add(getStatusPane(), BorderLayout.PAGE_END);
        return contentPane;
    }

    private JPanel getEnvironmentsListPane() {
        JPanel environmentsListPanel = new JPanel();
        environmentsListPanel.setLayout(new BorderLayout());
        environmentsListPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        environmentsListPanel.add(getScrollPane(), BorderLayout.CENTER);
        return environmentsListPanel;
    }

    private JScrollPane getScrollPane() {
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(getTreeEnvironmentNames());
        return scrollPane;
    }

    private JTree getTreeEnvironmentNames() {

        JTree tree = new JTree();
        tree.setModel(userEnvironmentsTreeModel);
        // Registers this dialog with the tree listener before the listener is attached to the
        // tree; each build of the tree registers it once more.
        userEnvironmentsTreeListener.addPropertyChangeListener(this);
        tree.addMouseListener(userEnvironmentsTreeListener);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        tree.setCellRenderer(userEnvironmentsTreeRenderer);
        return tree;
    }

    private JPanel getStatusPane() {
        JPanel statusPanel = new JPanel();
        statusPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        statusPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        statusPanel.add(getStatusLabel());
        return statusPanel;
    }

    private JLabel getStatusLabel() {
        statusLabel = new JLabel();
        // A single space, rather than empty text, keeps the label one full text line high, so the
        // status bar does not shrink before the first message arrives.
        statusLabel.setText(" ");
        statusLabel.setFont(getPlainFont());
        statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        return statusLabel;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * au.com.cytania.framework.core.ui.dialogs.ProgressStatus#showProgress(java.lang.String)
     */
    @Override
    public void showProgress(String text) {
        // The label shows only the latest message, replacing the previous one, and the same text
        // is also passed to logProgress in the superclass.
        statusLabel.setText(text);
        super.logProgress(text);
    }

    /**
     * @param userEnvironmentsTreeModel
     *            the userEnvironmentsTreeModel to set
     */
    public void setUserEnvironmentsTreeModel(UserEnvironmentsTreeModel userEnvironmentsTreeModel) {
        this.userEnvironmentsTreeModel = userEnvironmentsTreeModel;
    }

    /**
     * @param userEnvironmentsTreeListener
     *            the userEnvironmentsTreeListener to set
     */
    public void setUserEnvironmentsTreeListener(UserEnvironmentsTreeListener userEnvironmentsTreeListener) {
        this.userEnvironmentsTreeListener = userEnvironmentsTreeListener;
    }

    /**
     * @param userEnvironmentsTreeRenderer
     *            the userEnvironmentsTreeRenderer to set
     */
    public void setUserEnvironmentsTreeRenderer(UserEnvironmentsTreeRenderer userEnvironmentsTreeRenderer) {
        this.userEnvironmentsTreeRenderer = userEnvironmentsTreeRenderer;
    }

}
