// Stand-in for the resource class com.zhihu.matisse.R of the media picker Matisse (not served by any registry).
package com.zhihu.matisse

@Suppress("ClassName")
object R {
    /**
     * Matisse_Dracula is 0 here, not a style resource id as in Matisse.
     */
    object style {
        /** The picker's dark theme; the platform picker has its own look, so nothing reads it. */
        const val Matisse_Dracula = 0
    }
}
