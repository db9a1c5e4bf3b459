/*
 * Holds a ResultType and a version string; AsyncUpdateChecker sets the remote version only for
 * NEW_UPDATE and an empty string otherwise.
 */
package me.MeldeTia.ArmorBreak.Utilities;

public final class UpdateCheckerResult {

    private final ResultType type;
    private final String newVersion;

    public enum ResultType {
        NEW_UPDATE,
        UP_TO_DATE,
        ERROR;
    }

    UpdateCheckerResult(ResultType type, String newVersion) {
        this.type = type;
        this.newVersion = newVersion;
    }

    public ResultType getType() {
        return type;
    }

    public String getNewVersion() {
        return newVersion;
    }
}
