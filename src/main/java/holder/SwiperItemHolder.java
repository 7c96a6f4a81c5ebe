/*
 * createView inflates the page and keeps its image, video and hot-area views, and UpdateUI, which
 * needs those views, binds them to an item. UpdateUI first clears the hot areas, then shows either
 * the video player or the image, loaded at the holder's fixed width and height. Hot areas are
 * added only for an image item whose event area is HOT_AREA, and they are placed against that same
 * width and height.
 */
package holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zenlator.changlong.appwidget.themes.models.SimpleImageTheme;
import com.zenlator.changlong.appwidget.themes.models.SimpleSwiperItem;
import com.zenlator.changlong.appwidget.themes.models.SimpleSwiperTheme;
import com.zenlator.changlong.appwidget.themes.theme.ThemeClass;
import com.zenlator.changlong.appwidget.themes.theme.ThemeEventCallback;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.widget.CLCustomVideoView;

import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * One page of a carousel theme: the item's video, or its image in the theme's scale type with its
 * hot areas. A tap on a hot area is reported to the callback as a link event of the theme; taps
 * elsewhere are the banner's own item clicks.
 */
public class SwiperItemHolder implements Holder<SimpleSwiperItem> {

    /**
     * The carousel's theme, passed back with each hot-area event.
     */
    private final ThemeClass theme;
    private final int width;
    private final int height;
    private final ImageView.ScaleType scaleType;
    private final CLCustomVideoView.PlayListener playListener;
    private final ThemeEventCallback callback;
    private ImageView imageView;
    private CLCustomVideoView videoView;
    private FrameLayout hotLayout;

    public SwiperItemHolder(ThemeClass theme, SimpleSwiperTheme swiperTheme, int width, int height,
                            ImageView.ScaleType scaleType, CLCustomVideoView.PlayListener playListener,
                            ThemeEventCallback callback) {
        this.theme = theme;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
        this.playListener = playListener;
        this.callback = callback;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(ResourceLayouts.item_image_video_banner, null, false);
        imageView = view.findViewById(ViewIds.banner_img);
        videoView = view.findViewById(ViewIds.video_view);
        hotLayout = view.findViewById(ViewIds.hot_layout);
        // The scale type is fixed when the view is made, so every item bound to it shows with it.
        imageView.setScaleType(scaleType);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, SimpleSwiperItem item) {
        // Cleared first because one holder is bound to different items; otherwise areas from an
        // earlier item would stay.
        hotLayout.removeAllViews();
        // A non-blank video URL takes precedence: the image is hidden and no hot areas are added.
        if (StringUtils.isNotBlank(item.getVideoUrl())) {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // initPlayer runs on every bind, before the listener is set and the video is loaded.
            videoView.initPlayer();
            videoView.setPlayListener(playListener);
            videoView.loadVideo(item.getVideoUrl(), false);
            return;
        }
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Loaded at the holder's width and height, the same frame the hot areas are laid out in.
        GlideImageLoader.loadSized(context, item.getImageUrl(), imageView, width, height);
        // Both the HOT_AREA mode and a non-null list are needed; for any other item no hot areas
        // are added.
        if ("HOT_AREA".equals(item.getEventArea()) && item.getHotArea() != null) {
            // Each tapped area's link data goes to the callback as ThemeOpenEventLinkData,
            // together with this holder's theme.
            SimpleImageTheme.addHotEventsToView(item.getHotArea(), hotLayout, width, height, linkData ->
                    callback.onThemeEvent(theme, ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData, linkData));
        }
    }
}
