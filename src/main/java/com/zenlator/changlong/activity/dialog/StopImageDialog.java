/*
 * Shows a remote image in a dialog that is 90% of the screen width, with tappable hot areas parsed
 * from areasJson. onCreate first parses the JSON into hotAreas, then loads the image with a size
 * callback that resizes the view, then attaches copies of the areas to the image view's tag
 * together with a touch listener. When a touch lifts, the first area that is whole or contains the
 * point fires its callback, which opens that area's channel link. The close image dismisses the
 * dialog, and so does a touch outside it or the back key.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenlator.changlong.appwidget.themes.models.HotArea;
import com.zenlator.changlong.appwidget.themes.models.Position;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class StopImageDialog extends Dialog implements View.OnClickListener {
  private ImageView closeImage;
  private ImageView stopImage;
  private String imageUrl = "";
  private String areasJson;
  private List<HotArea> hotAreas = new ArrayList<>();
  private Activity activity;

  public StopImageDialog(Context context, String url, String areasJson) {
    super(context, ResourceStyles.ActionSheetDialogStyle);
    this.activity = (Activity) context;
    this.imageUrl = url;
    this.areasJson = areasJson;
  }

  /**
   * Returns true for every event, so the view keeps receiving the gesture through to ACTION_UP,
   * the only action acted on. Areas are checked in tag-list order, and the first whole area or the
   * first area containing the point wins.
   */
  private static boolean onAreaTouch(View hotAreaView, View bannerImage, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // The tag list is put there by bindHotAreas before this listener is attached.
      List<HotArea> hots = (List<HotArea>) hotAreaView.getTag();
      for (HotArea hot : hots) {
        if (hot.isWhole()) {
          hot.getHotAreaCallback().onTriggered(hot);
          break;
        } else if (getHotAreaRect(hot, bannerImage).contains((int) event.getX(), (int) event.getY())) {
          hot.getHotAreaCallback().onTriggered(hot);
          break;
        }
      }
      Log.e("onTouchEvent", "x" + event.getX() + "，" + event.getY());
      return true;
    } else {
      return true;
    }
  }

  /**
   * Tapping an area without channel link data does nothing.
   */
  private void openChannelLink(HotArea hotArea) {
    if (hotArea.getChannelBaseLinkData() != null) {
      hotArea.getChannelBaseLinkData().jumpToLinkData(activity);
    }
  }

  /**
   * The position is given as percentages of the view's current size. For a 1000x500 view with
   * leftPer 10, widthPer 30, topPer 20 and heightPer 40, the values are left 100, width 300, top
   * 100 and height 200, which gives Rect(100,100,400,300); the int casts truncate any fractions.
   */
  static Rect getHotAreaRect(HotArea area, View bannerImageView) {
    Position position = area.getPosition();
    float left = bannerImageView.getWidth() * position.getLeftPer() / 100.0F;
    float width = bannerImageView.getWidth() * position.getWidthPer() / 100.0F;
    float top = bannerImageView.getHeight() * position.getTopPer() / 100.0F;
    float height = bannerImageView.getHeight() * position.getHeightPer() / 100.0F;
    return new Rect((int) left, (int) top, (int) (left + width), (int) (top + height));
  }

  /**
   * Each area is copied with the given callback into the list held in the view's tag, so the
   * source list stays unchanged. Repeated calls on the same view add to the existing list, and
   * setting the touch listener replaces any earlier one.
   */
  private void bindHotAreas(List<HotArea> hotAreas, View hotAreaView, HotArea.HotAreaCallback hotAreaCallback) {
    List<HotArea> hotAreaList = (List<HotArea>) hotAreaView.getTag();
    if (hotAreaList == null) {
      hotAreaList = new ArrayList<>();
      hotAreaView.setTag(hotAreaList);
    }
    for (HotArea hotArea : hotAreas) {
      // The lookup result is not used; every area is added
      boolean hotAlready = false;
      for (HotArea preHot : hotAreaList) {
        if (preHot.getUuid().equals(hotArea.getUuid())) {
          hotAlready = true;
          break;
        }
      }
      HotArea hotArea2 = new HotArea();
      hotArea2.setLinkData(hotArea.getLinkData());
      hotArea2.setWhole(hotArea.isWhole());
      hotArea2.setUuid(hotArea.getUuid());
      hotArea2.setPosition(hotArea.getPosition());
      hotArea2.setChannelBaseLinkData(hotArea.getChannelBaseLinkData());
      hotArea2.setHotAreaCallback(hotAreaCallback);
      hotAreaList.add(hotArea2);
    }
    // The touched view is passed as bannerImage, so rectangles are measured against the image's
    // size at the moment of the touch.
    hotAreaView.setOnTouchListener((v, event) -> StopImageDialog.onAreaTouch(hotAreaView, v, event));
  }

  private void loadStopImage() {
    closeImage = findViewById(ViewIds.image_close);
    stopImage = findViewById(ViewIds.stop_image);
    // The image keeps its aspect ratio at the screen width minus 20dp. With a 1080px screen at 3x
    // density, maxWidth is 1020, so a 500x250 image gets height 1020/500*250 = 510. A width of 0
    // or less skips the resize but still loads the image.
    GlideImageLoader.loadWithSizeCallback(activity, imageUrl, (width, height) -> {
      int maxWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dpToPx(activity, 20.0F);
      if (width > 0) {
        ViewGroup.LayoutParams layoutParams = stopImage.getLayoutParams();
        layoutParams.height = (int) ((float) maxWidth / width * height);
        layoutParams.width = maxWidth;
        stopImage.setLayoutParams(layoutParams);
      }
      GlideImageLoader.loadSimple(activity, imageUrl, stopImage);
    });
    // The areas are bound without waiting for the image, which works because the rectangles are
    // computed only when a touch happens.
    bindHotAreas(hotAreas, stopImage, hotArea -> StopImageDialog.this.openChannelLink(hotArea));
  }

  /**
   * Blank JSON or a null parse result leaves hotAreas empty, so no area reacts to taps.
   */
  private void parseHotAreas() {
    if (StringUtils.isNotBlank(areasJson)) {
      HotArea[] hotAreas = JsonUtils.fromJson(areasJson, HotArea[].class);
      if (hotAreas == null) {
        return;
      }
      for (int i = 0; i < hotAreas.length; i++) {
        this.hotAreas.add(hotAreas[i]);
      }
    }
  }

  private void bindListeners() {
    closeImage.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int resId = v.getId();
    if (resId == ViewIds.image_close) {
      dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceLayouts.cl_stop_image_dialog);

    // Parsing must come before loadStopImage, which binds hotAreas, and loadStopImage must come
    // before bindListeners, because it is what looks up closeImage.
    parseHotAreas();
    loadStopImage();
    bindListeners();
    Display d = activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = (int) (d.getWidth() * 0.90);
    getWindow().setAttributes(lp);
    setCanceledOnTouchOutside(true);
    setCancelable(true);
  }
}
