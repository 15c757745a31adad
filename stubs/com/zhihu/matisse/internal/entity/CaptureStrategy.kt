// Stand-in for com.zhihu.matisse.internal.entity.CaptureStrategy of the media picker Matisse (not served by any registry).
package com.zhihu.matisse.internal.entity

/** Where camera shots would be stored; the platform picker offers no camera, so it holds nothing. */
class CaptureStrategy
