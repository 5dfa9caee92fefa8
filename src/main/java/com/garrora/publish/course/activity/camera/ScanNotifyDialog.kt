/*
 * Shows a non-cancelable dialog holding a two-page swipeable image guide, sized from the screen
 * width, and a button that closes it. The show method checks isShow so the dialog cannot be shown
 * twice, and onDismiss clears it again. The optional ScanNotifyListener is told of visibility
 * changes through onHiddenChange: false after show, true when the button is pressed and on
 * dismissal. The pager is filled in onResume with ImageAdapter and GalleryPageTransformer, and a
 * page callback keeps the matching indicator child selected. The lifecycle overrides pass each
 * event on to FragmentTrackHelper.
 */
package com.garrora.publish.course.activity.camera

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.course.R
import com.garrora.publish.course.databinding.DialogScanNotifyViewBinding
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.video.exo.player.dialog.NoStateDialog

class ScanNotifyDialog : DialogFragment() {

    /**
     * Set before super.show and cleared only in onDismiss, so repeated show calls while the dialog
     * is up do nothing.
     */
    private var isShow = false

    var listener: ScanNotifyListener? = null

    private lateinit var mBinding: DialogScanNotifyViewBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NoStateDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and not attached to container. This must
        // run before onStart, which reads mBinding.
        mBinding = DialogScanNotifyViewBinding.inflate(layoutInflater)
        return mBinding.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        mBinding.root.layoutParams.apply {
            // With a real width of 1080 px, width is 3240 / 4 = 810 and height is (810 * 358 /
            // 308).toInt() = 941, which keeps a 308:358 aspect ratio.
            width = ScreenUtil.getRealWidth(context) * 3 / 4
            height = (width * 358f / 308f).toInt()
        }
        mBinding.root.invalidate()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the adapter, transformer and listeners are set again each time
        // the dialog comes back to the foreground.
        initView()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    fun initView() {
        // Reports hidden before dismissing. The onDismiss call that follows reports hidden a
        // second time.
        mBinding.btKnow.setOnClickListener { view ->
            listener?.onHiddenChange(true)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        val images = listOf(
            R.drawable.study_scan_notify1,
            R.drawable.study_scan_notify2,
        )

        // 设置 Adapter
        mBinding.viewPager2.adapter = ImageAdapter(images)

        // 设置 ViewPager2 的缓存页面数量
        mBinding.viewPager2.offscreenPageLimit = 1

        // 设置 PageTransformer 实现页面平移的效果
        mBinding.viewPager2.setPageTransformer(GalleryPageTransformer())


        // The first child of ViewPager2 is its internal RecyclerView. Turning off its overscroll
        // removes the edge effect at the first and last page.
        mBinding.viewPager2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER


        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Clears both indicator children and then marks the one at position. This expects
            // layout_2 to have at least as many children as there are images, here two.
            override fun onPageSelected(position: Int) {
                // 在页面选择后触发，设置底部的选择的 View
                mBinding.layout.getChildAt(0).isSelected = false
                mBinding.layout.getChildAt(1).isSelected = false
                mBinding.layout.getChildAt(position).isSelected = true


            }
        })

        // Leaves the first indicator unselected until onPageSelected fires.
        mBinding.layout.getChildAt(0).isSelected = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShow = false
        listener?.onHiddenChange(true)
    }

    fun show(manager: FragmentManager) {
        if (!isShow) {
            isShow = true
            // The fixed tag registers the fragment with the manager under one name.
            super.show(manager, "ScanNotifyDialog")
            listener?.onHiddenChange(false)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is destroyed, callbacks stop reaching the old listener until the owner
        // assigns one again.
        listener = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    class ImageAdapter(private val images: List<Int>) :
        RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The item view is inflated against parent for its layout params but not attached,
            // because the RecyclerView adds it itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_scan_notify_view_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.imageView.setImageResource(images[position])
        }

        override fun getItemCount(): Int {
            return images.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView: ImageView = view.findViewById(R.id.imageView)
        }
    }

    class GalleryPageTransformer : ViewPager2.PageTransformer {

        /**
         * Moves each page by 50 dp per unit of offset against its direction. A page at position 1
         * moves 50 dp left and one at -1 moves 50 dp right, which pulls neighbouring pages toward
         * the centre.
         */
        override fun transformPage(page: View, position: Float) {
            val alpha = 1 - Math.abs(position)

            // 处理平移效果
            page.translationX = -position * ScreenUtil.dip2px(50f)
        }
    }

    interface ScanNotifyListener {
        fun onClick()
        fun onHiddenChange(hidden: Boolean)
    }
}
