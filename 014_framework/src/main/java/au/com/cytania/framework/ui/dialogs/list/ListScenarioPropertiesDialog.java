/*
 * Builds a Swing dialog for editing a scenario's run properties: a go-on or stop-on-failure
 * choice, an iterate option with a maximum row count, and two lists between which variables are
 * moved. initComponents assembles a single GridBagLayout content pane from paired builder and
 * constraints methods, keeping the live controls in fields that the public getters hand to outside
 * code. The two list models come in through setters and must be in place before the lists are
 * built, because each JList takes the model held in its field at that moment. The > and < buttons
 * move selected entries between the models, and Save and Cancel both dispose the dialog.
 */
package au.com.cytania.framework.ui.dialogs.list;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.models.list.AvailableVariablesListModel;
import au.com.cytania.framework.ui.models.list.InUseVariablesListModel;
import au.com.cytania.framework.ui.text.NumericEntryText;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Acts as the item listener for its own iterate check box, enabling the row-limit field only while
 * iteration is selected.
 */
public class ListScenarioPropertiesDialog extends CommonDialog implements ItemListener {
    private static final long serialVersionUID = 6371308707341631310L;
    /**
     * One shared preferred size for both list panes, so the available and in-use columns come out
     * the same size; Dimension is mutable, so changing this object in place would resize both
     * panes.
     */
    private static final Dimension LIST_SIZE = new Dimension(180, 200);
    private JCheckBox iterateScenarioCheckBox;
    private JTextField maximumRowsToExecuteTextField;
    private JRadioButton stopOnFailureRadioButton;
    private JRadioButton goOnFailureRadioButton;
    private JList<Object> availableVariablesList;
    private JList<Object> inUseVariablesList;
    /**
     * Both models are injected through setters rather than created here; initComponents binds and
     * clears them, so they must be non-null by then.
     */
    private AvailableVariablesListModel availableVariablesListModel;
    private InUseVariablesListModel inUseVariablesListModel;

    public ListScenarioPropertiesDialog(JFrame parentFrame, boolean modal) throws HeadlessException {
        super(parentFrame, modal);
    }

    @Override
    protected void initComponents() {
        // Building the pane creates every control and binds both lists to the current model
        // fields; pack then sizes the dialog to the layout's preferred sizes.
        setContentPane(getJContentPane());
        // Message ids passed to formatString are resolved to their text by MessagesAspect.
        final String scenarioProperties = "GLM0083X";
        setTitle(formatString(scenarioProperties));
        pack();
        // Using the packed size as the minimum stops the user from shrinking the dialog below the
        // size at which the grid still fits.
        setMinimumSize(getSize());
        // Both models are emptied after building, so any entries they held beforehand are dropped
        // and callers must fill them after this runs.
        availableVariablesListModel.clear();
        inUseVariablesListModel.clear();
    }

    private JPanel getJContentPane() {
        JPanel contentPane = new JPanel();
        // Row 0 holds the failure choice, the iterate box and the row limit in columns 0 to 2; row
        // 1 holds the two list captions; rows 2 to 4 hold the available list, the transfer buttons
        // and the in-use list; row 5 holds the Save/Cancel bar across all three columns.
        contentPane.setLayout(new GridBagLayout());
        contentPane.add(getStopOnFailurePane(), getStopOnFailurePaneConstraints());
        // The iterate pane must be built before the row-limit pane, because building the text
        // field reads iterateScenarioCheckBox to set its starting enabled state and would throw a
        // NullPointerException if the box did not exist yet.
        contentPane.add(getIteratingScenarioPane(), getIteratingScenarioPaneConstraints());
        contentPane.add(getMaximumRowsToExecutePane(), getMaximumRowsToExecutePaneConstraints());
        contentPane.add(getAvailableLabel(), getAvailableLabelConstraints());
        contentPane.add(getInUseLabel(), getInUseLabelConstraints());
        contentPane.add(getAvailablePane(), getAvailablePaneConstraints());
        contentPane.add(getTransferButtonsPane(), getTransferButtonsPaneConstraints());
        contentPane.add(getInUsePane(), getInUsePaneConstraints());
        contentPane.add(getButtonsPane(), getButtonsPaneConstraints());
        return contentPane;
    }

