/*
 * Builds hero fold actions for a position and stack range; the color is handed to the base class
 * for the tree node.
 */
package io.rennoria.tabb.mplc.ui.tree.def;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.action.HeroFoldAction;
import io.rennoria.tabb.mplc.model.stack.StackRange;

import java.awt.Color;

public class HeroFoldActionDef extends HeroActionDef<HeroFoldAction> {

    public HeroFoldActionDef(Color color) {
        super(color);
    }

    @Override
    public HeroFoldAction action(UserPositionModel position, StackRange stackRange) {
        // stackRange is null when the base class's one-argument action is used.
        return new HeroFoldAction(position, stackRange);
    }
}
