package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.AmazonS3Client;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for AWS S3's TransferUtility. The S3 server can't be had here: a folder on this
 * machine stands for it, named by the system property "s3.dir", and the object bucket/key is the
 * file s3.dir/bucket/key. A download copies that file and reports IN_PROGRESS then COMPLETED on
 * the main thread, or onError and FAILED when there is no such object.
 */
public class TransferUtility {
    private static int nextId = 1;

    public TransferUtility(AmazonS3Client s3, Context context) {
    }

    public TransferObserver download(String bucket, String key, final File file) {
        final TransferObserver observer = new TransferObserver(nextId++);
        final File object = new File(new File(System.getProperty("s3.dir", ""), bucket), key);
        // The work is posted rather than run now, so a listener set right after download() still
        // hears every report.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!object.isFile()) {
                    observer.fail(new IOException("No such object: " + object));
                    return;
                }
                observer.report(TransferState.IN_PROGRESS);
                try {
                    FileUtils.copyFile(object, file);
                    observer.report(TransferState.COMPLETED);
                } catch (IOException e) {
                    observer.fail(e);
                }
            }
        });
        return observer;
    }
}
