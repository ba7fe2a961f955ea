/*
 * Holds a named set of HandRange cells kept in grid order and converts between that set and
 * comma-separated text. Text comes in through parse, which expands each token with HandRange.ofs.
 * Text goes out through toString, which folds runs back into "+" and "-" tokens via
 * getRangesCompact and flush and caches the result. add and remove return new instances, and
 * equality ignores the name.
 */
package io.rennoria.tabb.model.hand;

import com.google.common.base.Splitter;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class HandRanges implements Iterable<HandRange> {

    private String name;
    private SortedSet<HandRange> ranges;
    /**
     * Compact tokens built from ranges on first toString and reused afterwards. It is transient,
     * so serializers that honour the modifier skip it and it is rebuilt while null.
     */
    private transient Set<String> rangesCompact;

    private static List<HandRange> parse(String txt) {
        List<HandRange> result = new LinkedList<>();
        if (!txt.isEmpty()) {
            // Brackets are dropped so that toString output such as "[AA, AQs+]" parses back. Empty
            // tokens from stray commas are skipped.
            for (String rangeStr : Splitter.on(',').trimResults().split(txt.replace("[", "").replace("]", ""))) {
                if (!rangeStr.isEmpty()) {
                    result.addAll(HandRange.ofs(rangeStr));
                }
            }
        }
        return result;
    }

    public HandRanges(String name, String txt) {
        this(name, parse(txt));
    }

    public HandRanges(String name, Collection<HandRange> ranges) {
        this.name = name;
        // The TreeSet sorts by enum order, which is grid order, and drops duplicates produced by
        // overlapping tokens.
        this.ranges = new TreeSet<>(ranges);
    }

    public SortedSet<HandRange> getRanges() {
        // Returns the backing set itself, not a copy.
        return ranges;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return isEmpty() ? "" : getRangesCompact().toString();
    }

    public boolean isEmpty() {
        return ranges.isEmpty();
    }

    /**
     * Writes one token for a finished run, which arrives in reversed order. An offsuit run whose
     * first cell touches the diagonal becomes the last cell plus "+", so T9o..A9o gives "A9o+". A
     * suited run whose last cell touches the diagonal becomes the first cell plus "+", so A9s..AKs
     * gives "A9s+". Any other run becomes "first-last". Always returns null, which the pair branch
     * relies on to close the run.
     */
    private List<HandRange> flush(List<HandRange> current, List<String> rangesCompact) {

        HandRange firstHandRange = current.get(0);
        if (current.size() == 1) {
            rangesCompact.add(firstHandRange.toString());
            return null;
        }

        HandRange lastHandRange = current.get(current.size() - 1);
        if (lastHandRange.o()) {

            if (Objects.equals(firstHandRange.r2(), firstHandRange.r1().previous().orElse(null))) {
                rangesCompact.add(lastHandRange.toString() + "+");
                return null;
            }
        } else {

            if (Objects.equals(lastHandRange.r1(), lastHandRange.r2().next().orElse(null))) {
                rangesCompact.add(firstHandRange.toString() + "+");
                return null;

            }
        }

        rangesCompact.add(firstHandRange.toString() + "-" + lastHandRange.toString());

        return null;
    }

    // groups consecutive ranges into the compact notation, e.g. A9s+
    private Set<String> getRangesCompact() {
        if (rangesCompact == null) {
            List<String> rangesCompact = new LinkedList<>();

            List<HandRange> current = null;
            // Walked in reverse grid order so each row is read from its right end leftwards, where
            // offsuit hands rise in r1 and suited hands rise in r2; the token list is reversed
            // back afterwards. For example, {AA, AKs, AQs, AKo, KK} is read as KK, AKo, AQs, AKs,
            // AA and yields [AA, AQs+, AKo, KK].
            LinkedList<HandRange> handRanges = new LinkedList<>(ranges);
            Collections.reverse(handRanges);
            for (HandRange range : handRanges) {
                // A pair is always its own token and ends any open run.
                if (range.pair()) {
                    if (current != null) {
                        current = flush(current, rangesCompact);
                    }
                    rangesCompact.add(range.toString());
                } else {
                    if (current == null) {
                        current = new LinkedList<>();
                        current.add(range);
                    } else {
                        HandRange lastHandRange = current.get(current.size() - 1);
                        if (lastHandRange.o()) {
                            // An offsuit run grows in its row while r1 rises by exactly one rank.
                            if (range.o() && range.r2() == lastHandRange.r2() && Objects.equals(lastHandRange.r1().next().orElse(null), range.r1())) {
                                current.add(range);
                            } else {
                                flush(current, rangesCompact);
                                current = new LinkedList<>();
                                current.add(range);
                            }
                        } else {
                            // A suited run grows in its row while r2 rises by exactly one rank.
                            if (range.s() && range.r1() == lastHandRange.r1() && Objects.equals(lastHandRange.r2().next().orElse(null), range.r2())) {
                                current.add(range);
                            } else {
                                flush(current, rangesCompact);
                                current = new LinkedList<>();
                                current.add(range);
                            }
                        }
                    }
                }
            }
            if (current != null) {
                flush(current, rangesCompact);
            }

            Collections.reverse(rangesCompact);
            this.rangesCompact = new LinkedHashSet<>(rangesCompact);
        }

        return rangesCompact;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HandRanges that = (HandRanges) o;
        // Only the hand set is compared; two instances with different names are equal.
        return Objects.equals(ranges, that.ranges);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ranges);
    }

    @Override
    public Iterator<HandRange> iterator() {
        return ranges.iterator();
    }

    public HandRanges add(HandRanges ranges) {
        // Works on a copy, so this instance is not modified; a null argument yields a copy with
        // the same name.
        TreeSet<HandRange> allRanges = new TreeSet<>(this.ranges);
        if (ranges != null) {
            allRanges.addAll(ranges.getRanges());
        }
        return new HandRanges(this.name, allRanges);
    }

    public HandRanges remove(HandRanges ranges) {
        TreeSet<HandRange> allRanges = new TreeSet<>(this.ranges);
        if (ranges != null) {
            allRanges.removeAll(ranges.getRanges());
        }
        return new HandRanges(this.name, allRanges);
    }

    public int size() {
        return ranges.size();
    }

    /**
     * size is a character limit, not the hand count: three pairs with size 5 give "3 - [AA, ...".
     * A negative size throws from substring.
     */
    public String toString(int size) {
        String result = toString();
        if (result.length() > size) {
            result = result.substring(0, size) + "...";
        }
        return String.format("%d - %s", size(), result);
    }
}
