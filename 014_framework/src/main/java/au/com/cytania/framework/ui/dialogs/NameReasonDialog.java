/*
 * Builds a Swing dialog for entering a name and a change reason, laid out on a GridBagLayout with
 * the name on top, a word-wrapped reason area below and right-aligned OK and Cancel buttons. The
 * OK button starts disabled and is enabled by key-release handlers on the name field: either when
 * the text is non-blank, or, through onRename, when it differs from an original name, which also
 * sets nameChanged. Subclasses supply the OK behaviour and can call isReasonSupplied to require a
 * reason once a rename has been seen. The facades and sign bean are only stored here, through
 * setters, for subclasses to use.
 */
package au.com.cytania.framework.ui.dialogs;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.facades.ExecutionFacade;
import au.com.cytania.framework.core.facades.FiltersFacade;
import au.com.cytania.framework.core.facades.PlanningFacade;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.text.EntryText;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

public class NameReasonDialog extends CommonDialog {
	private static final long serialVersionUID = -5892806988915963865L;

	/**
	 * Warning text shown by isReasonSupplied; it is used as literal text, not as a message id.
	 */
	private static final String REASON_MUST_SUPPLIED = "Name has been changed, change reason must be supplied." ;
	
	protected JTextField   name;
	protected JTextArea    reason;

	protected JButton      okButton;
	protected JButton      cancelButton;
	
	/**
	 * Set to true by onRename on the first keystroke that leaves the name different from the
	 * original. No method here resets it, so once set it stays true even if the name is typed back
	 * to its original value.
	 */
	protected boolean      nameChanged = false;
	/**
	 * Assigned only by the JFrame constructor. isReasonSupplied uses it as the owner of its
	 * warning and reads its title.
	 */
	protected JFrame		parentFrame ;
	
	/**
	 * Collaborators stored by the setters at the end of the class; no method in this class reads
	 * them.
	 */
	protected PlanningFacade  	  planningFacade;
	protected SignEnvironmentBean signEnvironmentBean;
	protected ExecutionFacade	  executionFacade;
	protected FiltersFacade		  filtersFacade;
	
	/**
     * NameReasonDialog constructor
     * @param parent
     * @param modal
     * @exception java.awt.HeadlessException
     */
	public NameReasonDialog(JFrame parent, boolean modal) throws HeadlessException {
		super(parent, modal);
		parentFrame = parent;
	}

	/**
     * NameReasonDialog constructor
     * @param parent
     * @param modal
     */
	public NameReasonDialog(JDialog parent, boolean modal) {
		super(parent, modal);
	}
	
	public void createDialog( String title ) {
		// okButton must already be built by getOKButton for the default-button call below to take
		// effect. Passing null to setDefaultButton would leave no default button.
		super.createDialog();
		setResizable(false);
		setTitle( title );
			
		// Enter activates the Ok button.
		getRootPane().setDefaultButton( okButton );
	}
	
	protected void initComponents() {
		// The pane is built first so that pack can size the dialog from the preferred sizes of its
		// components: a 200x21 name field and a 200x100 reason scroll pane.
		setContentPane(getJContentPane());
        pack();
	}
	
