/*
 * Lists every MplcConfig option with its value type, key, description text, default text and two
 * flags. The config library loads defaults from these, and the typed accessors look values up by
 * their keys. Defaults are plain strings, and some refer to system properties or other keys
 * through ${...} placeholders, so by default the temporary directory and both JSON files sit under
 * the data directory.
 */
package io.rennoria.tabb.mplc;

import java.awt.Color;
import java.io.File;

import org.nuiton.config.ConfigOptionDef;
import org.nuiton.version.Version;

/**
 * All config options for MplcConfig
 */
public enum MplcConfigOption implements ConfigOptionDef {

    /**
     * The constructor's last two arguments are the transient flag, then the final flag. Here the
     * config file, the build values and the temporary directory are transient, and no option is
     * final.
     */
    CONFIG_FILE(String.class,
                "config.file",
                "Configuration filename",
                "tabb.conf",
                true, false),
    /**
     * The build version, date and number have no default, so they stay unset until parsed or set.
     */
    BUILD_VERSION(Version.class,
                "tabb.build.version",
                "tabb.build.version.description",
                null,
                true, false),
    BUILD_DATE(String.class,
                "tabb.build.date",
                "tabb.build.date.description",
                null,
                true, false),
    BUILD_NUMBER(String.class,
                "tabb.build.number",
                "tabb.build.number.description",
                null,
                true, false),
    DATA_DIRECTORY(File.class,
                "tabb.dataDirectory",
                "Data directory",
                "${user.home}/.tabb",
                false, false),
    TEMPORARY_DIRECTORY(File.class,
                "tabb.temporaryDirectory",
                "Temporary directory",
                "${tabb.dataDirectory}/temp",
                true, false),
    /**
     * Comma-separated text kept as a single String; nothing in this enum checks its format.
     */
    STACK_RANGES(String.class,
                "tabb.mplc.stackRanges",
                "Stack ranges definition",
                "10,25",
                false, false),
    HERO_STACK_RANGES(String.class,
                "tabb.mplc.heroStackRanges",
                "Hero stack ranges definition",
                "6,13",
                false, false),
    PROJECT_MODEL_FILE(File.class,
                "tabb.mplc.projectModelFile",
                "Project model file",
                "${tabb.dataDirectory}/model.json",
                false, false),
    FAVORIT_HAND_RANGES_FILE(File.class,
                "tabb.mplc.favoritHandRangesFile",
                "Favorite hand positionModels file",
                "${tabb.dataDirectory}/handRanges.json",
                false, false),
    /**
     * Color defaults use the Color toString form, which is the same text the config setters store.
     */
    FOLD_COLOR(Color.class,
                "tabb.mplc.foldColor",
                "Fold color",
                "java.awt.Color[r=255,g=0,b=0]",
                false, false),
    CALL_COLOR(Color.class,
                "tabb.mplc.callColor",
                "Call color",
                "java.awt.Color[r=255,g=255,b=0]",
                false, false),
    ALL_IN_COLOR(Color.class,
                "tabb.mplc.allInColor",
                "All in color",
                "java.awt.Color[r=0,g=255,b=0]",
                false, false);

    private final Class type;
    private final String key;
    private final String description;
    /**
     * The default and both flags are not final and have setters. Enum constants are single shared
     * instances, so a change here is visible to every later reader of that constant in the JVM.
     */
    private String defaultValue;
    private boolean _transient;
    private boolean _final;

    MplcConfigOption(Class type, String key, String description, String defaultValue, boolean _transient, boolean _final) {
        this.type = type;
        this.key = key;
        this.description = description;
        this.defaultValue = defaultValue;
        this._final = _final;
        this._transient = _transient;
    }

    public String getKey() {
        return key;
    }

    public Class getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isTransient() {
        return _transient;
    }

    public void setTransient(boolean _transient) {
        this._transient = _transient;
    }

    public boolean isFinal() {
        return _final;
    }

    public void setFinal(boolean _final) {
        this._final = _final;
    }
}
