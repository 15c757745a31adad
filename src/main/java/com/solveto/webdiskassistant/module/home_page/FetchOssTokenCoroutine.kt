/*
 * Suspending HomePageViewModel extension that returns api.getOssToken()'s result.
 */
package com.solveto.webdiskassistant.module.home_page

suspend fun HomePageViewModel.fetchOssToken() = api.getOssToken()
