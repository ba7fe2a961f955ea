package io.rennoria.tabb.mplc.model;

/**
 * The three seats, declared in acting order from the button.
 */
public enum UserPositionModel {
    BTN, SB, BB;

    /**
     * Place in the acting order: BTN 1, SB 2, BB 3.
     */
    public int getPosition() {
        return ordinal() + 1;
    }

    public boolean isBtn() {
        return this == BTN;
    }

    public boolean isBB() {
        return this == BB;
    }
}
