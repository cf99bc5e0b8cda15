/*
 * Preference page with a titled border and a right-aligned flow panel at the bottom, which is
 * created empty; generateActionPerformed raises a "convert_template" property change with no value
 * through the base class.
 */
package au.com.cytania.framework.ui.panels;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * @class CommandGeneratePanel
 * This class implements a panel to request template conversion
 *
 */
public class CommandGeneratePanel extends AbstractPreferencesPanel
{
	private static final long serialVersionUID = -3024594207897799570L;

	/**
	 * Create and initialise the panel
	 */
	public void createPanel()
	{
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createTitledBorder("Command Line Integration Configuration"));
		this.add(getGeneratePane(), BorderLayout.PAGE_END);
	}
	
	private JPanel getGeneratePane()
	{
		JPanel generatePanel = new JPanel();
		generatePanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		FlowLayout layout = new FlowLayout(FlowLayout.RIGHT, 5, 5);
		generatePanel.setLayout(layout);
		return generatePanel;
	}
	
	protected void generateActionPerformed(ActionEvent event)
	{
		// Goes through the base class, so a listener must already be registered or this throws
		// NullPointerException.
		propertyChange("convert_template", null);
	}
}
