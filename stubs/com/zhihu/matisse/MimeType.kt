// Stand-in for com.zhihu.matisse.MimeType of the media picker Matisse (not served by any registry).
package com.zhihu.matisse

/** Media kinds the picker offers, as the platform picker's mime type. */
enum class MimeType(val mimeType: String) {
    IMAGE("image/*"),
    VIDEO("video/*");

    companion object {
        /**
         * Gives a single wildcard type. Matisse's ofImage() is a set of specific image types such
         * as JPEG, PNG and GIF.
         */
        fun ofImage(): Set<MimeType> = setOf(IMAGE)
        fun ofVideo(): Set<MimeType> = setOf(VIDEO)
    }
}
