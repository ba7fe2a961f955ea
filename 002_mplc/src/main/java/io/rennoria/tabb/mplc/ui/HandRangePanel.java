/*
 * Shows every HandRange as a toggle button in a square CardRank grid, with a read-only text field
 * summarising the selection. Users select by clicking or by dragging across buttons. Each change
 * recomputes the selection and fires a "ranges" property change that owning panels listen to.
 * Programmatic calls set adjusting so that per-button selection events are ignored, then publish a
 * single update at the end. Buttons can be made read-only, in which case their model drops
 * selection changes, and setSize sets the button fonts and pixel sizes.
 */
package io.rennoria.tabb.mplc.ui;

import com.google.common.collect.ImmutableMap;

import io.rennoria.tabb.mplc.model.card.CardRank;
import io.rennoria.tabb.mplc.model.hand.HandRange;
import io.rennoria.tabb.mplc.model.hand.HandRanges;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HandRangePanel extends JPanel {

    private static final Log log = LogFactory.getLog(HandRangePanel.class);

    /**
     * Maps font size to button side in pixels, so 16 gives 40x40 buttons. setSize looks its
     * argument up here, so it expects one of these keys.
     */
    private static final Map<Float, Integer> SIZES = ImmutableMap.<Float, Integer>builder()
            .put(10f, 29)
            .put(11f, 30)
            .put(12f, 32)
            .put(13f, 33)
            .put(14f, 35)
            .put(15f, 37)
            .put(16f, 40)
            .put(17f, 42)
            .build();

    private float size = 12f;

    /**
     * Insertion-ordered, so the grid fills in HandRange.values() order and selections are
     * collected in that order.
     */
    private final Map<HandRange, HandRangeToggleButton> map;

    /**
     * True while a drag is in progress. During a drag, entering or leaving a button applies the
     * pressed mouse button to it, and selection changes update only the text field without firing
     * "ranges".
     */
    private boolean capture;
    private final JTextField textField;
    /**
     * Set by the select, fill and unselect methods so the per-button listener ignores the changes
     * they cause.
     */
    private boolean adjusting;

    public HandRangePanel(List<HandRanges> favoriteHandRanges) {
        super(true);
        setLayout(new BorderLayout());
        JPanel grid = new JPanel();
        this.add(grid, BorderLayout.CENTER);
        textField = new JTextField();
        textField.setEditable(false);
        this.add(textField, BorderLayout.SOUTH);
        grid.setLayout(new GridLayout(CardRank.SIZE, CardRank.SIZE));
        map = new LinkedHashMap<>();
        // Runs on each button's "selected" event. Outside a drag it fires "ranges" for every
        // change; during a drag it only refreshes the text field.
        PropertyChangeListener selectedChanged = e -> {
            log.trace("Change from: " + ((JToggleButton) e.getSource()).getText());
            if (adjusting) return;
            updateSelectedHands(!capture);
        };
        MouseAdapter mouseAdapter = new MouseAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                // The first drag event starts capture, and later enter and exit events then apply
                // to each button crossed.
                if (!capture) {
                    capture = true;
                    log.debug("Starts capture: " + getSelectedHands());
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                HandRangeToggleButton source = (HandRangeToggleButton) e.getSource();
                // Read-only buttons are skipped while dragging.
                if (!source.isEditable()) {
                    return;
                }
                if (capture) {
                    apply(source, e);
                }
            }

            void apply(HandRangeToggleButton source, MouseEvent e) {
                int button = e.getButton();
                // right button removes from selection
                if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == 0 && (e.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) == 0) {
                    // Only events reporting no changed button, such as enter and exit during a
                    // drag, select here. A left click's release reports BUTTON1, so it is left to
                    // the toggle button's own click handling.
                    if (button == MouseEvent.NOBUTTON) {
                        log.info("Add " + source + " to selection.");
                        source.setSelected(true);
                    }
                } else {
                    source.setSelected(false);
                    log.info("Remove " + source + " from selection.");
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                HandRangeToggleButton source = (HandRangeToggleButton) e.getSource();
                if (!source.isEditable()) {
                    return;
                }
                if (capture) {
                    apply(source, e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // Every release ends any drag. On a read-only button it fires "ranges" only if a
                // drag was active; otherwise it always fires once with the final selection.
                HandRangeToggleButton source = (HandRangeToggleButton) e.getSource();
                if (!source.isEditable()) {
                    if (capture) {
                        updateSelectedHands(true);
                    }
                    capture = false;
                    return;
                }
                if (!capture) {
                    // Without a drag, this only acts on a right-button release, which deselects
                    // the single button.
                    apply(source, e);
                } else {
                    capture = false;
                    log.debug("End capture: " + getSelectedHands());
                }
                updateSelectedHands(true);
            }
        };
        // One button per HandRange, all sharing the same listeners so the drag state spans the
        // whole grid.
        Stream.of(HandRange.values()).forEach(handRange -> map.put(handRange, new HandRangeToggleButton(handRange, selectedChanged, mouseAdapter)));
        map.values().forEach(grid::add);
        setSize(size);
    }

    /**
     * Fires with a null old value, so listeners are notified even when the new selection equals
     * the previous one.
     */
    private void updateSelectedHands(boolean fire) {
        HandRanges selectedHands = getSelectedHands();
        textField.setText(selectedHands.toString(50));
        if (fire) {
            firePropertyChange("ranges", null, selectedHands);
        }
    }

    /**
     * Adds the given ranges to the current selection without clearing it, so callers that replace
     * the selection clear first with unselect. A null argument only refreshes the text and fires.
     */
    public void selectHandRanges(HandRanges ranges) {
        log.info("select hand ranges: " + ranges);
        adjusting = true;
        try {
            if (ranges != null) {
                for (HandRange range : ranges) {
                    map.get(range).select();
                }
            }
            updateSelectedHands(true);
        } finally {
            adjusting = false;
        }
    }

    /**
     * Changes only the buttons of the given ranges, leaving the others untouched. Selection is set
     * before editability, so a button that is already read-only keeps its old selected state.
     */
    public void fillHandRanges(HandRanges ranges, Color color, boolean editable, boolean select) {
        log.info("select hand ranges: " + ranges);
        adjusting = true;
        try {
            if (ranges != null) {
                for (HandRange range : ranges) {
                    HandRangeToggleButton button = map.get(range);
                    button.setSelected(select);
                    button.setEditable(editable);
                    button.setForeground(color);
                }
            }
            updateSelectedHands(true);
        } finally {
            adjusting = false;
        }
    }

    public HandRanges getSelectedHands() {
        return getSelectedHands(null);
    }

    /**
     * Collects the selected buttons, in grid order, into a HandRanges with the given name; a null
     * name means unnamed.
     */
    public HandRanges getSelectedHands(String name) {
        return new HandRanges(name, map.entrySet().stream().filter(e -> e.getValue().isSelected()).map(Map.Entry::getKey).collect(Collectors.toList()));
    }

    /**
     * Fonts derive from the panel's current font, and hands whose pair() is true are shown bold.
     */
    public void setSize(float size) {
        this.size = size;
        Font baseFont = getFont();
        Font font = baseFont.deriveFont(size);
        Integer pixelSize = SIZES.get(size);
        map.values().forEach(b -> {
            b.setPreferredSize(new Dimension(pixelSize, pixelSize));
            b.setFont(b.handRange.pair() ? font.deriveFont(Font.BOLD) : font);
        });
    }

    /**
     * Read-only buttons keep their current selection, because their model ignores setSelected.
     */
    public void setEditable(boolean editable) {
        if (editable) {
            map.values().forEach(HandRangeToggleButton::write);
        } else {
            map.values().forEach(HandRangeToggleButton::read);
        }
    }

    /**
     * Clears every writable button without firing "ranges" and without refreshing the text field.
     */
    public void unselect() {
        adjusting = true;
        try {
            map.values().forEach(HandRangeToggleButton::unselect);
        } finally {
            adjusting = false;
        }
    }

    private static class HandRangeToggleButton extends JToggleButton {
        private final HandRange handRange;
        private boolean editable = true;

        HandRangeToggleButton(HandRange handRange, PropertyChangeListener selectedChanged, MouseAdapter mouseAdapter) {
            super(handRange.toString());
            // This model drops selection changes while the button is read-only, which also blocks
            // user clicks.
            setModel(new ToggleButtonModel() {
                @Override
                public void setSelected(boolean b) {
                    if (editable) {
                        super.setSelected(b);
                    }
                }
            });
            this.handRange = handRange;
            setFocusable(false);
            setBackground(Color.WHITE);
            setMargin(new Insets(0, 0, 0, 0));
            addPropertyChangeListener("selected", selectedChanged);
            addMouseMotionListener(mouseAdapter);
            addMouseListener(mouseAdapter);
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
            firePropertyChange("editable", null, editable);
        }

        void write() {
            this.setEditable(true);
        }

        void read() {
            this.setEditable(false);
        }

        void disabled() {
            this.setEnabled(false);
        }

        void enabled() {
            this.setEnabled(true);
        }

        void select() {
            this.setSelected(true);
        }

        void unselect() {
            this.setSelected(false);
        }

        void resetColors() {
            this.setForeground(Color.WHITE);
        }

        @Override
        public void setSelected(boolean b) {
            super.setSelected(b);
            firePropertyChange("selected", null, b);
        }
    }

}
