package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.listeners.scroll.DataGroupsScrollListener;
import au.com.cytania.framework.ui.listeners.tree.DataGroupsTreeListener;
import au.com.cytania.framework.ui.models.tree.DataGroupsTreeModel;
import au.com.cytania.framework.ui.renderers.tree.DataGroupsTreeRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeSelectionModel;

/**
 * Dialog showing a tree of data groups
 */
public class TreeDataGroupsDialog extends CommonDialog {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = -8869050898721848256L;

    /**
     * Read when the content pane is built, so it must not be null by then.
     */
    private DataTransferBean dataTransferBean;

    private DataGroupsTreeModel dataGroupsTreeModel;

    private DataGroupsScrollListener dataGroupsScrollListener;

    private DataGroupsTreeListener dataGroupsTreeListener;

    private DataGroupsTreeRenderer dataGroupsTreeRenderer;

    /**
     * Create a tree dialog for data groups.
     *
     * @param parent
     *            the parent frame
     * @param modal
     *            true if modal else false
     * @param dataTransferBean
     *            the data transfer bean
     * @throws HeadlessException
     */
    public TreeDataGroupsDialog(JFrame parent, boolean modal, DataTransferBean dataTransferBean)
            throws HeadlessException {
        super(parent, modal);
        this.dataTransferBean = dataTransferBean;
    }

    /**
     * Initialize components
     */
    @Override
    protected void initComponents() {
        // The tree model, listeners and renderer must be set through their setters before this
        // runs, since building the pane hands those fields straight to the tree and the model is
        // cleared below.
        setContentPane(getJContentPane());
        setTitle(formatString("GLD0001X"));
        setSize(300, 400);
        // Uses the size just set, so the dialog can never be shrunk below 300 by 400.
        setMinimumSize(getSize());
        /* Clear existing tree */
        dataGroupsTreeModel.clear();
    }

    /**
     * Get the content pane
     *
     * @return content pane jpanel
     */
    private JPanel getJContentPane() {
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.PAGE_AXIS));
        contentPane.add(getDataGroupsTreePane());
        // The New button panel is added only for a source sheet; otherwise the content pane holds
        // the tree alone.
        if (dataTransferBean.isSourceSheet()) {
            contentPane.add(getNewButtonPane());
        }
        return contentPane;
    }

    /**
     * Build the panel holding the tree scroll pane
     *
     * @return tree panel jpanel
     */
    private JPanel getDataGroupsTreePane() {
        JPanel dataGroupsTreePanel = new JPanel();
        dataGroupsTreePanel.setLayout(new BorderLayout());
        dataGroupsTreePanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        dataGroupsTreePanel.add(getScrollPane(), BorderLayout.CENTER);
        return dataGroupsTreePanel;
    }

    /**
     * Build a scroll pane.
     *
     * @return scroll pane jcomponent
     */
    private JScrollPane getScrollPane() {
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(initDataGroupsTree());
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        // The scroll listener is attached only for a source sheet, so clicks in the empty area
        // around the tree do nothing otherwise.
        if (dataTransferBean.isSourceSheet()) {
            scrollPane.addMouseListener(dataGroupsScrollListener);
        }
        return scrollPane;
    }

    /**
     * Build a data groups tree.
     *
     * @return data groups jtree
     */
    private JTree initDataGroupsTree() {
        JTree tree = new JTree();
        // Allows several nodes, including ones that are not next to each other, to be selected at
        // once.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        // Shares the model held by this dialog, so clearing it in initComponents empties this tree
        // too.
        tree.setModel(dataGroupsTreeModel);
        tree.addMouseListener(dataGroupsTreeListener);
        tree.setCellRenderer(dataGroupsTreeRenderer);
        return tree;
    }

    /**
     * Create the panel that contains the New button.
     *
     * @return new button panel
     */
    private JPanel getNewButtonPane() {
        JPanel newButtonPanel = new JPanel();
        newButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        newButtonPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        newButtonPanel.add(getNewButton());
        return newButtonPanel;
    }

    /**
     * Create the New button.
     *
     * @return new button jbutton
     */
    private JButton getNewButton() {
        JButton newButton = new JButton(formatString("GLD0013X"));
        newButton.setFont(getBoldFont());
        newButton.setBorder(ApplicationConstants.RAISED_BORDER);
        newButton.setEnabled(true);
        newButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        newButton.addActionListener(new ActionListener() {
            /*
             * (non-Javadoc)
             *
             * @see
             * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
             * )
             */
            @Override
            public void actionPerformed(ActionEvent event) {
                // The New button only closes the dialog here; any further work is left to whoever
                // holds the dialog.
                dispose();
            }
        });
        return newButton;
    }

    /**
     * @param dataGroupsTreeModel
     *            the dataGroupsTreeModel to set
     */
    public void setDataGroupsTreeModel(DataGroupsTreeModel dataGroupsTreeModel) {
        // Must be set before initComponents, which uses this model without a null check.
        this.dataGroupsTreeModel = dataGroupsTreeModel;
    }

    /**
     * @param dataGroupsScrollListener
     *            the dataGroupsScrollListener to set
     */
    public void setDataGroupsScrollListener(DataGroupsScrollListener dataGroupsScrollListener) {
        this.dataGroupsScrollListener = dataGroupsScrollListener;
    }

    /**
     * Set the mouse listener
     *
     * @param dataGroupsTreeListener
     *            the mouse listener for the tree
     */
    public void setDataGroupsTreeListener(DataGroupsTreeListener dataGroupsTreeListener) {
        this.dataGroupsTreeListener = dataGroupsTreeListener;
    }

    /**
     * @param dataGroupsTreeRenderer
     *            the dataGroupsTreeRenderer to set
     */
    public void setDataGroupsTreeRenderer(DataGroupsTreeRenderer dataGroupsTreeRenderer) {
        this.dataGroupsTreeRenderer = dataGroupsTreeRenderer;
    }

}
