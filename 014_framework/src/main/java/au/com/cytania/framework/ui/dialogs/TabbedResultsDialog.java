/*
 * Shows the results of one data group in a dialog holding four tabs: precondition, script and
 * output result panels plus a messages panel. The panels and the results facade are injected
 * through setters, and the dialog only places them in tabs. Data arrives when loadModels asks the
 * facade for results by the bean's id and hands each result panel its section, keyed P, S and O.
 * The messages come straight from the bean. The script panel also sends its property changes back
 * to the dialog.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.tab.ResultsTabBean;
import au.com.cytania.framework.core.facades.ResultsFacade;
import au.com.cytania.framework.ui.dialogs.tabs.MessagesPanel;
import au.com.cytania.framework.ui.dialogs.tabs.ResultsDataPanel;

import java.awt.HeadlessException;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Tabbed results dialog provides display of script run messages
 * 
 */
public class TabbedResultsDialog extends CommonDialog {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = -709759676512817930L;
	
	/**
	 * Supplied at construction. Its id selects the results to fetch, and its message list fills
	 * the messages tab.
	 */
	private DataGroupResultsViewBean dataGroupResultsViewBean;
	
	private ResultsDataPanel preconditionResultsDataPanel;
	private ResultsDataPanel scriptResultsDataPanel;
	
	private ResultsDataPanel outputResultsDataPanel;
	
	private MessagesPanel messagesPanel;
	
	private ResultsFacade resultsFacade;
	
	public TabbedResultsDialog(JFrame parent, boolean modal, DataGroupResultsViewBean dataGroupResultsViewBean) throws HeadlessException {
		super(parent, modal);
		
		this.dataGroupResultsViewBean = dataGroupResultsViewBean;
	}

	@Override
	protected void initComponents() {
		this.setContentPane(this.getJContentPane());
		// message keys are resolved to their text by MessagesAspect
		String formatKey = "GLR0009X";
		this.setTitle(this.formatString(formatKey));
		this.pack();
		// After pack, the packed size becomes the minimum, so the tabs cannot be squeezed below
		// their preferred layout.
		this.setMinimumSize(this.getSize());
	}

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
    	
        JPanel jContentPane = new JPanel();
        jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.Y_AXIS));
        jContentPane.add(getJTabbedPane(), null);
        
        return jContentPane;
    }
    
    /**
     * This method initializes jTabbedPane
     *
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
        
        // Tabs are added in display order: precondition, script, output, messages, as in
        // TabbedResultsPanel.
        JTabbedPane jTabbedPane = new JTabbedPane();
        jTabbedPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        String formatKey = "GLR0010X";
        jTabbedPane.addTab(this.formatString(formatKey), preconditionResultsDataPanel);

        formatKey = "GLR0011X";
        jTabbedPane.addTab(this.formatString(formatKey), scriptResultsDataPanel);
        // The script panel is dereferenced here, so setScriptResultsDataPanel must have been
        // called before initComponents runs, or this throws a NullPointerException. Only this
        // panel gets a listener wired back to the dialog.
        scriptResultsDataPanel.enableListener();
        scriptResultsDataPanel.addPropertyChangeListener(this);
        
        formatKey = "GLR0012X";
        jTabbedPane.addTab(this.formatString(formatKey), outputResultsDataPanel);
        
        formatKey = "GLR0013X";
        jTabbedPane.addTab(this.formatString(formatKey), messagesPanel);

        return jTabbedPane;
    }
    
    /**
	 * Get results data for each of the tabs
	 * @throws ExecutionException 
	 */
	public void loadModels() throws ExecutionException {
		
		// Requires setResultsFacade to have been called first. The facade is queried once, and the
		// single ResultsTabBean is then split by section key for the three result panels.
		ResultsTabBean resultsTabBean = this.resultsFacade.retrieveResultsData(dataGroupResultsViewBean.getId());
		
		preconditionResultsDataPanel.loadModel(resultsTabBean.getResults("P"));
		
		scriptResultsDataPanel.loadModel(resultsTabBean.getResults("S"));
		
		outputResultsDataPanel.loadModel(resultsTabBean.getResults("O"));
		
		// Messages are not part of the facade result; they come from the bean passed to the
		// constructor.
		messagesPanel.loadModel(this.dataGroupResultsViewBean.getMessagesList());
	}

	/**
	 * Replacing a panel after the tabs are built leaves the tab showing the earlier instance,
	 * while loadModels would fill the new one.
	 */
	public void setPreconditionResultsDataPanel(
			ResultsDataPanel preconditionResultsDataPanel) {
		this.preconditionResultsDataPanel = preconditionResultsDataPanel;
	}

	public void setScriptResultsDataPanel(
			ResultsDataPanel scriptResultsDataPanel) {
		this.scriptResultsDataPanel = scriptResultsDataPanel;
	}

	public void setOutputResultsDataPanel(ResultsDataPanel outputResultsDataPanel) {
		this.outputResultsDataPanel = outputResultsDataPanel;
	}

	public void setMessagesPanel(MessagesPanel messagesPanel) {
		this.messagesPanel = messagesPanel;
	}

	public void setResultsFacade(ResultsFacade resultsFacade) {
		this.resultsFacade = resultsFacade;
	}    
}
