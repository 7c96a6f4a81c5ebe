/*
 * Lets the user pick a feedback category, type up to 200 characters, attach up to five photos or
 * videos and submit them with a mobile number. Categories come from a network call and from a
 * preferences cache, and both feed the same list through showCategories. Photos, whether taken
 * with the camera or picked from the gallery, are compressed with Luban and handed to uploadMedia.
 * Videos are compressed one by one through VideoCompressor, with VideoCompressCallback calling
 * back into processNextCompressed until the queue is empty, and then every output is uploaded.
 * uploadMedia requests a token, uploads the file, verifies the path and appends the returned URL
 * to selectedImages, which submitFeedback later turns into the request's URL list; pendingPaths,
 * compressedFiles and the two counters are the shared state that ties these steps together.
 */
package com.zenlator.changlong.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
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
import com.zenlator.changlong.activity.dialog.SuccessDialog;
import com.zenlator.changlong.adapter.CLMsgTypeAdapter;
import com.zenlator.changlong.adapter.CLSelectImgAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ActivityFeebackBinding;
import com.zenlator.changlong.entity.CLCustomerServiceCategory;
import com.zenlator.changlong.entity.ChimelongConsultancyType;
import com.zenlator.changlong.entity.ItemImgDataEntity;
import com.zenlator.changlong.entity.LeaveMessageRequest;
import com.zenlator.changlong.entity.file.SaveMediaEntity;
import com.zenlator.changlong.entity.file.UploadTokenEntity;
import com.zenlator.changlong.entity.file.VerifyPathEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.FileUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.MediaPickerUtil;
import com.zenlator.changlong.utils.ScreenUtil;

import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.ToastUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.VideoCompressor;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;

import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.DualActionListener;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

import com.zhihu.matisse.Matisse;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the click listener for its own buttons, the popup rows, the attachment list's child
 * views and the category list's items.
 */
public class ChimelongFeedbackNewActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Receives FFmpeg compression events for one video. It holds the activity only through a
     * WeakReference, so a compression that outlives the activity does not keep it alive, and each
     * handler checks the reference before touching the UI. The progress dialog is created lazily
     * by showProgress, which compressVideo calls after compression has started, so an event that
     * arrives earlier finds no dialog and skips dismissing or updating it.
     */
    public static class VideoCompressCallback extends RxFFmpegSubscriber {
        private WeakReference<ChimelongFeedbackNewActivity> activityRef;
        private ProgressDialog progressDialog;

        public VideoCompressCallback(ChimelongFeedbackNewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Used on cancel: shows a toast while the activity still exists and closes the progress
         * dialog either way.
         */
        protected void showToastAndHide(String message) {
            ChimelongFeedbackNewActivity activity = activityRef.get();
            if (activity != null) {
                SharedToastUtils.showCenteredToast(activity, message);
            }
            if (progressDialog != null) {
                progressDialog.dismissProgress();
            }
        }

        /**
         * The progress dialog is closed before the activity's retry dialog appears; that dialog
         * lets the user skip this video and upload its source file instead.
         */
        protected void askRetryUpload(String message) {
            if (progressDialog != null) {
                progressDialog.dismissProgress();
            }
            ChimelongFeedbackNewActivity activity = activityRef.get();
            if (activity != null) {
                activity.showRetryDialog(message);
            }
        }

        /**
         * Hands control back to the activity, so the next queued video is compressed or, if none
         * remain, uploading starts.
         */
        protected void onCompressDone() {
            if (progressDialog != null) {
                progressDialog.dismissProgress();
            }
            ChimelongFeedbackNewActivity activity = activityRef.get();
            if (activity != null) {
                activity.continueCompress();
            }
        }

        protected void updateProgress(int progress, long totalDuration) {
            if (progressDialog != null) {
                progressDialog.setProgress(progress);
            }
        }

        /**
         * Creates the dialog on the first call and reuses it afterwards; when the activity is
         * gone, nothing is shown.
         */
        protected void showProgress() {
            ChimelongFeedbackNewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }
            progressDialog.show();
        }

        @Override
        public void onCancel() {
            ChimelongFeedbackNewActivity activity = activityRef.get();
            if (activity != null) {
                showToastAndHide("已取消");
            }
        }

        /**
         * Every compression error, whatever its message, leads to the same retry question; the
         * library's message is only logged.
         */
        @Override
        public void onError(String message) {
            ChimelongFeedbackNewActivity activity = activityRef.get();
            Log.d("=======","message = "+message);
            if (activity != null) {
                askRetryUpload("该视频无法压缩，是否继续上传？");
            }
        }

        @Override
        public void onFinish() {
            ChimelongFeedbackNewActivity activity = activityRef.get();
            if (activity != null) {
                onCompressDone();
            }
        }

        @Override
        public void onProgress(int progress, long totalDuration) {
            ChimelongFeedbackNewActivity activity = activityRef.get();
            if (activity != null) {
                updateProgress(progress, totalDuration);
            }
        }
    }

    private View pickerView;
    private ActivityFeebackBinding binding;
    private CLMsgTypeAdapter msgTypeAdapter;
    private CLSelectImgAdapter imgAdapter;
    private PhoneCallDialog callDialog;
    private RelativeLayout albumItem;
    private RelativeLayout cameraItem;
    private RelativeLayout cancelItem;
    private CameraSelectDialog mediaChoiceDialog;
    private PopupWindow pickerPopup;
    private File tempImageFile;
    private File tempVideoFile;
    private File currentSourceFile;
    private ErrorDialog retryDialog;
    /**
     * "-1" marks that no category is chosen. onItemClick replaces it with the tapped item's id,
     * and submitFeedback refuses to send while it is still "-1" or empty.
     */
    private String categoryId = "-1";
    private String feedbackContent;
    private String title;
    /**
     * Attachments shown in the image list and sent on submit. Each finished upload appends one
     * entry holding either an image URL or a video URL, and the delete button removes entries.
     */
    private List<ItemImgDataEntity> selectedImages = new ArrayList<>();
    /**
     * Upper bound that pickImages uses to size the picker; the add button and the count label use
     * the literal 5.
     */
    private int maxImages = 5;
    private List<ChimelongConsultancyType> categories = new ArrayList<>();
    /**
     * Output files of the current video batch, in queue order. compressVideo appends each one
     * before compressing, and the retry dialog's cancel swaps the last one for its source file.
     */
    private List<File> compressedFiles = new ArrayList<>();
    /**
     * Videos of the current batch not yet done. It is set to the batch size when a batch starts
     * and decremented once per finished or skipped video in processNextCompressed.
     */
    private volatile int pendingCompressCount = 0;
    /**
     * Uploads still waiting for path verification; when it drops to zero, the shared loading
     * dialog is dismissed.
     */
    private volatile int pendingUploadCount = 0;
    /**
     * Picker paths not yet sent to compression; the head is removed right after each compressVideo
     * call on it.
     */
    private List<String> pendingPaths = new ArrayList<>();
    // 限制字数
    private TextWatcher textWatcher = new TextWatcher() {
        // 记录光标的位置
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Keeps the text at no more than 200 characters by deleting the character just before the
        // cursor until the limit holds, moving the cursor back by one per deletion. Example: with
        // 198 characters and five pasted at the end, the cursor sits at 203, so the loop removes
        // 202–203, 201–202 and 200–201, leaving 200 characters with the cursor at 200. A paste in
        // the middle loses the tail of the pasted text, not the end of the message.
        @Override
        public void afterTextChanged(Editable s) {
            editStart = binding.msgInput.getSelectionStart();
            editEnd = binding.msgInput.getSelectionEnd();
            binding.msgInput.removeTextChangedListener(textWatcher); // 先去掉监听器，否则会出现栈溢出
            while (s.toString().length() > 200) {
                // 删除多余输入的字（不会显示出来）
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // Puts the cursor where the removed characters started, so typing continues at the
            // trimmed point.
            binding.msgInput.setSelection(editStart);
            binding.msgInput.addTextChangedListener(textWatcher);
            // The counter label is refreshed after every change, trimmed or not.
            updateCountText();
        }
    };
    /**
     * Restores full opacity to the page, which togglePickerPopup dimmed, however the picker popup
     * closes.
     */
    private PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            binding.rootLayout.setAlpha(1.0f);
        }
    };

    /**
     * Restores the photo target saved by onSaveInstanceState, so a result from the camera app
     * still finds the file it wrote after the activity was recreated. Otherwise a new timestamped
     * .jpg name in the app cache directory is chosen; new File only names the path and creates
     * nothing on disk.
     */
    private void initTempImageFile(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            this.tempImageFile = (File) savedInstanceState.getSerializable("tempFile");
            return;
        }
        try {
            if (false)
                throw ((IOException) null);
            this.tempImageFile = new File(FileUtils.getCacheDir(), System.currentTimeMillis() + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as initTempImageFile for the video target, with its own key and an .mp4 name.
     */
    private void initTempVideoFile(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("tempVideoFile")) {
            this.tempVideoFile = (File) savedInstanceState.getSerializable("tempVideoFile");
            return;
        }
        try {
            if (false)
                throw ((IOException) null);
            this.tempVideoFile = new File(FileUtils.getCacheDir(), System.currentTimeMillis() + ".mp4");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Target directory for Luban output; if FileUtils throws while supplying its cache directory,
     * the application's external cache directory is used instead.
     */
    private String getCompressCacheDir() {
        try {
            return FileUtils.getCacheDir().getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return ChimelongApp.appContext.getExternalCacheDir().getPath();
        }
    }

    /**
     * The dialog is built once and reused. The first action takes a photo and the second records a
     * video, and each dismisses the dialog after launching the capture intent.
     */
    private void showMediaChoiceDialog() {
        if (this.mediaChoiceDialog == null) {
            this.mediaChoiceDialog = new CameraSelectDialog(this, new DualActionListener() {
                @Override
                public void onFirstAction() {
                    launchCamera();
                    mediaChoiceDialog.dismiss();
                }

                @Override
                public void onSecondAction() {
                    launchVideoCapture();
                    mediaChoiceDialog.dismiss();
                }
            });
        }
        this.mediaChoiceDialog.show();
    }

    /**
     * Asks the picker only for the free slots: with two attachments already chosen, 5 − 2 = 3
     * items may be picked. Results come back in onActivityResult under request 101.
     */
    private void pickImages() {
        int available = this.maxImages - this.selectedImages.size();
        if (available <= 0) {
            return;
        }
        MediaPickerUtil.openMatisseAll(this, available, 101);
    }

    /**
     * Runs once per finished or skipped video. It counts that video as done, then either starts
     * the next queued path or, when nothing is queued and the counter has reached zero, uploads
     * the whole batch. Example with two picked videos: the count starts at 2 with one path queued;
     * the first finish drops it to 1 and starts the second; the second finish drops it to 0 with
     * an empty queue, so both outputs are uploaded.
     */
    private void processNextCompressed() {
        this.pendingCompressCount--;
        if (this.pendingPaths.size() > 0) {
            compressVideo(this.pendingPaths.get(0));
            this.pendingPaths.remove(0);
            return;
        }
        if (this.pendingCompressCount <= 0) {
            // Set before the loop, so the verification callbacks count down from the batch size
            // and close the loading dialog after the last one.
            this.pendingUploadCount = this.compressedFiles.size();
            for (File file : this.compressedFiles) {
                // Every entry is uploaded as a video, with the 10M limit, including the source of
                // a video whose compression failed and that the user chose to upload anyway.
                uploadMedia(file, true);
            }
        }
    }

    /**
     * Shows the attachments in a horizontal list backed by selectedImages and highlights part of
     * the upload hint.
     */
    private void setupImageListAndTip() {
        this.binding.imgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.imgAdapter = new CLSelectImgAdapter(this.selectedImages);
        this.imgAdapter.setOnItemChildClickListener(this);
        this.binding.imgRecyclerView.setAdapter(this.imgAdapter);
        SpannableString spannableString = new SpannableString(
                new StringBuilder().append("如需修改会员资料，请上传会员本人清晰可见的有效身份证件照片（如内地居民二代身份证、护照、港澳居民往来内地通行证等）手机号码实名认证、会员卡截图（如工银星河联名卡的卡板照片）")
                        .append("上述资料仅用于本次会员信息修改，平台对所提供的信息严格保密。").toString()
        );
        // Colours characters 86 to 116 of the hint; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Both
        // indices must stay within the string's length, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3691FF")), 86, 116, 33);
        this.binding.uploadHintText.setText(spannableString);
    }

    private void adjustTopPadding() {
        // The spacer takes the status bar height; the content is pulled up under it.
        ((ConstraintLayout.LayoutParams) this.binding.statusBarSpace.getLayoutParams()).height = ScreenUtil.getStatusBarHeight(this);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        ((ConstraintLayout.LayoutParams) this.binding.contentLayout.getLayoutParams())
                .setMargins(0, -statusBarHeight, 0, 0);
    }

    /**
     * Builds the picker popup only once. Later calls return at once because pickerView is already
     * set, so the listeners and the PopupWindow are created a single time.
     */
    private void initPickerPopup() {
        if (this.pickerView != null) {
            return;
        }
        this.pickerView = LayoutInflater.from(this).inflate(ResourceLayouts.chimelong_myhead_select, null);
        this.albumItem = (RelativeLayout) this.pickerView.findViewById(ViewIds.album_layout);
        this.cameraItem = (RelativeLayout) this.pickerView.findViewById(ViewIds.camera_layout);
        this.cancelItem = (RelativeLayout) this.pickerView.findViewById(ViewIds.cancel_layout);
        setupPopupListeners();
    }

    /**
     * Category chips flow left to right and wrap to new rows. They are backed by the categories
     * list that showCategories refills.
     */
    private void initCategoryList() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        this.binding.typeRecyclerView.setLayoutManager(layoutManager);
        this.msgTypeAdapter = new CLMsgTypeAdapter(this.categories);
        this.msgTypeAdapter.setOnItemClickListener(this);
        this.binding.typeRecyclerView.setAdapter(this.msgTypeAdapter);
    }

    /**
     * Shows the category list stored by the last successful request, without waiting for the
     * network.
     */
    private void loadCachedCategories() {
        String cached = ChimelongApp.preferences.getString("customer_service_data_feeback_list", "");
        showCategories(cached);
    }

    /**
     * Converts the server's categories into adapter items and turns each id into a string, so
     * onItemClick can store it in categoryId. The list is cleared first, so cached and network
     * data never pile up. The adapter is notified only when at least one item was parsed. If
     * parsing throws, the stored copy is blanked so the same data is not parsed again on the next
     * visit.
     */
    private void showCategories(String data) {
        try {
            this.categories.clear();
            List<CLCustomerServiceCategory> rawList = (List) JsonUtils.fromJsonType(data, new TypeToken<List<CLCustomerServiceCategory>>() {
            }.getType());
            if (rawList != null && rawList.size() > 0) {
                for (CLCustomerServiceCategory raw : rawList) {
                    ChimelongConsultancyType item = new ChimelongConsultancyType();
                    item.setId("" + raw.getId());
                    item.setCategoryName(raw.getCategoryName());
                    this.categories.add(item);
                }
                this.msgTypeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ChimelongApp.preferences.edit().putString("customer_service_data_feeback_list", "").apply();
        }
    }

    /**
     * Asks a camera app to write a full-size photo into tempImageFile. From Android N on, the file
     * is shared through a FileProvider content URI; before that, a file URI is used. The result
     * comes back as request 100.
     */
    private void launchCamera() {
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("output",FileProvider.getUriForFile(this,"com.zenlator.changlong.fileProvider",tempImageFile));
        } else {
            intent.putExtra("output", Uri.fromFile(this.tempImageFile));
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Same as launchCamera for video recording into tempVideoFile; the result comes back as
     * request 102.
     */
    private void launchVideoCapture() {
        Intent intent = new Intent();
        intent.setAction("android.media.action.VIDEO_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("output",FileProvider.getUriForFile(this,"com.zenlator.changlong.fileProvider",tempVideoFile));
        } else {
            intent.putExtra("output", Uri.fromFile(this.tempVideoFile));
        }
        startActivityForResult(intent, 102);
    }

    /**
     * Tells the media scanner about the file so a captured photo or video shows up in the gallery;
     * nothing is sent when the file is missing.
     */
    private void scanMediaFile(File file) {
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(uri);
            sendBroadcast(intent);
        }
    }

    /**
     * Routes all three popup rows to onClick, where they are told apart by view id.
     */
    private void setupPopupListeners() {
        this.albumItem.setOnClickListener(this);
        this.cameraItem.setOnClickListener(this);
        this.cancelItem.setOnClickListener(this);
        this.pickerView.setFocusableInTouchMode(true);
        // The popup covers the screen. Its focusability lets back
        // or an outside tap dismiss it, which resets the alpha.
        this.pickerPopup = new PopupWindow(this.pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Semi-transparent dark backdrop filling the screen behind the popup rows.
        this.pickerPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#90000000")));
        this.pickerPopup.setAnimationStyle(ResourceStyles.ChimelongMenuAnimationFade);
        this.pickerPopup.setOnDismissListener(this.popupDismissListener);
    }

    private int getFeedbackLength() {
        return this.binding.msgInput.getText().toString().length();
    }

    /**
     * The dialog is created once, with the first message it receives, and reused afterwards; its
     * listener is set again on every call.
     */
    private void showRetryDialog(String message) {
        if (this.retryDialog == null) {
            this.retryDialog = new ErrorDialog(this, message);
        }
        this.retryDialog.show();
        this.retryDialog.setListener(new ErrorDialog.ErrorDialogListener() {
            @Override
            public void onCancel(View view) {
                // Cancel continues to the next video, or to uploading, with this one's source file
                // in place of its output. Confirm only dismisses, so the queue does not move on.
                if (!compressedFiles.isEmpty() && currentSourceFile != null) {
                    compressedFiles.set(compressedFiles.size() - 1, currentSourceFile);
                }
                processNextCompressed();
            }

            @Override
            public void onConfirm(View view) {
                retryDialog.dismiss();
            }
        });
    }

    /**
     * Shown after a successful submit. Its confirm button returns RESULT_OK to the caller and
     * closes the page.
     */
    private void showSubmitSuccess() {
        SuccessDialog successDialog = new SuccessDialog(this, "反馈成功");
        successDialog.show();
        successDialog.setOnConfirmListener(new SuccessDialog.OnConfirmListener() {
            @Override
            public void onClick(View view) {
                successDialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        successDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consuming the back key it forces the user to confirm, which sets
                // RESULT_OK and finishes.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Checks the category, the text and the phone number in that order and stops with a toast at
     * the first failure; only then is the request sent, with submitCallback handling the answer.
     * After trimming, the number must be 11 digits starting with 1, with a second digit from 3 to
     * 9: 13812345678 passes, while 12812345678 fails on its second digit.
     */
    private void submitFeedback() {
        if ("-1".equals(this.categoryId) || StringUtils.isEmpty(this.categoryId)) {
            SharedToastUtils.showCenteredToast(this, "请选择您要咨询的问题类型");
            return;
        }
        this.feedbackContent = this.binding.msgInput.getText().toString();
        if (StringUtils.isEmpty(this.feedbackContent)) {
            SharedToastUtils.showCenteredToast(this, "请输入反馈意见");
            return;
        }
        String phone = this.binding.contactEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            SharedToastUtils.showCenteredToast(this, "请输入手机号码");
        } else if (!StringUtils.matchesRegex(phone.trim(), "^1[3456789][0-9]{9}$")) {
            SharedToastUtils.showCenteredToast(this, "手机号码格式错误");
        } else {
            LeaveMessageRequest request = new LeaveMessageRequest();
            request.setContents(this.feedbackContent);
            // categoryId can only be "-1", which was rejected above, or an id that onItemClick
            // copied from the list.
            request.setCategoryId(Integer.valueOf(this.categoryId));
            // Sends the URLs of all uploaded attachments in the order they were added.
            request.setImgUrl(collectImageUrls());
            request.setUser_info(phone);
            request.setSource("ANDROID");
            ChimelongApp.dataApi.addFeedBack(this.submitCallback, request);
        }
    }

    /**
     * Wraps each picked path in a File for Luban, keeping the order of the list.
     */
    private List<File> toFiles(List<String> paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        return files;
    }

    /**
     * Skips the add placeholder entries and, for each attachment, takes the video URL when its
     * type is 2 and the image URL otherwise.
     */
    private List<String> collectImageUrls() {
        List<String> urls = new ArrayList<>();
        for (ItemImgDataEntity entity : this.selectedImages) {
            if (!entity.isAdd()) {
                if (entity.getType() == 2) {
                    urls.add(entity.getVideoUrl());
                } else {
                    urls.add(entity.getImgUrl());
                }
            }
        }
        return urls;
    }

    /**
     * Uploads one file through three chained requests: an upload token for "frontend-video" or
     * "frontend-image" plus the file extension, the upload itself to the returned URL, then a path
     * check that yields the resource URL. The result is appended to selectedImages with its type
     * taken from the server's MIME type, not from isVideo. Missing files are skipped silently;
     * videos over 10 MiB (10485760 bytes) and images over 3 MiB (3145728 bytes) are refused with a
     * toast.
     */
    private void uploadMedia(final File file, final boolean isVideo) {
        if (file == null || !file.exists()) {
            return;
        }
        long size = file.length();
        if (isVideo) {
            if (size > 10485760) {
                SharedToastUtils.showCenteredToast(this, "视频不能大于10M");
                return;
            }
        } else if (size > 3145728) {
            SharedToastUtils.showCenteredToast(this, "图片不能大于3M");
            return;
        }
        LogUtils.log("======", "开始 上传图片或视频: " + file);
        LogUtils.log("======", "开始 上传图片或视频大小: " + size);
        ChimelongApp.dataApi.getUploadToken(new ResponseCallback(this) {
            @Override
            public void onStart() {
                super.onStart();
                // This loading dialog is shared by all uploads of a batch. It is closed by the
                // last verification or by any token or upload failure.
                LoadingDialog.showLoading(ChimelongFeedbackNewActivity.this,"请求中...", true, ChimelongFeedbackNewActivity.this);
            }

            @Override
            public void onSuccess(ChimelongResponseEntity response) {
                LogUtils.log("======", "上传图片或视频获取token: " + response);
                if ("0".equals(response.code)) {
                    final UploadTokenEntity tokenEntity = JsonUtils.fromJson(response.data, UploadTokenEntity.class);
                    if (tokenEntity != null) {
                        ChimelongApp.dataApi.uploadFile(new ResponseCallback(ChimelongFeedbackNewActivity.this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onSuccess(ChimelongResponseEntity uploadResult) {
                                LogUtils.log("======", "上传图片或视频: " + uploadResult);
                                if ("0".equals(uploadResult.code)) {
                                    final SaveMediaEntity mediaEntity = JsonUtils.fromJson(uploadResult.data, SaveMediaEntity.class);
                                    ChimelongApp.dataApi.verifyUploadPath(new ResponseCallback(ChimelongFeedbackNewActivity.this) {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                        }

                                        @Override
                                        public void onSuccess(ChimelongResponseEntity verifyResult) {
                                            LogUtils.log("======", "获取上传图片或视频URL: " + verifyResult);
                                            // Counted before the result code is checked, so a
                                            // failed verification still moves the batch toward
                                            // closing the loading dialog.
                                            pendingUploadCount--;
                                            if (pendingUploadCount <= 0) {
                                                LoadingDialog.dismissCurrent();
                                            }
                                            if ("0".equals(verifyResult.code)) {
                                                if (StringUtils.isNotEmpty(verifyResult.data)) {
                                                    VerifyPathEntity pathEntity = JsonUtils.fromJson(verifyResult.data, VerifyPathEntity.class);
                                                    ItemImgDataEntity newEntity = new ItemImgDataEntity();
                                                    // Anything whose MIME type does not start with
                                                    // "image", including an empty one, is stored as a
                                                    // video (type 2).
                                                    if (StringUtils.isNotEmpty(mediaEntity.getMimeType()) && mediaEntity.getMimeType().startsWith("image")) {
                                                        newEntity.setType(1);
                                                        newEntity.setImgUrl(pathEntity.getResourceUrl());
                                                    } else {
                                                        newEntity.setType(2);
                                                        newEntity.setVideoUrl(pathEntity.getResourceUrl());
                                                    }
                                                    selectedImages.add(newEntity);
                                                    imgAdapter.notifyDataSetChanged();
                                                    // The label shows the adapter's item count against
                                                    // the fixed limit of five.
                                                    binding.imgCountText.setText(imgAdapter.getItemCount() + "/5");
                                                }
                                            } else {
                                                SharedToastUtils.showCenteredToast(ChimelongFeedbackNewActivity.this, verifyResult.message);
                                            }
                                        }
                                    }, tokenEntity.getUploadToken(), mediaEntity.getFilePath());
                                } else {
                                    SharedToastUtils.showCenteredToast(ChimelongFeedbackNewActivity.this, uploadResult.message);
                                    LoadingDialog.dismissCurrent();
                                }
                            }
                        }, tokenEntity.getUploadUrl(), tokenEntity.getUploadToken(), file);
                    }
                } else {
                    SharedToastUtils.showCenteredToast(ChimelongFeedbackNewActivity.this, response.message);
                    LoadingDialog.dismissCurrent();
                }
            }
        }, isVideo ? "frontend-video" : "frontend-image", FileUtils.getFileExt(file));
    }

    /**
     * Sets the pending upload count to the number of images. Luban then compresses them into the
     * cache directory and uploads each result as an image as soon as it is ready, rather than
     * waiting for the whole set.
     */
    private void compressImages(List<File> files) {
        this.pendingUploadCount = files.size();
        Luban.with(this).load(files).ignoreBy(2000).setTargetDir(getCompressCacheDir()).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File compressedFile) {
                Log.e("onSuccess======", compressedFile.getAbsolutePath());
                uploadMedia(compressedFile, false);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }).launch();
    }

    /**
     * When closed, the popup opens at the bottom of the screen (gravity 80 is Gravity.BOTTOM) and
     * dims the page to half opacity. When open, it is closed, and the dismiss listener restores
     * the opacity.
     */
    private void togglePickerPopup() {
        if (this.pickerPopup.isShowing()) {
            this.pickerPopup.dismiss();
        } else {
            this.binding.rootLayout.setAlpha(0.5f);
            this.pickerPopup.showAtLocation(this.binding.rootLayout, 80, 0, 0);
        }
    }

    /**
     * Starts compressing one video into a cache file named after the source and shows the progress
     * dialog. Later, the callback's finish or the retry dialog's cancel calls
     * processNextCompressed to move the queue on.
     */
    private void compressVideo(String path) {
        File source = new File(path);
        if (!source.exists()) {
            return;
        }
        // The output file is recorded before compression starts; if compression fails and the
        // user skips, the source file takes its place.
        this.currentSourceFile = source;
        File output = VideoCompressor.getCompressCacheFile(source.getName());
        this.compressedFiles.add(output);
        LogUtils.log("========", "开始压缩视频：" + "长度=" + source.length() + "   path=" + path);
        VideoCompressCallback callback = new VideoCompressCallback(this);
        VideoCompressor.compressVideo(path, output.getAbsolutePath(), callback);
        callback.showProgress();
    }

    /**
     * Continues the action that asked for the permission: 111 opens the gallery picker, 112 the
     * photo-or-video choice and 110 the phone dialog.
     */
    @Override
    protected void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (111 == requestCode) {
            pickImages();
        } else if (112 == requestCode) {
            showMediaChoiceDialog();
        } else if (110 == requestCode) {
            this.callDialog = new PhoneCallDialog(this, "");
            this.callDialog.show();
            callDialog.setPhoneNumber("4000000000");
        }
    }

    @Override
    protected void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
    }

    @Override
    public View createContentView() {
        // binding is assigned here and backs all later view access, including the fields'
        // listeners.
        this.binding = ActivityFeebackBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void bindListeners() {
        // Wires the save, phone, back and add buttons to onClick and the 200-character limit to
        // the message field.
        this.binding.saveButton.setOnClickListener(this);
        this.binding.msgInput.addTextChangedListener(this.textWatcher);
        this.binding.phoneText.setOnClickListener(this);
        this.binding.backButton.setOnClickListener(this);
        this.binding.addImgLayout.setOnClickListener(this);
    }

    /**
     * Request 100 is a camera photo, 101 a gallery selection and 102 a recorded video. Results
     * that are not RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // The photo is compressed and uploaded as a one-element batch and then offered
                    // to the media scanner.
                    File file = new File(this.tempImageFile.getAbsolutePath());
                    LogUtils.log("======", "相机返回 tempFile " + this.tempImageFile);
                    List<File> files = new ArrayList<>();
                    files.add(file);
                    compressImages(files);
                    scanMediaFile(file);
                    break;
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    this.pendingPaths = Matisse.obtainPathResult(data);
                    if (this.pendingPaths != null && this.pendingPaths.size() > 0) {
                        // The first path's type decides the branch, so the whole selection is
                        // handled either as images or as videos.
                        if (MediaPickerUtil.isImageFile(this.pendingPaths.get(0))) {
                            // Images are compressed and uploaded together; videos are compressed one at a time.
                            compressImages(toFiles(this.pendingPaths));
                            this.pendingPaths.clear();
                        } else {
                            // A new video batch starts from an empty output list and a count equal
                            // to the number of picked videos.
                            this.compressedFiles.clear();
                            this.pendingCompressCount = this.pendingPaths.size();
                            compressVideo(this.pendingPaths.get(0));
                            this.pendingPaths.remove(0);
                        }
                    } else {
                        return;
                    }
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    File recordedVideo = new File(this.tempVideoFile.getAbsolutePath());
                    LogUtils.log("======", "相机录像返回 tempVideoFile " + this.tempVideoFile);
                    this.compressedFiles.clear();
                    // A recorded video is a batch of one, so its finish leads straight to the
                    // upload.
                    this.pendingCompressCount = 1;
                    compressVideo(recordedVideo.getAbsolutePath());
                    scanMediaFile(recordedVideo);
                    break;
                }
                break;
        }
    }

    /**
     * Handles the clicks registered in bindListeners and setupPopupListeners. The album and camera
     * rows ask for permission and close the popup at once; the action itself runs in
     * onPermissionGranted once the permission is granted.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int clickId = view.getId();
        if (clickId == ViewIds.save_btn) {
            submitFeedback();
        } else if (clickId == ViewIds.phone_text) {
            requestPhonePermission("未获得拨打电话的权限，该功能用于您联系官方客服，请前往设置", 110, new PermissionDialog.CancelListener() {
                @Override
                public void onCancel() {
                    ToastUtils.INSTANCE.showToast(ChimelongApp.appContext, "获取打电话相关权限失败", Toast.LENGTH_SHORT);
                }
            });
        } else if (clickId == ViewIds.add_img_layout) {
            // The add button does nothing but show a toast while the attachment list holds five
            // items.
            if (this.imgAdapter.getItemCount() == 5) {
                SharedToastUtils.showCenteredToast(context, "最多上传5张图片/视频");
                return;
            } else {
                initPickerPopup();
                togglePickerPopup();
                return;
            }
        } else if (clickId == ViewIds.album_layout) {
            requestStoragePermission("未获得读取相册文件权限，该功能用于您读取相册的照片或视频文件上传反馈，请前往设置", 111, new PermissionDialog.CancelListener() {
                @Override
                public void onCancel() {
                    ToastUtils.INSTANCE.showToast(ChimelongApp.appContext, "获取相册文件读取权限失败", Toast.LENGTH_SHORT);
                }
            });
            togglePickerPopup();
            return;
        } else if (clickId == ViewIds.camera_layout) {
            requestCameraPermission("未获得拍照和录像相关的权限，该功能用于您拍照和拍摄上传照片或视频文件上传反馈,请前往设置", 112, new PermissionDialog.CancelListener() {
                @Override
                public void onCancel() {
                    ToastUtils.INSTANCE.showToast(ChimelongApp.appContext, "获取拍照和录像相关权限失败", Toast.LENGTH_SHORT);
                }
            });
            togglePickerPopup();
            return;
        } else if (clickId == ViewIds.cancel_layout) {
            togglePickerPopup();
            return;
        } else {
            return;
        }
    }

    /**
     * The temp files and the title are set before super.onCreate, so getTitleText already has a
     * value if it is asked during it. The network request for categories starts before the cached
     * list is shown; because showCategories clears the list each time, whichever data reaches it
     * last decides what is displayed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initTempImageFile(savedInstanceState);
        initTempVideoFile(savedInstanceState);
        this.title = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(this.title)) {
            this.title = getString(ResourceStrings.str_problem_feedback);
        }
        super.onCreate(savedInstanceState);
        adjustTopPadding();
        initCategoryList();
        setupImageListAndTip();
        loadFeedbackCategories();
        loadCachedCategories();
    }

    @Override
    public String getTitleText() {
        return this.title;
    }

    private void loadFeedbackCategories() {
        ChimelongApp.dataApi.getFeedBackCategories(this.categoryCallback);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getBarColor() {
        return 0;
    }

    /**
     * Closes the phone dialog, if it was ever opened, when the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.callDialog != null) {
            this.callDialog.dismiss();
            this.callDialog = null;
        }
    }

    /**
     * Deletes the tapped attachment from the adapter's data and refreshes the count label; other
     * child views are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == ViewIds.delete_img) {
            this.imgAdapter.getData().remove(position);
            this.imgAdapter.notifyDataSetChanged();
            this.binding.imgCountText.setText(this.imgAdapter.getItemCount() + "/5");
        }
    }

    /**
     * Single choice: every chip is deselected, the tapped one is selected, and its id becomes
     * categoryId.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        for (ChimelongConsultancyType item : this.msgTypeAdapter.getData()) {
            item.setSelected(false);
        }
        this.msgTypeAdapter.getItem(i).setSelected(true);
        this.msgTypeAdapter.notifyDataSetChanged();
        this.categoryId = this.msgTypeAdapter.getItem(i).getId();
        LogUtils.log("type", this.categoryId);
    }

    /**
     * Both overloads store the capture targets under the keys read by initTempImageFile and
     * initTempVideoFile, so a camera result delivered after recreation lands in a known file.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", this.tempImageFile);
        outState.putSerializable("tempVideoFile", this.tempVideoFile);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putSerializable("tempFile", this.tempImageFile);
        outState.putSerializable("tempVideoFile", this.tempVideoFile);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The label shows the current length against 200; for example, 37 characters read as 37/200字.
     */
    private void updateCountText() {
        this.binding.countText.setText(getFeedbackLength() + "/200字");
    }

    /**
     * Called by VideoCompressCallback when a video finishes, and it takes the same path as
     * skipping a failed one.
     */
    private void continueCompress() {
        processNextCompressed();
    }

    /**
     * Shows the loading dialog when the request starts. On a "0" code whose data parses as true,
     * it shows the success dialog; any other successful response only closes the loading dialog.
     */
    private final ResponseCallback submitCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongFeedbackNewActivity.this, "请求中...", true, ChimelongFeedbackNewActivity.this);
        }

        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            LogUtils.log("=========", "提交意见反馈： " + response);
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                boolean success = Boolean.parseBoolean(response.data);
                if (success) {
                    showSubmitSuccess();
                }
            }
        }
    };

    /**
     * On a "0" code, the categories replace the displayed list, and the raw data is saved to
     * preferences for loadCachedCategories on the next visit.
     */
    private ResponseCallback categoryCallback = new ResponseCallback(getHostActivity()) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongFeedbackNewActivity.this, "请求中...", true, ChimelongFeedbackNewActivity.this);
        }

        @Override
        public void onSuccess(ChimelongResponseEntity response) {
            LogUtils.log("======", "意见反馈问题分类：" + response);
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                showCategories(response.data);
                ChimelongApp.preferences.edit().putString("customer_service_data_feeback_list", response.data).apply();
            }
        }
    };
}
