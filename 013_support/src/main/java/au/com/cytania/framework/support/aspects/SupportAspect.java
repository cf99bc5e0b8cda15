/*
 * Drives the support form from outside its class. It keeps the SupportFormImpl instance when one
 * is constructed and reacts to that form's button actions: one button adds a chosen file to the
 * attachments list, while the other builds a request from the form fields, validates it, adds the
 * listed files and sends it through the facade, showing the result in a dialog. A right-click on a
 * list with a selection opens a context menu, and that menu's action removes the selected entries.
 * The advices share supportForm and attachmentsList, so a form must be constructed before its
 * actions run, and a click must come before any removal.
 */
package au.com.cytania.framework.support.aspects;

import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.support.beans.RequestDetailsBean;
import au.com.cytania.framework.support.choosers.AttachmentsFileChooser;
import au.com.cytania.framework.support.constants.ApplicationConstants;
import au.com.cytania.framework.support.exceptions.ValidationException;
import au.com.cytania.framework.support.facades.SupportFacade;
import au.com.cytania.framework.support.factories.BeanObjectFactory;
import au.com.cytania.framework.support.forms.SupportForm;
import au.com.cytania.framework.support.menus.FrameworkContextMenu;
import au.com.cytania.framework.support.validators.RequestDetailsValidator;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.mail.EmailAttachment;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class SupportAspect {
	private SupportForm supportForm;
	/**
	 * The source of the most recent mouseClicked in support code; removeSelectedAttachments works
	 * on this list.
	 */
	private JList attachmentsList;
	private RequestDetailsValidator requestDetailsValidator;
	private AttachmentsFileChooser attachmentsFileChooser;
	private SupportFacade supportFacade;
	private BeanObjectFactory objectFactory;
	private static Throwable initFailureCause;
	public static SupportAspect perSingletonInstance;

	static {
		try {
			postClinit();
		} catch (Throwable e) {
			initFailureCause = e;
		}
	}

	public void setRequestDetailsValidator(
			RequestDetailsValidator requestDetailsValidator) {
		this.requestDetailsValidator = requestDetailsValidator;
	}

	public void setAttachmentsFileChooser(
			AttachmentsFileChooser attachmentsFileChooser) {
		this.attachmentsFileChooser = attachmentsFileChooser;
	}

	public void setObjectFactory(BeanObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
	}

	public void setSupportFacade(SupportFacade supportFacade) {
		this.supportFacade = supportFacade;
	}

	/**
	 * Runs after each SupportFormImpl constructor completes and binds the new object, so the most
	 * recently built form replaces any earlier one.
	 */
	@After(value = "(execution(public au.com.cytania.framework.support.forms.SupportFormImpl.new()) && this(supportForm))", argNames = "supportForm")
	public void captureSupportForm(SupportForm supportForm) {
		this.supportForm = supportForm;
	}

	@Before(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.support.forms.SupportFormImpl) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
	public void handleSupportFormAction(ActionEvent event) {
		// Buttons are told apart by their text compared with resolved messages; text that matches
		// neither message does nothing.
		JButton button = (JButton) event.getSource();
		String formatIdFirst = resolveMessage("GLM0006X");
		if (button.getText().equals(formatIdFirst)) {
			try {
				// Elements added here must be Files, because getAttachments casts each one to
				// File.
				supportForm.getAttachmentsModel().addElement(attachmentsFileChooser.chooseInputFile());
			} catch (RequestCancelledException rce) {
				// A cancelled choice adds nothing and shows the exception's message as a warning.
				showMessage(rce.getMessage(), JOptionPane.WARNING_MESSAGE);
			}

		} else {
			String resolveSecondMessage = resolveMessage("GLM0007X");
			if (button.getText().equals(resolveSecondMessage)) {
				try {
					// The busy cursor is put back in the finally block whether sending succeeds or
					// fails.
					supportForm.setCursor(ApplicationConstants.BUSY_CURSOR);
					RequestDetailsBean requestDetailsBean = validateInput();
					// Attachments are collected only after validation succeeds, so an invalid
					// request never reads the list.
					requestDetailsBean.setAttachSet(getAttachments());
					String resultFromServer = supportFacade
							.sendForm(requestDetailsBean);
					showMessage(resultFromServer,
							JOptionPane.INFORMATION_MESSAGE);
				} catch (ValidationException ve) {
					// Validation problems appear as warnings; any other failure, including one
					// from sending, appears as an error dialog.
					showMessage(ve.getMessage(), JOptionPane.WARNING_MESSAGE);
				} catch (Exception ex) {
					showMessage(ex.getMessage(), JOptionPane.ERROR_MESSAGE);

				} finally {
					supportForm.setCursor(ApplicationConstants.DEFAULT_CURSOR);
				}
			}
		}
	}

	// formatString is advised by MessagesAspect, which looks the message id up
	private String resolveMessage(String id) {
		return formatString(id);
	}
	
	private Set<EmailAttachment> getAttachments(){
		// An empty attachments list gives an empty set.
		Set<EmailAttachment> attachSet = new HashSet<EmailAttachment>();
		DefaultListModel attachmentsModel = supportForm.getAttachmentsModel();
		for (int i = 0; i < attachmentsModel.getSize(); i++) {
			File elementAt = (File) attachmentsModel.getElementAt(i);
			EmailAttachment emailAttachment = new EmailAttachment();
			// Each attachment refers to the file by its absolute path, with disposition
			// "attachment" and an empty description and name.
			emailAttachment.setPath(elementAt.getAbsolutePath());
			emailAttachment.setDisposition("attachment");
			emailAttachment.setDescription("");
			emailAttachment.setName("");
			attachSet.add(emailAttachment);
		}
		return attachSet;
	}

	private void showMessage(String message, int messageType) {
		// With a null parent the dialog is not tied to the form's window, but it uses the form's
		// title.
		JOptionPane.showMessageDialog(null, message, supportForm.getTitle(),
				messageType);
	}

	private String formatString(String id) {
		return id;
	}

	/**
	 * Copies each form field into the bean obtained from objectFactory, turning the password's
	 * char array into the stored value through CommonUtils.formatPassword. The bean is returned
	 * only if validate returns normally.
	 */
	private RequestDetailsBean validateInput() {
		RequestDetailsBean requestDetailsBean = objectFactory
				.getRequestDetailsBean();
		requestDetailsBean.setServer(supportForm.getEmailServerTextField()
				.getText());
		requestDetailsBean.setPort(supportForm.getEmailPortTextField()
				.getText());
		requestDetailsBean.setPassword(CommonUtils.formatPassword(supportForm
				.getEmailPasswordField().getPassword()));
		requestDetailsBean.setUsername(supportForm.getEmailUsernameTextField()
				.getText());
		requestDetailsBean.setSubject(supportForm.getEmailSubjectTextField()
				.getText());
		requestDetailsBean.setDescription(supportForm.getMailDetailsTextArea()
				.getText());
		requestDetailsValidator.validate(requestDetailsBean);
		return requestDetailsBean;
	}

	@After(value = "(execution(* *.mouseClicked(java.awt.event.MouseEvent)) && within(au.com.cytania.framework.support..*) && args(event))", argNames = "event")
	public void handleAttachmentsMouse(final MouseEvent event) {
		attachmentsList = (JList) event.getSource();
		// The menu appears only when the list has at least one selected value and the click came
		// from BUTTON3; the menu is shown later on the event thread, at the click's coordinates
		// within the list.
		if (attachmentsList != null
				&& attachmentsList.getSelectedValues().length > 0) {
			if (event.getButton() == MouseEvent.BUTTON3) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						FrameworkContextMenu observableContextMenu = objectFactory
								.getAttachmentsListContextMenu();
						observableContextMenu.show(attachmentsList,
								event.getX(), event.getY());
					}
				});
			}
		}
	}

	/**
	 * Runs after the context menu's action. Each selected value is removed through removeElement,
	 * which drops only its first matching entry, so selecting [a, b] removes a and then b.
	 */
	@After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.support.menus.AttachmentsListContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
	public void removeSelectedAttachments(ActionEvent event) {
		Object[] selectedValues = attachmentsList.getSelectedValues();
		DefaultListModel model = (DefaultListModel) attachmentsList.getModel();
		for (int i = 0; i < selectedValues.length; i++) {
			model.removeElement(selectedValues[i]);
		}

	}

	/**
	 * Throws NoAspectBoundException with the recorded cause when the instance could not be
	 * created.
	 */
	public static SupportAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException("au_com_cytania_framework_support_aspects_SupportAspect",
					initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	private static void postClinit() {
		perSingletonInstance = new SupportAspect();
	}

}
