/*
 * Panel where the user picks a report format and a report category from two combo boxes and stores
 * them in the shared preferences. The items in each box come from a comma-separated message text,
 * and an action listener copies the current selection into a field. The preferences change only
 * when savePreferences runs from applyActionPerformed, or at once when defaults are restored.
 * createPanel reads fonts and saved values from the user preferences, so setUserPreferences must
 * be called first.
 */
package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @class CommandLineOptionsPanel 
 * This class implements a panel for the report format and category command options
 *
 */
public class CommandLineOptionsPanel extends PreferencesApplyPanel implements PreferenceChangeHandler
{
	private static final long serialVersionUID = 7890496839769819425L;
	private JComboBox<String> formatsComboBox;
	private JComboBox<String> categoriesComboBox;
	/**
	 * These two fields hold the pending choices, which are not written to the preferences until
	 * savePreferences runs.
	 */
	private String reportFormat;
	private String reportCategory;
	
    public void createPanel()
	{
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        this.setBorder(BorderFactory.createTitledBorder("Command Options"));
        this.add(getResultsFormatPane());
        this.add(getResultsCategoryPane());
        // Rows are stacked top to bottom: the format row, then the category row, then the
        // inherited apply row.
        this.add(getApplyPane());
    }
	
	private JPanel getResultsFormatPane()
	{
		JPanel resultsFormatPanel = new JPanel();
		resultsFormatPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 10, 1);
		resultsFormatPanel.setLayout(layout);
		resultsFormatPanel.add(getResultsFormatLabel());
		resultsFormatPanel.add(getResultsFormatComboBox());
		return resultsFormatPanel;
	}
	
	private JLabel getResultsFormatLabel()
	{
		JLabel formatLabel = new JLabel(this.formatString("GLM0064X"));
		formatLabel.setFont(this.getBoldFont());
		return formatLabel;
	}
	
	private JComboBox<String> getResultsFormatComboBox()
	{
		this.formatsComboBox = new JComboBox<String>();
		formatsComboBox.setFont(this.getPlainFont());
		formatsComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		formatsComboBox.setPreferredSize(new Dimension(80, 21));
        formatsComboBox.setEditable(false);
        // The listener is registered before the items are added. The first addItem on an empty box
        // selects that item and fires the listener, so reportFormat briefly holds the first entry
        // until the saved format replaces it below.
        formatsComboBox.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent event) 
            {
                reportFormat = (String) formatsComboBox.getSelectedItem();
            }
        });
        String formatsString = this.formatString("CVA0002X");
        // For example, the text "A,B,C" gives the items A, B and C in that order; nothing is
        // trimmed, so a space after a comma stays part of the item.
        String[] formats = formatsString.split(",");
        for (String format:formats)
        {
        	formatsComboBox.addItem(format);
        }
        // The saved format is loaded into the field and selected in the box.
        this.reportFormat = this.getReportFormat();
        formatsComboBox.setSelectedItem(this.reportFormat);
		return formatsComboBox;
	}
	
	private JPanel getResultsCategoryPane()
	{
		JPanel resultsCategoryPanel = new JPanel();
		resultsCategoryPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 5, 1);
		resultsCategoryPanel.setLayout(layout);
		resultsCategoryPanel.add(getResultsCategoryLabel());
		resultsCategoryPanel.add(getResultsCategoriesComboBox());
		return resultsCategoryPanel;
	}
	
	private JComboBox<String> getResultsCategoriesComboBox()
	{
		this.categoriesComboBox = new JComboBox<String>();
		categoriesComboBox.setFont(this.getPlainFont());
		categoriesComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
		categoriesComboBox.setPreferredSize(new Dimension(80, 21));
        categoriesComboBox.setEditable(false);
        categoriesComboBox.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent event) 
            {
                reportCategory = (String) categoriesComboBox.getSelectedItem();
            }
        });
        String categoriesString = this.formatString("CVA0001X");
        String[] categories = categoriesString.split(",");
        for (String category:categories)
        {
        	categoriesComboBox.addItem(category);
        }
        this.reportFormat = this.getReportFormat();
		// Selecting the saved category fires the listener, which is how reportCategory gets its
		// starting value. If the saved category is not in the list, the non-editable box ignores
		// the call and the field keeps the first item from the loop.
		categoriesComboBox.setSelectedItem(this.userPreferences.getReportCategory());
		return categoriesComboBox;
	}
	
	private JLabel getResultsCategoryLabel()
	{
		JLabel categoryLabel = new JLabel(this.formatString("GLM0065X"));
		categoryLabel.setFont(this.getBoldFont());
		return categoryLabel;
	}
	
	@Override
	protected void restoreDefaultsActionPerformed(ActionEvent event)
	{
		// The default format is the first entry of the format list, whereas the category
		// default comes from its own message.
		String defaultFormat = this.formatString("CVA0002X").split(",")[0];
		// Each default is written into the preferences at once, as well as into the field and the
		// box, so a restore takes effect without pressing apply.
		this.setReportFormat(defaultFormat);
		this.reportFormat = defaultFormat;
		formatsComboBox.setSelectedItem(defaultFormat);
		String defaultCategory = this.formatString("CVA0003X");
		this.setReportCategory(defaultCategory);
		this.reportCategory = defaultCategory;
		categoriesComboBox.setSelectedItem(defaultCategory);
	}
	
	@Override
	protected void applyActionPerformed(ActionEvent event)
	{
		try
		{
			// On success the text of GMM0018I goes out as a "success" event; any exception's
			// message goes out as a "warning" event instead.
			String message = this.savePreferences();
			this.propertyChange("success", message);
		}
		catch (Exception e)
		{
			this.propertyChange("warning", e.getMessage());
		}
	}

	@Override
	public String savePreferences() throws Exception
	{
		// Copies whatever the listeners last recorded, or the restored defaults, into the shared
		// preferences.
		this.setReportFormat(this.reportFormat);
		this.setReportCategory(this.reportCategory);
		return this.formatString("GMM0018I");
	}

}
