/*
 * Adds behaviour to the results UI. It wraps the calls that build the results-tree export menu
 * item and the export and generate-email dialog buttons, and attaches listeners to what they
 * return. It also checks a file against the user's attachment size limit before the email form
 * opens. A menu click opens an export dialog for the selected node. A button click records its
 * dialog in the shared dialog field and runs doExportRequest, which turns that dialog's dates,
 * spinner times, level and user object into an ExportSelectionBean, shows a progress dialog and
 * hands the bean to the results facade. The facade, result-types bean and user preferences arrive
 * through setters and must be set before the advice that uses them runs.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.result.ExportSelectionBean;
import au.com.cytania.framework.core.beans.result.ResultTypesBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.facades.ResultsFacade;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;
import au.com.cytania.framework.ui.dialogs.tree.EmailResultsDialog;
import au.com.cytania.framework.ui.dialogs.tree.ExportRunResultsDialog;
import au.com.cytania.framework.ui.exceptions.AspectException;
import au.com.cytania.framework.ui.menus.tree.ResultsTreeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;

@Aspect
public class ExportResultsAspect extends FrameworkFormAspect implements PropertyChangeListener {

    /**
     * Receives each ExportSelectionBean built by doExportRequest; set through setResultsFacade.
     */
    private ResultsFacade resultsFacade;
    /**
     * Set by whichever export or email dialog last built or pressed its button; doExportRequest reads its
     * dates, times, level and selection from here.
     */
    private ExportRunResultsDialog dialog;
    /**
     * Fetched anew from the factory on every export request; getStatusDialog returns the latest
     * one.
     */
    ProgressStatus statusDialog;
    /**
     * Told the selected user object before a dialog opens so it can choose the default level
     * index.
     */
    private ResultTypesBean resultTypesBean;
    /**
     * Supplies the email attachment limit in megabytes.
     */
    private UserPreferences userPreferences;
    /**
     * Holds whatever ajc$postClinit threw, so aspectOf can report it as the cause.
     */
    private static Throwable ajc$initFailureCause;
    /**
     * The single instance, created when the class initialises.
     */
    public static ExportResultsAspect ajc$perSingletonInstance;

    static {
        // A failure is kept rather than rethrown, so the class still loads and aspectOf reports
        // the cause later.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }
 
    /**
     * Adds a listener to the export menu item that opens the export dialog
     * for the selected node.
     */
    @Around(value = "(call(* *.getExport*MenuItem()) && this(menu))", argNames = "menu,ajc$aroundClosure")
    public JMenuItem aroundGetExportMenuItem(final ResultsTreeContextMenu menu,
            ProceedingJoinPoint aroundClosure) {
        try {
            // The real getter builds the item first; the listener is then added to whatever it
            // returned.
            JMenuItem menuItem = proceedGetExportMenuItem(menu,
                    aroundClosure);
            menuItem.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent event) {
                    // The node is read when the item is clicked, not when it was built, so the
                    // export targets whichever node the menu holds at that moment.
                    FrameworkNode node = menu.getNode();
                    exportResult(node.getUserObject());
                }

            });
            return menuItem;
        } catch (Throwable thrown) {
            // Advice methods declare no checked exceptions, so sneakyThrow passes any throwable
            // from proceed through unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the intercepted getter with the bound menu as the single proceed argument and casts its
     * result, so a non-JMenuItem result fails with ClassCastException.
     */
    public static JMenuItem proceedGetExportMenuItem(ResultsTreeContextMenu menu,
            ProceedingJoinPoint closure) throws Throwable {
        return (JMenuItem) closure.proceed(new Object[] { menu });
    }

    /**
     * Wraps getGenerateEmailButton calls made from an EmailResultsDialog. It stores that dialog in
     * the ExportRunResultsDialog field, which Java allows only if it is a kind of
     * ExportRunResultsDialog, then adds a listener that runs an email export request.
     */
    @Around(value = "(call(* *.getGenerateEmailButton()) && this(dialog))", argNames = "dialog,ajc$aroundClosure")
    public JButton aroundGetGenerateEmailButton(final EmailResultsDialog dialog,
            ProceedingJoinPoint aroundClosure) {
        try {
            this.dialog = dialog;
            JButton button = proceedGetGenerateEmailButton(dialog,
                    aroundClosure);

            button.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent event) {
                    try {
                        // Stored again on click because another dialog may have built its button
                        // since then; without this, doExportRequest would read the wrong dialog's
                        // fields.
                        ExportResultsAspect.this.dialog = dialog;
                        doExportRequest("export_result_and_generate_email");
                    } catch (ValidationException ve) {
                        // A validation failure becomes a warning on the same dialog instead of
                        // escaping the event handler.
                        dialog.showWarning(ve.getMessage());
                    }
                }

            });
            return button;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static JButton proceedGetGenerateEmailButton(EmailResultsDialog dialog,
            ProceedingJoinPoint closure) throws Throwable {
        return (JButton) closure.proceed(new Object[] { dialog });
    }

    /**
     * Same wrapping for getExportButton calls from an ExportRunResultsDialog; the listener
     * requests a plain export.
     */
    @Around(value = "(call(* *.getExportButton()) && this(dialog))", argNames = "dialog,ajc$aroundClosure")
    public JButton aroundGetExportButton(final ExportRunResultsDialog dialog,
            ProceedingJoinPoint aroundClosure) {
        try {
            this.dialog = dialog;
            JButton button = proceedGetExportButton(dialog,
                    aroundClosure);

            button.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent event) {
                    try {
                        // Stored again on click for the same reason as in the email button
                        // listener.
                        ExportResultsAspect.this.dialog = dialog;
                        doExportRequest("start_export");
                    } catch (ValidationException ve) {
                        dialog.showWarning(ve.getMessage());
                    }
                }

            });
            return button;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static JButton proceedGetExportButton(ExportRunResultsDialog dialog,
            ProceedingJoinPoint closure) throws Throwable {
        return (JButton) closure.proceed(new Object[] { dialog });
    }

    /**
     * Requires dialog to be set by one of the button advices and resultsFacade to be set; any
     * failure check below throws before anything is shown or exported.
     */
    final void doExportRequest(String action) throws ValidationException {
        Date fromDate = dialog.getFromDate();
        Date toDate = dialog.getToDate();
        JSpinner fromTime = dialog.getFromTime();
        JSpinner toTime = dialog.getToTime();
        
        // An empty from-date means no lower bound: time zero.
        if (fromDate == null) {
            fromDate = new Date(0);
        }
        
        // An empty to-date means the current day.
        if (toDate == null) {
            Calendar calendar = Calendar.getInstance();
            toDate = new Date(calendar.getTime().getTime());
        }

        // Each day is cut to local midnight and its spinner's hour and minute are added;
        // getDateAndTime changes the Date passed in and returns that same object.
        fromDate = getDateAndTime(fromDate, fromTime);
        toDate = getDateAndTime(toDate, toTime);
        
        //Error check fromDate against toDate
        if(fromDate.after(toDate)){
            throw new ValidationException(formatString("GLR0028X"));
        }
        
        // Without a user object there is no chosen result level to export.
        Object userObject = dialog.getUserObject();
        if (userObject == null) {
            throw new ValidationException(
                    "Result level is null. Please re-select a result level to export. ");
        }
        ExportSelectionBean exportSelectionBean = new ExportSelectionBean();
        exportSelectionBean.setUserObject(userObject);
        exportSelectionBean.setFromDateTime(new Timestamp(fromDate.getTime()));
        exportSelectionBean.setToDateTime(new Timestamp(toDate.getTime()));
        exportSelectionBean.setLevel(dialog.getLevel());
        // The email flag is true only for the generate-email action string; any other string,
        // including start_export, gives a plain export.
        exportSelectionBean.setEmail(action.equals("export_result_and_generate_email"));
        statusDialog = guiObjectFactory.getResultsProgressDialog();

        // invokeLater queues the display, so when this runs from a button listener on the event
        // dispatch thread, the dialog appears only after this method, including the export call
        // below, has returned.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Start ProgressStatus Dialog here
                statusDialog.setVisible(true);
            }
        });
        resultsFacade.exportResults(exportSelectionBean);
    }

    /**
     * Bytes per megabyte (1024 × 1024); a file of 3,145,728 bytes gives 3.0.
     */
    private static final double MEGABYTES = 1048576.0; 

    /**
     * Wraps displayEmailFormDialog(File, String) calls made from any FrameworkForm and compares
     * the file's size in megabytes with the user's limit before letting the form open.
     */
    @Around(value = "(call(* *.displayEmailFormDialog(java.io.File, String)) && (this(au.com.cytania.framework.core.ui.forms.FrameworkForm) && args(file, String)))", argNames = "file,ajc$aroundClosure")
    public void aroundDisplayEmailFormDialog(File file, ProceedingJoinPoint aroundClosure)
    throws AspectException {
        try {
            double maximumAttachmentSize = userPreferences.getEmailAttachmentSize();
            double megaBytes = file.length() / MEGABYTES;
            // Only a size strictly above the limit prompts; a file of exactly 5.0 MB with a limit
            // of 5 opens without asking.
            if (megaBytes > maximumAttachmentSize) {
                int rc = JOptionPane.showConfirmDialog(null, formatString("GLM0116X"), form.getTitle(),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // Any answer but Yes, including closing the prompt, cancels. The message is filled
                // with the file's absolute path, its size in megabytes and the limit.
                if (rc != JOptionPane.YES_OPTION) {
                    Object[] args = new Object[] { file.getAbsolutePath(), megaBytes,
                            maximumAttachmentSize };
                    throw new AspectException(formatString("GMM0039W", args));
                }
                proceedDisplayEmailFormDialog(file, aroundClosure);
            } else {
                proceedDisplayEmailFormDialog(file, aroundClosure);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the real displayEmailFormDialog with the file as the proceed argument;
     * Conversions.voidValue discards its result.
     */
    static void proceedDisplayEmailFormDialog(File file,
            ProceedingJoinPoint closure) throws Throwable {
        Conversions.voidValue(closure.proceed(new Object[] { file }));
    }
    
    /**
     * Combines the calendar day of date with the hour and minute shown in the spinner; seconds and
     * milliseconds are dropped.
     */
    private Date getDateAndTime(Date date, JSpinner time){
        long dateInMilliSeconds = trimOffTime(date) +  trimOffDay(time);
        date.setTime(dateInMilliSeconds); 
        return date;
    }

    /**
     * Parses the yyyy-mm-dd text of java.sql.Date.toString and builds local midnight of that day.
     * clear() zeroes the time fields first, and the month is lowered by one because Calendar
     * months start at 0, so text month 03 becomes index 2.
     */
    private long trimOffTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        String[] dateArray = date.toString().split("-");
        calendar.set(Integer.parseInt(dateArray[0]),
                Integer.parseInt(dateArray[1]) - 1,
                Integer.parseInt(dateArray[2]));
        return calendar.getTimeInMillis();
    }
    
    /**
     * Reads the spinner value as a java.util.Date and parses the HH:mm:ss token, the fourth
     * space-separated field of its default toString text. For 14:30:45 this returns 14 × 3,600,000
     * + 30 × 60,000 = 52,200,000 ms.
     */
    private int trimOffDay(JSpinner time) {
        java.util.Date fullDate = (java.util.Date)time.getModel().getValue();
        String[] dateArray = fullDate.toString().split(" ");
        String[] hourSeconds = dateArray[3].split(":");
        int milliSeconds = (Integer.parseInt(hourSeconds[0]) * 60 * 60 * 1000) + (Integer.parseInt(hourSeconds[1]) * 60 * 1000);
        return milliSeconds;
    }

    /**
     * Opens the export dialog for a tree node's object. The result-types bean learns the object
     * first, so it can pick the combo's default level index.
     */
    public void exportResult(Object userObject) {
        resultTypesBean.setUserObject(userObject);
        ExportRunResultsDialog exportRunResultsDialog = guiObjectFactory
                .getExportRunResultsDialog();
        exportRunResultsDialog.getResultTypesCombo().setSelectedIndex(
                resultTypesBean.selectDefaultLevel(userObject));
        // For a FrameworkUserBean the summary choice is disabled and detail is preselected.
        if(userObject instanceof FrameworkUserBean) {
            exportRunResultsDialog.getSummaryButton().setEnabled(false);
            exportRunResultsDialog.getDetailButton().setSelected(true);
        }
        exportRunResultsDialog.setVisible(true);
    }

    /**
     * Same setup as exportResult but for the email dialog, whose generate-email button then
     * triggers the email export.
     */
    public void displayEmailResultsDialog(Object userObject) {
        resultTypesBean.setUserObject(userObject);
        EmailResultsDialog emailResultsDialog = guiObjectFactory
                .getEmailResultsDialog();
        emailResultsDialog.getResultTypesCombo().setSelectedIndex(
                resultTypesBean.selectDefaultLevel(userObject));
        if(userObject instanceof FrameworkUserBean) {
            emailResultsDialog.getSummaryButton().setEnabled(false);
            emailResultsDialog.getDetailButton().setSelected(true);
        }
        emailResultsDialog.setVisible(true);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {

    }

    public ExportRunResultsDialog getDialog() {
        return dialog;
    }

    public ProgressStatus getStatusDialog() {
        return statusDialog;
    }

    public void setResultsFacade(ResultsFacade resultsFacade) {
        this.resultsFacade = resultsFacade;
    }

    public void setResultTypesBean(ResultTypesBean resultTypesBean) {
        this.resultTypesBean = resultTypesBean;
    }

    public void setUserPreferences(UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }

    /**
     * Returns the instance made when the class loaded; if that failed, throws
     * NoAspectBoundException carrying the stored cause.
     */
    public static ExportResultsAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("au_com_cytania_framework_ui_aspects_ExportResultsAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Creates the single instance; called only from the static initialiser.
     */
    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ExportResultsAspect();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each throw site, so checked throwables pass Java's
        // exception checks. The cast is erased, the original throwable is thrown as is, and the
        // method never returns.
        throw (T) thrown;
    }

}
