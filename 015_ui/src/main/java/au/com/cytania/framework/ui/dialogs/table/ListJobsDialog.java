/*
 * Builds a dialog listing batch jobs in a table backed by an injected model and renderer, with
 * save and cancel buttons beneath it. defineDialog is the entry point: it sets the title,
 * assembles the content pane top-down through the init methods and fixes a 400 by 400 size centred
 * on the screen. The model and renderer setters must be called before defineDialog, because
 * initJobsTable sets the column headers on the model. The save button carries no action here;
 * cancel disposes the dialog, as closing the window does.
 */
package au.com.cytania.framework.ui.dialogs.table;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.dialogs.FrameworkDialog;
import au.com.cytania.framework.ui.models.table.BatchJobsTableModel;
import au.com.cytania.framework.ui.renderers.table.BatchJobsTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

public class ListJobsDialog extends CommonTableDialog implements FrameworkDialog {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = -6751813345474219614L;
	
	/**
	 * Exposed through getBatchJobsTableModel; this class only sets its column headers.
	 */
	private BatchJobsTableModel batchJobsTableModel;
	private BatchJobsTableCellRenderer batchJobsTableCellRenderer;

	/**
	 * Constructor for list jobs table dialog
	 * @param frame
	 * @param modal
	 * @throws HeadlessException
	 */
	public ListJobsDialog(JFrame frame, boolean modal)
	throws HeadlessException {
		super(frame, modal);
	}

	public void defineDialog() {
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// message keys are resolved to their text by MessagesAspect
		String title = "GLE0020X";
		this.setTitle(this.formatString(title));
		this.setContentPane(initContentPane());
		// pack lays out the components, then the explicit 400 by 400 size replaces the packed size
		// and also becomes the minimum.
		this.pack();
		this.setSize(400, 400);
		this.setMinimumSize(this.getSize());
		// A null argument centres the dialog on the screen.
		this.setLocationRelativeTo(null);
	}

	private JPanel initContentPane() {
		JPanel contentPane = new JPanel();
		contentPane.setBorder(ApplicationConstants.RAISED_BORDER);
		contentPane.setLayout(new BorderLayout());
		// The table takes the centre so it grows with the dialog, while the buttons keep their
		// height at the bottom.
		contentPane.add(initJobsPane(), BorderLayout.CENTER);
		contentPane.add(initButtonsPane(), BorderLayout.SOUTH);
		return contentPane;
	}

	private JPanel initJobsPane() {
		JPanel jobsPane = new JPanel();
		jobsPane.setLayout(new BorderLayout());
		jobsPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		jobsPane.add(initScrollPane(), BorderLayout.CENTER);
		return jobsPane;
	}

	private JScrollPane initScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		// MaintainJobsHandler sets up the table's editors and listeners around this call
		scrollPane.setViewportView(this.initJobsTable());
		return scrollPane;
	}

	/**
	 * Creates the jobs table with its column headers and cell renderer.
	 */
	private JTable initJobsTable() {
        JTable jobsTable = new JTable();
        // The model must already be set when this runs, as its column headers are set next.
        jobsTable.setModel(this.batchJobsTableModel);

        String columnIdentifiers = "GVE0003X";
        // Each comma-separated part of the formatted message becomes one column header, so a text
        // of a,b,c gives three columns.
        batchJobsTableModel.setColumnIdentifiers(
        		this.formatString(columnIdentifiers).split(","));

        // Registered for Object, the renderer applies to every column that has no more specific
        // renderer for its class.
        jobsTable.setDefaultRenderer(Object.class, batchJobsTableCellRenderer);
        return jobsTable;
	}


	private JPanel initButtonsPane() {
		JPanel buttonsPane = new JPanel();
		buttonsPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		buttonsPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		// MaintainJobsHandler attaches the save action around this call
		buttonsPane.add(this.createSaveButton());
		buttonsPane.add(this.createCancelButton());
		return buttonsPane;
	}

	private JButton createSaveButton() {
		String title = "GLM0051X";
		JButton jButton = new JButton(this.formatString(title));
		// The component name is separate from the visible label, which comes from the formatted
		// message.
		jButton.setName("NM00007X");
		jButton.setFont(this.getBoldFont());
		jButton.setBorder(ApplicationConstants.RAISED_BORDER);
		jButton.setEnabled(true);
		jButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		return jButton;
	}

	private JButton createCancelButton() {
		String cancel = "GLC0009X";
		JButton jCancelButton = new JButton(this.formatString(cancel));
		jCancelButton.setName("NM00003X");
		jCancelButton.setFont(this.getBoldFont());
		jCancelButton.setBorder(ApplicationConstants.RAISED_BORDER);
		jCancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		jCancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disposes rather than hides, matching the default close operation set in
				// defineDialog.
				ListJobsDialog.this.dispose();
			}
		});
		return jCancelButton;
	}

	public BatchJobsTableModel getBatchJobsTableModel() {
		return batchJobsTableModel;
	}

	public void setBatchJobsTableModel(BatchJobsTableModel batchJobsTableModel) {
		this.batchJobsTableModel = batchJobsTableModel;
	}

	public void setBatchJobsTableCellRenderer(BatchJobsTableCellRenderer batchJobsTableCellRenderer) {
		this.batchJobsTableCellRenderer = batchJobsTableCellRenderer;
	}

}
