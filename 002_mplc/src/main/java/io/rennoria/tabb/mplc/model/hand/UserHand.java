/*
 * Represents a two-card holding and classifies it into its HandRange cell. The constructor orders
 * the ranks high to low with CardRank.getRankPair and combines them with whether the suits match,
 * so the getters read stored results. main prints the full 13 by 13 grid of hand names.
 */
package io.rennoria.tabb.mplc.model.hand;

import io.rennoria.tabb.mplc.model.card.Card;
import io.rennoria.tabb.mplc.model.card.CardRank;

import org.apache.commons.lang3.tuple.Pair;

public class UserHand {

    private final Card cardOne;
    private final Card cardTwo;
    /**
     * Ranks ordered higher first, fixed at construction.
     */
    private final Pair<CardRank, CardRank> handByRank;
    private final HandRange handRange;

    public UserHand(Card cardOne, Card cardTwo) {
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.handByRank = CardRank.getRankPair(cardOne.getRank(), cardTwo.getRank());
        // For HEART_NINE and HEART_KING the pair is (KING, NINE), the suits match, and the cell is
        // K9s. A pair lands on the same cell whether the suits match or not.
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
     * The pair must hold the higher rank on the left. Equal ranks give e.g. "QQ" with no
     * suffix.
     */
    public static String getHandRange(boolean suited, Pair<CardRank, CardRank> handRank) {
        CardRank bestCard = handRank.getLeft();
        CardRank lowCard = handRank.getRight();
        if (bestCard.compareRankTo(lowCard) == 0) {
            return "" + bestCard + bestCard;
        }
        return bestCard.toString() + lowCard + (suited ? "s" : "o");
    }

    public static void main(String[] args) {

        StringBuilder sb = new StringBuilder();
        // Rows follow cardRankOne from ACE down; when the row rank is higher the cell is offsuit,
        // so the first row reads AA, AKo, AQo through A2o, and suited hands fall below the
        // diagonal.
        for (CardRank cardRankOne : CardRank.values()) {
            for (CardRank cardRankTwo : CardRank.values()) {
                int comparison = cardRankOne.compareRankTo(cardRankTwo);

                HandRange handRange;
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
