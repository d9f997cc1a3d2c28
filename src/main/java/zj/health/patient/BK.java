package zj.health.patient;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * View binding of the screens.
 */
public class BK {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static void inject(Activity activity) {
        ButterKnife.inject(activity);
    }
}
