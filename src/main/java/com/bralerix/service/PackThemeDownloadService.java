/*
 * Runs each download on a new thread started from onStartCommand, so several can run at once, and
 * each one stops the service with its own startId. The worker streams the URL into a .part file
 * beside the target and renames it to the .zip only on success. It then removes the package from
 * PendingDownloads and broadcasts the final status. Progress and status broadcasts both carry the
 * url extra, which is how listeners tell downloads apart.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import downloads.PendingDownloads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a theme pack archive to files/themes/&lt;pkg&gt;.zip (where ThemeManager finds zip themes)
 * on a thread of its own, broadcasting the progress (0-100) and at the end the status
 * (STATUS_FAILED or STATUS_SUCCESS) on the local broadcast manager, each with the "url".
 */
public class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    /**
     * These are the only two status values this service sends.
     */
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_SUCCESS = 3;

    public static void startDownload(Context context, String url, String pkg) {
        context.startService(new Intent(context, PackThemeDownloadService.class).putExtra("url", url).putExtra("pkg", pkg));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String pkg = intent.getStringExtra("pkg");
        // The network and file work stay off the main thread, where onStartCommand is called.
        new Thread(() -> {
            boolean ok = download(url, pkg);
            // This runs on success and failure alike, before the status broadcast.
            PendingDownloads.getInstance().remove(pkg);
            // show_tip is true only when the download succeeded.
            send(new Intent(ACTION_STATUS).putExtra("url", url)
                    .putExtra("status", ok ? STATUS_SUCCESS : STATUS_FAILED).putExtra("show_tip", ok));
            // stopSelf(startId) stops the service only if no later start has arrived, so a newer
            // download keeps it running.
            stopSelf(startId);
        }).start();
        // If the process is killed, the service is not restarted with this intent, so an
        // unfinished download is dropped.
        return START_NOT_STICKY;
    }

    /** Writes to a .part file first, so an unfinished archive is never taken for a theme. */
    private boolean download(String url, String pkg) {
        File target = new File(getFilesDir(), "themes/" + pkg + ".zip");
        File part = new File(target.getPath() + ".part");
        // Creates files/themes on first use; if it already exists, nothing changes.
        target.getParentFile().mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status other than 200 is a failure; no .part file has been opened yet, and
                // finally still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                // This is -1 when the server sends no length, which keeps every percent at 0.
                long total = connection.getContentLength();
                // Both streams close before the rename below, so the whole archive is written out
                // first.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    int shown = 0;
                    // 0 goes out first so listeners see the start even when the length is unknown.
                    progress(url, 0);
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                        done += read;
                        // For example, 4 MB done of 16 MB gives 25; done * 100 is computed as a
                        // long, so large files do not overflow an int.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // This broadcasts only when the whole percent changes, not for every 8 KB
                        // chunk.
                        if (percent != shown) {
                            progress(url, shown = percent);
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
            // The archive appears under its .zip name only here; a failed rename returns false.
            return part.renameTo(target);
        } catch (IOException e) {
            // Drops a partial file after a read or write error.
            part.delete();
            return false;
        }
    }

    private void progress(String url, int percent) {
        send(new Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", percent));
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
