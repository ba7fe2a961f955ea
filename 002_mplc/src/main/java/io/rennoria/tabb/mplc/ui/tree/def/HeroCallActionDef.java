/*
 * Builds hero call actions for a position and stack range; the color is handed to the base class
 * for the tree node.
 */
package io.rennoria.tabb.mplc.ui.tree.def;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.action.HeroCallAction;
import io.rennoria.tabb.mplc.model.stack.StackRange;

import java.awt.Color;

public class HeroCallActionDef extends HeroActionDef<HeroCallAction> {
    public HeroCallActionDef(Color color) {
        super(color);
    }

    @Override
    public HeroCallAction action(UserPositionModel position, StackRange stackRange) {
        // stackRange is null when the base class's one-argument action is used.
        return new HeroCallAction(position, stackRange);
    }

}
