/*
 * Shows a board node's hand-range grid above a row of raise buttons, and each button adds a raise
 * action under every hero stack of the board. The fixed 2 and 2.5 buttons start disabled when the
 * board already uses that amount. The free Raise button prompts for an amount that is not yet
 * used. Each new action node is coloured from COLORS by its stack's child count and inserted
 * through the tree model, and then the project model is saved. Selection, filling and editability
 * of the grid are delegated to the inner HandRangePanel.
 */
package io.rennoria.tabb.mplc.ui;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.action.HeroRaiseAction;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeModel;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeBoard;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStack;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStackAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class BoardPanel extends JPanel {

    private final MplcTreeModel treeModel;
    private final MplcTreeNodeBoard node;
    private final HandRangePanel rangePanel;

    /**
     * Indexed by the hero stack's child count minus 2 in RaiseAction, so that count must stay
     * between 2 and 23.
     */
    private static final Color[] COLORS = {
            new Color(0, 230, 0), new Color(16, 170, 230), new Color(222, 37, 230), new Color(230, 128, 22),
            new Color(22, 19, 230), new Color(48, 176, 230), new Color(230, 16, 106), new Color(179, 230, 199),
            new Color(229, 230, 104), new Color(0, 150, 104), new Color(150, 0, 104), new Color(0, 150, 255),
            new Color(0, 230, 255), new Color(229, 0, 255), new Color(229, 230, 0), new Color(229, 230, 255),
            new Color(229, 50, 0), new Color(150, 0, 50), new Color(229, 230, 255), new Color(150, 150, 56),
            new Color(229, 230, 255), new Color(229, 230, 255),
    };

    public BoardPanel(MplcModel model, MplcTreeNodeBoard node) {
        this.treeModel = model.getTreeModel();
        this.node = node;
        setLayout(new BorderLayout());

        // Size 16 maps to 40-pixel buttons in HandRangePanel's size table.
        rangePanel = new HandRangePanel(model.getFavoriteHandRanges());
        rangePanel.setSize(16f);
        add(rangePanel, BorderLayout.CENTER);

        JPanel actions = new JPanel();
        actions.setLayout(new GridLayout(1, 0));
        // Read once here, so the fixed buttons keep their enabled state when raises are added
        // later from this panel.
        Set<Float> usedRaises = node.getUsedRaises();

        add(actions, BorderLayout.SOUTH);

        JButton raiseTwoButton = new JButton();
        actions.add(raiseTwoButton);
        raiseTwoButton.setAction(new RaiseAction(node, model, 2f));
        raiseTwoButton.setText("Raise 2");
        raiseTwoButton.setMnemonic(KeyEvent.VK_A);
        if (usedRaises.contains(2f)) {
            raiseTwoButton.setEnabled(false);
        }

        JButton raiseTwoHalfButton = new JButton();
        actions.add(raiseTwoHalfButton);
        raiseTwoHalfButton.setAction(new RaiseAction(node, model, 2.5f));
        raiseTwoHalfButton.setText("Raise 2.5");
        raiseTwoHalfButton.setMnemonic(KeyEvent.VK_I);
        if (usedRaises.contains(2.5f)) {
            raiseTwoHalfButton.setEnabled(false);
        }

        JButton raiseAnyButton = new JButton();
        actions.add(raiseAnyButton);
        // A null amount makes the action prompt the user for the raise.
        raiseAnyButton.setAction(new RaiseAction(node, model, null));
        raiseAnyButton.setText("Raise");
        raiseAnyButton.setMnemonic(KeyEvent.VK_R);

    }

    public void selectHandRanges(HandRanges selected) {
        rangePanel.selectHandRanges(selected);
    }

    public void fillHandRanges(HandRanges ranges, Color color) {
        rangePanel.fillHandRanges(ranges, color, false, true);
    }

    public void setEditable(boolean editable) {
        rangePanel.setEditable(editable);
    }

    /**
     * One instance per button. raise holds the fixed amount, or null to ask the user each time.
     */
    private class RaiseAction extends AbstractAction {

        private final MplcTreeNodeBoard node;
        private final MplcModel model;
        private final Float raise;

        public RaiseAction(MplcTreeNodeBoard node, MplcModel model, Float raise) {
            this.node = node;
            this.model = model;
            this.raise = raise;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Float amount = null;
            if (raise == null) {
                Set<Float> usedRaises = node.getUsedRaises();
                String message = "Add a raise";
                if (!usedRaises.isEmpty()) {
                    message += " (except: " + usedRaises + ")";
                }
                // Asks again until the amount is a number not already used. Cancel returns without
                // changing anything.
                while (amount == null) {
                    // The dialog is pre-filled with 1. A null response means the user cancelled.
                    String response = JOptionPane.showInputDialog(BoardPanel.this, message, 1);
                    if (response == null) {
                        return;
                    }
                    try {
                        amount = Float.valueOf(response);
                    } catch (NumberFormatException notANumber) {
                        continue;
                    }
                    // An amount the board already uses is rejected and asked for again; for
                    // example, entering 2 when 2 exists prompts again.
                    if (usedRaises.contains(amount)) {
                        amount = null;
                    }
                }
            } else {
                amount = raise;
            }
            // The board's parent node holds the user position that every new raise action is built
            // for.
            UserPositionModel userPositionModel = node.getParent().getUserObject();
            // Iterating the board yields its hero stack nodes, and each one gets its own action
            // node.
            for (MplcTreeNodeHeroStack stackNode : node) {
                HeroRaiseAction raiseAction = new HeroRaiseAction(userPositionModel, stackNode.getUserObject().getHeroStack(), amount);
                // The colour depends on the hero stack's child count before the add, so each raise
                // added to a board takes the next colour.
                MplcTreeNodeHeroStackAction actionNode = new MplcTreeNodeHeroStackAction(raiseAction, COLORS[stackNode.getChildCount() - 2]);
                stackNode.add(actionNode);
                // The index given is that of the child just added, the last one, so tree listeners
                // see it at the end.
                treeModel.insertNodeInto(actionNode, stackNode, stackNode.getChildCount() - 1);
            }

            // Saves the root's project model once per click, after every stack has its new action.
            MplcModel.get().getConfig().saveProjectModel(node.getRoot().getUserObject());

        }
    }
}
