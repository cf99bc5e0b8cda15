/*
 * An aspect that wires behaviour into the suite execution tree's context menu and its mouse
 * listener. Each around advice lets the menu's getter build its item, adds an ActionListener and
 * returns that same item, so the menu shows a working entry without doing the wiring itself. One
 * item writes a batch file built from message keys, others open dialogs or reset job statuses, and
 * each tree click triggers a reset afterwards. The batchFile and ini fields come from setters and
 * must be set before the create-executable item is clicked.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.file.BatchFile;
import au.com.cytania.framework.core.prefs.TafIni;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SuiteJobOptionsHandler extends JobTreeHandler {
	BatchFile batchFile;
	TafIni ini;
	
	// Pointcuts
	@Pointcut("(call(* getCreateExecutableMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu))")
	void createExecutable() {}
	
	/**
	 * Like the pointcut above, this() limits matching to calls made from inside a
	 * SuiteExecutionTreeContextMenu, so other callers of the same getter are left alone.
	 */
	@Pointcut("(call(* getJobsListMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu))")
	void listJobs() {}
	
	@Pointcut("(call(* getMaintainJobsMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu))")
	void maintainJobs() {}
	
	@Pointcut("(call(* getResetJobsStatusMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu))")
	void resetJobs() {}
	
	/**
	 * Matches the execution of the listener's own mouseClicked rather than a call, so it fires
	 * however the click reaches the listener.
	 */
	@Pointcut("(execution(* mouseClicked(java.awt.event.MouseEvent)) && this(au.com.cytania.framework.ui.listeners.tree.SuiteExecutionTreeListener))")
	void refresh() {}
	
	// Advice
	@Around("createExecutable()")
	public JMenuItem createExecutableAdvice(ProceedingJoinPoint pjp) throws Throwable {
		// proceed() runs the original getter; the item it returns is the one the menu shows, so
		// the listener must go on that item and not on a new one.
		JMenuItem menuItem = (JMenuItem)pjp.proceed();
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				writeCommand();
			}
			
			public void writeCommand() {
				File outputFile;
				Map<Integer,String> commands;
				
				try {
					// The file is chosen before any command is built, so cancelling the chooser
					// throws RequestCancelledException, nothing is written, and the exception's
					// message becomes the warning.
					outputFile = guiServiceFactory.getFileChooser("batchFileChooser").chooseOutputFile();
					commands = formatCommands();
					batchFile.writeToFile(outputFile, commands);
					
					showInfo(formatString("GME0031I", new Object[]{outputFile.getAbsolutePath()}));
				} catch (RequestCancelledException rce) {
					showWarning(rce.getMessage());
				}
			}
			
			// Keys give line order: key 0 from CVE0201X, keys 1 to 3 from CVE0100X to CVE0102X,
			// key 4 from CVE0103X with the application path as its argument, then further keys up
			// to the count in CVE0100N, and lastly keys 15 and 16.
			public Map<Integer,String> formatCommands() {
				Map<Integer,String> commands = new HashMap<>();
				MessageFormat mf;
				
				commands.put(0, formatString("CVE0201X"));
				mf = new MessageFormat("CVE01{0}X");
				for (int i = 0; i < 3; i++)
					commands.put(i+1, formatString(formatLine(mf, i)));
				commands.put(4, formatString(formatLine(mf, 3), new Object[]{ini.getApplicationPath()}));
				// CVE0100N gives the number of command lines
				for (int i = 4, j = Integer.parseInt(formatString("CVE0100N")); i < j; i++)
					commands.put(i+1, formatString(formatLine(mf, i)));
				// If CVE0100N gives 15, the loop fills keys 5 to 15 from CVE0104X to CVE0114X and
				// this line then replaces key 15; these two are put last, so they win over any
				// loop entry with the same key.
				commands.put(15, formatString("CVE0202X"));
				commands.put(16, formatString("CVE0203X"));
				
				return commands;
			}
			
			public String formatLine(MessageFormat mf, int index) {
				// Pads the index to two digits, so index 3 yields CVE0103X and index 12 yields
				// CVE0112X.
				return mf.format(new Object[]{String.format("%02d", index)});
			}
		});
		return menuItem;
	}
	
	@Around("listJobs()")
	public JMenuItem listJobsAdvice(ProceedingJoinPoint pjp) throws Throwable {
		JMenuItem menuItem = (JMenuItem)pjp.proceed();
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				guiServiceFactory.getDialog("batchJobsTreeDialog").setVisible(true);
			}
		});
		return menuItem;
	}
	
	@Around("maintainJobs()")
	public JMenuItem maintainJobsAdvice(ProceedingJoinPoint pjp) throws Throwable {
		JMenuItem menuItem = (JMenuItem)pjp.proceed();
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				guiServiceFactory.getDialog("listJobsDialog").setVisible(true);
			}
		});
		return menuItem;
	}
	
	@Around("resetJobs()")
	public JMenuItem resetJobsAdvice(ProceedingJoinPoint pjp) throws Throwable {
		JMenuItem menuItem = (JMenuItem)pjp.proceed();
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				try {
					// The count or result returned by resetJobs fills the message argument; an
					// ExecutionException is handed to checkCause instead of being shown here.
					showInfo(formatString("CME0079I", new Object[]{batchFacade.resetJobs()}));
				} catch (ExecutionException eex) {
					checkCause(eex);
				}
			}
		});
		return menuItem;
	}
	
	@Around("(refresh() && args(event))")
	public void refreshAdvice(MouseEvent event, ProceedingJoinPoint pjp) throws Throwable {
		pjp.proceed();
		// The listener's own click handling has already run; reset is skipped while the inherited
		// tree is still null.
		if (tree != null)
			reset();
	}
	
	// Setters
	public void setBatchFile(BatchFile batchFile) {
		this.batchFile = batchFile;
	}
	
	public void setIni(TafIni ini) {
		this.ini = ini;
	}
}
