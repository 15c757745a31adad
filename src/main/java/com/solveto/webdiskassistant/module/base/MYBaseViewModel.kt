package com.solveto.webdiskassistant.module.base

import android.app.Application
import com.welsalia.base.arch.BaseViewModel

/** The app's view models: loading state and [execute] come from [BaseViewModel]. */
open class MYBaseViewModel(app: Application) : BaseViewModel(app)
