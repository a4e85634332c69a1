/*
 * Holds the main screen's page url; setUrl notifies BR.url, which ActivityMainBinding watches so
 * it can pass the new url to the web view.
 */
package kr.co.elbeno.vms;

import android.content.Context;
import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import kr.co.elbeno.BR;

public class MainActivityVM extends ActivityVM {
    private String url;

    public MainActivityVM(Context context, @Nullable Bundle savedInstanceState) {
        super(context, savedInstanceState);
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(BR.url);
    }
}
