/*
 * Detail panel for a position node: one centered label reading "Position: " followed by the node's
 * string form, shown disabled so it renders greyed. It keeps the model and node it was built for.
 */
package io.rennoria.tabb.mplc.ui;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodePosition;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PositionPanel extends JPanel {

    private static final Log log = LogFactory.getLog(PositionPanel.class);

    private final MplcModel model;
    private final MplcTreeNodePosition node;

    public PositionPanel(MplcModel model, MplcTreeNodePosition node) {
        this.model = model;
        this.node = node;

        setLayout(new BorderLayout());

        // The text after the prefix comes from the node's toString.
        JLabel jLabel = new JLabel("Position: " + node);
        jLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Disabled only for the greyed look; the label takes no input.
        jLabel.setEnabled(false);
        add(jLabel, BorderLayout.CENTER);
    }

}
