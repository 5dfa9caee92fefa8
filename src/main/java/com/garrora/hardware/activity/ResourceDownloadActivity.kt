/*
 * Shows downloadable packages grouped by category in a tab strip, and runs one download at a time
 * with its progress drawn in the list row. onCreate wires the view-model observers. Category data
 * rebuilds the tabs, and the first tab is auto-selected so it fills the adapter. Progress events
 * reach a row only when the "tabName:position" tag on its progress view matches the event. A row
 * button goes through downloadResource's checks, then realDownload hands a DownloadTask to the
 * view model, and back navigation asks before cancelling while any package has status 10.
 */
package com.garrora.hardware.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrora.hardware.DeviceManager
import com.garrora.hardware.HardwareTrack
import com.garrora.hardware.NetWorkManager
import com.garrora.hardware.R
import com.garrora.hardware.adapter.CommonViewHolder
import com.garrora.hardware.adapter.OnItemButtonClickListener
import com.garrora.hardware.adapter.ResourceDownloadAdapter
import com.garrora.hardware.api.model.Category
import com.garrora.hardware.api.model.Package
import com.garrora.hardware.bean.DownloadTask
import com.garrora.hardware.databinding.ActivityResourceDownloadLayoutBinding
import com.garrora.hardware.log.HwLog
import com.garrora.hardware.utils.Utils
import com.garrora.hardware.view.TextProgressView
import com.garrora.hardware.viewmodel.HardWareViewModel

