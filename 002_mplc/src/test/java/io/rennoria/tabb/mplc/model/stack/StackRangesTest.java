/*
 * Checks that StackRanges turns comma-separated upper bounds into closed ranges starting at 1
 * followed by one open range, and which exception each kind of bad input raises.
 */
package io.rennoria.tabb.mplc.model.stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StackRangesTest {

    @Test
    public void ofReadsUpperBoundsAndEndsWithAnOpenRange() {
        StackRanges ranges = StackRanges.of("10,25");
        // Bounds 10 and 25 give 1-10, 11-25 and 26+, because each range starts one above the
        // previous bound.
        assertEquals("[1-10, 11-25, 26+]", ranges.getRanges().toString());
        StackRange first = ranges.getRanges().first();
        assertTrue(first.accept(1));
        assertTrue(first.accept(10));
        assertFalse(first.accept(11));
        assertTrue(ranges.getRanges().last().accept(1000));
        assertEquals(StackRanges.of(10, 25).getRanges(), ranges.getRanges());
    }

    @Test
    public void rejectsBoundsOutOfOrderOrMissing() {
        assertThrows(IllegalArgumentException.class, () -> StackRanges.of("25,10"));
        assertThrows(NumberFormatException.class, () -> StackRanges.of("10,x"));
        // An empty bound array ends in IllegalStateException, not in an empty set of ranges.
        assertThrows(IllegalStateException.class, () -> StackRanges.of(new int[0]));
    }
}
