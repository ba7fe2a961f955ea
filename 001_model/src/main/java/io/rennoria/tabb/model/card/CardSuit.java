/*
 * Lists the four suits, binding spades and clubs to black and hearts and diamonds to red.
 */
package io.rennoria.tabb.model.card;

public enum CardSuit {

    SPADE(CardColor.BLACK), HEART(CardColor.RED), CLUB(CardColor.BLACK), DIAMOND(CardColor.RED);

    private final CardColor color;

    CardSuit(CardColor color) {
        this.color = color;
    }

    public CardColor color() {
        return color;
    }
}
