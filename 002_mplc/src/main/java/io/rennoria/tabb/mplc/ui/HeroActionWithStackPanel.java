/*
 * Puts a HandRangePanel above a row with a favorites combo and a Save button, and keeps four
 * things in step: the panel's selection, the stack node's ranges, the combo selection and the
 * model's favorite list. Range edits go through updateHandRanges into the node and the tree model.
 * Picking a favorite selects it in the panel and writes it to the node. Saving stores the panel
 * selection under a name in the model's list, and the combo refreshes from the model's
 * "favoriteHandRanges" event. The shared adjusting flag mutes the "ranges" listener while code
 * changes the panel or combo itself, so each change reaches the node once.
 */
package io.rennoria.tabb.mplc.ui;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroActionWithStack;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HeroActionWithStackPanel extends JPanel {
    private static final Log log = LogFactory.getLog(HeroActionWithStackPanel.class);

    private final MplcModel model;
    private final MplcTreeNodeHeroActionWithStack node;
    private final HandRangePanel rangePanel;
    private List<HandRanges> favoriteHandRanges;
    private JButton saveFavoriteHandRanges;
    private DefaultComboBoxModel<HandRanges> comboBoxModel;
    private boolean adjusting;

    public HeroActionWithStackPanel(MplcModel model, MplcTreeNodeHeroActionWithStack node) {
        this.model = model;
        this.node = node;
        setLayout(new BorderLayout());
        favoriteHandRanges = model.getFavoriteHandRanges();
        rangePanel = new HandRangePanel(favoriteHandRanges);
        rangePanel.setSize(16f);
        add(rangePanel, BorderLayout.CENTER);
        JPanel actions = new JPanel();
        actions.setLayout(new BorderLayout());
        add(actions, BorderLayout.SOUTH);
        saveFavoriteHandRanges = new JButton();
        actions.add(saveFavoriteHandRanges, BorderLayout.EAST);
        // Seeded from a snapshot array of the favorites at construction; later changes reach the
        // combo only through the model listener below.
        comboBoxModel = new DefaultComboBoxModel<>(favoriteHandRanges.toArray(new HandRanges[favoriteHandRanges.size()]));
        JComboBox<HandRanges> favoriteHandRangesCombo = new JComboBox<>(comboBoxModel);
        actions.add(favoriteHandRangesCombo, BorderLayout.CENTER);
        favoriteHandRangesCombo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // A null value (empty selection) goes to the default renderer unchanged.
                if (value != null) {
                    HandRanges v = (HandRanges) value;
                    value = v.getName() + " - " + v.toString(50);
                }
                return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
        });
        saveFavoriteHandRanges.setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String response = JOptionPane.showInputDialog(HeroActionWithStackPanel.this, "Create a favorite hand ranges");
                // A cancelled dialog returns null and nothing is saved.
                if (response == null) {
                    return;
                }
                HandRanges selectedHands = rangePanel.getSelectedHands(response);
                // Names stay unique in the list: saving "open" twice leaves one "open" entry
                // holding the latest hands.
                favoriteHandRanges.removeIf(f -> f.getName().equals(response));
                favoriteHandRanges.add(selectedHands);
                // The combo is refreshed only by the model's "favoriteHandRanges" listener, not by
                // editing the list here.
                model.setFavoriteHandRanges(favoriteHandRanges);
                comboBoxModel.setSelectedItem(selectedHands);
            }
        });
        saveFavoriteHandRanges.setText("Save");
        saveFavoriteHandRanges.setMnemonic('S');
        // Every edit in the range panel lands in updateHandRanges, which ignores events while
        // adjusting is set.
        rangePanel.addPropertyChangeListener("ranges", e -> updateHandRanges((HandRanges) e.getNewValue()));
        // The combo is rebuilt on every change, which also clears its current selection. The
        // rebuild selects the first favorite, which must not be applied to the node.
        model.addPropertyChangeListener("favoriteHandRanges", e -> {
            Collection newValue = (Collection) e.getNewValue();
            //TODO Improve this rebuield?
            adjusting = true;
            comboBoxModel.removeAllElements();
            for (Object o : newValue) {
                comboBoxModel.addElement((HandRanges) o);
            }
            adjusting = false;
        });
        favoriteHandRangesCombo.addActionListener((e) -> {
            Object selectedItem = favoriteHandRangesCombo.getSelectedItem();
            // The equality check stops a loop. updateHandRanges writes the ranges to the node,
            // then selects the matching favorite. The combo event that follows finds the favorite
            // equal to the node's ranges and returns.
            if (selectedItem == null || adjusting || Objects.equals(selectedItem, node.getUserObject().getRanges())) {
                return;
            }
            // Muting here means the "ranges" events from unselect and selectHandRanges do not each
            // reach the node. The node is written once, with the final selection. The finally
            // block clears the flag even if something throws.
            adjusting = true;
            try {
                rangePanel.unselect();
                log.info("Use hand ranges: " + selectedItem);
                rangePanel.selectHandRanges((HandRanges) selectedItem);
                node.setHandRanges(rangePanel.getSelectedHands());
                model.getTreeModel().updateFromNode(node);
            } finally {
                adjusting = false;
            }
        });

    }

    public void selectHandRanges(HandRanges selected) {
        // The selection is muted, then applied to the node exactly once by the explicit
        // updateHandRanges call below. That call can also save the project through the node.
        adjusting = true;
        rangePanel.selectHandRanges(selected);
        adjusting = false;
        saveFavoriteHandRanges.setEnabled(selected != null);
        // Cleared first so updateHandRanges can select a matching favorite, or leave the combo
        // empty if none matches. A null selection is ignored by the combo listener.
        comboBoxModel.setSelectedItem(null);
        updateHandRanges(selected);
    }

    public void fillHandRanges(HandRanges ranges, Color color) {
        // Muted so that any "ranges" event raised by the fill is not written to the node.
        adjusting = true;
        rangePanel.fillHandRanges(ranges, color, false, false);
        adjusting = false;
    }

    /**
     * The one place where panel edits reach the node. It sets the node's ranges, enables Save only
     * for a non-null selection, mirrors the selection in the combo and refreshes the tree from the
     * node.
     */
    private void updateHandRanges(HandRanges newValue) {
        if (adjusting) {
            log.info("adjusting...");
            return;
        }
        log.info("Use new handRanges: " + newValue);
        node.setHandRanges(newValue);
        boolean exist = newValue != null;
        saveFavoriteHandRanges.setEnabled(exist);
        if (exist) {
            // The lookup uses equals and selects the list's own instance, or clears the combo when
            // no favorite matches.
            int i = favoriteHandRanges.indexOf(newValue);
            newValue = i > -1 ? favoriteHandRanges.get(i) : null;
            comboBoxModel.setSelectedItem(newValue);
        }
        model.getTreeModel().updateFromNode(node);
    }
}
