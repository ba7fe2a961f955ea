/*
 * Builds the whole decision tree for a project and keeps it as a Swing tree model. The levels run
 * root, then one node per user position, then one board node per sequence of earlier players'
 * actions, then one hero stack node per hero stack range, then hero action nodes added by the hero
 * action definitions. createRoot enumerates the boards through the recursive generate, which
 * narrows the available definitions after each chosen action. generateBoardAction builds each
 * board and its stacks. updateFromNode recomputes leaf counts from the root and fires change
 * events up the path, so the displayed counts refresh.
 */
package io.rennoria.tabb.mplc.ui.tree;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.UnmodifiableIterator;

import io.rennoria.tabb.mplc.MplcConfig;
import io.rennoria.tabb.mplc.model.ProjectModel;
import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.UserPositionModels;
import io.rennoria.tabb.mplc.model.action.BoardAction;
import io.rennoria.tabb.mplc.model.action.HeroStackAction;
import io.rennoria.tabb.mplc.model.action.UnopenedAction;
import io.rennoria.tabb.mplc.model.action.UserAction;
import io.rennoria.tabb.mplc.model.stack.StackRange;
import io.rennoria.tabb.mplc.model.stack.StackRanges;
import io.rennoria.tabb.mplc.ui.tree.def.FoldActionDef;
import io.rennoria.tabb.mplc.ui.tree.def.HeroActionDef;
import io.rennoria.tabb.mplc.ui.tree.def.HeroAllInActionDef;
import io.rennoria.tabb.mplc.ui.tree.def.HeroCallActionDef;
import io.rennoria.tabb.mplc.ui.tree.def.HeroFoldActionDef;
import io.rennoria.tabb.mplc.ui.tree.def.LimpActionDef;
import io.rennoria.tabb.mplc.ui.tree.def.RaiseActionDef;
import io.rennoria.tabb.mplc.ui.tree.def.UserActionDef;

