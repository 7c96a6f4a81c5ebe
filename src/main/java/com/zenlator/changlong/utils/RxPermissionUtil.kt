/*
 * Each permission is checked on its own with ContextCompat, and only the missing ones are asked
 * for, through one RequestFragment per activity that is found again by its tag or attached when
 * absent. That fragment holds a single callback, so a second request on the same activity before
 * the first one answers replaces the first callback. The fragment clears the callback before it
 * answers, so each request answers at most once.
 */
package com.zenlator.changlong.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.disposables.Disposable
import permission.PermissionCallback

/**
 * The permission groups the screens ask for, and the request itself: permissions already held
 * answer at once; the others go to the system dialog through a fragment without a view that
 * hears the result. Disposing the returned handle drops the answer.
 */
object RxPermissionUtil {

    /**
     * Tag used to find the fragment again, so repeated requests on one activity reuse it instead
     * of adding another.
     */
    private const val TAG = "RxPermissionUtil"
    /**
     * The result handler does not check the request code, so this value is only passed along.
     */
    private const val REQUEST_CODE = 42

    /**
     * Each group is built anew on every read, so a caller that changes the returned array changes
     * no other caller's copy.
     */
    val cameraPermissions: Array<String>
        get() = arrayOf(Manifest.permission.CAMERA)

    val callPhonePermissions: Array<String>
        get() = arrayOf(Manifest.permission.CALL_PHONE)

    val notificationPermissions: Array<String>
        get() = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    val readStoragePermissions: Array<String>
        get() = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    val storagePermissions: Array<String>
        get() = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    val readMediaImagePermissions: Array<String>
        get() = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)

    val mediaPermissions: Array<String>
        get() = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    val locationPermissions: Array<String>
        get() = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * An empty array gives true, as all holds for no elements.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, callback: PermissionCallback): Disposable {
        // E.g. with CAMERA held and CALL_PHONE not, the dialog asks for CALL_PHONE alone, and the
        // grant check later covers only it.
        val missing = permissions.filter { !hasPermissions(activity, arrayOf(it)) }
        if (missing.isEmpty()) {
            callback.onGranted()
            return Disposable.empty()
        }
        val manager = activity.supportFragmentManager
        // commitNow attaches the fragment at once, which it needs before it can ask for
        // permissions.
        val fragment = manager.findFragmentByTag(TAG) as? RequestFragment ?: RequestFragment().also {
            manager.beginTransaction().add(it, TAG).commitNow()
        }
        fragment.callback = callback
        @Suppress("DEPRECATION")
        fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        // Disposing only clears the callback; a dialog already shown stays, and its answer then
        // goes nowhere.
        return Disposable.fromAction { fragment.callback = null }
    }

    class RequestFragment : Fragment() {
        var callback: PermissionCallback? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // A null callback means the request was disposed or already answered, so the result is
            // ignored.
            val answer = callback ?: return
            callback = null
            // An empty result, which the system gives when the request is interrupted, counts as
            // denied.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                answer.onGranted()
            } else {
                answer.onDenied()
            }
        }
    }
}