class ResourceDownloadActivity : BaseActivity<ActivityResourceDownloadLayoutBinding, HardWareViewModel>(){
    var linearLayoutManager: LinearLayoutManager? = null
    var adapter: ResourceDownloadAdapter? = null
    /**
     * Last category list received. isDownloading scans it, and it stays null, which reads as not
     * downloading, until a load succeeds.
     */
    var categoryList: List<Category>? = null
    /**
     * Child index in tabLayout of the highlighted tab. onTabClick clears this index before
     * switching, so it must name an existing child.
     */
    var selectTabIndex = 0
    /**
     * Adapter position of the row named by the last matching progress event. It stays -1 until
     * then, and the failure handler only resets a row when it is 0 or more.
     */
    var downloadPosition = -1
    private var downloadTabName: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Keeps the list for isDownloading and rebuilds the tabs, which also fills the adapter
        // with the first category.
        mViewModel.categoryData.observe(this) { category: List<Category> ->
            categoryList = category
            initTabLayout(category)
            hideErrorView()
            hideLoading()
        }
        mViewModel.categoryFailureData.observe(this) {
            showErrorView()
            hideLoading()
        }
        mViewModel.resourceDownloadProgress.observe(this, Observer<DownloadTask> {
            try {
                val index = it.position
                // Progress events must carry a position. A row that has no holder throws here, and
                // the catch below logs it.
                val progressView = getTextProgressView(index!!)
                val tag = progressView?.getTag(R.id.text_progress)
                if (progressView == null || tag == null || tag !is String) {
                    return@Observer
                }
                // the tag holds "tabName:position" of the bound item
                val temp = tag.split(":")
                // Positions restart in each tab, so an event for position 3 in one tab must not
                // move row 3 of another tab.
                if (temp[0] != it.tabName) {
                    return@Observer
                }
                val myIndex = temp[1].toInt()
                if (it.position != null && myIndex == it.position) {
                    downloadPosition = it.position!!
                    downloadTabName = it.tabName
                    val progress = it.progress!!
                    progressView.setProgress(progress)
                    // A finished task forces the bar to 100 whatever progress was last reported,
                    // then shows a dialog.
                    if (it.isFinish) {
                        progressView.setProgress(100f)
                        showCommonDialog("\u4e0b\u8f7d\u6210\u529f", "\u597d\u7684")
                    }
                }
            } catch (throwable: Throwable) {
                HwLog.e("error: ${throwable.message}")
            }
        })
        // The dialog callback resets the last row that reported progress. It sets its package
        // status to 2, fills its bar and sets its label.
        mViewModel.downloadFailureData.observe(this) {
            showCommonDialog(getString(R.string.check_network_dialog_info), "\u597d\u7684"
                ) {
                    try {
                        if (downloadPosition >= 0 && adapter?.tabName == downloadTabName) {
                            val packageData = adapter?.data?.get(downloadPosition)
                            packageData?.status = 2
                            val progressView = getTextProgressView(downloadPosition)
                            progressView?.setProgress(100f)
                            progressView?.setText("\u66f4\u65b0")
                        }
                    } catch (throwable: Throwable) {
                        HwLog.e("${throwable.message}")
                    }
                }
            // A non-null error is only logged, while a null one also shows a toast.
            if (it != null) {
                HwLog.e("\u8d44\u6e90\u5305\u4e0b\u8f7d\u5931\u8d25${it.message}")
            } else {
                HwLog.e("\u8d44\u6e90\u5305\u5199\u5165\u5931\u8d25")
                Utils.showToast("\u4e0b\u8f7d\u5931\u8d25")
            }
        }
        mViewModel.penLowMemoryData.observe(this) {
            showCommonDialog(getString(R.string.pen_memory_loss_dialog_info))
        }
        HardwareTrack.mobipen_BookDownload_show()

    }

    /**
     * Looks the holder up by layout position, so only rows currently laid out are found. Every
     * caller runs inside a try block that logs failures.
     */
    fun getTextProgressView(position: Int): TextProgressView? {
        val findViewHolderForLayoutPosition =
            mBinding.recyclerView.findViewHolderForLayoutPosition(position) as CommonViewHolder
        return findViewHolderForLayoutPosition.findViewById(R.id.text_progress)
    }

    private fun showErrorView() {
        mBinding.errorView.errorDataContent.visibility = View.VISIBLE
        // Retry reruns loadData, which does nothing while the device is not connected.
        mBinding.errorView.retryBtn.setOnClickListener {
            loadData()
        }
    }

    private fun hideErrorView() {
        mBinding.errorView.errorDataContent.visibility = View.GONE
    }

    fun initView() {
        mBinding.titleLayout.ivBack.setOnClickListener {
            if (isDownloading()) {
                showDownloadingDialog() {
                    mViewModel.cancelDownload()
                    finish()
                }
            } else {
                finish()
            }
        }
        mBinding.titleLayout.tvTitle.text = "\u70b9\u8bfb\u5305\u4e0b\u8f7d"
        linearLayoutManager = LinearLayoutManager(applicationContext)
        mBinding.recyclerView.layoutManager = linearLayoutManager
        adapter = ResourceDownloadAdapter(applicationContext)
        mBinding.recyclerView.adapter = adapter
        adapter?.buttonClickListener = (object : OnItemButtonClickListener {
            override fun onItemButtonClick(parentView: View?, view: View, position: Int) {
                downloadResource(position)
            }
        })
        loadData()
    }

    fun loadData() {
        val isConnect = DeviceManager.isConnect()
        // Loading is shown and data requested only when connected. Otherwise the screen is left as
        // it is.
        if (isConnect) {
            showLoading()
            mViewModel.loadPackageData()
        }
    }

    /**
     * Rebuilds the tabs from scratch. The tab index equals the child index in tabLayout, and
     * setTabItemSelect relies on that.
     */
    fun initTabLayout(categories: List<Category>) {
        mBinding.tabLayout.removeAllViews()
        categories.forEachIndexed { index, category ->
            val tabVIew = LayoutInflater.from(applicationContext)
                .inflate(R.layout.resource_download_tab_layout, null)
            val textView = tabVIew.findViewById<TextView>(R.id.tv_tab_name)
            val iconView = tabVIew.findViewById<ImageView>(R.id.iv_tab_icon)
            textView.text = category.category_name
            textView.isSelected = index == 0
            iconView.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE
            mBinding.tabLayout.addView(tabVIew, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            tabVIew.setOnClickListener {
                onTabClick(index, category)
            }
            // Tab 0 is selected only after its view has been added, so setTabItemSelect can find
            // it as child 0.
            if (index == 0) {
                onTabClick(index, category)
            }
        }
    }

    private fun onTabClick(index: Int, category: Category) {
        // The old tab is unhighlighted before selectTabIndex moves, so only one tab shows as
        // selected.
        setTabItemSelect(selectTabIndex, false)
        selectTabIndex = index
        setTabItemSelect(index, true)
        // Hands the adapter a fresh ArrayList of the category's packages, together with the
        // category name.
        val packages = ArrayList(category.packages)
        adapter?.setListData(category.category_name, packages)
    }

    private fun setTabItemSelect(index: Int, select: Boolean) {
        val tabView = mBinding.tabLayout.getChildAt(index)
        val textView = tabView.findViewById<TextView>(R.id.tv_tab_name)
        val iconView = tabView.findViewById<ImageView>(R.id.iv_tab_icon)
        textView.isSelected = select
        iconView.visibility = if (select) View.VISIBLE else View.INVISIBLE
        if (select) {
            // Bold is applied on top of the current typeface. Deselecting passes null, which drops
            // back to the default.
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        } else {
            textView.setTypeface(null)
        }
    }

    /**
     * Checks every category, not just the visible tab, and returns true at the first package with
     * status 10.
     */
    fun isDownloading(): Boolean {
        if (categoryList == null) {
            return false
        }
        categoryList?.forEach {
            it.packages?.forEach {p->
                // status 10 marks a package that is being downloaded
                if (p.status != null && p.status == 10) {
                    return true
                }
            }
        }
        return false
    }


    override fun onBackPressed() {
        if (isDownloading()) {
            showDownloadingDialog() {
                mViewModel.cancelDownload()
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Checks run in this order: track the click, skip status 0 or 10, refuse while another package
     * is downloading, require a network, then ask for confirmation on 4G.
     */
    fun downloadResource(position: Int) {
        val resource = adapter?.data?.get(position)
        resource?.package_name?.run {
            HardwareTrack.mobipenBookDownloadClick(this)
        }
        // packages with status 0 or 10 are not downloaded again
        if (resource != null && resource.status == 0) {
            return
        }
        if (resource != null && resource.status == 10) {
            return
        }
        if (isDownloading()) {
            showCommonDialog(getString(R.string.wait_task_dialog_info))
            return
        }
        if (!NetWorkManager.isConnect) {
            showCommonDialog(getString(R.string.check_network_dialog_info), "\u597d\u7684")
            return
        }
        if (NetWorkManager.is4G) {
            // The dialog text is formatted with the package size. On 4G the download starts only
            // from the dialog's callback.
            show4GDialog(String.format(getString(R.string.use_4g_dialog_info),
                    resource?.package_size?.run {
                        Utils.toFileSizeString(this)
                    })) {
                if (resource != null) {
                    realDownload(resource, position)
                }
            }
        } else {
            if (resource != null) {
                realDownload(resource, position)
            }
        }

    }

    /**
     * Refuses when available internal memory is below the package size plus m300. For a size of
     * 100, at least 100 + m300 must be free. package_size must not be null.
     */
    private fun realDownload(resource: Package, position: Int) {
        val size = resource.package_size!!.toLong()
        if (Utils.getAvailableInternalMemorySize() < size + m300) {
            showCommonDialog(getString(R.string.app_memory_dialog_info))
            return
        }
        // The task carries the row position and the adapter's current tabName, which the progress
        // observer later checks against the row's tag.
        val downloadTask = DownloadTask(resource, position, tabName = adapter?.tabName)
        mViewModel.downloadResourceFile(downloadTask)
    }

}
