/*
 * Shows the home screen of one book union as a vertical list of recommend, playlist and rank
 * sections, fed by RedNoseViewModel, with an age picker whose choice is stored in MMKV per book
 * union. initData wires views, observers and clicks, then reads the arguments and calls loadData,
 * which shows a loading state and asks the view model for the content list. When the view model
 * publishes the age list, the ages observer either forces an age choice or loads home data with
 * the stored age. Home data then arrives through getHomeDataLiveData, where it is tracked and
 * handed to the adapter. Taps inside the nested section adapters add detail fragments to the
 * activity's frag_container on the back stack, each carrying bookUnionId and the stored age value.
 */
package com.garrora.publish.monkeybook.main.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.MMKV.MMKVManager
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.FragmentRedNoseBookBinding
import com.garrora.publish.monkeybook.main.adapter.HotRankAdapter
import com.garrora.publish.monkeybook.main.adapter.RedNoseAdapter
import com.garrora.publish.monkeybook.main.adapter.RedNoseMusicAdapter
import com.garrora.publish.monkeybook.main.adapter.RedNosePlayListAdapter
import com.garrora.publish.monkeybook.main.adapter.RedNoseRecommendAdapter
import com.garrora.publish.monkeybook.main.bean.Layer
import com.garrora.publish.monkeybook.main.bean.Recommend
import com.garrora.publish.monkeybook.main.bean.RedNoseBean
import com.garrora.publish.monkeybook.main.dialog.XTSelectAgeDialog
import com.garrora.publish.monkeybook.main.vm.RedNoseViewModel
import com.garrora.publish.monkeybook.track.XTTrackUtil

class RedNoseBookFragment : BaseVmFragment<FragmentRedNoseBookBinding, RedNoseViewModel>() {
    /**
     * Position in mAges of the age label shown in tvAge. The dialog sets it on selection, and it
     * is restored from the stored name via indexOf, which yields -1 if that name is not in the
     * list. It is passed to the dialog as the preselected entry.
     */
    private var ageIndex = 0

