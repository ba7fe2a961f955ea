/*
 * Renders tree cells with the default label. It then puts in the node's own icon for the four hero
 * node kinds, and paints the text red when a node reports that it is invalid.
 */
package io.rennoria.tabb.mplc.ui.tree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows the colour icon of the nodes that have one, and draws invalid nodes in red.
 */
public class MplcTreeCellRenderer extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The default renderer sets the text, the colours and its own icon first, and the steps
        // below only override those, so this call must come before them.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof MplcTreeNodeHeroStack) {
            setIcon(((MplcTreeNodeHeroStack) value).getIcon());
        } else if (value instanceof MplcTreeNodeHeroStackAction) {
            setIcon(((MplcTreeNodeHeroStackAction) value).getIcon());
        } else if (value instanceof MplcTreeNodeHeroAction) {
            setIcon(((MplcTreeNodeHeroAction) value).getIcon());
        } else if (value instanceof MplcTreeNodeHeroActionWithStack) {
            setIcon(((MplcTreeNodeHeroActionWithStack) value).getIcon());
        }
        // Red is set after super has chosen the normal or selected foreground, so it wins for
        // invalid nodes whether or not they are selected; any other value keeps the default
        // colour.
        if (value instanceof MplcTreeNodeSupport && !((MplcTreeNodeSupport) value).isValid()) {
            setForeground(Color.RED);
        }
        return this;
    }
}
