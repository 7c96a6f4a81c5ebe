/*
 * Inflates a fixed child layout into itself and styles it from XML attributes that are read once
 * at construction: root background and height, label text, size and color, and image background.
 * Clicks on the inner root go to an optional ClickListener. Two setters show or hide a red mark
 * image and a numeric count badge.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.CustomViewStyleables;
import app.res.ResourceLayouts;
import app.res.ViewIds;

public class ImageTextLayout extends RelativeLayout {

    private Context context;
    private ImageView image;
    private TextView textView;
    private ImageView redMark;
    private TextView redMarkText;
    private ImageView gifMark;
    private RelativeLayout imageTextRoot;

    public interface ClickListener {
        public void onImageTextClick(View v);
    }

    /**
     * Null until setListener is called, so clicks that arrive before then are ignored.
     */
    private ClickListener listener;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every constructor inflates the children; the one-argument constructor passes no attrs,
     * so every attribute takes its fallback value.
     */
    public ImageTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadAttributes(attrs);
    }

    /**
     * A positive size is shown as its decimal text, so 3 shows "3"; zero or a negative value hides
     * the badge.
     */
    public void setMarkTextVisibility(int size) {
        if (size > 0) {
            redMarkText.setVisibility(View.VISIBLE);
            redMarkText.setText(size+"");
        } else {
            redMarkText.setVisibility(View.GONE);
        }
    }

    public void setMarkVisibility(boolean isMark) {
        if (isMark) {
            redMark.setVisibility(View.VISIBLE);
        } else {
            redMark.setVisibility(View.GONE);
        }
    }

    public ImageTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(attrs);
    }

    public ImageTextLayout(Context context) {
        super(context);
        this.context = context;
        loadAttributes(null);
    }

    /**
     * Every attribute value is copied into a field before inflation and then applied to the
     * inflated children; when attrs is null, each getter returns 0 or null.
     */
    private void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                CustomViewStyleables.ImageTextLayout);
        this.layoutBackground = typedArray.getResourceId(CustomViewStyleables.ImageTextLayout_layout_bg, 0);
        this.imageBackground = typedArray.getResourceId(CustomViewStyleables.ImageTextLayout_img_bg, 0);
        this.textColor = typedArray.getInt(CustomViewStyleables.ImageTextLayout_text_color, 0);
        this.textSize = typedArray.getDimension(CustomViewStyleables.ImageTextLayout_text_size, 0);
        this.layoutHeight = typedArray.getDimension(CustomViewStyleables.ImageTextLayout_it_layout_height, 0);
        this.text = typedArray.getString(CustomViewStyleables.ImageTextLayout_text_str);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(ResourceLayouts.image_text_layout, this);
        image = (ImageView) findViewById(ViewIds.img);
        textView = (TextView) findViewById(ViewIds.text);
        redMarkText = (TextView) findViewById(ViewIds.red_mark_text);
        imageTextRoot = (RelativeLayout) findViewById(ViewIds.image_text_root);
        redMark = (ImageView) findViewById(ViewIds.red_mark);
        gifMark = (ImageView) findViewById(ViewIds.gif_mark);

        // A resource id of 0 clears the background instead of setting one.
        imageTextRoot.setBackgroundResource(layoutBackground);
        // clickListener is already assigned here, because field initializers run after super()
        // returns and before the constructor body calls this method.
        imageTextRoot.setOnClickListener(clickListener);
        // A missing height attribute yields 0, so the root gets zero height; the float is
        // truncated to whole pixels.
        imageTextRoot.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) layoutHeight));
        // The inner root takes this layout's own id, so the view passed to onImageTextClick
        // carries the id given to this layout in XML.
        imageTextRoot.setId(getId());
        // getDimension already returns pixels, so the size is applied in raw pixels to avoid
        // scaling it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setText(text);

        image.setBackgroundResource(imageBackground);

        // The array is released only after all attributes have been read from it.
        typedArray.recycle();

    }

    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            listener.onImageTextClick(v);
        }
    };

    private int layoutBackground;
    private int imageBackground;
    private int textColor;
    private float layoutHeight;
    private String text;
    private float textSize;
}
