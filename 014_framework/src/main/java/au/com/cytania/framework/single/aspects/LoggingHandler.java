/*
 * Logs and translates events during single user setup. Around advice reports whether a looked-up
 * user or environment already exists. After-returning advice announces creation of the connection
 * properties in the log and in a dialog. After-throwing advice logs Hibernate and I/O failures and
 * replaces them with SingleUserException. Every advice is limited by within() to the single
 * package and writes through messagesLog, which setMessagesLog must fill first; the static
 * initializer creates the instance that aspectOf returns.
 */
package au.com.cytania.framework.single.aspects;

import au.com.cytania.framework.single.beans.env.EnvironmentBean;
import au.com.cytania.framework.single.exceptions.SingleUserException;
import au.com.cytania.framework.single.messaging.MessagesLog;
import au.com.cytania.framework.single.messaging.Messaging;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.security.object.User;

import java.io.IOException;

import javax.swing.JOptionPane;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;
import org.hibernate.HibernateException;

/**
 * AspectJ aspect that logs the results of user and environment lookups,
 * reports the creation of the connection properties and turns Hibernate and
 * I/O failures into SingleUserExceptions.
 *
 */
@Aspect
public class LoggingHandler implements Messaging {
    /**
     * Stays null until setMessagesLog is called, so any advice that runs earlier throws
     * NullPointerException.
     */
    private MessagesLog messagesLog;

