/*
 * Builds a preferences panel with two non-editable drop-down lists, one for the results format and
 * one for the results category, each filled from a comma-separated string returned by
 * formatString. A listener on each list copies the selected item into reportFormat or
 * reportCategory. Those two fields, not the combo boxes, are what savePreferences stores when
 * Apply is pressed. createPanel must run before restoreDefaultsActionPerformed, which uses the
 * combo box fields directly. Restoring defaults writes the default values to the preferences at
 * once and moves both lists to them.
 */
package au.com.cytania.framework.ui.panels;

import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Implement the Command Line Options Panel
 */

public class CommandLineOptionsPanel extends PreferencesApplyPanel implements PreferenceChangeHandler
{

	private static final long serialVersionUID = 7890496839769819425L;
	private JComboBox<String> formatsComboBox;
	private JComboBox<String> categoriesComboBox;
	/**
	 * Mirrors the current format selection; set on load, by the listener and by restore defaults,
	 * and saved by savePreferences.
	 */
	private String reportFormat;
	private String reportCategory;

    /**
     * Create the components on the panel
     */

	public void createPanel(){

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setBorder(BorderFactory.createTitledBorder("Command Options"));

        add(getResultsFormatPane());
        add(getResultsCategoryPane());
        add(getApplyPane());

    }

    private JPanel getResultsFormatPane(){

        final JPanel resultsFormatPanel = new JPanel();

        resultsFormatPanel.setBorder(BorderFactory.createEmptyBorder(10, 1, 1, 1));
        resultsFormatPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 1));
        resultsFormatPanel.add(getResultsFormatLabel());
        resultsFormatPanel.add(getResultsFormatComboBox());

        return resultsFormatPanel;

    }

    private JLabel getResultsFormatLabel(){

        JLabel resultsFormatLabel = new JLabel(formatString("GLM0064X"));
        resultsFormatLabel.setFont(getBoldFont());

        return resultsFormatLabel;

    }

    private JComboBox<String> getResultsFormatComboBox(){

        formatsComboBox = new JComboBox<>();

        formatsComboBox.setFont(getPlainFont());
        formatsComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
        formatsComboBox.setPreferredSize(new Dimension(80, 21));
        formatsComboBox.setEditable(false);
        // Fires on every selection change, including the automatic selection of the first item
        // added below, keeping reportFormat in step with the list.
        formatsComboBox.addActionListener((final ActionEvent e) -> {
            reportFormat = (String) formatsComboBox.getSelectedItem();
        });

        // For a string such as "A,B" the box gets items A then B in that order; an empty string
        // still adds one empty item, because split returns a one-element array.
        for (String id : formatString("CVA0002X").split(","))
            formatsComboBox.addItem(id);

        // This runs after the items are loaded and overwrites the value the first item set, so the
        // stored format wins until the user changes the selection; the combo box is then moved
        // to match it.
        reportFormat = getReportFormat();
        formatsComboBox.setSelectedItem(getReportFormat());

        return formatsComboBox;

    }

    private JPanel getResultsCategoryPane(){

        final JPanel resultsCategoryPanel = new JPanel();

        resultsCategoryPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        resultsCategoryPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 1));
        resultsCategoryPanel.add(getResultsCategoryLabel());
        resultsCategoryPanel.add(getResultsCategoriesComboBox());

        return resultsCategoryPanel;

    }

    private JComboBox<String> getResultsCategoriesComboBox(){

        categoriesComboBox = new JComboBox<>();

        categoriesComboBox.setFont(getPlainFont());
        categoriesComboBox.setBorder(ApplicationConstants.LOWERED_BORDER);
        categoriesComboBox.setPreferredSize(new Dimension(80, 21));
        categoriesComboBox.setEditable(false);
        categoriesComboBox.addActionListener((final ActionEvent e) -> {
            reportCategory = (String) categoriesComboBox.getSelectedItem();
        });
        // Category items come from CVA0001X, while the category default in
        // restoreDefaultsActionPerformed comes from CVA0003X, not from this list.
        for (String id : formatString("CVA0001X").split(","))
            categoriesComboBox.addItem(id);

        // Same order as the format list: the stored category replaces whatever the first added
        // item set, then the list is moved to match it.
        reportCategory = getReportCategory();
        categoriesComboBox.setSelectedItem(getReportCategory());

        return categoriesComboBox;

    }

    private JLabel getResultsCategoryLabel(){

        JLabel resultsCategoryLabel = new JLabel(formatString("GLM0065X"));
        resultsCategoryLabel.setFont(getBoldFont());

        return resultsCategoryLabel;

    }

    /**
     * Restore the preference defaults.
     */

    @Override
    protected void restoreDefaultsActionPerformed(final ActionEvent event) {

    	// The format default is the first of the CVA0002X formats that fill the format list.
    	String defaultFormat = formatString("CVA0002X").split(",")[0];
    	// The default is written to the preferences immediately, without waiting for Apply, and
    	// the field is set directly as well as through the combo box listener.
    	setReportFormat(defaultFormat);
    	reportFormat = defaultFormat;
    	formatsComboBox.setSelectedItem(defaultFormat);
    	// Unlike the format, the category default is a separate single value rather than the first
    	// item of the category list.
    	String defaultCategory = formatString("CVA0003X");
    	setReportCategory(defaultCategory);
    	reportCategory = defaultCategory;
    	categoriesComboBox.setSelectedItem(defaultCategory);

    }
    /**
     * Apply any changes on the current form before next run
     */

    @Override
    protected void applyActionPerformed(final ActionEvent event) {

    	// Any exception from savePreferences becomes a warning carrying its message instead of
    	// propagating to the caller.
    	try {

        	String resultMsg = savePreferences();

        	propertyChange("success", resultMsg);

        } catch (Exception e) {
        	propertyChange("warning", e.getMessage());
        }

    }

    /**
     *  Save the preferences for the current use.
     */

    @Override
	public String savePreferences() throws Exception {

    	// Saves the tracked values, which match the combo selections as long as every change went
    	// through the listeners or restore defaults.
    	setReportFormat(reportFormat);
    	setReportCategory(reportCategory);

    	// The same message key as the name panel, returned as the success notice for
    	// applyActionPerformed.
    	return formatString("GMM0018I");

    }

}
