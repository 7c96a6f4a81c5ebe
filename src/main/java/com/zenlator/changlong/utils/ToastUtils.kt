package com.zenlator.changlong.utils

import android.content.Context
import android.widget.Toast

/**
 * Toast utilities provide a centralized location to show toasts
 */
object ToastUtils {
  /**
   * Duration defaults to the short length; any other value is passed straight to Toast.makeText.
   */
  @JvmStatic
  @JvmOverloads
  fun showToast(context: Context, toast: String, dur: Int = Toast.LENGTH_SHORT) {
    val toastInstance = Toast.makeText(context, toast, dur)
    // Gravity is set before show(), and zero offsets keep the toast exactly centred.
    toastInstance.setGravity(
      android.view.Gravity.CENTER,
      0,
      0
    ) // Centered on the screen
    toastInstance.show()
  }
}
