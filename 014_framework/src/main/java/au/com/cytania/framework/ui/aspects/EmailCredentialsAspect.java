package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.user.EmailServiceBean;
import au.com.cytania.framework.core.exceptions.FrameworkRunException;
import au.com.cytania.framework.core.facades.EmailFacade;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.ui.dialogs.EmailServiceDialog;
import au.com.cytania.framework.ui.panels.EmailCredentialsPanel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * <p>
 * Aspect that handles:
 * </p>
 * <ol>
 * <li>Creating credentials for an e-mail service.</li>
 * <li>Deleting current credentials used by the e-mail service.</li>
 * <li>Opening the e-mail service dialog from the menu bar.</li>
 * </ol>
 *
 *
 */
@Aspect
public class EmailCredentialsAspect extends FrameworkFormAspect {

	/**
	 * E-mail facade.
	 */
	private EmailFacade emailFacade;

	/**
	 * This pointcut matches the execution of the initializing method of the
	 * 'E-mail Credentials' panel.
	 * 
	 * @param panel
	 *            e-mail credentials panel.
	 */
	@Pointcut(value = "(execution(* createPanel()) && this(panel))", argNames = "panel")
	public void setCredentials(final EmailCredentialsPanel panel) {
	}

	/**
	 * <p>
	 * This pointcut matches the calls saving the preferences for the
	 * credentials.
	 * </p>
	 * 
	 * 
	 * @param panel
	 *            credentials panel.
	 */
	@Pointcut(value = "(call(* savePreferences()) && this(panel))", argNames = "panel")
	public void getCredentials(final EmailCredentialsPanel panel) {
	}

	/**
	 * This pointcut matches the deletion of the credentials.
	 * 
	 * @param panel
	 *            e-mail credentials panel.
	 */
	@Pointcut(value = "(call(* resetCredentials()) && this(panel))", argNames = "panel")
	public void deleteCredentials(final EmailCredentialsPanel panel) {
	}

	/**
	 * <p>
	 * Retrieves all fields from the GUI component and sends them to where they
	 * are saved. Creates an informational message on successful completion.
	 * </p>
	 *
	 * @param panel
	 *            credentials panel.
	 * @param pjp proceeding join point.
	 * @throws FrameworkRunException if a checked exception occurs.
	 * @return an information message after credentials have been created.
	 */
	@Around(value = "getCredentials(panel)", argNames = "panel,pjp")
	public String aroundGetCredentials(final EmailCredentialsPanel panel,
			final ProceedingJoinPoint pjp) throws FrameworkRunException {

		/* Create the parameters for the service facade. */
		final String emailServer = panel.getEmailServerTextField().getText()
				.trim();
		final String emailAddress = panel.getEmailAddressTextField().getText()
				.trim();
		final String emailPassword = CommonUtils.formatPassword(panel
				.getEmailPasswordField().getPassword());

		final EmailServiceBean emailServiceBean;
		try {
			final Integer emailPort = Integer.parseInt(panel
					.getEmailPortTextField().getText().trim());
			// The port is parsed before storing, so a non-numeric or blank port aborts before any
			// credentials are written.
			emailServiceBean = (EmailServiceBean) emailFacade
					.storeCredentials(emailServer, emailPort, emailAddress,
							emailPassword);
			// The Apply button is disabled only after the store succeeds, so a failed save leaves
			// it enabled for another attempt.
			panel.enableApplyButton(false);

			// The original savePreferences call runs only after the credentials were stored; a
			// failure above skips it entirely.
			pjp.proceed(new Object[] { panel });

			String msg;
			// Create message to reflect that credentials have been saved.
			msg = formatString(
					"GMU0006I",
					new Object[] { emailServiceBean.getEmailAddress() });
			// The advice's return value replaces whatever the intercepted savePreferences call
			// returned.
			return msg;
		} catch (NumberFormatException nfe) {
			// A bad port number is surfaced as a FrameworkRunException rather than an unchecked
			// error.
			throw new FrameworkRunException(nfe);
		} catch (ExecutionException eex) {
			throw new FrameworkRunException(eex);
		} catch (Throwable undeclared) {
			// Anything else thrown by proceed, including FrameworkRunException, is rethrown
			// unchanged without being wrapped.
			throw rethrow(undeclared);
		}
	}

