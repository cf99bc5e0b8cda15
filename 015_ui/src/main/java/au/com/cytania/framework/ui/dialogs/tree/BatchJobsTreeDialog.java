package au.com.cytania.framework.ui.dialogs.tree;

import au.com.cytania.framework.ui.aspects.MessagesAspect;
import au.com.cytania.framework.ui.aspects.run.BatchJobOptionsHandler;
import au.com.cytania.framework.ui.aspects.run.JobTreeHandler;
import au.com.cytania.framework.ui.aspects.run.JobTreeHandler$JobTreeHandler$1;
import au.com.cytania.framework.ui.aspects.run.MaintainJobsHandler;
import au.com.cytania.framework.ui.aspects.run.NewJobHandler;
import au.com.cytania.framework.ui.aspects.run.SuiteJobOptionsHandler;
import au.com.cytania.framework.ui.aspects.run.ViewJobsHandler;
import au.com.cytania.framework.ui.aspects.run.ViewSuitesHandler;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.dialogs.CommonDialog;
import au.com.cytania.framework.ui.dialogs.FrameworkDialog;
import au.com.cytania.framework.ui.menus.BatchJobsTreeMenuBar;
import au.com.cytania.framework.ui.models.tree.BatchJobsTreeModel;
import au.com.cytania.framework.ui.renderers.tree.BatchJobsTreeRenderer;

import java.awt.BorderLayout;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * A dialog that shows the batch jobs tree inside a scroll pane, with a menu bar. Its menu bar,
 * model and renderer are set through setters rather than the constructor.
 */
