/*
 * Marks a board where no earlier seat acted; it prints as Unopened whatever seat it is given.
 */
package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.UserPositionModel;

/**
 * Nobody acted before the hero.
 */
public class UnopenedAction extends UserAction {

    public UnopenedAction(UserPositionModel position) {
        super(position, "UNOPENED");
    }

    @Override
    public String toString() {
        return "Unopened";
    }
}
