/*
 * Describes a raise to a given stack range: it builds a RaiseAction and narrows which user defs
 * may follow it, while hero defs pass through unchanged.
 */
package io.rennoria.tabb.mplc.ui.tree.def;

import com.google.common.collect.ImmutableList;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.action.RaiseAction;
import io.rennoria.tabb.mplc.model.stack.StackRange;

import java.util.LinkedList;
import java.util.List;

public class RaiseActionDef implements UserActionDef<RaiseAction> {

    /**
     * Compared against other raise defs' ranges in filter, so it must not be null there.
     */
    private final StackRange stackRange;

    public RaiseActionDef(StackRange stackRange) {
        this.stackRange = stackRange;
    }

    @Override
    public RaiseAction action(UserPositionModel position) {
        return new RaiseAction(position, stackRange);
    }

    @Override
    public ImmutableList<UserActionDef<?>> filter(List<UserActionDef<?>> actionDefs) {
        LinkedList<UserActionDef<?>> result = new LinkedList<>(actionDefs);
        // Once someone has raised, limping is no longer offered.
        result.removeIf(d -> d instanceof LimpActionDef);
        // Drops raises whose range sorts below this one; a raise to an equal range stays because
        // compareTo returns 0.
        result.removeIf(d -> d instanceof RaiseActionDef && ((RaiseActionDef) d).stackRange.compareTo(stackRange) < 0);
        return ImmutableList.copyOf(result);
    }

    @Override
    public ImmutableList<HeroActionDef<?>> filterHero(List<HeroActionDef<?>> actionDefs) {
        LinkedList<HeroActionDef<?>> result = new LinkedList<>(actionDefs);
        return ImmutableList.copyOf(result);
    }
}
