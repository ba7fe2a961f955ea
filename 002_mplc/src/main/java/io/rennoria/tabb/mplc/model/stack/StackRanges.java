/*
 * Splits stack values into consecutive StackRange intervals built from ascending upper bounds.
 * Each factory feeds its bounds to a Builder. The Builder starts the first range at 1 and starts
 * each later range just above the previous max. On build it appends a final open-ended range and
 * wraps everything in an immutable sorted set, exposed through iteration, size and getRanges.
 */
package io.rennoria.tabb.mplc.model.stack;

import com.google.common.collect.ImmutableSortedSet;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.stream.Stream;

public class StackRanges implements Iterable<StackRange> {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Items are comma-separated integers with no spaces, and each one must parse or
     * Integer.valueOf throws. For example, "10,20" gives 1-10, 11-20 and 21+.
     */
    public static StackRanges of(String expression) {
        Builder builder = new Builder();
        Stream.of(expression.split(",")).forEach(stack -> builder.addRange(Integer.valueOf(stack)));
        return builder.build();
    }

    public static StackRanges of(int... maxs) {
        Builder builder = new Builder();
        for (int max : maxs) {
            builder.addRange(max);
        }
        return builder.build();
    }

    private final SortedSet<StackRange> ranges;

    @Override
    public Iterator<StackRange> iterator() {
        return ranges.iterator();
    }

    public int size() {
        return ranges.size();
    }

    public static class Builder {
        private Integer lastMax;
        private final ImmutableSortedSet.Builder<StackRange> ranges;

        private Builder() {
            ranges = ImmutableSortedSet.naturalOrder();
        }

        public Builder addRange(int max) {
            if (lastMax == null) {
                ranges.add(new StackRange(1, lastMax = max));
            } else {
                if (max < lastMax) {
                    throw new IllegalArgumentException(String.format("%d is lesser than last max: %d", max, lastMax));
                }
                // lastMax + 1 is evaluated before lastMax is reassigned inside the call. After a
                // previous max of 10, adding 20 gives 11-20.
                ranges.add(new StackRange(lastMax + 1, lastMax = max));
            }
            return this;
        }

        /**
         * Throws if no bound was added. Otherwise it closes the set with the open range above the
         * last max, so a last max of 20 gives 21+.
         */
        public StackRanges build() {
            if (lastMax == null) {
                throw new IllegalStateException("No range defined");
            }
            ranges.add(new StackRange(lastMax + 1, null));
            return new StackRanges(ranges.build());
        }

    }

    private StackRanges(SortedSet<StackRange> ranges) {
        this.ranges = ranges;
    }

    public SortedSet<StackRange> getRanges() {
        return ranges;
    }

    @Override
    public String toString() {
        return String.format("StackRanges{%d - ranges=%s}", ranges.size(), ranges);
    }
}