    /**
     * Advises getUser(String) calls made by a UserService object and binds the looked-up name so
     * the log message can echo it.
     */
    @Around(value = "(call(* *.getUser(String)) && (this(au.com.cytania.security.service.UserService) && args(name))"
            + " && within(au.com.cytania.framework.single..*))", argNames = "name,aroundClosure")
    public User aroundGetUser(final String name, ProceedingJoinPoint aroundClosure) {
        try {
            // Runs the real lookup with the same name and returns its result unchanged; only the
            // choice of log level depends on it.
            User user = proceedGetUser(name, aroundClosure);

            // No user found: logs info with the name and the fixed text TESTER; an existing user
            // is logged as a warning instead.
            if (user == null) {
                Object[] messageArgs = new Object[] { name, "TESTER" };
                messagesLog.logInfo(
                        formatString("SUI0010X", messageArgs));
            } else {
                Object[] messageArgs = new Object[] { name };
                messagesLog.logWarning(
                        formatString("SUI0011X", messageArgs));
            }

            return user;
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates as the original exception without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Same pattern for environmentExists(String) calls made by a DataService: a null result logs
     * info, a found environment logs a warning.
     */
    @Around(value = "(call(* *.environmentExists(String)) && (this(au.com.cytania.framework.single.services.DataService) && args(name))"
            + " && within(au.com.cytania.framework.single..*))", argNames = "name,aroundClosure")
    public EnvironmentBean aroundEnvironmentExists(final String name, ProceedingJoinPoint aroundClosure) {
        try {
            EnvironmentBean environmentBean = proceedEnvironmentExists(name, aroundClosure);

            if (environmentBean == null) {
                Object[] messageArgs = new Object[] { name };
                messagesLog.logInfo(
                        formatString("SUI0012X", messageArgs));
            } else {
                Object[] messageArgs = new Object[] { name };
                messagesLog.logWarning(
                        formatString("SUI0013X", messageArgs));
            }

            return environmentBean;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs only when createConnectionProperties returns normally; if it throws, neither the log
     * entry nor the dialog appears.
     */
    @AfterReturning(pointcut = "(call(* *.createConnectionProperties(..)) && this(au.com.cytania.framework.single.services.PropertiesService)"
            + " && within(au.com.cytania.framework.single..*))")
    public void afterCreateConnectionProperties() {
        String message = formatString("SUI0015X");
        this.messagesLog.logInfo(message);

        // The dialog is modal, so the calling thread waits here until the user dismisses it.
        JOptionPane.showMessageDialog(null,
                message,
                formatString("SUI0002X"),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * A Session call that throws HibernateException is logged by its message only and replaced by
     * a SingleUserException that does not carry it as cause.
     */
    @AfterThrowing(pointcut = "call(* org.hibernate.Session.*(..)) && within(au.com.cytania.framework.single..*)", throwing = "hex", argNames = "hex")
    public void afterSessionThrowing(HibernateException hex) throws SingleUserException {
        this.messagesLog.logError(hex.getMessage());

        throw new SingleUserException(
                formatString("SUI0014X"));
    }

    /**
     * A failing FileWriter(File) constructor has its stack trace logged, then becomes a
     * SingleUserException without the original cause.
     */
    @AfterThrowing(pointcut = "call(java.io.FileWriter.new(java.io.File)) && within(au.com.cytania.framework.single..*)", throwing = "ex", argNames = "ex")
    public void afterFileWriterThrowing(IOException ex) throws SingleUserException {
        this.messagesLog.logError(CommonUtils.stackTraceToString(ex));

        throw new SingleUserException(
                formatString("SUI0014X"));
    }

    /**
     * Matches any write(..) call in the package, whatever its class; unlike the two handlers
     * above, it keeps the IOException as the cause.
     */
    @AfterThrowing(pointcut = "call(* *.write(..)) && within(au.com.cytania.framework.single..*)", throwing = "ioe", argNames = "ioe")
    public void afterWriteThrowing(IOException ioe) throws SingleUserException {
        this.messagesLog.logError(CommonUtils.stackTraceToString(ioe));

        throw new SingleUserException(
                formatString("SUI0014X"), ioe);
    }

    /**
     * Returns the code unchanged, so every log entry, dialog title and exception text here is a
     * bare code such as SUI0014X.
     */
    @Override
    public String formatString(String messageCode) {
        return messageCode;
    }

    /**
     * argName is ignored: for SUI0010X with {name, TESTER} the logged text is just SUI0010X.
     */
    @Override
    public String formatString(String messageCode, Object[] argName) {
        return messageCode;
    }

    /**
     * Sets the MessagesLog for the LoggingHandler
     *
     * @param messagesLog the MessagesLog to be set.
     */
    public void setMessagesLog(MessagesLog messagesLog) {
        this.messagesLog = messagesLog;
    }



    /**
     * Keeps whatever the static initializer threw, so aspectOf can report why there is no
     * instance.
     */
    private static Throwable initFailureCause;

    public static LoggingHandler ajc$perSingletonInstance;



    /**
     * Returns the shared instance, or throws NoAspectBoundException carrying initFailureCause when
     * creation failed.
     */
    public static LoggingHandler aspectOf() {

        if (ajc$perSingletonInstance == null)

            throw new NoAspectBoundException("au_com_cytania_framework_single_aspects_LoggingHandler", initFailureCause);

        return ajc$perSingletonInstance;

    }



    public static boolean hasAspect() {

        if (ajc$perSingletonInstance != null)

            return true;

        return false;

    }



    static {

        // Catching Throwable stops a failed construction from failing class initialization; the
        // error surfaces later through aspectOf.
        try {

            postClinit();

        } catch (Throwable e) {

            initFailureCause = e;

        }

    }

    /**
     * Continues the advised call with name as its only argument and casts the result, which may be
     * null, to User.
     */
    static User proceedGetUser(String name,

    ProceedingJoinPoint ajc$aroundClosure) throws Throwable {

        return (User) ajc$aroundClosure.proceed(new Object[] { name });

    }

    static EnvironmentBean proceedEnvironmentExists(String name,

    ProceedingJoinPoint ajc$aroundClosure) throws Throwable {

        return (EnvironmentBean) ajc$aroundClosure.proceed(new Object[] { name });

    }

    private static void postClinit() {

        ajc$perSingletonInstance = new LoggingHandler();

    }

    /**
     * Each formatWithArgsBody and formatBody method ignores ajc$this and forwards to formatString
     * on ajc$aspectInstance; the matching LoggingHandler$AjcClosure class calls it from run.
     */
    static final String formatWithArgsBody0(LoggingHandler ajc$this, LoggingHandler ajc$aspectInstance, String messageCode, Object[] argName) {

        return ajc$aspectInstance.formatString(messageCode, argName);

    }

    static final String formatWithArgsBody1(LoggingHandler ajc$this, LoggingHandler ajc$aspectInstance, String messageCode, Object[] argName) {

        return ajc$aspectInstance.formatString(messageCode, argName);

    }

    static final String formatWithArgsBody2(LoggingHandler ajc$this, LoggingHandler ajc$aspectInstance, String messageCode, Object[] argName) {

        return ajc$aspectInstance.formatString(messageCode, argName);

    }

    static final String formatWithArgsBody3(LoggingHandler ajc$this, LoggingHandler ajc$aspectInstance, String messageCode, Object[] argName) {

        return ajc$aspectInstance.formatString(messageCode, argName);

    }

    static final String formatBody0(LoggingHandler ajc$this, LoggingHandler ajc$aspectInstance, String messageCode) {

        return ajc$aspectInstance.formatString(messageCode);

    }

    static final String formatBody1(LoggingHandler ajc$this, LoggingHandler ajc$aspectInstance, String messageCode) {

        return ajc$aspectInstance.formatString(messageCode);

    }

    static final String formatBody2(LoggingHandler ajc$this, LoggingHandler ajc$aspectInstance, String messageCode) {

        return ajc$aspectInstance.formatString(messageCode);

    }

    static final String formatBody3(LoggingHandler ajc$this, LoggingHandler ajc$aspectInstance, String messageCode) {

        return ajc$aspectInstance.formatString(messageCode);

    }

    static final String formatBody4(LoggingHandler ajc$this, LoggingHandler ajc$aspectInstance, String messageCode) {

        return ajc$aspectInstance.formatString(messageCode);

    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {

        // The cast to T is unchecked, so the throwable leaves as-is; since this never returns,
        // callers write throw rethrow(x) only to end their method.
        throw (T) thrown;

    }
}
