package io.rennoria.tabb.mplc;

/**
 * Provider of configurations for MplcConfig
 */
public class MplcConfigProvider extends GeneratedMplcConfigProvider {
}
