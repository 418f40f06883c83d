package ext

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import launch.LauncherUtils

/** Kotlin call sites of the view and launch helpers. */
fun View.gone() = ViewUtils.hide(this)

fun View.visible() = ViewUtils.show(this)

fun ActivityResultLauncher<Intent>.launchSafely(intent: Intent) = LauncherUtils.launch(this, intent)
