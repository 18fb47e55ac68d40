/*
 * Reads Android system properties by running the getprop binary and returns them as integers,
 * remembering each key's raw output for the life of the process; getInt calls getProperty, which
 * starts a process only for keys not yet seen.
 */
package glitch.video.photo.maker.environment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SystemProperties {
    /**
     * Static map from key to the first line getprop printed, shared by all callers with no
     * locking; a null line is stored too, so a key is never queried twice.
     */
    private static Map<String,String> cache = new HashMap<String,String>();

    public static int getInt(String key, int defValue) {
        if (key.length() > 31) throw new IllegalArgumentException("key.length > 31");
        int ret = defValue;
        // Any failure here, whether an IO error, an interruption, or a null or non-numeric line,
        // leaves defValue in place; output "42" gives 42.
        try {
            ret = Integer.parseInt(getProperty(key));
        } catch (Exception e) {
        }
        return ret;
    }

    // Reads a system property through getprop and caches the result
    private static String getProperty(String key) throws IOException, InterruptedException {
        if (cache.containsKey(key)) return cache.get(key);

        Process process = Runtime.getRuntime().exec("/system/bin/getprop " + key);
        // The code waits for getprop to exit before reading its output.
        process.waitFor();

        BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));

        // Only the first output line is kept.
        String ret = br.readLine();

        br.close();
        process.destroy();

        cache.put(key, ret);
        return ret;
    }
}
