/*
 * Runs the whole program on a temporary data directory and drives its window through event-thread
 * tasks and synthetic mouse events. It checks the saved model file, the panel each tree node
 * shows, editing hands by click and drag, favourites, raise dialogs, restarts and quitting. Each
 * test starts the program in start and disposes every window in close. Tests are skipped without a
 * display and stopped after sixty seconds.
 */
package io.rennoria.tabb.mplc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.MplcFrame;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeBoard;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStack;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStackAction;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeRoot;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeSupport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Starts the program as its users do and works its window, so it needs a display (xvfb-run).
 */
public class MplcTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private File dataDirectory;
    private MplcFrame frame;
    private JXTree tree;

    @Before
    public void start() throws Exception {
        // Without a display the frame cannot be made, so the tests are skipped rather than failed.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        dataDirectory = new File(folder.getRoot(), "data");
        // The data directory option points the program at the temporary folder; when that folder
        // is empty Mplc builds and saves a new tree, and on a second start it loads the saved one.
        Mplc.main("--option", "tabb.dataDirectory", dataDirectory.getPath());
        // The frame is built, then shown, by two later event-thread tasks.
        edt(() -> { });
        edt(() -> { });
        // Frames that were disposed earlier can still be listed by getFrames, so only a
        // displayable MplcFrame is taken; after a restart that is the new one.
        for (Frame shown : Frame.getFrames()) {
            if (shown instanceof MplcFrame && shown.isDisplayable()) {
                frame = (MplcFrame) shown;
            }
        }
        // The first JXTree in the frame is the project tree.
        tree = MplcTests.find(frame, JXTree.class).get(0);
    }

    @After
    public void close() throws Exception {
        // The program ends once its window is closed, so its listener goes first.
        edt(() -> {
            for (Window window : Window.getWindows()) {
                for (WindowListener listener : window.getWindowListeners()) {
                    window.removeWindowListener(listener);
                }
                // Every window, dialogs included, is disposed so that none is still showing when
                // the next dialog search runs.
                window.dispose();
            }
        });
    }

    private static void edt(Runnable runnable) throws Exception {
        // invokeAndWait runs the task on the event thread and blocks until it ends, so an empty
        // task waits for every task queued before it.
        SwingUtilities.invokeAndWait(runnable);
    }

    private MplcTreeNodeRoot root() {
        // The tree is read through the model created last, which after a restart belongs to the
        // new program.
        return MplcModel.get().getTreeModel().getRoot();
    }

    private MplcTreeNodeHeroStack firstStack() {
        // Takes the first child at each level, from root to position to board to hero stack.
        return root().iterator().next().iterator().next().iterator().next();
    }

    private Component content() {
        JSplitPane splitPane = MplcTests.find(frame, JSplitPane.class).get(0);
        // The right side of the split pane holds one container, and its first child is the panel
        // of the selected node.
        return ((Container) splitPane.getRightComponent()).getComponent(0);
    }

    private Component show(MplcTreeNodeSupport node) throws Exception {
        // Selecting the path makes the frame swap panels; the content is read after invokeAndWait
        // returns, so the swap has already happened.
        edt(() -> tree.setSelectionPath(new TreePath(node.getPath())));
        return content();
    }

    private JToggleButton hand(String hand) {
        return MplcTests.button(frame, JToggleButton.class, hand);
    }

    private static void mouse(Component component, int id, int modifiers, int button) throws Exception {
        // The event goes straight to the component at point 5,5 with a click count of one, just as
        // a real mouse would deliver it.
        edt(() -> component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(), modifiers, 5, 5, 1, false, button)));
    }

    private static void click(Component button) throws Exception {
        // A press followed by a release, with no MOUSE_CLICKED event, is enough to toggle a grid
        // button, as the tests show.
        mouse(button, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(button, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON1);
    }

    private Color rendered(MplcTreeNodeSupport node) {
        // The renderer is asked for an unselected, unfocused cell, so its foreground is red only
        // for an invalid node.
        return tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, true, false, 0, false).getForeground();
    }

    /**
     * Waits for a shown dialog other than the given one.
     */
    private static JDialog dialog(JDialog other) throws Exception {
        // Polls every 50 ms with no limit of its own; the class timeout ends the test if no dialog
        // appears.
        while (true) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                // Skipping the given dialog lets the one that replaces it be found while the old
                // one is still showing.
                if (window instanceof JDialog && window.isShowing() && window != other) {
                    return (JDialog) window;
                }
            }
        }
    }

    /**
     * Clicks the button later, as a user does, and waits for the dialog it opens.
     */
    private static JDialog dialogOf(JButton button) throws Exception {
        // invokeLater is used because a modal dialog blocks the task that opens it, so
        // invokeAndWait here would not return until the dialog closed.
        SwingUtilities.invokeLater(button::doClick);
        return dialog(null);
    }

    private static void answer(JDialog dialog, String text, String button) throws Exception {
        edt(() -> {
            // The first text field of the dialog gets the answer before the named button is
            // pressed.
            MplcTests.find(dialog, JTextField.class).get(0).setText(text);
            MplcTests.button(dialog, JButton.class, button).doClick();
        });
        // The empty task lets whatever the button queued, such as the next dialog or a save, run
        // before the test goes on.
        edt(() -> { });
    }

    private void saveFavorite(String name) throws Exception {
        // Each favourite is saved through the frame's Save button, with the name typed into its
        // dialog and confirmed with OK.
        answer(dialogOf(MplcTests.button(frame, JButton.class, "Save")), name, "OK");
    }

    @Test
    public void startSavesTheTreeAndShowsTheButtonBoard() {
        // model.json exists right after start, because a new project is saved when none is found.
        assertTrue(new File(dataDirectory, "model.json").exists());
        assertTrue(frame.isShowing());
        // The build's version, number and date, from tabb.conf.
        assertTrue(frame.getTitle().startsWith("Mplc v" + System.getProperty("project.version") + "-"));
        assertFalse(frame.getTitle().contains("null"));
        // The board's action list is joined by commas, so a single UnopenedAction prints as
        // Unopened.
        MplcTreeNodeBoard board = (MplcTreeNodeBoard) tree.getSelectionPath().getLastPathComponent();
        assertEquals("Unopened", board.getUserObject().toString());
        assertEquals("BoardPanel", content().getClass().getSimpleName());
        // The root and the project model point at each other: the project's root is the tree's
        // root itself.
        assertSame(root(), root().getUserObject().getRoot());
    }

    @Test
    public void eachNodeShowsItsPanelAndSelectingDoesNotSave() throws Exception {
        MplcTreeNodeHeroStack stack = firstStack();
        MplcTreeNodeHeroStackAction fold = stack.iterator().next();
        // Setting the hands saves model.json, so its time is read only afterwards, and the short
        // sleep separates any later save in time.
        edt(() -> fold.setHandRanges(new HandRanges(null, "AA")));
        File model = new File(dataDirectory, "model.json");
        long saved = model.lastModified();
        Thread.sleep(20);

        List<String> panels = new ArrayList<>();
        // Nodes are shown one level at a time, from the root down to the fold action, and their
        // panel class names are collected.
        for (MplcTreeNodeSupport node : Arrays.asList(root(), stack.getParent().getParent(), stack.getParent(), stack, fold)) {
            panels.add(show(node).getClass().getSimpleName());
            if (node == stack) {
                // On the hero stack panel, a played hand is drawn in the colour of the action that
                // plays it.
                assertEquals(fold.getColor(), hand("AA").getForeground());
            }
        }
        assertEquals(Arrays.asList("RootPanel", "PositionPanel", "BoardPanel", "HeroStackPanel", "HeroStackActionPanel"), panels);
        assertTrue(hand("AA").isSelected());
        // Showing nodes alone must leave model.json untouched.
        assertEquals(saved, model.lastModified());

        // The board's grid is read-only.
        show(stack.getParent());
        click(hand("KK"));
        assertFalse(hand("KK").isSelected());
    }

    @Test
    public void clicksAndDragsEditTheHeroActionUntilItsStackIsValid() throws Exception {
        MplcTreeNodeHeroStack stack = firstStack();
        Iterator<MplcTreeNodeHeroStackAction> actions = stack.iterator();
        MplcTreeNodeHeroStackAction fold = actions.next();
        show(fold);
        click(hand("AA"));
        // KK is pressed, dragged, then QQ and JJ are entered with the button held, which adds each
        // hand entered; the release goes to KK, where the press began, as Swing sends it.
        mouse(hand("KK"), MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(hand("KK"), MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
        mouse(hand("KK"), MouseEvent.MOUSE_EXITED, MouseEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
        mouse(hand("QQ"), MouseEvent.MOUSE_ENTERED, MouseEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
        mouse(hand("JJ"), MouseEvent.MOUSE_ENTERED, MouseEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
        mouse(hand("KK"), MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON1);

        HandRanges played = new HandRanges(null, "AA, KK, QQ, JJ");
        assertEquals(played, fold.getUserObject().getRanges());
        // Four of the 169 hands are now played, printed in fixed-width fields after the stack
        // range.
        assertEquals("1-6 (   4/ 169)", stack.toString());
        // The project is read back from disk, so the edit was saved with no explicit save.
        MplcTreeNodeRoot saved = MplcModel.get().getConfig().getProjectModel().get().getRoot();
        assertEquals(played, ((MplcTreeNodeHeroStackAction) saved.getFirstLeaf()).getUserObject().getRanges());
        // With hands still unplayed, the stack is invalid and drawn red.
        assertEquals(Color.RED, rendered(stack));

        // The hands of the other actions cannot be played again: clicking every hand gives Call the rest.
        MplcTreeNodeHeroStackAction call = actions.next();
        show(call);
        // Each toggle button in the frame is clicked once, and the four hands that Fold plays stay
        // with Fold.
        for (JToggleButton hand : MplcTests.find(frame, JToggleButton.class)) {
            click(hand);
        }
        assertEquals(169 - 4, call.getUserObject().getRanges().size());
        // Fold and Call together now cover all 169 hands, so the stack is valid and no longer red.
        assertTrue(stack.isValid());
        assertNotEquals(Color.RED, rendered(stack));
    }

    @Test
    public void favoritesAreSavedByNameAndAppliedToTheShownActionOnly() throws Exception {
        MplcTreeNodeHeroStack stack = firstStack();
        MplcTreeNodeHeroStackAction fold = stack.iterator().next();
        show(fold);
        click(hand("AA"));
        saveFavorite("top");
        click(hand("KK"));
        // Saving under a name already used replaces that favourite, so the list keeps one entry
        // holding AA and KK.
        saveFavorite("top");
        assertEquals(Collections.singletonList(new HandRanges(null, "AA, KK")), MplcModel.get().getConfig().getFavoriteHandRanges());
        assertEquals("top", MplcModel.get().getFavoriteHandRanges().get(0).getName());

        // KK is clicked off again, so Fold ends with AA alone.
        click(hand("KK"));
        MplcTreeNodeHeroStackAction otherFold = ((MplcTreeNodeHeroStack) stack.getNextSibling()).iterator().next();
        show(otherFold);
        saveFavorite("empty");
        JComboBox<?> combo = MplcTests.find(frame, JComboBox.class).get(0);
        // Picking the first favourite, top, in the combo gives its hands to the action that is
        // shown.
        edt(() -> combo.setSelectedItem(MplcModel.get().getFavoriteHandRanges().get(0)));

        assertEquals(new HandRanges(null, "AA, KK"), otherFold.getUserObject().getRanges());
        assertTrue(hand("KK").isSelected());
        // The action shown before keeps its own hands.
        assertEquals(new HandRanges(null, "AA"), fold.getUserObject().getRanges());
    }

    @Test
    public void raiseAsksForAnAmountNotUsedYetUntilCancel() throws Exception {
        MplcTreeNodeHeroStack stack = firstStack();
        show(stack.getParent());
        // Raise 2 on the board adds a raise action, so the first stack then has four actions.
        edt(MplcTests.button(frame, JButton.class, "Raise 2")::doClick);
        // The new raise nodes are selected: back to the board.
        show(stack.getParent());
        File model = new File(dataDirectory, "model.json");
        // The file time is read after Raise 2, so only the dialog steps below are checked for
        // saving.
        long saved = model.lastModified();

        JDialog dialog = dialogOf(MplcTests.button(frame, JButton.class, "Raise"));
        answer(dialog, "x", "OK");
        // Not a number, then an amount used already: asked again each time.
        JDialog again = dialog(dialog);
        answer(again, "2", "OK");
        // Cancel ends the questions with no raise added: the stack keeps its four actions and
        // model.json keeps its time.
        answer(dialog(again), "", "Cancel");
        assertEquals(4, stack.getChildCount());
        assertEquals(saved, model.lastModified());

        answer(dialogOf(MplcTests.button(frame, JButton.class, "Raise")), "3", "OK");
        // 3 is a new amount, so Raise 3.0 is added as the last action.
        assertEquals("Raise 3.0", stack.getLastChild().toString());
    }

    @Test
    public void restartBringsBackRangesAndRaises() throws Exception {
        MplcTreeNodeHeroStack stack = firstStack();
        show(stack.iterator().next());
        click(hand("AA"));
        show(stack.getParent());
        edt(MplcTests.button(frame, JButton.class, "Raise 2")::doClick);
        // The colour of the new raise is read now, to check that it comes back after the restart.
        Color raiseColor = ((MplcTreeNodeHeroStackAction) stack.getLastChild()).getColor();

        // close disposes the windows without exiting, then start runs main again on the same data
        // directory, so the saved project is loaded.
        close();
        start();

        stack = firstStack();
        // AA, the one hand played before the restart, still counts, and the raise is back as the
        // last action.
        assertEquals("1-6 (   1/ 169)", stack.toString());
        MplcTreeNodeHeroStackAction raise = (MplcTreeNodeHeroStackAction) stack.getLastChild();
        assertEquals("Raise 2.0", raise.toString());
        assertEquals(raiseColor, raise.getColor());
        // On load, Mplc sets the root's user object to the project again.
        assertSame(root(), root().getUserObject().getRoot());
    }

    @Test
    public void quitClosesTheWindow() throws Exception {
        AtomicBoolean closed = new AtomicBoolean();
        // The program's exit listener is replaced by one that only records the close, so
        // windowClosed can be seen without System.exit.
        edt(() -> {
            for (WindowListener listener : frame.getWindowListeners()) {
                frame.removeWindowListener(listener);
            }
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    closed.set(true);
                }
            });
        });
        // The first item of the first menu closes the frame.
        edt(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
        // windowClosed arrives through a later event, so one more empty task waits for it.
        edt(() -> { });
        assertTrue(frame.isAccepted());
        assertFalse(frame.isDisplayable());
        assertTrue(closed.get());
    }
}
