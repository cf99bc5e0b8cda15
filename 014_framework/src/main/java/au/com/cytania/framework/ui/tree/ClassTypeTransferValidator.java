/*
 * Decides whether a child may be transferred under a parent by exact runtime class: the parent
 * must be exactly the configured class, and the child's class must be in the set, so subclasses
 * never match.
 */
package au.com.cytania.framework.ui.tree;

import java.util.HashSet;
import java.util.Set;

public class ClassTypeTransferValidator implements TransferValidator {

	private Class<?> parent;
	private Set<Class> childSet = new HashSet<Class>();

	public boolean canTransfer(Object parent, Object child) {
		if (parent.getClass() != this.parent) {
			return false;
		}
		return childSet.contains(child.getClass());
	}

	public void setParent(Class<?> parent) {
		this.parent = parent;
	}

	public void setChild(Class child) {
		childSet.add(child);
	}

	/**
	 * Replaces the whole set, so any classes added earlier through setChild are dropped.
	 */
	public void setChildSet(Set<Class> childSet) {
		this.childSet = childSet;
	}
}
