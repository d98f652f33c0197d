// Stand-in for the data binding runtime, which no registry here serves: only what the app calls.
package androidx.databinding;

import android.app.Activity;

import app.databinding.DataBinderMapperImpl;

public final class DataBindingUtil {

    /**
     * Sets the activity's layout and returns the binding that the app's mapper gives for it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return (T) DataBinderMapperImpl.getDataBinder(layoutId);
    }
}
