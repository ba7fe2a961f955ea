/*
 * Detail panel for the tree root: one centered, disabled label reading "Root: " plus the root
 * node's text. That text comes from MplcTreeNodeRoot.toString, the filled and total range counts.
 */
package io.rennoria.tabb.mplc.ui;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeRoot;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RootPanel extends JPanel {

    private static final Log log = LogFactory.getLog(RootPanel.class);

    private final MplcModel model;
    private final MplcTreeNodeRoot node;

    public RootPanel(MplcModel model, MplcTreeNodeRoot node) {
        this.model = model;
        this.node = node;

        setLayout(new BorderLayout());

        // For example, 12 filled of 338 gives "Root: (12  /338 )", because each count is
        // left-justified in four characters.
        JLabel jLabel = new JLabel("Root: " + node);
        jLabel.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel.setEnabled(false);
        add(jLabel, BorderLayout.CENTER);
    }

}