	/**
     * This method initializes jContentPane
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        // Grid layout: row 0 holds the name label (column 0) and the name field (columns 1-2).
        // Rows 1-5 of columns 1-2 hold the reason scroll pane, with the reason label in column 0
        // spanning rows 3-5. Row 6, column 1 holds the buttons.
        JPanel contentPane = new JPanel();
       	contentPane.setLayout( new GridBagLayout() );
        
       	contentPane.add( getNameLabel(), getNameLabelConstraints() );
       	contentPane.add( getNameTextField(), getNameTextFieldConstraints() );
       	
       	contentPane.add( getReasonLabel(), getReasonLabelConstraints() );
       	contentPane.add( getScrollReason(), getScrollReasonConstraints() );
       	
        contentPane.add( getButtonsPanel(), getButtonsPaneConstraints() );

        return contentPane;
    }
 
    
    /**
     * Label of the name field.
     * The argument is a message id; MessagesAspect replaces it with the message text before formatting.
     * 
     * @return JLabel
     */
    private JLabel getNameLabel() {
    	JLabel nameLabel = new JLabel( formatString( "GLP0014X" ));
    	nameLabel.setFont( getBoldFont() );
    	
    	return nameLabel;
    }
    
    
    private GridBagConstraints getNameLabelConstraints() {
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        // A top inset of 10 against 5 for the field gives the first row its top margin while
        // keeping the label aligned with the field.
        gridBagConstraints.insets = new Insets( 10, 0, 5, 0 );
        gridBagConstraints.anchor = GridBagConstraints.WEST;
    	
        return gridBagConstraints;
    }    
    
    
    private JTextField getNameTextField() {
        name = new JTextField();
        name.setFont( getPlainFont() );
        // Replaces the field's default document with an EntryText built with 45, so any input
        // rules of that document apply to every edit.
        name.setDocument( new EntryText( 45 ));
        name.setBorder( new SoftBevelBorder( SoftBevelBorder.LOWERED ) );
        name.setPreferredSize( new Dimension( 200, 21));
        // keyReleased fires after the keystroke has updated the document, so the handler sees the
        // new text.
        name.addKeyListener( new java.awt.event.KeyAdapter() {
        	public void keyReleased( KeyEvent event ) {
        		onNameReleased( event );
            }
        }
        );        
        
        return name;
    }
    
    
    /**
     * This method initializes the constraints of the name text field
     * @return java.awt.GridBagConstraints
     */
    private GridBagConstraints getNameTextFieldConstraints() {
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets( 5, 0, 5, 10 );
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        return gridBagConstraints;
    }
    
    
    private void onNameReleased( KeyEvent event ) {
    	JTextField textField = (JTextField) event.getSource();
    	
    	// Whitespace-only input counts as empty. For example, "   " trims to "" and disables OK,
    	// while " a " enables it.
    	if( textField.getText().trim().equals( "" )) {
    		okButton.setEnabled( false );
    	} else {
    		okButton.setEnabled( true  );
    	}
    }
    
    
    private JLabel getReasonLabel() {
    	JLabel reasonLabel = new JLabel( formatString( "GLP0015X" ));
    	reasonLabel.setFont( getBoldFont());
    	
    	return reasonLabel;
    }
    
    
    private GridBagConstraints getReasonLabelConstraints() {
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The label starts at row 3, partway down the scroll pane's rows 1-5, so it sits beside
        // the lower part of the reason area rather than its top.
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new Insets (5, 0, 5, 10 );
        gridBagConstraints.anchor = GridBagConstraints.WEST;
    	
        return gridBagConstraints;
    }    

    
    private JScrollPane getScrollReason() {
        JScrollPane scrollPane = new JScrollPane();
        // The fixed preferred size sets the visible area. The 5x60 size requested on the text area
        // only matters for the scrolled content.
        scrollPane.setPreferredSize( new Dimension( 200, 100 ));
        scrollPane.setViewportView( getReasonTextField() );
    	
        return scrollPane;
    }
    
    
    private GridBagConstraints getScrollReasonConstraints() {
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.insets = new Insets( 5, 0, 5, 10 );
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        return gridBagConstraints;
    }
    
    
    private JTextArea getReasonTextField() {
        // The document is passed to the constructor, so the area uses the EntryText(255) document
        // from the start.
        reason = new JTextArea(new EntryText( 255 ) );
        reason.setFont( getPlainFont());
        // With line wrap on, the area tracks the viewport width, so long reasons wrap at word
        // boundaries and scroll only vertically.
        reason.setLineWrap( true );
        reason.setWrapStyleWord( true );
        reason.setRows( 5 );
        reason.setColumns( 60 );
        reason.setBorder( new SoftBevelBorder( SoftBevelBorder.LOWERED ) );
        // Forwards to the overridable onReasonReleased hook, which does nothing here.
        reason.addKeyListener( new java.awt.event.KeyAdapter() {
        	public void keyReleased( KeyEvent event ) {
        		onReasonReleased( event );
            }
        }
        );        
        
        return reason;
    }
    
    
    /**
     * Derivation to implement the desired functionality
     * @param event
     */
    protected void onReasonReleased( KeyEvent event ) {
    	
    }    
    
    
    private JPanel getButtonsPanel() {
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setBorder( BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // Right-aligned FlowLayout keeps OK to the left of Cancel, in the order they are added.
        buttonsPanel.setLayout( new FlowLayout( FlowLayout.RIGHT ));
        
        buttonsPanel.add(getOKButton(),   null);
        buttonsPanel.add(getCancelButton(), null);
    	
        return buttonsPanel;
    }
    
    
    private GridBagConstraints getButtonsPaneConstraints() {
    	GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets( 5, 0, 10, 0 );
        gridBagConstraints.anchor = GridBagConstraints.EAST;

        return gridBagConstraints;
    }
    
    
    private JButton getOKButton() {
        okButton = new JButton( formatString( "GLC0008X" ));
        okButton.setFont( getBoldFont());
        okButton.setBorder( new SoftBevelBorder( SoftBevelBorder.RAISED ) );
        // OK stays disabled until a name handler enables it, so Enter on an empty dialog does
        // nothing.
        okButton.setEnabled( false );
        okButton.setPreferredSize( ApplicationConstants.BUTTON_SIZE);
        okButton.addActionListener( new ActionListener() {
    			public void actionPerformed( ActionEvent event ) {
    				// Delegates to okActionPerformed so subclasses decide what OK does; the dialog
    				// stays open unless they close it.
    				okActionPerformed( event );
    			}
    	    }
        );        
        
        return okButton;
    }
    
    
    /**
     * Derivitive is used to do something useful when the Ok Button is hit
     * @param event
     */
    protected void okActionPerformed( ActionEvent event ) {
    	
    }    

    
    /**
     * This method initializes jCancelButton	
     * @return javax.swing.JButton
     */
    private JButton getCancelButton() {
        cancelButton = new JButton( formatString( "GLC0009X" ));
        cancelButton.setFont( getBoldFont());
        cancelButton.setBorder( new SoftBevelBorder( SoftBevelBorder.RAISED ) );
        cancelButton.setPreferredSize(ApplicationConstants.BUTTON_SIZE );
        cancelButton.addActionListener( new ActionListener() {
    			public void actionPerformed( ActionEvent event ) {
    				cancelActionPerformed( event );
    			}
    	    }
        );        
        
        return cancelButton;
    }
    
    
   /**
    * Alternative enablement rule for subclasses that rename an existing item. Only the input is
    * trimmed, not originalName. With originalName "Plan A", input " Plan A " trims to "Plan A" and
    * disables OK, while "Plan B" enables OK and sets nameChanged.
    */
   protected void onRename( KeyEvent event, String originalName  ) {
    	String inputName = null;
    	Object eventObj  = event.getSource();
    	
    	// When the event source is not a JTextField, inputName stays null and OK is disabled.
    	if (eventObj instanceof JTextField) {
    		inputName = ((JTextField)eventObj).getText();
    	}    	
    	
   		if( inputName == null || inputName.trim().equals( originalName )) {
			okButton.setEnabled( false );
 
		} else {
			nameChanged = true;
			okButton.setEnabled( true );
		}
	}	
   
 
   /**
    * Returns true unless a rename has been recorded and the reason is blank. In that one case it
    * shows a modal warning, titled with the parent frame's title, before returning false.
    */
   protected boolean isReasonSupplied() {
	   boolean  reasonSupplied = true;
	   JTextArea reasonField   = getReasonField();

	   String  inputReason     = reasonField.getText();
	   
	   // Blank means empty after trimming. A reason of "  " with nameChanged true fails, while any
	   // reason passes when the name was not changed.
	   if( nameChanged && (inputReason == null || inputReason.trim().equals(""))) {
		   
			JOptionPane.showMessageDialog(  parentFrame,
											REASON_MUST_SUPPLIED,
											parentFrame.getTitle(),
											JOptionPane.WARNING_MESSAGE);
			
		   reasonSupplied = false;
	   }
	   
	   return reasonSupplied;
   }
   
   
	protected void cancelActionPerformed( ActionEvent event ) {
    	// Hiding the dialog returns control to a caller blocked on a modal setVisible(true), and
    	// dispose then releases its native window resources.
    	setVisible(false);
        dispose();
    }
	
	
	/*
	 * Join point only; the after advice of PlanningSettingsAspect does the work.
	 */
	protected void refreshPlannedScenarios() {
		
	}
	
	
	/*
	 * Join point only; the after advice of the ExecutionAspect subaspects does the work.
	 */
	protected void refreshExecutionSuites() {
		
	}
	
	
	/*
	 * Join point only; the after advice of FilterAspect does the work.
	 */
	protected void refreshFilterSuites() {
		
	}
	
	
	/*
	 * Join point only; the after advice of ModifyPlanAspect handles the exception.
	 */
	protected void exceptionHandling( Exception except ) {
		
	}    
    
    /**
     * Accessors for subclasses. Each returns null until the matching getter in the layout code has
     * built the component.
     */
    protected JTextField getNameField() {
    	return name;
    }
    
    
    protected JTextArea getReasonField() {
    	return reason;
    }
    
    
    protected JButton getTheOKbutton() {
    	return okButton;
    }
    
    
    protected JButton getTheCancelButton() {
    	return cancelButton;
    }
    
    /**
     * Setter injection; the dialog works without these, since none of its own methods use them.
     */
    public void setPlanningFacade(PlanningFacade planningFacade) {
		this.planningFacade = planningFacade;
	}

	public void setExecutionFacade(ExecutionFacade executionFacade) {
		this.executionFacade = executionFacade;
	}
	
	public void setFiltersFacade(FiltersFacade filtersFacade) {
		this.filtersFacade = filtersFacade;
	}
	
	public void setSignEnvironmentBean(SignEnvironmentBean signEnvironmentBean) {
		this.signEnvironmentBean = signEnvironmentBean;
	}

}
