// Stand-in for the image engine of the media picker Matisse (renamed packages imageengine/engine; not served by any registry).
package imageengine

/** Draws the picker's thumbnails; the platform picker draws its own, so it does nothing. */
open class PickerImageEngine
