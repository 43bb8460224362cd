package profile;

import java.io.Serializable;

/**
 * Stands in for profileinstaller's DiagnosticsCallback result.
 */
public interface InstallResultListener {
    void onInstallResult(int code, Serializable data);
}
