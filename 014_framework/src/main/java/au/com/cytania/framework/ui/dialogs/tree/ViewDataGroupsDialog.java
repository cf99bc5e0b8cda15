package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.models.tree.ViewDataGroupsTreeModel;
import au.com.cytania.framework.ui.renderers.tree.ViewDataGroupsTreeRenderer;
import au.com.cytania.framework.ui.toolbars.ViewDataGroupsToolBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;


/**
 * The <strong>ViewDataGroupsDialog</strong> class is the dialog for showing the
 * tree of data groups.
 *
 */
public class ViewDataGroupsDialog extends CommonDialog implements ProgressStatus {

    /**
     * The <strong>serialVersionUID</strong> constant is the serial id.
     */
    private static final long serialVersionUID = -4887016237921452036L;

    /**
     * The <strong>progressLabel</strong> data member contains the progress label.
     */
    private JLabel progressLabel;

    /**
     * The <strong>toolBar</strong> data member contains the tool bar.
     */
    private ViewDataGroupsToolBar toolBar;

    /**
     * The <strong>viewDataGroupsTreeModel</strong> data member contains the
     * view data groups tree model.
     */
    private ViewDataGroupsTreeModel viewDataGroupsTreeModel;

    /**
     * The <strong>viewDataGroupsTreeRenderer</strong> data member contains the
     * view data groups tree renderer.
     */
    private ViewDataGroupsTreeRenderer viewDataGroupsTreeRenderer;

    /**
     * The <strong>ViewDataGroupsDialog</strong> method is the class constructor.
     *
     * @param parent The parent frame.
     * @param modal Determines whether the dialog is modal.
     * @throws HeadlessException
     */
    public ViewDataGroupsDialog(final JFrame parent, boolean modal) throws HeadlessException {
        super(parent, modal);
    }

    /**
     * The <strong>initComponents</strong> method initialises all the
     * sub-components of the view data groups dialog.
     *
     * @see
     * au.com.cytania.framework.ui.dialogs.CommonDialog#initComponents()
     */
    @Override
    protected void initComponents() {
        setContentPane(getJContentPane());
        String iconMessageId = "GVM0008X";
        // The icon name is also a message id, looked up and formatted in the same way as the title
        // before the icon is created from it.
        setIconImage(createIcon(formatString(iconMessageId)).getImage());
        String titleMessageId = "GLD0023X";
        setTitle(formatString(titleMessageId));
        // The dialog is given a fixed starting size of 300 by 400 rather than packed, and that
        // size then becomes the minimum size, so the dialog can grow but never shrink below it.
        setSize(new Dimension(300, 400));
        setMinimumSize(getSize());
    }

    /**
     * The <strong>getJContentPane</strong> method creates and returns the
     * javax.swing.JPanel object which is the main content pane for the view data
     * groups dialog.
     *
     * @return The main content javax.swing.JPanel for the view data groups
     * dialog.
     */
    private JPanel getJContentPane() {

        JPanel contentPane = new JPanel();

        contentPane.setLayout(new BorderLayout());
        // The tool bar has to be created here, before enableButtons is called, because
        // enableButtons reads the toolBar field.
        contentPane.add(getToolBar(), BorderLayout.NORTH);
        contentPane.add(getDataGroupsListPane(), BorderLayout.CENTER);
        contentPane.add(getStatusPane(), BorderLayout.SOUTH);

        return contentPane;

    }

    /**
     * The <strong>getToolBar</strong> method creates and returns the tool bar.
     *
     * @return The tool bar.
     */
    private JToolBar getToolBar() {

        toolBar = new ViewDataGroupsToolBar();

        return toolBar;

    }

    /**
     * The <strong>getDataGroupsListPane</strong> method creates and returns the
     * JPanel pane for the list of data groups.
     *
     * @return The data groups list pane.
     */
    private JPanel getDataGroupsListPane() {

        JPanel dataGroupsPanel = new JPanel();

        dataGroupsPanel.setLayout(new BorderLayout());
        dataGroupsPanel.setBorder(BorderFactory.createEmptyBorder());
        dataGroupsPanel.add(getScrollPane(), BorderLayout.CENTER);

        return dataGroupsPanel;

    }

    /**
     * The <strong>getScrollPane</strong> method creates and returns the
     * JScrollPane for the tree.
     *
     * @return The tree scroll pane.
     */
    private JScrollPane getScrollPane() {

        JScrollPane scrollPane = new JScrollPane();
        // The tree is built through the view handler advice, which also records this dialog in the
        // view handler; building it any other way would leave the handler without the dialog and
        // the tree without its mouse listener.
        scrollPane.setViewportView(getDataGroupsTree());

        return scrollPane;

    }

