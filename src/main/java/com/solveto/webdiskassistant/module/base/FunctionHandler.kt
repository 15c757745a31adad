/*
 * Wraps a plain lambda as a class; each invoke calls it once.
 */
package com.solveto.webdiskassistant.module.base

/** The action run when the interstitial ad closes. */
class FunctionHandler(private val function: () -> Unit) : () -> Unit {
    override fun invoke() = function()
}
