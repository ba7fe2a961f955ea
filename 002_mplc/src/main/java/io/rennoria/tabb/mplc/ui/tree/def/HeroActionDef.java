package io.rennoria.tabb.mplc.ui.tree.def;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.action.HeroActionSupport;
import io.rennoria.tabb.mplc.model.stack.StackRange;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStack;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStackAction;

import java.awt.Color;

public abstract class HeroActionDef<A extends HeroActionSupport> {

    /**
     * stackRange may be null: the one-argument overload passes null.
     */
    abstract A action(UserPositionModel position, StackRange stackRange);

    A action(UserPositionModel position) {
        return action(position, null);
    }

    private final Color color;

    HeroActionDef(Color color) {
        this.color = color;
    }

    public final Color color() {
        return color;
    }

    /**
     * Appends a new action node under the hero stack node. The action is built without a stack
     * range and drawn in this def's color.
     */
    public final void addToStack(MplcTreeNodeHeroStack stackNode, UserPositionModel userPosition) {
        MplcTreeNodeHeroStackAction nodeAction = new MplcTreeNodeHeroStackAction(action(userPosition), color());
        stackNode.add(nodeAction);
    }

}
