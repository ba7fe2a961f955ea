/*
 * Puts a HandRangePanel, built from the model's favorite hand ranges, at the centre of a
 * BorderLayout panel and forwards selection, fill and editability calls straight to it. The tree
 * model and hero action node are stored at construction.
 */
package io.rennoria.tabb.mplc.ui;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeModel;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroAction;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

public class HeroActionPanel extends JPanel {
    private static final Color[] COLORS = {
            new Color(0, 230, 0),
            new Color(16, 170, 230),
            new Color(222, 37, 230),
            new Color(230, 128, 22),
            new Color(22, 19, 230),
            new Color(48, 176, 230),
            new Color(230, 16, 106),
            new Color(179, 230, 199),
            new Color(229, 230, 104),
            new Color(0, 150, 104),
            new Color(150, 0, 104),
            new Color(0, 150, 255),
            new Color(229, 230, 255)
    };
    private final MplcTreeModel treeModel;
    private final MplcTreeNodeHeroAction node;
    private final HandRangePanel rangePanel;

    public HeroActionPanel(MplcModel model, MplcTreeNodeHeroAction node ) {
        this.treeModel = model.getTreeModel();
        this.node = node;
        setLayout(new BorderLayout());
        rangePanel = new HandRangePanel(model.getFavoriteHandRanges());
        // This is a float overload defined on HandRangePanel, not Component's int-based setSize.
        rangePanel.setSize(16f);
        add(rangePanel, BorderLayout.CENTER);
    }

    public void selectHandRanges(HandRanges selected) {
        rangePanel.selectHandRanges(selected);
    }

    public void fillHandRanges(HandRanges ranges, Color color) {
        // Differs from HeroActionWithStackPanel.fillHandRanges only in the last flag passed to the
        // range panel, true here versus false there.
        rangePanel.fillHandRanges(ranges, color, false, true);
    }

    public void setEditable(boolean editable) {
        rangePanel.setEditable(editable);
    }
}
