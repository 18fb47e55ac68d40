package glitch.video.photo.maker.data;

import glitch.video.photo.maker.e.ConfigEntry;

import java.util.List;

/**
 * The remote config, read with Gson from config.json: {"entries": [ ConfigEntry, ... ]}.
 */
public class AppConfigData {
    /**
     * Null when the JSON has no entries key, because Gson leaves the field unset.
     */
    private List<ConfigEntry> entries;

    public List<ConfigEntry> getEntries() {
        return entries;
    }
}
