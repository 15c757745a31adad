/*
 * Reuses AhzyVipViewModel unchanged as the view model that VipFragment injects.
 */
package com.solveto.webdiskassistant.module.mine.vip

import android.app.Application
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

class VipViewModel(app: Application) : AhzyVipViewModel(app)
