/*
 * Base node for the Swing tree that keeps, per node, a count of ranges and of filled ranges and
 * shows them as "filled/count" beside non-leaf labels. computeNbLeafs walks the subtree
 * depth-first, resetting each node and summing its children's counts, so it must run before labels
 * show current totals. A node with no children that does not override it ends with both counts at
 * zero. isValid is true only when every descendant reports valid.
 */
package io.rennoria.tabb.mplc.ui.tree;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class MplcTreeNodeSupport extends DefaultMutableTreeNode {

    public MplcTreeNodeSupport(Object userObject) {
        super(userObject);
    }

    /**
     * Transient, so these counts are left out when the node is serialized and have to be rebuilt
     * by computeNbLeafs.
     */
    private transient int rangesFilled;
    private transient int rangesCount;

    @Override
    public MplcTreeNodeRoot getRoot() {
        // Assumes the top of any tree built from these nodes is an MplcTreeNodeRoot; any other
        // root type throws ClassCastException.
        return (MplcTreeNodeRoot) super.getRoot();
    }

    @Override
    public MplcTreeNodeSupport getParent() {
        return (MplcTreeNodeSupport) super.getParent();
    }

    public void computeNbLeafs() {
        // Resetting first keeps repeated calls from adding to the previous totals.
        rangesFilled = 0;
        rangesCount = 0;
        Enumeration children = children();
        while (children.hasMoreElements()) {
            // Every child must be an MplcTreeNodeSupport, or this cast fails.
            MplcTreeNodeSupport o = (MplcTreeNodeSupport) children.nextElement();
            o.computeNbLeafs();
            rangesCount += o.getRangesCount();
            rangesFilled += o.getRangesFilled();
        }
    }

    @Override
    public String toString() {
        // With 3 filled out of 12 the label ends in " (   3/  12)"; leaves show only the user
        // object's text.
        return super.toString() + (isLeaf() ? "" : String.format(" (%4d/%4d)", getRangesFilled(), getRangesCount()));
    }

    public int getRangesFilled() {
        return rangesFilled;
    }

    public void setRangesFilled(int rangesFilled) {
        this.rangesFilled = rangesFilled;
    }

    public int getRangesCount() {
        return rangesCount;
    }

    public void setRangesCount(int rangesCount) {
        this.rangesCount = rangesCount;
    }

    public boolean isValid() {
        // DefaultMutableTreeNode leaves children null until the first add, so a node with no
        // children counts as valid.
        if (children != null) {
            for (Object next : children) {
                if (!((MplcTreeNodeSupport) next).isValid()) {
                    return false;
                }
            }
        }
        return true;
    }
}
