/*
 * Finds a screen's binding class from the first type argument of its direct generic superclass. It
 * calls that class's static inflate with attachToParent false and returns the result cast to VB.
 */
package com.solveto.webdiskassistant.module.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding a screen names as the first type argument of its base class
 * (MYBaseActivity<ActivityXBinding, ...>), through the binding's static inflate.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateScreenBinding(screen: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
    // Only the direct superclass is read: if it is raw or its first argument is a type variable, a
    // ClassCastException is thrown here.
    val bindingClass = (screen.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    val inflate = bindingClass.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    return inflate.invoke(null, inflater, parent, false) as VB
}
