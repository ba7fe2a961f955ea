package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.UserPositionModel;

/**
 * One seat's action. The type is a key of MplcConfig's mapping, which reads it back from the
 * "actionType" field.
 */
public abstract class UserAction {

    private final UserPositionModel position;
    private final String actionType;

    protected UserAction(UserPositionModel position, String actionType) {
        this.position = position;
        this.actionType = actionType;
    }

    public UserPositionModel getPosition() {
        return position;
    }

    public String getType() {
        return actionType;
    }
}
