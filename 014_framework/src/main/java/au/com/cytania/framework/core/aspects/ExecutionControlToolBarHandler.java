/*
 * Drives an execution-control window while a run request is processed. When a RunRequestWorker's
 * call() starts, an ExecutionControlForm opens on the Swing event thread, either normal or
 * iconified according to user preferences. Each button returned by a tool bar get...Button call
 * gets a listener that maps the button name to resume, pause, stop or abort on the RunService,
 * sets which buttons are enabled, and reports a message ID. Status text from those actions and
 * from the worker's property changes is posted to the form on the event thread. runService and
 * userPreferences must be injected before the advice fires.
 */
package au.com.cytania.framework.core.aspects;

import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.services.run.RunService;
import au.com.cytania.framework.core.toolbars.ExecutionControlToolBar;
import au.com.cytania.framework.core.ui.forms.ExecutionControlForm;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
@SuppressWarnings("all")
public class ExecutionControlToolBarHandler {
  /**
   * Logs under the ExecutionControlToolBar category rather than under this class.
   */
  private Logger logger = Logger.getLogger(ExecutionControlToolBar.class);
  
  /**
   * Assigned on the event thread by beforeRunRequestWorkerCall. Because setStatus also posts with
   * invokeLater, status updates queued after the form's creation run after it.
   */
  private ExecutionControlForm form;
  
  RunService runService;
  
  /**
   * Each array holds four flags, one per tool bar button in the order enableButtons expects. After
   * Resume only the first button is disabled, after Pause only the first is enabled, and after
   * Stop or Error all are disabled.
   */
  static final boolean[] RUN_CLICKED = new boolean[] {
    false, true, true, true};
  
  static final boolean[] PAUSE_CLICKED = new boolean[] {
    true, false, false, false};
  
  static final boolean[] STOP_ABORT_CLICKED = new boolean[] {
    false, false, false, false};
  
  private UserPreferences userPreferences;
  
