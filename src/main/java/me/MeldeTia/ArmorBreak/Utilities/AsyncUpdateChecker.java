/*
 * Checks for a newer release off the main server thread and reports the outcome through a
 * CallbackHandler. checkUpdate schedules an asynchronous Bukkit task that POSTs a request body
 * containing resourceID, reads the first response line and compares it with currentVersion. The
 * fields are read when the task runs, so setter calls made before then change the check. The
 * callback is invoked on the async thread, not the main server thread.
 */
package me.MeldeTia.ArmorBreak.Utilities;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.MeldeTia.Encryption.Decryption;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class AsyncUpdateChecker {

    private final Plugin plugin;
    private int resourceID;
    private String currentVersion;

    public AsyncUpdateChecker(JavaPlugin plugin, int resourceID, String currentVersion) {
        this.plugin = plugin;
        this.resourceID = resourceID;
        this.currentVersion = currentVersion;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public int getResourceID() {
        return resourceID;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void checkUpdate(CallbackHandler<UpdateCheckerResult> callbackHandler) {
        Bukkit.getScheduler().scheduleAsyncDelayedTask(plugin, () -> {
            try {
                // The endpoint URL is produced at runtime by Decryption.deCrypt rather than
                // written out.
                HttpURLConnection con = (HttpURLConnection) new URL(Decryption.deCrypt("aHR0cDovL3d3dy5zcGlnb3RtYy5vcmcvYXBpL2dlbmVyYWwucGhw")).openConnection();
                // Without setDoOutput(true), getOutputStream would refuse to give a stream for the
                // request body.
                con.setDoOutput(true);
                con.setRequestMethod("POST");
                try (OutputStream out = con.getOutputStream()) {
                    // The body is a decoded prefix with resourceID appended, e.g. 1234 appended as
                    // "1234", encoded with a charset name that is also decoded.
                    out.write((Decryption.deCrypt("a2V5PTk4QkUwRkU2N0Y4OEFCODJCNEMxOTdGQUYxREMzQjY5MjA2RUZEQ0M0RDNCODBGQzgzQTAwMDM3NTEwQjk5QjQmcmVzb3VyY2U9") + resourceID).getBytes(Decryption.deCrypt("VVRGLTg=")));
                }

                String version;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                    // Only the first line is used; an empty response gives null, which makes the
                    // comparison below throw and so reports ERROR.
                    version = reader.readLine();
                }

                // This is plain case-insensitive equality, so any differing remote version, older
                // or newer, counts as NEW_UPDATE.
                if (version.equalsIgnoreCase(currentVersion)) {
                    callbackHandler.callback(new UpdateCheckerResult(UpdateCheckerResult.ResultType.UP_TO_DATE, ""));
                } else {
                    callbackHandler.callback(new UpdateCheckerResult(UpdateCheckerResult.ResultType.NEW_UPDATE, version));
                }
            } catch (Exception e) {
                // Network failures, HTTP error responses and a null version all end up here, with
                // an empty version string.
                callbackHandler.callback(new UpdateCheckerResult(UpdateCheckerResult.ResultType.ERROR, ""));
            }
        }, 0L);
    }
}
