/*
 * Builds a Swing dialog for setting up an export of run results: a date range made of date pickers
 * and HH:mm time spinners, a summary-or-detail choice, and a result level picked from a drop-down.
 * initComponents assembles the content pane from the pane builders. Those builders store the
 * controls they create in fields, so the public getters can hand them to whatever code performs
 * the export. The date fields change only through the pickers' action listeners. The drop-down
 * listener replaces userObject with an ancestor found by the ResultTypesBean. Cancel hides and
 * disposes the dialog; the export button gets no listener in this class.
 */
package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.core.beans.result.ResultTypesBean;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonDialog;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import net.sourceforge.jdatepicker.JDateComponentFactory;
import net.sourceforge.jdatepicker.JDatePicker;
import net.sourceforge.jdatepicker.impl.SqlDateModel;

public class ExportRunResultsDialog extends CommonDialog {

    private static final long serialVersionUID = 1375132712797801961L;
    /**
     * Filled from retrieveResultLevels; the index of the chosen entry is the level passed to
     * findParentObject.
     */
    private JComboBox<String> resultType;
    protected JRadioButton summaryRadioButton;
    private JRadioButton detailRadioButton;
    /**
     * Stays null until the user picks a date in fromDatePicker, and each later pick overwrites it;
     * the time of day is held separately in fromTime.
     */
    protected Date fromDate;
    protected Date toDate;
    private JDatePicker fromDatePicker;
    private JDatePicker toDatePicker;
    protected JSpinner fromTime;
    protected JSpinner toTime;
    /**
     * Starts as the object given to the constructor and is replaced each time a result level is
     * chosen in the drop-down.
     */
    protected Object userObject;

    /**
     * Supplies both the level names shown in the drop-down and the parent lookup run when one is
     * chosen.
     */
    private ResultTypesBean resultTypesBean;

    public ExportRunResultsDialog(JFrame parent, boolean modal, Object userObject) throws HeadlessException {
        super(parent, modal);
        this.userObject = userObject;
    }

    @Override
    protected void initComponents() {
        setContentPane(getJContentPane());
        setSize(450, 400);
        // Message ids passed to formatString are resolved to text by MessagesAspect
        String messageId = "GLR0003X";
        setTitle(formatString(messageId));
        // Has to follow setSize, so the minimum becomes 450 by 400 and the user cannot shrink the
        // dialog below that size.
        setMinimumSize(getSize());
    }