    private JPanel getStopOnFailurePane() {
        String goOnFailureLabel = formatString("GLE0056X");
        final String stopOnFailureLabel = formatString("GLE0057X");
        // Two rows with one radio button each, go-on above stop.
        JPanel stopOnFailurePane = new JPanel(new GridLayout(2, 1));
        stopOnFailurePane.setPreferredSize(new Dimension(160, 75));
        stopOnFailurePane.setBorder(BorderFactory.createTitledBorder(formatString("GLE0055X")));
        goOnFailureRadioButton = new JRadioButton(goOnFailureLabel);
        // Each radio's action command is its formatted label, so an action event from either
        // button carries the displayed text as its command rather than a fixed key.
        goOnFailureRadioButton.setActionCommand(goOnFailureLabel);
        stopOnFailurePane.add(goOnFailureRadioButton);
        stopOnFailureRadioButton = new JRadioButton(stopOnFailureLabel);
        stopOnFailureRadioButton.setActionCommand(stopOnFailureLabel);
        stopOnFailurePane.add(stopOnFailureRadioButton);
        // Grouping makes the two buttons mutually exclusive; neither is selected here, so both
        // stay unselected until a caller or the user picks one.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(goOnFailureRadioButton);
        buttonGroup.add(stopOnFailureRadioButton);
        return stopOnFailurePane;
    }

    private GridBagConstraints getStopOnFailurePaneConstraints() {
        GridBagConstraints stopOnFailurePaneContraints = new GridBagConstraints();
        stopOnFailurePaneContraints.gridx = 0;
        stopOnFailurePaneContraints.gridy = 0;
        stopOnFailurePaneContraints.gridwidth = 1;
        stopOnFailurePaneContraints.gridheight = 1;
        stopOnFailurePaneContraints.insets = new Insets(5, 0, 5, 5);
        return stopOnFailurePaneContraints;
    }

    private JPanel getIteratingScenarioPane() {
        JPanel iteratingScenarioPane = new JPanel();
        iteratingScenarioPane.setLayout(new FlowLayout(FlowLayout.LEADING));
        iteratingScenarioPane.add(getIteratingScenarioCheck());
        return iteratingScenarioPane;
    }

    private JCheckBox getIteratingScenarioCheck() {
        iterateScenarioCheckBox = new JCheckBox(formatString("GLE0031X"));
        iterateScenarioCheckBox.setFont(getBoldFont());
        // Puts the caption before the box, with a 12-pixel gap between the text and the tick icon.
        iterateScenarioCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
        iterateScenarioCheckBox.setIconTextGap(12);
        // Registers the dialog itself, so itemStateChanged runs each time this box is toggled.
        iterateScenarioCheckBox.addItemListener(this);
        return iterateScenarioCheckBox;
    }

    private GridBagConstraints getIteratingScenarioPaneConstraints() {
        GridBagConstraints iteratingScenarioPaneConstraints = new GridBagConstraints();
        iteratingScenarioPaneConstraints.gridx = 1;
        iteratingScenarioPaneConstraints.gridy = 0;
        iteratingScenarioPaneConstraints.gridwidth = 1;
        iteratingScenarioPaneConstraints.gridheight = 1;
        iteratingScenarioPaneConstraints.anchor = GridBagConstraints.WEST;
        iteratingScenarioPaneConstraints.insets = new Insets(5, 1, 5, 5);
        return iteratingScenarioPaneConstraints;
    }

