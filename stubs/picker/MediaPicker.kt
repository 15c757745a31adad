// Stand-in for com.zhihu.matisse.Matisse and its selection builder of the media picker Matisse (renamed package picker; not served by any registry).
package picker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.ui.MatisseActivity
import imageengine.PickerImageEngine
import pickerspec.PickerSpec
import java.lang.ref.WeakReference

/**
 * Sets up a pick in [PickerSpec.Holder.INSTANCE] and starts [MatisseActivity] over [activity]:
 * the result goes to the activity's onActivityResult.
 */
class MediaPicker(val activity: Activity?) {

    /** The fragment to receive the result instead of the activity: never set here. */
    val fragmentRef: WeakReference<Fragment>? = null

    /**
     * The shared spec is not reset, so settings from an earlier pick carry over. Matisse's builder
     * starts each pick from a clean spec.
     */
    private val spec = PickerSpec.Holder.INSTANCE

    fun choose(mimeTypes: Set<MimeType>, mediaTypeExclusive: Boolean): MediaPicker = apply {
        spec.mimeTypes = mimeTypes
        spec.mediaTypeExclusive = mediaTypeExclusive
    }

    /**
     * The setting is only stored and no camera entry appears, unlike in Matisse.
     */
    fun capture(enabled: Boolean): MediaPicker = apply { spec.captureEnabled = enabled }

    /** The platform picker offers no camera, so there is nothing to store. */
    fun captureStrategy(strategy: CaptureStrategy): MediaPicker = this

    fun countable(countable: Boolean): MediaPicker = apply { spec.countable = countable }

    fun maxSelectable(max: Int): MediaPicker = apply { spec.maxSelectable = max }

    fun gridExpectedSize(size: Int): MediaPicker = apply { spec.gridItemSize = size }

    fun restrictOrientation(orientation: Int): MediaPicker = apply { spec.orientation = orientation }

    fun thumbnailScale(scale: Float): MediaPicker = apply { spec.thumbnailScale = scale }

    fun imageEngine(engine: PickerImageEngine): MediaPicker = apply { spec.imageEngine = engine }

    fun forResult(requestCode: Int) {
        val activity = activity ?: return
        activity.startActivityForResult(Intent(activity, MatisseActivity::class.java), requestCode)
    }
}
