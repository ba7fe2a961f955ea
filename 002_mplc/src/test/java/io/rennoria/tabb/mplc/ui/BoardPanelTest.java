/*
 * Drives a BoardPanel through its buttons and checks the effect on the tree and on the saved
 * project. Two sized raise buttons each add one action under every hero stack of the first board,
 * each in a different colour. A second panel for the same board then disables those two sizes. The
 * stack reached through the config's project model must show the new child.
 */
package io.rennoria.tabb.mplc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import io.rennoria.tabb.mplc.MplcConfig;
import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.MplcTests;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeBoard;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStack;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStackAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BoardPanelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void raisesAddANodeUnderEveryHeroStackInTheNextColourAndAreSaved() {
        MplcConfig config = MplcTests.config(folder.getRoot());
        MplcModel model = MplcTests.model(config);
        // This takes the first board of the first position through the root and position
        // iterators.
        MplcTreeNodeBoard board = model.getTreeModel().getRoot().iterator().next().iterator().next();
        BoardPanel panel = new BoardPanel(model, board);

        // doClick runs the button's listeners at once on the test thread, so no window has to be
        // shown; the click order sets the child order, with Raise 2 at index 3 and Raise 2.5 at
        // index 4.
        MplcTests.button(panel, JButton.class, "Raise 2").doClick();
        MplcTests.button(panel, JButton.class, "Raise 2.5").doClick();

        for (MplcTreeNodeHeroStack stack : board) {
            List<String> actions = new ArrayList<>();
            stack.forEach(action -> actions.add(action.toString()));
            // The button reads Raise 2, but the action shows the size as 2.0, the same float that
            // getUsedRaises holds.
            assertEquals(Arrays.asList("Fold", "Call", "All in", "Raise 2.0", "Raise 2.5"), actions);
            MplcTreeNodeHeroStackAction raiseTwo = (MplcTreeNodeHeroStackAction) stack.getChildAt(3);
            MplcTreeNodeHeroStackAction raiseTwoHalf = (MplcTreeNodeHeroStackAction) stack.getChildAt(4);
            assertNotEquals(raiseTwo.getColor(), raiseTwoHalf.getColor());
        }
        assertEquals(new HashSet<>(Arrays.asList(2f, 2.5f)), board.getUsedRaises());

        BoardPanel again = new BoardPanel(model, board);
        // A new panel reads the used raises from the board, so sizes added through the first panel
        // are already disabled.
        assertFalse(MplcTests.button(again, JButton.class, "Raise 2").isEnabled());
        assertFalse(MplcTests.button(again, JButton.class, "Raise 2.5").isEnabled());
        // Only the sized buttons already used are disabled, and the plain Raise button stays
        // enabled.
        assertTrue(MplcTests.button(again, JButton.class, "Raise").isEnabled());

        // The first leaf is the first action of the first hero stack, so its parent is that stack,
        // here reached through the config rather than the panel's model.
        MplcTreeNodeHeroStack savedStack = (MplcTreeNodeHeroStack) config.getProjectModel().get().getRoot().getFirstLeaf().getParent();
        assertEquals("Raise 2.5", savedStack.getLastChild().toString());
    }
}
