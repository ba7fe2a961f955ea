package io.rennoria.tabb.mplc.model;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The seats of the table in acting order, from the button.
 */
public class UserPositionModels implements Iterable<UserPositionModel> {

    @Override
    public Iterator<UserPositionModel> iterator() {
        return Arrays.asList(UserPositionModel.values()).iterator();
    }

    public UserPositionModel getBtn() {
        return UserPositionModel.BTN;
    }

    /**
     * The seat that acts after the given one; the button follows the big blind.
     */
    public UserPositionModel next(UserPositionModel position) {
        UserPositionModel[] positions = UserPositionModel.values();
        return positions[(position.ordinal() + 1) % positions.length];
    }
}
