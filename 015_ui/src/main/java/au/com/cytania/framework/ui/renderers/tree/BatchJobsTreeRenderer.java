/*
 * Chooses icons and tooltips for a Swing tree of batch jobs by node depth: the root, batch request
 * nodes at the first level, and suite and filter nodes below them. For first-level nodes the
 * status mapping lives in translateStatus, which sets the icon as a side effect and returns the
 * tooltip text, so getTreeCellRendererComponent never picks that icon itself.
 */
package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

public class BatchJobsTreeRenderer extends CommonTreeRenderer {

	private static final long serialVersionUID = -4995296569166372678L;

	private Icon jobsRootIcon = createIcon("jobs_root_gif");
	private Icon jobDisabled = createIcon("job_disabled_gif");
	private Icon jobFailed = createIcon("job_failed_gif");
	private Icon jobIncomplete = createIcon("job_incomplete_gif");
	private Icon jobInProgress = createIcon("job_in_progress_gif");
	private Icon jobReadyToRun = createIcon("job_can_run_gif");
	private Icon jobSuccess = createIcon("job_success_gif");
	private Icon jobWarning = createIcon("job_warning_gif");
	private Icon suiteIcon = createIcon("execution_gif");
	private Icon jobNew;
	private Icon filterIcon = createIcon("filter_gif");
	
	public BatchJobsTreeRenderer() {
		super();
		this.jobNew = createIcon("job_new_gif");
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		// Calling the superclass first means the icon and tooltip set below replace whatever it
		// chose for this row.
		Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		FrameworkNode node = (FrameworkNode) value;
		if (node.isRoot()) {
			setIcon(jobsRootIcon);
		} else if (node.isFirstLevelNode()) {
			BatchRequestBean batchRequestBean = (BatchRequestBean) node.getUserObject();
			// A null status throws inside translateStatus, because it calls equals on the status.
			setToolTipText(translateStatus(batchRequestBean.getStatus()));
		} else if (node.isSecondLevelNode()) {
			setIcon(suiteIcon);
			// Swing reuses one renderer for every row, so the tooltip is cleared here to stop a
			// job row's status text from carrying over to suite and filter rows.
			setToolTipText(null);
		} else if (node.isThirdLevelNode()) {
			setIcon(filterIcon);
			setToolTipText(null);
		}
		return component;
	}

	/**
	 * Compares the boxed status with each BatchConstants value in turn using equals, so matching
	 * is by value; a status equal to none of the seven constants falls through to the failed icon
	 * and message.
	 */
	private String translateStatus(Integer status) {
		String hoverText = null;
		if (status.equals(BatchConstants.READY_TO_RUN)) {
			setIcon(jobReadyToRun);
			hoverText = formatString("GLE0066X");
		} else if (status.equals(BatchConstants.INCOMPLETE)) {
			setIcon(jobIncomplete);
			hoverText = formatString("GLE0080X");
		} else if (status.equals(BatchConstants.IN_PROGRESS)) {
			setIcon(jobInProgress);
			hoverText = formatString("GLE0067X");
		} else if (status.equals(BatchConstants.SUCCESS)) {
			setIcon(jobSuccess);
			hoverText = formatString("GLE0068X");
		} else if (status.equals(BatchConstants.WARNING)) {
			setIcon(jobWarning);
			hoverText = formatString("GLE0069X");
		} else if (status.equals(BatchConstants.DISABLED)) {
			setIcon(jobDisabled);
			hoverText = formatString("GLE0071X");
		} else if (status.equals(BatchConstants.NEW)) {
			setIcon(jobNew);
			hoverText = formatString("GLE0082X");
		} else {
			setIcon(jobFailed);
			hoverText = formatString("GLE0070X");
		}
		return hoverText;
	}
}
