package io.rennoria.tabb.mplc.ui;

/**
 * To check if a frame is accepted.
 *
 */
public interface AcceptFrame {

    /**
     * Implemented by frames that report whether the user accepted them.
     */
    boolean isAccepted();

}
