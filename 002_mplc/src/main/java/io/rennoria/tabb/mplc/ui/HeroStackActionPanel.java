/*
 * Edits the hand ranges of one hero stack action node. A HandRangePanel picks the hands, a combo
 * lists favourite hand ranges, and a Save button stores the current selection as a named
 * favourite. Grid changes reach the node through the "ranges" event and updateHandRanges, which
 * also points the combo at an equal favourite and refreshes the tree node. Choosing a favourite
 * replaces the grid selection and writes it to the node. The adjusting flag keeps programmatic
 * selection, combo rebuilding and filling from looping back into node updates.
 */
package io.rennoria.tabb.mplc.ui;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStackAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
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

class HeroStackActionPanel extends JPanel {

    private static final Log log = LogFactory.getLog(HeroStackActionPanel.class);

    private final MplcModel model;
    private final MplcTreeNodeHeroStackAction node;
    private final HandRangePanel rangePanel;
    /**
     * Mutated by Save and then passed to model.setFavoriteHandRanges.
     */
    private List<HandRanges> favoriteHandRanges;
    private JButton saveFavoriteHandRanges;
    private DefaultComboBoxModel<HandRanges> comboBoxModel;
    private boolean adjusting;

    HeroStackActionPanel(MplcModel model, MplcTreeNodeHeroStackAction node) {
        this.model = model;
        this.node = node;
        setLayout(new BorderLayout());
        this.favoriteHandRanges = model.getFavoriteHandRanges();
        this.rangePanel = new HandRangePanel(favoriteHandRanges);
        rangePanel.setSize(16f);
        add(rangePanel, BorderLayout.CENTER);
        JPanel actions = new JPanel();
        actions.setLayout(new BorderLayout());
        add(actions, BorderLayout.SOUTH);
        saveFavoriteHandRanges = new JButton();
        actions.add(saveFavoriteHandRanges, BorderLayout.EAST);
        comboBoxModel = new DefaultComboBoxModel<>(favoriteHandRanges.toArray(new HandRanges[favoriteHandRanges.size()]));
        JComboBox<HandRanges> favoriteHandRangesCombo = new JComboBox<>(comboBoxModel);
        actions.add(favoriteHandRangesCombo);
        // Shows each favourite as its name followed by the summary from toString(50).
        favoriteHandRangesCombo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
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
                // Null means the dialog was cancelled, while an empty name is still accepted.
                String response = JOptionPane.showInputDialog(HeroStackActionPanel.this, "Create a favorite hand ranges");
                if (response == null) {
                    return;
                }
                HandRanges selectedHands = rangePanel.getSelectedHands(response);
                // Saving under an existing name replaces that favourite instead of adding a second
                // one.
                favoriteHandRanges.removeIf(f -> f.getName().equals(response));
                favoriteHandRanges.add(selectedHands);
                model.setFavoriteHandRanges(favoriteHandRanges);
                comboBoxModel.setSelectedItem(selectedHands);
            }
        });
        saveFavoriteHandRanges.setText("Save");
        saveFavoriteHandRanges.setMnemonic(KeyEvent.VK_S);
        // Every grid change the panel publishes is written to the node.
        rangePanel.addPropertyChangeListener("ranges", e -> updateHandRanges((HandRanges) e.getNewValue()));
        model.addPropertyChangeListener("favoriteHandRanges", e -> {
            @SuppressWarnings("unchecked") Collection<HandRanges> newValue = (Collection<HandRanges>) e.getNewValue();
            // Rebuilding selects the first favorite, which must not be applied to the node.
            adjusting = true;
            comboBoxModel.removeAllElements();
            for (HandRanges favorite : newValue) {
                comboBoxModel.addElement(favorite);
            }
            adjusting = false;
        });
        favoriteHandRangesCombo.addActionListener(e -> {
            Object selectedItem = favoriteHandRangesCombo.getSelectedItem();
            // Ignored while the combo is being rebuilt or filled, and when the combo is cleared to
            // null.
            if (selectedItem == null || adjusting) {
                return;
            }
            // Applies only a favourite that differs from the node's current ranges. Because of
            // this, the combo being pointed at a matching favourite after a grid edit does not
            // reset the grid.
            if (!Objects.equals(selectedItem, this.node.getUserObject().getRanges())) {
                // Blocks the grid's "ranges" events from re-entering updateHandRanges, since the
                // node is set directly below.
                adjusting = true;
                try {
                    rangePanel.unselect();
                    log.info("Use hand ranges: " + selectedItem);
                    rangePanel.selectHandRanges((HandRanges) selectedItem);
                    // The node receives the grid's unnamed selection, not the favourite object
                    // itself.
                    node.setHandRanges(rangePanel.getSelectedHands());
                    this.model.getTreeModel().updateFromNode(node);
                } finally {
                    adjusting = false;
                }
            }
        });
    }

    /**
     * Loads the ranges into the grid without echoing back to the node and clears the combo. It
     * then runs updateHandRanges once to store the ranges, enable Save and pick a matching
     * favourite.
     */
    void selectHandRanges(HandRanges selected) {
        adjusting = true;
        rangePanel.selectHandRanges(selected);
        adjusting = false;
        saveFavoriteHandRanges.setEnabled(selected != null);
        comboBoxModel.setSelectedItem(null);
        updateHandRanges(selected);
    }

    /**
     * Shows ranges in a colour as non-editable without selecting them. The node is left unchanged,
     * because adjusting swallows the resulting "ranges" event.
     */
    void fillHandRanges(HandRanges ranges, Color color) {
        adjusting = true;
        rangePanel.fillHandRanges(ranges, color, false, false);
        adjusting = false;
    }

    /**
     * A null value disables Save and leaves the combo as it is. Otherwise the combo shows an equal
     * favourite, or nothing if none matches, so a grid edit that departs from the chosen favourite
     * clears the combo.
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
            int index = favoriteHandRanges.indexOf(newValue);
            newValue = index > -1 ? favoriteHandRanges.get(index) : null;
            comboBoxModel.setSelectedItem(newValue);
        }
        model.getTreeModel().updateFromNode(node);
    }
}
