/*
 * Two colours a card suit can carry.
 */
package io.rennoria.tabb.mplc.model.card;

public enum CardColor {
    BLACK, RED
}
