/*
 * Adds a factory that parses command-line arguments and makes sure the data directory exists. Also
 * loads and saves, as JSON, two files named by the options: a list of favorite hand ranges and a
 * project model. One pretty-printing Gson per config carries the custom adapters. The tree adapter
 * writes each node with its class name, user object, optional color and children, and reads it
 * back by matching that class name. The action adapters pick a concrete class from an "actionType"
 * string through a shared table. I/O failures surface as IllegalStateException.
 */
package io.rennoria.tabb.mplc;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import io.rennoria.tabb.mplc.model.ProjectModel;
import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.action.BoardAction;
import io.rennoria.tabb.mplc.model.action.FoldAction;
import io.rennoria.tabb.mplc.model.action.HeroActionSupport;
import io.rennoria.tabb.mplc.model.action.HeroAllInAction;
import io.rennoria.tabb.mplc.model.action.HeroCallAction;
import io.rennoria.tabb.mplc.model.action.HeroFoldAction;
import io.rennoria.tabb.mplc.model.action.HeroRaiseAction;
import io.rennoria.tabb.mplc.model.action.HeroStackAction;
import io.rennoria.tabb.mplc.model.action.LimpAction;
import io.rennoria.tabb.mplc.model.action.RaiseAction;
import io.rennoria.tabb.mplc.model.action.UnopenedAction;
import io.rennoria.tabb.mplc.model.action.UserAction;
import io.rennoria.tabb.mplc.model.hand.HandRanges;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeBoard;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStack;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeHeroStackAction;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodePosition;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeRoot;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeNodeSupport;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.config.ApplicationConfigInit;
import org.nuiton.config.ArgumentsParserException;

public class MplcConfig extends GeneratedMplcConfig {

    private static final Log log = LogFactory.getLog(MplcConfig.class);

