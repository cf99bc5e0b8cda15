package au.com.cytania.framework.ui.dialogs.tabs;


import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;

/**
 * Custom tabbed panel used to show the Result data panel.
 */
public class TabbedResultsPanel extends CommonTabbedPanel {

	private static final long serialVersionUID = 7709296340153014616L;
	// Fields
    private ResultsDataPanel preconditionResultsDataPanel;
    private ResultsDataPanel scriptResultsDataPanel;
    private ResultsDataPanel outputResultsDataPanel;
    private MessagesPanel messagesPanel;

    /**
     * The four panels must be injected through setters before createPanel(), since getJTabbedPane
     * adds them directly.
     */
    @Override
    protected void initComponents() {

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Set the name so assistive technology knows
        // what the component is.
        setName("NM00502X");

        add(getJTabbedPane());
    }

    private JTabbedPane getJTabbedPane() {

        // Tab order is fixed here: precondition, script, output, then messages; callers selecting
        // tabs by index depend on it.
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));

        // Add the tabs, titled with the messages looked up by the messages aspect.
        String preconditionMessageId = "GLR0010X";
        // Titles come from the message factory held by the messages aspect, then pass through
        // formatString, which returns them unchanged unless a subclass overrides it.
        tabbedPane.addTab(formatString(preconditionMessageId), preconditionResultsDataPanel);

        String scriptMessageId = "GLR0011X";
        tabbedPane.addTab(formatString(scriptMessageId), scriptResultsDataPanel);

        String outputMessageId = "GLR0012X";
        tabbedPane.addTab(formatString(outputMessageId), outputResultsDataPanel);

        String messagesMessageId = "GLR0013X";
        tabbedPane.addTab(formatString(messagesMessageId), messagesPanel);

        return tabbedPane;
    }


    /**
     * @return the preconditionResultsDataPanel
     */
    public ResultsDataPanel getPreconditionResultsDataPanel() {
        return preconditionResultsDataPanel;
    }

    /**
     * @param preconditionResultsDataPanel the preconditionResultsDataPanel to set
     */
    public void setPreconditionResultsDataPanel(ResultsDataPanel preconditionResultsDataPanel) {
        this.preconditionResultsDataPanel = preconditionResultsDataPanel;
    }

    /**
     * @return the scriptResultsDataPanel
     */
    public ResultsDataPanel getScriptResultsDataPanel() {
        return scriptResultsDataPanel;
    }

    /**
     * @param scriptResultsDataPanel the scriptResultsDataPanel to set
     */
    public void setScriptResultsDataPanel(ResultsDataPanel scriptResultsDataPanel) {
        this.scriptResultsDataPanel = scriptResultsDataPanel;
    }

    /**
     * @return the outputResultsDataPanel
     */
    public ResultsDataPanel getOutputResultsDataPanel() {
        return outputResultsDataPanel;
    }

    /**
     * @param outputResultsDataPanel the outputResultsDataPanel to set
     */
    public void setOutputResultsDataPanel(ResultsDataPanel outputResultsDataPanel) {
        this.outputResultsDataPanel = outputResultsDataPanel;
    }

    /**
     * @return the messagesPanel
     */
    public MessagesPanel getMessagesPanel() {
        return messagesPanel;
    }

    /**
     * @param messagesPanel the messagesPanel to set
     */
    public void setMessagesPanel(MessagesPanel messagesPanel) {
        this.messagesPanel = messagesPanel;
    }
}
