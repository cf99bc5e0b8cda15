/*
 * An aspect that fills a jobs tree lazily: clicking a collapsed, empty node loads its children
 * from the batch facade according to its level, and a right click opens the jobs tree context
 * menu.
 */
package au.com.cytania.framework.ui.aspects.run;

import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ViewJobsHandler extends JobTreeHandler {
	@Override
	protected void handleEvent(JTree tree, MouseEvent event) {
		TreePath treePath = new TreePath(model.getPathToRoot(node));
		// Only collapsed nodes that allow children but have none yet are loaded, so a node that
		// already has children is not fetched again.
		if (!tree.isExpanded(treePath) && node.getAllowsChildren() && node.isLeaf()) {
			try {
				// The root loads all jobs, a first-level node loads the suites of its
				// BatchRequestBean, and a second-level node loads its BatchSuiteBean's filter
				// suite, or nothing when that bean is null.
				if (node.isRoot())
					expand(model.loadModel(node, batchFacade.retrieveJobs()));
				else if (node.isFirstLevelNode())
					expand(model.loadModel(node, batchFacade.retrieveSuites((BatchRequestBean)node.getUserObject())));
				else if (node.isSecondLevelNode()) {
					BatchSuiteBean batchSuiteBean = (BatchSuiteBean)node.getUserObject();
					FilterSuiteBean filterSuiteBean = batchSuiteBean.getFilterSuiteBean();
					if (filterSuiteBean != null)
						expand(model.loadModel(node, filterSuiteBean));
				}
			} catch (ExecutionException eex) {
				// A retrieval failure becomes an error dialog titled after the inherited form; the
				// click still reaches the right-button check below.
				JOptionPane.showMessageDialog(
					(Component)form,
					eex.getMessage(),
					form.getTitle(),
					JOptionPane.ERROR_MESSAGE
				);
			}
		}
		
		// The context menu opens at the click point whether loading ran, was skipped or failed.
		if (event.getButton() == MouseEvent.BUTTON3)
			guiServiceFactory.getContextMenu("batchJobsTreeContextMenu").show(event.getComponent(), event.getX(), event.getY());
	}
}
