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
 * The panels and the facade are not built here; each setter must run before initComponents and
 * loadModels, or they fail on null.
 */
public class TabbedResultsDialog extends CommonDialog {

	private static final long serialVersionUID = -709759676512817930L;

	private DataGroupResultsViewBean dataGroupResultsViewBean;
	private ResultsDataPanel preconditionResultsDataPanel;
	private ResultsDataPanel scriptResultsDataPanel;
	private ResultsDataPanel outputResultsDataPanel;
	private MessagesPanel messagesPanel;
	private ResultsFacade resultsFacade;

	public TabbedResultsDialog(JFrame parent, boolean modal, final DataGroupResultsViewBean dataGroupResultsViewBean) throws HeadlessException {
		super(parent, modal);

		this.dataGroupResultsViewBean = dataGroupResultsViewBean;
	}

	@Override
	protected void initComponents() {
		setContentPane(getJContentPane());
		String titleId = "GLR0009X";
		
		// message ids are resolved to their text by MessagesAspect
		setTitle(formatString(titleId));
		pack();
		// Fixes the packed size as the minimum so the tabs are never cut off.
		setMinimumSize(getSize());
	}

	private JPanel getJContentPane() {
		JPanel contentPane = new JPanel();

		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		contentPane.add(getJTabbedPane());

		return contentPane;
	}

	private JTabbedPane getJTabbedPane() {
		JTabbedPane tabbedPane = new JTabbedPane();
		
		tabbedPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		String preconditionId = "GLR0010X";
		
		// addTab takes the panel held in the field at this moment, so the setters must have run
		// first.
		tabbedPane.addTab(formatString(preconditionId), preconditionResultsDataPanel);
		String scriptId = "GLR0011X";

		tabbedPane.addTab(formatString(scriptId), scriptResultsDataPanel);
		// Only the script tab is wired to send property changes to this dialog; the other tabs
		// send none.
		scriptResultsDataPanel.enableListener();
		scriptResultsDataPanel.addPropertyChangeListener(this);
		String outputId = "GLR0012X";
		
		tabbedPane.addTab(formatString(outputId), outputResultsDataPanel);
		String messagesId = "GLR0013X";
		
		tabbedPane.addTab(formatString(messagesId), messagesPanel);

		return tabbedPane;
	}

	/**
	 * Fetches results once by the bean id and gives each tab its slice, keyed "P", "S" and "O";
	 * messages come from the view bean instead of the facade.
	 */
	public void loadModels() throws ExecutionException {
		ResultsTabBean resultsTabBean = resultsFacade.retrieveResultsData(dataGroupResultsViewBean.getId());

		preconditionResultsDataPanel.loadModel(resultsTabBean.getResults("P"));
		scriptResultsDataPanel.loadModel(resultsTabBean.getResults("S"));
		outputResultsDataPanel.loadModel(resultsTabBean.getResults("O"));
		messagesPanel.loadModel(dataGroupResultsViewBean.getMessagesList());
	}

	public void setPreconditionResultsDataPanel(ResultsDataPanel preconditionResultsDataPanel) {
		this.preconditionResultsDataPanel = preconditionResultsDataPanel;
	}

	public void setScriptResultsDataPanel(ResultsDataPanel scriptResultsDataPanel) {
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
