/*
 * Card ranks with a numeric value and a one-character symbol used for printing and parsing.
 * Declaration order runs from ace down to two, so ordinal steps and comparisons are inverted
 * wherever strength is meant.
 */
package io.rennoria.tabb.mplc.model.card;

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
    TWO(2, "2"),
    ;

    public static int SIZE = values().length;
    public static CardRank[] ALL = values();
    static final Comparator<CardRank> RANK_COMPARATOR = Comparator.comparing(CardRank::getI);
    private final int value;
    private final String symbol;

    CardRank(int value, String symbol) {
        this.value = value;
        this.symbol = symbol;
    }

    /**
     * Moves one ordinal forward, which is one rank lower: KING gives QUEEN, and TWO gives empty.
     */
    public Optional<CardRank> previous() {
        return Optional.ofNullable(ordinal() == SIZE - 1 ? null : ALL[ordinal() + 1]);
    }

    /**
     * Moves one ordinal back, which is one rank higher: KING gives ACE, and ACE gives empty.
     */
    public Optional<CardRank> next() {
        return Optional.ofNullable(ordinal() == 0 ? null : ALL[ordinal() - 1]);
    }

    /**
     * Puts the higher numeric value on the left: for (NINE, KING), 9 against 13 is negative, so
     * the result is (KING, NINE).
     */
    public static Pair<CardRank, CardRank> getRankPair(CardRank cardOne, CardRank cardTwo) {
        int compare = RANK_COMPARATOR.compare(cardOne, cardTwo);
        if (compare == 0) {
            return Pair.of(cardOne, cardTwo);
        }
        if (compare < 0) {
            return Pair.of(cardTwo, cardOne);
        }
        return Pair.of(cardOne, cardTwo);
    }

    public int getI() {
        return value;
    }

    /**
     * Negating the ordinal comparison makes a higher rank positive.
     */
    public int compareRankTo(CardRank other) {
        return -compareTo(other);
    }

    @Override
    public String toString() {
        return symbol;
    }

    /**
     * Matches ignoring case, so "t" gives TEN; unknown or null text throws.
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
