/*
 * Keeps process-wide state in static fields. onCreate stores the application context, initializes
 * ActiveAndroid, then picks the storage directory, and onTerminate disposes ActiveAndroid. Both
 * static getters return null until onCreate has run.
 */
package glitch.video.photo.maker;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.activeandroid.ActiveAndroid;

import java.io.File;

public class App extends Application {

    private static Context appContext;

    private static File storageDir;

    public static Context getAppContext() {
        return appContext;
    }

    public static File getStorageDir() {
        return storageDir;
    }

    /**
     * Uses a folder named after the app_name string on external storage when that storage is
     * mounted, otherwise the app cache directory, and creates the folder if it is absent.
     */
    public void initStorageDir() {
        storageDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name)) :
                getCacheDir();
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Initialize ActiveAndroid
        ActiveAndroid.initialize(this);

        initStorageDir();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }
}
