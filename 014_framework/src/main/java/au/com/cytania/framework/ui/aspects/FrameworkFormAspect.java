/*
 * Tracks the last framework form constructed and gives subclasses helpers that act on it: cursor
 * switching, status messages, and warning or error dialogs that are also logged. Each helper uses
 * the form field, so a form must be built first. checkCause picks a warning or an error by the
 * type of the wrapped cause.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.aspects.FormatAspect;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.NoAvailableDataException;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public abstract class FrameworkFormAspect extends FormatAspect {

    protected static final Cursor WAIT_CURSOR = new Cursor(Cursor.WAIT_CURSOR);
    protected static final Cursor RESUME_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

    private Logger logger;

    public FrameworkForm form;

    public GuiObjectFactory guiObjectFactory;

    protected SignEnvironmentBean signEnvironmentBean;

    public FrameworkFormAspect() {
        logger = Logger.getLogger(FrameworkFormAspect.class);
    }

    /**
     * Runs after any public no-argument constructor of FrameworkForm or a subtype finishes. The
     * field therefore points at the last form built while this aspect instance is active, and a
     * later form replaces an earlier one.
     */
    @After(value="(execution(public au.com.cytania.framework.core.ui.forms.FrameworkForm+.new()) && this(form))", argNames="form")
    public void captureForm(FrameworkForm form) {
        this.form = form;
    }

    protected void setWaitCursor() {
        form.setCursor(WAIT_CURSOR);
    }

    protected void setResumeCursor() {
        form.setCursor(RESUME_CURSOR);
    }

    /**
     * Example: a wrapper whose cause is a FrameworkWarningException with message "x" gives a
     * warning dialog showing "x". A wrapper with no cause is shown itself as an error, and any
     * other cause is shown as an error in place of its wrapper.
     */
    public void checkCause(Exception exception) {
        Throwable cause = exception.getCause();
        if (cause == null) {
            showError(exception);                                                // No cause, just show exception
        } else if (cause instanceof NoAvailableDataException) {
            showWarning(cause.getMessage());                             // Warning Exception, show exception
        } else if (cause instanceof FrameworkWarningException) {                 // Warning Exception, show exception
            showWarning(cause.getMessage());
        } else
            showError(cause);                                                    // Some other exception, show cause
    }

    public void showInfo(String text) {
        form.setMessage(text);
    }

    public void showWarning(String text) {
        form.setMessage(text);
        // The cast requires the captured form to be a Component. The modal dialog is titled with
        // the form's title.
        JOptionPane.showMessageDialog((Component) form, text, form.getTitle(), JOptionPane.WARNING_MESSAGE);
        logger.warn(text);
    }

    protected void showError(Throwable cause) {
        form.setMessage(cause.getMessage());
        JOptionPane.showMessageDialog((Component) form, cause.getMessage(), form.getTitle(), JOptionPane.ERROR_MESSAGE);
        // The dialog shows only the message, which may be null, while the log receives the full
        // stack trace.
        logger.error(CommonUtils.stackTraceToString(cause));
    }

    protected UserEnvironmentBean getUserEnvironmentBean() {
        return signEnvironmentBean.getUserEnvironmentBean();
    }

    public void setGuiObjectFactory(GuiObjectFactory guiObjectFactory) {
        this.guiObjectFactory = guiObjectFactory;
    }

    public void setSignEnvironmentBean(SignEnvironmentBean signEnvironmentBean) {
        this.signEnvironmentBean = signEnvironmentBean;
    }
}
