/*
 * Shows the detail page for one map point. onCreate reads the park from preferences and the marker
 * and mode flags from the intent, then asks dataApi for the position detail;
 * positionDetailCallback stores it, copies its fields onto the marker and calls bindDetail, which
 * fills the header and show times and builds one block per detail entry. Tapping a show time adds
 * or removes a reminder on the server and mirrors it in a local table keyed by showTimeLabel and
 * position_id. An optional audio tab lists clips per language and plays them through one
 * MediaPlayer created in initViews and released in onDestroy. Other taps toggle the favorite row,
 * open VR, links or a phone dialog.
 */
package com.zenlator.changlong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.PersonTypeSelectDialog;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChilmelongShowTimeRemindEntity;
import com.zenlator.changlong.entity.ChimelongAnimalAudioEntity;
import com.zenlator.changlong.entity.ChimelongAnimalAudioWapper;
import com.zenlator.changlong.entity.ChimelongAnimalDetail;
import com.zenlator.changlong.entity.ChimelongMapAnimalPhotoEntity;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.entity.ChimelongPositionDetailEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.NetworkUtil;
import com.zenlator.changlong.utils.PermissionUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import app.adapter.AnimalAudioAdapter;
import app.listener.AnimalAudioListener;
import app.listener.AudioItemClickListener;

import callbacks.ResponseCallback;

