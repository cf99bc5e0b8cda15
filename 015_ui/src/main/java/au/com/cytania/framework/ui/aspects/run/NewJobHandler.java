/*
 * Adds behaviour to the job dialog through AspectJ advice. Around advice on the dialog's init
 * methods lets the original code build each widget, then fills the combo boxes from
 * comma-separated message texts and attaches listeners to the browse and OK buttons. Before advice
 * on setVisible fills in the dialog's fields. When OK is pressed, actionJob builds a request bean
 * from the dialog and sends it to the batch facade to insert, modify or create a job, then updates
 * and expands the tree model. The selected tree node is read in modify and insert modes, and
 * userPreferences must be injected before any dialog is built or shown.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.work.JobInsertWorkBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.ui.dialogs.entry.NewJobDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.ProceedingJoinPoint;

@Aspect
public class NewJobHandler extends JobTreeHandler {
	
	/**
	 * Set through setUserPreferences and dereferenced when the categories box is built and when a
	 * dialog is shown, so an unset value fails there with a NullPointerException.
	 */
	private UserPreferences userPreferences;
	
	@SuppressWarnings({ "unused", "unchecked" })
	@Around(value = "(call(* *.initResultsFormatComboBox()) && this(dialog))", argNames = "dialog,ajc$aroundClosure")
	public JComboBox<String> aroundInitResultsFormatComboBox(final NewJobDialog dialog, ProceedingJoinPoint ajc$aroundClosure) {
		try {
			// The dialog's own init method runs first, so the items below are appended after
			// anything it added.
			JComboBox<String> resultsFormatComboBox = (JComboBox<String>)proceedInitResultsFormatComboBox(dialog, ajc$aroundClosure);
			String reportFormats = formatMessage("CVA0002X");
			// Each comma-separated piece becomes one item, and spaces are kept, so "a, b" gives
			// "a" and " b".
			String[] reportFormatsArray = reportFormats.split(",");
			for (int i = 0; i < reportFormatsArray.length; i++)
				resultsFormatComboBox.addItem(reportFormatsArray[i]);
			return resultsFormatComboBox;
		} catch (Throwable t) {
			// Any throwable from proceed, checked or not, leaves unchanged and without being
			// wrapped.
			throw rethrow(t);
		}
	}
	
	@SuppressWarnings({ "unused", "unchecked" })
	@Around(value = "(call(* *.initResultsCategoriesComboBox()) && this(dialog))", argNames = "dialog,ajc$aroundClosure")
	public JComboBox<String> aroundInitResultsCategoriesComboBox(final NewJobDialog dialog, ProceedingJoinPoint ajc$aroundClosure) {
		try {
			JComboBox<String> resultsCategoriesComboBox = (JComboBox<String>)proceedInitResultsCategoriesComboBox(dialog, ajc$aroundClosure);
			String resultsCategories = formatMessage("CVA0001X");
			String[] resultsCategoriesArray = resultsCategories.split(",");
			for (int i = 0; i < resultsCategoriesArray.length; i++)
				resultsCategoriesComboBox.addItem(resultsCategoriesArray[i]);
			// With a non-editable combo box, a saved category that is not among the items leaves
			// the selection as it was.
			resultsCategoriesComboBox.setSelectedItem(userPreferences.getReportCategory());
			return resultsCategoriesComboBox;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	
	@SuppressWarnings({ "unused" })
	@Around(value = "(call(* *.initReportsPathBrowseButton()) && this(dialog))", argNames = "dialog,ajc$aroundClosure")
	public JButton aroundInitReportsPathBrowseButton(final NewJobDialog dialog, ProceedingJoinPoint ajc$aroundClosure) {
		try {
			JButton reportsPathBrowseButton = proceedInitReportsPathBrowseButton(dialog, ajc$aroundClosure);
			reportsPathBrowseButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JFileChooser fc = new JFileChooser();
					fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					fc.setDialogTitle(formatMessage("SLU0028X"));
					// The chooser opens at the user environment's output path, not at the path
					// currently shown in the dialog.
					fc.setCurrentDirectory(new File(getUserEnvironmentBean().getOutputPath()));
					fc.setMultiSelectionEnabled(false);
					// The reports path changes only when the user approves a directory;
					// checkSelected then runs so the dialog can react to the new path.
					if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
						dialog.setReportsPath(fc.getSelectedFile().getAbsolutePath());
						dialog.checkSelected();
					}
				}
			});
			return reportsPathBrowseButton;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	
	@SuppressWarnings({ "unused" })
	@Before(value = "(execution(* *.setVisible(boolean)) && this(dialog))", argNames = "dialog")
	public void beforeSetVisible(NewJobDialog dialog) {
		// In modify mode the fields come from the bean of the selected node, the category is
		// mapped back to its display text, and OK is enabled at once.
		if (dialog.isModifyJob()) {
			BatchRequestBean batchRequestBean = (BatchRequestBean)node.getUserObject();
			dialog.setJobName(batchRequestBean.getName());
			dialog.setJobDescription(batchRequestBean.getDescription());
			dialog.setReportFormat(batchRequestBean.getFileFormat());
			dialog.setReportCategory(formatCategoryOutput(batchRequestBean.getResultsCategory()));
			dialog.setReportsPath(checkReportsPath(batchRequestBean.getResultsPath()));
			dialog.setCheckEmailResults(batchRequestBean.getEmailResults());
			dialog.getOkButton().setEnabled(true);
		} else {
			dialog.setReportsPath(checkReportsPath(userPreferences.getOutputPath()));
		}
		// checkReportsPath returns "" for a missing directory, so a stored path that no longer
		// exists shows a warning message.
		if (dialog.getReportsPath().equals(""))
			dialog.setMessage(formatMessage("GMM0044W"));
	}
	
	/**
	 * Keeps the path only if it exists on disk, so a missing "/tmp/x" becomes "". A null path
	 * makes the File constructor throw.
	 */
	private String checkReportsPath(String reportsPath) {
		File outputPath = new File(reportsPath);
		if (outputPath.exists()) {
			return reportsPath;
		} else {
			return "";
		}
	}
	
	@SuppressWarnings({ "unused" })
	@Around(value = "(call(* *.initOKButton()) && this(dialog))", argNames = "dialog,ajc$aroundClosure")
	public JButton aroundInitOKButton(final NewJobDialog dialog, ProceedingJoinPoint ajc$aroundClosure) {
		try {
			JButton okButton = proceedInitOKButton(dialog, ajc$aroundClosure);
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The job is acted on before the dialog is disposed, and the dialog closes
					// even when actionJob only reported an error.
					actionJob(dialog);
					dialog.dispose();
				}
			});
			return okButton;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	
	/**
	 * A fresh bean is taken from guiObjectFactory on each call. Insert is checked before modify
	 * and create is the fallback. Insert and modify copy the sequence from the selected node's
	 * bean, and only modify leaves the status unset.
	 */
	final void actionJob(NewJobDialog dialog) {
		BatchRequestBean batchRequestBean = guiObjectFactory.getBatchRequestBean();
		try {
			batchRequestBean.setName(dialog.getJobName());
			batchRequestBean.setDescription(dialog.getJobDescription());
			batchRequestBean.setEmailResults(dialog.isEmailResultsChecked());
			// If the host name lookup fails, the code jumps to the warning before any facade call,
			// so no job is sent.
			batchRequestBean.setMachineName(InetAddress.getLocalHost().getHostName());
			batchRequestBean.setResultsCategory(formatCategoryInput(dialog.getReportCategory()));
			batchRequestBean.setResultsPath(dialog.getReportsPath());
			batchRequestBean.setFileFormat(dialog.getReportFormat());
			if (dialog.isInsertJob()) {
				batchRequestBean.setStatus(BatchConstants.INCOMPLETE);
				batchRequestBean.setSequence(((BatchRequestBean)node.getUserObject()).getSequence());
				// The tree model receives the bean returned by the facade, not the one built here,
				// and the changed part is expanded.
				expand(model.insertJob((JobInsertWorkBean)batchFacade.insertJob(batchRequestBean)));
				Object[] parameters = {batchRequestBean.getName()};
				showInfo(formatMessage("GME0038I", parameters));
			} else if (dialog.isModifyJob()) {
				batchRequestBean.setSequence(((BatchRequestBean)node.getUserObject()).getSequence());
				BatchRequestBean modifiedBatchRequestBean = (BatchRequestBean)batchFacade.modifyJob(batchRequestBean);
				expand(model.modifyJob(node, modifiedBatchRequestBean));
				Object[] parameters = {batchRequestBean.getName()};
				showInfo(formatMessage("GME0043I", parameters));
			} else {
				batchRequestBean.setStatus(BatchConstants.INCOMPLETE);
				expand(model.addJob((BatchRequestBean)batchFacade.createJob(batchRequestBean)));
				Object[] parameters = {batchRequestBean.getName()};
				showInfo(formatMessage("CME0074I", parameters));
			}
		} catch (ExecutionException eex) {
			// Failures raised by the facade arrive as ExecutionException and are passed to
			// checkCause.
			checkCause(eex);
		} catch (UnknownHostException uhe) {
			showWarning(uhe.getMessage());
		}
	}
	
	/**
	 * Only the display text from CVA0004X is mapped, to the stored value from CVA0004Y; any other
	 * category passes unchanged. formatCategoryOutput reverses this, so saving and reopening a job
	 * shows the same category.
	 */
	private String formatCategoryInput(String reportCategory) {
		String regressionCategory;
		String applicationCategory = formatMessage("CVA0004X");
		if (reportCategory.equals(applicationCategory)) {
			regressionCategory = formatMessage("CVA0004Y");
		} else {
			regressionCategory = reportCategory;
		}
		return regressionCategory;
	}
	
	private String formatCategoryOutput(String reportCategory) {
		String applicationCategory;
		String regressionCategory = formatMessage("CVA0004Y");
		if (reportCategory.equals(regressionCategory)) {
			applicationCategory = formatMessage("CVA0004X");
		} else {
			applicationCategory = reportCategory;
		}
		return applicationCategory;
	}
	
	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}
	
	/**
	 * Returns the single instance made during class initialisation; if that failed, the recorded
	 * cause is attached to the NoAspectBoundException.
	 */
	public static NewJobHandler aspectOf() {
		if (ajc$perSingletonInstance == null) 
			throw new NoAspectBoundException("au_com_cytania_framework_ui_aspects_run_NewJobHandler", ajc$initFailureCause);
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new NewJobHandler();
	}

	private static Throwable ajc$initFailureCause;

	public static NewJobHandler ajc$perSingletonInstance;

	static {
		try {
			// A failure is stored instead of thrown, so the class still loads, hasAspect returns
			// false and aspectOf reports the cause.
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}
	
	// The message id is turned into its text by MessagesAspect.
	private String formatMessage(String messageId) {
		return formatString(messageId);
	}
	
	// The message id and its parameters are turned into the text by MessagesAspect.
	private String formatMessage(String messageId, Object[] parameters) {
		return formatString(messageId, parameters);
	}
	
	/**
	 * These helpers pass the dialog as the only argument, matching the this(dialog) binding, and
	 * cast the result to the init method's return type.
	 */
	static JComboBox proceedInitResultsFormatComboBox(NewJobDialog dialog, ProceedingJoinPoint closure) throws Throwable {
		return (JComboBox)closure.proceed(new Object[]{dialog});
	}
	
	static JComboBox proceedInitResultsCategoriesComboBox(NewJobDialog dialog, ProceedingJoinPoint closure) throws Throwable {
		return (JComboBox)closure.proceed(new Object[]{dialog});
	}
	
	public static JButton proceedInitReportsPathBrowseButton(NewJobDialog dialog, ProceedingJoinPoint closure) throws Throwable {
		return (JButton)closure.proceed(new Object[]{dialog});
	}
	
	public static JButton proceedInitOKButton(NewJobDialog dialog, ProceedingJoinPoint closure) throws Throwable {
		return (JButton)closure.proceed(new Object[]{dialog});
	}
	
	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is erased, so the cast does nothing at run time and the original throwable is thrown
		// with no checked exception declared; the RuntimeException return type only lets callers
		// write throw rethrow(t).
		throw (T)thrown;
	}
}