    /**
     * Arguments are parsed before the data directory is read, so a directory given on the command
     * line is the one created. Files.createDirectory makes only the last path element, so it
     * fails, wrapped in IllegalStateException, if the parent is missing. An existing path is left
     * alone.
     */
    public static MplcConfig create(String... args) {
        MplcConfig config = new MplcConfig();
        try {
            config.get().parse(args);
        } catch (ArgumentsParserException e) {
            throw new IllegalStateException("Can't parse args: " + Arrays.toString(args));
        }
        Path path = config.getDataDirectory().toPath();
        if (!Files.exists(path)) {
            try {
                Files.createDirectory(path);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return config;
    }

    public MplcConfig() {
    }

    public MplcConfig(ApplicationConfigInit init) {
        super(init);
    }

    private final Gson gson = createGson();

    /**
     * Adapters are bound to exact declared types. The tree adapter is bound to MplcTreeNodeRoot
     * and walks the rest of the subtree itself. The two action adapters only read, so writing
     * those actions uses Gson's default field-by-field form.
     */
    private Gson createGson() {

        return new GsonBuilder()
                .setPrettyPrinting()
                .registerTypeAdapter(MplcTreeNodeRoot.class, new MplcTreeNodeAdapter())
                .registerTypeAdapter(BoardAction.class, new BoardActionAdapter())
                .registerTypeAdapter(HeroActionSupport.class, new HeroUserActionAdapter())
                .create();
    }

    /**
     * A missing file yields a new, empty, modifiable list rather than an error. An existing file
     * is read as a JSON array of HandRanges; the TypeToken subclass keeps the element type that a
     * plain List.class would lose.
     */
    public List<HandRanges> getFavoriteHandRanges() {
        File file = getFavoritHandRangesFile();
        if (file.exists()) {
            log.info(String.format("Loading favorite hand ranges: %s from %s", new Date(), file));

            try (BufferedReader reader = Files.newBufferedReader(file.toPath())) {
                TypeToken<List<HandRanges>> type = new TypeToken<List<HandRanges>>() {
                };
                return gson.fromJson(reader, type.getType());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Files.newBufferedWriter with no options creates the file or truncates an existing one, so
     * the whole list is rewritten each time. The parent directory must already exist.
     */
    public void saveFavoriteHandRanges(List<HandRanges> root) {
        File file = getFavoritHandRangesFile();
        log.info(String.format("Save favorite hand ranges node: %s to %s", new Date(), file));
        try (BufferedWriter writer = Files.newBufferedWriter(file.toPath())) {
            gson.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void saveProjectModel(ProjectModel projectModel) {
        File file = getProjectModelFile();
        log.info(String.format("Save project model: %s to %s", new Date(), file));
        try (BufferedWriter writer = Files.newBufferedWriter(file.toPath())) {
            // the root node points back to the project model; detach it while writing
            projectModel.getRoot().setUserObject(null);
            // The finally block restores the back-reference even when serialization throws, so the
            // in-memory tree stays attached to its model whatever happens to the write.
            try {
                gson.toJson(projectModel, writer);
            } finally {
                projectModel.getRoot().setUserObject(projectModel);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Optional.ofNullable also covers Gson returning null, as it does for a file with no JSON
     * value, so callers see empty both then and when the file is missing.
     */
    public Optional<ProjectModel> getProjectModel() {
        File rootNodeFile = getProjectModelFile();
        if (rootNodeFile.exists()) {
            log.info(String.format("Loading root node: %s from %s", new Date(), rootNodeFile));
            try (BufferedReader reader = Files.newBufferedReader(rootNodeFile.toPath())) {
                return Optional.ofNullable(gson.fromJson(reader, ProjectModel.class));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return Optional.empty();
    }

    /**
     * Nodes are stored as nested JSON objects. serialize0 writes exactly the shape deserialize0
     * expects, so the two must change together.
     */
    private static class MplcTreeNodeAdapter implements JsonSerializer<MplcTreeNodeSupport>, JsonDeserializer<MplcTreeNodeSupport> {

        @Override
        public MplcTreeNodeSupport deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return deserialize0(json, context);
        }

        /**
         * Dispatches on the fully qualified class name in "type", using exact class equality, so a
         * subclass name matches no branch and reaches the final exception. Every branch except the
         * hero-stack-action leaf recurses into "children" and adds nodes in array order, which
         * keeps the saved sibling order. A missing "type" or "children" member fails with a
         * NullPointerException.
         */
        private MplcTreeNodeSupport deserialize0(JsonElement json, JsonDeserializationContext context) {
            String className = json.getAsJsonObject().get("type").getAsString();
            Class<?> nodeType;
            try {
                nodeType = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (MplcTreeNodeRoot.class.equals(nodeType)) {
                // Any user object saved for the root is not read; the root always starts with
                // none.
                MplcTreeNodeRoot root = new MplcTreeNodeRoot(null);
                JsonArray children = json.getAsJsonObject().get("children").getAsJsonArray();
                for (JsonElement child : children) {
                    root.add(this.deserialize0(child, context));
                }
                return root;
            }
            if (MplcTreeNodePosition.class.equals(nodeType)) {
                UserPositionModel userObject = context.deserialize(json.getAsJsonObject().get("userObject"), UserPositionModel.class);
                MplcTreeNodePosition node = new MplcTreeNodePosition(userObject);
                JsonArray children = json.getAsJsonObject().get("children").getAsJsonArray();
                for (JsonElement child : children) {
                    node.add(this.deserialize0(child, context));
                }
                return node;
            }
            if (MplcTreeNodeBoard.class.equals(nodeType)) {
                BoardAction userObject = context.deserialize(json.getAsJsonObject().get("userObject"), BoardAction.class);
                MplcTreeNodeBoard node = new MplcTreeNodeBoard(userObject);
                JsonArray children = json.getAsJsonObject().get("children").getAsJsonArray();
                for (JsonElement child : children) {
                    node.add(this.deserialize0(child, context));
                }
                return node;
            }
            if (MplcTreeNodeHeroStack.class.equals(nodeType)) {
                HeroStackAction userObject = context.deserialize(json.getAsJsonObject().get("userObject"), HeroStackAction.class);
                Color color = context.deserialize(json.getAsJsonObject().get("color"), Color.class);
                MplcTreeNodeHeroStack node = new MplcTreeNodeHeroStack(userObject, color);
                JsonArray children = json.getAsJsonObject().get("children").getAsJsonArray();
                for (JsonElement child : children) {
                    node.add(this.deserialize0(child, context));
                }
                return node;
            }
            if (MplcTreeNodeHeroStackAction.class.equals(nodeType)) {
                // Deserializing through the abstract HeroActionSupport type routes to
                // HeroUserActionAdapter, which chooses the concrete action class.
                HeroActionSupport userObject = context.deserialize(json.getAsJsonObject().get("userObject"), HeroActionSupport.class);
                Color color = context.deserialize(json.getAsJsonObject().get("color"), Color.class);
                // This node type is a leaf: any "children" in its JSON are not read.
                return new MplcTreeNodeHeroStackAction(userObject, color);
            }
            throw new IllegalStateException("No!");
        }

        @Override
        public JsonElement serialize(MplcTreeNodeSupport src, Type typeOfSrc, JsonSerializationContext context) {
            return serialize0(src, context);
        }

        /**
         * Writes the runtime class name so deserialize0 can rebuild the same node type. Only the
         * two hero-stack node types get a "color" member, matching the two branches that read one.
         * Children are written in enumeration order, recursing to any depth.
         */
        private JsonObject serialize0(MplcTreeNodeSupport src, JsonSerializationContext context) {
            JsonObject map = new JsonObject();
            map.add("type", context.serialize(src.getClass().getName()));
            map.add("userObject", context.serialize(src.getUserObject()));

            if (src instanceof MplcTreeNodeHeroStack) {
                map.add("color", context.serialize(((MplcTreeNodeHeroStack) src).getColor()));
            } else if (src instanceof MplcTreeNodeHeroStackAction) {
                map.add("color", context.serialize(((MplcTreeNodeHeroStackAction) src).getColor()));
            }
            JsonArray children = new JsonArray();
            map.add("children", children);
            for (Enumeration<?> childrenEnum = src.children(); childrenEnum.hasMoreElements(); ) {
                MplcTreeNodeSupport child = (MplcTreeNodeSupport) childrenEnum.nextElement();
                children.add(serialize0(child, context));
            }
            return map;
        }
    }

    /**
     * Rebuilds a board action from its "ranges" and "actions" members. Each action is read as the
     * concrete class that its "actionType" maps to in the shared table; for example, "MFOLD"
     * becomes HeroFoldAction. A type string not in the table stops the whole read with a
     * NullPointerException. Actions keep their array order, and the ranges are added after
     * construction.
     */
    private static class BoardActionAdapter implements JsonDeserializer<BoardAction> {
        @Override
        public BoardAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            HandRanges handRanges = context.deserialize(json.getAsJsonObject().get("ranges"), HandRanges.class);
            JsonArray children = json.getAsJsonObject().get("actions").getAsJsonArray();
            List<UserAction> actions = new LinkedList<>();
            for (JsonElement child : children) {
                String type = child.getAsJsonObject().get("actionType").getAsString();
                Class<?> actionType = mapping.get(type);
                Objects.requireNonNull(actionType);
                UserAction action = context.deserialize(child, actionType);
                actions.add(action);
            }
            BoardAction boardAction = new BoardAction(actions.toArray(new UserAction[actions.size()]));
            boardAction.addRanges(handRanges);
            return boardAction;
        }
    }

    /**
     * Shared by both action adapters to turn the stored "actionType" text into a class. Lookups
     * are exact and case-sensitive, so a key not listed here cannot be read back.
     */
    private static final ImmutableMap<String, Class<?>> mapping = ImmutableMap.<String, Class<?>>builder()
            .put("UNOPENED", UnopenedAction.class)
            .put("LIMP", LimpAction.class)
            .put("RAISE", RaiseAction.class)
            .put("FOLD", FoldAction.class)
            .put("MALLIN", HeroAllInAction.class)
            .put("MCALL", HeroCallAction.class)
            .put("MRAISE", HeroRaiseAction.class)
            .put("MFOLD", HeroFoldAction.class)
            .build();

    /**
     * Deserializing with the concrete class from the table, rather than HeroActionSupport, sends
     * Gson to its default field reading instead of back into this adapter. The null check's
     * message names the unrecognized type string.
     */
    private static class HeroUserActionAdapter implements JsonDeserializer<HeroActionSupport> {

        @Override
        public HeroActionSupport deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String type = json.getAsJsonObject().get("actionType").getAsString();
            Class<?> actionType = mapping.get(type);
            Objects.requireNonNull(actionType, type + " not found");
            return context.deserialize(json, actionType);
        }
    }

}
