/*
 * Lets a user write a message, choose one consultancy category and attach up to five images or
 * videos, then submit them to the backend. Categories load in onCreate and fill msgTypeAdapter,
 * and tapping one stores its id in categoryId. Attachments return through onActivityResult. Images
 * go through Luban compression, and videos are queued in pendingPaths and compressed one at a
 * time, with VideoCompressSubscriber calling back into uploadNext. Every resulting file then goes
 * through a token, upload and path-verification chain that appends an entry to items. The counters
 * pendingCount and uploadCount track outstanding work across these callbacks and decide when
 * uploading starts and when the loading dialog closes.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.ErrorDialog;
import com.zenlator.changlong.activity.dialog.ProgressDialog;
import com.zenlator.changlong.adapter.CLMsgTypeAdapter;
import com.zenlator.changlong.adapter.CLSelectImgAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ChimelongMessageBinding;
import com.zenlator.changlong.entity.ChimelongConsultancyType;
import com.zenlator.changlong.entity.ItemImgDataEntity;
import com.zenlator.changlong.entity.LeaveMessageRequest;
import com.zenlator.changlong.entity.file.SaveMediaEntity;
import com.zenlator.changlong.entity.file.UploadTokenEntity;
import com.zenlator.changlong.entity.file.VerifyPathEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.FileUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.MediaPickerUtil;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;

import com.zenlator.changlong.utils.ToastUtils;
import com.zenlator.changlong.utils.VideoCompressor;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.DualActionListener;

import callbacks.ResponseCallback;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.zhihu.matisse.Matisse;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Item clicks come from the category list and child clicks from the attachment list. View clicks
 * registered with setOnClickListener(this) arrive in onClick.
 */
