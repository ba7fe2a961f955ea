/*
 * Tree node for one hero stack range under a board. It holds a display color and has hero action
 * nodes as children. setHandRanges carries a range replacement into both the board's BoardAction
 * and its own HeroStackAction. Validity is taken from the HeroStackAction. After the inherited
 * leaf count, its total range count is fixed at one HandRange.SIZE.
 */
package io.rennoria.tabb.mplc.ui.tree;

import io.rennoria.tabb.mplc.model.action.HeroStackAction;
import io.rennoria.tabb.mplc.model.hand.HandRange;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.ColorIcon;

import java.awt.Color;
import java.util.Iterator;

import javax.swing.Icon;

public class MplcTreeNodeHeroStack extends MplcTreeNodeSupport implements Iterable<MplcTreeNodeHeroStackAction> {

    private final Color color;
    /**
     * Built on first use as a 12-pixel swatch of the color and reused after that.
     */
    private ColorIcon icon;

    public MplcTreeNodeHeroStack(HeroStackAction userObject, Color color) {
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
    public HeroStackAction getUserObject() {
        return (HeroStackAction) super.getUserObject();
    }

    /**
     * Called by a child action with its old and new ranges. The board's copy is replaced first,
     * then the stack's own; both receive the same pair.
     */
    public void setHandRanges(HandRanges oldValue, HandRanges newValue) {
        getParent().getUserObject().replaceRanges(oldValue, newValue);
        getUserObject().replaceRanges(oldValue, newValue);
    }

    @Override
    public boolean isValid() {
        return getUserObject().isValid();
    }

    public Icon getIcon() {
        if (icon == null) {
            icon = new ColorIcon(12, getColor());
        }
        return icon;
    }

    @Override
    public Iterator<MplcTreeNodeHeroStackAction> iterator() {
        return (Iterator) children.iterator();
    }

    @Override
    public void computeNbLeafs() {
        // Overrides whatever total the inherited computation set, so the stack counts one full
        // hand range however many children it has.
        super.computeNbLeafs();
        setRangesCount(HandRange.SIZE);
    }
}
