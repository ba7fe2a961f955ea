/*
 * Models the 52 cards of a standard deck, each constant joining one CardRank and one CardSuit.
 * Rank, value and ordering questions are passed to CardRank, and colour is passed to CardSuit.
 * Constants run suit by suit (spades, hearts, clubs, diamonds) and, within a suit, from two up to
 * ace. That is the opposite of CardRank's high-to-low declaration order, so a card's ordinal
 * cannot be read off its rank's ordinal.
 */
package io.rennoria.tabb.model.card;

public enum Card {

    SPADE_TWO(CardRank.TWO, CardSuit.SPADE),
    SPADE_THREE(CardRank.THREE, CardSuit.SPADE),
    SPADE_FOUR(CardRank.FOUR, CardSuit.SPADE),
    SPADE_FIVE(CardRank.FIVE, CardSuit.SPADE),
    SPADE_SIX(CardRank.SIX, CardSuit.SPADE),
    SPADE_SEVEN(CardRank.SEVEN, CardSuit.SPADE),
    SPADE_EIGHT(CardRank.EIGHT, CardSuit.SPADE),
    SPADE_NINE(CardRank.NINE, CardSuit.SPADE),
    SPADE_TEN(CardRank.TEN, CardSuit.SPADE),
    SPADE_JACK(CardRank.JACK, CardSuit.SPADE),
    SPADE_QUEEN(CardRank.QUEEN, CardSuit.SPADE),
    SPADE_KING(CardRank.KING, CardSuit.SPADE),
    SPADE_ACE(CardRank.ACE, CardSuit.SPADE),
    HEART_TWO(CardRank.TWO, CardSuit.HEART),
    HEART_THREE(CardRank.THREE, CardSuit.HEART),
    HEART_FOUR(CardRank.FOUR, CardSuit.HEART),
    HEART_FIVE(CardRank.FIVE, CardSuit.HEART),
    HEART_SIX(CardRank.SIX, CardSuit.HEART),
    HEART_SEVEN(CardRank.SEVEN, CardSuit.HEART),
    HEART_EIGHT(CardRank.EIGHT, CardSuit.HEART),
    HEART_NINE(CardRank.NINE, CardSuit.HEART),
    HEART_TEN(CardRank.TEN, CardSuit.HEART),
    HEART_JACK(CardRank.JACK, CardSuit.HEART),
    HEART_QUEEN(CardRank.QUEEN, CardSuit.HEART),
    HEART_KING(CardRank.KING, CardSuit.HEART),
    HEART_ACE(CardRank.ACE, CardSuit.HEART),
    CLUB_TWO(CardRank.TWO, CardSuit.CLUB),
    CLUB_THREE(CardRank.THREE, CardSuit.CLUB),
    CLUB_FOUR(CardRank.FOUR, CardSuit.CLUB),
    CLUB_FIVE(CardRank.FIVE, CardSuit.CLUB),
    CLUB_SIX(CardRank.SIX, CardSuit.CLUB),
    CLUB_SEVEN(CardRank.SEVEN, CardSuit.CLUB),
    CLUB_EIGHT(CardRank.EIGHT, CardSuit.CLUB),
    CLUB_NINE(CardRank.NINE, CardSuit.CLUB),
    CLUB_TEN(CardRank.TEN, CardSuit.CLUB),
    CLUB_JACK(CardRank.JACK, CardSuit.CLUB),
    CLUB_QUEEN(CardRank.QUEEN, CardSuit.CLUB),
    CLUB_KING(CardRank.KING, CardSuit.CLUB),
    CLUB_ACE(CardRank.ACE, CardSuit.CLUB),
    DIAMOND_TWO(CardRank.TWO, CardSuit.DIAMOND),
    DIAMOND_THREE(CardRank.THREE, CardSuit.DIAMOND),
    DIAMOND_FOUR(CardRank.FOUR, CardSuit.DIAMOND),
    DIAMOND_FIVE(CardRank.FIVE, CardSuit.DIAMOND),
    DIAMOND_SIX(CardRank.SIX, CardSuit.DIAMOND),
    DIAMOND_SEVEN(CardRank.SEVEN, CardSuit.DIAMOND),
    DIAMOND_EIGHT(CardRank.EIGHT, CardSuit.DIAMOND),
    DIAMOND_NINE(CardRank.NINE, CardSuit.DIAMOND),
    DIAMOND_TEN(CardRank.TEN, CardSuit.DIAMOND),
    DIAMOND_JACK(CardRank.JACK, CardSuit.DIAMOND),
    DIAMOND_QUEEN(CardRank.QUEEN, CardSuit.DIAMOND),
    DIAMOND_KING(CardRank.KING, CardSuit.DIAMOND),
    DIAMOND_ACE(CardRank.ACE, CardSuit.DIAMOND);

    private final CardRank rank;

    private final CardSuit suit;

    Card(CardRank rank, CardSuit suit) {
        this.rank = rank;
        this.suit = suit;
    }

    public CardRank getRank() {
        return rank;
    }

    public CardSuit suit() {
        return suit;
    }

    /**
     * The sign follows rank only and suits are ignored. It is positive when this card outranks
     * other, so SPADE_ACE against HEART_KING is positive, and zero for equal ranks of different
     * suits. A null other throws NullPointerException.
     */
    public int compareRank(Card other) {
        return rank.compareRankTo(other.getRank());
    }

    public CardColor color() {
        return suit.color();
    }

    /**
     * Numeric rank value taken from CardRank, from 2 for a two up to 14 for an ace.
     */
    public int getI() {
        return rank.getI();
    }

    /**
     * Linear scan over the 52 constants. Every non-null rank and suit pair has a constant, so the
     * exception is reached only when rank or suit is null.
     */
    public static Card of(CardRank rank, CardSuit suit) {
        for (Card card : values()) {
            if (rank == card.rank && suit == card.suit) {
                return card;
            }
        }
        throw new IllegalStateException("No-no-no");
    }
}
