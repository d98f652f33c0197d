/*
 * Empty abstract subclass of ViewDataBinding that declares no members of its own.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingBase extends ViewDataBinding {
}
