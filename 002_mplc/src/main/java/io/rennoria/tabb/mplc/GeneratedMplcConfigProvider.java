/*
 * Describes the MplcConfig options to the config library: a fixed name and description, every
 * MplcConfigOption constant as its options, and an empty action list. getDescription ignores the
 * locale passed to it.
 */
package io.rennoria.tabb.mplc;

import java.util.Locale;

import org.nuiton.config.ApplicationConfigProvider;
import org.nuiton.config.ConfigActionDef;

/**
 * Provider of configurations for MplcConfig
 */
public abstract class GeneratedMplcConfigProvider implements ApplicationConfigProvider {
    public String getName() {
        return "MplcConfig";
    }

    @Override
    public MplcConfigOption[] getOptions() {
        return MplcConfigOption.values();
    }

    public ConfigActionDef[] getActions() {
        return new ConfigActionDef[0];
    }

    public String getDescription(Locale locale) {
        return "MPLC configuration";
    }
}
