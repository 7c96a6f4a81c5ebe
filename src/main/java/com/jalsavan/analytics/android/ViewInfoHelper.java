/*
 * Extracts readable details from Android views for click tracking: a short content text, the
 * resource entry name of the view's id, and the name of the hosting activity. getViewText chooses
 * a text source by widget type, skips password fields, falls back to the content description and
 * cuts the result to 50 characters. Resource names are resolved once per id and kept in two static
 * collections created on first use.
 */
package com.jalsavan.analytics.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewInfoHelper {
    /**
     * Maps a view id to its resource entry name, so each id goes through Resources only once.
     */
    private static SparseArray<String> resourceNameCache;
    /**
     * Holds ids whose lookup threw, so they return an empty name without a retry.
     */
    private static Set<Integer> invalidIds;
    private static final String TAG = "z";

    // True for the password input variations (text, web, number and visible password)
    public static boolean isTextInputType(int type) {
        // The 4095 mask keeps only the input class and variation bits and drops flags, so a
        // multi-line password field (129 plus the multi-line flag) still masks to 129.
        int inputType = type & 4095;
        return inputType == 129 || inputType == 225 || inputType == 18 || inputType == 145;
    }

    /**
     * Activity must be tested before ContextWrapper, because an Activity is itself a
     * ContextWrapper. The top-task fallback returns a fully qualified name, while the other paths
     * return a simple class name. Any other context gives an empty string.
     */
    public static String getActivityName(View view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            return context.getClass().getSimpleName();
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            Activity activity = getActivityFromContext(contextWrapper);
            if (activity != null) {
                return activity.getClass().getSimpleName();
            } else {
                Context applicationContext = context.getApplicationContext();
                return getTopActivityName(applicationContext);
            }
        } else {
            return "";
        }
    }

    public static String getViewResourceName(View view) {
        if (resourceNameCache == null) {
            resourceNameCache = new SparseArray<>();
        }

        if (invalidIds == null) {
            invalidIds = new HashSet<>();
        }

        int viewId = view.getId();
        // Only ids with every bit of 0x7F000000 set, as an app's own resource ids have, are looked
        // up; framework ids with a 0x01 prefix give an empty string.
        if ((viewId & 2130706432) == 2130706432 && !invalidIds.contains(viewId)) {
            String cachedIdName = resourceNameCache.get(viewId);
            if (!TextUtils.isEmpty(cachedIdName)) {
                return cachedIdName;
            } else {
                String idName;
                try {
                    // getResourceEntryName throws for an id with no resource entry, and the catch
                    // records the id in invalidIds so later calls skip it.
                    idName = view.getResources().getResourceEntryName(viewId);
                    resourceNameCache.put(viewId, idName);
                    return idName;
                } catch (Throwable e) {
                    invalidIds.add(viewId);
                    idName = "";
                    return idName;
                }
            }
        } else {
            return "";
        }
    }

    public static String getViewText(View view) {
        String result = "";
        // EditText must come before the TextView branch because it is a subclass. Password input
        // types leave the result empty; other text is read through getTextViewContent.
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            if (!isTextInputType(editText.getInputType())) {
                CharSequence content = getTextViewContent(editText);
                if (content != null) {
                    result = content.toString();
                }
            }
        } else if (view instanceof RatingBar) {
            RatingBar bar = (RatingBar) view;
            result = String.valueOf(bar.getRating());
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            Object selectItem = spinner.getSelectedItem();
            if (selectItem instanceof String) {
                result = (String) selectItem;
            } else {
                View selectedView = spinner.getSelectedView();
                if (selectedView instanceof TextView) {
                    TextView spinnerText = (TextView) selectedView;
                    if (spinnerText.getText() != null) {
                        result = spinnerText.getText().toString();
                    }
                }
            }
        } else if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            result = String.valueOf(seekBar.getProgress());
        } else if (view instanceof RadioGroup) {
            RadioGroup radioGroup = (RadioGroup) view;
            // When nothing is checked the id is -1, no view is found, and the result stays empty.
            View checkedRadioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            if (checkedRadioButton != null && checkedRadioButton instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) checkedRadioButton;
                if (radioButton.getText() != null) {
                    result = radioButton.getText().toString();
                }
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText() != null) {
                result = textView.getText().toString();
            }
        } else if (view instanceof ImageView) {
            result = "";
        }

        // Any view left with empty text, including an ImageView or a password field, uses its
        // content description instead.
        if (TextUtils.isEmpty(result) && view.getContentDescription() != null) {
            result = view.getContentDescription().toString();
        }

        return truncateText(result);
    }

    /**
     * Null or empty input gives an empty string, and only the first 50 characters are kept, so a
     * 60-character label is cut to 50.
     */
    public static String truncateText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text.length() > 50 ? text.substring(0, 50) : text;
        }
    }

    /**
     * Reads TextView's private mText field by reflection instead of calling getText. Any failure
     * returns null, and getViewText then falls back to the content description.
     */
    private static CharSequence getTextViewContent(TextView editText) {
        CharSequence result = null;
        try {
            Class clz = TextView.class;
            Field textField = clz.getDeclaredField("mText");
            textField.setAccessible(true);
            result = (CharSequence) textField.get(editText);
        } catch (Throwable e) {
            result = null;
        }

        return result;
    }

    /**
     * Asks getRunningTasks(1) for the most recent task and returns the class name of its top
     * activity. A null context, a missing GET_TASKS permission, a null ActivityManager, an
     * exception or an empty task list all give an empty string.
     */
    public static String getTopActivityName(Context context) {
        String topActivityClassName = "";
        if (context == null) {
            return "";
        } else {
            String permission = "android.permission.GET_TASKS";
            if (!PermissionChecker.hasPermission(context, new String[]{permission}[0])) {
                return "";
            } else {
                try {
                    ActivityManager am = (ActivityManager) context.getSystemService("activity");
                    if (am == null) {
                        return "";
                    } else {
                        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                        if (taskInfo != null && taskInfo.size() > 0) {
                            topActivityClassName = taskInfo.get(0).topActivity.getClassName();
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }

                return topActivityClassName;
            }
        }
    }


    /**
     * Only one level is unwrapped: a wrapper whose base context is another wrapper gives null.
     */
    public static Activity getActivityFromContext(ContextWrapper contextWrapper) {
        Context baseContext = contextWrapper.getBaseContext();
        return baseContext instanceof Activity ? (Activity) baseContext : null;
    }
}
