/*
 * Paints a filled square of one colour at the point Swing passes in, and reports the same size as
 * its width and its height.
 */
package io.rennoria.tabb.mplc.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A square filled with one colour.
 */
public class ColorIcon implements Icon {

    private final int size;
    private final Color color;

    public ColorIcon(int size, Color color) {
        this.size = size;
        this.color = color;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(color);
        g.fillRect(x, y, size, size);
    }

    @Override
    public int getIconWidth() {
        return size;
    }

    @Override
    public int getIconHeight() {
        return size;
    }
}
