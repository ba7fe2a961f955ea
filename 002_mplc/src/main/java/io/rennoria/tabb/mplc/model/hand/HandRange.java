package io.rennoria.tabb.mplc.model.hand;

import io.rennoria.tabb.mplc.model.card.CardRank;

import java.util.LinkedList;
import java.util.List;

/**
 * 169 hands laid out as a 13x13 grid, row by row, with ACE to TWO on both axes. Pairs sit on the
 * diagonal, suited hands above it and offsuit hands below it.
 */
public enum HandRange {
    _AA, _AKs, _AQs, _AJs, _ATs, _A9s, _A8s, _A7s, _A6s, _A5s, _A4s, _A3s, _A2s,
    _AKo, _KK, _KQs, _KJs, _KTs, _K9s, _K8s, _K7s, _K6s, _K5s, _K4s, _K3s, _K2s,
    _AQo, _KQo, _QQ, _QJs, _QTs, _Q9s, _Q8s, _Q7s, _Q6s, _Q5s, _Q4s, _Q3s, _Q2s,
    _AJo, _KJo, _QJo, _JJ, _JTs, _J9s, _J8s, _J7s, _J6s, _J5s, _J4s, _J3s, _J2s,
    _ATo, _KTo, _QTo, _JTo, _TT, _T9s, _T8s, _T7s, _T6s, _T5s, _T4s, _T3s, _T2s,
    _A9o, _K9o, _Q9o, _J9o, _T9o, _99, _98s, _97s, _96s, _95s, _94s, _93s, _92s,
    _A8o, _K8o, _Q8o, _J8o, _T8o, _98o, _88, _87s, _86s, _85s, _84s, _83s, _82s,
    _A7o, _K7o, _Q7o, _J7o, _T7o, _97o, _87o, _77, _76s, _75s, _74s, _73s, _72s,
    _A6o, _K6o, _Q6o, _J6o, _T6o, _96o, _86o, _76o, _66, _65s, _64s, _63s, _62s,
    _A5o, _K5o, _Q5o, _J5o, _T5o, _95o, _85o, _75o, _65o, _55, _54s, _53s, _52s,
    _A4o, _K4o, _Q4o, _J4o, _T4o, _94o, _84o, _74o, _64o, _54o, _44, _43s, _42s,
    _A3o, _K3o, _Q3o, _J3o, _T3o, _93o, _83o, _73o, _63o, _53o, _43o, _33, _32s,
    _A2o, _K2o, _Q2o, _J2o, _T2o, _92o, _82o, _72o, _62o, _52o, _42o, _32o, _22;
    public static final int SIZE = values().length;

    private final CardRank r1;
    private final CardRank r2;
    private final boolean s;

    /**
     * Ranks come from name characters 1 and 2. Pair names have no "s", so a pair reports o() true.
     */
    HandRange() {
        r1 = CardRank.of(name().substring(1, 2));
        r2 = CardRank.of(name().substring(2, 3));
        s = name().endsWith("s");
    }

    public CardRank r1() {
        return r1;
    }

    public CardRank r2() {
        return r2;
    }

    public boolean s() {
        return s;
    }

    public boolean o() {
        return !s;
    }

    public boolean pair() {
        return r1 == r2;
    }

    public int x() {
        return r1.ordinal();
    }

    public int y() {
        return r2.ordinal();
    }

    @Override
    public String toString() {
        return name().substring(1);
    }

    /**
     * r1 must be the higher rank. AKs: 1 + 0*13 = 1. AKo: 0 + 1*13 = 13. Swapping the arguments
     * swaps the suited and offsuit cells; for pairs both branches give the same index.
     */
    public static HandRange of(CardRank r1, CardRank r2, boolean s) {
        int pos = s ? r2.ordinal() + r1.ordinal() * CardRank.SIZE : r1.ordinal() + r2.ordinal() * CardRank.SIZE;
        return values()[pos];
    }

    /**
     * Exact, case-sensitive name such as "AKs". An unknown text throws IllegalArgumentException.
     */
    public static HandRange of(String txt) {
        return HandRange.valueOf("_" + txt);
    }

    /**
     * "K9s+" gives K9s, KTs, KJs, KQs. "K9o+" gives K9o, Q9o, J9o, T9o. "TT+" gives TT, JJ, QQ, KK,
     * AA. "K2s-K5s" gives K2s, K3s, K4s, K5s, as HandRanges writes a run. Other text gives a single
     * hand.
     */
    public static List<HandRange> ofs(String txt) {
        List<HandRange> result = new LinkedList<>();
        if (txt.endsWith("+")) {
            HandRange hand = HandRange.of(txt.substring(0, txt.length() - 1));
            CardRank r1 = hand.r1();
            CardRank r2 = hand.r2();
            if (hand.pair()) {
                // raise the pair step by step up to aces
                do {
                    result.add(HandRange.of(r1, r1, false));
                    r1 = r1.next().orElse(null);
                } while (r1 != null);
            } else if (hand.o()) {
                // lower the high rank step by step until it reaches the low rank
                do {
                    result.add(HandRange.of(r1, r2, false));
                    r1 = r1.previous().orElseThrow(IllegalStateException::new);
                } while (r2 != r1);
            } else {
                // raise the low rank step by step until it reaches the high rank
                do {
                    result.add(HandRange.of(r1, r2, true));
                    r2 = r2.next().orElseThrow(IllegalStateException::new);
                } while (r2 != r1);
            }
        } else if (txt.contains("-")) {
            // walk from the first hand along its row until the last one
            HandRange hand = HandRange.of(txt.substring(0, txt.indexOf('-')));
            HandRange last = HandRange.of(txt.substring(txt.indexOf('-') + 1));
            result.add(hand);
            while (hand != last) {
                hand = hand.s() ? HandRange.of(hand.r1(), hand.r2().next().orElseThrow(IllegalStateException::new), true)
                        : HandRange.of(hand.r1().next().orElseThrow(IllegalStateException::new), hand.r2(), false);
                result.add(hand);
            }
        } else {
            result.add(HandRange.of(txt));
        }
        return result;
    }
}
