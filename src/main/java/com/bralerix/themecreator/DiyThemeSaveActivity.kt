/*
 * Shows a preview of a user-built keyboard theme, keeps it locked until a rewarded ad pays out,
 * and then lets the user apply it. inflateBinding checks that every required view exists and
 * builds the binding. onCreate then wires the clicks, restyles the preview keys, subscribes
 * observers to the view model and starts the ad loads. Clicking the unlock views while the status
 * is PURCHASE shows or reloads the rewarded ad. The reward callback saves the theme into
 * viewModel.savedTheme and switches the status to APPLY, which the apply button relies on. The
 * rewarded-ad listener is attached in onCreate and detached in onDestroy.
 */
package com.bralerix.themecreator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings

import base.BindingActivity

import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ikeyboard.theme.love.you.emoji.R
import com.bralerix.plugin.manager.App
import com.bralerix.widget.RoundFrameLayout

import action.PreviewActionHandler

import ads.AdManager

import analytics.Analytics

import audio.SoundPlayer

import background.BackgroundObserver

import callbacks.PreviewCallback

import databinding.ActivityDiyThemeSaveBinding
import databinding.ThemePreviewBinding

import diy.BackgroundUrlHolder
import theme.observer.ErrorObserver
import diy.KeyLabelObserver
import diy.SetupResultCallback

import diysave.DiyThemeSaveViewModel
import diysave.SaveStatus

import factory.IntentViewModelFactory

import ext.launchSafely

import nativead.AdEventListener

import observer.ButtonAnimationObserver
import observer.ButtonEffectObserver
import observer.SoundObserver
import observer.StatusObserver

import preview.KeyboardPreviewHolder

import service.ServiceLocator

import setting.SettingService

import setup.KeyboardSetupChecker

import soundpack.SoundPackFactory

import style.BlurObserver
import style.FontObserver
import style.KeyStyleObserver
import style.OpacityObserver
import style.TextColorObserver

import theme.ThemeManager

import ext.gone
import ext.visible

/**
 * Acts as the single click listener for the close, unlock, preview and apply views. It also acts
 * as the preview listener that KeyboardPreviewHolder calls back into.
 */
