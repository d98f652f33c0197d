package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.belsaro.R;

/**
 * What the data binding compiler would generate: the binding of each layout. Nothing in
 * main_activity is bound, so its binding adds nothing to DataBindingBase.
 */
public final class DataBinderMapperImpl {

    public static ViewDataBinding getDataBinder(int layoutId) {
        if (layoutId == R.layout.main_activity) {
            return new DataBindingBase() {
            };
        }
        return null;
    }
}
