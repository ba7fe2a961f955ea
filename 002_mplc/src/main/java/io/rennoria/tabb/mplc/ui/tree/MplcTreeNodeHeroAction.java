/*
 * Tree node that wraps a HeroActionSupport under a board node and iterates over its
 * MplcTreeNodeHeroActionWithStack children. When a child changes ranges, the replacement is
 * applied to the board's object and then to this node's object. Each node carries a fixed color
 * and a cached icon.
 */
package io.rennoria.tabb.mplc.ui.tree;

import io.rennoria.tabb.mplc.model.action.HeroActionSupport;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.ColorIcon;

import java.awt.Color;
import java.util.Iterator;

import javax.swing.Icon;

public class MplcTreeNodeHeroAction extends MplcTreeNodeSupport implements Iterable<MplcTreeNodeHeroActionWithStack> {

    private final Color color;
    private ColorIcon icon;

    public MplcTreeNodeHeroAction(HeroActionSupport userObject, Color color) {
        super(userObject);
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    @Override
    public MplcTreeNodeBoard getParent() {
        return (MplcTreeNodeBoard) super.getParent();
    }

    @Override
    public HeroActionSupport getUserObject() {
        return (HeroActionSupport) super.getUserObject();
    }

    @Override
    public boolean isValid() {
        return getUserObject().isValid();
    }

    /**
     * Called from the child's setHandRanges before the child stores the new value. The board's
     * object is updated first, then this action's object.
     */
    public void setHandRanges(HandRanges oldValue, HandRanges newValue) {
        getParent().getUserObject().replaceRanges(oldValue, newValue);
        getUserObject().replaceRanges(oldValue, newValue);
    }

    public Icon getIcon() {
        if (icon == null) {
            // Built on first use and cached; the color is final, so the cached icon never goes
            // stale.
            icon = new ColorIcon(12, getColor());
        }
        return icon;
    }

    @Override
    public Iterator<MplcTreeNodeHeroActionWithStack> iterator() {
        // The cast is unchecked and relies on every child being a MplcTreeNodeHeroActionWithStack.
        return (Iterator) children.iterator();
    }
}
