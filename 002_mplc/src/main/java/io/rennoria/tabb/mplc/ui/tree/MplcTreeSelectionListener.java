/*
 * Copies the tree's current selection into the model, setting the model's node to null when the
 * selection is cleared.
 */
package io.rennoria.tabb.mplc.ui.tree;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.ui.MplcFrame;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MplcTreeSelectionListener implements TreeSelectionListener {

    private final MplcFrame ui;
    private final MplcModel model;

    public MplcTreeSelectionListener(MplcFrame ui, MplcModel model) {
        this.ui = ui;
        this.model = model;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // The source is cast to TreeSelectionModel, so this listener must be added to the
        // selection model itself; events from JTree's own listener list carry the tree as source.
        TreeSelectionModel source = (TreeSelectionModel) e.getSource();
        if (source.isSelectionEmpty()) {
            model.setNode(null);
        } else {
            // With several paths selected this yields only the first one.
            TreePath selectionPath = source.getSelectionPath();
            MplcTreeNodeSupport selectNode = (MplcTreeNodeSupport) selectionPath.getLastPathComponent();
            model.setNode(selectNode);
        }
    }

}
