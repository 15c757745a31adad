/*
 * Hosts the recycle-bin screen. It asks the view model to load the current user's entries, builds
 * a RecycleFileAdapter over the view model's fileList, and runs a select mode in which entries can
 * be restored or deleted for good. Selection state is shared through the beans' isSelected and
 * isShow flags and the view model's selectedList, which the handlers here keep in step. LiveData
 * flags from the view model drive the header: selectMode and selectChanged switch to the counted
 * title, cancelSelect switches back, and each of deleteSuccess, restoreSuccess and clearSuccess
 * triggers a reload. initView registers every observer before it requests the first load.
 */
package com.solveto.webdiskassistant.module.recycle

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.util.AccessUtils
import com.solveto.webdiskassistant.R
import com.solveto.webdiskassistant.databinding.ActivityRecycleListBinding
import com.solveto.webdiskassistant.module.base.MYBaseActivity
import com.rainy.dialog.BaseDialog
import com.rainy.dialog.DialogFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ToastHelper

/**
 * Description: 回收站
 */
class RecycleListActivity : MYBaseActivity<ActivityRecycleListBinding, RecycleListViewModel>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val viewModel: RecycleListViewModel by viewModel<RecycleListViewModel>()
    /**
     * Tracks the select-all toggle; onCheckAllOrUncheck flips it and the cancelSelect observer
     * resets it to false.
     */
    private var allChecked = false
    /**
     * Null until listLoaded first emits true; onCheckAllOrUncheck and the cancelSelect observer
     * dereference it with !!, so they need the list to have loaded.
     */
    private var adapter: RecycleFileAdapter? = null
    private var userId = ""

    override fun initView(savedInstanceState: Bundle?) {
        binding.page = this
        // With no user value present, the nullable toString yields the text "null", which is then
        // passed to every load, remove and restore call.
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        viewModel.listLoaded.observe(this) {
            if (it) {
                // Every true emission builds a fresh adapter over the same fileList object, so the
                // bean flags survive a reload but the callbacks must be assigned again, as done
                // below.
                adapter = RecycleFileAdapter(this, viewModel.fileList)
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(this)
                binding.recyclerView.adapter = adapter
                adapter!!.onItemClickListener = {
                    if (it.contentType == "-1") {
                        // Once a selection has been toggled (selectChanged true), a tap toggles
                        // the entry like its check box; in select mode with nothing toggled yet,
                        // taps do nothing; otherwise the tap opens the restore dialog.
                        if(viewModel.selectChanged.value == true){
                            if (it.isSelected) {
                                it.isSelected = false
                                viewModel.selectedList.remove(it)
                            } else {
                                it.isSelected = true
                                viewModel.selectedList.add(it)
                            }
                            viewModel.selectChanged.postValue(true)
                            adapter?.notifyDataSetChanged()
                        }else if(viewModel.selectMode.value == true){

                        }else{
                            RestoreDialog(it).show(this)
                        }
                    }
                }
                adapter!!.onItemMoreListener = {
                    if (it.contentType == "-1") {
                        RestoreDialog(it).show(this)
                    }
                }
                // Toggles the bean between selected and unselected, keeping selectedList in step,
                // then posts selectChanged to update the count in the title and repaints all rows.
                adapter!!.onItemCheckListener = {
                    if (it.isSelected) {
                        it.isSelected = false
                        viewModel.selectedList.remove(it)
                    } else {
                        it.isSelected = true
                        viewModel.selectedList.add(it)
                    }
                    viewModel.selectChanged.postValue(true)
                    adapter?.notifyDataSetChanged()
                }
                // Switches between the list and the empty-state layout according to whether the
                // loaded list has any entries.
                if (viewModel.fileList.size > 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE)
                    binding.llNoneData.setVisibility(View.GONE)
                } else {
                    binding.recyclerView.setVisibility(View.GONE)
                    binding.llNoneData.setVisibility(View.VISIBLE)
                }
            }
        }
        // Only true is handled here; leaving select mode is handled by the cancelSelect observer.
        viewModel.selectMode.observe(this) {
            if (it) {
                binding.imgCancel.setVisibility(View.VISIBLE)
                binding.imgBack.setVisibility(View.GONE)
                binding.tvTitle.setText("已选择")
                binding.llBottom.visibility=View.VISIBLE
            }
        }
        viewModel.selectChanged.observe(this) {
            if (it) {
                // For example, three selected entries give the title "已选择3项".
                binding.tvTitle.setText("已选择"+viewModel.selectedList.size + "项")
            }
        }
        viewModel.cancelSelect.observe(this) {
            if(it){
                binding.imgBack.setVisibility(View.VISIBLE)
                binding.imgCancel.setVisibility(View.GONE)
                binding.tvTitle.setText("回收站")
                binding.llBottom.visibility=View.GONE

                // The select-all toggle and its icon are reset, so the next onCheckAllOrUncheck
                // selects everything again.
                allChecked = false
                binding.tvCheck.text="全选"
                binding.imgCheck.setBackgroundResource(R.mipmap.ic_check_off)
                adapter!!.notifyDataSetChanged()
            }
        }
        viewModel.deleteSuccess.observe(this) {
            if(it){
                // Each of the three success flags reloads the list with the same userId, which in
                // turn rebuilds the adapter.
                viewModel.load(userId)
            }
        }
        viewModel.restoreSuccess.observe(this) {
            if(it){
                viewModel.load(userId)
            }
        }
        viewModel.clearSuccess.observe(this) {
            if(it){
                viewModel.load(userId)
            }
        }
        // Requested after all observers are in place.
        viewModel.load(userId)
    }

    fun onBack(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        finish()
    }

    fun onCancel(view: View) {
        // Clears selectedList and both flags on every bean before posting the three values;
        // cancelSelect true is the one that resets the header and repaints, while selectMode false
        // is ignored by its observer.
        viewModel.selectedList.clear()
        for (bean in viewModel.fileList) {
            bean.isSelected = false
            bean.isShow = false
        }
        viewModel.selectMode.postValue(false)
        viewModel.selectChanged.postValue(false)
        viewModel.cancelSelect.postValue(true)
    }

    fun onDelete(view: View) {
        // Delete and restore both require at least one selected entry and show a toast otherwise.
        if(viewModel.selectedList.size<=0){
            ToastHelper.show("请选择文件")
            return
        }
        var dialog : BaseDialog? = null
        dialog = DialogFactory.confirm {
            content = "此操作不可恢复，确定要彻底删除吗？"
            cancel = "取消"
            confirm = "确定"
            // The ids are copied out of selectedList before onCancel clears it, and entries with a
            // null id are skipped; remove runs before select mode is left.
            onConfirm = {
                var homeListBeanmList=ArrayList<String>()
                viewModel.selectedList.forEach {
                    var id=it.id
                    if (id != null) {
                        homeListBeanmList.add(id)
                    }
                }
                viewModel.remove(userId,homeListBeanmList)
                onCancel(view)
            }
        }
        dialog.show(this)
    }

    fun onRestore(view: View) {
        if(viewModel.selectedList.size<=0){
            ToastHelper.show("请选择文件")
            return
        }
        // Without access, the restore is handed to runWithAccess as a callback instead of running
        // at once.
        if (!AccessUtils.hasAccess()) {
            runWithAccess {
                restoreSelectedFiles()
            }
        } else {
            restoreSelectedFiles()
        }
    }

    // contentType 为 "-1" 的条目与其他条目分开传递
    private fun restoreSelectedFiles() {
        // Splits the selected ids by contentType: "-1" entries go to the second list and all
        // others to the first, and the two lists are passed to restores separately.
        var homeListBeanmList=ArrayList<String>()
        var negativeTypeIdList=ArrayList<String>()
        for (bean in viewModel.selectedList) {
            val isNegativeType = bean.contentType == "-1"
            // Unlike onDelete, a null id is not skipped here and throws, so every selected bean
            // must carry an id.
            val id = bean.id!!
            if (isNegativeType) {
                negativeTypeIdList.add(id)
                continue
            }
            homeListBeanmList.add(id)
        }
        viewModel.restores(userId,homeListBeanmList,negativeTypeIdList)
        // The view argument goes unused by onCancel, so any view serves here.
        onCancel(binding.tvRestore)
    }

    fun onClear(view: View) {
        if(viewModel.fileList.isNullOrEmpty()){
            ToastHelper.show("暂无数据")
            return
        }
        var dialog : BaseDialog? = null
        dialog = DialogFactory.confirm {
            content = "此操作不可恢复，确定要清空当前所有文件吗？"
            cancel = "取消"
            confirm = "确定清空"
            // Passes null in place of an id list, unlike onDelete, and does not leave select mode
            // itself.
            onConfirm = {
                viewModel.remove(userId,null)
            }
        }
        dialog.show(this)
    }

    fun onCheckAllOrUncheck(view: View) {
        // Every bean's isSelected is set to the new state, and selectedList is rebuilt from
        // fileList: with 5 entries, checking gives 5 selected items and the title "已选择5项", while
        // unchecking leaves the list empty.
        allChecked = !allChecked
        if (allChecked) {
            binding.tvCheck.text = "取消"
            binding.imgCheck.setBackgroundResource(R.mipmap.ic_check_on)
        } else {
            binding.tvCheck.text = "全选"
            binding.imgCheck.setBackgroundResource(R.mipmap.ic_check_off)
        }
        val checked = allChecked
        for (bean in viewModel.fileList) {
            // isShow is not touched, so the check boxes appear only if select mode was already on.
            bean.isSelected = checked
        }
        viewModel.selectedList.clear()
        if (checked) {
            for (bean in viewModel.fileList) {
                if (bean.isSelected) {
                    viewModel.selectedList.add(bean)
                }
            }
        }
        viewModel.selectChanged.postValue(true)
        adapter!!.notifyDataSetChanged()
    }

    override fun isSwipeEnabled() = false
}
