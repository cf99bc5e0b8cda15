/*
 * Builds a Swing dialog that shows batch jobs as a tree inside a scroll pane, under a menu bar.
 * The menu bar, tree model and renderer are handed in through setters, and defineDialog reads them
 * once while building the window, so all three setters must run before it. The content is nested
 * as raised panel, padded panel, scroll pane, then JTree.
 */
package au.com.cytania.framework.ui.dialogs.tree;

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


public class BatchJobsTreeDialog
extends CommonDialog implements FrameworkDialog {

	private static final long serialVersionUID = 5580849876554080042L;
	/**
	 * These three fields are null until their setters run; setting one after defineDialog does not
	 * change a dialog already built.
	 */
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
	public void defineDialog() {
		// Disposing on close frees the window's native resources instead of only hiding it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		String msgID = "GLE0020X";
		setTitle(formatString(msgID));
		setJMenuBar(batchJobsTreeMenuBar);
		setContentPane(initContentPane());
		// pack lays out the children first; setSize then replaces that size with 400 by 400, which
		// becomes the minimum, so users can enlarge the dialog but never shrink it below 400 by
		// 400.
		pack();
		setSize(400,400);
		setMinimumSize(this.getSize());
		// A null reference centres the dialog on the screen.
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
		// A one-pixel empty margin on each side keeps the scroll pane off the raised outer border.
		pnlJobsPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		pnlJobsPane.add(initScrollPane(), BorderLayout.CENTER);
		return pnlJobsPane;
	}

	private JScrollPane initScrollPane() {
		JScrollPane scrollPane = new JScrollPane();
		// The job tree handlers advise initJobsTree: each keeps the tree and its model and adds its
		// own mouse listener.
		scrollPane.setViewportView(initJobsTree());
		return scrollPane;
	}
	
	private JTree initJobsTree() {
		JTree tree = new JTree();
		tree.setModel(batchJobsTreeModel);
		// JTree shows no tooltips unless it is registered here, so without this the renderer's
		// tooltip text would never appear.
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
		// Treats the label as a message key and resolves it through the second dialog argument's
		// formatString.
		return frame.formatString(label);
	}
}
