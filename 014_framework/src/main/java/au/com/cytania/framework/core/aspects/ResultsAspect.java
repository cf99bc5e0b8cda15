package au.com.cytania.framework.core.aspects;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.pref.UserPreferenceBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.beans.work.EmailDetailsBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.facades.EmailFacade;
import au.com.cytania.framework.core.facades.PreferencesHandlerFacade;
import au.com.cytania.framework.core.facades.ResultsFacade;
import au.com.cytania.framework.core.file.SpreadSheetDataFile;
import au.com.cytania.framework.core.formatters.ResultsFormatter;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.services.UserPreferenceService;
import au.com.cytania.framework.core.services.UserPreferenceServiceImpl;
import au.com.cytania.framework.core.services.result.UserResultsService;
import au.com.cytania.framework.core.ui.dialogs.RunProgressDialog;
import au.com.cytania.framework.core.util.BeanObjectFactory;
import au.com.cytania.framework.core.util.CommonUtils;
import au.com.cytania.framework.core.util.PreferenceKeys;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;

import org.apache.commons.mail.EmailAttachment;
import org.apache.log4j.Logger;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Advises behaviours using the target service. This aspect formats messages
 * when results are or are not found, emails the results found and 
 * notifies the user appropriately.
 */
@Aspect
public class ResultsAspect extends FormatAspect {
	
	private SelectionRunBean selectionRunBean;
	private UserPreferences userPreferences;
	private SpreadSheetDataFile spreadSheetDataFile;
	private EmailFacade emailFacade;
	private ResultsFacade resultsFacade;
	private BeanObjectFactory objectFactory;
	private PreferencesHandlerFacade preferencesHandlerFacade;
	private UserPreferenceService userPreferenceService;
	private Logger logger = Logger.getLogger(ResultsAspect.class);

	/**
	 * After method on calls to method that runs results.
	 * @param  selectionRunBean - the selection info. details
	 * @throws RuntimeException
	 */
	@After(value="(call(* *.runExecutionTestSuite(au.com.cytania.framework.core.beans.run.SelectionRunBean)) && args(selectionRunBean))", 
		argNames="selectionRunBean")
	public void afterRunExecutionTestSuite(final SelectionRunBean selectionRunBean) {
		// Stored first because outputResults, send, showWarning and showError all read this field
		// instead of taking it as a parameter.
		this.selectionRunBean = selectionRunBean;
		try {
			// Batch runs take path, category and format from the batch request; other runs write
			// to the output path of the request's environment, in the user's category and format.
			BatchRequestBean batchRequestBean = selectionRunBean.getBatchRequestBean();
			if (selectionRunBean.isBatchRun()) {
				outputResults(batchRequestBean.getResultsPath(), batchRequestBean.getResultsCategory(), batchRequestBean.getFileFormat());
			} else {
				outputResults(batchRequestBean.getUserEnvironmentBean().getOutputPath(), userPreferences.getReportCategory(), userPreferences.getReportFormat());
			}
		} catch (ExecutionException eex) {
			// Only the cause is carried over, so callers see the underlying failure rather than
			// the ExecutionException wrapper.
			throw new FrameworkWarningException(eex.getCause());
		}
	}
	
	private void outputResults(final String resultsPath, final String resultsCategory, final String fileFormat) throws ExecutionException {
		// Builds path\suiteName_D<timestamp>.format; the backslash separator is hard coded and the
		// timestamp keeps repeated runs of the same suite from sharing a file name.
		StringBuilder builder = new StringBuilder(resultsPath);
		builder.append("\\").append(selectionRunBean.getExecutionTestSuiteBean().getName())
		.append("_D").append(DateFormatConstants.LOGSTAMP.format(new GregorianCalendar().getTime())).append(".").append(fileFormat);
		String output = builder.toString();
		// The output path is recorded in the preferences before the results are fetched or
		// written, so it is set even if writing fails.
		userPreferences.setRQMOutput(output);
		Map execResults = resultsFacade.retrieveExecutionResults(selectionRunBean, resultsCategory);
		// The file must be written before any email, because send attaches it by path.
		spreadSheetDataFile.writeToFile(output, execResults);
		if (selectionRunBean.isEmailResults()) {
			// Batch runs send with no dialog, since there may be no user to see it.
			if (selectionRunBean.isBatchRun()) {
				send(new File(output), formatSubject(selectionRunBean));
			} else {
				RunProgressDialog progressDialog = objectFactory.getEmailProgressDialog();
				try {
					progressDialog.setVisible(true);
					send(new File(output), formatSubject(selectionRunBean));
				} finally {
					// Disposed in finally so the dialog closes even when sending fails.
					progressDialog.dispose();
				}
			}
		}
	}
	
