/*
 * Builds the main window: a horizontal split pane with the project tree on the left and, on the
 * right, a detail panel that is rebuilt whenever the model's "node" property changes. The tree
 * shows the tree model held by the model. Selection events go to MplcTreeSelectionListener, which
 * is given both the frame and the model. setNode then picks a panel class from the node's concrete
 * type. Insertions into the tree model select and expand the first inserted child. File > Quit
 * sets the accepted flag, which isAccepted reports, and disposes the frame.
 */
package io.rennoria.tabb.mplc.ui;

import io.rennoria.tabb.mplc.MplcModel;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeCellRenderer;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeModel;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeBoard;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStack;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStackAction;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodePosition;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeRoot;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeSupport;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeSelectionListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.JXTree;

@SuppressWarnings("MagicNumber")
public class MplcFrame extends JFrame implements AcceptFrame {

    private static final Log log = LogFactory.getLog(MplcFrame.class);

    /**
     * Passed unchanged to every detail panel that setNode creates.
     */
    private final MplcModel model;
    /**
     * Stays false unless Quit is chosen: the close button disposes the frame (DISPOSE_ON_CLOSE)
     * without touching it. This lets the caller tell Quit apart from a plain close.
     */
    private boolean accepted;
    /**
     * Right side of the split pane; setNode empties it and puts exactly one panel in its center.
     */
    private final JPanel contentPanel;

    /**
     * Builds the whole window on the calling thread and only makes it visible later on the event
     * thread. The given windowAdapter receives this frame's window events, for example the close
     * that follows dispose.
     */
    public MplcFrame(MplcModel model, WindowAdapter windowAdapter) throws HeadlessException {
        this.model = model;

        setTitle(
                String.format(
                        "Mplc v%s-%s (%s)",
                        model.getConfig().getBuildVersion(),
                        model.getConfig().getBuildNumber(),
                        model.getConfig().getBuildDate()));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setLayout(new BorderLayout());
        // pack below cannot shrink the frame under 1280x800.
        setMinimumSize(new Dimension(1280, 800));

        JMenuBar menubar = new JMenuBar();
        setJMenuBar(menubar);
        JMenu menu = new JMenu("File");
        menubar.add(menu);
        menu.setMnemonic('F');
        menu.add(new QuitAction());

        // Continuous layout: both sides are re-laid out while the divider is dragged, not only on
        // release.
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
        add(splitPane, BorderLayout.CENTER);

        // setNode uses contentPanel, which is assigned on the next line. Nothing between
        // registration and that assignment changes the node.
        model.addPropertyChangeListener("node", evt -> setNode((MplcTreeNodeSupport) evt.getNewValue()));
        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        splitPane.setRightComponent(contentPanel);

        JScrollPane scrollPane = new JScrollPane();
        splitPane.setLeftComponent(scrollPane);

        JXTree tree = new JXTree();
        scrollPane.setViewportView(tree);

        MplcTreeModel treeModel = model.getTreeModel();
        tree.setModel(treeModel);

        Font font = tree.getFont();
        // Same font family and style as the tree's default, at 16 points.
        tree.setFont(font.deriveFont(16f));

        // Both the expand/collapse handle icons and the node icons are cleared, so rows show only
        // what the cell renderer set below draws.
        tree.setExpandedIcon(null);
        tree.setClosedIcon(null);
        tree.setCollapsedIcon(null);
        tree.setOpenIcon(null);
        tree.setLeafIcon(null);

        tree.getSelectionModel().addTreeSelectionListener(new MplcTreeSelectionListener(this, model));

        // Only insertions are handled; the other three events are ignored.
        treeModel.addTreeModelListener(new TreeModelListener() {
            @Override
            public void treeNodesChanged(TreeModelEvent e) {
                // do nothing
            }

            @Override
            public void treeNodesInserted(TreeModelEvent e) {
                TreePath treePath = e.getTreePath();
                // Only the first inserted child is used. If three children arrive in one event,
                // the path is parent path plus children[0], and that node is selected.
                TreePath path = treePath.pathByAddingChild(e.getChildren()[0]);
                tree.getSelectionModel().setSelectionPath(path);
                // DefaultTreeModel notifies listeners last-registered first, so the tree's own
                // handler (added by setModel above) has not yet seen the insertion. Deferring the
                // expand lets that handler run first.
                SwingUtilities.invokeLater(() -> tree.expandPath(path));
            }

            @Override
            public void treeNodesRemoved(TreeModelEvent e) {
                // do nothing
            }

            @Override
            public void treeStructureChanged(TreeModelEvent e) {
                // do nothing
            }
        });
        tree.setCellRenderer(new MplcTreeCellRenderer());
        // Every node must be expanded for row numbers to reach below the first position.
        tree.expandAll();
        // With the root visible at row 0, row 1 is the first position and row 2 is that position's
        // first child. If the tree has fewer than three rows, getPathForRow returns null and the
        // selection is cleared.
        tree.getSelectionModel().setSelectionPath(tree.getPathForRow(2));

        pack();
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the packed frame. For example, 1280x800 on a 1920x1080 screen gives x = 960 -
        // 640 = 320 and y = 540 - 400 = 140.
        setLocation(dim.width / 2 - getSize().width / 2, dim.height / 2 - getSize().height / 2);
        addWindowListener(windowAdapter);

        // Shown on the event thread after the constructor returns.
        SwingUtilities.invokeLater(() -> setVisible(true));
    }

