// Stand-in for the default image engine of the media picker Matisse (renamed package defaultengine; not served by any registry).
package defaultengine

import imageengine.PickerImageEngine

/** The picker's default thumbnail engine; the platform picker draws its own, so it does nothing. */
class DefaultImageEngine : PickerImageEngine()
