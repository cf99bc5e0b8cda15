package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;

import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;
import javax.swing.tree.TreePath;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 *
 * This handler is concerned with locating POJO instances that can be passed to the batch job facade and then
 * associated the updated information returned with a node and update the tree model.
 *
 *
 */
@Aspect
public class BatchJobOptionsHandler extends JobTreeHandler {

    /**
     * Location of the menu item used to retrieve the jobs in sequence eg: 1.job 2.job etc
     */
    @Pointcut(
            value = "(call(* initViewBySequenceMenuItem()) && this(au.com.cytania.framework.ui.menus.BatchJobsTreeMenuBar))"
    )
    void sequenceView() {
    }

    /**
     * Location of the menu item used to retrieve the jobs in status eg: Ready, Disabled, etc
     */
    @Pointcut(
            value = "(call(* initViewByStatusMenuItem()) && this(au.com.cytania.framework.ui.menus.BatchJobsTreeMenuBar))"
    )
    void statusView() {
    }

    /**
     * Location of the context menu item used to add a batch suite.
     */
    @Pointcut(
            value = "(call(* getAddSuiteMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void addSuite() {
    }

    /**
     * Location of the context menu item used to delete a batch job.
     */
    @Pointcut(
            value = "(call(* getDeleteJobMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void deleteJob() {
    }

    /**
     * Location of the context menu item used to delete a batch suite..
     */
    @Pointcut(
            value = "(call(* getDeleteSuiteMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void deleteSuite() {
    }

    /**
     * Location of the context menu item used to disable a batch job.
     */
    @Pointcut(
            value = "(call(* getDisableJobMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void disableJob() {
    }

    /**
     * Location of the context menu item used to enable a batch job.
     */
    @Pointcut(
            value = "(call(* getEnableJobMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void enableJob() {
    }

    /**
     * Location of the context menu item used to execute a batch job.
     */
    @Pointcut(
            value = "(call(* getExecuteJobMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void executeJob() {
    }

    /**
     * Location of the context menu item used to insert a batch job.
     */
    @Pointcut(
            value = "(call(* getInsertJobMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void insertJob() {
    }

    /**
     * Location of the context menu item used to insert a batch suite.
     */
    @Pointcut(
            value = "(call(* getInsertSuiteMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void insertSuite() {
    }

    /**
     * Location of the context menu item used to modify a batch job.
     */
    @Pointcut(
            value = "(call(* getModifyJobMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void modifyJob() {
    }

    /**
     * Location of the context menu item used to modify a batch suite.
     */
    @Pointcut(
            value = "(call(* getModifySuiteMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void modifySuite() {
    }

    /**
     * Location of the context menu item used to enter a new batch job.
     */
    @Pointcut(
            value = "(call(* getNewJobMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void newJob() {
    }

    /**
     * Location of the context menu item used to reset the status of a batch job.
     */
    @Pointcut(
            value = "(call(* getResetJobMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.BatchJobsTreeContextMenu))"
    )
    void resetJob() {
    }

