/*
 * Binds a settings layout that exposes no views or data. It only clears the root's plain tag and
 * stores this binding on the root. Its flag, rebind and variable methods are empty or return
 * false, so it never reports pending work.
 */
package com.peltenia.cam1992.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsBindingImpl extends ViewDataBinding {

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
    @Override
    public void invalidateAll() {
    }
    @Override
    protected void executeBindings() {
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
