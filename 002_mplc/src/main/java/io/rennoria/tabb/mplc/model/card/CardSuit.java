/*
 * Four suits, each fixed to a colour: spades and clubs black, hearts and diamonds red.
 */
package io.rennoria.tabb.mplc.model.card;

public enum CardSuit {
    SPADE(CardColor.BLACK),
    HEART(CardColor.RED),
    CLUB(CardColor.BLACK),
    DIAMOND(CardColor.RED);
    private final CardColor color;

    CardSuit(CardColor color) {
        this.color = color;
    }

    public CardColor color() {
        return color;
    }
}
