// Stand-in for com.welsalia.common.module.mine.vip.AhzyVipViewModel, the VIP page of the maker's common library
// (billing; not served by any registry).
package com.welsalia.common.module.mine.vip

import android.app.Application
import com.welsalia.base.arch.BaseViewModel

open class AhzyVipViewModel(app: Application) : BaseViewModel(app)
