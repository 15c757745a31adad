/*
 * A suspending call that asks the view model's api to remove the listed file ids for a user,
 * forwarding the name, time and size sort strings.
 */
package com.solveto.webdiskassistant.module.filelist

internal class RemoveFileSuspendLambda(
    private val viewModel: DiskFileListViewModel,
    private val userId: String,
    private val fileId: MutableList<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    /**
     * After the fields, the fixed strings "1" and "10" are always passed as the last two
     * arguments.
     */
    suspend operator fun invoke() =
        viewModel.api.doRemoveFile(
            userId,
            fileId,
            nameSort,
            timeSorts,
            sizeSort,
            "1",
            "10"
        )
}
