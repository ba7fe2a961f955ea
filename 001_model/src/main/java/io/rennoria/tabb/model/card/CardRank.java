/*
 * Defines the thirteen ranks, declared from ace down to two, each with a numeric value (14 down to
 * 2) and a one-letter symbol used in hand notation. Ordinal order and value order run opposite
 * ways, which previous, next and compareRankTo account for.
 */
package io.rennoria.tabb.model.card;

import java.util.Comparator;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

public enum CardRank {

    ACE(14, "A"),
    KING(13, "K"),
    QUEEN(12, "Q"),
    JACK(11, "J"),
    TEN(10, "T"),
    NINE(9, "9"),
    EIGHT(8, "8"),
    SEVEN(7, "7"),
    SIX(6, "6"),
    FIVE(5, "5"),
    FOUR(4, "4"),
    THREE(3, "3"),
    TWO(2, "2");

    public static int SIZE = values().length;
    public static CardRank[] ALL = values();
    static final Comparator<CardRank> RANK_COMPARATOR = Comparator.comparing(CardRank::getI);
    private final int value;
    private final String symbol;

    CardRank(int value, String symbol) {
        this.value = value;
        this.symbol = symbol;
    }
    public Optional<CardRank> previous() {
        // ranks are declared from highest to lowest, so the lower rank follows
        return Optional.ofNullable(ordinal() == SIZE - 1 ? null : ALL[ordinal() + 1]);
    }
    public Optional<CardRank> next() {
        // ranks are declared from highest to lowest, so the higher rank precedes
        return Optional.ofNullable(ordinal() == 0 ? null : ALL[ordinal() - 1]);
    }

    /**
     * Puts the higher rank on the left. For (KING, ACE) the comparator compares 13 with 14, which
     * is negative, so the pair is swapped to (ACE, KING); equal ranks are kept as given.
     */
    public static Pair<CardRank, CardRank> getRankPair(CardRank cardOne, CardRank cardTwo) {
        int compare = RANK_COMPARATOR.compare(cardOne, cardTwo);
        if (compare == 0) return Pair.of(cardOne, cardTwo);
        if (compare < 0) return Pair.of(cardTwo, cardOne);
        return Pair.of(cardOne, cardTwo);
    }

    public int getI() {
        return value;
    }

    public int compareRankTo(CardRank other) {
        // Negated because a higher rank has the smaller ordinal. ACE against KING gives a negative
        // compareTo, so the result is positive.
        return -compareTo(other);
    }

    public String toString() {
        return symbol;
    }

    /**
     * Matches the symbol ignoring case, so "t" gives TEN; any other text, including null, throws
     * IllegalArgumentException.
     */
    public static CardRank of(String s) {
        for (CardRank cardRank : values()) {
            if (cardRank.symbol.equalsIgnoreCase(s)) {
                return cardRank;
            }
        }
        throw new IllegalArgumentException("Can't find cardRank: " + s);
    }
}