import java.awt.Color;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MplcTreeModel extends DefaultTreeModel {

    public MplcTreeModel(MplcTreeNodeRoot root) {
        super(root);
    }

    /**
     * Builds a complete, unattached tree; the caller wraps it in a model.
     */
    public static MplcTreeNodeRoot createRoot(ProjectModel model, MplcConfig config) {
        MplcTreeNodeRoot root = new MplcTreeNodeRoot(model);
        StackRanges stackRanges = model.getStackRanges();
        UserPositionModels positionModels = model.getPositionModels();

        for (UserPositionModel position : positionModels) {
            MplcTreeNodePosition nodePosition = new MplcTreeNodePosition(position);
            root.add(nodePosition);

            // Fresh fold, call and all-in definitions with the configured colors, created for each
            // position.
            ImmutableList<HeroActionDef<?>> heroActionDefs = ImmutableList.of(
                    new HeroFoldActionDef(config.getFoldColor()),
                    new HeroCallActionDef(config.getCallColor()),
                    new HeroAllInActionDef(config.getAllInColor())
            );

            // The button position gets exactly one board, built from a single UnopenedAction, and
            // no recursion.
            if (position.isBtn()) {
                generateBoardAction(position, nodePosition, heroActionDefs, ImmutableList.of(new UnopenedAction(position)), model.getHeroStackRanges());
                continue;
            }

            // Each earlier player may fold, limp, or raise to any of the project's stack ranges,
            // giving one RaiseActionDef per range.
            ImmutableList.Builder<UserActionDef<?>> actionDefs = ImmutableList.<UserActionDef<?>>builder()
                    .add(new FoldActionDef())
                    .add(new LimpActionDef());
            stackRanges.forEach(s -> actionDefs.add(new RaiseActionDef(s)));

            // Starts at the button and recurses getPosition() - 1 levels. For example, position 3
            // gives two levels: the button chooses an action, then the next player does.
            generate(position.getPosition() - 1, positionModels, positionModels.getBtn(), nodePosition, actionDefs.build(), heroActionDefs, ImmutableList.of(), model.getHeroStackRanges());

        }
        // Counts are computed once after every node exists, so the first display already has them.
        root.computeNbLeafs();
        return root;
    }

    @Override
    public MplcTreeNodeRoot getRoot() {
        return (MplcTreeNodeRoot) super.getRoot();
    }

    /**
     * Depth-first enumeration. At each level, every definition in actionDefs adds its action for
     * userPosition to a new copy of currentBoard. It then recurses with the next position and with
     * the definitions as narrowed by filter and filterHero. With k definitions and no narrowing,
     * two levels give k*k boards.
     */
    private static void generate(int ordinal,
                                 UserPositionModels userPositionModels,
                                 UserPositionModel userPosition,
                                 MplcTreeNodePosition nodePosition,
                                 ImmutableList<UserActionDef<?>> actionDefs,
                                 ImmutableList<HeroActionDef<?>> myActionDefs,
                                 ImmutableList<UserAction> currentBoard,
                                 StackRanges heroStackRanges) {
        if (ordinal == 0) {
            // True for an empty board as well, because allMatch on an empty stream is true.
            boolean allFolds = currentBoard.stream().allMatch(u -> u.getType().equals("FOLD"));
            // No board is made when the position reached is the big blind and everyone before it
            // folded. For example, getPosition() of 1 starts at ordinal 0 with an empty board, so
            // a big-blind position there gets no board.
            if (!userPosition.isBB() || !allFolds) {
                generateBoardAction(userPosition, nodePosition, myActionDefs, currentBoard, heroStackRanges);
            }
        } else {
            UserPositionModel nextPosition = userPositionModels.next(userPosition);
            for (UserActionDef<?> actionDef : actionDefs) {
                UserAction action = actionDef.action(userPosition);
                // Each branch gets its own immutable list, so sibling branches never share or
                // alter one another's history.
                generate(ordinal - 1, userPositionModels, nextPosition, nodePosition, actionDef.filter(actionDefs), actionDef.filterHero(myActionDefs), ImmutableList.<UserAction>builder().addAll(currentBoard).add(action).build(), heroStackRanges);
            }
        }
    }

    /**
     * Assigned to hero stacks in insertion order, which ImmutableSet keeps. The first stack range
     * gets (113, 14, 230). With more than five hero stack ranges, the sixth next() throws
     * NoSuchElementException.
     */
    private static final ImmutableSet<Color> HERO_STACK_COLORS = ImmutableSet.of(
            new Color(113, 14, 230),
            new Color(52, 230, 119),
            new Color(230, 111, 129),
            new Color(7, 230, 215),
            new Color(0, 230, 94));

    private static void generateBoardAction(UserPositionModel userPosition, MplcTreeNodePosition nodePosition, ImmutableList<HeroActionDef<?>> myActionDefs, ImmutableList<UserAction> currentBoard, StackRanges heroStackRanges) {
        BoardAction boardAction = new BoardAction(currentBoard.toArray(new UserAction[currentBoard.size()]));
        MplcTreeNodeBoard boardNode = new MplcTreeNodeBoard(boardAction);
        nodePosition.add(boardNode);
        log.info("Create " + boardAction + " for " + userPosition);

        // A new iterator per board, so the same stack range gets the same color on every board.
        UnmodifiableIterator<Color> colorIterator = HERO_STACK_COLORS.iterator();
        for (StackRange stackRange : heroStackRanges) {
            MplcTreeNodeHeroStack stackNode = new MplcTreeNodeHeroStack(new HeroStackAction(stackRange), colorIterator.next());
            boardNode.add(stackNode);
            for (HeroActionDef<?> myActionDef : myActionDefs) {
                // Each hero definition is handed the stack node and the position; these are the
                // definitions as narrowed along this branch.
                myActionDef.addToStack(stackNode, userPosition);
            }
        }
    }

    private static final Log log = LogFactory.getLog(MplcTreeModel.class);

    /**
     * Delegates unchanged; overriding it as public lets code outside the model fire change events.
     */
    @Override
    public void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        super.fireTreeNodesChanged(source, path, childIndices, children);
    }

    /**
     * Recounts leaves across the whole tree, then fires a change for the node and each ancestor
     * below the root, because the loop stops at the node whose parent is null. For example,
     * starting from a hero action it fires for the action, its stack, its board and its position.
     */
    public void updateFromNode(MplcTreeNodeSupport node) {
        getRoot().computeNbLeafs();
        for (; node.getParent() != null; node = node.getParent()) {
            TreeNode[] pathToRoot = getPathToRoot(node);
            fireTreeNodesChanged(this, pathToRoot, null, null);
        }
    }

}
