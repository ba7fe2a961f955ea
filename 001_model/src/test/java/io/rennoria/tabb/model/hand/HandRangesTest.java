/*
 * Checks the named set of hands. Text is parsed as a comma list, with or without brackets, that
 * may use plus and dash shorthand, and it prints back in a compact form. Equality ignores the
 * name, and add and remove return new sets.
 */
package io.rennoria.tabb.model.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HandRangesTest {

    @Test
    public void parsesAndPrintsTheCompactForm() {
        HandRanges ranges = new HandRanges("open", "[A9s+, KK]");
        // A9s+ stands for five hands and KK for one, so there are six in all.
        assertEquals(6, ranges.size());
        assertEquals("[A9s+, KK]", ranges.toString());
        // Reading the printed text back under another name gives an equal set, because the name
        // plays no part in equality.
        assertEquals(ranges, new HandRanges("other", ranges.toString()));
        assertEquals("[A9o+]", new HandRanges(null, "A9o+").toString());
        // Four suited aces in a row that stop short of AKs are printed as the dash run A2s-A5s,
        // not with a plus.
        assertEquals("[A2s-A5s]", new HandRanges(null, "A2s, A3s, A4s, A5s").toString());
        assertEquals(new HandRanges(null, "A2s, A3s, A4s, A5s"), new HandRanges(null, "[A2s-A5s]"));
        // Neighbouring hands of other rows start a new run.
        assertEquals("[53s+, 42s, 63o, 52o]", new HandRanges(null, "54s, 53s, 42s, 52o, 63o").toString());
        // Spaces after commas are optional, and these three pairs are printed one by one rather
        // than folded into a plus form.
        assertEquals("[AA, KK, QQ]", new HandRanges(null, "AA,KK,QQ").toString());
    }

    @Test
    public void emptyTextGivesNoHands() {
        // Empty text, or only a comma and blanks, gives an empty set that prints as an empty
        // string with no brackets.
        HandRanges empty = new HandRanges(null, "");
        assertTrue(empty.isEmpty());
        assertEquals("", empty.toString());
        assertEquals(empty, new HandRanges(null, " , "));
    }

    @Test
    public void addAndRemoveReturnNewSetsUnderTheSameName() {
        HandRanges ranges = new HandRanges("open", "AA, KK");
        // add keeps the receiver's name, open, and leaves the receiver itself at two hands.
        HandRanges added = ranges.add(new HandRanges(null, "QQ"));
        assertEquals("open", added.getName());
        assertEquals(new HandRanges(null, "AA, KK, QQ"), added);
        assertEquals(2, ranges.size());
        assertEquals(new HandRanges(null, "KK, QQ"), added.remove(new HandRanges(null, "AA")));
        // A null argument to add or remove gives back an equal set.
        assertEquals(ranges, ranges.add(null));
        assertEquals(ranges, ranges.remove(null));
    }

    @Test
    public void toStringWithSizeCutsTheTextAndCountsTheHands() {
        HandRanges ranges = new HandRanges(null, "AA, KK, QQ");
        // toString(5) keeps the first five characters of the text, adds an ellipsis and puts the
        // hand count 3 in front; at 50 the whole text fits, so nothing is cut.
        assertEquals("3 - [AA, ...", ranges.toString(5));
        assertEquals("3 - [AA, KK, QQ]", ranges.toString(50));
    }
}
