package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.stack.StackRange;

/**
 * A raise by a player before the hero, whose stack lies in the given range.
 */
public class RaiseAction extends UserAction {

    private final StackRange stackRange;

    public RaiseAction(UserPositionModel position, StackRange stackRange) {
        super(position, "RAISE");
        this.stackRange = stackRange;
    }

    @Override
    public String toString() {
        return getPosition() + " raise " + stackRange;
    }
}
