/*
 * Checks the card model: a card built from a rank and a suit equals its named constant and takes
 * its colour from the suit. Ranks are read from a single letter, step to their neighbours and
 * compare by value. Two ranks can also be paired in a fixed order.
 */
package io.rennoria.tabb.model.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.Test;

public class CardTest {

    @Test
    public void cardsKnowTheirRankSuitAndColour() {
        Card card = Card.of(CardRank.QUEEN, CardSuit.HEART);
        assertEquals(Card.HEART_QUEEN, card);
        assertEquals(CardColor.RED, card.color());
        assertEquals(CardColor.BLACK, Card.CLUB_TWO.color());
        assertEquals(12, card.getI());
        // Only the ranks are compared, so the ace beats the king whatever the suits are, and two
        // tens of different suits compare as 0.
        assertTrue(Card.SPADE_ACE.compareRank(Card.HEART_KING) > 0);
        assertEquals(0, Card.SPADE_TEN.compareRank(Card.DIAMOND_TEN));
        // A null rank is refused with IllegalStateException, so no card is made.
        assertThrows(IllegalStateException.class, () -> Card.of(null, CardSuit.SPADE));
    }

    @Test
    public void ranksStepAndCompareByValue() {
        // The lower-case letter t reads as ten, while the two-digit text 10 is refused.
        assertEquals(CardRank.TEN, CardRank.of("t"));
        assertThrows(IllegalArgumentException.class, () -> CardRank.of("10"));
        assertEquals(Optional.of(CardRank.NINE), CardRank.TEN.previous());
        assertEquals(Optional.of(CardRank.JACK), CardRank.TEN.next());
        // The ends of the order have no neighbour past them: two has no previous rank and ace has
        // no next one, so both give empty Optionals.
        assertFalse(CardRank.TWO.previous().isPresent());
        assertFalse(CardRank.ACE.next().isPresent());
        assertTrue(CardRank.ACE.compareRankTo(CardRank.KING) > 0);
        // The order of the arguments does not matter: FIVE with ACE and ACE with FIVE both give
        // ACE first, then FIVE.
        assertEquals(Pair.of(CardRank.ACE, CardRank.FIVE), CardRank.getRankPair(CardRank.FIVE, CardRank.ACE));
        assertEquals(Pair.of(CardRank.ACE, CardRank.FIVE), CardRank.getRankPair(CardRank.ACE, CardRank.FIVE));
    }
}
