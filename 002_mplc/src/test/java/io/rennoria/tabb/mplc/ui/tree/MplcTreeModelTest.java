/*
 * Builds the tree from a ProjectModel and config over a temporary data directory and checks its
 * shape: positions, boards per position, hero stack ranges per board, and the starting actions of
 * each stack. The first test covers the defaults, including which boards exist and the empty fill
 * counters. The second shows how the stack range, hero stack range and fold colour options change
 * the result.
 */
package io.rennoria.tabb.mplc.ui.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.rennoria.tabb.mplc.MplcConfig;
import io.rennoria.tabb.mplc.MplcTests;
import io.rennoria.tabb.mplc.model.ProjectModel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MplcTreeModelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Only createRoot is called here, so the root is neither set on the ProjectModel nor wrapped
     * in an MplcTreeModel, unlike MplcTests.model.
     */
    private MplcTreeNodeRoot createRoot(String... options) {
        MplcConfig config = MplcTests.config(folder.getRoot(), options);
        return MplcTreeModel.createRoot(new ProjectModel(config), config);
    }

    @Test
    public void defaultOptionsBuildEveryBoardWithThreeHeroStacks() {
        MplcTreeNodeRoot root = createRoot();
        List<String> positions = new ArrayList<>();
        List<Integer> boardCounts = new ArrayList<>();
        List<String> boards = new ArrayList<>();
        for (MplcTreeNodePosition position : root) {
            positions.add(position.getUserObject().toString());
            boardCounts.add(position.getChildCount());
            for (MplcTreeNodeBoard board : position) {
                boards.add(board.getUserObject().toString());
                List<String> stacks = new ArrayList<>();
                for (MplcTreeNodeHeroStack stack : board) {
                    stacks.add(stack.getUserObject().toString());
                    List<String> actions = new ArrayList<>();
                    stack.forEach(action -> actions.add(action.toString()));
                    // Every hero stack starts with the same three actions, in this order.
                    assertEquals(Arrays.asList("Fold", "Call", "All in"), actions);
                }
                assertEquals(Arrays.asList("1-6", "7-13", "14+"), stacks);
            }
        }
        assertEquals(Arrays.asList("BTN", "SB", "BB"), positions);
        // 1 + 5 + 18 gives 24 boards in all, the figure used by the range count below.
        assertEquals(Arrays.asList(1, 5, 18), boardCounts);
        // Board names join earlier actions with commas in seat order, naming a raise by a range
        // such as 11-25.
        assertTrue(boards.containsAll(Arrays.asList("Unopened", "BTN raise 11-25", "BTN raise 11-25, SB fold", "BTN fold, SB limp")));
        // A raise takes the limps away from the players after it, and when both fold there is no board.
        assertFalse(boards.contains("BTN raise 1-10, SB limp"));
        assertFalse(boards.contains("BTN fold, SB fold"));
        // 24 boards times 3 hero stacks times 169 gives 12168 ranges; none is filled yet, so the
        // root is not valid.
        assertEquals(24 * 3 * 169, root.getRangesCount());
        assertEquals(0, root.getRangesFilled());
        assertFalse(root.isValid());
    }

    @Test
    public void optionsShapeTheTree() {
        // The options come as name/value pairs. A single stack bound of 10 cuts the boards to 4
        // and 12, down from 5 and 18. Three hero bounds give four hero stacks per board.
        MplcTreeNodeRoot root = createRoot("tabb.mplc.stackRanges", "10", "tabb.mplc.heroStackRanges", "5,10,20",
                                           "tabb.mplc.foldColor", "java.awt.Color[r=0,g=0,b=255]");
        List<Integer> boardCounts = new ArrayList<>();
        root.forEach(position -> boardCounts.add(position.getChildCount()));
        assertEquals(Arrays.asList(1, 4, 12), boardCounts);
        // The first leaf is an action, so its parent is a hero stack, and that stack's parent is a
        // board.
        MplcTreeNodeHeroStack stack = ((MplcTreeNodeHeroStackAction) root.getFirstLeaf()).getParent();
        assertEquals(4, stack.getParent().getChildCount());
        // Fold is each stack's first action, so its colour comes from tabb.mplc.foldColor, given
        // in Color.toString form.
        assertEquals(Color.BLUE, stack.iterator().next().getColor());
    }
}
