package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.RunOptionsBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.exceptions.ParseException;
import au.com.cytania.framework.core.facades.RunFacade;
import au.com.cytania.framework.core.parsers.RunOptionsParser;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.dialogs.RunOptionsDialog;
import au.com.cytania.framework.ui.exceptions.AspectException;
import au.com.cytania.framework.ui.exceptions.RunOptionException;
import au.com.cytania.framework.ui.listeners.table.RunOptionsTableListener;
import au.com.cytania.framework.ui.menus.table.RunOptionsTableContextMenu;
import au.com.cytania.framework.ui.models.table.RunOptionsTableModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.beans.factory.BeanCreationException;

@Aspect
public class RunTestSuiteHandler
    extends FrameworkFormAspect
{
    private ExecutionTestSuiteBean executionTestSuiteBean;
    RunOptionsDialog runOptionsDialog;

    private RunFacade runFacade;
    private RunOptionsParser runOptionsParser;
    private UserPreferences userPreferences;

    // When a run options dialog is constructed, record it
    // so that maintenance can be performed against it by its listeners.
    @After(value = "(execution(public au.com.cytania.framework.ui.dialogs.RunOptionsDialog.new(..)) && this(dialog))", argNames = "dialog")
    public void afterRunOptionsDialogConstructor (final RunOptionsDialog dialog)
    {
        // The filters table listener takes the table's context menu through this field.
        runOptionsDialog = dialog;
    }

    // Keep track of whatever node of the execution test suite tree was last singly-clicked
    @Before(value = "(execution(* *.mouseClicked(java.awt.event.MouseEvent)) && (this(au.com.cytania.framework.ui.listeners.tree.SuiteExecutionTreeListener) && args(event)))", argNames = "event")
    public void beforeMouseClicked (final MouseEvent event)
    {
        JTree executionTree = (JTree) event.getSource();
        if (executionTree != null)
        {
            FrameworkNode node = (FrameworkNode) executionTree.getLastSelectedPathComponent();

            // Only first-level nodes carry an ExecutionTestSuiteBean as their user object; clicks
            // on deeper nodes or on empty space leave the last recorded suite in place.
            if (node != null && node.isFirstLevelNode())
                executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject();
        }
    }

    // Take the filter of the row last left-clicked in the run options dialog's filters table
    // ("All filters" carries none); a right click's press takes its row's filter below.
    // Each dialog keeps its own filter (and suite, below), so another dialog or a tree click
    // changes neither.
    @After(value = "(execution(* au.com.cytania.framework.ui.listeners.table.RunOptionsTableListener.mouseClicked(java.awt.event.MouseEvent)) && this(listener) && args(event))", argNames = "listener,event")
    public void afterFiltersTableClicked (final RunOptionsTableListener listener, final MouseEvent event)
    {
        ((JTable) event.getSource()).getRootPane().putClientProperty(FilterSuiteBean.class, listener.getFilterSuiteBean());
    }

    // Return the menu item used to execute a test suite.
    // Add the ActionListener to the menu item.
    @Around(value = "(call(* *.getRunSuiteMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu))", argNames = "aroundClosure")
    public JMenuItem aroundGetRunSuiteMenuItem (ProceedingJoinPoint aroundClosure)
        throws Throwable
    {
        final JMenuItem menuItem = (JMenuItem) aroundClosure.proceed();
        String name = menuItem.getName();
        // Only a menu item named exactly "NM00215X" gets the listener; a call that returns any
        // other item passes it through unchanged. A null name from getName() would throw here,
        // before anything is attached.
        if (name.equals("NM00215X"))
            menuItem.addActionListener(new ActionListener()
            {
                public void actionPerformed (final ActionEvent event)
                {
                    // Display the Run Test Suite Options Dialog
                    // relative to the parent frame.
                    RunOptionsDialog runOptionsDialog;
                    try
                    {
                        runOptionsDialog = guiObjectFactory.getRunOptionsDialog();
                    }
                    catch (BeanCreationException bce)
                    {
                        // The suite failed validation: aroundInitComponents has shown why.
                        return;
                    }
                    runOptionsDialog.pack();
                    runOptionsDialog.setModalityType(Dialog.ModalityType.MODELESS);
                    runOptionsDialog.setLocationRelativeTo((java.awt.Component) form);
                    // The dialog is modeless, so the tree stays usable while the options are
                    // entered; the dialog runs the suite it was opened for.
                    runOptionsDialog.setVisible(true);
                }
            });
        return menuItem;
    }

    // Return the menu item used to rename a test suite.
    // Add the ActionListener to the menu item.
    @Around(value = "(call(* *.getRenameSuiteMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu))", argNames = "aroundClosure")
    public JMenuItem aroundGetRenameSuiteMenuItem (ProceedingJoinPoint aroundClosure)
        throws Throwable
    {
        final JMenuItem menuItem = (JMenuItem) aroundClosure.proceed();
        String name = menuItem.getName();
        if (name.equals("NM00216X"))
            menuItem.addActionListener(new ActionListener()
            {
                public void actionPerformed (final ActionEvent event)
                {
                    guiObjectFactory.getRenameTestSuiteDialog().setVisible(true);
                }
            });
        return menuItem;
    }

    // Capture method *initComponents* so that it can be varied to load the options dialog with
    // available pre-constructed execution run names, the available run scripts registration options,
    // and the available test case filters for the selected test suite.
    @Around(value = "(call(* *.initComponents()) && this(dialog))", argNames = "dialog,aroundClosure")
    public void aroundInitComponents (final RunOptionsDialog dialog, ProceedingJoinPoint aroundClosure)
        throws AspectException, Throwable
    {
        try 
        {
            // Validate the selected test suite
            RunOptionsBean runOptionsBean = (RunOptionsBean) runFacade.validateSuite(executionTestSuiteBean);

            // Proceed with the intended method logic
            aroundClosure.proceed(new Object[] { dialog });
    
            // Set the title of the dialog
            dialog.setTitle(formatString("GLF0001X", new Object[] { executionTestSuiteBean.getName() }));
            dialog.getRootPane().putClientProperty(ExecutionTestSuiteBean.class, executionTestSuiteBean);
    
            // Load the model objects with the bean's information
            dialog.loadRunNames(runOptionsBean.getRunNamesMap());
            dialog.loadScriptRegistrationOptions();
            dialog.getRunOptionsTableModel().loadModel(runOptionsBean.getFiltersMap());
        }
        catch (ExecutionException eex)
        {
            // checkCause gets the first chance to handle the underlying cause; anything left over
            // is wrapped so that callers of initComponents see an AspectException.
            checkCause(eex);
            throw new AspectException(eex);
        }
    }

    // Returns the email results check box control.
    // Add the ActionListener to the check box.
    @Around(value = "(call(* *.getEmailResultsCheckBox()) && this(au.com.cytania.framework.ui.dialogs.RunOptionsDialog))", argNames = "aroundClosure")
    public JCheckBox aroundGetEmailResultsCheckBox (ProceedingJoinPoint aroundClosure)
        throws Throwable
    {
        JCheckBox checkBox = (JCheckBox) aroundClosure.proceed();
        checkBox.addActionListener(new ActionListener()
        {
            public void actionPerformed (final ActionEvent event)
            {
                // Toggling the email option keeps the filter chosen in the table.
            }
        });
        return checkBox;
    }

    // Returns the filters table.
    // Add the mouse listener to the table.
    @Around(value = "(call(* *.getFiltersTable()) && this(au.com.cytania.framework.ui.dialogs.RunOptionsDialog))", argNames = "aroundClosure")
    public JTable aroundGetFiltersTable (ProceedingJoinPoint aroundClosure)
        throws Throwable
    {
        final JTable filtersTable = (JTable) aroundClosure.proceed();
        filtersTable.addMouseListener(new MouseAdapter()
        {
            public void mousePressed (final MouseEvent event)
            {
                if (SwingUtilities.isRightMouseButton(event))
                {
                    // The right mouse button was pressed. No click follows for the user's mouse, as the
                    // menu is under the pointer by then, so the filter of the row it selects is taken
                    // here ("All filters" carries none).
                    int rowClicked = filtersTable.rowAtPoint(event.getPoint());
        
                    // Display the row popup menu
                    filtersTable.getSelectionModel().setSelectionInterval(rowClicked, rowClicked);
                    filtersTable.getRootPane().putClientProperty(FilterSuiteBean.class, filtersTable.getModel().getValueAt(rowClicked, RunOptionsTableModel.BEAN_COLUMN));
                    runOptionsDialog.getRunOptionsTableContextMenu().show(filtersTable, event.getX(), event.getY());
                }
            }
        });
        return filtersTable;
    }

    // Returns the context menu item used to execute the currently
    // selected non-batch run submission.
    // Add the ActionListener to the menu item.
    @Around(value = "(call(* *.getRunMenuItem()) && this(menu))", argNames = "menu,aroundClosure")
    public JMenuItem aroundGetRunMenuItem (final RunOptionsTableContextMenu menu, ProceedingJoinPoint aroundClosure)
        throws Throwable
    {
        final JMenuItem menuItem = (JMenuItem) aroundClosure.proceed(new Object[] { menu });
        menuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed (final ActionEvent event)
            {
                // Runs the dialog of the table the menu was shown on, as its Run button does.
                validateSelections((RunOptionsDialog) SwingUtilities.getWindowAncestor(menu.getInvoker()));
            }
        });
        return menuItem;
    }

    // Returns the run test suite button.
    // Add the ActionListener to the button.
    @Around(value = "(call(* *.getRunButton()) && this(dialog))", argNames = "dialog,aroundClosure")
    public JButton aroundGetRunButton (final RunOptionsDialog dialog, ProceedingJoinPoint aroundClosure)
        throws Throwable
    {
        JButton button = (JButton) aroundClosure.proceed(new Object[] { dialog });
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed (final ActionEvent event)
            {
                validateSelections(dialog);
            }
        });
        return button;
    }

    /*
     * Go through the current selections and validate.
     */
    final void validateSelections (RunOptionsDialog dialog)
    {
        // The order matters because all three validations run before the dialog is disposed. A bad
        // entry therefore shows a warning and leaves the dialog open for correction.
        try 
        {
            // Validate the selected run name.
            String name = validateName(dialog.getSelectedRunName());
    
            // Validate the number of rows to execute. This should be an integer as it will go into an int.
            Integer maximumRowsToExecute = validateRowsToExecute(dialog.getMaximumRowsToExecute());
    
            // Validate the specification of rows to run.
            String specifyRowsToRun = validateRowsToRun(dialog.getSpecifyRowsToRun());
        
            // If validated, then proceed to execute the test suite.
            // Fill in the selection information.
            SelectionRunBean selectionRunBean = guiObjectFactory.getSelectionRunBean();
            selectionRunBean.setName(name);
            selectionRunBean.setDescription(dialog.getRunDescription());
            selectionRunBean.setRegisterScriptsIfChanged(dialog.getRegisterScriptOption());
            selectionRunBean.setExecutionTestSuiteBean((ExecutionTestSuiteBean) dialog.getRootPane().getClientProperty(ExecutionTestSuiteBean.class));
            selectionRunBean.setFilterSuiteBean((FilterSuiteBean) dialog.getRootPane().getClientProperty(FilterSuiteBean.class));
            selectionRunBean.setMaximumRowsToExecute(maximumRowsToExecute);
            selectionRunBean.setEmailResults(dialog.isEmailResults());

            // Dispose the dialog so the user can continue using the GUI 
            // while the test suite executes    
            dialog.dispose();
    
            // Establish a state of running
            form.setState(1);
    
            // If we are in a normal start, then this is a request to execute the selected test suite.
            // Otherwise, it is a request to add selections for a batch run.
            if (dialog.getStartToken().isNormalStart())
                loadAndRunTestSuite(selectionRunBean, specifyRowsToRun);
            else
            {   
                selectionRunBean.addAllSelectedRowsBean(runOptionsParser.getSelectedRowsList());
                selectionRunBean.setBatchRun();
                runFacade.runTestSuite(selectionRunBean);
            }

            // Return status back to be waiting for another command
            form.setState(0);
        }
        catch (RunOptionException roe)
        {
            showWarning(roe.getMessage());        
        }
    }

    /*
     * Check for valid name.
     */
    private String validateName (Object nameObject)
        throws RunOptionException
    {
        if (nameObject == null)
            throw new RunOptionException(formatString("GMF0001W"));

        // Name must not be blank
        String name = nameObject.toString().trim();

        if (name.equals(""))
            throw new RunOptionException(formatString("GMF0002W"));

        return name;
    }

    /*
     * Check for valid number of rows to be executed.
     */
    private Integer validateRowsToExecute (String rowsToExecuteText)
        throws RunOptionException
    {
        // The 0 is only a placeholder, because every path either assigns the parsed value or
        // throws. A null, empty, non-numeric or out-of-int-range text such as "3000000000" raises
        // NumberFormatException and becomes a warning. Negative numbers such as "-5" are accepted.
        Integer maximumRowsToExecute = 0;

        try
        {
            maximumRowsToExecute = Integer.parseInt(rowsToExecuteText);
        } 
        catch (NumberFormatException nfe)
        {
            throw new RunOptionException(formatString("GME0015W"), nfe);
        }

        return maximumRowsToExecute;
    }

    /*
     * Check for valid specification of rows to be run.
     */
    private String validateRowsToRun (String rowsToRunText)
        throws RunOptionException
    {
        try 
        {
            // The parse is used only to check the text; on success the original text, not a parsed
            // form, is what gets stored in the batch suite.
            runOptionsParser.parse(rowsToRunText);    
        }
        catch (ParseException pe)
        {
            throw new RunOptionException(pe);
        }

        // Return the unprocessed string if no exceptions occurred
        return rowsToRunText;
    }

    /*
     * Invokes execution of the test suite through the run facade.
     */
    private void loadAndRunTestSuite (SelectionRunBean selectionRunBean, String specifyRowsToRun)
    {
        try 
        {
            setWaitCursor();

            // The return code sets the message: 0 gives the information message, a positive value
            // the warning, and a negative value the error.
            int rc = runFacade.loadAndRunTestSuite(formatBatchSelection(selectionRunBean, specifyRowsToRun));
    
            String message;
            
            if (rc == 0)
                message = formatString("GMM0035I");
            else if (rc > 0)
                message = formatString("GMM0036W");
            else
                message = formatString("GMM0037E");
            showInfo(message);
        }
        catch (InterruptedException e)
        {
            showWarning("Execution was interrupted");
        } 
        catch (ExecutionException eex)
        {
            // When checkCause returns, this ExecutionException is not rethrown, unlike in
            // aroundInitComponents. The cursor is still restored by the finally block.
            checkCause(eex);
        }
        finally
        {
            setResumeCursor();
        }
    }

    /*
     * Constructs a BatchRequestBean for the invocation of a test suite.
     */
    private BatchRequestBean formatBatchSelection (SelectionRunBean selectionRunBean, String specifyRowsToRun)
    {
        // Extract all of the required selections for executing the request
        // Get the request bean data model for the facade
        BatchRequestBean batchRequestBean = guiObjectFactory.getBatchRequestBean();
        // Marks the bean as a request, paired with setRequestRun on the selection bean, for the
        // direct-run path as opposed to the batch path.
        batchRequestBean.setTestPlan("request");
        // The request is the user environment's job 0 (jobs run from 1): the test tool takes it by
        // this sequence and leaves its status as it is.
        batchRequestBean.setSequence(0);
        batchRequestBean.setStatus(BatchConstants.REQUEST_RUN);

        selectionRunBean.setRequestRun();

        // Fill in the user preferences
        batchRequestBean.setResultsPath(userPreferences.getResultsPath());
        batchRequestBean.setFileFormat(userPreferences.getReportFormat());
        batchRequestBean.setResultsCategory(userPreferences.getReportCategory());
        batchRequestBean.setEmailResults(selectionRunBean.isEmailResults());
        batchRequestBean.setUserEnvironmentBean(getUserEnvironmentBean());

        // Fill in the suite selections
        BatchSuiteBean batchSuiteBean = guiObjectFactory.getBatchSuiteBean();
        batchSuiteBean.setName(selectionRunBean.getName());
        batchSuiteBean.setExecutionTestSuiteBean(selectionRunBean.getExecutionTestSuiteBean());
        batchSuiteBean.setDescription(selectionRunBean.getDescription());
        batchSuiteBean.setFilterSuiteBean(selectionRunBean.getFilterSuiteBean());
        batchSuiteBean.setMaximumRowsToExecute(selectionRunBean.getMaximumRowsToExecute());
        batchSuiteBean.setSpecifyRowsToRun(specifyRowsToRun);
        batchRequestBean.addBatchSuite(batchSuiteBean);
        return batchRequestBean;
    }

    public void setRunFacade (RunFacade runFacade)
    {
        this.runFacade = runFacade;
    }

    public void setRunOptionsParser (RunOptionsParser runOptionsParser)
    {
        this.runOptionsParser = runOptionsParser;
    }

    public void setUserPreferences (UserPreferences userPreferences)
    {
        this.userPreferences = userPreferences;
    }

}
