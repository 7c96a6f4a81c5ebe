package common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens opened through BaseActivity and BaseFragmentActivity, so that a logout, a relaunch or
 * a finished flow can close them together.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        for (Activity open : new ArrayList<>(activities)) {
            if (open.isFinishing() || open.isDestroyed()) {
                activities.remove(open);
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Finishes every open screen of that class. */
    public void finishActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == activityClass) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