	/**
	 * <p>
	 * Before the credentials panel is created, the recorded credential
	 * details are retrieved and set on the panel to be displayed to the user.
	 * </p>
	 * 
	 * @param panel
	 *            e-mail credentials panel.
	 * @throws FrameworkRunException
	 *             if a checked exception occurs.
	 */
	@Before(value = "setCredentials(panel)", argNames = "panel")
	public void beforeSetCredentials(final EmailCredentialsPanel panel)
			throws FrameworkRunException {

		try {
			// Runs before createPanel, so the panel already holds the stored bean when its fields
			// are built.
			panel.setEmailBean(this.emailFacade
					.retrieveCredentials(EmailFacade.CREATE_CREDENTIALS));
		} catch (ExecutionException eex) {
			throw new FrameworkRunException(eex);
		}
	}

	/**
	 * Deletes the recorded credentials.
	 * 
	 * @param panel
	 *            e-mail credentials panel.
	 * @throws FrameworkRunException if a checked exception occurs.
	 */
	@Before(value = "deleteCredentials(panel)", argNames = "panel")
	public void beforeDeleteCredentials(final EmailCredentialsPanel panel)
			throws FrameworkRunException {

		try {
			// Runs before resetCredentials, so the stored credentials are gone before the panel
			// clears its fields; if deletion fails the panel is left untouched.
			emailFacade.deleteCredentials();
		} catch (ExecutionException eex) {
			throw new FrameworkRunException(eex);
		}
	}

	/**
	 * <p>
	 * Matches all actions performed in the menu bar and opens the e-mail
	 * service dialog when its menu item is selected.
	 * </p>
	 * <p>
	 * (execution(* *.actionPerformed(ActionEvent)) && (within(FrameworkMenuBar)
	 * && (within(ActionListener+) && args(event))))
	 * </p>
	 * 
	 * @param event
	 *            action event object.
	 */
	@After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && " +
			"(within(au.com.cytania.framework.ui.menus.FrameworkMenuBar) && (within(java.awt.event.ActionListener+)"
			+ " && args(event))))", argNames = "event")
	public void afterActionPerformed(final ActionEvent event) {

		// Assumes every action source in the menu bar is a JMenuItem; another source type would
		// cause a ClassCastException.
		JMenuItem menuItem = (JMenuItem) event.getSource();
		String name = menuItem.getText();

		// Matching is by the localized menu text, so the message key must resolve to exactly the
		// item's label.
		String msgName = formatString("GLM0095X");
		/* Selected menu item opens the e-mail service dialog. */
		if (name.equals(msgName)) {
			try {
				// The cursor is restored in finally even if building or showing the dialog throws.
				super.setWaitCursor();
				EmailServiceDialog emailServiceDialog = guiObjectFactory
						.getEmailServiceDialog();
				emailServiceDialog.setVisible(true);
			} finally {
				super.setResumeCursor();
			}
		}
	}

	/**
	 * Checks the cause of exceptions handled by the e-mail credentials panel.
	 * 
	 * @param exception
	 *            unexpected exception.
	 */
	@After(value = "(execution(protected void au.com.cytania.framework.ui.panels.EmailCredentialsPanel.exceptionHandling(Exception))"
			+ " && args(exception))", argNames = "exception")
	public void afterExceptionHandlingException(final Exception exception) {

		// Runs after the panel's own handling, adding the shared cause check.
		checkCause(exception);
	}

	/**
	 * <p>
	 * Handles the display of info messages thrown when errors occur whilst
	 * setting up or sending e-mail.
	 * </p>
	 *
	 * @param message e-mail operation message.
	 */
	@After(value = "(execution(protected void au.com.cytania.framework.ui.panels.EmailCredentialsPanel.exceptionHandling(String)) &&"
			+ " args(message))", argNames = "message")
	public void afterExceptionHandlingMessage(final String message) {

		showInfo(message);
	}

	/**
	 * Registers a key listener for email credential text fields. This enables
	 * the Apply button when a key is released in the e-mail service text
	 * fields.
	 *
	 * @param panel
	 *            e-mail credentials panel.
	 * @param textField text field to listen to.
	 */
	@After(value = "(execution(public void au.com.cytania.framework.ui.panels.EmailCredentialsPanel.addKeyListener(javax.swing.JTextField))"
			+ " && (args(textField) && this(panel)))", argNames = "panel,textField")
	public void afterAddKeyListener(final EmailCredentialsPanel panel,
			final JTextField textField) {

		// A new listener is added on every call, so calling this twice for one field registers two
		// listeners.
		textField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(final KeyEvent event) {

				panel.enableApplyButton(true);
			}
		});
	}

	/**
	 * Setter for e-mail facade.
	 *
	 * @param emailFacade the emailFacade to set
	 */
	public void setEmailFacade(final EmailFacade emailFacade) {
		this.emailFacade = emailFacade;
	}

	/**
	 * Rethrows a throwable without having to declare it.
	 *
	 * @param thrown throwable to rethrow.
	 * @return never returns normally.
	 * @throws T always.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(
			final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