    /**
     * The <strong>getDataGroupsTree</strong> method creates and returns the
     * JTree for the list.
     *
     * @return The data groups tree.
     */
    private JTree getDataGroupsTree() {

        JTree tree = new JTree();

        // The model and renderer are read from their fields when the tree is built, so they must
        // be set before initComponents; later setter calls do not reach this tree.
        tree.setModel(viewDataGroupsTreeModel);
        tree.setCellRenderer(viewDataGroupsTreeRenderer);

        return tree;

    }

    /**
     * The <strong>getStatusPane</strong> method creates and returns the status
     * bar.
     *
     * @return The status bar.
     */
    private JPanel getStatusPane() {

        JPanel statusPanel = new JPanel();

        statusPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        statusPanel.setBorder(BorderFactory.createEmptyBorder());
        statusPanel.add(getStatusLabel());

        return statusPanel;

    }

    /**
     * The <strong>getStatusLabel</strong> method creates and returns the
     * progress label.
     *
     * @return The progress label.
     */
    private JLabel getStatusLabel() {

        // The progress label starts empty and is the target of showProgress, so showProgress must
        // not be called before the status pane exists.
        progressLabel = new JLabel("");
        progressLabel.setFont(userPreferences.getBoldFont());
        // A fixed preferred size keeps the status bar from resizing as the progress text changes
        // length.
        progressLabel.setPreferredSize(new Dimension(250, 21));

        return progressLabel;

    }

    /**
     * The <strong>enableButtons</strong> method either enables or disables the
     * cross-reference, export, and show buttons.
     *
     * @param enable Determines whether to enable the buttons.
     */
    public void enableButtons(boolean enable) {

        // All three buttons take the same state; the tool bar must already exist, or this call
        // fails.
        toolBar.getCrossReferenceButton().setEnabled(enable);
        toolBar.getExportButton().setEnabled(enable);
        toolBar.getShowButton().setEnabled(enable);

    }

    /**
     * The <strong>getViewDataGroupsTreeModel</strong> method returns the view
     * data groups tree model.
     *
     * @return The return value contains the view data groups tree model.
     */
    public ViewDataGroupsTreeModel getViewDataGroupsTreeModel() {
        return viewDataGroupsTreeModel;
    }

    /**
     * The <strong>setViewDataGroupsTreeModel</strong> method sets the view data
     * groups tree model.
     *
     * @param viewDataGroupsTreeModel The viewDataGroupsTreeModel to set.
     */
    public void setViewDataGroupsTreeModel(ViewDataGroupsTreeModel viewDataGroupsTreeModel) {
        this.viewDataGroupsTreeModel = viewDataGroupsTreeModel;
    }

    /**
     * The <strong>setViewDataGroupsTreeRenderer</strong> method sets the view
     * data groups tree renderer.
     *
     * @param viewDataGroupsTreeRenderer The viewDataGroupsTreeRenderer to set.
     */
    public void setViewDataGroupsTreeRenderer(ViewDataGroupsTreeRenderer viewDataGroupsTreeRenderer) {
        this.viewDataGroupsTreeRenderer = viewDataGroupsTreeRenderer;
    }

    /**
     * The <strong>showProgress</strong> method shows the text supplied.
     *
     * @see
     * au.com.cytania.framework.core.ui.dialogs.ProgressStatus#showProgress(java.lang.String)
     */
    @Override
    public void showProgress(String text) {
        // This updates the label text directly; the caller is responsible for calling it on the
        // Swing event thread.
        progressLabel.setText(text);
    }

    /**
     * Formats the already looked-up icon message text.
     */
    private static final String formatString_aroundBody0(ViewDataGroupsDialog dialog, ViewDataGroupsDialog target,
            String text) {
        return target.formatString(text);
    }


    /**
     * Formats the already looked-up title message text.
     */
    private static final String formatString_aroundBody2(ViewDataGroupsDialog dialog, ViewDataGroupsDialog target,
            String text) {
        return target.formatString(text);
    }


    /**
     * Creates the data groups tree.
     */
    private static final JTree getDataGroupsTree_aroundBody4(ViewDataGroupsDialog dialog,
            ViewDataGroupsDialog target) {
        return target.getDataGroupsTree();
    }


}