    /**
     * Single outer adapter, created empty and refilled through setNewData on every home-data
     * emission. Its nested click callbacks are attached in initOnClickListener.
     */
    private var redNoseAdapter = RedNoseAdapter(emptyList())
    /**
     * Filled from the "key_level_id" argument. It scopes both MMKV keys and is passed to every
     * tracking call and child fragment.
     */
    private var bookUnionId: String = ""
    /**
     * Prefixes that getAgeKey and getAgeNameKey join with bookUnionId, so each book union keeps
     * its own age choice.
     */
    private val SELECT_AGE_NAME = "select_age_name"
    private val SELECT_AGE = "select_age"
    /**
     * Replaced by the list from the view model's ages live data. It is read at index 0 when no age
     * is stored, and it is what the age dialog displays.
     */
    private var mAges: ArrayList<String> = ArrayList()
    private var bookName: String = ""
    /**
     * The view model is scoped to this fragment. NewInstanceFactory builds it through its
     * no-argument constructor.
     */
    override val mViewModel: RedNoseViewModel get() {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            RedNoseViewModel::class.java
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRedNoseBookBinding {
        return FragmentRedNoseBookBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Stores the two values under the argument keys that initData reads back.
         */
        fun getInstance(bookUnionId: String, bookName: String): RedNoseBookFragment {
            return RedNoseBookFragment().apply {
                arguments = Bundle().apply {
                    putString("key_level_id", bookUnionId)
                    putString("bookName", bookName)
                }
            }
        }
    }

    /**
     * Adapter and listeners are set up before the arguments are read. loadData runs only when
     * arguments exist, so an instance created without getInstance never starts loading.
     */
    override fun initData() {
        initView()
        initObserver()
        initOnClickListener()
        arguments?.let {
            bookUnionId = it.getString("key_level_id").orEmpty()
            bookName = it.getString("bookName").orEmpty()
            loadData()
        }
        // The current user's avatar is loaded into imgHeader, cropped to a circle, with a default
        // drawable shown while loading.
        Glide.with(this)
            .load(BookUserManager.getInstance().getCurrentUserInfo().avatarUrl)
            .circleCrop()
            .placeholder(R.drawable.main_default_avatar)
            .into(mBinding?.imgHeader!!)

        // Each emission is tracked first and then replaces the whole adapter list.
        mViewModel.homeDataLiveData.observe(viewLifecycleOwner) {
            trackShow(it)
            redNoseAdapter.setNewData(it)
        }
        // Finishes the host activity rather than popping this fragment's back stack.
        mBinding?.ivBack?.setOnClickListener {
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initView() {
        mBinding?.bookContentRv?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding?.bookContentRv?.setHasFixedSize(true)
        mBinding?.bookContentRv?.adapter = redNoseAdapter
    }

    /**
     * Reads the stored age value with a default of 1. It shows the loading view, then requests the
     * content list. The failure observer or the ages observer finishes the flow.
     */
    private fun loadData() {
        val age = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 1)
        mBinding?.viewStatus?.showLoading()
        mViewModel.getBookContentList(bookUnionId, age)
    }

    private fun initObserver() {
        // On failure, a retry click handler that reruns loadData is attached before the error
        // layout is shown.
        mViewModel.contentFailureLivedate.observe(this) {
            mBinding?.viewStatus?.setOnViewClickListener {
                loadData()
            }
            mBinding?.viewStatus?.showError(R.layout.layout_status_layout_error_compat)
        }

        // A stored age below zero means none was saved for this book union. In that case the
        // dialog opens without a cancel option, the first age label is shown, and home data loads
        // for getAgeByIndex(0) until the user picks an age. Example: a stored value of 3 loads
        // home data for 3 directly.
        mViewModel.xtAges.observe(this) { ages ->
            mAges = ages as ArrayList<String>
            val age = MMKVManager.defaultMMKV()?.getInt(getAgeKey(), -1)
            if (age!! < 0) {
                showSelectAgeDialog(false)
                mBinding?.tvAge?.text = mAges[0]
                mViewModel.getRedNoseHomeData(bookUnionId, mViewModel.getAgeByIndex(0)) {
                    loadEnd(it)
                }
            } else {
                mViewModel.getRedNoseHomeData(bookUnionId, age) {
                    loadEnd(it)
                }
                // The label and ageIndex are restored only when a name was stored. If none was,
                // tvAge keeps its layout text and ageIndex stays unchanged.
                MMKVManager.defaultMMKV()?.getString(
                    getAgeNameKey(),
                    null
                )?.let { ageName ->
                    mBinding?.tvAge?.text = ageName
                    ageIndex = mAges.indexOf(ageName)
                }
            }
        }
    }

    /**
     * The content view is always shown first. When the home-data request reports false, the error
     * layout with a loadData retry is laid over it.
     */
    fun loadEnd(result: Boolean) {
        mBinding?.viewStatus?.showContent()
        if (!result) {
            mBinding?.viewStatus?.setOnViewClickListener {
                loadData()
            }
            mBinding?.viewStatus?.showError(R.layout.layout_status_layout_error_compat)
        }
    }

    /**
     * For example, bookUnionId "abc" gives "select_age:abc", and the name key gives
     * "select_age_name:abc".
     */
    private fun getAgeKey() = "$SELECT_AGE:$bookUnionId"
    private fun getAgeNameKey() = "$SELECT_AGE_NAME:$bookUnionId"


    private fun initOnClickListener() {
        mBinding?.ageLayout?.setOnClickListener {
            showSelectAgeDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding?.layoutSearch?.setOnClickListener {
            ARouter.getInstance().build("/mk/BookSearchActivity").navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Opens the full rank list. The stored age value (default 0) is passed along with the
        // section of the clicked item and an empty difficulty.
        redNoseAdapter.setRankMoreClickListener {
            val ageIndex = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
            XTTrackUtil.listeningClick(bookUnionId, ageIndex.toString(), "排行榜-整体")
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                val fragment =
                    RedNoseHotFragment.getInstance(
                        bookUnionId,
                        "",
                        ageIndex,
                        it?.section,
                        bookName
                    )
                add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                addToBackStack(fragment::class.java.simpleName)
                commit()
            }
        }
        // Opens the playlist screen for the whole section, again with an empty difficulty and the
        // stored age value.
        redNoseAdapter.setPlayMoreClickListener {
            val ageIndex = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
            XTTrackUtil.listeningClick(
                bookUnionId,
                ageIndex.toString(),
                "成长必听歌单-整体"
            )
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                val fragment =
                    RedNoseEnlightenFragment.getInstance(
                        bookUnionId,
                        "",
                        ageIndex,
                        it?.section,
                        bookName
                    )
                add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                addToBackStack(fragment::class.java.simpleName)
                commit()
            }
        }
        // The nested adapter is cast to RedNoseRecommendAdapter. A null item at the position does
        // nothing.
        redNoseAdapter.setRecommendItemClickListener { adapter, view, position ->
            val childAdapter = adapter as RedNoseRecommendAdapter
            childAdapter.getItem(position)?.let { recommend ->
                openRecommendFragment(recommend)
            }
        }

        // The tapped layer's difficulty is both the tracking label and the filter passed to
        // RedNoseEnlightenFragment. A null layer gives an empty difficulty.
        redNoseAdapter.setPlayListItemClickListener { adapter, view, position ->
            val ageIndex = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
            val childAdapter = adapter as RedNosePlayListAdapter
            val layer = childAdapter.getItem(position)
            XTTrackUtil.listeningClick(
                bookUnionId,
                ageIndex.toString(),
                layer?.difficulty
            )
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                val fragment =
                    RedNoseEnlightenFragment.getInstance(
                        bookUnionId,
                        layer?.difficulty.orEmpty(),
                        ageIndex,
                        childAdapter?.section,
                        bookName
                    )
                add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                addToBackStack(fragment::class.java.simpleName)
                commit()
            }
        }
        // Rank tab switches are only tracked and do not navigate.
        redNoseAdapter.setRankTabSelectedNameCallBack {
            val ageIndex = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
            XTTrackUtil.listeningClick(bookUnionId, ageIndex.toString(), it)
        }
        // Items whose data_type is "layer" open the layer list for this adapter's section. Any
        // other type opens the album detail. The click is tracked even when the item is null.
        redNoseAdapter.setPlayChildListItemClickListener { adapter, view, position ->
            val childAdapter = adapter as RedNoseMusicAdapter
            val ageIndex = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
            childAdapter.getItem(position)?.let {
                if (it.data_type == "layer") {
                    openLayerFragment(it, childAdapter.section)
                } else {
                    openAlbumFragment(it)
                }
            }
            XTTrackUtil.listeningClick(
                bookUnionId,
                ageIndex.toString(),
                "成长必听歌单-章节"
            )
        }
        // Same routing as the playlist children, but the click is tracked under the rank-list
        // chapter label.
        redNoseAdapter.setRankListItemClickListener { adapter, view, position ->
            val childAdapter = adapter as HotRankAdapter
            val item = childAdapter.getItem(position)
            val ageIndex = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
            item?.let {
                if (it.data_type == "layer") {
                    openLayerFragment(it, childAdapter.section)
                } else {
                    openAlbumFragment(it)
                }
            }
            XTTrackUtil.listeningClick(
                bookUnionId,
                ageIndex.toString(),
                "排行榜-章节"
            )
        }
    }

    /**
     * 选择学生年龄
     */
    private fun showSelectAgeDialog(cancelable: Boolean = true) {
        // The dialog is held through a strong local reference until it is shown.
        val weekGrade = XTSelectAgeDialog()
        weekGrade.listener = (object : XTSelectAgeDialog.OnAgeSelectListener {
            // Updates ageIndex and the label, then maps the index to an age value through the view
            // model. Both the name and the value are saved before reloading, so later clicks and
            // tracking read the new age.
            override fun onAgeSelect(index: Int, age: String) {
                ageIndex = index
                mBinding?.tvAge?.text = age
                val selectAge = mViewModel.getAgeByIndex(ageIndex)
                XTTrackUtil.listeningClick(
                    bookUnionId,
                    selectAge.toString(),
                    "切换年龄"
                )
                MMKVManager.defaultMMKV()?.putString(
                    getAgeNameKey(),
                    age
                )
                MMKVManager.defaultMMKV()?.putInt(
                    getAgeKey(),
                    selectAge
                )
                mViewModel.getRedNoseHomeData(bookUnionId, selectAge) { loadEnd(it) }
            }
        })
        // It is non-cancelable when no age is stored yet, so the user must pick one.
        weekGrade.isCancelable = cancelable
        // The current age list is passed with ageIndex as the preselected entry.
        weekGrade.show(childFragmentManager, mAges, ageIndex)
    }

    /**
     * 打开推荐
     */
    private fun openRecommendFragment(recommend: Recommend) {
        // The JSON form is logged and also passed whole to XtBookRecommendFragment.
        val jsonStr = GsonUtil.getInstance().objToJson(recommend)
        BookLogger.i(TAG, "openRecommendFragment: $jsonStr")

        // Only a most_popular item whose data_type is "album" opens the album detail. Every other
        // combination opens XtBookRecommendFragment with the stored age value (default 0) and the
        // JSON.
        if (recommend.type == "most_popular") {
            if (recommend.data_type == "album") {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.apply {
                        val fragment = RedNoseBookDetailFragment.newInstance(
                            bookUnionId, recommend.unionid, recommend.playlist_unionid, recommend.title
                        )
                        add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                        addToBackStack(fragment::class.java.simpleName)
                        commit()
                    }
            } else {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.apply {
                        // 从最受欢迎页面打开一个绘本
                        val age = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
                        val fragment =
                            XtBookRecommendFragment.getInstance(age, jsonStr, bookName)

                        add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                        addToBackStack(fragment::class.java.simpleName)
                        commit()
                    }
            }
        }else {
            activity?.supportFragmentManager?.beginTransaction()
                ?.apply {
                    val age = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
                    val fragment =
                        XtBookRecommendFragment.getInstance(age, jsonStr, bookName)

                    add(R.id.frag_container, fragment, fragment::class.java.simpleName)
                    addToBackStack(fragment::class.java.simpleName)
                    commit()
                }
        }

        // Tracking runs after the transaction is set up and uses a default of 1. Only "popular",
        // "recently_played" and "weekly_recommendation" are tracked; other types, including
        // "most_popular", send nothing.
        val age = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 1)
        when (recommend.type) {
            "popular" -> {
                XTTrackUtil.listeningClick(bookUnionId, age.toString(), "最受欢迎")
            }

            "recently_played" -> {
                XTTrackUtil.listeningClick(
                    bookUnionId,
                    age.toString(),
                    "最近播放"
                )

            }

            "weekly_recommendation" -> {
                XTTrackUtil.listeningClick(
                    bookUnionId,
                    age.toString(),
                    "AI每周推荐"
                )
            }
        }
    }

