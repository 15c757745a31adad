/*
 * Starts Koin dependency injection when the process starts and declares what it can supply: one
 * shared MyApi and a factory for each screen's view model. Each get() in a view model's
 * constructor is resolved by type only when that view model is first requested, so a missing
 * declaration fails then, not at startup.
 */
package com.solveto.webdiskassistant

import android.app.Application
import com.solveto.webdiskassistant.data.net.createMyApi
import com.solveto.webdiskassistant.module.collect.CollectFileListViewModel
import com.solveto.webdiskassistant.module.download.MyDownloadViewModel
import com.solveto.webdiskassistant.module.filelist.DiskFileListViewModel
import com.solveto.webdiskassistant.module.home_page.HomePageViewModel
import com.solveto.webdiskassistant.module.middle_page.MiddlePageViewModel
import com.solveto.webdiskassistant.module.mine.vip.VipViewModel
import com.solveto.webdiskassistant.module.operate.MoveCopyFileViewModel
import com.solveto.webdiskassistant.module.recycle.RecycleListViewModel
import com.solveto.webdiskassistant.module.search.SearchFileViewModel
import com.solveto.webdiskassistant.module.search.SearchResultViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** The one Koin module: MyApi built from the settings, and every screen's view model. */
val appModule = module {
    // Built lazily on first request, so it reads Settings.apiBaseUrl as it stands at that moment;
    // later changes to Settings do not reach this instance.
    single { createMyApi() }
    viewModel { VipViewModel(get()) }
    viewModel { CollectFileListViewModel(get(), get()) }
    viewModel { MiddlePageViewModel(get(), get()) }
    viewModel { RecycleListViewModel(get(), get()) }
    viewModel { MyDownloadViewModel(get()) }
    viewModel { SearchResultViewModel(get(), get()) }
    viewModel { SearchFileViewModel(get()) }
    viewModel { DiskFileListViewModel(get(), get()) }
    viewModel { MoveCopyFileViewModel(get(), get()) }
    viewModel { HomePageViewModel(get(), get()) }
}

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            // Lets definitions obtain the Application as their Context.
            androidContext(this@App)
            modules(appModule)
        }
    }
}
