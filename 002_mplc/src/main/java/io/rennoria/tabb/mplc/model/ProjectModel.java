/*
 * Holds one project: the two stack range sets taken from the configuration when it is built, the
 * three seats, and the root of the decision tree. The root is attached through setRoot after
 * construction, because the tree is built from this model.
 */
package io.rennoria.tabb.mplc.model;

import io.rennoria.tabb.mplc.MplcConfig;
import io.rennoria.tabb.mplc.model.stack.StackRanges;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeRoot;

/**
 * What model.json holds: the stack ranges the tree was built from, the seats and the tree itself.
 */
public class ProjectModel {

    private final StackRanges stackRanges;
    private final StackRanges heroStackRanges;
    private final UserPositionModels positionModels;
    /**
     * Null from construction until setRoot is called.
     */
    private MplcTreeNodeRoot root;

    public ProjectModel(MplcConfig config) {
        // Both stack range sets are read from the configuration here, the hero's separately from
        // the others'.
        this.stackRanges = StackRanges.of(config.getStackRanges());
        this.heroStackRanges = StackRanges.of(config.getHeroStackRanges());
        this.positionModels = new UserPositionModels();
    }

    public MplcTreeNodeRoot getRoot() {
        return root;
    }

    public void setRoot(MplcTreeNodeRoot root) {
        this.root = root;
    }

    public StackRanges getStackRanges() {
        return stackRanges;
    }

    public StackRanges getHeroStackRanges() {
        return heroStackRanges;
    }

    public UserPositionModels getPositionModels() {
        return positionModels;
    }
}
