/*
 * Root tree node holding the ProjectModel, with position nodes as children. Its label is the
 * tree-wide filled and total range counts.
 */
package io.rennoria.tabb.mplc.ui.tree;

import io.rennoria.tabb.mplc.model.ProjectModel;

import java.util.Iterator;

public class MplcTreeNodeRoot extends MplcTreeNodeSupport implements Iterable<MplcTreeNodePosition> {

    public MplcTreeNodeRoot(ProjectModel model) {
        super(model);
    }

    @Override
    public ProjectModel getUserObject() {
        return (ProjectModel) super.getUserObject();
    }

    @Override
    public Iterator<MplcTreeNodePosition> iterator() {
        return (Iterator) children.iterator();
    }

    @Override
    public String toString() {
        // Each count is left-justified in four characters, so 5 of 169 prints "(5   /169 )".
        return String.format("(%-4d/%-4d)", getRangesFilled(), getRangesCount());
    }
}
