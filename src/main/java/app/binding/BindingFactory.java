/*
 * Abstract factory; subclasses inflate a ViewBinding from a LayoutInflater.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

public abstract class BindingFactory<VB extends ViewBinding> {
    public abstract ViewBinding inflate(final LayoutInflater layoutInflater);
}
