/*
 * Represents a stack interval from min to an optional max, where a null max means no upper bound.
 * Ranges order by min, then by max, and an unbounded range sorts after a bounded range with the
 * same min.
 */
package io.rennoria.tabb.mplc.model.stack;

import java.util.Objects;

public class StackRange implements Comparable<StackRange> {

    private final int min;
    private final Integer max;

    public StackRange(int min, Integer max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Both bounds are inclusive. For 3-5, the values 3 and 5 are accepted; for 6+, any value of 6
     * or more is accepted.
     */
    public boolean accept(int value) {
        return value >= min && (max == null || value <= max);
    }

    @Override
    public int compareTo(StackRange o) {
        int diff = min - o.min;
        if (diff == 0) {
            if (max == null) {
                if (o.max == null) {
                    return 0;
                }
                return 1;
            }
            if (o.max == null) {
                return -1;
            }
            diff = max - o.max;
        }
        return diff;
    }

    public int getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StackRange that = (StackRange) o;
        return min == that.min && Objects.equals(max, that.max);
    }

    @Override
    public int hashCode() {
        return Objects.hash(min, max);
    }

    @Override
    public String toString() {
        // Prints 3-5 for a bounded range and 6+ for an unbounded one.
        return max == null ? min + "+" : min + "-" + max;
    }
}
