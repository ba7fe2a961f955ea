/*
 * A limp by a seat acting before the hero, printed as the seat then limp, such as SB limp.
 */
package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.UserPositionModel;

public class LimpAction extends UserAction {

    public LimpAction(UserPositionModel position) {
        super(position, "LIMP");
    }

    @Override
    public String toString() {
        return getPosition() + " limp";
    }
}