    private JPanel getMaximumRowsToExecutePane() {
        JPanel maximumRowsToExecutePane = new JPanel();
        maximumRowsToExecutePane.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 5));
        maximumRowsToExecutePane.add(getMaximumRowsToExecuteLabel());
        maximumRowsToExecutePane.add(getRowsToExecuteTextField());
        return maximumRowsToExecutePane;
    }

    private JLabel getMaximumRowsToExecuteLabel() {
        JLabel maximumRowsToExecuteLabel = new JLabel(formatString("GLM0062X"));
        maximumRowsToExecuteLabel.setFont(getBoldFont());
        return maximumRowsToExecuteLabel;
    }

    private JTextField getRowsToExecuteTextField() {
        maximumRowsToExecuteTextField = new JTextField();
        // Replacing the document hands input control to NumericEntryText built with 6, and text
        // set from code, such as the "0" written in itemStateChanged, also passes through that
        // document.
        maximumRowsToExecuteTextField.setDocument(new NumericEntryText(6));
        maximumRowsToExecuteTextField.setFont(getPlainFont());
        // The field starts enabled only if the box is already ticked, which it is not right after
        // the box is created, so the field begins disabled.
        maximumRowsToExecuteTextField.setEnabled(iterateScenarioCheckBox.isSelected());
        maximumRowsToExecuteTextField.setBorder(ApplicationConstants.LOWERED_BORDER);
        maximumRowsToExecuteTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        maximumRowsToExecuteTextField.setToolTipText(formatString("GLE0019X"));
        maximumRowsToExecuteTextField.setPreferredSize(new Dimension(80, 21));
        return maximumRowsToExecuteTextField;
    }

    private GridBagConstraints getMaximumRowsToExecutePaneConstraints() {
        GridBagConstraints maximumRowsToExecutePaneConstraints = new GridBagConstraints();
        maximumRowsToExecutePaneConstraints.gridx = 2;
        maximumRowsToExecutePaneConstraints.gridy = 0;
        maximumRowsToExecutePaneConstraints.gridwidth = 1;
        maximumRowsToExecutePaneConstraints.gridheight = 1;
        maximumRowsToExecutePaneConstraints.insets = new Insets(5, 1, 5, 5);
        maximumRowsToExecutePaneConstraints.anchor = GridBagConstraints.WEST;
        return maximumRowsToExecutePaneConstraints;
    }

    private JLabel getAvailableLabel() {
        // The "Available" and "In use" captions are literal text, while the other labels go
        // through formatString.
        JLabel availableLabel = new JLabel("Available");
        availableLabel.setFont(getBoldFont());
        return availableLabel;
    }

    private GridBagConstraints getAvailableLabelConstraints() {
        GridBagConstraints availableLabelConstraints = new GridBagConstraints();
        availableLabelConstraints.gridx = 0;
        availableLabelConstraints.gridy = 1;
        availableLabelConstraints.gridwidth = 1;
        availableLabelConstraints.gridheight = 1;
        availableLabelConstraints.insets = new Insets(5, 5, 5, 5);
        return availableLabelConstraints;
    }

    private JLabel getInUseLabel() {
        JLabel inUseLabel = new JLabel("In use");
        inUseLabel.setFont(getBoldFont());
        return inUseLabel;
    }

    private GridBagConstraints getInUseLabelConstraints() {
        GridBagConstraints inUseLabelConstraints = new GridBagConstraints();
        inUseLabelConstraints.gridx = 2;
        inUseLabelConstraints.gridy = 1;
        inUseLabelConstraints.gridwidth = 1;
        inUseLabelConstraints.gridheight = 1;
        inUseLabelConstraints.insets = new Insets(5, 5, 5, 5);
        return inUseLabelConstraints;
    }

    private JPanel getAvailablePane() {
        JPanel availablePane = new JPanel();
        availablePane.setLayout(new BorderLayout());
        availablePane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // With fill HORIZONTAL in its constraints, the pane can widen past 180 pixels but keeps
        // its preferred height of 200.
        availablePane.setPreferredSize(LIST_SIZE);
        availablePane.add(getAvailableScrollPane(), BorderLayout.CENTER);
        return availablePane;
    }

    private JScrollPane getAvailableScrollPane() {
        JScrollPane availableScrollPane = new JScrollPane();
        availableScrollPane.setViewportView(getAvailableVariablesList());
        return availableScrollPane;
    }

    private JList<Object> getAvailableVariablesList() {
        availableVariablesList = new JList<>();
        // The list is bound to whatever availableVariablesListModel holds at this moment; a later
        // setAvailableVariablesListModel replaces only the field, not the model this list shows.
        availableVariablesList.setModel(availableVariablesListModel);
        availableVariablesList.setBorder(ApplicationConstants.LOWERED_BORDER);
        return availableVariablesList;
    }

    /**
     * Sets how many rows each list asks its scroll viewport to show; it can only be called after
     * initComponents, since both lists are null before that, and the panes still keep the
     * preferred size from LIST_SIZE.
     */
    public void setViewableRows(int availableRows, int inUseRows) {
        availableVariablesList.setVisibleRowCount(availableRows);
        inUseVariablesList.setVisibleRowCount(inUseRows);
    }

    private GridBagConstraints getAvailablePaneConstraints() {
        GridBagConstraints availablePaneConstraints = new GridBagConstraints();
        availablePaneConstraints.gridx = 0;
        availablePaneConstraints.gridy = 2;
        availablePaneConstraints.gridwidth = 1;
        // Spans rows 2 to 4, the same span as the transfer buttons and the in-use pane, so the
        // three columns line up.
        availablePaneConstraints.gridheight = 3;
        availablePaneConstraints.fill = GridBagConstraints.HORIZONTAL;
        availablePaneConstraints.anchor = GridBagConstraints.WEST;
        availablePaneConstraints.insets = new Insets(0, 5, 0, 5);
        return availablePaneConstraints;
    }

    private JPanel getTransferButtonsPane() {
        JPanel transferButtonsPane = new JPanel();
        // PAGE_AXIS stacks the > button above the < button.
        transferButtonsPane.setLayout(new BoxLayout(transferButtonsPane, BoxLayout.PAGE_AXIS));
        transferButtonsPane.add(getAddButton());
        transferButtonsPane.add(getSubtractButton());
        return transferButtonsPane;
    }

    private JButton getAddButton() {
        JButton addButton = new JButton(">");
        addButton.setFont(getBoldFont());
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                doAddActionPerformed();
            }
        });
        return addButton;
    }

    /**
     * Moves each selected available entry into the in-use model, then removes it from the
     * available model. getSelectedValuesList returns a separate list in index order, so changing
     * the models inside the loop does not disturb the iteration; selecting b and d from [a, b, c,
     * d] appends b then d to in-use and leaves [a, c]. With nothing selected no entry moves, but
     * both models are still refreshed.
     */
    protected void doAddActionPerformed() {
        List<Object> selectedObjects = availableVariablesList.getSelectedValuesList();
        for (Object selectedObject : selectedObjects) {
            inUseVariablesListModel.addElement(selectedObject);
            availableVariablesListModel.removeElement(selectedObject);
        }
        // refresh runs once per click after all the moves, not once per entry.
        refreshModels();
    }

    private JButton getSubtractButton() {
        JButton subtractButton = new JButton("<");
        subtractButton.setFont(getBoldFont());
        subtractButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                subtractActionPerformed();
            }
        });
        return subtractButton;
    }

    /**
     * Mirror of doAddActionPerformed: the selected in-use entries are appended to the available
     * model in index order and removed from in-use, and an empty selection moves nothing but still
     * refreshes.
     */
    protected void subtractActionPerformed() {
        List<Object> selectedObjects = inUseVariablesList.getSelectedValuesList();
        for (Object selectedObject : selectedObjects) {
            availableVariablesListModel.addElement(selectedObject);
            inUseVariablesListModel.removeElement(selectedObject);
        }
        refreshModels();
    }

    /**
     * Both models are refreshed together so that each list redraws after a transfer in either
     * direction.
     */
    private void refreshModels() {
        availableVariablesListModel.refresh();
        inUseVariablesListModel.refresh();
    }

    private GridBagConstraints getTransferButtonsPaneConstraints() {
        GridBagConstraints transferButtonsPaneConstraints = new GridBagConstraints();
        // Column 1 sits between the two list columns and has no fill, so the buttons keep their
        // natural width.
        transferButtonsPaneConstraints.gridx = 1;
        transferButtonsPaneConstraints.gridy = 2;
        transferButtonsPaneConstraints.gridwidth = 1;
        transferButtonsPaneConstraints.gridheight = 3;
        transferButtonsPaneConstraints.insets = new Insets(0, 5, 0, 5);
        return transferButtonsPaneConstraints;
    }

    private JPanel getInUsePane() {
        JPanel inUsePane = new JPanel();
        inUsePane.setLayout(new BorderLayout());
        inUsePane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        inUsePane.setPreferredSize(LIST_SIZE);
        inUsePane.add(getInUseScrollPane(), BorderLayout.CENTER);
        return inUsePane;
    }

    private JScrollPane getInUseScrollPane() {
        JScrollPane inUseScrollPane = new JScrollPane();
        inUseScrollPane.setViewportView(getInUseVariablesList());
        return inUseScrollPane;
    }

    private JList<Object> getInUseVariablesList() {
        inUseVariablesList = new JList<>();
        // As with the available list, this binds the model held in the field now;
        // setInUseVariablesListModel called afterwards does not rebind the list.
        inUseVariablesList.setModel(inUseVariablesListModel);
        inUseVariablesList.setBorder(ApplicationConstants.LOWERED_BORDER);
        return inUseVariablesList;
    }

    private GridBagConstraints getInUsePaneConstraints() {
        GridBagConstraints inUsePaneConstraints = new GridBagConstraints();
        inUsePaneConstraints.gridx = 2;
        inUsePaneConstraints.gridy = 2;
        inUsePaneConstraints.gridwidth = 1;
        inUsePaneConstraints.gridheight = 3;
        inUsePaneConstraints.fill = GridBagConstraints.HORIZONTAL;
        inUsePaneConstraints.anchor = GridBagConstraints.EAST;
        inUsePaneConstraints.insets = new Insets(0, 5, 0, 5);
        return inUsePaneConstraints;
    }

    private JPanel getButtonsPane() {
        JPanel buttonsPane = new JPanel();
        // Right-aligns Save and Cancel with a 10-pixel gap between them.
        buttonsPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 1));
        buttonsPane.add(getSaveButton());
        buttonsPane.add(getCancelButton());
        return buttonsPane;
    }

    private JButton getSaveButton() {
        String saveLabel = "GLM0051X";
        JButton saveButton = new JButton(formatString(saveLabel));
        saveButton.setFont(getBoldFont());
        saveButton.setBorder(ApplicationConstants.RAISED_BORDER);
        saveButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        // The listener only forwards to saveActionPerformed, which holds the action itself.
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                saveActionPerformed(event);
            }
        });
        return saveButton;
    }

    // ScenarioPropertiesAspect runs after this to store the entered properties.
    protected void saveActionPerformed(ActionEvent event) {
        // Disposing releases the window, but the controls and their fields remain, so their values
        // can still be read through the getters after the dialog closes.
        dispose();
    }

    private JButton getCancelButton() {
        String cancelLabel = "GLC0009X";
        JButton cancelButton = new JButton(formatString(cancelLabel));
        cancelButton.setFont(getBoldFont());
        cancelButton.setBorder(ApplicationConstants.RAISED_BORDER);
        cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                cancelActionPerformed(event);
            }
        });
        return cancelButton;
    }

    /**
     * Same effect as Save in this class: the dialog is disposed, and nothing is stored here.
     */
    protected void cancelActionPerformed(ActionEvent event) {
        dispose();
    }

    private GridBagConstraints getButtonsPaneConstraints() {
        GridBagConstraints buttonsPaneConstraints = new GridBagConstraints();
        buttonsPaneConstraints.gridx = 0;
        // Row 5 comes below the list area, which fills rows 2 to 4, and the bar spans all three
        // columns.
        buttonsPaneConstraints.gridy = 5;
        buttonsPaneConstraints.gridwidth = 3;
        buttonsPaneConstraints.gridheight = 1;
        buttonsPaneConstraints.insets = new Insets(10, 0, 10, 0);
        return buttonsPaneConstraints;
    }

    /**
     * These getters return the controls created in initComponents and are null until it has run.
     */
    public JRadioButton getStopOnFailureRadioButton() {
        return stopOnFailureRadioButton;
    }

    public JRadioButton getGoOnFailureRadioButton() {
        return goOnFailureRadioButton;
    }

    public JCheckBox getIterateScenarioCheckBox() {
        return iterateScenarioCheckBox;
    }

    public JTextField getMaximumRowsToExecuteTextField() {
        return maximumRowsToExecuteTextField;
    }

    public AvailableVariablesListModel getAvailableVariablesListModel() {
        return availableVariablesListModel;
    }

    /**
     * Only the field is replaced; call this before initComponents so the JList is built with this
     * model, bearing in mind that initComponents then clears it.
     */
    public void setAvailableVariablesListModel(AvailableVariablesListModel availableVariablesListModel) {
        this.availableVariablesListModel = availableVariablesListModel;
    }

    public InUseVariablesListModel getInUseVariablesListModel() {
        return inUseVariablesListModel;
    }

    /**
     * Same rule as the available setter: set the model before initComponents, because a later call
     * does not rebind the in-use list.
     */
    public void setInUseVariablesListModel(InUseVariablesListModel inUseVariablesListModel) {
        this.inUseVariablesListModel = inUseVariablesListModel;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // The cast holds for the only registration shown, which is on iterateScenarioCheckBox; any
        // other source type would throw ClassCastException.
        JCheckBox source = (JCheckBox) event.getSource();
        // When the source is that same box, this repeats its current state and triggers no further
        // change.
        iterateScenarioCheckBox.setSelected(source.isSelected());
        boolean scenarioIterationSelected = source.isSelected();
        maximumRowsToExecuteTextField.setEnabled(scenarioIterationSelected);
        // Unticking both disables the field and resets the limit to "0"; ticking again re-enables
        // the field but leaves the "0" in place, so a limit of 250 entered earlier is lost after
        // one untick and retick.
        if (!scenarioIterationSelected) {
            maximumRowsToExecuteTextField.setText("0");
        }
    }
}
