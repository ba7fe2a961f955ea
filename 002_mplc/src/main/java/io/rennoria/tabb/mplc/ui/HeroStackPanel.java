/*
 * Shows a hero stack node's hand ranges in a grid whose buttons are all read-only. fillHandRanges
 * colours the given ranges by delegating with select true and editable false.
 */
package io.rennoria.tabb.mplc.ui;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeModel;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStack;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

class HeroStackPanel extends JPanel {

    private final MplcTreeModel treeModel;
    private final MplcTreeNodeHeroStack node;
    private final HandRangePanel rangePanel;

    HeroStackPanel(MplcModel model, MplcTreeNodeHeroStack node) {
        this.treeModel = model.getTreeModel();
        this.node = node;
        setLayout(new BorderLayout());
        rangePanel = new HandRangePanel(model.getFavoriteHandRanges());
        rangePanel.setSize(16f);
        // Set before any filling, so users cannot change the grid.
        rangePanel.setEditable(false);
        add(rangePanel, BorderLayout.CENTER);
    }

    void fillHandRanges(HandRanges ranges, Color color) {
        rangePanel.fillHandRanges(ranges, color, false, true);
    }
}
