/*
 * Holds one ApplicationConfig, created at construction with every MplcConfigOption default loaded,
 * and exposes each option through a typed getter and setter keyed by that option's key. Setters
 * store values as text. Getters ask the config to convert that text back to String, Version, File
 * or Color, so a value round-trips only if the config can parse its string form. get() returns the
 * same instance, so changes made on it directly show up in these accessors.
 * getConfigurationDescription dumps all options sorted by key.
 */
package io.rennoria.tabb.mplc;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import org.nuiton.config.ApplicationConfig;
import org.nuiton.config.ApplicationConfigInit;
import org.nuiton.version.Version;

/**
 * Configuration accessors for MplcConfig
 */
public abstract class GeneratedMplcConfig implements Supplier<ApplicationConfig> {
    private ApplicationConfig applicationConfig;

    protected GeneratedMplcConfig() {
        this(ApplicationConfigInit.forAllScopes());
    }

    /**
     * Defaults for every MplcConfigOption are loaded right after creation, before any arguments
     * are parsed, so each getter has a value to fall back on even when nothing was supplied.
     */
    protected GeneratedMplcConfig(ApplicationConfigInit init) {
        applicationConfig = new ApplicationConfig(init);
        applicationConfig.loadDefaultOptions(MplcConfigOption.values());
    }

    @Override
    public ApplicationConfig get() {
        return applicationConfig;
    }

    /**
     * Every setter goes through here and stores String.valueOf(value). A null argument is stored
     * as the text "null", a File as its path, and a Color as its toString form; for example, new
     * Color(255, 0, 0) becomes "java.awt.Color[r=255,g=0,b=0]", the same shape as the color
     * defaults.
     */
    protected void setOption(String key, Object value) {
        applicationConfig.setOption(key, String.valueOf(value));
    }

    public String getConfigFile() {
        return applicationConfig.getOption(MplcConfigOption.CONFIG_FILE.getKey());
    }

    public void setConfigFile(String configFile) {
        setOption(MplcConfigOption.CONFIG_FILE.getKey(), configFile);
    }

    /**
     * The stored text is converted on each call. The build options have no default, so this
     * depends on a value having been set or parsed.
     */
    public Version getBuildVersion() {
        return applicationConfig.getOptionAsVersion(MplcConfigOption.BUILD_VERSION.getKey());
    }

    public void setBuildVersion(Version buildVersion) {
        setOption(MplcConfigOption.BUILD_VERSION.getKey(), buildVersion);
    }

    public String getBuildDate() {
        return applicationConfig.getOption(MplcConfigOption.BUILD_DATE.getKey());
    }

    public void setBuildDate(String buildDate) {
        setOption(MplcConfigOption.BUILD_DATE.getKey(), buildDate);
    }

    public String getBuildNumber() {
        return applicationConfig.getOption(MplcConfigOption.BUILD_NUMBER.getKey());
    }

    public void setBuildNumber(String buildNumber) {
        setOption(MplcConfigOption.BUILD_NUMBER.getKey(), buildNumber);
    }

    /**
     * MplcConfig.create creates this directory on disk if it is absent, so callers of that factory
     * can rely on it existing.
     */
    public File getDataDirectory() {
        return applicationConfig.getOptionAsFile(MplcConfigOption.DATA_DIRECTORY.getKey());
    }

    public void setDataDirectory(File dataDirectory) {
        setOption(MplcConfigOption.DATA_DIRECTORY.getKey(), dataDirectory);
    }

    public File getTemporaryDirectory() {
        return applicationConfig.getOptionAsFile(MplcConfigOption.TEMPORARY_DIRECTORY.getKey());
    }

    public void setTemporaryDirectory(File temporaryDirectory) {
        setOption(MplcConfigOption.TEMPORARY_DIRECTORY.getKey(), temporaryDirectory);
    }

    public String getStackRanges() {
        return applicationConfig.getOption(MplcConfigOption.STACK_RANGES.getKey());
    }

    public void setStackRanges(String stackRanges) {
        setOption(MplcConfigOption.STACK_RANGES.getKey(), stackRanges);
    }

    public String getHeroStackRanges() {
        return applicationConfig.getOption(MplcConfigOption.HERO_STACK_RANGES.getKey());
    }

    public void setHeroStackRanges(String heroStackRanges) {
        setOption(MplcConfigOption.HERO_STACK_RANGES.getKey(), heroStackRanges);
    }

    public File getProjectModelFile() {
        return applicationConfig.getOptionAsFile(MplcConfigOption.PROJECT_MODEL_FILE.getKey());
    }

    public void setProjectModelFile(File projectModelFile) {
        setOption(MplcConfigOption.PROJECT_MODEL_FILE.getKey(), projectModelFile);
    }

    public File getFavoritHandRangesFile() {
        return applicationConfig.getOptionAsFile(MplcConfigOption.FAVORIT_HAND_RANGES_FILE.getKey());
    }

    public void setFavoritHandRangesFile(File favoritHandRangesFile) {
        setOption(MplcConfigOption.FAVORIT_HAND_RANGES_FILE.getKey(), favoritHandRangesFile);
    }

    /**
     * Parsed from text such as "java.awt.Color[r=255,g=0,b=0]". The fold, call and all-in defaults
     * are red, yellow and green written in that form.
     */
    public Color getFoldColor() {
        return applicationConfig.getOptionAsColor(MplcConfigOption.FOLD_COLOR.getKey());
    }

    public void setFoldColor(Color foldColor) {
        setOption(MplcConfigOption.FOLD_COLOR.getKey(), foldColor);
    }

    public Color getCallColor() {
        return applicationConfig.getOptionAsColor(MplcConfigOption.CALL_COLOR.getKey());
    }

    public void setCallColor(Color callColor) {
        setOption(MplcConfigOption.CALL_COLOR.getKey(), callColor);
    }

    public Color getAllInColor() {
        return applicationConfig.getOptionAsColor(MplcConfigOption.ALL_IN_COLOR.getKey());
    }

    public void setAllInColor(Color allInColor) {
        setOption(MplcConfigOption.ALL_IN_COLOR.getKey(), allInColor);
    }

    /**
     * Builds a multi-line banner: a header, the config file name, then one line per option with
     * the key left-justified and padded to 40 characters, then " = " and the value. An option with
     * no value prints as null.
     */
    public String getConfigurationDescription() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n=====================================================================================================================");
        builder.append("\n=== Configuration ===================================================================================================");
        builder.append("\n=====================================================================================================================");
        builder.append(String.format("\n=== %1$-40s = %2$s", "Filename", get().getConfigFileName()));
        for (MplcConfigOption option : orderedByKey()) {
            builder.append(String.format("\n=== %1$-40s = %2$s", option.getKey(), get().getOption(option.getKey())));
        }
        builder.append("\n=====================================================================================================================");
        return builder.toString();
    }

    /**
     * Sorts by key with String.compareTo, which compares character by character and is
     * case-sensitive, so "tabb.build.date" comes before "tabb.dataDirectory" because 'b' sorts
     * before 'd'. The unmodifiable wrapper keeps callers from reordering the result.
     */
    protected List<MplcConfigOption> orderedByKey() {
        // values() returns a new array on each call, so sorting this list view leaves the enum's
        // own order untouched.
        List<MplcConfigOption> values = Arrays.asList(MplcConfigOption.values());
        Collections.sort(values, new Comparator<MplcConfigOption>() {
            @Override
            public int compare(MplcConfigOption o1, MplcConfigOption o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        return Collections.unmodifiableList(values);
    }
}