	/**
	 * Method to send results as per setting.
	 * @param attachment - the file to be attached.
	 * @param subject - subject line contents.
	 * @throws RuntimeException
	 */
	public void send(final File attachment, final String subject) {
		try {
			EmailDetailsBean emailDetails = objectFactory.getEmailDetailsBean();
			emailDetails.setSender(getEmailSender());
			emailDetails.setReceiverList(formatList(getEmailReceivers()));
			emailDetails.setReplyToList(formatList(getEmailReplyTo()));
			emailDetails.setSubject(subject);
			emailDetails.setMessage(formatString("CMM0031I"));
			EmailAttachment emailAttachment = new EmailAttachment();
			emailAttachment.setPath(attachment.getAbsolutePath());
			emailAttachment.setDisposition("attachment");
			emailAttachment.setDescription(subject);
			emailAttachment.setName(attachment.getName());
			emailDetails.addAttachment(emailAttachment);
			emailFacade.sendEmail(emailDetails);
		} catch (ExecutionException ee) {
			showWarning(ee);
		} catch (FrameworkErrorException fee) {
			showError(fee);
		}
	}

	private void showWarning(final Throwable t) {
		logger.warn(CommonUtils.stackTraceToString(t));
		// Dialogs are shown only for interactive runs; batch runs are only logged.
		if (!selectionRunBean.isBatchRun()) {
			JOptionPane.showMessageDialog(null, t.getMessage(), "", JOptionPane.WARNING_MESSAGE);
		}
	}

	private void showError(final Throwable t) {
		logger.error(CommonUtils.stackTraceToString(t));
		if (!selectionRunBean.isBatchRun()) {
			JOptionPane.showMessageDialog(null, t.getMessage(), "", JOptionPane.ERROR_MESSAGE);
		}
	}

	private String getEmailSender() {
		UserPreferenceBean emailSender = userPreferenceService.retrieveUserPreference(PreferenceKeys.EMAIL_SENDER_FULL_NAME.toString());
		// A missing preference gives a null sender instead of an exception.
		return emailSender == null ? null : emailSender.getPreferenceValue();
	}
	
	private String getEmailReceivers() {
		return preferencesHandlerFacade.retrieveExecutionTestSuiteUserEnvironmentOrEnvironmentPreference(null, PreferenceKeys.EMAIL_RECIPIENT.toString());
	}
	
	private String getEmailReplyTo() {
		return preferencesHandlerFacade.retrieveExecutionTestSuiteUserEnvironmentOrEnvironmentPreference(null, PreferenceKeys.EMAIL_REPLY_TO.toString());
	}
	
	private String[] formatList(final String mailString) {
		String[] listArray = (String[])null;
		if (mailString != null && !mailString.isEmpty()) {
			// Recipients are separated by ";"; for example "a@x;b@y" gives two entries. Entries
			// are not trimmed.
			listArray = mailString.split(";");
		}
		// Null input gives a null array, not an empty one.
		return listArray;
	}
	
	private String formatSubject(final SelectionRunBean selectionRunBean) {
		// Arguments for CMM0030I are the suite name followed by the run name, in that order.
		Object[] args = {selectionRunBean.getExecutionTestSuiteBean().getName(), selectionRunBean.getName()};
		return formatString("CMM0030I", args);
	}

	/**
	 * Gets the output path string.
	 * @return the defined output path
	 */
	public String getOutputPath() {
		String outputPath = userPreferences.getOutputPath();
		return outputPath;
	}
	
	/**
	 * Gets the report format.
	 * @return the defined report format
	 */
	public String getReportFormat() {
		return userPreferences.getReportFormat();
	}

