/*
 * Builds an About window that stacks a header holding version text and a logo, a scrollable
 * licences table, and License and OK buttons. The table model, mouse listener and cell renderer
 * come in through setters, and the user preferences come in through CommonDialog. All of these
 * must be set before createDialog or createAndShowDialog runs initComponents, because building the
 * table and text uses them directly. loadModel fills the model and keeps the licence file path it
 * returns, and the License button opens that path. The dialog registers itself with the table
 * listener, so a "show_licence" property change opens the chosen file with the desktop's default
 * application.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.ui.Version;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.listeners.table.AboutLicensesTableListener;
import au.com.cytania.framework.ui.models.table.AboutLicensesTableModel;
import au.com.cytania.framework.ui.renderers.table.AboutTableCellRenderer;
import au.com.cytania.framework.ui.text.WrappedTextArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class AboutDialog extends CommonTableDialog {
	private static final long serialVersionUID = -5987925798749937766L;
	/**
	 * Path returned by the model's loadModel; it stays null until loadModel runs, and it is the
	 * file the License button opens.
	 */
	private String providerLicenceFile;
	/**
	 * The model, listener and renderer are read inside getLicensesTable, so their setters must be
	 * called before the dialog is built.
	 */
	private AboutLicensesTableModel aboutLicensesTableModel;
	private AboutLicensesTableListener aboutLicensesTableListener;
	private AboutTableCellRenderer aboutTableCellRenderer;
	
	public AboutDialog(JFrame parent, boolean modal) {
		
		super(parent, modal);

		// Loaded on the classpath as properties/about_dialog; getBundle throws
		// MissingResourceException here if it is absent, before any component exists.
		rb = ResourceBundle.getBundle("properties/about_dialog");
		
	}

	@Override
	protected void initComponents() {

		// Called by CommonDialog.createDialog or createAndShowDialog, which set the close
		// operation first and position the dialog afterwards.
		setContentPane(getJContentPane());

		setTitle(formatString("GLA0001X"));
		
		// The minimum is copied from this start size, so the window can grow but not shrink below
		// 650 by 435. Through createAndShowDialog, pack() later replaces this size with the
		// preferred size and resets the minimum to that.
		setSize(new Dimension(650, 435));
		
		setMinimumSize(getSize());
		
	}

	private JPanel getJContentPane() {
		
		JPanel contentPane = new JPanel();
		// PAGE_AXIS stacks the three panels top to bottom in add order: header, licences table,
		// buttons.
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.PAGE_AXIS));
		contentPane.add(getHeaderPanel());
		contentPane.add(getLicensesPanel());
		contentPane.add(getButtonsPanel());
		return contentPane;
		
	}
	
	private JPanel getHeaderPanel() {
	
		JPanel headerPane = new JPanel();
		headerPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		headerPane.setLayout(new GridBagLayout());
		
		// Text sits in grid column 0 and the logo in column 2. Column 1 holds nothing, so
		// GridBagLayout gives it no width, and the equal weightx of 0.5 splits spare width evenly
		// between the two.
		headerPane.add(getTextPanel(), getTextConstraints());
		headerPane.add(getImagesPanel(),  getImageConstraints());
		
		return headerPane;
		
	}

	private JPanel getTextPanel() {
		
		JPanel textPane = new JPanel();
		// Three rows of equal height, filled in add order with the version, pending and uses
		// texts.
		textPane.setLayout(new GridLayout(3, 1));
		
		textPane.add(getLicenseVersionText());
		textPane.add(getPendingText());
		textPane.add(getUsesText());
		
		return textPane;
		
	}
	
	private WrappedTextArea getLicenseVersionText() {
		
		// getImplementationVersion reads the manifest of the package holding Version and returns
		// null when that attribute is not available.
		WrappedTextArea versionText = new WrappedTextArea(formatString("GLA0002X", new Object[] { Version.class.getPackage().getImplementationVersion() }));
		versionText.setFont(getPlainFont());
		versionText.setColumns(40);
		
	    return versionText;
		
	}
	
	private WrappedTextArea getPendingText() {
		
		WrappedTextArea pendingText = new WrappedTextArea(formatString("GLA0003X"));
		pendingText.setFont(getPlainFont());
		
	    return pendingText;
		
	}
	
	private WrappedTextArea getUsesText() {
		
		WrappedTextArea usesText = new WrappedTextArea(formatString("GLA0004X"));
		usesText.setFont(getPlainFont());
		
	    return usesText;
		
	}
	
	private GridBagConstraints getTextConstraints() {
				
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		gridBagConstraints.weightx = 0.5;
		gridBagConstraints.weighty = 0.5;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		
		return gridBagConstraints;
		
	}

	private JPanel getImagesPanel() {
		
		JPanel imagePane = new JPanel();
		imagePane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		// Only this panel is white, so the text panel beside it keeps its default background.
		imagePane.setBackground(Color.WHITE);
		imagePane.add(getImageLabel());
		return imagePane;
		
	}

	private JLabel getImageLabel() {
		
		JLabel logoLabel = new JLabel();
		logoLabel.setIcon(createIcon(formatString("GVM0002X")));
		return logoLabel;
		
	}
	
	private GridBagConstraints getImageConstraints() {
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		gridBagConstraints.weightx = 0.5;
		gridBagConstraints.weighty = 0.5;
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
		
		return gridBagConstraints;
		
	}

	private JPanel getLicensesPanel() {
		
		JPanel licensePane = new JPanel();
		licensePane.setLayout(new BorderLayout());
		licensePane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		licensePane.add(getScrollPane(), BorderLayout.CENTER);
		return licensePane;
		
	}
	
	private JScrollPane getScrollPane() {
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getLicensesTable());
		return scrollPane;
		
	}

	private JTable getLicensesTable() {

		JTable licensesTable = new JTable();
		// The listener sends its property changes to this dialog, where propertyChange acts on
		// "show_licence".
		licensesTable.setModel(aboutLicensesTableModel);
		aboutLicensesTableListener.addPropertyChangeListener(this);
		licensesTable.addMouseListener(aboutLicensesTableListener);
		// Hides the model column named "object" from the view only, so its values stay reachable
		// through the model. The number is used as a view index; it matches the model index here
		// because no column has been moved or removed yet.
		removeColumn(licensesTable, aboutLicensesTableModel.getColumnNumber("object"));
		
		// Applies to any column whose class has no more specific renderer registered in the table.
		licensesTable.setDefaultRenderer(Object.class, aboutTableCellRenderer);

		return licensesTable;

	}

	private JPanel getButtonsPanel() {
		
		JPanel buttonsPane = new JPanel();
		buttonsPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 10, 1));
		// The 10 pixel gap given here is replaced by setHgap(12) below, while the vertical gap
		// stays 1. RIGHT alignment keeps License then OK against the right edge.
		FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT, 10, 1);
		flowLayout.setHgap(12);
		buttonsPane.setLayout(flowLayout);
		buttonsPane.add(getLicenseButton());
		buttonsPane.add(getOkButton());
		return buttonsPane;
		
	}

	private JButton getLicenseButton() {

		JButton licenseButton = new JButton("License");
		licenseButton.setFont(getBoldFont());
		licenseButton.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
		licenseButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		licenseButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens whatever path loadModel stored; before loadModel has run, the field is
				// still null.
				formatLicense(providerLicenceFile);
			}
		});
		return licenseButton;
		
	}

	private JButton getOkButton() {
		
		JButton okbutton = new JButton("OK");
		okbutton.setFont(getBoldFont());
		okbutton.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
		okbutton.setPreferredSize(ApplicationConstants.BUTTON_SIZE);
		okbutton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				okActionPerformed(e);
			}
		});
		return okbutton;
		
	}

	private void okActionPerformed(java.awt.event.ActionEvent evt) {
	
		// With DISPOSE_ON_CLOSE set by CommonDialog, OK and the window's close box end the dialog
		// the same way.
		dispose();
		
	}

	public void loadModel() throws ExecutionException {
		// An ExecutionException from the model passes straight to the caller, which can hand it to
		// checkCause.
		providerLicenceFile = aboutLicensesTableModel.loadModel();
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		if (propertyName.equals("show_licence")) {
			formatLicense((String) evt.getNewValue());
		}
	}
	
	protected void formatLicense(String licenceFile) {
		
		try {
			// Desktop.open hands the file to the platform's default application for its type. An
			// IOException, such as no associated application or a failed launch, becomes an
			// "error" property change carrying the exception.
			Desktop.getDesktop().open(new File(licenceFile));
		} catch (IOException ioe) {
			firePropertyChange("error", null, ioe);
		}
		
	}
	
	public void setAboutLicensesTableModel(AboutLicensesTableModel aboutLicensesTableModel) {
		this.aboutLicensesTableModel = aboutLicensesTableModel;
	}
	
	public void setAboutLicensesTableListener(AboutLicensesTableListener aboutLicensesTableListener) {
		this.aboutLicensesTableListener = aboutLicensesTableListener;
	}

	public void setAboutTableCellRenderer(AboutTableCellRenderer aboutTableCellRenderer) {
		this.aboutTableCellRenderer = aboutTableCellRenderer;
	}
	
}