import dialog.ui.ModalDialogBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChimelongIntelligentMapMarkerDetailActivity extends BaseAnalyticsActivity {
    private ImageView collectionImage;
    private ImageView posterImage;
    private View detailIndicator;
    private View detailLine;
    private ImageView typeImage;

    private RelativeLayout telLayout;
    private ImageView telPhoneIcon;
    private TextView buyButtonText;

    private RelativeLayout waitTimeLayout;
    private TextView timeText;
    private TextView nameText;
    private TextView areaText;

    private PhoneCallDialog telDialog;

    private LinearLayout exciteDegreeLayout;
    private TextView exciteDegreeText;

    private ImageView exciteDegree1;
    private ImageView exciteDegree2;
    private ImageView exciteDegree3;
    private ImageView exciteDegree4;
    private ImageView exciteDegree5;

    private TextView showTimeText;
    private TextView showTimeLabelText;
    private TextView showTimeValueText;
    private TextView showTimeSubText;

    private LinearLayout showLengthLayout;

    private LinearLayout vrLayout;
    private ImageView vrVideoImage;
    private TextView vrVideoName;
    private TextView playTimeText;

    private LinearLayout locationLayout;
    private TextView animalDisplayText;

    private LinearLayout animalValueLayout1;
    private LinearLayout animalValueLayout2;
    private LinearLayout animalValueLayout3;
    private LinearLayout animalValueLayout4;
    private LinearLayout animalValueLayout5;

    private ImageView animalValueImg1;
    private ImageView animalValueImg2;
    private ImageView animalValueImg3;
    private ImageView animalValueImg4;
    private ImageView animalValueImg5;

    private TextView animalValueText1;
    private TextView animalValueText2;
    private TextView animalValueText3;
    private TextView animalValueText4;
    private TextView animalValueText5;

    private TextView animalMoreText;

    private ScrollView scrollView;

    private ChimelongParkListEntity parkEntity;

    private LinearLayout detailAudioLayout;
    private LinearLayout detailLayout;
    private TextView detailText;
    private LinearLayout audioLayout;
    private TextView audioText;
    private View audioIndicator;
    private LinearLayout audioListLayout;
    private TextView languageText;
    private ChimelongListView audioListView;
    private LinearLayout detailViewLayout;

    /**
     * Tab index handed to switchTab when audio mode is on; read from the intent with default 1,
     * the detail tab.
     */
    private int jumpFrom;
    /**
     * Audio mode flag from the intent; only the value 1 shows the detail/audio tab bar in
     * bindDetail.
     */
    private int isAudio;

    /**
     * Slot lists filled by addExciteDegreeView and addPhotoAlbumView; index i in each list is the
     * i-th of that block's five views.
     */
    private List exciteDegreeImages = new ArrayList();
    private List animalValueLayouts = new ArrayList();
    private List animalValueImages = new ArrayList();
    private List animalValueTexts = new ArrayList();

    /**
     * Assigned only by positionDetailCallback when the response code is "0".
     */
    private ChimelongPositionDetailEntity positionDetail; //地图详情页详情
    private ChimelongMapMarkerEntity markerEntity; //地图Marker
    /**
     * Non-null exactly when the favorite row for this marker is believed to exist; onClick flips
     * it together with the icon.
     */
    private ChimelongMapMarkerEntity collectedMarker; //收藏后marker

    private boolean isInside; //是否处于园内

    private LinearLayout showTimeItemsLayout;

    private ChilmelongShowTimeRemindEntity showTimeRemindEntity; //提醒entity

    private ModalDialogBuilder remindDialog; //演出提醒相关dialog

    /**
     * Written by showTimeClickListener before either dialog opens, then read by loadUserInfo,
     * savePositionRemind and removeRemindConfirmListener, so all of them act on the most recently
     * tapped time.
     */
    private String selectedLabel; //记录点击的时间

    private AnimalAudioAdapter audioAdapter;
    private LinearLayout showTimeLayout;

    private PersonTypeSelectDialog audioLanguageDialog;
    private String currentAudioTitle; //记录当前选择的音频标题
    /**
     * Stays null until loadAudioList takes the first language or the language dialog picks one;
     * once set, loadAudioList reuses it.
     */
    private ChimelongAnimalAudioWapper currentAudioWapper; //记录选中的音频Wapper

    /**
     * Backing list handed to audioAdapter in initViews; loadAudioList clears and refills it in
     * place so the adapter sees the new clips.
     */
    private List<ChimelongAnimalAudioEntity> audioEntityList = new ArrayList<>();

    private MediaPlayer mediaPlayer; //播放器

    private LinearLayout animalDisplayLayout1;

    /**
     * 新增演出提醒
     */
    private void showAddRemindDialog() {
        // Not cancelable, so the user must answer; the positive button goes to
        // addRemindConfirmListener, the negative one only closes.
        remindDialog = ModalDialogBuilder.getInstance(this).setTitleText("")
                .setTitleTextColor("#FF666666")//
                .setTitleDividerColor("#11000000")//
                .setMessageText("添加该场次演出提醒？\n添加")//
                .setMessageTextColor("#FF767676")//
                .setBackgroundFilterColor("#FFEEEEEE")//
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))//
                .setCancelableEnabled(false).setDuration(700)  //
                .setEffect(Effectstype.Slideright)//
                .setPositiveText("是")
                .setNegativeText("否")//
                .setPositiveClickListener(addRemindConfirmListener)
                .setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remindDialog.dismiss();
                    }
                })//
        ;

        remindDialog.show();
    }

    /**
     * 添加演出提醒确认按钮点击
     */
    private View.OnClickListener addRemindConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            remindDialog.dismiss();
            // The server request is sent from here; the local copy is written only after
            // saveRemindCallback sees success.
            loadUserInfo(); //加载用户信息
        }
    };

    /**
     * Sends the first stored user's mobile, the park's product id, this position's id and the
     * tapped label to addWisdomShowRemind; the reply arrives in saveRemindCallback.
     */
    private void loadUserInfo() {
        ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        ChimelongApp.dataApi.addWisdomShowRemind(saveRemindCallback, entity.getMobile(), parkEntity.getProduct_id(),
                positionDetail.getId(), selectedLabel);
    }

    /**
     * Local mirror of a reminder the server accepted: the id is the server's, showTime is today's
     * epoch seconds for the label, createTime is now in seconds, and date is today as yyyy-MM-dd
     * so clearOldRemindRecords can drop it on a later day.
     */
    private void savePositionRemind(String remindId) {
        ChilmelongShowTimeRemindEntity remindEntity = new ChilmelongShowTimeRemindEntity();
        remindEntity.setId(remindId);
        remindEntity.setPosition_id(positionDetail.getId());
        remindEntity.setName(positionDetail.getName());
        remindEntity.setShowTimeLabel(selectedLabel);
        remindEntity.setShowTime(DateUtils.parseTodayTimeSeconds(selectedLabel));
        remindEntity.setCreateTime(new Date().getTime() / 1000);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(date);
        remindEntity.setDate(dateStr);
        remindEntity.setRemindTitle(positionDetail.getRemind_title());
        DBUtilsHelper.saveEntity(remindEntity);
    }

    /**
     * 取消演出提醒
     */
    private void showCancelRemindDialog() {
        // Button roles are swapped compared with the add dialog: the positive button reads "否" and
        // only closes, while the negative button reads "是" and runs removeRemindConfirmListener.
        remindDialog = ModalDialogBuilder.getInstance(this).setTitleText("")
                .setTitleTextColor("#FF666666")//
                .setTitleDividerColor("#11000000")//
                .setMessageText("取消该场次演出提醒？")//
                .setMessageTextColor("#FF767676")//
                .setBackgroundFilterColor("#FFEEEEEE")//
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))//
                .setCancelableEnabled(false).setDuration(700)  //
                .setEffect(Effectstype.Slideright)//
                .setPositiveText("否")
                .setNegativeText("是")//
                .setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remindDialog.dismiss();
                    }
                })
                .setNegativeClickListener(removeRemindConfirmListener)//
        ;

        remindDialog.show();
    }

    private View.OnClickListener removeRemindConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            remindDialog.dismiss();
            // Finds the local row for the last tapped label at this position to recover the
            // server-issued reminder id needed by the delete request.
            showTimeRemindEntity = DBUtilsHelper.getEntityBySelector(Selector.from(ChilmelongShowTimeRemindEntity.class)
                    .where("showTimeLabel", "=", selectedLabel)
                    .and("position_id", "=", positionDetail.getId()));
            // Without a local row no delete request is sent and the dialog simply closes.
            if (showTimeRemindEntity != null) {
                onRemindSelected(showTimeRemindEntity.getId());
            }
        }
    };

    private void onRemindSelected(String remindId) {
        ChimelongApp.dataApi.deleteWisdomShowReminds(removeRemindCallback, remindId);
    }

    /**
     * On code "0" the local row is removed first and then the show-time items are rebuilt, so
     * isRemindSaved no longer finds it and the reminder mark disappears; any other code only shows
     * the server message.
     */
    private ResponseCallback removeRemindCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongIntelligentMapMarkerDetailActivity.this, "请稍候", true, ChimelongIntelligentMapMarkerDetailActivity.this);
        }

        @Override
        public void onSuccess(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseEntity.code)) {
                removeRemind();
                //回显演出时间
                ChimelongPositionDetailEntity.Content content = positionDetail.getContent();
                bindShowTime(content.getShow_time());
            } else {
                Toast.makeText(ChimelongIntelligentMapMarkerDetailActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void removeRemind() {
        DBUtilsHelper.removeEntity(showTimeRemindEntity);
    }

    /**
     * Users without a local account are sent to LoginActivity instead. The view tag holds the time
     * label that bindShowTime attached to each item.
     */
    private View.OnClickListener showTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ChimelongApp.hasLocalUser) {
                startActivity(new Intent(ChimelongIntelligentMapMarkerDetailActivity.this, LoginActivity.class));
                return;
            }
            String label = (String) v.getTag();
            selectedLabel = label;
            //距开场不足20分钟的场次不能设置提醒
            long minues = 20 * 60;
            Date date = new Date();
            long currentTime = date.getTime() / 1000 + minues;
            long itemTime = DateUtils.parseTodayTimeSeconds(label);

            long temp = itemTime - currentTime;
            if (temp < 0) {
                return;
            }

            // An existing local row for this label decides between the cancel and the add dialog.
            boolean isSelected = isRemindSaved(label);
            if (isSelected) {
                showCancelRemindDialog();
            } else {
                showAddRemindDialog();
            }
        }
    };

    /**
     * Matches on both label and position id, so the same clock time at two different positions
     * counts as two separate reminders.
     */
    private boolean isRemindSaved(String label) {
        ChilmelongShowTimeRemindEntity maxTimeEntity = DBUtilsHelper.getEntityBySelector(Selector.from(ChilmelongShowTimeRemindEntity.class)
                .where("showTimeLabel", "=", label)
                .and("position_id", "=", positionDetail.getId()));
        return maxTimeEntity != null;
    }

    private ResponseCallback saveRemindCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongIntelligentMapMarkerDetailActivity.this, "请稍候", true, ChimelongIntelligentMapMarkerDetailActivity.this);
        }

        @Override
        public void onSuccess(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
            // Only on success: the id from the response data becomes the local row id, later used
            // by onRemindSelected to delete it.
            if ("0".equals(responseEntity.code)) {
                //保存成功后刷新页面
                String data_id = JsonUtils.getString(responseEntity.data, "id");
                savePositionRemind(data_id);
                showRemindDialog();

                //回显演出时间
                ChimelongPositionDetailEntity.Content content = positionDetail.getContent();
                // Rebuilding the items lets isRemindSaved find the new row, so the tapped time
                // turns green with the reminder icon.
                bindShowTime(content.getShow_time());
            } else {
                Toast.makeText(ChimelongIntelligentMapMarkerDetailActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 演出提醒提示
     */
    private void showRemindDialog() {
        // Single-button notice shown after a reminder is saved; its only button dismisses it.
        remindDialog = ModalDialogBuilder.getInstance(this).setTitleText("")
                .setTitleTextColor("#FF666666")//
                .setTitleDividerColor("#11000000")//
                .setMessageText("您添加的演出提醒，可以在我的\n")//
                .setMessageTextColor("#FF767676")//
                .setBackgroundFilterColor("#FFEEEEEE")//
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))//
                .setCancelableEnabled(false).setDuration(700)  //
                .setEffect(Effectstype.Slideright)//
                .setPositiveText("知道了")
                .setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remindDialog.dismiss();
                    }
                })
        ;

        remindDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initViews() {
        // Binds views from the base layout; the excite-degree and VR fields are later reassigned
        // to views inside the blocks that bindDetail inflates.
        detailLine = findViewById(ViewIds.caodandexuqiu);
        posterImage = (ImageView) findViewById(ViewIds.img_view);
        waitTimeLayout = (RelativeLayout) findViewById(ViewIds.wait_time_layout);
        timeText = (TextView) findViewById(ViewIds.time_text);
        typeImage = (ImageView) findViewById(ViewIds.type_img);
        nameText = (TextView) findViewById(ViewIds.name);
        areaText = (TextView) findViewById(ViewIds.area_name);

        exciteDegreeLayout = (LinearLayout) findViewById(ViewIds.excite_degree_layout);
        exciteDegreeText = (TextView) findViewById(ViewIds.excite_degree_text);
        exciteDegree1 = (ImageView) findViewById(ViewIds.excite_degree_1);
        exciteDegree2 = (ImageView) findViewById(ViewIds.excite_degree_2);
        exciteDegree3 = (ImageView) findViewById(ViewIds.excite_degree_3);
        exciteDegree4 = (ImageView) findViewById(ViewIds.excite_degree_4);
        exciteDegree5 = (ImageView) findViewById(ViewIds.excite_degree_5);

        showTimeText = (TextView) findViewById(ViewIds.show_time_text);
        showTimeLayout = (LinearLayout) findViewById(ViewIds.show_time_layout);
        showTimeLabelText = (TextView) findViewById(ViewIds.show_time_label_text);
        showTimeValueText = (TextView) findViewById(ViewIds.show_time_value_text);
        showTimeSubText = (TextView) findViewById(ViewIds.show_time_sub_text);
        showTimeItemsLayout = (LinearLayout) findViewById(ViewIds.show_time_items_layout);

        showLengthLayout = (LinearLayout) findViewById(ViewIds.show_length_layout);
        vrLayout = (LinearLayout) findViewById(ViewIds.vr_layout);
        vrVideoImage = (ImageView) findViewById(ViewIds.vr_video_img);
        vrVideoName = (TextView) findViewById(ViewIds.vr_video_name);
        playTimeText = (TextView) findViewById(ViewIds.play_time);

        telLayout = findViewById(ViewIds.tel_layout);
        scrollView = findViewById(ViewIds.scroll_view);

        collectionImage = findViewById(ViewIds.image_collection);
        telPhoneIcon = (ImageView) findViewById(ViewIds.tel_phone_icon);
        buyButtonText = (TextView) findViewById(ViewIds.btn_text);

        detailAudioLayout = (LinearLayout) findViewById(ViewIds.detail_audio_layout);
        detailLayout = (LinearLayout) findViewById(ViewIds.detail_layout);
        detailText = (TextView) findViewById(ViewIds.detail_text);
        detailIndicator = findViewById(ViewIds.detail_line);
        audioLayout = (LinearLayout) findViewById(ViewIds.audio_layout);
        audioText = (TextView) findViewById(ViewIds.audio_text);
        audioIndicator = findViewById(ViewIds.audio_line);
        audioListLayout = (LinearLayout) findViewById(ViewIds.audio_list_layout);
        languageText = (TextView) findViewById(ViewIds.language_text);
        audioListView = (ChimelongListView) findViewById(ViewIds.audio_listview);

        detailViewLayout = (LinearLayout) findViewById(ViewIds.detail_view_layout);

        // The adapter shares audioEntityList and reports row taps to audioItemClickListener.
        audioAdapter = new AnimalAudioAdapter(this, audioEntityList);
        audioAdapter.setPlayListener(audioItemClickListener);
        audioListView.setAdapter(audioAdapter);
        audioListView.setFocusable(false);

        // The player is created here so that pause and playAudio have an instance before any tab
        // or clip is chosen.
        initMediaPlayer(); //初始化mediaplayer
    }

    /**
     * Toggles one row: a row not marked playing starts its clip, a playing one pauses. All play
     * flags are then cleared and only this row gets the opposite of its old flag, so at most one
     * row shows as playing.
     */
    private AudioItemClickListener audioItemClickListener = new AudioItemClickListener() {
        @Override
        public void onAudioClick(int position) {
            ChimelongAnimalAudioEntity item = audioAdapter.getItem(position);
            //播放当前选择音频
            boolean play = item.isPlay();
            if (!play) {
                //若当前音频不在播放,开始播放
                playAudio(item.getAudio());
            } else {
                //停止播放
                pause();
            }
            audioAdapter.clearPlayState();
            item.setPlay(!play);
            audioAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 播放内容
     */
    private void playAudio(String audio_url) {
        // A blank URL returns before touching the player; the caller still flips the row's play
        // flag.
        if (StringUtils.isBlank(audio_url)) return;
        try {
            if (mediaPlayer != null) {
                // reset returns a used player to the idle state, which setDataSource requires.
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(audio_url);
            // Preparation runs in the background; playback begins in the onPrepared listener
            // below.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        // When a clip ends, every row's play flag is cleared so none stays marked as playing.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //播放完成重置播放状态
                audioAdapter.clearPlayState();
                audioAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void bindListeners() {
        // The activity itself handles these clicks; onClick dispatches on the view id.
        telLayout.setOnClickListener(this);
        collectionImage.setOnClickListener(this);

        detailLayout.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        audioListLayout.setOnClickListener(this);
    }

    /**
     * Asks dataApi for this marker's detail under the park's product id; the answer is handled by
     * positionDetailCallback.
     */
    public void initData() {
        // the base's onCreate calls it before the marker is read; onCreate calls it again after
        if (markerEntity != null) {
            ChimelongApp.dataApi.getWisdomPositionDetail(positionDetailCallback, parkEntity.getProduct_id(), markerEntity.getId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any reminder is read, so rows saved on an earlier day never show as
        // reminded.
        clearOldRemindRecords();

        // The park comes from JSON stored under "park_list_entity"; when that string is blank
        // parkEntity stays null.
        String productStr = ChimelongApp.preferences.getString("park_list_entity", "");
        if (StringUtils.isNotBlank(productStr)) {
            parkEntity = JsonUtils.fromJson(productStr, ChimelongParkListEntity.class);
        }
        // Missing extras default to isAudio 0 (no audio tab) and jumpFrom 1 (detail tab).
        isAudio = getIntent().getIntExtra("isAudio", 0);
        jumpFrom = getIntent().getIntExtra("jumpFrom", 1);
        markerEntity = (ChimelongMapMarkerEntity) getIntent().getSerializableExtra("entity");
        isInside = ChimelongApp.preferences.getBoolean("isInside", false);

        // Called here because markerEntity has just been read from the intent.
        initData();

        //判断该地点是否已收藏
        collectedMarker = DBUtilsHelper.getEntityBySelector(Selector.from(ChimelongMapMarkerEntity.class)
                .where("id", "=", markerEntity.getId()));
        // A stored row with the same id means the place is already a favorite, and the icon shows
        // the selected state.
        if (collectedMarker != null) {
            collectionImage.setImageResource(DrawableIds.map_collection_select);
        } else {
            collectionImage.setImageResource(DrawableIds.map_collection_normal);
        }
    }

    /**
     * Deletes every reminder row whose date differs from today's yyyy-MM-dd string, so only
     * reminders saved today remain.
     */
    private void clearOldRemindRecords() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(date);
        DBUtilsHelper.removeAll(ChilmelongShowTimeRemindEntity.class, WhereBuilder.b("date", "!=", dateStr));
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_intelligent_map_base_detail;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // Plays on the music stream, the one the media volume keys control.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and set to null when the activity is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Pauses playback, picks the first language when none is chosen yet, and copies that
     * language's clips into the shared list.
     */
    private void loadAudioList() {
        pause();
        if (currentAudioWapper == null) {
            //若当前未选择语种,拿第一个
            List<ChimelongAnimalAudioWapper> audios = positionDetail.getAudios();
            if (audios != null && audios.size() > 0) {
                currentAudioWapper = audios.get(0);
            }
        }
        // With no languages the clip list is left as it was.
        if (currentAudioWapper == null) return;
        List<ChimelongAnimalAudioEntity> animalAudioList = currentAudioWapper.getList();
        audioEntityList.clear();
        audioEntityList.addAll(animalAudioList);
        audioAdapter.notifyDataSetChanged();
    }

    private void pause() {
        // pause is only called while the player is playing, which keeps it out of states where
        // pausing is not allowed.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Reselecting the current language does nothing. A new one updates the label, the stored title
     * and wrapper, replaces the adapter's rows with its clips and pauses playback.
     */
    private AnimalAudioListener audioSelectListener = new AnimalAudioListener() {
        @Override
        public void onAudioSelected(ChimelongAnimalAudioWapper audioWapper) {
            String title = audioWapper.getTitle();
            // currentAudioTitle is set in bindDetail from the first language.
            if (currentAudioTitle.equals(title)) return;
            languageText.setText(audioWapper.getTitle());
            currentAudioTitle = title;
            currentAudioWapper = audioWapper;

            audioAdapter.animals.clear();
            audioAdapter.animals.addAll(audioWapper.getList());
            audioAdapter.notifyDataSetChanged();
            //重置播放状态
            pause();
        }
    };

    /**
     * 1 shows the detail tab and 2 the audio tab; any other value changes nothing. The highlight
     * color comes from the park's bg_color, which must be a string Color.parseColor accepts, such
     * as "#RRGGBB", or it throws IllegalArgumentException.
     */
    private void switchTab(int i) {
        if (1 == i) {
            detailText.setTextColor(Color.parseColor(parkEntity.getBg_color()));
            detailIndicator.setBackgroundColor(Color.parseColor(parkEntity.getBg_color()));
            detailIndicator.setVisibility(View.VISIBLE);

            audioText.setTextColor(getResources().getColor(ColorRes.map_text_333333_color));
            audioIndicator.setVisibility(View.INVISIBLE);
            audioListLayout.setVisibility(View.GONE);
            detailViewLayout.setVisibility(View.VISIBLE);
        } else if (2 == i) {
            detailText.setTextColor(getResources().getColor(ColorRes.map_text_333333_color));
            detailIndicator.setVisibility(View.INVISIBLE);

            audioText.setTextColor(Color.parseColor(parkEntity.getBg_color()));
            audioIndicator.setVisibility(View.VISIBLE);
            audioIndicator.setBackgroundColor(Color.parseColor(parkEntity.getBg_color()));

            audioListLayout.setVisibility(View.VISIBLE);
            detailViewLayout.setVisibility(View.GONE);
            // The clip list is reloaded on every switch to the audio tab, which also pauses any
            // playing clip.
            loadAudioList();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == ViewIds.vr_layout) {
            onVrClick();
        } else if (i == ViewIds.tel_layout) {
            // The same button either opens the jump URL, matching the "立即购买" label set by
            // bindBuyButton, or starts the call flow.
            String jump_url = positionDetail.getJump_url();
            if (StringUtils.isNotBlank(jump_url)) {
                Intent intent = new Intent();
                intent.putExtra("redirect_url", jump_url);
                intent.putExtra("show_share", false);
                intent.setClass(this, ChimelongExternallinksActivity.class);
                startActivity(intent);
            } else {
                checkCallPermissionAndCall();
            }
        } else if (i == ViewIds.animal_display_more_text) {
            Intent intent = new Intent();
            intent.setClass(this, ChimelongMapAnimalListActivity.class);
            intent.putExtra("positionId", positionDetail.getId());
            startActivity(intent);
        } else if (i == ViewIds.animal_display_value_layout_1 || i == ViewIds.animal_display_value_layout_2 || i == ViewIds.animal_display_value_layout_3
                || i == ViewIds.animal_display_value_layout_4 || i == ViewIds.animal_display_value_layout_5) {

            // Tags are set only on slots that received a photo in addPhotoAlbumView.
            ChimelongMapAnimalPhotoEntity photoEntity = (ChimelongMapAnimalPhotoEntity) v.getTag();
            if (photoEntity != null) {
                openPhotoDetail(photoEntity);
            }
        } else if (i == ViewIds.map_localtion_layout) {
            Intent intent = new Intent();
            intent.setClass(this, ChimelongOnePositionActivity.class);
            intent.putExtra("position", markerEntity);
            startActivity(intent);
        } else if (i == ViewIds.back) {
        } else if (i == ViewIds.image_collection) {
            // Toggles the favorite: remove the stored row and clear collectedMarker, or save the
            // marker and remember it.
            if (collectedMarker != null) {
                //取消收藏
                DBUtilsHelper.removeEntity(collectedMarker);
                collectionImage.setImageResource(DrawableIds.map_collection_normal);

                collectedMarker = null;
                Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
            } else {
                //执行收藏逻辑
                DBUtilsHelper.saveEntity(markerEntity);
                collectionImage.setImageResource(DrawableIds.map_collection_select);

                // Pointing collectedMarker at the saved marker makes the next tap take the remove
                // branch.
                collectedMarker = markerEntity;
                Toast.makeText(this, "已收藏", Toast.LENGTH_SHORT).show();
            }
        } else if (i == ViewIds.detail_layout) {
            switchTab(1);
        } else if (i == ViewIds.audio_layout) {
            switchTab(2);
        } else if (i == ViewIds.audio_list_layout) {
            // The language dialog exists only in audio mode with at least one language, so taps do
            // nothing otherwise.
            if (audioLanguageDialog != null) {
                audioLanguageDialog.show();
            }
        }
    }

    private void openPhotoDetail(ChimelongMapAnimalPhotoEntity photoEntity) {
        Intent intent = new Intent();
        intent.putExtra("photo", photoEntity);
        intent.setClass(this, ChimelongAnimalPhotoDetailActivity.class);
        startActivity(intent);
    }

    /**
     * vr点击
     */
    private void onVrClick() {

        //1、wifi 2、流量
        boolean isWifi = NetworkUtil.isWifi(this);
        // On Wi-Fi the URL is fetched at once and the VR button is disabled until vrUrlCallback
        // turns it back on; otherwise the user is asked first.
        if (!isWifi) {
            //非wifi弹框
            showNonWifiDialog();
        } else {
            vrLayout.setEnabled(false);
            ChimelongApp.dataApi.getVrVideoUrl(vrUrlCallback, positionDetail.getVr_id());
        }
    }

    public ModalDialogBuilder wifiDialog;

    /**
     * 显示当前网络非wifi dialog
     */
    public void showNonWifiDialog() {
        // Cancelable; the positive "继续" button goes to cancelDialogListener, which fetches the
        // URL, and the negative button re-enables the VR button.
        wifiDialog = ModalDialogBuilder.getInstance(this).setTitleText("")
                .setTitleTextColor("#FF666666")//
                .setTitleDividerColor("#11000000")//
                .setMessageText("正在使用非WIFI网络，是否继续？")//
                .setMessageTextColor("#FF767676")//
                .setBackgroundFilterColor("#FFEEEEEE")//
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))//
                .setCancelableEnabled(true)
                .setDuration(700)  //
                .setEffect(Effectstype.Slideright)//
                .setPositiveText("继续")
                .setNegativeText("取消")//
                .setPositiveClickListener(cancelDialogListener)
                .setNegativeClickListener(wifiConfirmCancelListener);
        wifiDialog.show();
    }

    private View.OnClickListener cancelDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            wifiDialog.cancel();
            ChimelongApp.dataApi.getVrVideoUrl(vrUrlCallback, positionDetail.getVr_id());
        }
    };

    /**
     * 取消
     */
    private View.OnClickListener wifiConfirmCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vrLayout.setEnabled(true);
            wifiDialog.cancel();
        }
    };

    /**
     * Turns the VR button back on for any reply; code "0" reads "url" from the data and opens the
     * VR player with it, other codes show the server message.
     */
    ResponseCallback vrUrlCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();
            String code = responseEntity.code;
            vrLayout.setEnabled(true);
            if ("0".equals(code)) {
                String url = JsonUtils.getString(responseEntity.data, "url");
                Intent intent = new Intent(ChimelongIntelligentMapMarkerDetailActivity.this, ChimelongVrPlayerActivity.class);
                intent.putExtra("url", url);
                ChimelongIntelligentMapMarkerDetailActivity.this.startActivity(intent);
            } else {
                Toast.makeText(ChimelongIntelligentMapMarkerDetailActivity.this, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 有外链时绑定立即购买,否则绑定电话
     */
    private void bindBuyButton() {
        // A non-blank jump URL turns the tel button into a buy button without the phone icon;
        // otherwise the phone number decides it.
        String  jump_url = positionDetail.getJump_url();
        if (StringUtils.isNotBlank(jump_url)) {
            telLayout.setVisibility(View.VISIBLE);
            telPhoneIcon.setVisibility(View.GONE);
            buyButtonText.setText("立即购买");
        } else {
            bindTelLayout(positionDetail.getTel());
        }
    }

    /**
     * A non-blank number is stored as the layout's tag for checkCallPermissionAndCall and creates
     * telDialog; a blank number hides the button.
     */
    private void bindTelLayout(String callNumber) {
        if (StringUtils.isNotBlank(callNumber)) {
            if (StringUtils.isNotBlank(callNumber)) {
                telLayout.setVisibility(View.VISIBLE);
                telLayout.setTag(callNumber);
                telDialog = new PhoneCallDialog(ChimelongIntelligentMapMarkerDetailActivity.this, "");
            } else {
                telLayout.setVisibility(View.GONE);
            }
        } else {
            telLayout.setVisibility(View.GONE);
        }
    }

    private PermissionDialog callPermissionDialog;

    /**
     * Does nothing without a stored number; with CALL_PHONE granted it opens the call dialog,
     * otherwise it requests the permission.
     */
    private void checkCallPermissionAndCall() {
        String callNumber = (String) telLayout.getTag();
        if (StringUtils.isNotBlank(callNumber)) {
            boolean hasCallPermission = PermissionUtils.hasPermission(this, Manifest.permission.CALL_PHONE);
            if (hasCallPermission) {
                callPhone(callNumber);
            } else {
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {
        // The dialog is built before the request so onRequestPermissionsResult can show it if the
        // user denies.
        callPermissionDialog = new PermissionDialog(this, ResourceStyles.chimelongDialog);
        callPermissionDialog.setMessage("未获得拨打电话权限，请前往设置");

        if (!PermissionUtils.hasPermission(this, Manifest.permission.CALL_PHONE))
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE});
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.resumeSession(this, "智慧游园地点详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.pauseSession(this, "智慧游园地点详情");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 1 whose first permission is CALL_PHONE; a denial shows the
        // dialog prepared in showPermissionDialog.
        if (1 == requestCode && permissions[0].equals(Manifest.permission.CALL_PHONE)) {

            //拒绝
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //显示dialog
                callPermissionDialog.show();
            }
        }
    }

    private void callPhone(String callNumber) {
        // telDialog is the one created in bindTelLayout for a non-blank number.
        telDialog.show();
        telDialog.setPhoneNumber(callNumber);
    }

    /**
     * Returns 0 when no drawable has that name; bindDetail uses 0 to choose the default icon.
     */
    public int getDrawableIdByName(String name) {
        int id = getResources().getIdentifier(name, "drawable", getPackageName());
        return id;
    }

    /**
     * On code "0" it shows the scroll view, parses the detail, copies its fields onto markerEntity
     * so a later favorite save or position screen gets current data, and binds the page; other
     * codes leave the page as it was.
     */
    private ResponseCallback positionDetailCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            LoadingDialog.showLoading(ChimelongIntelligentMapMarkerDetailActivity.this, "请稍候", true, ChimelongIntelligentMapMarkerDetailActivity.this);
        }

        @Override
        public void onSuccess(ChimelongResponseEntity responseEntity) {
            LoadingDialog.dismissCurrent();

            String code = responseEntity.code;
            if ("0".equals(code)) {
                scrollView.setVisibility(View.VISIBLE);

                positionDetail = JsonUtils.fromJson(responseEntity.data, ChimelongPositionDetailEntity.class);

                markerEntity.setProduct_id(parkEntity.getProduct_id());
                markerEntity.setName(positionDetail.getName());
                markerEntity.setIs_quene(positionDetail.getIs_quene());
                markerEntity.setLatitude(positionDetail.getLatitude());
                markerEntity.setLongitude(positionDetail.getLongitude());
                markerEntity.setImg_url(positionDetail.getImg_url());
                markerEntity.setQuene_time(positionDetail.getQuene_time());
                markerEntity.setFlag(positionDetail.getType_flag());
                markerEntity.setFlag_name(positionDetail.getType_name());
                markerEntity.setIcon_flag(positionDetail.getIcon_flag());

                bindDetail(positionDetail.getDetail());
            }
        }
    };

    /**
     * 绑定数据
     *
     * @param detailList
     */
    private void bindDetail(List<ChimelongAnimalDetail> detailList) {
        // Order matters: the buy button and header are bound before the early return for an empty
        // detail list.
        bindBuyButton();
        ViewGroup.LayoutParams params = posterImage.getLayoutParams();
        // Poster height is screen width / 1.47; for a 1080 px wide screen that is 734 px after the
        // int cast.
        params.height = (int) (ChimelongApp.screenWidth / 1.47f);

        posterImage.setLayoutParams(params);
        GlideImageLoader.loadScaled(ChimelongIntelligentMapMarkerDetailActivity.this, positionDetail.getImg_url(), posterImage);
        String quene_time = positionDetail.getQuene_time();
        if (1 == positionDetail.getIs_quene()) {
            //需要排队
            waitTimeLayout.setVisibility(View.VISIBLE);
            timeText.setText(quene_time);
        } else {
            waitTimeLayout.setVisibility(View.GONE);
        }
        // Icon name is "map_" + icon_flag + "_default"; for icon_flag "show" the lookup is
        // "map_show_default", and a missing drawable falls back to map_default.
        String flag = "map_" + positionDetail.getIcon_flag() + "_default";
        int drawableIdByName = getDrawableIdByName(flag);
        if (drawableIdByName == 0) {
            typeImage.setBackgroundResource(DrawableIds.map_default);
        } else {
            typeImage.setBackgroundResource(drawableIdByName);
        }
        nameText.setText(positionDetail.getName());
        areaText.setText(positionDetail.getArea());
        // a show's times of the day, each offering its reminder
        ChimelongPositionDetailEntity.Content content = positionDetail.getContent();
        if (content != null && content.getShow_time() != null) {
            bindShowTime(content.getShow_time());
        }

        // With no detail blocks the method returns before the tab bar is set up.
        if (detailList == null || detailList.size() == 0) {
            return;
        }
        // Old blocks are removed first so rebinding does not stack duplicates.
        detailViewLayout.removeAllViews();
        detailViewLayout.setVisibility(View.VISIBLE);
        for (ChimelongAnimalDetail detail : detailList) {
            String type = detail.getType();
            switch (type) {
                case "excite_degree":
                    addExciteDegreeView(detail);
                    break;
                case "location_icon":
                    addLocationView(detail);
                    break;
                case "photo_album":
                    addPhotoAlbumView(detail);
                    break;
                case "vr_video":
                    addVrVideoView(detail);
                    break;
                case "simple_rich_text":
                    addSimpleRichTextView(detail);
                    break;
                case "complex_rich_text":
                    addRichTextView(detail);
                    break;
                default:
                    break;
            }
        }
        // Audio mode shows the tab bar, opens the tab given by jumpFrom, and prepares the language
        // picker starting at the first language.
        if (isAudio == 1) {
            detailLine.setVisibility(View.GONE);
            detailAudioLayout.setVisibility(View.VISIBLE);
            audioListLayout.setVisibility(View.VISIBLE);
            switchTab(jumpFrom);
            List<ChimelongAnimalAudioWapper> audios = positionDetail.getAudios();
            if (audios != null && audios.size() > 0) {
                ChimelongAnimalAudioWapper firstItem = audios.get(0);
                currentAudioTitle = firstItem.getTitle();
                languageText.setText(firstItem.getTitle());
                audioLanguageDialog = new PersonTypeSelectDialog(this, ResourceStyles.chimelongDialog, firstItem.getTitle(),
                        "请选择语言", audios);
                audioLanguageDialog.setOnSelectListener(audioSelectListener);
            }
        } else {
            audioListLayout.setVisibility(View.GONE);
            detailAudioLayout.setVisibility(View.GONE);
            detailViewLayout.setVisibility(View.VISIBLE);
            detailLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定演出时间
     *
     * @param timeLabAndValue
     */
    private void bindShowTime(ChimelongPositionDetailEntity.Content.LabAndValue timeLabAndValue) {
        showTimeLabelText.setText(timeLabAndValue.getLabel());
        showTimeLayout.setVisibility(View.VISIBLE);
        showTimeItemsLayout.removeAllViews();
        //判断每个item是否过期及是否已设置提醒
        if (timeLabAndValue.getValue_array() == null || timeLabAndValue.getValue_array().size() == 0) {
            showTimeValueText.setText(timeLabAndValue.getValue());
            // getColor must be a string Color.parseColor accepts.
            showTimeValueText.setTextColor(Color.parseColor(timeLabAndValue.getColor()));
            showTimeValueText.setVisibility(View.VISIBLE);
            showTimeSubText.setVisibility(View.GONE);
        } else {
            showTimeValueText.setVisibility(View.GONE);
            showTimeSubText.setVisibility(View.GONE);

            List<String> valueArray = timeLabAndValue.getValue_array();
            // Same 20-minute window as showTimeClickListener, so gray items are exactly the ones
            // whose taps are ignored.
            long minues = 20 * 60;
            Date date = new Date();
            long currentTime = date.getTime() / 1000 + minues;
            // The value is 20 dp in pixels, used as the right margin of each item.
            int dp13 = ScreenUtil.dpToPx(this, 20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, dp13, 0);
            for (int i =0; i<valueArray.size(); i++) {
                View view = View.inflate(this, ResourceLayouts.chimelong_show_time_item, null);
                ImageView timeItemReminded = (ImageView) view.findViewById(ViewIds.show_time_icon);
                TextView timeText = (TextView) view.findViewById(ViewIds.show_time_text);
                timeText.setText(valueArray.get(i));

                long itemTime = DateUtils.parseTodayTimeSeconds(valueArray.get(i));
                long temp = itemTime - currentTime;
                if (temp < 0) {
                    //过期的
                    timeText.setTextColor(getResources().getColor(ColorRes.gray_color)); //变灰
                } else {
                    timeText.setTextColor(getResources().getColor(ColorRes.black));
                }

                boolean isRemindSaved = isRemindSaved(valueArray.get(i));
                // Requires temp > 0, so an item exactly 20 minutes away shows black without the
                // mark, though a tap on it is still accepted.
                if (isRemindSaved && temp > 0) {
                    //若存在设置过且未过期
                    timeItemReminded.setVisibility(View.VISIBLE);
                    timeText.setTextColor(getResources().getColor(ColorRes.calendar_color_green));
                } else {
                    timeItemReminded.setVisibility(View.GONE);
                }

                view.setLayoutParams(params);
                // The label tag is what showTimeClickListener reads to know which time was tapped.
                view.setTag(valueArray.get(i));
                view.setOnClickListener(showTimeClickListener);
                showTimeItemsLayout.addView(view);
            }
        }
    }

    /**
     * Title is hidden when blank; links tapped inside the HTML open in the external link screen
     * via openExternalLink.
     */
    private void addRichTextView(ChimelongAnimalDetail detail) {
        View view = View.inflate(this, ResourceLayouts.view_simple_rich_text, null);

        TextView titleText = (TextView) view.findViewById(ViewIds.simple_title);
        RichHtmlWebView valueText = (RichHtmlWebView) view.findViewById(ViewIds.simple_value);

        if (StringUtils.isNotBlank(detail.getTitle())) {
            titleText.setText(detail.getTitle());
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        valueText.setHtml(detail.getContent());
        valueText.setOnClickUrlListener(url -> {
            openExternalLink(url);
        });
        detailViewLayout.addView(view);
    }

    /**
     * 打开外链
     */
    private void openExternalLink(String url) {
        // The link is passed as "redirect_url" with a fixed page title.
        Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
        intent.putExtra("redirect_url", url);
        intent.putExtra("title", "长隆旅游");
        this.startActivity(intent);
    }

    /**
     * Same layout and title rule as addRichTextView, but taps on links go to openUrl.
     */
    private void addSimpleRichTextView(ChimelongAnimalDetail detail) {
        View view = View.inflate(this, ResourceLayouts.view_simple_rich_text, null);

        TextView titleText = (TextView) view.findViewById(ViewIds.simple_title);
        RichHtmlWebView valueText = (RichHtmlWebView) view.findViewById(ViewIds.simple_value);


        if (StringUtils.isNotBlank(detail.getTitle())) {
            titleText.setText(detail.getTitle());
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        valueText.setHtml(detail.getContent());
        valueText.setOnClickUrlListener(url -> {
            openUrl(url);
        });
        detailViewLayout.addView(view);
    }

    private static void openUrl(String url) {}

    /**
     * vr播放
     *
     * @param detail
     */
    private void addVrVideoView(ChimelongAnimalDetail detail) {
        // Repoints the VR fields at the inflated block, so onVrClick and the callbacks enable and
        // disable this block's button, and registers the activity as its click handler.
        View view = View.inflate(this, ResourceLayouts.view_vr_video, null);

        vrLayout = (LinearLayout) view.findViewById(ViewIds.vr_layout);
        vrVideoImage = (ImageView) view.findViewById(ViewIds.vr_video_img);
        vrVideoName = (TextView) view.findViewById(ViewIds.vr_video_name);
        playTimeText = (TextView) view.findViewById(ViewIds.play_time);

        GlideImageLoader.loadScaled(this, detail.getVr_img(), vrVideoImage);
        vrVideoName.setText(detail.getTitle());

        playTimeText.setText(detail.getVr_product_title() + " " + detail.getVr_play_time());

        vrLayout.setOnClickListener(this);

        detailViewLayout.addView(view);
    }

    /**
     * 地图图标
     *
     * @param detail
     */
    private void addLocationView(ChimelongAnimalDetail detail) {
        // Overwrites the marker's coordinates with this block's, so the position screen opened
        // from the location tap receives them.
        View view = View.inflate(this, ResourceLayouts.view_location_icon, null);

        locationLayout = (LinearLayout) view.findViewById(ViewIds.map_localtion_layout);
        locationLayout.setOnClickListener(this);

        markerEntity.setLatitude(detail.getLatitude());
        markerEntity.setLongitude(detail.getLongitude());

        detailViewLayout.addView(view);
    }

    /**
     * 动物展示
     *
     * @param detail
     */
    private void addPhotoAlbumView(ChimelongAnimalDetail detail) {
        // Fills up to five photo slots in order, tagging each slot with its photo for onClick; the
        // section is hidden when there are no photos.
        View view = View.inflate(this, ResourceLayouts.view_photo_album, null);

        animalDisplayLayout1 = (LinearLayout) view.findViewById(ViewIds.animal_display_layout);
        animalDisplayText = (TextView) view.findViewById(ViewIds.animal_display_text);

        animalDisplayText.setText(detail.getTitle());

        animalValueLayout1 = (LinearLayout) view.findViewById(ViewIds.animal_display_value_layout_1);
        animalValueLayout2 = (LinearLayout) view.findViewById(ViewIds.animal_display_value_layout_2);
        animalValueLayout3 = (LinearLayout) view.findViewById(ViewIds.animal_display_value_layout_3);
        animalValueLayout4 = (LinearLayout) view.findViewById(ViewIds.animal_display_value_layout_4);
        animalValueLayout5 = (LinearLayout) view.findViewById(ViewIds.animal_display_value_layout_5);

        animalValueImg1 = (ImageView) view.findViewById(ViewIds.animal_display_value_img_1);
        animalValueImg2 = (ImageView) view.findViewById(ViewIds.animal_display_value_img_2);
        animalValueImg3 = (ImageView) view.findViewById(ViewIds.animal_display_value_img_3);
        animalValueImg4 = (ImageView) view.findViewById(ViewIds.animal_display_value_img_4);
        animalValueImg5 = (ImageView) view.findViewById(ViewIds.animal_display_value_img_5);

        animalValueText1 = (TextView) view.findViewById(ViewIds.animal_display_value_text_1);
        animalValueText2 = (TextView) view.findViewById(ViewIds.animal_display_value_text_2);
        animalValueText3 = (TextView) view.findViewById(ViewIds.animal_display_value_text_3);
        animalValueText4 = (TextView) view.findViewById(ViewIds.animal_display_value_text_4);
        animalValueText5 = (TextView) view.findViewById(ViewIds.animal_display_value_text_5);

        animalMoreText = (TextView) view.findViewById(ViewIds.animal_display_more_text);

        // The slot lists are appended on each call, and index i below reads the i-th entry.
        animalValueLayouts.add(animalValueLayout1);
        animalValueLayouts.add(animalValueLayout2);
        animalValueLayouts.add(animalValueLayout3);
        animalValueLayouts.add(animalValueLayout4);
        animalValueLayouts.add(animalValueLayout5);

        animalValueImages.add(animalValueImg1);
        animalValueImages.add(animalValueImg2);
        animalValueImages.add(animalValueImg3);
        animalValueImages.add(animalValueImg4);
        animalValueImages.add(animalValueImg5);

        animalValueTexts.add(animalValueText1);
        animalValueTexts.add(animalValueText2);
        animalValueTexts.add(animalValueText3);
        animalValueTexts.add(animalValueText4);
        animalValueTexts.add(animalValueText5);

        animalMoreText.setOnClickListener(this);

        animalValueLayout1.setOnClickListener(this);
        animalValueLayout2.setOnClickListener(this);
        animalValueLayout3.setOnClickListener(this);
        animalValueLayout4.setOnClickListener(this);
        animalValueLayout5.setOnClickListener(this);

        List<ChimelongMapAnimalPhotoEntity> photoEntityList = detail.getPhotos();
        if (photoEntityList != null && photoEntityList.size() > 0) {
            animalDisplayLayout1.setVisibility(View.VISIBLE);
            for (int i = 0; i < photoEntityList.size(); i++) {
                ChimelongMapAnimalPhotoEntity photoEntity = photoEntityList.get(i);
                LinearLayout linearLayout = (LinearLayout) animalValueLayouts.get(i);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.setTag(photoEntity);
                ImageView imageView = (ImageView) animalValueImages.get(i);
                GlideImageLoader.loadScaled(ChimelongIntelligentMapMarkerDetailActivity.this, photoEntity.getImg_url(), imageView);
                TextView textView = (TextView) animalValueTexts.get(i);
                textView.setText(photoEntity.getName());
            }
        } else {
            animalDisplayLayout1.setVisibility(View.GONE);
        }
        detailViewLayout.addView(view);
    }

    /**
     * 兴奋度
     *
     * @param detail
     */
    private void addExciteDegreeView(ChimelongAnimalDetail detail) {
        // content must be a decimal integer string, since Integer.parseInt throws otherwise. The
        // count is capped at the number of star views; for "3" the first three get the selected
        // star drawable.
        View view = View.inflate(this, ResourceLayouts.view_excite_degree, null);

        exciteDegreeLayout = (LinearLayout) view.findViewById(ViewIds.excite_degree_layout);
        exciteDegreeText = (TextView) view.findViewById(ViewIds.excite_degree_text);

        exciteDegree1 = (ImageView) view.findViewById(ViewIds.excite_degree_1);
        exciteDegree2 = (ImageView) view.findViewById(ViewIds.excite_degree_2);
        exciteDegree3 = (ImageView) view.findViewById(ViewIds.excite_degree_3);
        exciteDegree4 = (ImageView) view.findViewById(ViewIds.excite_degree_4);
        exciteDegree5 = (ImageView) view.findViewById(ViewIds.excite_degree_5);

        exciteDegreeImages.add(exciteDegree1);
        exciteDegreeImages.add(exciteDegree2);
        exciteDegreeImages.add(exciteDegree3);
        exciteDegreeImages.add(exciteDegree4);
        exciteDegreeImages.add(exciteDegree5);

        if (detail != null) {
            exciteDegreeLayout.setVisibility(View.VISIBLE);
            exciteDegreeText.setText(detail.getTitle());

            int degree = Integer.parseInt(detail.getContent());
            degree = degree > exciteDegreeImages.size() ? exciteDegreeImages.size() : degree;
            for (int i = 0; i < degree; i++) {
                ImageView imageView = (ImageView) exciteDegreeImages.get(i);
                imageView.setBackgroundResource(DrawableIds.map_select_start_icon);
            }
        } else {
            exciteDegreeLayout.setVisibility(View.GONE);
        }

        detailViewLayout.addView(view);
    }

}
