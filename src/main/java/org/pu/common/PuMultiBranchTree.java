/*
 * Builds a serializable tree of titled nodes in which each node knows its parent, its children and
 * its depth. Creating a node with a parent links both ways at once: the child stores the parent,
 * takes depth parent plus one, and adds itself to the parent's child list. getChildTitles collects
 * the titles of one level, and getCount follows first children down to report the depth reached.
 */
package org.pu.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 多叉树
 */
public class PuMultiBranchTree implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 索引标识 */
	private int index;
	/** 按钮上要显示的文字 */
	private String title;
	/** 子结点 */
	private ArrayList<PuMultiBranchTree> childList;
	/** 是否有子结点 */
	private boolean hasChild;
	/**
	 * Null only for nodes built with the no-argument constructor.
	 */
	private PuMultiBranchTree parent;

	/** 建立一个根结点 */
	public PuMultiBranchTree() {
		this.hasChild = false;
		this.index = 0;
	}

	public PuMultiBranchTree(PuMultiBranchTree parent) {
		this.parent = parent;
		// The index is the depth: the root is 0, its children 1, their children 2.
		this.index = parent.index + 1;
		parent.setHasChild(true);
		this.hasChild = false;

		// A parent must exist already, since the constructor reads its index and adds this node to
		// its child list.
		parent.addChild(this);
	}

	public int getIndex() {
		return index;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<PuMultiBranchTree> getChildList() {
		return childList;
	}

	public void setChildList(ArrayList<PuMultiBranchTree> childList) {
		// A null list is ignored and leaves the existing children and hasChild as they were; any
		// other list replaces the children and does not change the parent stored in its items.
		if (childList == null) {
			return;
		}
		this.hasChild = true;
		this.childList = childList;
	}

	public void addChild(PuMultiBranchTree item) {
		// The list is created lazily, so a node without children keeps a null list.
		if (this.childList == null) {
			this.childList = new ArrayList<PuMultiBranchTree>();
		}
		this.hasChild = true;
		this.childList.add(item);
	}

	public String[] getChildTitles() {
		// Returns null rather than an empty array when no child was ever added.
		if (this.childList == null) {
			return null;
		} else {
			String[] titles = new String[childList.size()];
			for (int i = 0; i < titles.length; i++) {
				titles[i] = childList.get(i).getTitle();
			}
			return titles;
		}
	}

	public PuMultiBranchTree getParent() {
		return parent;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/** 沿第一个子结点求出树的深度 */
	public int getCount() {
		// Stays 0 when this node has no children; for root, child and grandchild linked through
		// first children, it returns the grandchild's index, 2.
		int count = 0;
		PuMultiBranchTree item = this;
		while (item.isHasChild() && item.getChildList() != null && !item.getChildList().isEmpty()) {
			item = item.getChildList().get(0);
			count = item.index;
		}
		return count;
	}

}
