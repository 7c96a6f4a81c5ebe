/*
 * Draws views in grayscale by giving each one a hardware layer whose paint has a zero-saturation
 * colour filter. One instance is shared, and its paint is created the first time it is needed.
 */
package com.zenlator.changlong.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import kotlin.LazyThreadSafetyMode

class GrayThemeManager {
    private var paint: Paint? = null
    private var colorMatrix: ColorMatrix? = null

    /**
     * 开启黑白色
     */
    fun enableGrayscale() {
        colorMatrix = ColorMatrix()
        paint = Paint()
        // A saturation of 0 turns every colour into a shade of gray.
        colorMatrix?.setSaturation(0f)
        paint?.colorFilter = ColorMatrixColorFilter(colorMatrix!!)
    }


    fun applyGrayscale(view: View) {
        // The paint is built on first use, so callers do not need to call enableGrayscale first.
        if (colorMatrix == null || paint == null) {
            enableGrayscale()
        }
        // 对传入的 view 应用黑白色效果
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    companion object {
        /**
         * Created once, on first access; SYNCHRONIZED makes concurrent first calls get the same
         * instance.
         */
        val instance: GrayThemeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GrayThemeManager() }
    }
}
