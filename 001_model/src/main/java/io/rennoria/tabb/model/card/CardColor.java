/*
 * Two colours; CardSuit alone decides which suits are black or red.
 */
package io.rennoria.tabb.model.card;

public enum CardColor {
    BLACK, RED
}
