// Stand-in for the selection spec of the media picker Matisse (renamed package pickerspec; not served by any registry).
package pickerspec

import com.zhihu.matisse.MimeType
import imageengine.PickerImageEngine

/**
 * The settings of the next pick. [com.zhihu.matisse.ui.MatisseActivity] reads [mimeTypes]; the platform
 * picker it hands on to has its own grid, theme and camera, so the other settings are only kept.
 */
class PickerSpec {
    var mimeTypes: Set<MimeType> = MimeType.ofImage()
    var mediaTypeExclusive = false
    /**
     * Defaults to 0, not Matisse's default Zhihu theme resource.
     */
    var themeId = 0
    var countable = false
    var maxSelectable = 1
    var captureEnabled = false
    var captureConfig: CaptureConfig? = null
    var spanCount = 3
    var gridItemSize = 0
    var thumbnailScale = 0.5f
    var imageEngine: PickerImageEngine? = null
    var orientation = -1

    object Holder {
        val INSTANCE = PickerSpec()
    }
}
