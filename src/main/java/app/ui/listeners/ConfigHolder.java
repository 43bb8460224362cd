package app.ui.listeners;

import app.scan.page.ScanFragment;

/**
 * Holds a single ScanFragment reference, exposed as config.
 */
public final class ConfigHolder {
    public final ScanFragment config;

    public ConfigHolder(ScanFragment scanFragment) {
        this.config = scanFragment;
    }
}
