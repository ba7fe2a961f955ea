/*
 * Checks that two cards give their grid hand, higher rank first, with s when the suits match, o
 * when they differ, and no letter for a pair. It also checks that main prints the whole grid as
 * one tab-led row per rank.
 */
package io.rennoria.tabb.model.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.rennoria.tabb.model.card.Card;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class UserHandTest {

    @Test
    public void twoCardsGiveTheirGridHand() {
        assertEquals("AKs", new UserHand(Card.HEART_KING, Card.HEART_ACE).getHandRange());
        assertEquals("AKo", new UserHand(Card.SPADE_ACE, Card.HEART_KING).getHandRange());
        UserHand pair = new UserHand(Card.SPADE_NINE, Card.CLUB_NINE);
        assertTrue(pair.isPair());
        assertEquals("99", pair.getHandRange());
    }

    @Test
    public void mainPrintsTheGridWithSuitedHandsLeftOfTheDiagonal() {
        // System.out is swapped for a buffer so that main's output can be read, and the finally
        // block restores it even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            UserHand.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] rows = printed.toString().split("\n");
        // Row 0 runs from AA across the ace's offsuit hands down to A2o, and row 12 ends with 32s
        // then 22 on the diagonal.
        assertEquals("\tAA\tAKo\tAQo\tAJo\tATo\tA9o\tA8o\tA7o\tA6o\tA5o\tA4o\tA3o\tA2o", rows[0]);
        assertTrue(rows[1].startsWith("\tAKs\tKK\tKQo"));
        assertTrue(rows[12].endsWith("\t32s\t22"));
    }
}
