/*
 * Shows a title and a logo for a keyboard theme in a horizontal toolbar inflated from a layout
 * resource. Callers either pass a package name to bindTheme or call applyCurrentTheme, and both
 * end in the private setters that write the title text and show or hide the logo. getThemeName
 * reads that title back. The navigation listener is only held here, for the hosting activity to
 * set and read.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.kika.modulesystem.R;

import apk.ApkTheme;

import ext.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pack.PackTheme;

import theme.ThemeInfo;
import theme.ThemeManager;

public final class TryToolBarLayout extends LinearLayout {
    public AppCompatTextView tvTitle;
    public AppCompatImageView ivThemeLogo;
    public AppCompatImageView ivBack;
    /**
     * Held for callers; the try-out activity sets one that hides the soft keyboard and then
     * finishes.
     */
    public Function0<Unit> navigationListener;

    public static final int DEFAULT_STATE = 0;

    public TryToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(com.ikeyboard.theme.love.you.emoji.R.layout.tryout_toolbar_layout, this, true);
        
        AppCompatImageView ivBack = findViewById(com.ikeyboard.theme.love.you.emoji.R.id.ivBack);
        this.ivBack = ivBack;
        this.ivThemeLogo = findViewById(com.ikeyboard.theme.love.you.emoji.R.id.ivThemeLogo);
        this.tvTitle = findViewById(com.ikeyboard.theme.love.you.emoji.R.id.tvTitle);
        ivBack.setOnClickListener(new BackClickListener(this, 6));
        
        getResources().getDimensionPixelSize(com.ikeyboard.theme.love.you.emoji.R.dimen.tryout_toolbar_logo_size);
    }

    private void setTitle(CharSequence title) {
        // A null title becomes empty text, so getThemeName then returns an empty string.
        this.tvTitle.setText(title == null ? "" : title);
    }

    /**
     * A null drawable hides the logo, so an image from an earlier bind does not stay on screen; a
     * non-null one is set and the logo is made visible.
     */
    private void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            this.ivThemeLogo.setImageDrawable(drawable);
            ViewUtils.show(this.ivThemeLogo);
        }else {
            ViewUtils.hide(this.ivThemeLogo);
        }
    }

    /**
     * packageName must not be null, since its length is read first. Empty means the current theme.
     * The host app's own package shows the app name and icon. Any other package is looked up as an
     * apk, pack, installed and then zip theme, and the first hit wins. If none matches, the title
     * and logo stay as they were.
     */
    public final void bindTheme(String packageName) {
        boolean isEmpty = (packageName.length() == 0);

        if (isEmpty) {
            applyCurrentTheme();
        } else if (getContext().getPackageName().equals(packageName)) {
            setTitle(getContext().getString(R.string.app_name));
            setIconDrawable(ContextCompat.getDrawable(getContext(), com.ikeyboard.theme.love.you.emoji.R.drawable.ic_icon));
        } else {
            ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
            
            ApkTheme localTheme = themeManager.getApkTheme(packageName);
            if (localTheme != null) {
                setTitle(localTheme.name);
                setIconDrawable(localTheme.getDrawable("keyboard_preview"));
                return;
            }

            PackTheme diyTheme = themeManager.getPackTheme(packageName);
            if (diyTheme != null) {
                setTitle(diyTheme.name);
                setIconDrawable(diyTheme.loadDrawable("keyboard_preview"));
                return;
            }

            ThemeInfo installedTheme = themeManager.getInstalledTheme(packageName);
            if (installedTheme != null) {
                setTitle(installedTheme.name);
                setIconDrawable(installedTheme.getIcon());
            } else {
                ThemeInfo zpTheme = themeManager.getZipTheme(packageName);
                if (zpTheme != null) {
                    setTitle(zpTheme.name);
                    setIconDrawable(zpTheme.getIcon());
                }
            }
        }
    }

    public final String getThemeName() {
        return tvTitle.getText().toString();
    }

    /**
     * Does nothing when no current theme is found. An apk theme whose key is the host package
     * shows the app name and icon. Otherwise the theme name is shown, and the logo falls back from
     * the keyboard_preview drawable to the theme icon; it is hidden if both are null.
     */
    public final void applyCurrentTheme() {
        ThemeInfo t = ThemeManager.Holder.INSTANCE.getCurrentTheme(getContext());
        if (t == null) return;

        String name = t.name;
        String packageName = t.key;
        Drawable icon = null;

        if (t instanceof ApkTheme && getContext().getPackageName().equals(packageName)) {
            name = getContext().getString(R.string.app_name);
            icon = ContextCompat.getDrawable(getContext(), com.ikeyboard.theme.love.you.emoji.R.drawable.ic_icon);
        }

        setTitle(name);
        if (icon == null) icon = t.getDrawable("keyboard_preview");
        if (icon == null) icon = t.getIcon();

        setIconDrawable(icon);
    }

    public final void setNavigationListener(Function0<Unit> listener) {
        this.navigationListener = listener;
    }

    public final Function0<Unit> getNavigationListener() {
        return this.navigationListener;
    }

}
