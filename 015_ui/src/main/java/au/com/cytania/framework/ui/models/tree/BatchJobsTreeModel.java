/*
 * Keeps a Swing tree of batch work in step with lists supplied by the caller. The root holds one
 * JobNode per batch request, and first-level nodes hold BatchSuiteNodes and a BatchFilterNode. Job
 * positions come from 1-based sequence numbers, so sequence 3 maps to child index 2. Suite
 * sequences are used directly as child indexes. Changes are made either through insertNodeInto,
 * which notifies listeners per node, or by changing nodes directly and then calling reload to
 * redraw the whole tree. Each method returns the path from the root to the node it worked on.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.work.JobInsertWorkBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.batch.BatchFilterNode;
import au.com.cytania.framework.ui.nodes.batch.BatchSuiteNode;
import au.com.cytania.framework.ui.nodes.batch.JobNode;

import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class BatchJobsTreeModel extends DefaultTreeModel implements TreeModel {
	private static final long serialVersionUID = -8301913414790476108L;

	public BatchJobsTreeModel(TreeNode root) {
		super(root);
	}
	
	public BatchJobsTreeModel(TreeNode root, boolean asksAllowsChildren) {
		super(root, asksAllowsChildren);
	}
	
	/**
	 * Loads job nodes under the root; the list must hold BatchRequestBeans.
	 */
	public TreePath loadModel(List<?> listObject) {
		return loadModel((FrameworkNode) getRoot(), listObject);
	}
	
	/**
	 * Puts the filter node at index 0, ahead of any existing children, without clearing them.
	 */
	public TreePath loadModel(FrameworkNode node, FilterSuiteBean filterSuiteBean) {
		insertNodeInto(new BatchFilterNode(filterSuiteBean), node, 0);
		return getTreePath(node);
	}
	
	public TreePath loadModel(FrameworkNode node, List<?> listObject) {
		// Children are discarded first so that repeated loads do not duplicate nodes. A node that
		// is neither root nor first level is left empty.
		node.removeAllChildren();
		if(node.isRoot()) {
			@SuppressWarnings("unchecked")
			List<BatchRequestBean> list = (List<BatchRequestBean>) listObject;
			int seq = 0;
			for(BatchRequestBean batchRequestBean : list) {
				insertNodeInto(new JobNode(batchRequestBean), node, seq++);
			}
		} else if(node.isFirstLevelNode()) {
			@SuppressWarnings("unchecked")
			List<BatchSuiteBean> list = (List<BatchSuiteBean>) listObject;
			for(BatchSuiteBean batchSuiteBean : list) {
				// Each suite goes in at its own sequence, so the list must arrive in ascending
				// order starting at 0. For example, sequences 0, 1, 2 land at indexes 0, 1, 2; a
				// gap asks for an index past the child count.
				insertNodeInto(new BatchSuiteNode(batchSuiteBean), node, batchSuiteBean.getSequence());
			}
		}
		return getTreePath(node);
	}

	/**
	 * Works like the root load, then calls reload so the whole tree is redrawn at once.
	 */
	public TreePath reloadModel(List<?> listObject) {
		FrameworkNode node = (FrameworkNode) getRoot();
		node.removeAllChildren();
		@SuppressWarnings("unchecked")
		List<BatchRequestBean> list = (List<BatchRequestBean>) listObject;
		int seq = 0;
		for(BatchRequestBean batchRequestBean : list) {
			insertNodeInto(new JobNode(batchRequestBean), node, seq++);
		}
		reload();
		return getTreePath(node);
	}

	/**
	 * Appends at the end whatever the bean's sequence is.
	 */
	public TreePath addJob(BatchRequestBean batchRequestBean) {
		FrameworkNode node = (FrameworkNode) getRoot();
		insertNodeInto(new JobNode(batchRequestBean), node, node.getChildCount());
		return getTreePath(node);
	}

	/**
	 * The new job goes in at sequence minus one, pushing later nodes down. The beans in the work
	 * bean's list then rebind or extend the nodes that follow it.
	 */
	public TreePath insertJob(JobInsertWorkBean jobInsertWorkBean) {
		FrameworkNode node = (FrameworkNode) getRoot();
		BatchRequestBean batchRequestBean = jobInsertWorkBean.getBatchRequestBean();
		insertNodeInto(new JobNode(batchRequestBean), node, adjustSequence(batchRequestBean));
		adjustSubsequent(node, jobInsertWorkBean.getList());
		reload();
		return getTreePath(node);
	}

	/**
	 * childCount is read once, before the loop. For each bean, the node at sequence minus one gets
	 * the bean as its new user object if that index existed at the start; otherwise a new node is
	 * inserted there. For example, with 4 children a bean with sequence 5 gives index 4, which is
	 * not below 4, so a node is inserted.
	 */
	private void adjustSubsequent(FrameworkNode node, List<BatchRequestBean> list) {
		int childCount = node.getChildCount();
		for(BatchRequestBean batchRequestBean : list) {
			int sequence = batchRequestBean.getSequence() - 1;
			if(sequence < childCount) {
				FrameworkNode jobNode = (FrameworkNode) node.getChildAt(sequence);
				jobNode.setUserObject(batchRequestBean);
			} else {
				insertNodeInto(new JobNode(batchRequestBean), node, sequence);
			}
		}
	}

	private int adjustSequence(BatchRequestBean batchRequestBean) {
		return batchRequestBean.getSequence() - 1;
	}

	/**
	 * Removes the node at sequence minus one, then maps each renumbered bean back to its node. For
	 * example, deleting sequence 2 of 4 leaves beans with sequences 2 and 3 bound to indexes 1 and
	 * 2.
	 */
	public TreePath deleteJob(BatchRequestBean batchRequestBean, Object listObject) {
		FrameworkNode node = (FrameworkNode) getRoot();
		node.remove(batchRequestBean.getSequence() - 1);
		@SuppressWarnings("unchecked")
		List<BatchRequestBean> list = (List<BatchRequestBean>) listObject;
		for(BatchRequestBean batchRequestBeanSeq : list) {
			FrameworkNode childNode = (FrameworkNode) node.getChildAt(batchRequestBeanSeq.getSequence() - 1);
			childNode.setUserObject(batchRequestBeanSeq);
		}
		reload();
		return getTreePath(node);
	}

	/**
	 * Same as deleteJob, except suite sequences are zero-based and are used directly as indexes.
	 */
	public TreePath deleteSuite(FrameworkNode node, BatchSuiteBean batchSuiteBean, Object listObject) {
		node.remove(batchSuiteBean.getSequence());
		@SuppressWarnings("unchecked")
		List<BatchSuiteBean> list = (List<BatchSuiteBean>) listObject;
		for(BatchSuiteBean batchSuiteBeanSeq : list) {
			FrameworkNode childNode = (FrameworkNode) node.getChildAt(batchSuiteBeanSeq.getSequence());
			childNode.setUserObject(batchSuiteBeanSeq);
		}
		reload();
		return getTreePath(node);
	}

	public TreePath addSuite(FrameworkNode node, BatchSuiteBean batchSuiteBean) {
		insertNodeInto(new BatchSuiteNode(batchSuiteBean), node, batchSuiteBean.getSequence());
		return getTreePath(node);
	}

	/**
	 * Existing suite nodes at a sequence index take the new bean and lose their children, so those
	 * children can be rebuilt later. Sequences at or past the starting child count get new nodes.
	 */
	public TreePath insertSuite(FrameworkNode parentNode, Object listObject) {
		@SuppressWarnings("unchecked")
		List<BatchSuiteBean> list = (List<BatchSuiteBean>) listObject;
		int childCount = parentNode.getChildCount();
		for(BatchSuiteBean batchSuiteBean : list) {
			int sequence = batchSuiteBean.getSequence();
			if(sequence < childCount) {
				FrameworkNode suiteNode = (FrameworkNode) parentNode.getChildAt(sequence);
				suiteNode.setUserObject(batchSuiteBean);
				suiteNode.removeAllChildren();
			} else {
				insertNodeInto(new BatchSuiteNode(batchSuiteBean), parentNode, batchSuiteBean.getSequence());
			}
		}
		reload();
		return getTreePath(parentNode);
	}

	/**
	 * updateJob, modifyJob and modifySuite all swap the node's user object and redraw the tree.
	 * They return the path to the node itself, not to its parent.
	 */
	public TreePath updateJob(FrameworkNode node, Object batchRequestBean) {
		node.setUserObject(batchRequestBean);
		reload();
		return getTreePath(node);
	}

	public TreePath modifyJob(FrameworkNode node, BatchRequestBean batchRequestBean) {
		node.setUserObject(batchRequestBean);
		reload();
		return getTreePath(node);
	}

	public TreePath modifySuite(FrameworkNode node, Object batchSuiteBean) {
		node.setUserObject(batchSuiteBean);
		reload();
		return getTreePath(node);
	}
	
	/**
	 * Clears every child of the root and redraws, leaving only the root.
	 */
	public void reset() {
		((FrameworkNode) getRoot()).removeAllChildren();
		reload();
	}
	
	/**
	 * getPathToRoot lists the nodes from the root down to the given node.
	 */
	private TreePath getTreePath(FrameworkNode node) {
		return new TreePath(getPathToRoot(node));
	}
}
