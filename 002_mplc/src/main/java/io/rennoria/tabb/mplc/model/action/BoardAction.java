package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.hand.HandRanges;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The actions of the players before the hero that lead to a board, and the hands the hero plays
 * there. MplcConfig reads "actions" and "ranges" back by these names.
 */
public class BoardAction {

    private final List<UserAction> actions;
    private HandRanges ranges = new HandRanges(null);

    public BoardAction(UserAction... actions) {
        this.actions = Arrays.asList(actions);
    }

    public void addRanges(HandRanges ranges) {
        this.ranges = this.ranges.add(ranges);
    }

    public void replaceRanges(HandRanges oldValue, HandRanges newValue) {
        ranges = ranges.remove(oldValue).add(newValue);
    }

    @Override
    public String toString() {
        return actions.stream().map(UserAction::toString).collect(Collectors.joining(", "));
    }
}
