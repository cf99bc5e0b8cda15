package au.com.cytania.framework.ui.dialogs.tabs;

import au.com.cytania.framework.core.beans.dynamic.MessageResultsViewBean;
import au.com.cytania.framework.ui.models.table.ResultMessagesTableModel;
import au.com.cytania.framework.ui.renderers.table.ResultMessagesTableCellRenderer;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Tab showing result messages in a table whose "Type" column is hidden from view.
 */
public class MessagesPanel extends CommonTabbedPanel {

	private static final long serialVersionUID = 2418151577394721457L;
	// Fields
    private ResultMessagesTableModel resultMessagesTableModel;
    private ResultMessagesTableCellRenderer resultMessagesTableCellRenderer;

    /**
     * 
     * {@inheritDoc}
     */
    @Override
	protected void initComponents() {

        // Set the layout.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        // Add the scroll panel.
        add(getScrollPane());
    }

    private JScrollPane getScrollPane() {

        JScrollPane scrollPanel = new JScrollPane();

        // Set the view port.
        scrollPanel.setViewportView(getResultMessagesTable());

        return scrollPanel;
    }

    /**
     * Called from initComponents, so the model and renderer setters must run before createPanel();
     * a null model fails here.
     */
    private JTable getResultMessagesTable() {

        JTable resultMessagesTable = new JTable();

        // Set the model, hide the type column and set the renderer.
        resultMessagesTable.setModel(resultMessagesTableModel);
        // Needs the model set with a column named "Type"; removing it from the view only, so the
        // model still holds the type for the renderer.
        resultMessagesTable.removeColumn(resultMessagesTable.getColumnModel().getColumn(resultMessagesTableModel.getColumnNumber("Type")));
        // Registered for Object.class, so it renders every column whose class has no more specific
        // renderer.
        resultMessagesTable.setDefaultRenderer(Object.class, resultMessagesTableCellRenderer);
        return resultMessagesTable;
    }

    /**
     * Load the list of
     * {@link MessageResultsViewBean}
     * into the table model.
     *
     * @param messagesList
     */
    public void loadModel(List<MessageResultsViewBean> messagesList) {

        // Delegates to the injected model; calling before setResultMessagesTableModel throws a
        // NullPointerException.
        resultMessagesTableModel.loadModel(messagesList);
    }

    /**
     * @param resultMessagesTableModel the resultMessagesTableModel to set
     */
    public void setResultMessagesTableModel(ResultMessagesTableModel resultMessagesTableModel) {
        this.resultMessagesTableModel = resultMessagesTableModel;
    }

    /**
     * @param resultMessagesTableCellRenderer the resultMessagesTableCellRenderer to set
     */
    public void setResultMessagesTableCellRenderer(ResultMessagesTableCellRenderer resultMessagesTableCellRenderer) {
        this.resultMessagesTableCellRenderer = resultMessagesTableCellRenderer;
    }
}