    /**
     * 打开Layer
     */
    private fun openLayerFragment(item: Layer, section: String) {
        // Reads the stored age value (default 0). The layer's title, unionid and difficulty are
        // passed along with the section of the adapter that was tapped.
        val age = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 0)
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            val fragment =
                RedNoseLayerListFragment.getInstance(
                    item.title,
                    bookUnionId,
                    bookName,
                    item.unionid,
                    age,
                    section,
                    item.difficulty
                )
            add(
                R.id.frag_container,
                fragment,
                fragment::class.java.simpleName
            )
            addToBackStack(fragment::class.java.simpleName)
            commit()
        }
    }

    /**
     * 打开Album
     */
    private fun openAlbumFragment(item: Layer) {
        // Uses the same detail fragment as the album branch of openRecommendFragment, keyed by the
        // item's unionid and playlist_unionid.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            val fragment = RedNoseBookDetailFragment.newInstance(
                bookUnionId, item.unionid, item.playlist_unionid, item.title
            )
            add(R.id.frag_container, fragment, fragment::class.java.simpleName)
            addToBackStack(fragment::class.java.simpleName)
            commit()
        }
    }

    /**
     * Sends one flag per section type, "1" if any item of that type is present and "0" otherwise.
     * Example: a list with recommend and rank items but no playlist sends "1", "0", "1".
     */
    private fun trackShow(data: List<RedNoseBean>) {
        val age = MMKVManager.defaultMMKV()!!.getInt(getAgeKey(), 1)
        val isRecommend = data.find { it.type == RedNoseBean.TYPE_RECOMMEND } != null
        val isPlayList = data.find { it.type == RedNoseBean.TYPE_PLAYLIST } != null
        val isRankList = data.find { it.type == RedNoseBean.TYPE_RANK_LIST } != null
        XTTrackUtil.listeningShow(
            bookUnionId, age.toString(),
            if (isRecommend) "1" else "0",
            if (isPlayList) "1" else "0",
            if (isRankList) "1" else "0"
        )
    }

}
