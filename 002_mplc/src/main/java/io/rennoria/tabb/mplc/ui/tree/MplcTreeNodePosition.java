/*
 * Tree node for one user position directly under the root. Its children are board nodes, and the
 * typed accessors cast the parent, user object and children to those types.
 */
package io.rennoria.tabb.mplc.ui.tree;

import io.rennoria.tabb.mplc.model.UserPositionModel;

import java.util.Iterator;

public class MplcTreeNodePosition extends MplcTreeNodeSupport implements Iterable<MplcTreeNodeBoard> {

    @Override
    public Iterator<MplcTreeNodeBoard> iterator() {
        // Cast holds because createRoot adds only board nodes to a position.
        return (Iterator) children.iterator();
    }

    public MplcTreeNodePosition(UserPositionModel userObject) {
        super(userObject);
    }

    @Override
    public MplcTreeNodeRoot getParent() {
        return (MplcTreeNodeRoot) super.getParent();
    }

    @Override
    public UserPositionModel getUserObject() {
        return (UserPositionModel) super.getUserObject();
    }
}