public class ChimelongMessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These three request codes route results in onActivityResult. The permission request codes
     * 110, 111 and 112 used in onClick and onPermissionGranted are a separate set.
     */
    private static final int REQUEST_CODE_CHOOSE = 101;
    private static final int REQUEST_TAKE_PHOTO = 100;
    private static final int REQUEST_RECORD_VIDEO = 102;


    /**
     * Assigned in createContentView. Every view access in the class goes through this binding.
     */
    private ChimelongMessageBinding binding;


    /**
     * The popup view, the popup window and the three row layouts below stay null until initPopup
     * builds them on first use.
     */
    private PopupWindow popupWindow;
    private View popupView;

    private RelativeLayout cancelLayout;
    private RelativeLayout albumLayout;
    private RelativeLayout cameraLayout;


    private CLMsgTypeAdapter msgTypeAdapter;
    private CLSelectImgAdapter imgAdapter;
    /**
     * Caps the number of attachments. pickImages subtracts items.size() from it to limit the
     * picker, and onClick compares the adapter count against it.
     */
    private int maxImageCount = 5;
    /**
     * Read from the input only when the save button is pressed, so it holds the text as it was at
     * that moment.
     */
    private String content;

    /**
     * Filled from Arrays.asList in categoryCallback, so the list has a fixed size.
     */
    private List consultancyTypes;
    /**
     * Holds a copy of tempImageFile's path, made once the camera reports success.
     */
    private File selectedImageFile;
    /**
     * The camera and the recorder write straight into these files through EXTRA_OUTPUT.
     * onSaveInstanceState keeps them so the result can still be found after the activity is
     * recreated.
     */
    private File tempImageFile;
    private File tempVideoFile;
    private PhoneCallDialog phoneCallDialog;
    private ErrorDialog confirmDialog;
    private CameraSelectDialog mediaChooserDialog;
    /**
     * "-1" means no category is chosen yet, and onClick refuses to save while it holds that value.
     * submitMessage parses it with Integer.valueOf, so any category id must be a numeric string.
     */
    private String categoryId = "-1";

    /* 已选的图片和视频 */
    private List items = new ArrayList();

    /* 视频压缩以及上传 */
    private List pendingPaths = new ArrayList();         // 待处理的文件路径
    /**
     * Each output path is added before its compression starts. uploadNext later uploads every
     * entry, and entries whose file does not exist are skipped by uploadMedia.
     */
    private List compressedFiles = new ArrayList();      // 本地已压缩的文件
    /**
     * Example with three picked videos a, b and c: it is set to 3 and a is compressed. When a
     * finishes, uploadNext lowers it to 2 and starts b, then lowers it to 1 and starts c. After c
     * it reaches 0 with the queue empty, so all three outputs are uploaded.
     */
    private volatile int pendingCount = 0;               // 未处理完的视频数
    /**
     * Set to the number of files about to upload. It drops by one per verified or skipped file,
     * and the loading dialog closes at zero.
     */
    private volatile int uploadCount = 0;                // 未完成的上传数

    /* 视频压缩回调 */
    public static class VideoCompressSubscriber extends RxFFmpegSubscriber {
        /**
         * A weak reference keeps a running compression from holding a finished activity in memory.
         * Every callback therefore checks for null before touching it.
         */
        private WeakReference activityRef;
        /**
         * Created on the first showProgress call and dismissed by whichever terminal callback
         * arrives.
         */
        private ProgressDialog progressDialog;

        /**
         * compressVideo creates a new subscriber for each video, so each video gets its own
         * progress dialog.
         */
        public VideoCompressSubscriber(ChimelongMessageActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        // region 工具方法
        protected void showFailure(String message) {
            // The toast needs a live activity, but the dialog is dismissed either way.
            final ChimelongMessageActivity activity = (ChimelongMessageActivity) activityRef.get();
            if (activity != null) {
                ToastUtils.showToast(activity, message);
            }
            if (progressDialog != null) {
                progressDialog.dismissProgress();
            }
        }

        /**
         * The progress dialog is closed first so that it does not cover the choice dialog. In that
         * dialog, the cancel button calls uploadNext and the confirm button only dismisses it.
         */
        protected void askUploadAnyway(String message) {
            if (progressDialog != null) {
                progressDialog.dismissProgress();
            }
            final ChimelongMessageActivity activity = (ChimelongMessageActivity) activityRef.get();
            if (activity != null) {
                activity.showCompressFailDialog(message);
            }
        }

        /**
         * This is the success path that advances the queue: the activity's onVideoCompressed calls
         * uploadNext.
         */
        protected void onCompressFinished() {
            if (progressDialog != null) {
                progressDialog.dismissProgress();
            }
            final ChimelongMessageActivity activity = (ChimelongMessageActivity) activityRef.get();
            if (activity != null) {
                activity.onVideoCompressed();
            }
        }

        /**
         * Only the progress value reaches the dialog, and progressTime is passed in but not used
         * here.
         */
        protected void updateProgress(int progress, long progressTime) {
            if (progressDialog != null) {
                progressDialog.setProgress(progress);
            }
        }

        /**
         * Called by compressVideo right after compression has been handed to VideoCompressor. It
         * returns without showing anything if the activity is already gone.
         */
        protected void showProgress() {
            final ChimelongMessageActivity activity = (ChimelongMessageActivity) activityRef.get();
            if (activity == null) return;

            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }
            progressDialog.show();
        }
        // endregion

        // region 视频压缩回调
        @Override
        public void onCancel() {
            final ChimelongMessageActivity activity = (ChimelongMessageActivity) activityRef.get();
            if (activity != null) {
                // A cancel reports the message and closes the dialog, and does not call back into
                // the activity's queue.
                showFailure("\u5df2\u53d6\u6d88");
            }
        }

        /**
         * A compression error does not drop the video outright. It asks the user through
         * showCompressFailDialog.
         */
        @Override
        public void onError(String message) {
            final ChimelongMessageActivity activity = (ChimelongMessageActivity) activityRef.get();

            Log.d("=======", "message = " + message);
            if (activity != null) {
                askUploadAnyway("\u8be5\u89c6\u9891\u65e0\u6cd5\u538b\u7f29\uff0c\u662f\u5426\u7ee7\u7eed\u4e0a\u4f20\uff1f");
            }
        }

        /**
         * A finish is forwarded only while the activity is alive. Otherwise the queue is simply
         * abandoned.
         */
        @Override
        public void onFinish() {
            final ChimelongMessageActivity activity = (ChimelongMessageActivity) activityRef.get();
            if (activity != null) {
                onCompressFinished();
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            final ChimelongMessageActivity activity = (ChimelongMessageActivity) activityRef.get();
            if (activity != null) {
                updateProgress(progress, progressTime);
            }
        }
        // endregion
    }

    // region 视频压缩
    private void compressVideo(String videoPath) {
        // A missing source returns before any subscriber or dialog is created.
        File file = new File(videoPath);
        if (!file.exists()) {
            return;
        }
        // The cache file is named after the source file.
        File outputFile = VideoCompressor.getCompressCacheFile(file.getName());
        compressedFiles.add(outputFile);
        LogUtils.log("========", "\u5f00\u59cb\u538b\u7f29\u89c6\u9891\uff1a\u957f\u5ea6=" + file.length() + "   path=" + videoPath);
        VideoCompressSubscriber subscriber = new VideoCompressSubscriber(this);
        VideoCompressor.compressVideo(videoPath, outputFile.getAbsolutePath(), subscriber);
        subscriber.showProgress();
    }
    // endregion

    // region 临时文件
    private void initTempImageFile(Bundle savedInstanceState) {
        // After recreation, the saved file is reused so that the photo the camera wrote to the old
        // path is found. Otherwise a new name is built from the current time in milliseconds.
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempImageFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            try {
                tempImageFile = new File(FileUtils.getCacheDir(), System.currentTimeMillis() + ".jpg");
            } catch (IOException e) {
                // If the cache directory cannot be obtained, tempImageFile stays null.
                e.printStackTrace();
            }
        }
    }

    private void initTempVideoFile(Bundle savedInstanceState) {
        // Same restore-or-create rule as initTempImageFile, using the "tempVideoFile" key and an
        // .mp4 name.
        if (savedInstanceState != null && savedInstanceState.containsKey("tempVideoFile")) {
            tempVideoFile = (File) savedInstanceState.getSerializable("tempVideoFile");
        } else {
            try {
                tempVideoFile = new File(FileUtils.getCacheDir(), System.currentTimeMillis() + ".mp4");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    // endregion

    // region 缓存目录
    private String getCachePath() {
        // If FileUtils throws, this falls back to the app's external cache directory. The result
        // is Luban's output directory.
        try {
            return FileUtils.getCacheDir().getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return ChimelongApp.instance.getExternalCacheDir().getPath();
        }
    }
    // endregion

    // region 媒体选择对话框
    private void showMediaChooser() {
        // The dialog is built once and reused. Its first action takes a photo and its second
        // records a video, and both dismiss it.
        if (mediaChooserDialog == null) {
            mediaChooserDialog = new CameraSelectDialog(this, new DualActionListener() {
                @Override
                public void onFirstAction() {
                    openCamera();
                    mediaChooserDialog.dismiss();
                }

                @Override
                public void onSecondAction() {
                    recordVideo();
                    mediaChooserDialog.dismiss();
                }
            });
        }
        mediaChooserDialog.show();
    }
    // endregion

    // region 文件选择
    private void pickImages() {
        // Example: with 3 attachments, remaining is 5 - 3 = 2, so the picker allows two more. At 5
        // or more, nothing opens.
        int remaining = maxImageCount - items.size();
        if (remaining <= 0) return;

        MediaPickerUtil.openMatisseAll(this, remaining, REQUEST_CODE_CHOOSE);
    }
    // endregion

    // region 上传队列推进
    private void uploadNext() {
        // Runs once per finished or skipped video. It starts the next queued path, or uploads the
        // collected outputs once both the queue and the counter are exhausted.
        pendingCount--;
        if (pendingPaths.size() > 0) {
            compressVideo((String) pendingPaths.get(0));
            pendingPaths.remove(0);
        } else if (pendingCount <= 0) {
            // Set before the loop, because each upload callback decrements it and the dialog
            // closes when it reaches zero.
            uploadCount = compressedFiles.size();
            for (File file : (List<File>) compressedFiles) {
                uploadMedia(file, true);
            }
        }
    }
    // endregion

    // region 弹窗初始化
    private void adjustLayoutHeight() {
        // Sets the spacer above the content to the status bar height.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.statusBarSpace.getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(this);
    }

    private void initPopup() {
        // Builds the popup only once, so later calls reuse the same window and listeners.
        if (popupView != null) {
            return;
        }

        popupView = LayoutInflater.from(this).inflate(ResourceLayouts.chimelong_myhead_select, null);
        albumLayout = popupView.findViewById(ViewIds.album_layout);
        cameraLayout = popupView.findViewById(ViewIds.camera_layout);
        cancelLayout = popupView.findViewById(ViewIds.cancel_layout);

        setupPopup();
    }
    // endregion

    // region 调用系统相机
    private void openCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.zenlator.changlong.fileProvider", tempImageFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempImageFile));
        }
        // The photo lands in tempImageFile and is handled under REQUEST_TAKE_PHOTO.
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }
    // endregion

    // region 拍摄视频
    private void recordVideo() {
        // Mirrors openCamera, but the recording goes into tempVideoFile.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.zenlator.changlong.fileProvider", tempVideoFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempVideoFile));
        }
        // The result is handled under REQUEST_RECORD_VIDEO.
        startActivityForResult(intent, REQUEST_RECORD_VIDEO);
    }
    // endregion

    // region 扫描媒体文件
    private void scanMediaFile(File file) {
        // Asks the media scanner to index the new capture so it shows up in the gallery. Nothing
        // is sent if the file is absent.
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            sendBroadcast(intent);
        }
    }
    // endregion

    private void setupPopup() {
        // All three rows route to this activity's onClick.
        albumLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        popupView.setFocusableInTouchMode(true);
        // A full-screen, focusable popup. The true argument makes it take focus so it can be
        // dismissed with back.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The background drawable tints the whole window behind the menu.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#90000000"));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(ResourceStyles.ChimelongMenuAnimationFade);
        // dismissListener undoes the dimming that togglePopup applies.
        popupWindow.setOnDismissListener(dismissListener);
    }

    // region 压缩失败
    private void showCompressFailDialog(String err) {
        // The dialog is created once with the first message. Later calls reuse it and ignore err.
        if (confirmDialog == null) {
            confirmDialog = new ErrorDialog(this, err);
        }
        confirmDialog.show();
        // The listener is reset on every show, so the dialog always acts on the current queue
        // state.
        confirmDialog.setListener(new ErrorDialog.ErrorDialogListener() {
            @Override
            public void onCancel(View view) {
                uploadNext();
            }

            @Override
            public void onConfirm(View view) {
                confirmDialog.dismiss();
            }
        });
    }
    // endregion

    private ResponseCallback submitCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            // A response code of "0" counts as success, which sets RESULT_OK and finishes. The
            // server message is toasted in both cases.
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseEntity.code)) {
                ChimelongMessageActivity.this.setResult(RESULT_OK);
                ChimelongMessageActivity.this.finish();
            }
            Toast.makeText(ChimelongMessageActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            // The loading dialog shows when the request starts and is closed in onResponse.
            LoadingDialog.showLoading(ChimelongMessageActivity.this, "\u8bf7\u6c42\u4e2d...", true, ChimelongMessageActivity.this);
        }
    };
    /**
     * Precondition: onClick has already checked that a category is chosen and the text is not
     * blank.
     */
    private void submitMessage() {
        LeaveMessageRequest request = new LeaveMessageRequest();
        request.setContents(content);
        request.setCategoryId(Integer.valueOf(categoryId));
        request.setImgUrl(collectMediaUrls());
        request.setSource("ANDROID");
        // The response is handled by leaveMessageCallback.
        ChimelongApp.dataApi.addLeaveWord(leaveMessageCallback, request);
    }

    // region 集合转换
    private List toFileList(List paths) {
        // Wraps each path string in a File without checking that it exists.
        List files = new ArrayList();
        for (String path : (List<String>) paths) {
            files.add(new File(path));
        }
        return files;
    }

    private List collectMediaUrls() {
        // Placeholder entries flagged by isAdd are skipped. Type 2 entries contribute their video
        // URL and all others their image URL, matching the types set in the upload callback.
        List urls = new ArrayList();
        for (ItemImgDataEntity item : (List<ItemImgDataEntity>) items) {
            if (item.isAdd()) continue;
            if (item.getType() == 2) {
                urls.add(item.getVideoUrl());
            } else {
                urls.add(item.getImgUrl());
            }
        }
        return urls;
    }
    // endregion

    // region 单文件上传
    private void skipUpload() {
        // Counts a file as done without any network call, so the loading dialog still closes when
        // the last pending file is skipped.
        uploadCount -= 1;
        if (uploadCount <= 0) {
            LoadingDialog.dismissCurrent();
        }
    }

    private void uploadMedia(File file, boolean isVideo) {
        // A null or missing file is counted and skipped. This covers video outputs whose
        // compression produced nothing.
        if (file == null || !file.exists()) {
            skipUpload();
            return;
        }

        // 3145728 bytes is 3 × 1024 × 1024, the same limit for videos and images, checked after
        // compression. A 3,200,000-byte file is rejected and counted by skipUpload.
        long fileSize = file.length();
        if (isVideo) {
            if (fileSize > 3145728L) {
                ToastUtils.showToast(this, "\u89c6\u9891\u4e0d\u80fd\u5927\u4e8e3M");
                skipUpload();
                return;
            }
        } else if (fileSize > 3145728L) {
            ToastUtils.showToast(this, "\u56fe\u7247\u4e0d\u80fd\u5927\u4e8e3M");
            skipUpload();
            return;
        }

        LogUtils.log("======", "\u5f00\u59cb \u4e0a\u4f20\u56fe\u7247\u6216\u89c6\u9891: " + file);
        // A three-step chain follows: request an upload token, upload the file to the returned
        // URL, then verify the stored path to get a resource URL. The bucket name depends on
        // isVideo, and the file extension is passed with it.
        ChimelongApp.dataApi.getUploadToken(new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity tokenEntity) {
                LogUtils.log("======", "\u4e0a\u4f20\u56fe\u7247\u6216\u89c6\u9891\u83b7\u53d6token: " + tokenEntity);
                if ("0".equals(tokenEntity.code)) {
                    // If the parse returns null, the chain stops here and neither the counter nor
                    // the dialog is touched.
                    UploadTokenEntity uploadTokenEntity = JsonUtils.parseObject(tokenEntity.data, UploadTokenEntity.class);
                    if (uploadTokenEntity != null) {
                        ResponseCallback uploadCallback = new ResponseCallback(ChimelongMessageActivity.this) {
                            @Override
                            public void onResponse(ChimelongResponseEntity uploadResp) {
                                LogUtils.log("======", "\u4e0a\u4f20\u56fe\u7247\u6216\u89c6\u9891: " + uploadResp);
                                if ("0".equals(uploadResp.code)) {
                                    // The upload response carries the stored file path and the
                                    // mime type used in the next step.
                                    SaveMediaEntity saveMediaEntity = JsonUtils.parseObject(uploadResp.data, SaveMediaEntity.class);
                                    ResponseCallback urlCallback = new ResponseCallback(ChimelongMessageActivity.this) {
                                        @Override
                                        public void onResponse(ChimelongResponseEntity urlResp) {
                                            LogUtils.log("======", "\u83b7\u53d6\u4e0a\u4f20\u56fe\u7247\u6216\u89c6\u9891URL: " + urlResp);
                                            // The counter drops before the result code is checked,
                                            // so a failed verification still counts toward closing
                                            // the dialog.
                                            uploadCount -= 1;
                                            if (uploadCount <= 0) {
                                                LoadingDialog.dismissCurrent();
                                            }
                                            if ("0".equals(urlResp.code)) {
                                                // A success with blank data adds no attachment.
                                                if (StringUtils.isNotBlank(urlResp.data)) {
                                                    VerifyPathEntity saveLeaveMessageEntity = JsonUtils.parseObject(urlResp.data, VerifyPathEntity.class);
                                                    ItemImgDataEntity uploadData = new ItemImgDataEntity();
                                                    // A mime type starting with "image" becomes a type 1
                                                    // image entry. Anything else, including a blank mime
                                                    // type, becomes a type 2 video entry.
                                                    if (StringUtils.isNotBlank(saveMediaEntity.getMimeType()) && saveMediaEntity.getMimeType().startsWith("image")) {
                                                        uploadData.setType(1);
                                                        uploadData.setImgUrl(saveLeaveMessageEntity.getResourceUrl());
                                                    } else {
                                                        uploadData.setVideoUrl(saveLeaveMessageEntity.getResourceUrl());
                                                        uploadData.setType(2);
                                                    }
                                                    // Appends to items, refreshes the list and rewrites
                                                    // the count label against a fixed total of 5.
                                                    items.add(uploadData);
                                                    imgAdapter.notifyDataSetChanged();
                                                    binding.imgCountText.setText(imgAdapter.getItemCount() + "/5");
                                                }
                                            } else {
                                                ToastUtils.showToast(ChimelongMessageActivity.this, urlResp.message);
                                            }
                                        }

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                        }
                                    };
                                    // Verification takes the same token plus the server-side path
                                    // from the upload step.
                                    ChimelongApp.dataApi.verifyUploadPath(urlCallback, uploadTokenEntity.getUploadToken(), saveMediaEntity.getFilePath());
                                } else {
                                    // An upload failure closes the loading dialog immediately,
                                    // whatever uploadCount is.
                                    ToastUtils.showToast(ChimelongMessageActivity.this, uploadResp.message);
                                    LoadingDialog.dismissCurrent();
                                }
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                            }
                        };
                        // The upload goes to the URL and token from the first step.
                        ChimelongApp.dataApi.uploadFile(uploadCallback, uploadTokenEntity.getUploadUrl(), uploadTokenEntity.getUploadToken(), file);
                    }
                } else {
                    // A token failure shows the server message and closes the loading dialog.
                    ToastUtils.showToast(ChimelongMessageActivity.this, tokenEntity.message);
                    LoadingDialog.dismissCurrent();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Each file's token request shows the loading dialog when it starts.
                LoadingDialog.showLoading(ChimelongMessageActivity.this, "\u8bf7\u6c42\u4e2d...", true, ChimelongMessageActivity.this);
            }
        }, isVideo ? "frontend-video" : "frontend-image", FileUtils.getFileExt(file));
    }
    // endregion

    // region Luban 图片压缩
    private void compressImages(List paths) {
        // The counter is set to the number of input paths. Luban then calls onSuccess once per
        // compressed file, and each call starts an upload.
        uploadCount = paths.size();
        // ignoreBy sets Luban's size threshold in KB, below which an image is kept uncompressed.
        // Outputs go to getCachePath().
        Luban.with(this)
                .load(paths)
                .ignoreBy(2000)
                .setTargetDir(getCachePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    // Each compressed image is uploaded as an image, so it gets the image bucket
                    // and the 3 MiB check.
                    @Override
                    public void onSuccess(File file) {
                        Log.e("onSuccess", file.getAbsolutePath());
                        uploadMedia(file, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }
    // endregion

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        // Restores full opacity however the popup is closed.
        @Override
        public void onDismiss() {
            binding.rootLayout.setAlpha(1f);
        }
    };

    // region 显示/隐藏图片选择弹窗
    private void togglePopup() {
        // Requires initPopup to have run. The album, camera and cancel rows only exist inside the
        // popup, so their clicks arrive after it has been built.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The page is dimmed while the menu is showing.
            binding.rootLayout.setAlpha(0.5f);
            popupWindow.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }
    // endregion

    @Override
    public int getBarColor() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        // Returns -1. The content view is instead inflated through view binding in
        // createContentView.
        return -1;
    }

    @Override
    public void initViews() {
        // Category chips flow in rows from the start edge and wrap onto new lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        binding.typeRecyclerView.setLayoutManager(flexboxLayoutManager);

        binding.phoneText.setText("400-555-0100");

        // Created with an empty string here. onPermissionGranted replaces it with a fresh dialog
        // before showing it.
        phoneCallDialog
                = new PhoneCallDialog(this, "");
        // Attachments scroll horizontally in a single row.
        binding.imgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public String getTitleText() {
        return getString(ResourceStrings.str_need_leave_message);
    }

    @Override
    public View createContentView() {
        // The binding is created here and every other method reads views through it.
        binding = ChimelongMessageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // These codes match the requests made in onClick: 111 after a gallery grant, 112 after a
        // camera grant and 110 after a phone grant.
        if (111 == requestCode) {
            pickImages();
        } else if (112 == requestCode) {
            showMediaChooser();
        } else if (110 == requestCode) {
            // Each grant builds a new dialog and then sets the number on it after show.
            phoneCallDialog
                    = new PhoneCallDialog(this, "");
            phoneCallDialog.show();
            phoneCallDialog
                    .setPhoneNumber("4005550100");
        }
    }

    @Override
    protected void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);

    }

    @Override
    public void bindListeners() {
        binding.saveBtn.setOnClickListener(this);
        binding.msgInput.addTextChangedListener(contentWatcher);
        binding.phoneText.setOnClickListener(this);
        binding.addImgLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code, and each branch acts only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // A new File copy of the temp path is made, so the field holds this capture.
                    selectedImageFile = new File(tempImageFile.getAbsolutePath());

                    LogUtils.log("======", "\u76f8\u673a\u8fd4\u56de tempFile " + tempImageFile);
                    // A one-element list makes compressImages set uploadCount to 1.
                    List paths = new ArrayList();
                    paths.add(selectedImageFile);
                    compressImages(paths);
                    scanMediaFile(selectedImageFile);
                }
                break;
            case REQUEST_CODE_CHOOSE:
                if (resultCode == RESULT_OK) {
                    // This replaces pendingPaths with the picker's result list.
                    pendingPaths = Matisse.obtainPathResult(data);
                    if (pendingPaths != null && pendingPaths.size() > 0) {
                        String firstPath = (String) pendingPaths.get(0);
                        // Only the first path is inspected, and it decides how the whole selection
                        // is treated: all as images or all as videos.
                        if (MediaPickerUtil.isImageFile(firstPath)) {
                            // Images are handed to Luban at once, and the queue is cleared so
                            // uploadNext finds nothing pending.
                            compressImages(toFileList(pendingPaths));
                            pendingPaths.clear();
                        } else {
                            // Videos reset the output list and the counter, start the first
                            // compression and dequeue it. The rest follow through uploadNext.
                            compressedFiles.clear();
                            pendingCount = pendingPaths.size();
                            compressVideo((String) pendingPaths.get(0));
                            pendingPaths.remove(0);
                        }
                    }
                }
                break;
            case REQUEST_RECORD_VIDEO:
                if (resultCode == RESULT_OK) {
                    // A recorded video is a queue of one: the counter is 1 and no paths are
                    // pending, so its single output uploads when it finishes.
                    File selectedVideoFile = new File(tempVideoFile.getAbsolutePath());
                    LogUtils.log("======", "\u76f8\u673a\u5f55\u50cf\u8fd4\u56de tempVideoFile " + tempVideoFile);
                    compressedFiles.clear();
                    pendingCount = 1;
                    compressVideo(selectedVideoFile.getAbsolutePath());
                    scanMediaFile(selectedVideoFile);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        int id = v.getId();
        // Checks run in order: category first, then a non-blank message, and only then
        // submitMessage.
        if (id == ViewIds.save_btn) {
            content = binding.msgInput.getText().toString();

            if ("-1".equals(categoryId)) {
                Toast.makeText(this, "\u8bf7\u9009\u62e9\u60a8\u8981\u54a8\u8be2\u7684\u95ee\u9898\u7c7b\u578b", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtils.isBlank(content)) {
                Toast.makeText(this, "\u8bf7\u8f93\u5165\u95ee\u9898", Toast.LENGTH_SHORT).show();
                return;
            }
            submitMessage();
        } else if (id == ViewIds.phone_text) {
            // On grant, onPermissionGranted(110) builds and shows the call dialog. On refusal, the
            // cancel listener shows a toast.
            requestPhonePermission("\u672a\u83b7\u5f97\u62e8\u6253\u7535\u8bdd\u7684\u6743\u9650\uff0c\u8be5\u529f\u80fd\u7528\u4e8e\u60a8\u8054\u7cfb\u5b98\u65b9\u5ba2\u670d\uff0c\u8bf7\u524d\u5f80\u8bbe\u7f6e",
                    110, new PermissionDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            ToastUtils.INSTANCE.showToast(ChimelongApp.instance, "\u83b7\u53d6\u6253\u7535\u8bdd\u76f8\u5173\u6743\u9650\u5931\u8d25", Toast.LENGTH_SHORT);
                        }
                    });
        } else if (id == ViewIds.add_img_layout) {
            // Compares the adapter's count with the limit before building or showing the popup.
            if (imgAdapter.getItemCount() == maxImageCount) {
                Toast.makeText(context, "\u6700\u591a\u4e0a\u4f205\u5f20\u56fe\u7247/\u89c6\u9891", Toast.LENGTH_SHORT).show();
                return;
            }
            // The popup is built on first use, then toggled open.
            initPopup();
            togglePopup();
        } else if (id == ViewIds.album_layout) {
            // The popup closes right after the request. Picking resumes in
            // onPermissionGranted(111).
            requestStoragePermission("\u672a\u83b7\u5f97\u8bfb\u53d6\u76f8\u518c\u6587\u4ef6\u6743\u9650\uff0c\u8be5\u529f\u80fd\u7528\u4e8e\u60a8\u8bfb\u53d6\u76f8\u518c\u7684\u7167\u7247\u6216\u89c6\u9891\u6587\u4ef6\u4e0a\u4f20\u7559\u8a00\uff0c\u8bf7\u524d\u5f80\u8bbe\u7f6e",
                    111, new PermissionDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            ToastUtils.INSTANCE.showToast(ChimelongApp.instance, "\u83b7\u53d6\u8bfb\u53d6\u76f8\u518c\u6587\u4ef6\u76f8\u5173\u6743\u9650\u5931\u8d25", Toast.LENGTH_SHORT);
                        }
                    });
            togglePopup();
        } else if (id == ViewIds.camera_layout) {
            // The popup closes as well. The photo-or-video chooser opens from
            // onPermissionGranted(112).
            requestCameraPermission("\u672a\u83b7\u5f97\u62cd\u7167\u548c\u5f55\u50cf\u6743\u9650\uff0c\u8be5\u529f\u80fd\u7528\u4e8e\u60a8\u62cd\u7167\u548c\u62cd\u6444\u4e0a\u4f20\u7167\u7247\u6216\u89c6\u9891\u6587\u4ef6\u4e0a\u4f20\u7559\u8a00,\u8bf7\u524d\u5f80\u8bbe\u7f6e",
                    112, new PermissionDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            ToastUtils.INSTANCE.showToast(ChimelongApp.instance, "\u83b7\u53d6\u62cd\u7167\u548c\u5f55\u50cf\u76f8\u5173\u6743\u9650\u5931\u8d25", Toast.LENGTH_SHORT);
                        }
                    });
            togglePopup();
        } else if (id == ViewIds.cancel_layout) {
            togglePopup();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs.
        pageName = "\u5ba2\u670d-\u7559\u8a00\u54a8\u8be2";
        super.onCreate(savedInstanceState);
        // The temp files are restored before any camera intent can be launched.
        initTempImageFile(savedInstanceState);
        initTempVideoFile(savedInstanceState);
        adjustLayoutHeight();

        // Starts with no data, and categoryCallback fills it.
        msgTypeAdapter = new CLMsgTypeAdapter(null);
        msgTypeAdapter.setOnItemClickListener(this);
        binding.typeRecyclerView.setAdapter(msgTypeAdapter);

        // The attachment adapter is built over items, and its delete buttons report to
        // onItemChildClick.
        imgAdapter = new CLSelectImgAdapter(items);
        imgAdapter.setOnItemChildClickListener(this);
        binding.imgRecyclerView.setAdapter(imgAdapter);

        // Triggers the category request, whose callback shows and hides the loading dialog.
        loadCategories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the call dialog and clears the reference when the activity is destroyed.
        if (phoneCallDialog != null) {
            phoneCallDialog.dismiss();
            phoneCallDialog = null;
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Removes the tapped entry from the adapter's data, refreshes the list and rewrites the
        // count label.
        if (view.getId() == ViewIds.delete_img) {
            imgAdapter.getData().remove(position);
            imgAdapter.notifyDataSetChanged();
            binding.imgCountText.setText(imgAdapter.getItemCount() + "/5");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single choice: every category is cleared, then only the tapped one is marked.
        List data = msgTypeAdapter.getData();
        for (ChimelongConsultancyType entity : (List<ChimelongConsultancyType>) data) {
            entity.setSelected(false);
        }
        ChimelongConsultancyType entity = msgTypeAdapter.getItem(position);
        entity.setSelected(true);
        msgTypeAdapter.notifyDataSetChanged();
        // Sets the id that onClick checks against "-1" and that submitMessage parses.
        categoryId = msgTypeAdapter.getItem(position).getId();
        LogUtils.log("type", categoryId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // File is Serializable, so both capture targets survive recreation and initTemp*File can
        // read them back.
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", tempImageFile);
        outState.putSerializable("tempVideoFile", tempVideoFile);
    }

    // region 分类加载
    private ResponseCallback categoryCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LogUtils.log("========", "\u7559\u8a00\u5206\u7c7b\uff1a " + responseEntity.data);
            LoadingDialog.dismissCurrent();
            // The data string is parsed as a JSON array of categories and shown in the chip list.
            if ("0".equals(responseEntity.code)) {
                ChimelongConsultancyType[] types = JsonUtils.fromJson(responseEntity.data, ChimelongConsultancyType[].class);
                consultancyTypes = Arrays.asList(types);
                msgTypeAdapter.setNewData(consultancyTypes);
            } else {
                Toast.makeText(ChimelongMessageActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows the loading dialog when the category request starts.
            LoadingDialog.showLoading(ChimelongMessageActivity.this, "\u8bf7\u6c42\u4e2d...", true, ChimelongMessageActivity.this);
        }
    };

    private void loadCategories() {
        ChimelongApp.dataApi.getLeaveWordCategoryList(categoryCallback);
    }
    // endregion

    // region 留言
    private ResponseCallback leaveMessageCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LogUtils.log("=========", "\u7559\u8a00\u63d0\u4ea4\uff1a " + responseEntity);
            LoadingDialog.dismissCurrent();
            // Success needs code "0" and data equal to "true". Boolean.parseBoolean returns false
            // for null or any other text, ignoring case.
            if ("0".equals(responseEntity.code)
                    && Boolean.parseBoolean(responseEntity.data)) {
                ChimelongMessageActivity.this.setResult(RESULT_OK);
                ChimelongMessageActivity.this.finish();
            }
            // The server message is toasted whether or not the page finishes.
            ToastUtils.showToast(ChimelongMessageActivity.this, responseEntity.message);
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongMessageActivity.this, "\u8bf7\u6c42\u4e2d...", true, ChimelongMessageActivity.this);
        }
    };
    // endregion

    private void onVideoCompressed() {
        // Reached from VideoCompressSubscriber.onCompressFinished and advances the queue.
        uploadNext();
    }

    private int getContentLength() {
        return binding.msgInput.getText().toString().length();
    }



    /**
     * The cursor range captured in afterTextChanged and used to trim from the cursor.
     */
    private int selectionStart;
    private int selectionEnd;
    /* 留言内容最多200字，超出部分从光标处删除 */
    private TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher removes itself while it edits, because deleting text inside
            // afterTextChanged would otherwise call it again.
            selectionStart = binding.msgInput.getSelectionStart();
            selectionEnd = binding.msgInput.getSelectionEnd();
            binding.msgInput.removeTextChangedListener(contentWatcher);
            // Example: pasting 5 characters at the end of 198 gives 203 with the cursor at 203.
            // Three loops then delete [202,203), [201,202) and [200,201), leaving 200 characters
            // with the cursor at 200.
            while (s.toString().length() > 200) {
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            binding.msgInput.setSelection(selectionStart);
            binding.msgInput.addTextChangedListener(contentWatcher);
            // The counter is refreshed after trimming, so it never shows more than 200.
            updateContentCounter();
        }
    };

    private void updateContentCounter() {
        // The label shows the current length over the 200-character limit.
        binding.countText.setText(getContentLength() + "/200\u5b57");
    }
}
