/*
 * Contract for a choice made by another player: action builds its model action, and the two
 * filters return which user and hero defs remain available after it.
 */
package io.rennoria.tabb.mplc.ui.tree.def;

import com.google.common.collect.ImmutableList;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.action.UserAction;

import java.util.List;

public interface UserActionDef<A extends UserAction> {

    A action(UserPositionModel position);

    /**
     * Returns a new list, so the caller's list is left unchanged.
     */
    ImmutableList<UserActionDef<?>> filter(List<UserActionDef<?>> actionDefs);

    ImmutableList<HeroActionDef<?>> filterHero(List<HeroActionDef<?>> actionDefs);

}
