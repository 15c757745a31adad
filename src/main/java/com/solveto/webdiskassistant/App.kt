package com.solveto.webdiskassistant

import android.app.Application
import com.solveto.webdiskassistant.data.net.createMyApi
import com.solveto.webdiskassistant.module.mine.vip.VipViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** The one Koin module: MyApi built from the settings, and every screen's view model. */
val appModule = module {
    single { createMyApi() }
    viewModel { VipViewModel(get()) }
}

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}