    private JPanel getJContentPane() {
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        // One constraints object is reused for every child. GridBagLayout copies it on add, so a
        // change affects only the children added after it. Fields that are never reset, such as
        // the 25-pixel top and bottom insets and the 0.5 weights, carry over to rows 1 and 2.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(25, 0, 25, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5D;
        gridBagConstraints.weighty = 0.5D;
        contentPane.add(getDateRangePane(), gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Row 1 splits into two cells: report type in column 0 and result type in column 1, both
        // anchored to the top of their cells.
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contentPane.add(getReportTypePane(), gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contentPane.add(getResultTypePane(), gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The buttons row is three columns wide while the rows above span two, so the
        // right-aligned buttons line up with the full width.
        gridBagConstraints.gridwidth = 3;
        contentPane.add(getButtonsPane(), gridBagConstraints);
        return contentPane;
    }

    protected JPanel getDateRangePane() {
        JPanel dateRangePane = new JPanel();
        dateRangePane.setLayout(new GridBagLayout());
        String messageId = "GLR0019X";
        dateRangePane.setBorder(BorderFactory.createTitledBorder(formatString(messageId)));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // These insets apply to every cell in this pane: a 35-pixel gap on the left and 10 pixels
        // below each of the two rows.
        gridBagConstraints.insets = new Insets(0, 35, 10, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.5D;
        gridBagConstraints.weighty = 0.5D;
        dateRangePane.add(getFromDateLabel(), gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        fromDatePicker = getFromDatePicker();
        ((JComponent) fromDatePicker).setPreferredSize(new Dimension(135, 25));
        dateRangePane.add((JComponent) fromDatePicker, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        fromTime = getFromTimePicker();
        dateRangePane.add(fromTime, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        dateRangePane.add(getToDateLabel(), gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        toDatePicker = getToDatePicker();
        ((JComponent) toDatePicker).setPreferredSize(new Dimension(135, 25));
        dateRangePane.add((JComponent) toDatePicker, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        toTime = getToTimePicker();
        dateRangePane.add(toTime, gridBagConstraints);
        return dateRangePane;
    }

    private JDatePicker getFromDatePicker() {
        JDatePicker sqlDatePicker = JDateComponentFactory.createJDatePicker(new SqlDateModel());
        // With text editing off, the date changes only through the picker's popup, and that popup
        // fires the listener below that copies the value into fromDate.
        sqlDatePicker.setTextEditable(false);
        sqlDatePicker.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                fromDate = (Date) sqlDatePicker.getModel().getValue();
            }
        });
        return sqlDatePicker;
    }

    private JDatePicker getToDatePicker() {
        JDatePicker sqlDatePicker = JDateComponentFactory.createJDatePicker(new SqlDateModel());
        sqlDatePicker.setTextEditable(false);
        sqlDatePicker.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                toDate = (Date) sqlDatePicker.getModel().getValue();
            }
        });
        return sqlDatePicker;
    }

    private JLabel getFromDateLabel() {
        String messageId = "GLR0020X";
        JLabel fromDateLabel = new JLabel(formatString(messageId));
        fromDateLabel.setFont(getBoldFont());
        fromDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
        return fromDateLabel;
    }

    private JSpinner getToTimePicker() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current date and time, so the value starts at midnight of the
        // calendar's epoch day; the editor shows only the HH:mm part.
        c.clear();
        // In the default lenient calendar, setting 23 in the HOUR field from the cleared AM state
        // lands on 23:00, so this spinner starts at 23:59, the end of the day.
        c.set(Calendar.HOUR, 23);
        c.set(Calendar.MINUTE, 59);
        java.util.Date initDate = new java.util.Date(c.getTimeInMillis());
        // No minimum or maximum is set, so the spinner value is unbounded in both directions.
        SpinnerModel dateModel = new SpinnerDateModel(initDate, null, null, Calendar.YEAR);
        JSpinner spinner = new JSpinner(dateModel);
        JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(spinner, "HH:mm");
        spinner.setEditor(dateEditor);
        return spinner;
    }

    private JSpinner getFromTimePicker() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The same cleared calendar without any time set, so this spinner starts at 00:00, the
        // start of the day.
        java.util.Date initDate = new java.util.Date(c.getTimeInMillis());
        SpinnerModel dateModel = new SpinnerDateModel(initDate, null, null, Calendar.YEAR);
        JSpinner spinner = new JSpinner(dateModel);
        JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(spinner, "HH:mm");
        spinner.setEditor(dateEditor);
        return spinner;
    }

    private JLabel getToDateLabel() {
        String messageId = "GLR0022X";
        JLabel toDateLabel = new JLabel(formatString(messageId));
        toDateLabel.setFont(getBoldFont());
        toDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
        return toDateLabel;
    }

    protected JPanel getReportTypePane() {
        JPanel reportTypePane = new JPanel();
        reportTypePane.setLayout(new BoxLayout(reportTypePane, BoxLayout.PAGE_AXIS));
        Border border = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        String messageId = "GLR0024X";
        reportTypePane.setBorder(BorderFactory.createTitledBorder(border, formatString(messageId)));
        reportTypePane.setAlignmentX(0.0f);
        reportTypePane.setAlignmentY(0.0f);
        // Both buttons are kept in fields because getSummaryButton, getDetailButton and getLevel
        // read them after the dialog is built.
        summaryRadioButton = getSummaryRadioButton();
        detailRadioButton = getDetailRadioButton();
        reportTypePane.add(summaryRadioButton);
        reportTypePane.add(detailRadioButton);
        // The group makes the two choices exclusive; summary, added first, remains the default
        // selection.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(summaryRadioButton);
        buttonGroup.add(detailRadioButton);
        return reportTypePane;
    }

    private JRadioButton getSummaryRadioButton() {
        String messageId = "GLR0025X";
        JRadioButton summary = new JRadioButton(formatString(messageId));
        String actionCommandId = "GLR0025X";
        // The action command is formatted from the same message id as the label, so it equals the
        // button's displayed text.
        summary.setActionCommand(formatString(actionCommandId));
        summary.setFont(getBoldFont());
        summary.setSelected(true);
        return summary;
    }

    private JRadioButton getDetailRadioButton() {
        String messageId = "GLR0026X";
        JRadioButton detail = new JRadioButton(formatString(messageId));
        detail.setFont(getBoldFont());
        detail.setSelected(true);
        return detail;
    }

    protected JPanel getResultTypePane() {
        JPanel resultTypePane = new JPanel();
        resultTypePane.setLayout(new BoxLayout(resultTypePane, BoxLayout.PAGE_AXIS));
        Border border = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        String messageId = "GLR0027X";
        resultTypePane.setBorder(BorderFactory.createTitledBorder(border, formatString(messageId)));
        resultTypePane.setAlignmentX(0.0f);
        resultTypePane.setAlignmentY(0.0f);
        resultTypePane.add(getDropDown());
        return resultTypePane;
    }

    private JComboBox<String> getDropDown() {
        // resultTypesBean is dereferenced here with no null check, so setResultTypesBean has to
        // run before the panes are built.
        resultType = new JComboBox<>(resultTypesBean.retrieveResultLevels());
        resultType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                JComboBox<String> resultLevelList = (JComboBox<String>) event.getSource();
                int selectedLevel = resultLevelList.getSelectedIndex();
                // Each lookup starts from the bean's own user object, not from the dialog's
                // current one. Choosing several levels in a row therefore does not climb further
                // with each choice; it always resolves relative to the same base.
                Object defaultUserObject = resultTypesBean.getUserObject();
                setUserObject(resultTypesBean.findParentObject(defaultUserObject, selectedLevel));
            }
        });
        return resultType;
    }

    private JPanel getButtonsPane() {
        JPanel buttonsPane = new JPanel();
        buttonsPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 1));
        // The export action is attached to the button by ExportResultsAspect
        buttonsPane.add(getExportButton());
        buttonsPane.add(getCancelButton());
        return buttonsPane;
    }

    private JButton getExportButton() {
        String messageId = "GLM0012X";
        JButton exportButton = new JButton(formatString(messageId));
        exportButton.setFont(getBoldFont());
        exportButton.setBorder(ApplicationConstants.RAISED_BORDER);
        return exportButton;
    }

    protected JButton getCancelButton() {
        String messageId = "GLC0009X";
        JButton cancelButton = new JButton(formatString(messageId));
        cancelButton.setFont(getBoldFont());
        cancelButton.setBorder(ApplicationConstants.RAISED_BORDER);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Hides the dialog first, then releases its native window resources.
                setVisible(false);
                dispose();
            }
        });
        return cancelButton;
    }

    public void showWarning(String message) {
        // The text is handed to the parent form's setMessage; this dialog itself shows nothing.
        getParentForm().setMessage(message);
    }

    public JRadioButton getSummaryButton() {
        return summaryRadioButton;
    }

    public JRadioButton getDetailButton() {
        return detailRadioButton;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public Object getUserObject() {
        return userObject;
    }

    public JComboBox<String> getResultTypesCombo() {
        return this.resultType;
    }

    /**
     * Returns null if no date has been picked; the time of day for the range start comes from
     * getFromTime.
     */
    public Date getFromDate() {
        return this.fromDate;
    }

    /**
     * Returns null if no date has been picked; the time of day for the range end comes from
     * getToTime.
     */
    public Date getToDate() {
        return this.toDate;
    }

    public JSpinner getFromTime() {
        return this.fromTime;
    }

    public JSpinner getToTime() {
        return this.toTime;
    }

    /**
     * True when summary is selected and false when detail is, since the button group keeps exactly
     * one of the two selected.
     */
    public boolean getLevel() {
        return summaryRadioButton.isSelected();
    }

    /**
     * Must be called before the content pane is built, because getDropDown reads this bean while
     * it creates the combo.
     */
    public void setResultTypesBean(ResultTypesBean resultTypesBean) {
        this.resultTypesBean = resultTypesBean;
    }
}
