/*
 * Checks that a project saved through MplcConfig loads back with the same tree labels, hero stack
 * ranges, hand ranges and colours. It also checks that favourite hand ranges are saved, and that a
 * change event fires each time the list is set. Each test builds its configuration in a temporary
 * folder through MplcTests.
 */
package io.rennoria.tabb.mplc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.rennoria.tabb.mplc.model.ProjectModel;
import io.rennoria.tabb.mplc.model.action.HeroFoldAction;
import io.rennoria.tabb.mplc.model.hand.HandRange;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStackAction;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeRoot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MplcConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Lists every node's text in depth-first order, so two trees compare equal only if their
     * shapes and their labels both match.
     */
    private static List<String> labels(MplcTreeNodeRoot root) {
        return Collections.list(root.depthFirstEnumeration()).stream().map(Object::toString).collect(Collectors.toList());
    }

    @Test
    public void savedProjectModelLoadsBackWithItsTreeRangesAndColours() {
        MplcConfig config = MplcTests.config(folder.getRoot());
        MplcTreeNodeRoot root = MplcTests.model(config).getTreeModel().getRoot();
        // The first leaf of the new tree is a hero stack action holding a HeroFoldAction, as
        // checked again after loading.
        MplcTreeNodeHeroStackAction fold = (MplcTreeNodeHeroStackAction) root.getFirstLeaf();
        // Setting a hero action's hands saves the project.
        fold.setHandRanges(new HandRanges(null, Arrays.asList(HandRange.values())));

        ProjectModel loaded = config.getProjectModel().get();
        MplcTreeNodeRoot loadedRoot = loaded.getRoot();
        // The loaded root has no user object and no leaf counts yet; Mplc puts both back at start,
        // so the test calls computeNbLeafs itself before it compares labels.
        assertNull(loadedRoot.getUserObject());
        loadedRoot.computeNbLeafs();
        assertEquals(labels(root), labels(loadedRoot));
        // The root label shows hands played over the total: the 169 hands of the one full action
        // out of 12168, which is 169 times 72.
        assertEquals("(169 /12168)", loadedRoot.toString());
        assertEquals(root.getUserObject().getHeroStackRanges().getRanges(), loaded.getHeroStackRanges().getRanges());

        MplcTreeNodeHeroStackAction loadedFold = (MplcTreeNodeHeroStackAction) loadedRoot.getFirstLeaf();
        assertTrue(loadedFold.getUserObject() instanceof HeroFoldAction);
        assertEquals(fold.getUserObject().getRanges(), loadedFold.getUserObject().getRanges());
        // Colours are compared for the action and for its hero stack parent, so both must come
        // back the same after loading.
        assertEquals(fold.getColor(), loadedFold.getColor());
        assertEquals(fold.getParent().getColor(), loadedFold.getParent().getColor());
        // The hero stack's own union of hands comes back too: all its hands are played.
        assertTrue(loadedFold.getParent().isValid());
    }

    @Test
    public void favoriteHandRangesAreSavedAndFiredForTheListThatChanged() {
        MplcConfig config = MplcTests.config(folder.getRoot());
        MplcModel model = MplcTests.model(config);
        List<Object> fired = new ArrayList<>();
        // The listener records each new value, so the test sees one entry per call to
        // setFavoriteHandRanges.
        model.addPropertyChangeListener("favoriteHandRanges", e -> fired.add(e.getNewValue()));

        List<HandRanges> favorites = model.getFavoriteHandRanges();
        favorites.add(new HandRanges("top", "AA, KK"));
        // The same list object is changed and passed back twice; the model gives null as the old
        // value, so PropertyChangeSupport fires both times even though nothing differs between the
        // calls.
        model.setFavoriteHandRanges(favorites);
        favorites.add(new HandRanges("suited", "A9s+"));
        model.setFavoriteHandRanges(favorites);

        // Two events, each carrying the very list the caller changed.
        assertEquals(Arrays.asList(favorites, favorites), fired);
        List<HandRanges> loaded = config.getFavoriteHandRanges();
        assertEquals(favorites, loaded);
        // The name is checked separately from the hand comparison above.
        assertEquals("suited", loaded.get(1).getName());
    }
}
