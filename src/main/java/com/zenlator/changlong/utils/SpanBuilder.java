/*
 * Accumulates styled text in a publicly exposed SpannableStringBuilder, one appendStyled call per
 * run of text. Each call returns this, so calls can be chained.
 */
package com.zenlator.changlong.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class SpanBuilder {

    public SpannableStringBuilder builder;

    public SpanBuilder() {
        this(new SpannableStringBuilder());
    }

    public SpanBuilder(SpannableStringBuilder builder) {
        this.builder = builder;
    }

    public SpanBuilder appendStyled(final String text, final Object... spans) {
        if (text == null || text.length() == 0) {
            return this;
        }

        if ((spans == null || spans.length == 0)) {
            builder.append(text);
        } else {
            // Each span covers exactly the text just appended: with "ab" already present,
            // appending "cd" spans 2 to 4. SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends outside
            // the span.
            final int start = builder.length();
            builder.append(text);

            final int end = builder.length();
            for (int i = 0; i < spans.length; i++) {
                builder.setSpan(spans[i], start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return this;
    }

}
