/*
 * Downloads a URL into the public Downloads folder through the system DownloadManager, then opens
 * the file when it finishes. The constructor holds the activity only through a weak reference,
 * along with the URL, content disposition and MIME type. startDownload builds the request,
 * enqueues it and registers a DownloadReceiver for completion broadcasts on that activity. The
 * receiver skips completions for other download ids. For its own id, it asks DownloadManager for
 * the file's type and URI, starts a viewer and unregisters itself.
 */
package com.zenlator.changlong.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import java.lang.ref.WeakReference;

public class DownloadHelper {
    /**
     * Weak, so a pending download does not keep the activity reachable; once it is cleared,
     * startDownload returns before enqueuing and the receiver does nothing.
     */
    private WeakReference activityRef;
    private String url;
    private String contentDisposition;
    private String mimeType;

    public DownloadHelper(Activity activity, String url, String contentDisposition, String mimeType){
        this.activityRef = new WeakReference<Activity>(activity);
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }

    public void startDownload(){
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Metered networks are refused, and this applies on top of the network types allowed
        // below.
        request.setAllowedOverMetered(false);
        //download is visible or not in system download manager
        request.setVisibleInDownloadsUi(true);
        //set whether the file is downloadable by Roaming network
        request.setAllowedOverRoaming(true);
        //network type allowed to download
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);

        // The name comes from the content disposition, the URL or the MIME type; for example, a
        // URL ending in /app.apk yields app.apk.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // startDownload
        Activity activity = (Activity) activityRef.get();
        if (activity == null){
            return;
        }
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null){
            return;
        }
        long downloadId = dm.enqueue(request);
        //register download receiver
        Log.d("downloadId", String.valueOf(downloadId));
        DownloadReceiver receiver = new DownloadReceiver(activity, downloadId);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // One receiver is registered per startDownload call, on the activity that started it;
        // onReceive is where it gets unregistered.
        activity.registerReceiver(receiver, filter);
    }

    private class DownloadReceiver extends BroadcastReceiver {
        private long downloadId;

        public DownloadReceiver(Activity activity, long downloadId){
            activityRef = new WeakReference<>(activity);
            this.downloadId = downloadId;
        }

        @Override
        public void onReceive(Context context, Intent intent){
            Activity activity = (Activity) activityRef.get();
            if (activity == null){
                return;
            }
            // A null intent or any other action unregisters the receiver without opening anything.
            if (intent == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())){
                activity.unregisterReceiver(this);
                return;
            }
            // The extra defaults to -1 when absent; the id comparison below decides whether this
            // completion belongs here.
            long currentDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.d("downloadId", String.valueOf(currentDownloadId));
            // another download finished; keep waiting for this one
            if(downloadId != currentDownloadId){
                return;
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager == null){
                return;
            }
            String type = downloadManager.getMimeTypeForDownloadedFile(currentDownloadId);
            if (TextUtils.isEmpty(type)){
                type = "*/*";
            }

            Uri downloadUri = downloadManager.getUriForDownloadedFile(currentDownloadId);
            if (downloadUri != null){
                //open file
                Intent handlerIntent = new Intent(Intent.ACTION_VIEW);
                //set Flags after 7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    //temporary permission for reading Uri
                    handlerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                handlerIntent.setDataAndType(downloadUri, type);
                // If no app handles this type, the file is not opened and the receiver still
                // unregisters below.
                try {
                    context.startActivity(handlerIntent);
                } catch (ActivityNotFoundException e) {
                    Log.w("downloadId", "No activity to open downloaded file", e);
                }
            }

            // Reached whether or not a URI existed or a viewer was found, so a matching completion
            // is handled once.
            activity.unregisterReceiver(this);
        }


    }
}
