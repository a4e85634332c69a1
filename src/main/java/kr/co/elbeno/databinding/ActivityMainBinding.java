/*
 * Keeps the main layout's web view showing MainActivityVM's url. Setting vm starts observing it,
 * and a url change marks the binding dirty. executeBindings then clears the flag and passes the
 * url, or null when there is no model, to ViewAdapter.loadUrl.
 */
package kr.co.elbeno.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import kr.co.elbeno.BR;
import kr.co.elbeno.R;
import kr.co.elbeno.adapter.ViewAdapter;
import kr.co.elbeno.vms.MainActivityVM;
import kr.co.elbeno.webview.ElbenoWebView;

// The binding of layout/activity_main, as the data binding compiler would generate it:
// android:loadUrl="@{vm.url}" on the ElbenoWebView.
public class ActivityMainBinding extends ViewDataBinding {
    public final ElbenoWebView elbenoWebView;
    private MainActivityVM mVm;
    private boolean mDirty;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed slots; slot 0 holds the vm.
        super(bindingComponent, root, 1);
        elbenoWebView = (ElbenoWebView) root.findViewById(R.id.elbenoWebView);
        setRootTag(root);
        // Starts dirty so the first rebind runs even before any vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.vm) {
            return false;
        }
        mVm = (MainActivityVM) variable;
        updateRegistration(0, mVm);
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; changes to other properties are
        // ignored.
        if (fieldId != BR.url && fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before mVm is read, so a change that arrives during the load
            // marks the binding dirty again.
            mDirty = false;
        }
        ViewAdapter.loadUrl(elbenoWebView, mVm == null ? null : mVm.getUrl());
    }
}