	/**
	 * Around all results formatting.
	 * @param service - the user results service instance.
	 * @param formatter - the instance of the results formatter.
	 * @param list - the results to format.
	 * @return the Map containing formatted key, value results.
	 * @throws RuntimeException
	 */
	@Around(value="(call(* *.format(..)) && (this(service) && (target(formatter) && args(list))))", 
		argNames="service,formatter,list,ajc$aroundClosure")
	public Map<Integer, String> aroundFormat(UserResultsService service, ResultsFormatter formatter, List<DataGroupResultsViewBean> list, ProceedingJoinPoint ajc$aroundClosure) throws RuntimeException {
		Map<Integer, String> resultMap = null;
		try {
			// An empty list never reaches the formatter; it fails with the CMR0024W warning text
			// instead.
			if (list.isEmpty()) {
				throw new RuntimeException(formatString("CMR0024W"));
			}
			// Each result gets its messages attached before formatting, so the formatter sees them
			// filled in.
			for (final DataGroupResultsViewBean result: list) {
				result.setMessagesList(service.retrieveMessageResults(result));
			}
			// Proceeds with the same service, formatter and list the advice received.
			resultMap = proceedFormat(service, formatter, list, ajc$aroundClosure);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
		return resultMap;
	}
	
    static Map proceedFormat(final UserResultsService service, final ResultsFormatter formatter, final List list, final ProceedingJoinPoint closure) throws Throwable {
        // The order must match the closure's expected service, formatter, list.
        Object[] args = { service, formatter, list };
        return (Map)closure.proceed(args);
    }

	/**
	 * Around specific level formatting.
	 * @param service - the user results service instance.
	 * @param formatter - the instance of the results formatter.
	 * @param listObject - object representing the arguments to format.
	 * @return the Map containing formatted key, value results.
	 * @throws RuntimeException
	 */
	@Around(value="(call(* *.format*Level(..)) && (this(service) && (target(formatter) && args(listObject))))", 
		argNames="service,formatter,listObject,ajc$aroundClosure")
	@SuppressWarnings("unchecked")
	public Map<Integer, String> aroundFormatLevel(UserResultsService service, ResultsFormatter formatter, Object listObject, ProceedingJoinPoint ajc$aroundClosure) throws RuntimeException {
		Map<Integer, String> resultMap = null;
		try {
			// The cast assumes the format*Level argument is a List; any other type fails here with
			// ClassCastException, which is then rethrown.
			List<Object> list = (List<Object>)listObject;
			if (list.isEmpty()) {
				throw new RuntimeException(formatString("CMR0024W"));
			}
			// Unlike the general format advice, message results are not attached here.
			resultMap = proceedFormatLevel(service, formatter, listObject, ajc$aroundClosure);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
		return resultMap;
	}
	
	static Map proceedFormatLevel(UserResultsService service, ResultsFormatter formatter, Object listObject, ProceedingJoinPoint closure) throws Throwable {
        Object[] args = { service, formatter, listObject };
        return (Map)closure.proceed(args);
    }

	/**
	 * Sets the email facade instance.
	 * @param emailFacade - the external email facade instance.
	 */
	public void setEmailFacade(final EmailFacade emailFacade) {
		this.emailFacade = emailFacade;
	}

	/**
	 * Sets the results file instance.
	 * @param spreadSheetDataFile - the results file instance.
	 */
	public void setSpreadSheetDataFile(final SpreadSheetDataFile spreadSheetDataFile) {
		this.spreadSheetDataFile = spreadSheetDataFile;
	}

	/**
	 * Sets the results facade instance.
	 * @param resultsFacade - the external results facade instance.
	 */
	public void setResultsFacade(final ResultsFacade resultsFacade) {
		this.resultsFacade = resultsFacade;
	}

	/**
	 * Sets the user preferences bean.
	 * @param userPreferences - the user preferences bean instance.
	 */
	public void setUserPreferences(final UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}

	/**
	 * Sets the object factory.
	 * @param objectFactory - the object factory instance.
	 */
	public void setObjectFactory(final BeanObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
	}

	/**
	 * Sets the preferences handler facade instance.
	 * @param preferencesHandlerFacade - the internal preferences handler facade instance.
	 */
	public void setPreferencesHandlerFacade(final PreferencesHandlerFacade preferencesHandlerFacade) {
		this.preferencesHandlerFacade = preferencesHandlerFacade;
	}

	/**
	 * Sets the user preference service.
	 * @param userPreferenceService - the preferences retrieval service.
	 */
	public void setUserPreferenceService(final UserPreferenceServiceImpl userPreferenceService) {
		// The parameter type is the implementation class, while the field holds it through the
		// interface.
		this.userPreferenceService = userPreferenceService;
	}

	private static Throwable initFailureCause;

	public static ResultsAspect ajc$perSingletonInstance;

	public static ResultsAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("au_com_cytania_framework_core_aspects_ResultsAspect", initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static void initSingleton() {
		ajc$perSingletonInstance = new ResultsAspect();
	}

    private static<T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

	static {
		try {
			initSingleton();
		} catch (Throwable e) {
			initFailureCause = e;
		}
	}
}
