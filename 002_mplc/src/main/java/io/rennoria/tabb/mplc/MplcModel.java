package io.rennoria.tabb.mplc;

import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeModel;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeSupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

/**
 * The program's state: its configuration, the tree, the favorite hand ranges and the selected
 * node. The last one created is the one that get() returns.
 */
public class MplcModel {

    private static MplcModel instance;

    public static MplcModel get() {
        return instance;
    }

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private final MplcConfig config;
    private final MplcTreeModel treeModel;
    private List<HandRanges> favoriteHandRanges;
    private MplcTreeNodeSupport node;
    /**
     * True while the listeners of a "node" change run.
     */
    private boolean nodeIsAdjusting;

    public MplcModel(MplcConfig config, MplcTreeModel treeModel) {
        this.config = config;
        this.treeModel = treeModel;
        this.favoriteHandRanges = config.getFavoriteHandRanges();
        instance = this;
    }

    public MplcConfig getConfig() {
        return config;
    }

    public MplcTreeModel getTreeModel() {
        return treeModel;
    }

    public List<HandRanges> getFavoriteHandRanges() {
        return favoriteHandRanges;
    }

    /**
     * Saves the list and always fires, since callers pass back the list they changed.
     */
    public void setFavoriteHandRanges(List<HandRanges> favoriteHandRanges) {
        this.favoriteHandRanges = favoriteHandRanges;
        config.saveFavoriteHandRanges(favoriteHandRanges);
        changeSupport.firePropertyChange("favoriteHandRanges", null, favoriteHandRanges);
    }

    public void setNode(MplcTreeNodeSupport node) {
        MplcTreeNodeSupport oldValue = this.node;
        this.node = node;
        nodeIsAdjusting = true;
        try {
            changeSupport.firePropertyChange("node", oldValue, node);
        } finally {
            nodeIsAdjusting = false;
        }
    }

    public boolean isNodeIsAdjusting() {
        return nodeIsAdjusting;
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }
}
