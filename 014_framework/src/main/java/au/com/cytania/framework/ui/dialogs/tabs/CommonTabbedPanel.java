package au.com.cytania.framework.ui.dialogs.tabs;

import javax.swing.JPanel;

/**
 * Base for panels built in two steps: collaborators are injected through setters first, then
 * createPanel() builds the components from them.
 */
public abstract class CommonTabbedPanel extends JPanel {

	private static final long serialVersionUID = 5424283318347407359L;

	public void createPanel() {

        // Create all of the components and layout the
        // panel.
        initComponents();
    }

    protected void initComponents() {
    }

    /**
     * Format the specified message; by default it is returned unchanged.
     *
     * @param messageId
     * @return the formatted message
     */
    protected String formatString(String messageId) {
        return messageId;
    }

}
