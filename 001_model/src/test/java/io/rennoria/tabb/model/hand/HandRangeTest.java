/*
 * Checks how one hand of the 13 by 13 grid is found from two ranks and a suited flag, or from its
 * text. It also checks how shorthand with plus or dash expands into an ordered list of hands.
 */
package io.rennoria.tabb.model.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import io.rennoria.tabb.model.card.CardRank;

import java.util.Arrays;

import org.junit.Test;

public class HandRangeTest {

    @Test
    public void ofPlacesSuitedAboveAndOffsuitBelowTheDiagonal() {
        assertEquals(HandRange._K9s, HandRange.of(CardRank.KING, CardRank.NINE, true));
        assertEquals(HandRange._K9o, HandRange.of(CardRank.KING, CardRank.NINE, false));
        // For a pair the suited flag is ignored, so two sevens with false still give 77.
        assertEquals(HandRange._77, HandRange.of(CardRank.SEVEN, CardRank.SEVEN, false));
        assertEquals(HandRange._AKs, HandRange.of("AKs"));
        // Parsing is case sensitive, so the lower-case aks is refused.
        assertThrows(IllegalArgumentException.class, () -> HandRange.of("aks"));
        // 169 is 13 pairs plus 78 suited and 78 offsuit hands.
        assertEquals(169, HandRange.SIZE);
    }

    @Test
    public void ofsWalksARowUpToTheDiagonal() {
        // A suited plus raises the kicker from A9s up to AKs, while an offsuit plus keeps the nine
        // and lowers the top card from A9o to T9o.
        assertEquals(Arrays.asList(HandRange._A9s, HandRange._ATs, HandRange._AJs, HandRange._AQs, HandRange._AKs), HandRange.ofs("A9s+"));
        assertEquals(Arrays.asList(HandRange._A9o, HandRange._K9o, HandRange._Q9o, HandRange._J9o, HandRange._T9o), HandRange.ofs("A9o+"));
        assertEquals(Arrays.asList(HandRange._KK), HandRange.ofs("KK"));
        // A pair plus climbs from TT to AA, and a dash range lists its hands from the first to the
        // last.
        assertEquals(Arrays.asList(HandRange._TT, HandRange._JJ, HandRange._QQ, HandRange._KK, HandRange._AA), HandRange.ofs("TT+"));
        assertEquals(Arrays.asList(HandRange._J9o, HandRange._Q9o, HandRange._K9o), HandRange.ofs("J9o-K9o"));
    }
}
