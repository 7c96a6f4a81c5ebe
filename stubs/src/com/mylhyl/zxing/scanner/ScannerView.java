// Stand-in for the mylhyl ZXing scanner's ScannerView (camera scanner): a plain empty view. No
// camera opens here, so nothing is scanned and the listener is never called; the frame, laser
// and text settings are accepted and dropped.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
    }

    public void setLaserFrameSize(int width, int height) {
    }

    public void setLaserFrameBoundColor(int color) {
    }

    public void setLaserColor(int color) {
    }

    public void setLaserFrameTopMargin(int margin) {
    }

    public void setDrawText(String text, int textSize, int textColor, boolean bottom, int textMargin) {
    }

    public void toggleLight(boolean on) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void restartPreviewAfterDelay(long delayMillis) {
    }
}
