// Stand-in for the capture setting of the media picker Matisse (renamed package pickerspec; not served by any registry).
package pickerspec

/** Where camera shots would be stored; the platform picker offers no camera, so it holds nothing. */
class CaptureConfig
