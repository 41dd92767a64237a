/*
 * Opens the LocalStorage preferences once when the process starts, before any screen reads them.
 */
package com.altebex.chiyuan;

import android.app.Application;

import com.altebex.chiyuan.view.LocalStorage;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LocalStorage.init(this);
    }
}
