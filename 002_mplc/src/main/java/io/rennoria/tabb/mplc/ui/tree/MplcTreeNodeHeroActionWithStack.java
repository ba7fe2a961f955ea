/*
 * Tree node for a hero action with stack, wrapping a HeroActionSupport under a
 * MplcTreeNodeHeroAction. Changing its ranges updates the parent chain, this object, the root's
 * leaf count and, unless the model is adjusting nodes, the saved project.
 */
package io.rennoria.tabb.mplc.ui.tree;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.model.action.HeroActionSupport;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.ColorIcon;

import java.awt.Color;

import javax.swing.Icon;

public class MplcTreeNodeHeroActionWithStack extends MplcTreeNodeSupport {

    private final Color color;
    private ColorIcon icon;

    public MplcTreeNodeHeroActionWithStack(HeroActionSupport userObject, Color color) {
        super(userObject);
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    @Override
    public MplcTreeNodeHeroAction getParent() {
        return (MplcTreeNodeHeroAction) super.getParent();
    }

    @Override
    public HeroActionSupport getUserObject() {
        return (HeroActionSupport) super.getUserObject();
    }

    @Override
    public boolean isValid() {
        return getUserObject().isValid();
    }

    public void setHandRanges(HandRanges newValue) {
        // The old ranges are read before being overwritten, so the parent and board can swap that
        // exact value for the new one.
        HandRanges oldRanges = getUserObject().getRanges();
        getParent().setHandRanges(oldRanges, newValue);
        getUserObject().setRanges(newValue);
        // The leaf count is recomputed from the root after each change.
        getRoot().computeNbLeafs();
        MplcModel mplcModel = MplcModel.get();
        // The project is saved from the root's user object on every change, except while
        // isNodeIsAdjusting() returns true. The model comes from the static MplcModel.get(), not
        // from a field.
        if (!mplcModel.isNodeIsAdjusting()) {
            mplcModel.getConfig().saveProjectModel(getRoot().getUserObject());
        }
    }

    public Icon getIcon() {
        if (icon == null) {
            // Created lazily and reused, since the color is final.
            icon = new ColorIcon(12, getColor());
        }
        return icon;
    }
}
