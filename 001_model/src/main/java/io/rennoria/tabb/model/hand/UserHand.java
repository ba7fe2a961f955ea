/*
 * Represents a dealt two-card hand and classifies it. The constructor orders the two ranks high to
 * low with CardRank.getRankPair, checks whether the suits match, and looks up the matching
 * HandRange cell, so getHandRange can report notation such as "KTo". main prints the full 13 by 13
 * grid of hand classes.
 */
package io.rennoria.tabb.model.hand;

import io.rennoria.tabb.model.card.Card;
import io.rennoria.tabb.model.card.CardRank;

import org.apache.commons.lang3.tuple.Pair;

public class UserHand {

    private final Card cardOne;

    private final Card cardTwo;

    private final Pair<CardRank, CardRank> handByRank;

    private final HandRange handRange;

    public UserHand(Card cardOne, Card cardTwo) {
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.handByRank = CardRank.getRankPair(cardOne.getRank(), cardTwo.getRank());
        // handByRank must be set first, since HandRange.of needs the higher rank as r1. HEART_TEN
        // with SPADE_KING orders to (KING, TEN), is offsuit, and maps to cell 1 + 4 * 13 = 53,
        // "KTo".
        this.handRange = HandRange.of(getBestRankCard(), getLowRankCard(), isS());
    }

    public CardRank getBestRankCard() {
        return handByRank.getLeft();
    }

    public CardRank getLowRankCard() {
        return handByRank.getRight();
    }

    public Card getCardOne() {
        return cardOne;
    }

    public Card getCardTwo() {
        return cardTwo;
    }

    public boolean isPair() {
        return cardOne.getRank().equals(cardTwo.getRank());
    }

    public boolean isS() {
        return cardOne.suit().equals(cardTwo.suit());
    }

    public boolean isO() {
        return !isS();
    }

    public String getHandRange() {
        return handRange.toString();
    }

    /**
     * Expects the higher rank on the left. suited is ignored for pairs, giving e.g.
     * "AA", "AKs" or "AKo".
     */
    public static String getHandRange(boolean suited, Pair<CardRank, CardRank> handRank) {
        CardRank bestCard = handRank.getLeft();
        CardRank lowCard = handRank.getRight();
        if (bestCard.compareRankTo(lowCard) == 0) {
            return "" + bestCard + bestCard;
        }
        // Ranks are written in the order given, with no reordering.
        return bestCard.toString() + lowCard + (suited ? "s" : "o");
    }

    public static void main(String[] args) {
        StringBuilder sb = new StringBuilder();
        for (CardRank cardRankOne : CardRank.values()) {
            for (CardRank cardRankTwo : CardRank.values()) {
                HandRange handRange;
                // Positive when the row rank is higher, which selects the offsuit cell. The
                // printed grid therefore has offsuit hands above the diagonal, the mirror of
                // HandRange's declared layout.
                int comparison = cardRankOne.compareRankTo(cardRankTwo);
                if (comparison == 0) {
                    handRange = HandRange.of(cardRankOne, cardRankTwo, true);
                } else if (comparison < 0) {
                    handRange = HandRange.of(cardRankTwo, cardRankOne, true);
                } else {
                    handRange = HandRange.of(cardRankOne, cardRankTwo, false);
                }
                sb.append(String.format("\t%s", handRange));
            }
            sb.append("\n");
        }
        System.out.println(sb.toString());
    }

}
