package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.work.EmailDetailsBean;
import au.com.cytania.framework.core.facades.EmailFacade;
import au.com.cytania.framework.core.facades.PreferencesHandlerFacade;
import au.com.cytania.framework.core.util.PreferenceKeys;
import au.com.cytania.framework.ui.dialogs.EmailFormDialog;
import au.com.cytania.framework.ui.dialogs.LogIssueDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * <p>
 * Aspect that handles sending of e-mails from the log issue and e-mail form
 * dialogs.
 * </p>
 *
 */
@Aspect
public class EmailServiceHandler extends FrameworkFormAspect {

    /**
     * Email service facade.
     */
    EmailFacade emailFacade;

    /**
     * Preferences handler.
     */
    private PreferencesHandlerFacade preferencesHandlerFacade;


    /**
     * <p>
     * In this class the single operation required of the e-mail service is to send an e-mail.
     * </p>
     *
     * @param dialog error report dialog.
     */
    @After(value = "(execution(void au.com.cytania.framework.ui.dialogs.LogIssueDialog.sendEmail()) && this(dialog))", argNames = "dialog")
    public void afterSendEmail(final LogIssueDialog dialog) {

        /* Email bean from the GUI object factory. */
        EmailDetailsBean emailDetailsBean = guiObjectFactory.getEmailDetailsBean();

        /* The missing fields will be set here. */
        emailDetailsBean.setSender(getEmailSender());
        // An error report always goes to the single address resolved from the CVE0003X message
        // key, not from preferences.
        String[] receiverList = new String[1];
        receiverList[0] = formatString("CVE0003X");
        emailDetailsBean.setReceiverList(receiverList);
        // The reply-to list is null when no reply-to preference is set.
        emailDetailsBean.setReplyToList(formatList(getEmailReplyTo()));
        emailDetailsBean.setSubject(dialog.getSubjectText());
        emailDetailsBean.setMessage(dialog.getBodyText());
        // Every field is filled from the dialog before sending, because the bean from the factory
        // may carry values from a previous send.
        emailDetailsBean.setAttachSet(dialog.getAttachments());

        try {
            // The cursor is restored in finally whether the send succeeds or throws.
            setWaitCursor();

            /* The returned message is shown to the user. Errors will
             * fall through the thrown exceptions. */
            showInfo(emailFacade.sendEmail(emailDetailsBean));

            /* The send button is disabled after sending. */
            dialog.enableSendButton(false);
        } catch (ExecutionException eex) {
            // On failure the send button stays enabled, so the user can retry.
            checkCause(eex);
        } finally {
            setResumeCursor();
        }
    }

    /**
     * Initialises the e-mail form dialog, setting fields such as the e-mail
     * sender and recipient.
     *
     * @param dialog e-mail form dialog.
     */
    @After(value = "(execution(* *.initComponents()) && this(dialog))", argNames = "dialog")
    public void afterInitComponents(final EmailFormDialog dialog) {

        // Runs after initComponents for any matching class, but binds only when the target is an
        // EmailFormDialog.
        dialog.setEmailSender(getEmailSender());
        dialog.setRecipient(this.getEmailReceiver());
    }

