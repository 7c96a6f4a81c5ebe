/*
 * Reads styled attribute values. For colour state lists and drawables it first loads a referenced
 * resource through AppCompatResources and falls back to the plain TypedArray getter. Dimensions
 * that point to a theme attribute are resolved through the context's theme. The font scale checks
 * compare the configured scale with fixed thresholds. The getters never recycle the TypedArray
 * passed in, so the caller keeps ownership of it.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class ThemeResolver {

  /**
   * If the index holds a resource id, the colour is loaded through AppCompatResources. When there
   * is no id, or that load returns null, the array's own value is returned, which may itself be
   * null.
   */
  public static ColorStateList resolveColorStateList(Context context, TypedArray a, int index) {
    if (a.hasValue(index)) {
      int resourceId = a.getResourceId(index, Resources.ID_NULL);
      if (resourceId != Resources.ID_NULL) {
        ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return a.getColorStateList(index);
  }

  /**
   * Same steps as the TypedArray overload, for AppCompat's TintTypedArray.
   */
  public static ColorStateList resolveColorStateList(Context context, TintTypedArray a, int index) {
    if (a.hasValue(index)) {
      int resourceId = a.getResourceId(index, Resources.ID_NULL);
      if (resourceId != Resources.ID_NULL) {
        ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return a.getColorStateList(index);
  }

  /**
   * When the value is a theme attribute reference, its data is the attribute id. That id is looked
   * up in the theme, the result is converted to pixels, and the temporary array is recycled.
   * Otherwise the dimension is read directly. defaultValue comes back when neither source holds a
   * dimension.
   */
  public static int resolveDimension(Context context, TypedArray a, int index, int defaultValue) {
    TypedValue value = new TypedValue();
    if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
      int[] dimenAttr = new int[] { value.data };
      TypedArray dimenA = context.getTheme().obtainStyledAttributes(dimenAttr);
      defaultValue = dimenA.getDimensionPixelSize(0, defaultValue);
      dimenA.recycle();
    } else {
      defaultValue = a.getDimensionPixelSize(index, defaultValue);
    }
    return defaultValue;
  }

  public static Drawable resolveDrawable(Context context, TypedArray a, int index) {
    if (a.hasValue(index)) {
      int resourceId = a.getResourceId(index, Resources.ID_NULL);
      if (resourceId != Resources.ID_NULL) {
        Drawable value = AppCompatResources.getDrawable(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return a.getDrawable(index);
  }

  /**
   * Builds a TextAppearance from the referenced style resource. Returns null when the attribute is
   * missing or holds no resource id.
   */
  public static TextAppearance resolveFont(Context context, TypedArray a, int index) {
    if (a.hasValue(index)) {
      int resourceId = a.getResourceId(index, Resources.ID_NULL);
      if (resourceId != Resources.ID_NULL) {
        return new TextAppearance(context, resourceId);
      }
    }
    return null;
  }

  /**
   * Returns index1 whenever it has a value; otherwise returns index2 without checking whether
   * index2 has one.
   */
  static int getValueIndexOr(TypedArray a, int index1, int index2) {
    return a.hasValue(index1) ? index1 : index2;
  }

  /**
   * Determines whether the configured font scale is a large one.
   *
   * @param context Context object used to access resources.
   * @return {@code true} if the font scale is at least 1.3.
   */
  public static boolean isLargeFontScale(Context context) {
    return context.getResources().getConfiguration().fontScale >= 1.3f;
  }

  /**
   * Determines whether the configured font scale is an extra large one.
   *
   * @param context Context object used to access resources.
   * @return {@code true} if the font scale is at least 2.
   */
  public static boolean isExtraLargeFontScale(Context context) {
    return context.getResources().getConfiguration().fontScale >= 2f;
  }
}
