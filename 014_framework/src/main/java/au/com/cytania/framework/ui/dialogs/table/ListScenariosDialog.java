/*
 * Shows scenarios from a ScenariosTableModel in a table whose layout depends on the function
 * string. With "VIEW" (the two-argument constructor's default), columns auto-resize, columns 3 and
 * 0 are removed, and no button row is added. Any other function gets fixed column widths, loses
 * only column 3, and adds a row holding an add button. The model must be set through
 * setScenariosTableModel before initComponents runs, because the table takes it at build time.
 * getScenariosTable then exposes the table that was built.
 */
package au.com.cytania.framework.ui.dialogs.table;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonTableDialog;
import au.com.cytania.framework.ui.models.table.ScenariosTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class ListScenariosDialog extends CommonTableDialog implements PropertyChangeListener {

	private static final long serialVersionUID = 7092351115151178154L;

	/**
	 * Any value other than "VIEW", including null, selects the layout with fixed widths and the
	 * add button.
	 */
	private String function;
	
	private JTable scenariosTable;

	private ScenariosTableModel scenariosTableModel;
	
	
	public ListScenariosDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		this.function = "VIEW";
	}

	public ListScenariosDialog(JFrame parent, boolean modal, String function) {
		super(parent, modal);
		this.function = function;
	}
	
	@Override
	protected void initComponents() {
		setContentPane(this.defineContentPane());
		String messageId = "GLP0001X";
		setTitle(formatString(messageId));
		pack();
		// The 680x480 minimum is applied after pack, and Window enlarges the dialog to it whenever
		// the packed size is smaller.
		setMinimumSize(new Dimension(680, 480));		
	}
	
	private JPanel defineContentPane() {
		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.PAGE_AXIS));
		contentPane.add(this.defineScenariosListPane());
		// Putting the literal first means a null function does not throw; it gets the button row.
		if(!"VIEW".equals(this.function)){contentPane.add(this.defineButtonsPane());}
		return contentPane;
	}
	
	private JPanel defineScenariosListPane() {
		JPanel scenariosListPane = new JPanel();
		scenariosListPane.setLayout(new BorderLayout());
		scenariosListPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		scenariosListPane.add(defineScrollPane(), BorderLayout.CENTER);
		return scenariosListPane;
	}

	private JScrollPane defineScrollPane(){
		JScrollPane scrollPane = new JScrollPane();
		JTable table = defineScenariosTable();
		scrollPane.setViewportView(table);
		return scrollPane;
	}
	
	private JTable defineScenariosTable() {
		// The table is kept in a field so getScenariosTable can return it to callers outside the
		// dialog.
		scenariosTable = new JTable();
		scenariosTable.setModel(scenariosTableModel);
		if("VIEW".equals(function)){
			scenariosTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			//hide columns 3 and 0
			removeColumn(scenariosTable, 3);
			// Index 3 is removed before index 0, so the first removal cannot shift the position
			// that the second one targets.
			removeColumn(scenariosTable, 0);
		}else{
			scenariosTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// With auto-resize off, the widths 70 + 230 + 360 = 660 pixels are kept as set, which
			// fits inside the 680-pixel minimum width; a narrower viewport scrolls horizontally
			// instead.
			scenariosTable.getColumnModel().getColumn(0).setPreferredWidth(70);			
			scenariosTable.getColumnModel().getColumn(1).setPreferredWidth(230);			
			scenariosTable.getColumnModel().getColumn(2).setPreferredWidth(360);			
			//hide column 3
			removeColumn(scenariosTable, 3);
		}	
		return scenariosTable;
	}

	private JPanel defineButtonsPane(){
		final JPanel buttonsPane = new JPanel();
        // The 10-pixel top and 20-pixel bottom insets separate the button row from the table above
        // and the dialog edge below.
        buttonsPane.setBorder(BorderFactory.createEmptyBorder(10, 1, 20, 1));
        buttonsPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 5));
        JButton button = defineAddButton();
        // ScenarioAdviceHandler's advice on defineAddButton adds the listener that creates the
        // scenarios picked in this dialog.
        buttonsPane.add(button);
    	return buttonsPane;		
	}
	
	private JButton defineAddButton() {
		String messageId = "GLM0050X";
		final JButton addButton = new javax.swing.JButton(formatString(messageId));
		addButton.setName("NM00001X");
		addButton.setFont(getBoldFont());
		addButton.setEnabled(true);
		addButton.setBorder(ApplicationConstants.RAISED_BORDER);
		addButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE); 	    
		return addButton;
	}

	/**
	 * @return the function
	 */
	public String getFunction() {
		return function;
	}

	/**
	 * @return the scenariosTable
	 */
	public JTable getScenariosTable() {
		// Returns null until initComponents has built the table.
		return scenariosTable;
	}


	/**
	 * @return the scenariosTableModel
	 */
	public ScenariosTableModel getScenariosTableModel() {
		return scenariosTableModel;
	}

	/**
	 * @param scenariosTableModel the scenariosTableModel to set
	 */
	public void setScenariosTableModel(ScenariosTableModel scenariosTableModel) {
		this.scenariosTableModel = scenariosTableModel;
	}
	

}