    /**
     * Obtains the send button and applies an <tt>ActionListener</tt> object to it so
     * that when it is pressed, it will send the email details to the intended
     * recipient.
     *
     * @param dialog e-mail form dialog.
     * @param pjp proceeding join point object.
     * @return A JButton which when pressed will send an e-mail.
     */
    @Around(value = "(call(* *.getSendButton()) && this(dialog))", argNames = "dialog,pjp")
    public JButton aroundGetSendButton(final EmailFormDialog dialog, final ProceedingJoinPoint pjp) {

        try {
            // Obtain the original button.
            JButton emailBtn = (JButton) pjp.proceed(new Object[] {dialog});

            // Listener for the pressing of the send email button.
            emailBtn.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(final ActionEvent event) {

                    /* Sender is taken from the preferences. */
                    EmailDetailsBean emailBean = guiObjectFactory.getEmailDetailsBean();
                    // The bean is rebuilt on each click, so edits made to the dialog after opening
                    // it are picked up.
                    emailBean.setSender(getEmailSender());

                    /* Fields not known until moment of submitting e-mail to the
                     * service. */
                    String recipient = dialog.getRecipients();
                    // Recipients are typed as one semicolon-separated string, for example
                    // "a@x;b@y" becomes two entries.
                    String[] recipientList = formatList(recipient);
                    emailBean.setReceiverList(recipientList);
                    emailBean.setReplyToList(formatList(getEmailReplyTo()));
                    emailBean.setSubject(dialog.getSubjectText());
                    emailBean.setMessage(dialog.getBodyText());
                    emailBean.setAttachSet(dialog.getAttachments());

                    try {
                        // progressComplete in finally ends the progress cursor even when sending
                        // fails.
                        dialog.createProgressCursor();
                        showInfo(emailFacade.sendEmail(emailBean));

                        /* The send button is disabled after sending. */
                        dialog.enableSendButton(false);
                    } catch (ExecutionException eex) {
                        checkCause(eex);
                    } finally {
                        dialog.progressComplete();
                    }
                }
            });

            // The listener is attached on every getSendButton call, so repeated calls stack
            // listeners and a single click sends several e-mails.
            return emailBtn;
        } catch (Throwable undeclared) {
            // The exception from proceed is rethrown unchanged without being wrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Handles messages that occur after an e-mail has been sent.
     *
     * @param dialog e-mail form dialog.
     * @param msg e-mail completion message.
     */
    @After(value = "(execution(void au.com.cytania.framework.ui.dialogs.EmailFormDialog.setMessage(String)) && (this(dialog) && args(msg)))", argNames = "dialog,msg")
    public void afterSetMessage(final EmailFormDialog dialog, final String msg) {

        showInfo(msg);
    }

    /**
     * Formats list of e-mail addresses from what's provided in preferences.
     *
     * @param stringList delimited list of e-mail addresses.
     * @return formatted array of String objects
     */
    final String[] formatList(final String stringList) {

        // Null input gives null rather than an empty array.
        String[] list = (String[]) null;
        if (stringList != null && !stringList.isEmpty()) {
            // Entries are not trimmed, so "a@x; b@y" keeps a leading space on the second address.
            list = stringList.split(";");
        }
        return list;
    }

    /**
     * Retrieves the email sender from the user preferences.
     *
     * @return the e-mail sender.
     */
    public String getEmailSender() {

        return this.preferencesHandlerFacade.retrieveUserPreference
                (PreferenceKeys.EMAIL_SENDER_FULL_NAME.toString());
    }

    /**
     * Email reply-to e-mail address obtained from preferences.
     * @return the e-mail reply-to address.
     */
    final String getEmailReplyTo() {

        return this.preferencesHandlerFacade.retrieveUserEnvironmentOrEnvironmentPreference
                (PreferenceKeys.EMAIL_REPLY_TO.toString());
    }

    /**
     * Email receiver's e-mail address obtained from preferences.
     * @return the e-mail address of the receiver.
     */
    public String getEmailReceiver() {

        return this.preferencesHandlerFacade.retrieveUserEnvironmentOrEnvironmentPreference
                (PreferenceKeys.EMAIL_RECIPIENT.toString());
    }

    /**
     * <p>
     * Setter for e-mail service facade.
     * </p>
     *
     * @param emailFacade e-mail service facade.
     */
    public void setEmailFacade(final EmailFacade emailFacade) {
        this.emailFacade = emailFacade;
    }

    /**
     * <p>
     * Setter of preferences handler facade.
     * </p>
     *
     * @param preferencesHandlerFacade preferences handler facade.
     */
    public void setPreferencesHandlerFacade(final PreferencesHandlerFacade preferencesHandlerFacade) {
        this.preferencesHandlerFacade = preferencesHandlerFacade;
    }

    /**
     * Rethrows a throwable without having to declare it.
     *
     * @param thrown throwable to rethrow.
     * @return never returns normally.
     * @throws T always.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The unchecked cast is erased, so a checked throwable escapes without being wrapped or
        // declared.
        throw (T) thrown;
    }
}
