/*
 * Describes a fold by another player: it builds a FoldAction for a position and leaves the
 * available user and hero follow-up defs unchanged.
 */
package io.rennoria.tabb.mplc.ui.tree.def;

import com.google.common.collect.ImmutableList;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.action.FoldAction;

import java.util.List;

public class FoldActionDef implements UserActionDef<FoldAction> {

    @Override
    public FoldAction action(UserPositionModel position) {
        return new FoldAction(position);
    }

    @Override
    public ImmutableList<UserActionDef<?>> filter(List<UserActionDef<?>> actionDefs) {
        // A fold removes no later choice, so the copy keeps every def in its input order.
        return ImmutableList.copyOf(actionDefs);
    }

    @Override
    public ImmutableList<HeroActionDef<?>> filterHero(List<HeroActionDef<?>> actionDefs) {
        return ImmutableList.copyOf(actionDefs);
    }
}
