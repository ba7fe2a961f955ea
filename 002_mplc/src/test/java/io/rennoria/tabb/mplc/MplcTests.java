/*
 * Test helpers that turn option pairs into an MplcConfig rooted at a given data directory, build
 * an MplcModel from that config, and search a Swing component tree. The model helper needs a
 * config from config() so the tree is built over the test's own directory, and button() relies on
 * find() to locate a component by its text.
 */
package io.rennoria.tabb.mplc;

import io.rennoria.tabb.mplc.model.ProjectModel;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeModel;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Builds the program's state the way Mplc does, over a data directory of the test's own.
 */
public final class MplcTests {

    private MplcTests() {
    }

    /**
     * Options are read as name/value pairs, so ("a", "1", "b", "2") gives --option
     * tabb.dataDirectory dir --option a 1 --option b 2; an odd count throws
     * ArrayIndexOutOfBoundsException on options[i + 1].
     */
    public static MplcConfig config(File dataDirectory, String... options) {
        List<String> args = new ArrayList<>(Arrays.asList("--option", "tabb.dataDirectory", dataDirectory.getPath()));
        for (int i = 0; i < options.length; i += 2) {
            args.addAll(Arrays.asList("--option", options[i], options[i + 1]));
        }
        return MplcConfig.create(args.toArray(new String[0]));
    }

    public static MplcModel model(MplcConfig config) {
        ProjectModel projectModel = new ProjectModel(config);
        // The root has to be set on the project model before the next line reads it back through
        // getRoot() to build the tree model.
        projectModel.setRoot(MplcTreeModel.createRoot(projectModel, config));
        return new MplcModel(config, new MplcTreeModel(projectModel.getRoot()));
    }

    /**
     * The components of the given type under the container, in layout order.
     */
    public static <C extends Component> List<C> find(Container container, Class<C> type) {
        List<C> result = new ArrayList<>();
        // The search is depth-first and pre-order, so a matching container comes before any
        // matching components nested inside it.
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                result.add(type.cast(component));
            }
            if (component instanceof Container) {
                result.addAll(find((Container) component, type));
            }
        }
        return result;
    }

    public static <B extends AbstractButton> B button(Container container, Class<B> type, String text) {
        // When no component of the type has exactly this text, get() throws
        // NoSuchElementException, so a mistyped label fails the test at once.
        return find(container, type).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }
}
