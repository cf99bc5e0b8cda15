/*
 * Builds a toolbar of four icon buttons for sending email, exporting, filtering and refreshing,
 * and switches them on according to a selected row value. The constructor creates each button
 * through its private getter, which also keeps it in a field. enableButtons and disableButtons
 * then act on those fields, so they rely on the constructor having run.
 */
package au.com.cytania.framework.ui.toolbars;

import java.util.ResourceBundle;

import javax.swing.JButton;

public class ResultsToolBar extends AbstractToolBar{
	private static final long serialVersionUID = 3994630036509694640L;
	
	/**
	 * Maps each icon key to the value passed to getIcon; a missing key makes getString throw
	 * MissingResourceException.
	 */
	private ResourceBundle rb = ResourceBundle.getBundle("properties/tree_renderer");
	
	private JButton refreshButton;
	
	private JButton sendEmailButton;
	
	private JButton exportResultsButton;
	
	private JButton filterResultsButton;
	
	/**
	 * Creates this component. The button getters are advised by an aspect
	 * that disables each button and attaches its action listener.
	 */
	public ResultsToolBar(){
		super();
		// Components are appended in call order, so this sequence fixes the button order.
		this.add(getSendEmailButton());
		this.add(getExportResultsButton());
		this.add(getFilterResultsButton());
		this.add(getRefreshButton());
	}
	
	// Tool tip message ids are resolved to text by the messages aspect.
	private JButton getSendEmailButton(){
		// Each getter builds a new button and overwrites its field, so the field matches the added
		// button only while each getter runs once.
		sendEmailButton = new JButton(getIcon(rb.getString("send_email_gif")));
		sendEmailButton.setToolTipText(formatString("GLM0317X"));
		sendEmailButton.setName("NM1302X");
		return sendEmailButton;
	}
	
	private JButton getExportResultsButton(){
		exportResultsButton = new JButton(getIcon(rb.getString("export_gif")));
		exportResultsButton.setToolTipText(formatString("GLM0318X"));
		exportResultsButton.setName("NM1304X");
		return exportResultsButton;
	}
	
	private JButton getFilterResultsButton(){
		filterResultsButton = new JButton(getIcon(rb.getString("filter_gif")));
		filterResultsButton.setToolTipText(formatString("GLM0319X"));
		filterResultsButton.setName("NM1303X");
		return filterResultsButton;
	}
	
	private JButton getRefreshButton(){
		refreshButton = new JButton(getIcon(rb.getString("refresh_gif")));
		refreshButton.setToolTipText(formatString("GLM0052X"));
		refreshButton.setName("NM1301X");
		return refreshButton;
	}
	
	public void enableButtons(int selectedRow){
		// Only turns buttons on: 0 enables refresh, 1 and 2 enable all four, 3 and above enable
		// export and email, and negatives change nothing. Buttons already on stay on unless
		// disableButtons runs first.
		if(selectedRow == 0){
			refreshButton.setEnabled(true);
		}else if (selectedRow == 1){
			refreshButton.setEnabled(true);
			filterResultsButton.setEnabled(true);
			exportResultsButton.setEnabled(true);
			sendEmailButton.setEnabled(true);
		}else if(selectedRow == 2){
			exportResultsButton.setEnabled(true);
			filterResultsButton.setEnabled(true);
			sendEmailButton.setEnabled(true);
			refreshButton.setEnabled(true);
		}else if(selectedRow >= 3){
			exportResultsButton.setEnabled(true);
			sendEmailButton.setEnabled(true);
		}
	}
	
	public void disableButtons(){
		sendEmailButton.setEnabled(false);
		filterResultsButton.setEnabled(false);
		exportResultsButton.setEnabled(false);
		refreshButton.setEnabled(false);
	}
	
}