public class BatchJobsTreeDialog
extends CommonDialog implements FrameworkDialog {

	private static final long serialVersionUID = 5580849876554080042L;
	private BatchJobsTreeMenuBar batchJobsTreeMenuBar;
	private BatchJobsTreeModel batchJobsTreeModel;
	private BatchJobsTreeRenderer batchJobsTreeRenderer;

	/**
	 * @param parent the owning frame
	 * @param modal whether the dialog is modal
	 * @throws HeadlessException
	 */
	protected BatchJobsTreeDialog(JFrame parent, boolean modal)
			throws HeadlessException {
		super(parent, modal);
	}

	/* (non-Javadoc)
	 * @see au.com.cytania.framework.ui.dialogs.FrameworkDialog#defineDialog()
	 */
	@Override
	public void defineDialog() {
		// Closing the dialog disposes it rather than hiding it, so each use needs a newly built
		// dialog.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The id resolves through MessagesAspect's message factory, so the title text lives in the
		// message source rather than in this class.
		String msgID = "GLE0020X";
		setTitle(formatLabel(this, this, msgID, MessagesAspect.aspectOf(), msgID, null));
		// The menu bar, model and renderer are read only while the dialog is being built. Their
		// setters must run before defineDialog, or the dialog keeps whatever those fields held at
		// that time.
		setJMenuBar(batchJobsTreeMenuBar);
		setContentPane(initContentPane());
		// pack lays out the components first. The fixed 400x400 size then replaces the packed
		// size.
		pack();
		setSize(400,400);
		// The minimum is taken from the size just set, so the dialog can't be shrunk below
		// 400x400.
		setMinimumSize(this.getSize());
		// Passing null centres the dialog on the screen instead of over the parent frame.
		setLocationRelativeTo(null);
	}
	
	private JPanel initContentPane() {
		JPanel pnlContent = new JPanel();
		pnlContent.setBorder(ApplicationConstants.RAISED_BORDER);
		pnlContent.setLayout(new BorderLayout());
		pnlContent.add(initJobsPane(), BorderLayout.CENTER);
		return pnlContent;
	}

	private JPanel initJobsPane() {
		JPanel pnlJobsPane = new JPanel();
		pnlJobsPane.setLayout(new BorderLayout());
		pnlJobsPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		pnlJobsPane.add(initScrollPane(), BorderLayout.CENTER);
		return pnlJobsPane;
	}

	private JScrollPane initScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		// The tree passes through six handler stages before it reaches the viewport:
		// ViewJobsHandler, BatchJobOptionsHandler, MaintainJobsHandler, NewJobHandler,
		// ViewSuitesHandler and finally SuiteJobOptionsHandler, which builds the bare tree. All
		// six handlers end up holding the same JTree and model, and each adds its own mouse
		// listener.
		scrollPane.setViewportView(adviseViewJobsTree(this, this, ViewJobsHandler.aspectOf(), this, null));
		return scrollPane;
	}
	
	/**
	 * This builds the bare tree from the injected model and renderer. It runs once, at the bottom
	 * of the handler chain.
	 */
	private JTree initJobsTree() {
		JTree tree = new JTree();
		tree.setModel(batchJobsTreeModel);
		// JTree shows no tooltips until it is registered here, and without this the renderer's
		// tooltip text is never displayed.
		ToolTipManager.sharedInstance().registerComponent(tree);
		tree.setCellRenderer(batchJobsTreeRenderer);
		return tree;
	}

	/**
	 * @param batchJobsTreeMenuBar the batchJobsTreeMenuBar to set
	 */
	public void setBatchJobsTreeMenuBar(
			BatchJobsTreeMenuBar batchJobsTreeMenuBar) {
		this.batchJobsTreeMenuBar = batchJobsTreeMenuBar;
	}

	/**
	 * @param batchJobsTreeModel the batchJobsTreeModel to set
	 */
	public void setBatchJobsTreeModel(BatchJobsTreeModel batchJobsTreeModel) {
		this.batchJobsTreeModel = batchJobsTreeModel;
	}
	
	/**
	 * @param batchJobsTreeRenderer the batchJobsTreeRenderer to set
	 */
	public void setBatchJobsTreeRenderer(
			BatchJobsTreeRenderer batchJobsTreeRenderer) {
		this.batchJobsTreeRenderer = batchJobsTreeRenderer;
	}

	/**
	 * 
	 * layout/formatting Aspects
	 * 
	 */
	private static final String formatLabel(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame, final String label) {
		return frame.formatString(label);
	}
	
	/** advice method: looks the label up by message id before formatting it **/
	private static final String formatLabel(final BatchJobsTreeDialog dlog,
			final BatchJobsTreeDialog frame, final String label,
			final MessagesAspect aspect, final String msgID, final AroundClosure ar) {
		String message = MessagesAspect.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_MessagesAspect$au_com_cytania_framework_ui_aspects_MessagesAspect$messageFactory(aspect)
				.getMessage(msgID);
		return formatLabel(dlog, frame, message);
	}

	/**
	 * tree initialisation logic
	 */
	private static final JTree initJobsTreeBase(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame) {
		// This is the bottom of the chain, and the only place the tree is created.
		return ((BatchJobsTreeDialog) frame).initJobsTree();
	}

	/** advice method: stores the tree and its model in the handler and adds the handler's mouse listener **/
	private static final JTree applyJobTreeAspect(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame,
			final JobTreeHandler jobTreeHandler, final FrameworkDialog dialog, final AroundClosure ar) {
		// This is the innermost stage, the only one that builds the tree. SuiteJobOptionsHandler's
		// listener is therefore the first one added.
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler,
				initJobsTreeBase((BatchJobsTreeDialog) dialog, frame));
		// The cast needs the tree's model to be a BatchJobsTreeModel. Because initJobsTree
		// installs the batchJobsTreeModel field, this holds whenever that field was set.
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$model(jobTreeHandler,
				(BatchJobsTreeModel) JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.getModel());
		JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.addMouseListener(new JobTreeHandler$JobTreeHandler$1(jobTreeHandler));
		return JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler);
	}
	
	/** applies the SuiteJobOptionsHandler advice **/
	private static final JTree initSuiteJobsTree(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame) {
		return applyJobTreeAspect(dlog, frame, SuiteJobOptionsHandler.aspectOf(), dlog, null);
	}
	
	/** advice method: stores the tree and its model in the handler and adds the handler's mouse listener **/
	private static final JTree adviseSuiteJobsTree(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame,
			final JobTreeHandler jobTreeHandler, final FrameworkDialog dialog, final AroundClosure ar) {
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler,
				initSuiteJobsTree((BatchJobsTreeDialog) dialog, frame));
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$model(jobTreeHandler,
				(BatchJobsTreeModel) JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.getModel());
		JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.addMouseListener(new JobTreeHandler$JobTreeHandler$1(jobTreeHandler));
		return JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler);
	}

	/** applies the ViewSuitesHandler advice **/
	private static final JTree initViewSuitesTree(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame) {
		return adviseSuiteJobsTree(dlog, frame, ViewSuitesHandler.aspectOf(), dlog, null);
	}
	
	/** advice method: stores the tree and its model in the handler and adds the handler's mouse listener **/
	private static final JTree adviseViewSuitesTree(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame,
			final JobTreeHandler jobTreeHandler, final FrameworkDialog dialog, final AroundClosure ar) {
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler,
				initViewSuitesTree((BatchJobsTreeDialog) dialog, frame));
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$model(jobTreeHandler,
				(BatchJobsTreeModel) JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.getModel());
		JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.addMouseListener(new JobTreeHandler$JobTreeHandler$1(jobTreeHandler));
		return JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler);
	}

	/** applies the NewJobHandler advice **/
	private static final JTree initNewJobTree(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame) {
		return adviseViewSuitesTree(dlog, frame, NewJobHandler.aspectOf(), dlog, null);
	}
	
	/** advice method: stores the tree and its model in the handler and adds the handler's mouse listener **/
	private static final JTree adviseNewJobTree(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame,
			final JobTreeHandler jobTreeHandler, final FrameworkDialog dialog, final AroundClosure ar) {
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler,
				initNewJobTree((BatchJobsTreeDialog) dialog, frame));
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$model(jobTreeHandler,
				(BatchJobsTreeModel) JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.getModel());
		JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.addMouseListener(new JobTreeHandler$JobTreeHandler$1(jobTreeHandler));
		return JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler);
	}

	/** applies the MaintainJobsHandler advice **/
	private static final JTree initMaintainJobsTree(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame) {
		return adviseNewJobTree(dlog, frame, MaintainJobsHandler.aspectOf(), dlog, null);
	}
	
	/** advice method: stores the tree and its model in the handler and adds the handler's mouse listener **/
	private static final JTree adviseMaintainJobsTree(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame,
			final JobTreeHandler jobTreeHandler, final FrameworkDialog dialog, final AroundClosure ar) {
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler,
				initMaintainJobsTree((BatchJobsTreeDialog) dialog, frame));
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$model(jobTreeHandler,
				(BatchJobsTreeModel) JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.getModel());
		JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.addMouseListener(new JobTreeHandler$JobTreeHandler$1(jobTreeHandler));
		return JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler);
	}

	/** applies the BatchJobOptionsHandler advice **/
	private static final JTree initBatchJobOptionsTree(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame) {
		// This stage passes BatchJobOptionsHandler to adviseMaintainJobsTree. Each init step hands
		// a handler to the stage before it in source order, so the names of the init and advise
		// methods don't match the handler they apply.
		return adviseMaintainJobsTree(dlog, frame, BatchJobOptionsHandler.aspectOf(), dlog, null);
	}
	
	/** advice method: stores the tree and its model in the handler and adds the handler's mouse listener **/
	private static final JTree adviseViewJobsTree(final BatchJobsTreeDialog dlog, final BatchJobsTreeDialog frame,
			final JobTreeHandler jobTreeHandler, final FrameworkDialog dialog, final AroundClosure ar) {
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler,
				initBatchJobOptionsTree((BatchJobsTreeDialog) dialog, frame));
		JobTreeHandler.ajc$inlineAccessFieldSet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$model(jobTreeHandler,
				(BatchJobsTreeModel) JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.getModel());
		JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler)
				.addMouseListener(new JobTreeHandler$JobTreeHandler$1(jobTreeHandler));
		return JobTreeHandler.ajc$inlineAccessFieldGet$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$au_com_cytania_framework_ui_aspects_run_JobTreeHandler$tree(jobTreeHandler);
	}
}
