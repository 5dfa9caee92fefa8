/*
 * Lists the packages stored on a connected pen and lets the user delete them. initView builds the
 * list and starts loading. HardWareViewModel then reports through four LiveData streams, whose
 * observers fill the adapter, toggle the error view, remove a deleted row and refresh the
 * free-space label.
 */
package com.garrora.hardware.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrora.hardware.DeviceManager
import com.garrora.hardware.HardwareTrack
import com.garrora.hardware.R
import com.garrora.hardware.adapter.MemoryManageAdapter
import com.garrora.hardware.adapter.OnItemButtonClickListener
import com.garrora.hardware.api.model.Package
import com.garrora.hardware.bean.DeviceSpace
import com.garrora.hardware.databinding.ActivityMemoryManageLayoutBinding
import com.garrora.hardware.dialog.CommonDialog
import com.garrora.hardware.utils.Utils
import com.garrora.hardware.viewmodel.HardWareViewModel

class MemoryManageActivity : BaseActivity<ActivityMemoryManageLayoutBinding, HardWareViewModel>() {

    var adapter: MemoryManageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Each result replaces the adapter contents with a copy of the list and redraws every row.
        // It then hides both the error view and the spinner.
        mViewModel.memoryData.observe(this) { packages ->
            adapter?.data = ArrayList(packages)
            adapter?.notifyDataSetChanged()
            hideErrorView()
            hideLoading()
        }
        mViewModel.memoryFailureData.observe(this) { _ ->
            showErrorView()
            hideLoading()
        }
        // A null value means the delete failed. On success, the position stored before the request
        // removes just that row; for example, row 2 of 5 leaves 4 rows. Free space is then
        // reloaded.
        mViewModel.deletePackageData.observe(this) { packagt ->
            if (packagt != null) {
                Utils.showToast("删除成功")
                packagt.position?.let { adapter?.deleteItem(it) }
                mViewModel.loadSpace()
            } else {
                Utils.showToast("删除失败")
            }
        }
        mViewModel.deviceSpaceData.observe(this) { space ->
            updateMemoryInfo(space)
        }

        HardwareTrack.mobipen_StorageManagement_show()
    }

    private fun initView() {
        mBinding.titleLayout.tvTitle.text = getString(R.string.memory_manage)
        mBinding.titleLayout.ivBack.setOnClickListener { finish() }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        adapter = MemoryManageAdapter(applicationContext)
        mBinding.recyclerView.adapter = adapter
        adapter?.buttonClickListener = (object : OnItemButtonClickListener {
            override fun onItemButtonClick(v: View?, buttonView: View, position: Int) {
                adapter?.data?.get(position)?.let {
                    HardwareTrack.mobipenBookManagementClick(it.package_name!!)
                    showDeleteDialog(it, position)
                }
            }
        })
        loadData()
    }

    /**
     * With no pen connected this does nothing: no spinner, no request, and the list stays empty.
     */
    private fun loadData() {
        if (DeviceManager.isConnect()) {
            showLoading()
            mViewModel.loadMemoryData()
            mViewModel.loadSpace()
        }
    }

    private fun showErrorView() {
        mBinding.errorView.errorDataContent.visibility = View.VISIBLE
        // The retry listener is set again each time the error view appears. Tapping it repeats the
        // connection check and both requests.
        mBinding.errorView.retryBtn.setOnClickListener { loadData() }
    }

    private fun hideErrorView() {
        mBinding.errorView.errorDataContent.visibility = View.GONE
    }

    /**
     * availableSpace is turned into readable text by the toFileSizeString extension that
     * with(Utils) brings into scope. That text fills the resource's format placeholder.
     */
    fun updateMemoryInfo(deviceSpace: DeviceSpace) {
        mBinding.tvMemory.text =
            String.format(
                getString(R.string.memory_available_space),
                with(Utils) { deviceSpace.availableSpace.toFileSizeString() }
            )
    }

    fun showDeleteDialog(packagt: Package, position: Int) {
        // Deletion is refused with a connection-error dialog when no pen is connected, before any
        // confirmation is shown.
        if (!DeviceManager.isConnect()) {
            showConnectErrDialog()
            return
        }
        val dialog = CommonDialog()
        dialog.setTitle(String.format(getString(R.string.delete_sure), packagt.package_name), true)
            .setInfo(null, false)
            .setLeftBt("取消", true, object : CommonDialog.OnBtClickListener {
                override fun onBtClick(dialog: CommonDialog, v: View) {
                    dialog.dismiss()
                }
            })
            .setRightBt("确定", true, object : CommonDialog.OnBtClickListener {
                override fun onBtClick(dialog: CommonDialog, v: View) {
                    dialog.dismiss()
                    // The row position is written onto the package before the request, because the
                    // deletePackageData observer reads it back to know which row to remove.
                    packagt.position = position
                    mViewModel.deletePackage(packagt)
                }

            })
            .setCancel(false)
            .show(supportFragmentManager);
    }
}
