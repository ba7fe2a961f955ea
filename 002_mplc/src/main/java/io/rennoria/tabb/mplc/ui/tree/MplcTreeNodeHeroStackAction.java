/*
 * Tree node for one hero action inside a hero stack, holding a display color and a
 * HeroActionSupport. setHandRanges is the edit entry point. It passes the old and new ranges up to
 * the stack and board, stores the new ranges, recounts the whole tree from the root, and saves the
 * project unless the model is adjusting its node. Its filled count is the size of its own ranges,
 * and its total is HandRange.SIZE.
 */
package io.rennoria.tabb.mplc.ui.tree;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.model.action.HeroActionSupport;
import io.rennoria.tabb.mplc.model.hand.HandRange;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.ColorIcon;

import java.awt.Color;

import javax.swing.Icon;

public class MplcTreeNodeHeroStackAction extends MplcTreeNodeSupport {

    private final Color color;
    private ColorIcon icon;

    public MplcTreeNodeHeroStackAction(HeroActionSupport userObject, Color color) {
        super(userObject);
        this.color = color;
        // The total is fixed at construction; computeNbLeafs only updates the filled count.
        setRangesCount(HandRange.SIZE);
    }

    public Color getColor() {
        return color;
    }

    @Override
    public MplcTreeNodeHeroStack getParent() {
        return (MplcTreeNodeHeroStack) super.getParent();
    }

    @Override
    public HeroActionSupport getUserObject() {
        return (HeroActionSupport) super.getUserObject();
    }

    @Override
    public boolean isValid() {
        // An action has no validity of its own; it reports its stack's.
        return getParent().isValid();
    }

    public void setHandRanges(HandRanges newValue) {
        // Read before setRanges below, so the stack and board can find and replace the old value.
        HandRanges oldRanges = getUserObject().getRanges();
        getParent().setHandRanges(oldRanges, newValue);
        getUserObject().setRanges(newValue);
        // Recounts from the root, because a change here alters the counts of every ancestor.
        getRoot().computeNbLeafs();

        MplcModel mplcModel = MplcModel.get();
        // While the model reports that the node is adjusting, edits are not saved. Otherwise the
        // root's ProjectModel is written through the config.
        if (!mplcModel.isNodeIsAdjusting()) {
            mplcModel.getConfig().saveProjectModel(getRoot().getUserObject());
        }

    }

    public Icon getIcon() {
        if (icon == null) {
            icon = new ColorIcon(12, getColor());
        }
        return icon;
    }

    @Override
    public void computeNbLeafs() {
        // The filled count equals the number of hand ranges currently in this action.
        setRangesFilled(getUserObject().getRanges().size());
    }
}
