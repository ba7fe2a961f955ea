/*
 * Checks that HandRanges expands TT+ to its listed pairs, groups rows when printing, and reads its
 * printed text back as an equal value.
 */
package io.rennoria.tabb.mplc.model.hand;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HandRangesTest {

    @Test
    public void printsEachRowApartAndReadsItsTextBack() {
        assertEquals(new HandRanges(null, "TT, JJ, QQ, KK, AA"), new HandRanges(null, "TT+"));
        HandRanges ranges = new HandRanges(null, "K2s, K3s, 54s, 53s, 42s, 52o, 63o");
        // K2s and K3s join as one run, and 54s with 53s print as 53s+.
        assertEquals("[K2s-K3s, 53s+, 42s, 63o, 52o]", ranges.toString());
        assertEquals(ranges, new HandRanges(null, ranges.toString()));
    }
}
