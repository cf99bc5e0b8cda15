/*
 * AspectJ advice that adds scenario and test case actions to Swing dialogs, tree listeners,
 * context menus and toolbar buttons. After-advice on tree clicks passes the selected node and a
 * mode string (PLAN, UNPLAN or FILTER) to the ScenarioActionHandler, and after-advice on dialog
 * initialisation loads the table model. Around-advice lets each factory method build its
 * component, then attaches one of this package's listeners, which call back into this aspect. The
 * last seen scenarios dialog and plan toolbar are kept in fields for later advice and listeners.
 * scenarioActionHandler must be set before any advice that uses it fires.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.dialogs.table.ListTestCasesDialog;
import au.com.cytania.framework.ui.exceptions.AspectException;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.toolbars.PlanToolBar;

import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
public class ScenarioAdviceHandler extends FrameworkFormAspect {

    /**
     * Set through setScenarioActionHandler; every tree click, dialog load and create action goes
     * through it.
     */
    private ScenarioActionHandler scenarioActionHandler;
    /**
     * Captured by the toolbar button advices and used by planning tree clicks to switch buttons on
     * and off.
     */
    private PlanToolBar planToolBar;
    /**
     * Package-visible so CreateScenariosListener can read the scenarios dialog most recently
     * initialised.
     */
    ListScenariosDialog dialog;

    public void setScenarioActionHandler(ScenarioActionHandler scenarioActionHandler){

        this.scenarioActionHandler = scenarioActionHandler;

    }

    /**
     * The this(dialog) binding limits the advice to initComponents calls made inside a
     * ListScenariosDialog.
     */
    @After(value = "call(* *.initComponents()) && this(dialog)", argNames = "dialog")
    public void onInitComponents(au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog dialog) throws AspectException{

        // Stored before loading, so the field points at this dialog even when loading the table
        // model fails.
        this.dialog = dialog;

        // An ExecutionException goes to checkCause and is then wrapped in AspectException, so a
        // failed load propagates to the caller.
        try {
            scenarioActionHandler.loadTableModel(dialog);
        } catch (ExecutionException eex) {
            checkCause(eex);
            throw new AspectException(eex);
        }

    }

    /**
     * Runs after the planning tree listener's own mouseClicked handling.
     */
    @After(value = "execution(* *.mouseClicked(java.awt.event.MouseEvent))" +
            " && (this(au.com.cytania.framework.ui.listeners.tree.ScenarioPlanningTreeListener) && args(event))", argNames = "event")
    public void onScenarioPlanningTreeClicked(MouseEvent event){

        // Buttons are turned off first, so a click that leaves no selected node leaves them all
        // disabled.
        planToolBar.disableButtons();

        // The event source is cast directly; the null check below guards only a missing source.
        JTree tree = (JTree) event.getSource();

        if (tree != null) {

            FrameworkNode node = (FrameworkNode) tree.getLastSelectedPathComponent();

            if (node != null){

                // UNPLAN marks this tree as the planning tree when the selection is recorded.
                scenarioActionHandler.setAttributes("UNPLAN", tree, node);

                // The node's tree depth decides which toolbar buttons are enabled again.
                planToolBar.enableButtons(node.getLevel());

            }

        }

    }

    /**
     * Matches only calls made from the scenario planning tree context menu.
     */
    @Around(value = "call(* *.getAddScenarioMenuItem())" +
            " && this(au.com.cytania.framework.ui.menus.tree.ScenarioPlanningTreeContextMenu)", argNames = "aroundClosure")
    public JMenuItem wrapPlanningTreeAddScenarioItem(ProceedingJoinPoint aroundClosure){

        JMenuItem menuItem = proceedPlanningTreeAddScenarioItem(aroundClosure);

        // The original menu item is kept and the unplanned scenarios listener is added to it.
        menuItem.addActionListener(new ShowUnplannedScenariosListener(this));

        return menuItem;

    }

    /**
     * proceed gets an empty array because this pointcut binds no arguments.
     */
    private static JMenuItem proceedPlanningTreeAddScenarioItem(ProceedingJoinPoint closure){

        try {
            JMenuItem menuItem = (JMenuItem) closure.proceed(new Object[0]);
            return menuItem;
        } catch (Throwable throwable) {
            // Throwables from the wrapped call are rethrown unchanged instead of being wrapped.
            throw rethrow(throwable);
        }

    }

    /**
     * Same flow as the planning tree advice, but it does not touch the toolbar.
     */
    @After(value = "execution(* *.mouseClicked(java.awt.event.MouseEvent))" +
            " && (this(au.com.cytania.framework.ui.listeners.tree.SuiteExecutionTreeListener) && args(event))", argNames = "event")
    public void onSuiteExecutionTreeClicked(MouseEvent event){

        JTree tree = (JTree) event.getSource();

        if (tree != null) {

            FrameworkNode node = (FrameworkNode) tree.getLastSelectedPathComponent();

            if (node != null){

                // PLAN tags selections made in the suite execution tree.
                scenarioActionHandler.setAttributes("PLAN", tree, node);

            }

        }

    }

    /**
     * Same flow as the suite execution advice, for the filter suites tree.
     */
    @After(value = "execution(* *.mouseClicked(java.awt.event.MouseEvent))" +
            " && (this(au.com.cytania.framework.ui.listeners.tree.FilterSuitesTreeListener) && args(event))", argNames = "event")
    public void onFilterSuitesTreeClicked(MouseEvent event){

        JTree tree = (JTree) event.getSource();

        if (tree != null) {

            FrameworkNode node = (FrameworkNode) tree.getLastSelectedPathComponent();

            if (node != null){

                // FILTER tags selections made in the filter suites tree.
                scenarioActionHandler.setAttributes("FILTER", tree, node);

            }

        }

    }

    @Around(value = "call(* *.getAddScenarioMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu)", argNames = "aroundClosure")
    public JMenuItem wrapSuiteExecutionAddScenarioItem(ProceedingJoinPoint aroundClosure){

        JMenuItem menuItem = proceedSuiteExecutionAddScenarioItem(aroundClosure);

        // The add item in the suite execution menu opens the planned scenarios dialog.
        menuItem.addActionListener(new ShowPlannedScenariosListener(this));

        return menuItem;

    }

    private static JMenuItem proceedSuiteExecutionAddScenarioItem(ProceedingJoinPoint closure){

        try {
            return (JMenuItem) closure.proceed(new Object[0]);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    @Around(value = "call(* *.getInsertScenarioMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu)", argNames = "aroundClosure")
    public JMenuItem wrapSuiteExecutionInsertScenarioItem(ProceedingJoinPoint aroundClosure){

        JMenuItem menuItem = proceedSuiteExecutionInsertScenarioItem(aroundClosure);

        // The insert item opens the same planned scenarios dialog as the add item.
        menuItem.addActionListener(new InsertShowPlannedScenariosListener(this));

        return menuItem;

    }

    private static JMenuItem proceedSuiteExecutionInsertScenarioItem(ProceedingJoinPoint closure){

        try {
            return (JMenuItem) closure.proceed(new Object[0]);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    /**
     * Shared by both suite execution menu listeners.
     */
    final void showPlannedScenarios(){

        guiObjectFactory.getListPlannedScenariosDialog().createAndShowDialog();

    }

    @Around(value = "call(* *.getAddScenarioMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.FilterSuitesTreeContextMenu)", argNames = "aroundClosure")
    public JMenuItem wrapFilterSuitesAddScenarioItem(ProceedingJoinPoint aroundClosure){

        JMenuItem menuItem = proceedFilterSuitesAddScenarioItem(aroundClosure);

        // The filter suites add item opens the unfiltered scenarios dialog.
        menuItem.addActionListener(new ShowUnfilteredScenariosListener(this));

        return menuItem;

    }

    private static JMenuItem proceedFilterSuitesAddScenarioItem(ProceedingJoinPoint closure){

        try {
            return (JMenuItem) closure.proceed(new Object[0]);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    /**
     * The dialog is bound from this(dialog), so the VIEW check reads the dialog that is building
     * the table.
     */
    @Around(value = "call(* *.defineScenariosTable()) && this(dialog)", argNames = "dialog,aroundClosure")
    public JTable wrapDefineScenariosTable(ListScenariosDialog dialog, ProceedingJoinPoint aroundClosure) {

        // The table is built first; the listener can be added only once it exists.
        JTable scenariosTable = proceedDefineScenariosTable(dialog, aroundClosure);

        /*
        Outside VIEW mode, add a mouse listener to the table to allow
        display of the context menu.
         */
        if (!dialog.getFunction().equals("VIEW")){

            scenariosTable.addMouseListener(new ScenariosTableMouseListener(this));

        }

        return scenariosTable;

    }

    private static JTable proceedDefineScenariosTable(ListScenariosDialog dialog, ProceedingJoinPoint closure) {

        try {
            // The bound dialog is passed back to proceed because the pointcut binds it.
            return (JTable) closure.proceed(new Object[]{dialog});
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    @Around(value = "call(* *.getAddScenarioMenuItem())" +
            " && this(au.com.cytania.framework.ui.menus.table.ScenariosTableContextMenu)", argNames = "aroundClosure")
    public JMenuItem wrapScenariosTableAddScenarioItem(ProceedingJoinPoint aroundClosure){

        JMenuItem menuItem = proceedScenariosTableAddScenarioItem(aroundClosure);

        // Adds a listener that creates scenarios from the dialog stored in this aspect's field.
        menuItem.addActionListener(new CreateScenariosListener(this));

        return menuItem;

    }

    private static JMenuItem proceedScenariosTableAddScenarioItem(ProceedingJoinPoint closure){

        try {
            JMenuItem menuItem = (JMenuItem) closure.proceed(new Object[0]);
            return menuItem;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    /**
     * Unlike the table menu item, this button keeps its own dialog reference.
     */
    @Around(value = "call(* *.defineAddButton()) && this(dialog)", argNames = "dialog,aroundClosure")
    public JButton wrapDefineAddButton(ListScenariosDialog dialog, ProceedingJoinPoint aroundClosure) {

        JButton button = proceedDefineAddButton(dialog, aroundClosure);
        // Binding the dialog here means the button creates scenarios from its own dialog even
        // after another scenarios dialog is initialised.
        button.addActionListener(new CreateScenariosFromDialogListener(this, dialog));
        return button;

    }

    private static JButton proceedDefineAddButton(ListScenariosDialog dialog, ProceedingJoinPoint closure) {

        try {

            return (JButton) closure.proceed(new Object[]{dialog});

        } catch (Throwable throwable) {

            throw rethrow(throwable);

        }

    }

    /**
     * On success the handler's result is passed to showInfo. On ExecutionException only checkCause
     * runs, and nothing is rethrown.
     */
    final void createScenarios(ListScenariosDialog dialog){

        try {

            showInfo(scenarioActionHandler.createScenarios(dialog));

        } catch (ExecutionException eex) {

            checkCause(eex);

        }

    }

    /**
     * Records the toolbar here because this is where the aspect first sees it.
     */
    @Around(value = "call(* *.getAddScenarioButton()) && this(toolBar)", argNames = "toolBar,aroundClosure")
    public JButton wrapAddScenarioButton(PlanToolBar toolBar, ProceedingJoinPoint aroundClosure){

        // Assigned before proceeding, so planToolBar is set even if building the button fails.
        planToolBar = toolBar;

        JButton button = proceedAddScenarioButton(toolBar, aroundClosure);

        // Starts disabled; a planning tree click enables it through enableButtons.
        button.setEnabled(false);

        button.addActionListener(new ShowUnplannedScenariosFromButtonListener(this));

        return button;

    }

    private static JButton proceedAddScenarioButton(PlanToolBar bar, ProceedingJoinPoint closure){

        try {
            return (JButton) closure.proceed(new Object[]{bar});
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    /**
     * Captures the same toolbar as the add scenario advice, so either one is enough for planning
     * tree clicks.
     */
    @Around(value = "call(* *.getAddTestcaseButton()) && this(toolBar)", argNames = "toolBar,aroundClosure")
    public JButton wrapAddTestcaseButton(PlanToolBar toolBar, ProceedingJoinPoint aroundClosure){

        planToolBar = toolBar;

        JButton button = proceedAddTestcaseButton(toolBar, aroundClosure);

        // Opens the choose test cases dialog rather than creating test cases directly.
        button.setEnabled(false);

        button.addActionListener(new ShowChooseTestCasesDialogListener(this));

        return button;

    }

    private static JButton proceedAddTestcaseButton(PlanToolBar bar, ProceedingJoinPoint closure){

        try {

            return (JButton) closure.proceed(new Object[]{bar});

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    /**
     * Binds a ListTestCasesDialog, so getAddButton calls from other classes are not matched.
     */
    @Around(value = "call(* *.getAddButton()) && this(dialog)", argNames = "dialog,aroundClosure")
    public JButton wrapAddButton(ListTestCasesDialog dialog, ProceedingJoinPoint aroundClosure) {

        JButton button = proceedAddButton(dialog, aroundClosure);
        // Each click creates test cases from the dialog that built the button.
        button.addActionListener(new CreateTestCasesListener(this, dialog));
        return button;

    }

    private static JButton proceedAddButton(ListTestCasesDialog dialog, ProceedingJoinPoint closure) {

        try {

            return (JButton) closure.proceed(new Object[]{dialog});

        } catch (Throwable throwable) {

            throw rethrow(throwable);

        }

    }

    /**
     * Same result and error handling as createScenarios, applied to test cases.
     */
    final void createTestCases(ListTestCasesDialog dialog){

        try {

            showInfo(scenarioActionHandler.createTestCases(dialog));

        } catch (ExecutionException eex) {

            checkCause(eex);

        }

    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {

        // The cast to T is erased, so the original throwable propagates without wrapping; the
        // return type lets callers write throw rethrow(...), which the compiler accepts as the end
        // of the method.
        throw (T) thrown;

    }

}