  @Before(value = "(execution(* *.call()) && this(au.com.cytania.framework.core.threads.run.RunRequestWorker))", argNames = "")
  public void beforeRunRequestWorkerCall() {
    // The form is built on the event thread because this advice runs at the start of the worker's
    // call(), which need not be on that thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ExecutionControlToolBarHandler.this.form = new ExecutionControlForm();
        // A true toolbar setting shows the form normally; false starts it iconified.
        ExecutionControlToolBarHandler.this.form.setExtendedState(((ExecutionControlToolBarHandler.this.userPreferences.isToolBarSetting()) ? Frame.NORMAL : Frame.ICONIFIED));
        ExecutionControlToolBarHandler.this.form.setVisible(true);
      }
    });
  }
  
  @Around(value = "(call(* *.get*Button()) && this(toolBar))", argNames = "toolBar,ajc$aroundClosure")
  public JButton aroundGetButton(final ExecutionControlToolBar toolBar, final ProceedingJoinPoint ajc$aroundClosure) {
    try {
      final JButton retval = ExecutionControlToolBarHandler.proceedGetButton(toolBar, ajc$aroundClosure);
      ActionListener al = new ActionListener() {
        public void actionPerformed(final ActionEvent evt) {
          JButton button = ((JButton) evt.getSource());
          String componentName = button.getName();
          // Dispatch is by component name. Names other than RESUME, PAUSE, STOP and ERROR do
          // nothing, and a button whose name is null throws here.
          if (componentName.equals("RESUME")) {
            this.resumeProcessing();
          } else {
            if (componentName.equals("PAUSE")) {
              this.pauseProcessing();
            } else {
              if (componentName.equals("STOP")) {
                this.stopProcessing();
              } else {
                if (componentName.equals("ERROR")) {
                  // ERROR calls abortExecution(true), whereas STOP passes false; both disable
                  // every button.
                  this.abortProcessing();
                }
              }
            }
          }
        }
        
        public void resumeProcessing() {
          toolBar.enableButtons(ExecutionControlToolBarHandler.RUN_CLICKED);
          ExecutionControlToolBarHandler.this.runService.resume();
          ExecutionControlToolBarHandler.this.logAndShowAction("CME0065I");
        }
        
        public void pauseProcessing() {
          toolBar.enableButtons(ExecutionControlToolBarHandler.PAUSE_CLICKED);
          ExecutionControlToolBarHandler.this.runService.pause();
          ExecutionControlToolBarHandler.this.logAndShowAction("CME0066W");
        }
        
        public void stopProcessing() {
          toolBar.enableButtons(ExecutionControlToolBarHandler.STOP_ABORT_CLICKED);
          ExecutionControlToolBarHandler.this.runService.abortExecution(false);
          ExecutionControlToolBarHandler.this.logAndShowAction("CME0067E");
        }
        
        public void abortProcessing() {
          toolBar.enableButtons(ExecutionControlToolBarHandler.STOP_ABORT_CLICKED);
          ExecutionControlToolBarHandler.this.runService.abortExecution(true);
          ExecutionControlToolBarHandler.this.logAndShowAction("CME0068F");
        }
      };
      retval.addActionListener(al);
      return retval;
    } catch (Throwable e) {
      throw ExecutionControlToolBarHandler.sneakyThrow(e);
    }
  }
  
  public static JButton proceedGetButton(final ExecutionControlToolBar toolBar, final ProceedingJoinPoint ajc$aroundClosure) throws Throwable {
    return ((JButton) ajc$aroundClosure.proceed(new java.lang.Object[]{toolBar}));
  }
  
  /**
   * Posts the message to the form's status line and logs it at the level named by the text from
   * index 7 on. For example, "CME0066W" gives "W" and logs at warn. Any suffix other than I, W or
   * E logs as fatal, and an ID shorter than seven characters throws.
   */
  final void logAndShowAction(final String messageID) {
    // MessagesAspect turns the message ID into the message text
    final String message = formatString(messageID);
    ExecutionControlToolBarHandler.this.setStatus(message);
    String severity = messageID.substring(7);
    if (severity.equals("I")) {
      this.logger.info(message);
    } else {
      if (severity.equals("W")) {
        this.logger.warn(message);
      } else {
        if (severity.equals("E")) {
          this.logger.error(message);
        } else {
          this.logger.fatal(message);
        }
      }
    }
  }
  
  @After(value = "(execution(* *.propertyChange(java.beans.PropertyChangeEvent)) && (this(au.com.cytania.framework.core.threads.run.RunRequestWorker) && args(event)))", argNames = "event")
  public void afterPropertyChange(final PropertyChangeEvent event) {
    this.setStatus((String) event.getNewValue());
  }
  
  private void setStatus(final String message) {
    // Updates are posted to the event thread because callers, such as the worker's property-change
    // handling, may run elsewhere.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ExecutionControlToolBarHandler.this.form.setStatus(message);
      }
    });
  }
  
  private String formatString(final String string) {
    return string;
  }
  
  public void setRunService(final RunService runService) {
    this.runService = runService;
  }
  
  public void setUserPreferences(final UserPreferences userPreferences) {
    this.userPreferences = userPreferences;
  }
  
  /**
   * The single shared instance, created during class initialisation.
   */
  public static ExecutionControlToolBarHandler ajc$perSingletonInstance;
  
  public static ExecutionControlToolBarHandler aspectOf() {
    // A null instance means creation failed; the stored cause travels with the exception.
    if(ajc$perSingletonInstance == null) {
      throw new org.aspectj.lang.NoAspectBoundException("au_com_cytania_framework_core_aspects_ExecutionControlToolBarHandler",ajc$initFailureCause);
    }
    return ajc$perSingletonInstance;
  }
  
  public static boolean hasAspect() {
    return ajc$perSingletonInstance != null;
  }
  
  private static void ajc$postClinit() {
    ajc$perSingletonInstance = new ExecutionControlToolBarHandler();
  }
  
  // Rethrows whatever the proceeded join point threw without wrapping it.
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  static {
    // A creation failure is stored rather than thrown, so the class still loads.
    try {
      ajc$postClinit();
    } catch (java.lang.Throwable e) {
      ajc$initFailureCause = e;
    }
  }
  
  private static java.lang.Throwable ajc$initFailureCause;
}
