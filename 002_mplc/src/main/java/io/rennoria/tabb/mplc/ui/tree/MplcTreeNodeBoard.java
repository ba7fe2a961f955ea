/*
 * Tree node for one board, the sequence of actions taken before the hero, under a position node.
 * Its user object is the BoardAction, and its children are hero stack nodes, which it exposes
 * through a typed iterator. getUsedRaises reads the first stack's actions to report which raise
 * amounts are present.
 */
package io.rennoria.tabb.mplc.ui.tree;

import com.google.common.collect.ImmutableSet;

import io.rennoria.tabb.mplc.model.action.BoardAction;
import io.rennoria.tabb.mplc.model.action.HeroActionSupport;
import io.rennoria.tabb.mplc.model.action.HeroRaiseAction;

import java.util.Iterator;
import java.util.Set;

public class MplcTreeNodeBoard extends MplcTreeNodeSupport implements Iterable<MplcTreeNodeHeroStack> {

    public MplcTreeNodeBoard(BoardAction userObject) {
        super(userObject);
    }

    @Override
    public BoardAction getUserObject() {
        return (BoardAction) super.getUserObject();
    }

    @Override
    public MplcTreeNodePosition getParent() {
        return (MplcTreeNodePosition) super.getParent();
    }

    @Override
    public Iterator<MplcTreeNodeHeroStack> iterator() {
        // The unchecked cast holds because generateBoardAction adds only MplcTreeNodeHeroStack
        // children to a board.
        return (Iterator) children.iterator();
    }

    /**
     * Looks only at the first hero stack. Amounts go into a set, so two raise actions of 2.5 give
     * {2.5}.
     */
    public Set<Float> getUsedRaises() {
        ImmutableSet.Builder<Float> builder = ImmutableSet.builder();
        MplcTreeNodeHeroStack firstStack = iterator().next();
        for (MplcTreeNodeHeroStackAction action : firstStack) {
            HeroActionSupport userObject = action.getUserObject();
            if (userObject instanceof HeroRaiseAction) {
                builder.add(userObject.getAmount());
            }
        }
        return builder.build();
    }
}
