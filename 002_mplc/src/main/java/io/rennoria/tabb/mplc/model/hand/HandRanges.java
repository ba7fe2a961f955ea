/*
 * Holds a named, sorted set of starting-hand cells and converts it to and from a compact text
 * form. Text is split on commas and each piece is expanded by HandRange.ofs; the set keeps the
 * enum's declaration order and drops duplicates. getRangesCompact walks the set backwards, groups
 * neighbouring hands of one row into runs, writes each run as one item and caches the result. add
 * and remove return new instances rather than changing this one.
 */
package io.rennoria.tabb.mplc.model.hand;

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

    private final String name;

    private final SortedSet<HandRange> ranges;

    /**
     * Built on the first call to getRangesCompact and returned unchanged from then on.
     */
    private transient Set<String> rangesCompact;

    public HandRanges(String name, String txt) {
        this(name, parse(txt));
    }

    private static List<HandRange> parse(String txt) {
        List<HandRange> result = new LinkedList<>();
        // Brackets are dropped so toString output such as "[AA, AJs+]" parses back; an empty piece
        // fails in the HandRange lookup.
        for (String rangeStr : Splitter.on(',').trimResults().split(txt.replace("[", "").replace("]", ""))) {
            result.addAll(HandRange.ofs(rangeStr));
        }
        return result;
    }

    public HandRanges(String name, Collection<HandRange> ranges) {
        this.name = name;
        this.ranges = new TreeSet<>(ranges);
    }

    public HandRanges(String name) {
        this.name = name;
        this.ranges = new TreeSet<>();
    }

    public SortedSet<HandRange> getRanges() {
        return ranges;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return getRangesCompact().toString();
    }

    /**
     * Writes one run and returns null. An offsuit run starting on adjacent ranks, T9o to A9o,
     * becomes "A9o+"; a suited run ending on adjacent ranks, AJs to AKs, becomes "AJs+"; other
     * runs become "first-last", the forms HandRange.ofs expands.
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

    public Set<String> getRangesCompact() {
        if (this.rangesCompact == null) {
            List<String> rangesCompact = new LinkedList<>();
            List<HandRange> current = null;
            // Reversed, each row's offsuit hands arrive lowest high card first and suited hands
            // lowest low card first, the direction runs grow in.
            LinkedList<HandRange> handRanges = new LinkedList<>(ranges);
            Collections.reverse(handRanges);
            for (HandRange range : handRanges) {
                // Pairs are never merged; each closes any open run and is written alone.
                if (range.pair()) {
                    if (current != null) {
                        current = flush(current, rangesCompact);
                    }
                    rangesCompact.add(range.toString());
                    continue;
                }
                if (current == null) {
                    current = new LinkedList<>();
                    current.add(range);
                    continue;
                }
                HandRange lastHandRange = current.get(current.size() - 1);
                // An offsuit run grows when the next high rank in its row is one step up.
                if (lastHandRange.o()) {
                    if (range.o() && range.r2() == lastHandRange.r2() && Objects.equals(lastHandRange.r1().next().orElse(null), range.r1())) {
                        current.add(range);
                        continue;
                    }
                } else {
                    // A suited run grows when the next low rank in its row is one step up.
                    if (range.s() && range.r1() == lastHandRange.r1() && Objects.equals(lastHandRange.r2().next().orElse(null), range.r2())) {
                        current.add(range);
                        continue;
                    }
                }
                flush(current, rangesCompact);
                current = new LinkedList<>();
                current.add(range);
            }
            if (current != null) {
                flush(current, rangesCompact);
            }
            // Restores high-to-low order: {AA, AKs, AQs, AJs} is seen as AJs, AQs, AKs, AA, giving
            // "AJs+", "AA", reversed to "AA", "AJs+".
            Collections.reverse(rangesCompact);
            this.rangesCompact = new LinkedHashSet<>(rangesCompact);
        }
        return this.rangesCompact;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HandRanges that = (HandRanges) o;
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

    /**
     * A null argument gives a copy; the result keeps this name.
     */
    public HandRanges add(HandRanges ranges) {
        TreeSet<HandRange> allRanges = new TreeSet<>(this.ranges);
        if (ranges != null) {
            allRanges.addAll(ranges.getRanges());
        }
        return new HandRanges(name, allRanges);
    }

    public HandRanges remove(HandRanges ranges) {
        TreeSet<HandRange> allRanges = new TreeSet<>(this.ranges);
        if (ranges != null) {
            allRanges.removeAll(ranges.getRanges());
        }
        return new HandRanges(name, allRanges);
    }

    public int size() {
        return ranges.size();
    }

    /**
     * With hands AA, AKs, AQs, AJs and size 4, "[AA, AJs+]" is cut to "[AA,..." and prefixed with
     * the count: "4 - [AA,...".
     */
    public String toString(int size) {
        String result = toString();
        if (result.length() > size) {
            result = result.substring(0, size) + "...";
        }
        return String.format("%d - %s", size(), result);
    }

}
