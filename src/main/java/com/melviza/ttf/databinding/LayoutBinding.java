package com.melviza.ttf.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * What the data-binding generator gives each binding of this app's layouts, none of which binds a
 * variable: the views by id, and nothing to execute. The generator does not run in this build, so
 * the bindings are written by hand.
 */
public abstract class LayoutBinding extends ViewDataBinding {

    protected LayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
