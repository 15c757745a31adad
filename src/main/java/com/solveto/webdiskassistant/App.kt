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
    viewModel { com.solveto.webdiskassistant.module.collect.CollectFileListViewModel(get(), get()) }
    viewModel { com.solveto.webdiskassistant.module.middle_page.MiddlePageViewModel(get(), get()) }
    viewModel { com.solveto.webdiskassistant.module.recycle.RecycleListViewModel(get(), get()) }
    viewModel { com.solveto.webdiskassistant.module.download.MyDownloadViewModel(get()) }
    viewModel { com.solveto.webdiskassistant.module.search.SearchResultViewModel(get(), get()) }
    viewModel { com.solveto.webdiskassistant.module.search.SearchFileViewModel(get()) }
    viewModel { com.solveto.webdiskassistant.module.filelist.DiskFileListViewModel(get(), get()) }
    viewModel { com.solveto.webdiskassistant.module.operate.MoveCopyFileViewModel(get(), get()) }
    viewModel { com.solveto.webdiskassistant.module.home_page.HomePageViewModel(get(), get()) }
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
