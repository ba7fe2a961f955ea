/*
 * A fold by a seat acting before the hero, printed as the seat then fold, such as BTN fold.
 */
package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.UserPositionModel;

public class FoldAction extends UserAction {

    public FoldAction(UserPositionModel position) {
        super(position, "FOLD");
    }

    @Override
    public String toString() {
        return getPosition() + " fold";
    }
}
