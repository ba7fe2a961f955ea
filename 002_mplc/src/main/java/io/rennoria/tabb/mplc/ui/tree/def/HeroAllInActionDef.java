/*
 * Builds hero all-in actions for a position and stack range, each drawn in the color passed to the
 * base class.
 */
package io.rennoria.tabb.mplc.ui.tree.def;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.action.HeroAllInAction;
import io.rennoria.tabb.mplc.model.stack.StackRange;

import java.awt.Color;

public class HeroAllInActionDef extends HeroActionDef<HeroAllInAction> {

    /**
     * Set only in the constructor, so every action built by this def carries -1.
     */
    private final int amount;

    public HeroAllInActionDef(Color color) {
        super(color);
        amount = -1;
    }

    @Override
    public HeroAllInAction action(UserPositionModel position, StackRange stackRange) {
        HeroAllInAction allInAction = new HeroAllInAction(position, stackRange);
        allInAction.setAmount(amount);
        return allInAction;
    }
}