    /**
     * Trigger retrieval of the jobs in sequence order.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The menu item used to trigger retrieval in sequence order.
     */
    @Around(
            value = "sequenceView()"
    )
    public JMenuItem aroundSequenceView(final ProceedingJoinPoint aroundClosure) {
        // Only the menu item is advised; the listener is added once per call to the menu bar's
        // factory method, so calling it twice would give two listeners on separate items.
        try {
            JMenuItem menuItem;
            // Proceeding first lets the advised method build the item; the listener is then
            // attached to whatever item it returns.
            menuItem = proceedSequenceView(aroundClosure);
            menuItem.addActionListener(new RetrieveVqActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            // Any throwable from the join point passes on unchanged, checked or not, so callers
            // see the same failure the unadvised call would give.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the advised call with no arguments, matching the no-argument menu item getters in the
     * pointcut.
     */
    public static JMenuItem proceedSequenceView(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Trigger retrieval of the jobs in status etc.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The menu item used to trigger retrieval in a different view.
     */
    @Around(
            value = "statusView()"
    )
    public JMenuItem aroundStatusView(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedStatusView(aroundClosure);
            menuItem.addActionListener(new RetrieveVtActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedStatusView(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Retrieve the job data from the data service then reload the JTree model.
     *
     * @param view The view required being VQ or VT.
     */
    final void retrieveAndReload(String view) {
        try {
            // The view string is passed to the facade as is; the listeners only send "VQ" or "VT".
            List rc = (List) batchFacade.retrieveJobs(view);
            // The whole model is rebuilt from the returned list, and the returned path is expanded
            // so the reload stays visible.
            TreePath path = model.reloadModel(rc);
            expand(path);
        } catch (ExecutionException eex) {
            // Failures from the facade arrive wrapped, and checkCause deals with the cause, so no
            // reload or expand happens.
            checkCause(eex);
        }
    }

    /**
     * Add a batch suite. This launches a dialog.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The add suite menu item.
     */
    @Around(
            value = "addSuite()"
    )
    public JMenuItem aroundAddSuite(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedAddSuite(aroundClosure);
            menuItem.addActionListener(new AddSuiteActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedAddSuite(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Delete a batch job. The job is deleted and the model is changed.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The delete job menu item.
     */
    @Around(
            value = "deleteJob()"
    )
    public JMenuItem aroundDeleteJob(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedDeleteJob(aroundClosure);
            menuItem.addActionListener(new DeleteJobActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedDeleteJob(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Delete a batch suite.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The delete suite menu item.
     */
    @Around(
            value = "deleteSuite()"
    )
    public JMenuItem aroundDeleteSuite(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedDeleteSuite(aroundClosure);
            menuItem.addActionListener(new DeleteSuiteActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedDeleteSuite(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Enable a batch job.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The enable job menu item.
     */
    @Around(
            value = "enableJob()"
    )
    public JMenuItem aroundEnableJob(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedEnableJob(aroundClosure);
            menuItem.addActionListener(new EnableJobActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedEnableJob(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Disable a batch job.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The disable job menu item.
     */
    @Around(
            value = "disableJob()"
    )
    public JMenuItem aroundDisableJob(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedDisableJob(aroundClosure);
            menuItem.addActionListener(new DisableJobActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedDisableJob(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Execute a batch job. The job is checked to ensure that it is ready to run.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The execute job menu item.
     */
    @Around(
            value = "executeJob()"
    )
    public JMenuItem aroundExecuteJob(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedExecuteJob(aroundClosure);
            menuItem.addActionListener(new ExecuteJobActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedExecuteJob(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Insert a batch job. This launches a dialog.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The insert job menu item.
     */
    @Around(
            value = "insertJob()"
    )
    public JMenuItem aroundInsertJob(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedInsertJob(aroundClosure);
            menuItem.addActionListener(new InsertJobActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedInsertJob(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Insert a batch suite. This launches a dialog.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The insert suite menu item.
     */
    @Around(
            value = "insertSuite()"
    )
    public JMenuItem aroundInsertSuite(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedInsertSuite(aroundClosure);
            menuItem.addActionListener(new InsertSuiteActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedInsertSuite(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Create a new batch job. This launches a dialog.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The new job menu item.
     */
    @Around(
            value = "newJob()"
    )
    public JMenuItem aroundNewJob(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedNewJob(aroundClosure);
            menuItem.addActionListener(new NewJobActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedNewJob(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Reset the status of a job.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The reset job menu item.
     */
    @Around(
            value = "resetJob()"
    )
    public JMenuItem aroundResetJob(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedResetJob(aroundClosure);
            menuItem.addActionListener(new ResetJobActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedResetJob(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Reset the status of a job.
     */
    final void resetJobStatus() {
        try {
            // The selected node must hold a BatchRequestBean; a suite node would fail the cast and
            // end in the general warning below.
            BatchRequestBean batchRequestBean = (BatchRequestBean) batchFacade.resetJob((BatchRequestBean) node.getUserObject());
            // The node is updated with the bean returned by the facade, not with the one sent, so
            // the tree shows the reset status.
            TreePath path = model.updateJob(node, batchRequestBean);
            expand(path);
            // The message gets the job name and its translated status, in that order, as its two
            // arguments.
            Object[] returnValue = new Object[]{batchRequestBean.getName(), translate(batchRequestBean.getStatus())};
            String message = "GME0033I";
            String messageStr = formatString(message, returnValue);
            showInfo(messageStr);
        } catch (ExecutionException eex) {
            checkCause(eex);
        } catch (Exception ex) {
            showWarning(ex.getMessage());
        }
    }

    /**
     * Modify and existing batch job.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The modify job menu item.
     */
    @Around(
            value = "modifyJob()"
    )
    public JMenuItem aroundModifyJob(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedModifyJob(aroundClosure);
            menuItem.addActionListener(new ModifyJobActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedModifyJob(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Modify an existing batch suite. It must be selected from the tree.
     *
     * @param aroundClosure The closure used to obtain the menu item.
     * @return The modify suite menu item.
     */
    @Around(
            value = "modifySuite()"
    )
    public JMenuItem aroundModifySuite(final ProceedingJoinPoint aroundClosure) {
        try {
            JMenuItem menuItem;
            menuItem = proceedModifySuite(aroundClosure);
            menuItem.addActionListener(new ModifySuiteActionListener(this));
            return menuItem;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JMenuItem proceedModifySuite(final ProceedingJoinPoint aroundClosure) throws Throwable {
        return (JMenuItem) aroundClosure.proceed(new Object[0]);
    }

    /**
     * Formats a message for the listeners; the message id is resolved by the messages aspect.
     */
    static String formatMessage(final BatchJobOptionsHandler handler, final String messageId) {
        // Lets the listeners in this package reach the inherited formatString through the handler.
        return handler.formatString(messageId);
    }

    /**
     * Formats a message with arguments for the listeners; the message id is resolved by the messages aspect.
     */
    static String formatMessage(final BatchJobOptionsHandler handler, final String messageId, final Object[] args) {
        return handler.formatString(messageId, args);
    }

    /**
     * Holds the failure from static setup so aspectOf can report it when no instance exists.
     */
    private static Throwable initFailureCause;

    public static BatchJobOptionsHandler aspectOf() {
        // Null only when construction failed in the static block; callers then get
        // NoAspectBoundException carrying the stored cause.
        if (perSingletonInstance == null) {
            throw new NoAspectBoundException("au_com_cytania_framework_ui_aspects_run_BatchJobOptionsHandler", initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    private static void postClinit() {
        // One handler instance serves every advised menu item, so listeners share its node, model
        // and facade.
        perSingletonInstance = new BatchJobOptionsHandler();
    }

    // Throws any throwable from the advised join point on without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without being declared; the declared
        // return type only allows "throw rethrow(...)" at call sites.
        throw (T) thrown;
    }

    static {
        try {
            // Setup errors are caught so class loading still succeeds; they appear later through
            // aspectOf.
            postClinit();
        } catch (Throwable __ex) {
            initFailureCause = __ex;
        }
    }

    public static BatchJobOptionsHandler perSingletonInstance;
}
