/*
 * Redraws a TextView's laid-out text itself instead of calling TextView's drawing, stretching each
 * wrapped line toward the view width by adding space between characters. onDraw walks the Layout's
 * lines and sets the shared baseline field for each one. It hands wrapped lines to
 * drawJustifiedLine, which places the characters one at a time.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

    private int viewWidth;

    /**
     * Y coordinate of the line being drawn; onDraw advances it for each line and drawJustifiedLine
     * reads it.
     */
    private int baseline;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * True only for lines longer than three characters that begin with two spaces.
     */
    private boolean hasLeadingSpaces(int start, String line) {
        return line.length() > 3 && line.charAt(0) == ' '
                && line.charAt(1) == ' ';
    }

    private boolean doesNotEndWithNewline(String text) {
        return text.length() != 0 && text.charAt(text.length() - 1) != '\n';
    }

    private void drawJustifiedLine(Canvas canvas, int start, String text,
                                   float lineWidth) {
        String substring;
        float currentX = 0f;

        // An indented line keeps its indent and drops its first two characters
        if (hasLeadingSpaces(start, text)) {
            substring = "  ";
            canvas.drawText(substring, currentX, baseline, getPaint());
            currentX += Layout.getDesiredWidth(substring, getPaint());
            text = text.substring(2);
        }

        // Extra gap added after each character; for example, viewWidth 300, lineWidth 260 and 10
        // characters give 40 / 10 - 1 = 3 pixels.
        float spacing = (viewWidth - lineWidth) / text.length() - 1;

        for (int i = 0; i < text.length(); i++) {
            substring = String.valueOf(text.charAt(i));
            float currentCharWidth = Layout.getDesiredWidth(substring,
                    getPaint());
            canvas.drawText(substring, currentX, baseline, getPaint());
            currentX += currentCharWidth + spacing;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {

        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();

        // Styled text is converted to a plain String.
        String text = getText().toString();

        baseline = 0;
        // The first baseline sits one text size below the top, and each later line drops by
        // getLineHeight.
        baseline += getTextSize();

        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);

            float lineWidth = Layout.getDesiredWidth(text, lineStart, lineEnd,
                    getPaint());

            // Lines ending in a newline, and the final line, are drawn unchanged and left-aligned
            // at x 0.
            if (doesNotEndWithNewline(line) && i < layout.getLineCount() - 1) {
                drawJustifiedLine(canvas, lineStart, line, lineWidth);
            } else {
                canvas.drawText(line, 0f, baseline, paint);
            }
            baseline += getLineHeight();
        }
    }

}