    /**
     * Chooses the panel by the node's runtime class, testing from the root type down to hero stack
     * actions. A null or any other type falls through to the exception.
     */
    private void setNode(MplcTreeNodeSupport node) {
        contentPanel.removeAll();
        if (node instanceof MplcTreeNodeRoot) {
            MplcTreeNodeRoot rootNode = (MplcTreeNodeRoot) node;
            contentPanel.add(new RootPanel(model, rootNode), BorderLayout.CENTER);
        } else if (node instanceof MplcTreeNodePosition) {
            MplcTreeNodePosition nodePosition = (MplcTreeNodePosition) node;
            contentPanel.add(new PositionPanel(model, nodePosition), BorderLayout.CENTER);
        } else if (node instanceof MplcTreeNodeBoard) {
            MplcTreeNodeBoard boardNode = (MplcTreeNodeBoard) node;
            BoardPanel boardPanel = new BoardPanel(model, boardNode);
            contentPanel.add(boardPanel, BorderLayout.CENTER);
            // Boards are shown read-only here.
            boardPanel.setEditable(false);
        } else if (node instanceof MplcTreeNodeHeroStack) {
            MplcTreeNodeHeroStack stackNode = (MplcTreeNodeHeroStack) node;
            HeroStackPanel stackPanel = new HeroStackPanel(model, stackNode);
            contentPanel.add(stackPanel, BorderLayout.CENTER);
            // Every hero action's ranges are painted in that action's color, so the stack panel
            // shows all actions of the stack at once.
            for (MplcTreeNodeHeroStackAction actionNode : stackNode) {
                stackPanel.fillHandRanges(actionNode.getUserObject().getRanges(), actionNode.getColor());

            }
        } else if (node instanceof MplcTreeNodeHeroStackAction) {
            MplcTreeNodeHeroStackAction actionNode = (MplcTreeNodeHeroStackAction) node;
            HeroStackActionPanel rangePanel = new HeroStackActionPanel(model, actionNode);
            MplcTreeNodeHeroStack parent = actionNode.getParent();
            // Sibling actions are painted in their own colors, and then this action's ranges are
            // selected. The user therefore edits one action while seeing what the others already
            // cover.
            for (MplcTreeNodeHeroStackAction otherAction : parent) {
                if (otherAction != actionNode) {
                    rangePanel.fillHandRanges(otherAction.getUserObject().getRanges(), otherAction.getColor());
                }
            }
            rangePanel.selectHandRanges(actionNode.getUserObject().getRanges());
            contentPanel.add(rangePanel, BorderLayout.CENTER);
        } else {
            throw new IllegalStateException("Can't come here...");
        }
        // Both are queued after removeAll and add so the new panel is laid out and painted on the
        // event thread.
        SwingUtilities.invokeLater(this::revalidate);
        SwingUtilities.invokeLater(contentPanel::repaint);
    }

    @Override
    public boolean isAccepted() {
        return accepted;
    }

    /**
     * Quit menu item with mnemonic Q.
     */
    private class QuitAction extends AbstractAction {

        private QuitAction() {
            super("Quit");
            putValue(MNEMONIC_KEY, KeyEvent.VK_Q);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Set before dispose, so a window listener reacting to the close already sees true.
            accepted = true;
            dispose();
        }

    }

}
