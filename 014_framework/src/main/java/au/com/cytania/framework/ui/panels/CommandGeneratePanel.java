package au.com.cytania.framework.ui.panels;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The generate pane is empty; a request to generate is sent out as a property change.
 */
public class CommandGeneratePanel extends AbstractPreferencesPanel {

	private static final long serialVersionUID = -3024594207897799570L;

	public void createPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder("Command Line Integration Configuration"));
		add(getGeneratePane(), BorderLayout.PAGE_END);
	}

	private JPanel getGeneratePane() {
		JPanel applyPanel = new JPanel();
		applyPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		applyPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		return applyPanel;
	}

	protected void generateActionPerformed(ActionEvent actionEvent) {
		// Sends "convert_template" with a null value for the registered listener to handle.
		propertyChange("convert_template", null);
	}
	
}