class DiyThemeSaveActivity : BindingActivity<ActivityDiyThemeSaveBinding>(), View.OnClickListener,
    KeyboardPreviewHolder.OnPreviewListener {

    /**
     * Registered at field initialisation, because the activity-result API only accepts
     * registrations made before the activity reaches STARTED. Results from the setup screen go to
     * SetupResultCallback, which gets this activity.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SetupResultCallback(this)
        )

    /**
     * Built lazily on first access by a factory that receives this activity's launching intent.
     * viewModels keeps the same instance across configuration changes, so its LiveData state
     * survives a rotation.
     */
    val viewModel: DiyThemeSaveViewModel by viewModels {
        IntentViewModelFactory(intent, 1)
    }

    /**
     * Assigned in onCreate before any view-model observer is registered. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mPreviewHolder: KeyboardPreviewHolder

    override fun getScreenName(): String {
        return "DiyThemeSaveActivity"
    }

    /**
     * Inflates with no parent, then looks up every required view by ID. A missing view throws a
     * NullPointerException that names its resource, for example "Missing required view with ID: "
     * followed by the popup's resource name. Some views are only looked up so that their absence
     * fails here; only the captured ones are passed on to the binding constructors.
     */
    override fun inflateBinding(): ActivityDiyThemeSaveBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_theme_save, null, false)

        // Looks up a child that the layout requires, failing with the missing view's resource name
        fun <T : View> View.requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val adContainer = view.requireView<FrameLayout>(R.id.ad_container)
        val bgAdView = view.requireView<View>(R.id.bgAdView)
        val fabKeyboardPreviewSwitch = view.requireView<FloatingActionButton>(R.id.fab_keyboard_preview_switch)
        val ivDiyThemeSaveClose = view.requireView<AppCompatImageView>(R.id.iv_diy_theme_save_close)
        val loadingIV = view.requireView<ProgressBar>(R.id.loadingIV)
        // The scroll container is looked up only for this presence check; no reference to it is
        // kept.
        view.requireView<NestedScrollView>(R.id.sv_content_container)
        // The preview's children below are searched inside this subtree, not across the whole
        // activity layout.
        val previewView = view.requireView<View>(R.id.theme_preview)

        val addition = previewView.requireView<FrameLayout>(R.id.addition)
        previewView.requireView<ImageView>(R.id.background)
        previewView.requireView<ImageView>(R.id.button_effect_hide_keyboard)
        val divider1 = previewView.requireView<View>(R.id.divider_1)
        val divider2 = previewView.requireView<View>(R.id.divider_2)
        previewView.requireView<TextView>(R.id.function3)
        previewView.requireView<TextView>(R.id.function4)
        previewView.requireView<TextView>(R.id.function5)
        previewView.requireView<TextView>(R.id.function6)
        previewView.requireView<ImageView>(R.id.gesture_line)
        previewView.requireView<ImageView>(R.id.icon1)
        previewView.requireView<ImageView>(R.id.icon4)
        previewView.requireView<ImageView>(R.id.icon5)
        previewView.requireView<ImageView>(R.id.icon6)
        previewView.requireView<ImageView>(R.id.icon8)
        previewView.requireView<ImageView>(R.id.icon9)
        val iconContainer4 = previewView.requireView<FrameLayout>(R.id.icon_container4)
        val iconContainer5 = previewView.requireView<FrameLayout>(R.id.icon_container5)
        val iconContainer6 = previewView.requireView<FrameLayout>(R.id.icon_container6)
        val iconContainer8 = previewView.requireView<FrameLayout>(R.id.icon_container8)
        val keyTagContainer1 = previewView.requireView<FrameLayout>(R.id.key_tag_container1)
        val keyTagContainer10 = previewView.requireView<FrameLayout>(R.id.key_tag_container10)
        val keyTagContainer2 = previewView.requireView<FrameLayout>(R.id.key_tag_container2)
        val keyTagContainer3 = previewView.requireView<FrameLayout>(R.id.key_tag_container3)
        val keyTagContainer4 = previewView.requireView<FrameLayout>(R.id.key_tag_container4)
        val keyTagContainer5 = previewView.requireView<FrameLayout>(R.id.key_tag_container5)
        val keyTagContainer6 = previewView.requireView<FrameLayout>(R.id.key_tag_container6)
        val keyTagContainer7 = previewView.requireView<FrameLayout>(R.id.key_tag_container7)
        val keyTagContainer8 = previewView.requireView<FrameLayout>(R.id.key_tag_container8)
        val keyTagContainer9 = previewView.requireView<FrameLayout>(R.id.key_tag_container9)
        previewView.requireView<RelativeLayout>(R.id.layout_blur)
        previewView.requireView<RelativeLayout>(R.id.layout_button_animator)
        previewView.requireView<RelativeLayout>(R.id.layout_button_effect)
        previewView.requireView<LinearLayout>(R.id.layout_function)
        previewView.requireView<RelativeLayout>(R.id.layout_opacity)
        previewView.requireView<RelativeLayout>(R.id.layout_sound)
        previewView.requireView<RelativeLayout>(R.id.layout_text_color)
        val popup = previewView.requireView<FrameLayout>(R.id.popup)
        val popupContent = previewView.requireView<FrameLayout>(R.id.popup_content)
        previewView.requireView<LinearLayout>(R.id.preview_keyboard_1)
        // The preview view is cast, not searched. If its root is not a LinearLayout, this line
        // throws ClassCastException.
        val previewRoot = previewView as LinearLayout
        previewView.requireView<AppCompatSeekBar>(R.id.seek_bar_blur)
        previewView.requireView<ImageView>(R.id.seek_bar_blur_hide_keyboard)
        previewView.requireView<AppCompatImageView>(R.id.seek_bar_blur_icon)
        previewView.requireView<AppCompatSeekBar>(R.id.seek_bar_opacity)
        previewView.requireView<Space>(R.id.seek_bar_opacity_cover)
        previewView.requireView<ImageView>(R.id.seek_bar_opacity_hide_keyboard)
        previewView.requireView<AppCompatImageView>(R.id.seek_bar_opacity_icon)
        previewView.requireView<AppCompatSeekBar>(R.id.seek_bar_sound)
        previewView.requireView<ImageView>(R.id.seek_bar_sound_hide_keyboard)
        previewView.requireView<AppCompatImageView>(R.id.seek_bar_sound_icon)
        previewView.requireView<AppCompatSeekBar>(R.id.seek_bar_text_color)
        previewView.requireView<ImageView>(R.id.seek_bar_text_color_hide_keyboard)
        previewView.requireView<AppCompatImageView>(R.id.seek_bar_text_color_icon)
        previewView.requireView<TextView>(R.id.tag1)
        previewView.requireView<TextView>(R.id.tag10)
        previewView.requireView<TextView>(R.id.tag2)
        previewView.requireView<TextView>(R.id.tag3)
        previewView.requireView<TextView>(R.id.tag4)
        previewView.requireView<TextView>(R.id.tag5)
        previewView.requireView<TextView>(R.id.tag6)
        previewView.requireView<TextView>(R.id.tag7)
        previewView.requireView<TextView>(R.id.tag8)
        previewView.requireView<TextView>(R.id.tag9)
        previewView.requireView<TextView>(R.id.tv1)
        previewView.requireView<TextView>(R.id.tv10)
        previewView.requireView<TextView>(R.id.tv11)
        previewView.requireView<TextView>(R.id.tv12)
        previewView.requireView<TextView>(R.id.tv13)
        previewView.requireView<TextView>(R.id.tv14)
        previewView.requireView<TextView>(R.id.tv15)
        previewView.requireView<TextView>(R.id.tv16)
        previewView.requireView<TextView>(R.id.tv17)
        previewView.requireView<TextView>(R.id.tv18)
        previewView.requireView<TextView>(R.id.tv19)
        previewView.requireView<TextView>(R.id.tv2)
        previewView.requireView<TextView>(R.id.tv20)
        previewView.requireView<TextView>(R.id.tv21)
        previewView.requireView<TextView>(R.id.tv22)
        previewView.requireView<TextView>(R.id.tv23)
        previewView.requireView<TextView>(R.id.tv24)
        previewView.requireView<TextView>(R.id.tv25)
        previewView.requireView<TextView>(R.id.tv26)
        previewView.requireView<TextView>(R.id.tv27)
        previewView.requireView<TextView>(R.id.tv3)
        previewView.requireView<TextView>(R.id.tv4)
        previewView.requireView<TextView>(R.id.tv5)
        previewView.requireView<TextView>(R.id.tv6)
        previewView.requireView<TextView>(R.id.tv7)
        previewView.requireView<TextView>(R.id.tv8)
        previewView.requireView<TextView>(R.id.tv9)
        previewView.requireView<RelativeLayout>(R.id.view_theme_preview)
        // Arguments are positional and must follow the constructor's parameter order. Swapping two
        // FrameLayouts still compiles but binds the wrong containers.
        val themePreview = ThemePreviewBinding(
            previewRoot, addition, divider1,
            divider2, iconContainer4, iconContainer5, iconContainer6,
            iconContainer8, keyTagContainer1, keyTagContainer10, keyTagContainer2,
            keyTagContainer3, keyTagContainer4, keyTagContainer5, keyTagContainer6,
            keyTagContainer7, keyTagContainer8, keyTagContainer9, popup,
            popupContent
        )

        val themePreviewLayout = view.requireView<RoundFrameLayout>(R.id.theme_preview_layout)
        val tvAdUnlock = view.requireView<AppCompatTextView>(R.id.tvAdUnlock)
        val tvDiyThemeSaveApply = view.requireView<AppCompatTextView>(R.id.tv_diy_theme_save_apply)
        val viewActionDivider = view.requireView<View>(R.id.view_action_divider)
        // The inflated root itself becomes the binding root and must be a ConstraintLayout,
        // otherwise the cast throws.
        return ActivityDiyThemeSaveBinding(
            view as ConstraintLayout, adContainer,
            bgAdView, fabKeyboardPreviewSwitch, ivDiyThemeSaveClose, loadingIV, themePreview,
            themePreviewLayout, tvAdUnlock, tvDiyThemeSaveApply, viewActionDivider
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All five views share this activity as their listener, and onClick tells them apart by
        // view ID.
        getBinding().ivDiyThemeSaveClose.setOnClickListener(this)
        getBinding().bgAdView.setOnClickListener(this)
        getBinding().tvAdUnlock.setOnClickListener(this)
        getBinding().tvDiyThemeSaveApply.setOnClickListener(this)
        getBinding().themePreviewLayout.setOnClickListener(this)

        // Preview holder drives the keyboard preview and its switch button
        mPreviewHolder = KeyboardPreviewHolder(
            getBinding().themePreview.root as ViewGroup,
            getBinding().fabKeyboardPreviewSwitch,
            this,
            PreviewCallback(this, 1),
        )
        mPreviewHolder.headerHolder.root.visibility = View.GONE

        // Sound and opacity panels are disabled, while the text colour and blur panels are hidden
        // entirely.
        mPreviewHolder.soundPanel.disable()
        mPreviewHolder.opacityPanel.disable()

        mPreviewHolder.textColorPanel.hide()
        mPreviewHolder.blurPanel.hide()

        // getDimensionPixelSize converts the resource to whole pixels. For example, a 2dp margin
        // at density 3.0 gives 6px on ordinary keys and 12px on the doubled edge margins below.
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
        // Params are reassigned after being changed because setLayoutParams triggers a new layout,
        // and editing them in place does not. Keys whose params are not margin params keep their
        // margins.
        for (view in mPreviewHolder.keys) {
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = dimensionPixelSize
                layoutParams.rightMargin = dimensionPixelSize
            }
            view.layoutParams = layoutParams
        }
        for (view in mPreviewHolder.functionKeys) {
            // Colour 0 is fully transparent, so the key's own background is removed.
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = dimensionPixelSize
                layoutParams.rightMargin = dimensionPixelSize
            }
            view.layoutParams = layoutParams
        }
        // The space key gets the same horizontal margins as the ordinary keys.
        val spaceView = mPreviewHolder.space
        val spaceLayoutParams = spaceView.layoutParams
        if (spaceLayoutParams is ViewGroup.MarginLayoutParams) {
            spaceLayoutParams.leftMargin = dimensionPixelSize
            spaceLayoutParams.rightMargin = dimensionPixelSize
        }
        spaceView.layoutParams = spaceLayoutParams
        // Left-column keys only get a doubled left margin; their right margin is left as it was.
        for (view in mPreviewHolder.leftKeys) {
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = dimensionPixelSize * 2
            }
            view.layoutParams = layoutParams
        }
        // Right-column keys only get a doubled right margin.
        for (view in mPreviewHolder.rightKeys) {
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.rightMargin = dimensionPixelSize * 2
            }
            view.layoutParams = layoutParams
        }
        // Bottom-row keys only get a doubled bottom margin.
        for (view in mPreviewHolder.bottomKeys) {
            view.setBackgroundColor(0)
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = dimensionPixelSize * 2
            }
            view.layoutParams = layoutParams
        }

        // Each observer is tied to this activity's lifecycle, so it fires only while the activity
        // is started and is dropped on destroy. keyHint and keyTag share one observer type and
        // differ only in the second argument.
        viewModel.error.observe(this, ErrorObserver.DIY_SAVE)
        viewModel.status.observe(this, StatusObserver(this, 2))
        viewModel.background.observe(this, BackgroundObserver(this, 1))
        viewModel.keyStyle.observe(this, KeyStyleObserver(this, 2))
        viewModel.font.observe(this, FontObserver(this, 2))
        viewModel.textColor.observe(this, TextColorObserver(this, 2))
        viewModel.opacity.observe(this, OpacityObserver(this, 3))
        viewModel.blur.observe(this, BlurObserver(this, 2))
        viewModel.sound.observe(this, SoundObserver(this, 1))
        viewModel.keyHint.observe(this, KeyLabelObserver(this, 1))
        viewModel.keyTag.observe(this, KeyLabelObserver(this, 0))
        viewModel.buttonEffect.observe(this, ButtonEffectObserver(this, 1))
        viewModel.buttonAnimation.observe(this, ButtonAnimationObserver(this, 1))

        val adContainer = getBinding().adContainer
        // The "native3" ad is bound to its container before it is loaded.
        AdManager.INSTANCE.bindAd(adContainer, "native3", null, this)
        AdManager.INSTANCE.loadAd(this, "native3", null)
        // A pending splash ad is shown only if one is loaded.
        AdManager.INSTANCE.getAd("splash")?.show(this)
        // The listener added here is removed in onDestroy.
        AdManager.INSTANCE.getAd("general_rewarded")?.addListener(adListener)
        // The listener is attached before this load, so the load result can reach onAdLoaded or
        // onAdError. If getAd returns null, no listener is attached.
        AdManager.INSTANCE.loadAd(this, "general_rewarded", null)
        val context = App.getContext()
        Analytics.logEvent(applicationContext, "diy_finish_page", "show", Analytics.newExtra(context))
    }

    fun refreshAdViews() {
        // Stops before touching views of an activity that is closing.
        if (isFinishing) {
            return
        }
        // The check `== true` treats a missing ad like one that is not loading, so the unlock
        // label shows. The backdrop stays visible in both branches, and only the spinner and the
        // label swap.
        if (AdManager.INSTANCE.getAd("general_rewarded")?.isLoading(null) == true) {
            getBinding().tvAdUnlock.gone()
            getBinding().bgAdView.visible()
            getBinding().loadingIV.visible()
        } else {
            getBinding().loadingIV.gone()
            getBinding().bgAdView.visible()
            getBinding().tvAdUnlock.visible()
        }
    }

    override fun onClick(view: View?) {
        // A null view gives a null ID, which matches no branch, so nothing happens.
        val id = view?.id
        if (id == R.id.iv_diy_theme_save_close) {
            // Runs the view model's close step before finishing, the same as the back button. The
            // return stops the remaining ID checks.
            viewModel.onClose()
            finish()
            return
        }
        // The backdrop, the unlock label and the preview itself all start the unlock.
        if (id == R.id.bgAdView ||
            id == R.id.tvAdUnlock ||
            id == R.id.theme_preview_layout
        ) {
            unlockTheme()
        } else if (id == R.id.tv_diy_theme_save_apply) {
            // When the keyboard still needs setting up, the setup screen is opened first and its
            // result is handled by resultLauncher's callback. No theme is applied in this branch.
            if (KeyboardSetupChecker.needsSetup(this)) {
                val bundle = Bundle(3).apply {
                    putString("name", "diy")
                    putString("key", "diy")
                    putString("source", "diy")
                }
                resultLauncher.launchSafely(
                    Intent(
                        this,
                        SetupKeyboardActivity::class.java
                    ).apply {
                        putExtra("extra_bundle", bundle)
                    })
            } else {
                viewModel.apply {
                    // savedTheme is only set once the theme is saved (by a reward, or before the
                    // screen opened), so before that this branch applies nothing and only the
                    // apply_click event below is logged.
                    savedTheme?.let { theme ->
                        ThemeManager.Holder.INSTANCE.applyTheme(theme)
                        // Set only after applyTheme returns, so observers of themeApplied see it
                        // after the theme has changed.
                        themeApplied.value = true
                    }
                }
                val context = App.getContext()
                // Logged on every apply click that reaches this branch, whether or not a theme was
                // applied.
                Analytics.logEvent(applicationContext, "diy_finish_page", "apply_click", Analytics.newExtra(context))
            }
        }
    }

    /**
     * Returns early when the status is null or anything other than PURCHASE. After a reward has
     * set APPLY, further unlock clicks therefore do nothing and log nothing.
     */
    fun unlockTheme() {
        val status = viewModel.status.value ?: return
        if (status != SaveStatus.PURCHASE) {
            return
        }
        // A loaded ad is shown right away. Otherwise a new load starts, and refreshAdViews swaps
        // in the spinner if the ad reports that it is loading.
        if (AdManager.INSTANCE.getAd("general_rewarded")?.isLoaded(null) == true) {
            AdManager.INSTANCE.getAd("general_rewarded")?.show(this)
        } else {
            AdManager.INSTANCE.loadAd(this, "general_rewarded", null)
            refreshAdViews()
        }
        val context = App.getContext()
        Analytics.logEvent(applicationContext, "diy_finish_page", "unlock_click", Analytics.newExtra(context))
    }

    /**
     * Kept as a single field so that onDestroy can remove the same instance that onCreate added.
     */
    val adListener = object : AdEventListener() {
        // Reward granted: save the custom theme, apply its sound and move to the apply state
        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            val model = viewModel
            val customTheme = model.customTheme
            if (customTheme != null) {
                // Sound settings change only when the custom theme names a sound. The stored
                // volume is set on the pack before it goes to the player. A null pack clears the
                // player and turns sound off.
                if (customTheme.sound != null) {
                    val soundPack = SoundPackFactory.create(customTheme.sound)
                    // Qualified: in an Activity a bare ServiceName means Context's own annotation.
                    val settingService = ServiceLocator.getService(service.ServiceName.SERVICE_SETTING) as SettingService
                    if (soundPack != null) {
                        soundPack.setVolume(settingService.getSoundVolume())
                        SoundPlayer.getInstance().setSoundPack(soundPack)
                        settingService.setSoundEnabled(true)
                    } else {
                        SoundPlayer.getInstance().setSoundPack(null)
                        settingService.setSoundEnabled(false)
                    }
                }
                val themeManager = ThemeManager.Holder.INSTANCE
                // The saved result is what the apply button later reads as savedTheme. Saving
                // comes before the change notification and the cache clear.
                model.savedTheme = themeManager.saveCustomTheme(customTheme)
                themeManager.notifyThemeChanged()
                themeManager.cache.clear()
                customTheme.isSaved = true
                App.getInstance()
                val extra = Analytics.Extra()
                val url = BackgroundUrlHolder.url
                // With no background URL recorded, the event reports "own_pic".
                extra.bundle.putString("url", url ?: "own_pic")
                Analytics.logEvent(App.getContext(), "theme_customized_save", "success", extra)
                val buttonEffect = customTheme.buttonEffect
                if (buttonEffect != null && buttonEffect.type != 0) {
                    val id = buttonEffect.id
                    val bundle = Bundle()
                    bundle.putString("pkgName", App.getContext().packageName)
                    bundle.putString("themeVersion", "20180126")
                    bundle.putString("button_effect_id", id.toString())
                }
            }
            // Set even when customTheme is null, so the screen always leaves PURCHASE after a
            // reward and unlockTheme stops acting.
            model.mutableStatus.value = SaveStatus.APPLY
        }

        // A finished load swaps the spinner back to the unlock label while the theme is locked.
        override fun onAdLoaded(oid: String) {
            if (viewModel.status.value == SaveStatus.PURCHASE) {
                refreshAdViews()
            }
        }

        // Runs in any status. After a failed load the ad is not loading, so the unlock label
        // replaces the spinner.
        override fun onAdError(oid: String) {
            refreshAdViews()
        }
    }

    override fun onBackPressed() {
        // Mirrors the close button: the close step runs first, then the activity finishes.
        viewModel.onClose()
        finish()
    }

    override fun onDestroy() {
        // The rewarded ad comes from the shared AdManager instance. Removing the listener here
        // keeps reward and load callbacks from reaching a destroyed activity.
        AdManager.INSTANCE.getAd("general_rewarded")?.removeListener(adListener)
        super.onDestroy()
    }

    /**
     * Preview actions are passed to PreviewActionHandler along with this activity.
     */
    override fun onPreviewAction() { PreviewActionHandler.handle(this) }
    override fun onPreviewOpacityChanged(
        opacityProgress: Float,
        isChanged: Boolean,
    ) {
    }

    override fun onPreviewTextColorChanged(textColor: Int) {

    }

    override fun onPreviewBlurChanged(blurProgress: Int) {

    }

    override fun onPreviewCleared() {

    }

}
