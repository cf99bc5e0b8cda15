package au.com.cytania.framework.ui.dialogs.tabs;

import au.com.cytania.framework.core.beans.tab.ResultsMapsBean;
import au.com.cytania.framework.ui.listeners.table.ResultsDataTableListener;
import au.com.cytania.framework.ui.models.table.ResultsDataTableModel;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Panel used to display test script result data.
 */
public class ResultsDataPanel extends JPanel implements PropertyChangeListener{

	private static final long serialVersionUID = 4621547286226295786L;
	// Fields
    private ResultsDataTableModel resultsDataTableModel;
    private JTable resultsDataTable;
    private ResultsDataTableListener resultsDataTableListener;

    /**
     * Constructor.
     *
     * @param resultsDataTableModel
     */
    public ResultsDataPanel(ResultsDataTableModel resultsDataTableModel) {

        this.resultsDataTableModel = resultsDataTableModel;

        // Set the layout.
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        // Add the scroll panel.
        add(getScrollPane(), BorderLayout.CENTER);
    }

    private JScrollPane getScrollPane() {

        JScrollPane scrollPane = new JScrollPane();

        // Set the view port.
        scrollPane.setViewportView(getResultData());

        return scrollPane;
    }

    private JTable getResultData() {
        // Kept in a field because enableListener() attaches the table listener to this same table
        // later.
        resultsDataTable = new JTable();
        // Set the model.
        resultsDataTable.setModel(resultsDataTableModel);


        // This adapter ignores clicks; click handling comes from the listener added in
        // enableListener().
        resultsDataTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked (MouseEvent e) {
            }
        });
        return resultsDataTable;
    }

    /**
     * Enable the listener for the results panel.
     */
    public void enableListener() {

        // Requires setResultsDataTableListener to have been called; calling this twice adds the
        // listener twice, so events would fire twice.
        resultsDataTable.addMouseListener(resultsDataTableListener);

        // add listener to fire action events when result messages are selected
        resultsDataTableListener.addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        // if the property change is 'result_export_results_data' then the formatted result rows are passed on
        if (propertyName.equals("result_export_results_data")) {

            // A null old value means Swing never suppresses the event as unchanged, so every
            // export request reaches listeners.
            firePropertyChange(propertyName, null, resultsDataTableModel.formatResultRows());
        }
    }

    /**
     * @param resultsMapsBean
     */
    public void loadModel(ResultsMapsBean resultsMapsBean) {
        resultsDataTableModel.loadModel(resultsMapsBean);
    }

    /**
     * @return ResultsDataTableModel
     */
    public ResultsDataTableModel getResultsDataTableModel() {
        return resultsDataTableModel;
    }


    /**
     * @param resultsDataTableListener the resultsDataTableListener to set
     */
    public void setResultsDataTableListener(ResultsDataTableListener resultsDataTableListener) {
        this.resultsDataTableListener = resultsDataTableListener;
    }
}
