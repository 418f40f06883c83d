/*
 * Keeps the running Application in a static field so that code anywhere, RequestManager for one,
 * can reach the app context through getContext. At start-up it also registers a native ad view
 * factory with AdManager for each placement name. Placements with the max_ prefix get the Max
 * layouts and the others get the media factories. NativeAdItem rows later ask AdManager for an ad
 * by one of these placement strings, so a renamed placement here must be renamed where rows are
 * built as well.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import ads.AdManager;
import app.nativead.MaxNativeBannerLayout;
import app.nativead.MaxNativeLayout;
import app.nativead.MaxNativeLayoutFive;
import app.nativead.MaxNativeLayoutFour;
import app.nativead.MaxNativeLayoutSix;
import app.nativead.MaxNativeLayoutThree;
import app.nativead.MaxNativeLayoutTwo;
import app.nativead.NativeAdWithMediaChoiceFactory;
import app.nativead.NativeAdWithMediaChoiceTwoFactory;
import app.nativead.NativeAdWithMediaFactory;
import app.nativead.NativeAdWithMediaFrameFactory;
import app.nativead.NativeAdWithMediaGroupFactory;
import app.nativead.NativeAdWithMediaTwoFactory;
import app.nativead.NativeAdWithoutMediaFactory;

/**
 * The application: the one holder of the app context for every part of the app.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the registrations, so getContext already works for anything they
        // reach.
        instance = this;
        // Each native ad slot's view, by placement.
        AdManager.INSTANCE.register("native", new NativeAdWithMediaFactory());
        AdManager.INSTANCE.register("native2", new NativeAdWithMediaTwoFactory());
        AdManager.INSTANCE.register("native3", new NativeAdWithMediaGroupFactory());
        AdManager.INSTANCE.register("native4", new NativeAdWithMediaFrameFactory());
        AdManager.INSTANCE.register("native5", new NativeAdWithMediaChoiceFactory());
        AdManager.INSTANCE.register("native6", new NativeAdWithMediaChoiceTwoFactory());
        // native_banner is the one non-Max placement whose factory shows no media.
        AdManager.INSTANCE.register("native_banner", new NativeAdWithoutMediaFactory());
        AdManager.INSTANCE.register("max_native", new MaxNativeLayout());
        AdManager.INSTANCE.register("max_native2", new MaxNativeLayoutTwo());
        AdManager.INSTANCE.register("max_native3", new MaxNativeLayoutThree());
        AdManager.INSTANCE.register("max_native4", new MaxNativeLayoutFour());
        AdManager.INSTANCE.register("max_native5", new MaxNativeLayoutFive());
        AdManager.INSTANCE.register("max_native6", new MaxNativeLayoutSix());
        AdManager.INSTANCE.register("max_banner", new MaxNativeBannerLayout());
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        // This throws a NullPointerException if it is called before onCreate has set instance.
        return instance.getApplicationContext();
    }
}
