package com.solveto.webdiskassistant.module.middle_page

import toast.ToastHelper

class RenameResultCollector(private val model: MiddlePageViewModel) {

    suspend fun handle(result: com.solveto.webdiskassistant.data.net.HttpOuterResult<Any>?) {
                // A null or non-200 result shows a toast; the default text is used when
                // msg is null.
                if(result?.code==200){
                    model.renameResult.postValue(true)
                }else{
                    ToastHelper.show(result?.msg?:"重命名失败")
                }
            }


}
