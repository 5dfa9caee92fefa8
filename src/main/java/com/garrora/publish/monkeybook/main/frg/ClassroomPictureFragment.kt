/*
 * Shows one picture-and-audio lesson page. It waits until the shared activity view model has
 * supplied the lesson detail and reported a finished download. Then it reads a JSON config from
 * the downloaded folder on an IO thread and turns each entry into a card with an image and an
 * optional mp3, shown in a horizontal strip under a large image. Selecting, skipping or completing
 * a card moves the single selected index, updates each card's state string, swaps the big image
 * and plays that card's audio. Completed card indices are saved per user and resource when the
 * view is destroyed and merged back in when the list loads.
 */
package com.garrora.publish.monkeybook.main.frg

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.rxjava.rxlife.RxLife
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.MkClassroomPictureFragmentBinding
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.adapter.ClassroomPictureAdapter
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomNativeSelectListBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONObject

/**
 * The fragment is its own click listener, so every button click goes through the id switch in
 * onClick.
 */
class ClassroomPictureFragment : BaseVmFragment<MkClassroomPictureFragmentBinding, ClassRoomFragViewModel>(), View.OnClickListener {
	
	/**
	 * This view model is shared with the host activity. It carries the lesson detail, download,
	 * restart and reward events, and receives the section-finished event this page posts.
	 */
	private val shellMainSharedViewModel: ClassroomViewModel by activityViewModels()
	/**
	 * True while the top and bottom bars are slid off screen. Only root-view clicks toggle it.
	 */
	private var isHide = false
	/**
	 * The adapter is built on this same list instance, so the list must be changed in place and
	 * followed by a notify call, never reassigned.
	 */
	private val studyPictureList: MutableList<ClassroomNativeSelectListBean> =
		ArrayList()
	private lateinit var pictureAdapter: ClassroomPictureAdapter
	
	/**
	 * Created only after the config has loaded. Every earlier call reaches it through a null check
	 * and does nothing.
	 */
	private var timeController: ClassroomLearningTimeController? = null
	/**
	 * Index of the selected card. It stays -1 until the config loads, so the range guards in the
	 * state and audio helpers ignore it.
	 */
	private var lastSelectPosition = -1
	private var lectureDetailBean: BookLectureDetailBean? = null
	/**
	 * Set when the last card is skipped or completed. onPause reports it as the end type.
	 */
	private var isEnd = false
	/**
	 * Resolved once from the lesson's resourceList by this page's position and then kept, so later
	 * detail updates do not replace it.
	 */
	private var resourceBean: ClassroomResourceBean? = null
	/**
	 * Index of this page among the lesson's sections, taken from the arguments. It is not a card
	 * index.
	 */
	private var position = 0
	private var bookName = ""
	/**
	 * Default page source. initPageFrom replaces it with the host activity's value, and trackPv
	 * skips the page view if it ends up null.
	 */
	private var pageFrom: String? = "学习列表"
	
	override val mViewModel: ClassRoomFragViewModel get() {
		// With this fragment as the store owner, repeated calls return the same view model
		// instance, so the time controller built from it shares state with it.
		return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
			ClassRoomFragViewModel::class.java
		)
	}
	
	override fun getViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): MkClassroomPictureFragmentBinding {
		// Inflates with the fragment's own layoutInflater and does not attach to the container.
		return MkClassroomPictureFragmentBinding.inflate(layoutInflater)
	}
	
	override fun initData() {
		// These argument keys must match the ones written in getInstance.
		position = arguments?.getInt("position") ?: 0
		bookName = arguments?.getString("key_title") ?: ""
		val isReadTree = arguments?.getBoolean("mk_key_is_read_tree", false)?: false
		mBinding?.apply {
			val linearParams =
				spaceStatus.layoutParams as LinearLayoutCompat.LayoutParams
			// The spacer width is the status bar height minus 10dp. For example, a 24dp status bar
			// gives a 14dp spacer.
			linearParams.width = ScreenUtil.getStatusBarHeight(mContext) - ScreenUtil.dip2px(
				10.0f
			)
			
			clRoot.setOnClickListener(this@ClassroomPictureFragment)
			ivGoback.setOnClickListener(this@ClassroomPictureFragment)
			// The read-tree variant swaps the back icon and lets the button size itself to its
			// content.
			if (isReadTree){
				ivGoback.setImageResource(R.drawable.rt_icon_left_back)
				ivGoback.layoutParams?.let {
					it.width = ViewGroup.LayoutParams.WRAP_CONTENT
					it.height = ViewGroup.LayoutParams.WRAP_CONTENT
				}
				ivGoback.invalidate()
			}
			
			ivGotoLast.setOnClickListener(this@ClassroomPictureFragment)
			ivAudioPlay.setOnClickListener(this@ClassroomPictureFragment)
			ivGotoNext.setOnClickListener(this@ClassroomPictureFragment)
			ivSkip.setOnClickListener(this@ClassroomPictureFragment)
			ivComplete.setOnClickListener(this@ClassroomPictureFragment)
			
			pictureAdapter = ClassroomPictureAdapter(studyPictureList)
			rvList.adapter = pictureAdapter
			rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			// Before selecting the tapped card, the previous card is deselected and its audio
			// stopped. Because that call passes "0", a previously skipped card goes back to "0";
			// only a "2" card keeps its state.
			pictureAdapter.setOnItemClickListener { _, _, position ->
				if (lastSelectPosition >= 0 && lastSelectPosition < studyPictureList.size) {
					updateStudyState(lastSelectPosition, "0", false)
					switchNativeStudyStopMp3(lastSelectPosition)
				}
				updateStudyState(position, "0", true)
				switchStudyContent(position)
				lastSelectPosition = position
			}
			// The observers are registered inside initData, so they exist before any lesson detail
			// or download event can be delivered.
			registObserver()
		}
		// 显示页面的时候 设置一下课件类型
		shellMainSharedViewModel.setCoursewareType("图片及音频")
		shellMainSharedViewModel.videoDuration = 0
		// Asks the host activity for reward info. The answer arrives through the encourageInfo
		// observer.
		try {
			val requireActivity = requireActivity()
			if (requireActivity is ClassroomInterface) {
				val classroomInterface = requireActivity as ClassroomInterface
				classroomInterface.getEncourageInfo()
			}
		} catch (exception: Exception) {
			exception.printStackTrace()
		}
		initPageFrom()

	}
	
	fun initPageFrom(){
		try {
			val requireActivity = requireActivity()
			if (requireActivity is ClassroomInterface) {
				val classroomInterface = requireActivity as ClassroomInterface
				pageFrom = classroomInterface.getClassKeyFrom()
			}
		} catch (exception: Exception) {
			exception.printStackTrace()
		}
	}
	
	private fun registObserver() {
		// This observer only stores the detail. Loading starts from the download event, and
		// showClassNativeStudy does nothing if the detail has not arrived yet.
		shellMainSharedViewModel.lectureDetailLiveData.observe(
			this
		) {
			this@ClassroomPictureFragment.lectureDetailBean = it
			
			if (this@ClassroomPictureFragment.lectureDetailBean?.isHiddenFragmentBackIcon == true) {
				mBinding?.ivGoback?.visibility = View.GONE
			}
		}
		
		shellMainSharedViewModel.encourageInfo?.observe(
			this
		) { infoBean ->
			shellMainSharedViewModel.exp_num = infoBean?.exp_num ?: 0
			shellMainSharedViewModel.gold_num = infoBean?.gold_num ?: 0
			shellMainSharedViewModel.traceid = infoBean?.traceid ?: ""
			timeController?.setTraceId(shellMainSharedViewModel.traceid)
		}
		
		shellMainSharedViewModel.downloadCompleteLiveData.observe(
			this
		) {
			BookLogger.d(
				TAG,
				"【自营】 【Cocos】 下载完成，开始显示"
			)
			// 隐藏加载框
			shellMainSharedViewModel.hideLoading()
			
			// Builds the card list from the stored detail; one download event per load is
			// expected, since each load appends to the list.
			showClassNativeStudy()
		}
		// The restart event carries a page index, and only the page whose position matches resets.
		shellMainSharedViewModel.reStudyLiveData?.observe(this) {
			BookLogger.d(
				TAG,
				"【自营】 【Cocos】 当前page: $position ,再来一遍page: $it"
			)
			if (it == position) {
				BookLogger.d(
					TAG,
					"【自营】 【Cocos】 重新开始练习：$position"
				)
				// Only the selection is reset to the first card. Card states, including completed
				// ones, are kept.
				studyPictureList.forEachIndexed { index, item ->
					item.isSelected = index == 0
				}
				lastSelectPosition = 0
				pictureAdapter.notifyDataSetChanged()
				timeController?.startLearn()
				switchStudyContent(lastSelectPosition)
			}
		}
	}
	
	/**
	 * @Description 显示自营页面
	 */
	private fun showClassNativeStudy() {
		// With no stored detail, no resourceList, or a position outside the list, nothing is
		// loaded.
		lectureDetailBean?.let { lectureDetailBean ->
			lectureDetailBean.resourceList?.apply {
				// The resource is picked only once. For example, position 2 with a list of 2
				// leaves it null.
				if (resourceBean == null && position in 0 until size) {
					resourceBean = this[position]
				}
				resourceBean?.apply {
					loadClassroomPictureConfig(this)
				}
			}
		}
	}
	
	/**
	 * @Description 加载图片学习数据,需要显示一个大图,和一个图文字列表
	 * @param nativeResourceBean 当前资源
	 */
	@SuppressLint("CheckResult")
	private fun loadClassroomPictureConfig(nativeResourceBean: ClassroomResourceBean) {
		// Only the first entry of cwGameResList is used. A null config or an empty list returns
		// silently, without the error toast.
		val downloadZipConfig = nativeResourceBean.downloadZipConfig
		if (downloadZipConfig != null) {
			downloadZipConfig.cwGameResList?.let { resList  ->
				if(resList.isNotEmpty()){
					val resData = resList[0]
					val resourcePath: String =
						CourseFileUtil.getCoursePathNameByPathAndName(
							downloadZipConfig.cwGameResRouter,
							resData.name
						)
					
					// 去解析配置文件
					Observable.create(ObservableOnSubscribe<List<ClassroomNativeSelectListBean>> { oe ->
						
						val nativeRes = File("$resourcePath${File.separator}nativeRes")
						// The nativeRes path must exist and report a non-zero length before the
						// config inside it is read.
						if (nativeRes.exists() && nativeRes.length() > 0L) {
							// 去读取配置文件
							val cfgPath = "${nativeRes.absolutePath}${File.separator}config${File.separator}StaticPictureConfig.json"
							val cfgFile = File(cfgPath)
							if (cfgFile.exists() && cfgFile.length() > 0L) {
								val configJson: String = CourseFileUtil.readFile2String(cfgFile, "utf-8")
								BookLogger.i(TAG, "【自营】 【Cocos】 configJson:$configJson")
								val jsonObject = JSONObject(configJson)
								// The config must hold a top-level source_json array. Each entry's
								// img_url and mp3_url are relative to nativeRes: "a.png" becomes
								// "<nativeRes>/a.png", and an empty value leaves that field null.
								val jsonArray = jsonObject.optJSONArray("source_json")
								
								val picList: MutableList<ClassroomNativeSelectListBean> = ArrayList()
								if (jsonArray != null) {
									for (i in 0 until jsonArray.length()) {
										val itemObject = jsonArray.optJSONObject(i)
										val picBean = ClassroomNativeSelectListBean()
										var resUrl = itemObject.optString("img_url")
										if (!TextUtils.isEmpty(resUrl)) {
											resUrl = nativeRes.absolutePath + File.separator + resUrl
											picBean.img_url = resUrl
										}
										resUrl = itemObject.optString("mp3_url")
										if (!TextUtils.isEmpty(resUrl)) {
											resUrl = nativeRes.absolutePath + File.separator + resUrl
											picBean.mp3_url = resUrl
										}
										picList.add(picBean)
									}
								}
								// A missing or empty array counts as an error, so the observer
								// shows the toast instead of an empty strip.
								if (picList.size == 0) {
									oe.onError(FileNotFoundException("数据配置错误 $cfgPath"))
								} else {
									oe.onNext(picList)
								}
							} else {
								// 配置文件不存在
								oe.onError(FileNotFoundException("下载目录不空, 但StaticPictureConfig.json 文件丢失 $cfgPath"))
								BookLogger.e(
									TAG,
									"【自营】 【Cocos】 下载目录不空, 但StaticPictureConfig.json 文件丢失 $cfgPath"
								)
							}
						} else {
							// 目录不存在
							oe.onError(FileNotFoundException("下载目录为空"))
							BookLogger.e(
								TAG,
								"【自营】 【Cocos】 下载目录为空"
							)
						}
					})
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.`as`(RxLife.`as`(this))
						.subscribe(object : DefaultObserver<List<ClassroomNativeSelectListBean>>() {
							override fun onNext(pictureList: List<ClassroomNativeSelectListBean>) {
								try {
									// Restored records are applied after addAll so their indices
									// can be range-checked against the loaded cards. The first
									// card is then selected.
									studyPictureList.addAll(pictureList)
									if (studyPictureList.isNotEmpty()) {
										getNativeStudyRecord()
										lastSelectPosition = 0
										studyPictureList[lastSelectPosition].isSelected = true
									}
									mBinding?.apply {
										//拿到底部布局高度按比例计算卡片宽度和间距
										val bottomHeight = llBottomLayout.measuredHeight
										
										// Card sizes scale with the bottom bar height. A 190px bar
										// gives a 170px card, 70px gaps and 75px edge margins.
										val imageWidth = bottomHeight * 34 / 38
										val imageMarginLeft = bottomHeight * 14 / 38
										val edgeMargin = bottomHeight * 15 / 38
										val itemCount = studyPictureList.size
										// With up to five cards the strip wraps its content and
										// the arrows are hidden. The first card gets an edge
										// margin on the left, and the last card gets one on the
										// right instead of a gap.
										if (itemCount <= 5) {
											(rvList.layoutParams as ConstraintLayout.LayoutParams).width =
												ConstraintLayout.LayoutParams.WRAP_CONTENT
											ivGotoLast.isVisible = false
											ivGotoNext.isVisible = false
											rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
												override fun getItemOffsets(
													outRect: Rect,
													view: View,
													parent: RecyclerView,
													state: RecyclerView.State
												) {
													val index = parent.getChildAdapterPosition(view)
													outRect.left = if (index == 0) edgeMargin else 0
													outRect.right = if (index == itemCount - 1) edgeMargin else imageMarginLeft
												}
											})
											
										} else {
											//一屏显示5张卡片和4个间隙
											(rvList.layoutParams as ConstraintLayout.LayoutParams).width =
												imageWidth * 5 + (imageMarginLeft * 4)
											ivGotoLast.isVisible = true
											ivGotoNext.isVisible = true
											rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
												override fun getItemOffsets(
													outRect: Rect,
													view: View,
													parent: RecyclerView,
													state: RecyclerView.State
												) {
													val index = parent.getChildAdapterPosition(view)
													val count = parent.adapter?.itemCount ?: 0
													outRect.right = if (index < count - 1) imageMarginLeft else 0
												}
											})
											
										}
									}
									pictureAdapter.notifyItemRangeInserted(studyPictureList.size - pictureList.size, pictureList.size)
									switchStudyContent(lastSelectPosition)
									
									// The controller is built only here, once the cards exist. The
									// last-section flag is true when this page is the final
									// section, for example position 3 of 4 sections.
									timeController = ClassroomLearningTimeController(mViewModel)
									timeController?.initBaseData(lectureDetailBean, nativeResourceBean)
									//计算当前任务位置
									timeController?.setLastSection(position == shellMainSharedViewModel.totalSectionCount - 1)
									timeController?.startLearn()
								} catch (e: Exception) {
									e.printStackTrace()
								}
							}
							
							override fun onError(e: Throwable) {
								// A missing folder, a missing config or an empty card list all end
								// in this same toast.
								ToastUtils.show(resources.getString(R.string.mk_list_empty_msg))
							}
							
							override fun onComplete() {}
						})
				}
			}
		}
	}
	
	override fun onClick(v: View?) {
		when (v?.id) {
			// Toggles the bars and tells the activity side, through the shared LiveData, to show
			// or hide its tab layout.
			R.id.cl_root -> {
				if (isHide) {
					showTopBottomLayoutAnimator()
					shellMainSharedViewModel.showTabLayoutLiveData.value = true
					isHide = false
				} else {
					hideTopBottomLayoutAnimator()
					shellMainSharedViewModel.hideTabLayoutLiveData.value = true
					isHide = true
				}
			}
			R.id.iv_goback -> {
				activity?.finish()
			}
			R.id.iv_audio_play -> {
				switchNativeStudyTogglePlayMp3(lastSelectPosition)
			}
			R.id.iv_goto_last -> {
				// The cast relies on the LinearLayoutManager set in initData.
				val lmg = mBinding?.rvList?.layoutManager as LinearLayoutManager
				//第一条数据的position得到的是0， 如果得到的不是0的 true ; 是0的 false
				if (lmg.findFirstVisibleItemPosition() != 0) {
					mBinding?.rvList?.smoothScrollToPosition(0);
				}
				
			}
			R.id.iv_goto_next -> {
				val lmg = mBinding?.rvList?.layoutManager as LinearLayoutManager
				if (lmg.findLastVisibleItemPosition() != 0) {
					// Scrolls the strip toward its end.
					mBinding?.rvList?.smoothScrollToPosition(studyPictureList.size)
				}
				
			}
			// Skip marks the current card "1" and stops its audio, then selects the next card if
			// there is one. On the last card it finishes timing, sets isEnd and posts the
			// section-finished event at once.
			R.id.iv_skip -> {
				// 跳过：当前条目标记为“跳过”，切换到下一条
				updateStudyState(lastSelectPosition, "1", false)
				switchNativeStudyStopMp3(lastSelectPosition)
				if (lastSelectPosition + 1 < studyPictureList.size) {
					lastSelectPosition += 1
					updateStudyState(lastSelectPosition, "0", true)
					switchStudyContent(lastSelectPosition)
				} else {
					BookLogger.d(
						TAG,
						"【自营】 【Cocos】 已经是最后一个了，不需要切换到下一个了"
					)
					timeController?.finishLearn()
					isEnd = true
					shellMainSharedViewModel.setStudyCompleteSection(
						SectionFinishBean(position, "太棒了！", resourceBean?.resourceType)
					)
				}
				
			}
			// Complete marks the card "2", which updateStudyState never overwrites. On the last
			// card no event is posted here; the reward flow decides it in incentivePlayFinish.
			R.id.iv_complete -> {
				//完成按钮逻辑
				updateStudyState(lastSelectPosition, "2", false)
				switchNativeStudyStopMp3(lastSelectPosition)
				if (lastSelectPosition + 1 <= studyPictureList.size - 1) {
					lastSelectPosition += 1
					updateStudyState(lastSelectPosition, "0", true)
					switchStudyContent(lastSelectPosition)
				} else {
					BookLogger.d(
						TAG,
						"【自营】 【Cocos】 已经是最后一个了，不需要切换到下一个了"
					)
					isEnd = true
					try { //播放激励
						// Elapsed time is the current time in seconds minus the controller's start
						// time. For example, 1000 minus 940 gives 60.
						val playbackTime = System.currentTimeMillis() / 1000 - (if (timeController == null) 0L else timeController!!.startLearningTime)
						val curActivity = requireActivity()
						if (curActivity is ClassroomInterface) {
							val classroomInterface = curActivity as ClassroomInterface
							classroomInterface.playIncentive(
								"finishcourseware",
								shellMainSharedViewModel.traceid,
								playbackTime,
								false,
								position
							) { isPlay ->
								incentivePlayFinish(isPlay)
							}
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			}
		}
	}
	
	/**
	 * @Description 点击了播放激励和没点击播放激励的逻辑
	 * @param isPlay
	 */
	private fun incentivePlayFinish(isPlay: Boolean) {
		// The section-finished event is posted only when the reward callback reports true, while
		// timing is finished either way.
		if (isPlay) {
			shellMainSharedViewModel.setStudyCompleteSection(
				SectionFinishBean(position, "太棒了！", resourceBean?.resourceType, resourceBean?.cocosViewMode)
			)
		}
		timeController?.finishLearn()
	}
	
	/**
	 * 更新学习内容状态（内部逻辑）
	 * @param position        触发逻辑的position
	 * @param state           状态3个：未学习0 完成2 跳过1
	 * @param isTriggerAvater 是否选中
	 */
	private fun updateStudyState(position: Int, state: String, isTriggerAvater: Boolean) {
		// Out-of-range indices are ignored. This includes -1 before the config loads.
		if (position < 0 || position > studyPictureList.size - 1) {
			BookLogger.e(TAG, "【自营】 【Cocos】 数组越界,无法更新")
			return
		}
		val bean = studyPictureList[position]
		// 先更新 state 状态之后再 进行选中状态更新
		// 更新之前 如果已经是完成了 就不更新了
		if (TextUtils.equals("2", bean.state)) { // 已经是完成状态不再更新任何状态
			BookLogger.d(TAG, "【自营】 【Cocos】 已经是完成状态,不在更新 任何状态")
		} else {
			bean.state = state
		}
		// 更新选中的状态
		bean.isSelected = isTriggerAvater
		pictureAdapter.notifyItemChanged(position)
	}
	
	private fun switchStudyContent(position: Int) {
		// Progress is one-based: index 2 of 6 cards reports 3 of 6.
		timeController?.setLearnProgress(position + 1, studyPictureList.size)
		switchNativeStudyImage(position)
		switchNativeStudyPlayMp3(position)
		if (mBinding != null) {
			mBinding?.let {
				it.rvList.smoothScrollToPosition(position)
			}
		}
	}
	
	private fun switchNativeStudyImage(position: Int) {
		if (position < 0 || position > studyPictureList.size - 1) {
			return
		}
		val picUrl = studyPictureList[position].img_url
		// A null image path leaves the previous image showing.
		if (picUrl != null) {
			try {
				ImageLoadingUtil.loadImg(requireContext(), picUrl, mBinding?.ivClassImage)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
	
	private fun switchNativeStudyPlayMp3(position: Int) {
		if (position < 0 || position > studyPictureList.size - 1) {
			return
		}
		val picData = studyPictureList[position]
		// A card without audio hides the play button, so the button's visibility always follows
		// the selected card.
		if (TextUtils.isEmpty(picData.mp3_url)) {
			mBinding?.ivAudioPlay?.visibility = View.GONE
			BookLogger.d(
				TAG,
				"【自营】 【Cocos】 没有音频文件 不需要播放声音"
			)
			return
		}
		val mp3Url = picData.mp3_url
		
		val playResult = if (mp3Url != null) {
			// The mp3 file must exist and be non-empty; otherwise the button is hidden and nothing
			// plays.
			if (!File(mp3Url).let { it.exists() && it.length() > 0L }) {
				mBinding?.ivAudioPlay?.visibility = View.GONE
				BookLogger.d(
					TAG,
					"【自营】 【Cocos】 没有音频文件 不需要播放声音：$mp3Url"
				)
				return
			}
			mBinding?.ivAudioPlay?.visibility = View.VISIBLE
			AudioPlayerManager.getInstance().playPath(mp3Url, object : AudioPlayerListen {
				override fun onStart() {
					BookLogger.d(
						TAG,
						"【自营】 【Cocos】 播放声音开始：$mp3Url"
					)
				}
				
				override fun onStop(s: String) {
					BookLogger.d(
						TAG,
						"【自营】 【Cocos】 播放声音结束：$mp3Url"
					)
				}
				
				override fun onError(code: String, error: String) {
					BookLogger.d(
						TAG,
						"【自营】 【Cocos】 播放声音异常：$mp3Url error: $code $error"
					)
				}
			})
		} else {
			null
		}
		// A null result from playPath also hides the play button.
		if (playResult == null) {
			mBinding?.ivAudioPlay?.visibility = View.GONE
			BookLogger.d(
				TAG,
				"【自营】 【Cocos】 没有音频文件 不需要播放声音：$this"
			)
		}
	}
	
	/**
	 * Stopping first means a tap on the play button replays the card's audio.
	 */
	private fun switchNativeStudyTogglePlayMp3(position: Int) {
		switchNativeStudyStopMp3(position)
		switchNativeStudyPlayMp3(position)
	}
	
	private fun switchNativeStudyStopMp3(position: Int) {
		if (position < 0 || position > studyPictureList.size - 1) {
			return
		}
		val picData: ClassroomNativeSelectListBean = studyPictureList[position]
		if (TextUtils.isEmpty(picData.mp3_url)) {
			BookLogger.d(
				TAG,
				"【自营】 【Cocos】 没有音频文件 不需要停止播放声音"
			)
			return
		}
		// Stops only this card's audio. onPause stops all audio instead.
		picData.mp3_url?.let { mp3Url ->
			AudioPlayerManager.getInstance().stop(mp3Url)
		}
	}
	
	private fun saveNativeStudyRecord() {
		//保存学习记录：已完成条目的下标存入缓存
		val studyRecord: MutableList<Int> = ArrayList()
		// Only completed cards ("2") are saved. Skipped cards start as "0" again on the next load.
		studyPictureList.forEachIndexed { index, item ->
			if (item.state == "2") {
				studyRecord.add(index)
			}
		}
		// Stored under a key built from the user id and the resource unionId, so records are kept
		// apart per user and per resource.
		BookShareDataManager.getInstance().put(
			makeNativeStudyKey(),
			GsonUtil.getInstance().objToJson(studyRecord),
			2
		)
	}
	
	private fun getNativeStudyRecord() {
		val studyRecordCache = BookShareDataManager.getInstance()
			.getString(makeNativeStudyKey(), "", 2)
		// An empty cache string gives no list, so the card states are left as parsed.
		val studyRecordList: List<Int>? = GsonUtil.getInstance().fromJson<List<Int>>(
			studyRecordCache,
			object :
				TypeToken<List<Int?>?>() {}.type
		)
		if (studyRecordList != null && studyRecordList.size > 0) {
			studyRecordList.forEach {
				// Saved indices beyond the current card count are dropped, for example after the
				// config has fewer entries.
				if (it >= 0 && it < studyPictureList.size) {
					studyPictureList[it].state = "2"
				}
			}
		}
	}
	
	/**
	 * If resourceBean is null, the string template puts "null" in place of the unionId.
	 */
	private fun makeNativeStudyKey() = "lecture_${BookUserManager.getInstance().userid}_${resourceBean?.unionId}"
	
	/**
	 * Both bars start offset by their position plus height, fully out of view, and slide back to 0
	 * together over one second.
	 */
	private fun showTopBottomLayoutAnimator() {
		mBinding?.apply {
			val animator =
				ObjectAnimator.ofFloat(
					llTopLayout,
					"translationY",
					-(llTopLayout.top + llTopLayout.height).toFloat(),
					0f
				)
			val animator2: ObjectAnimator = ObjectAnimator.ofFloat(
				llBottomLayout,
				"translationY",
				(llBottomLayout.bottom + llBottomLayout.height).toFloat(),
				0f
			)
			val animatorSet = AnimatorSet()
			animatorSet.playTogether(animator, animator2)
			animatorSet.duration = 1000
			animatorSet.start()
		}
	}
	
	/**
	 * Reverse of the show animation: the top bar moves up by its top plus height and the bottom
	 * bar moves down by its bottom plus height.
	 */
	private fun hideTopBottomLayoutAnimator() {
		mBinding?.apply {
			val animator =
				ObjectAnimator.ofFloat(
					llTopLayout,
					"translationY",
					0f,
					-(llTopLayout.top + llTopLayout.height).toFloat()
				)
			val animator2: ObjectAnimator = ObjectAnimator.ofFloat(
				llBottomLayout,
				"translationY",
				0f,
				(llBottomLayout.bottom + llBottomLayout.height).toFloat()
			)
			val animatorSet = AnimatorSet()
			animatorSet.playTogether(animator, animator2)
			animatorSet.duration = 1000
			animatorSet.start()
		}
	}
	
	override fun onResume() {
		BookLogger.d(
			TAG,
			"【自营】 【Cocos】 onResume:$position"
		)
		// The page view is sent before super.onResume, on every resume.
		trackPv()
		super.onResume()
	}
	
	override fun onPause() {
		super.onPause()
		BookLogger.d(
			TAG,
			"【自营】 【Cocos】 onPause:$position"
		)
		// 停止播放音频
		AudioPlayerManager.getInstance().stopAll()
		// 记录之前的下标
		recordPreviousPosition()
		// Closes the timing event that trackPv starts on resume.
		endTrackCoursewareTimerEnd()
	}
	
	private fun trackPv(){
		val levelUnionId = resourceBean?.levelUnionId
		val unionId = resourceBean?.unionId
		val title = resourceBean?.title
		val from = pageFrom
		// The page view is sent only when all four values are present. The timer starts in every
		// case.
		if (levelUnionId != null && unionId != null && title != null && from != null) {
			LectureTrackUtil.showCoursewarelearnPv(
				levelUnionId,
				bookName,
				unionId,
				title,
				from,
				"图片及音频"
			)
		}
		BookTrackUtil.trackTimerStart("show_coursewarelearn_blank_end")
	}
	
	private fun endTrackCoursewareTimerEnd(){
		// The end type is taken from isEnd, so it reflects whether the last card has been skipped
		// or completed.
		val endType = if (isEnd) "完成" else "未完成"
		LectureTrackUtil.showCoursewarelearnTimeEnd(
			resourceBean?.levelUnionId,
			bookName,
			resourceBean?.unionId,
			resourceBean?.title,
			endType,
			"图片及音频"
		)
	}
	
	private fun recordPreviousPosition(){
		try {
			val controller = requireActivity()
			if (controller is ClassroomInterface) {
				val classroomInterface = controller as ClassroomInterface
				// Passes the section index held in position, not the selected card index.
				classroomInterface.setPreviousStudyCompletePosition(position)
			}
		} catch (exception: Exception) {
			BookLogger.e(TAG, "【自营】 【Cocos】 Error- $exception")
		}
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Timing is paused and completed cards are saved with the view, so records survive leaving
		// the page.
		timeController?.pauseLearn()
		saveNativeStudyRecord()
	}
	
	companion object {
		
		// 日志标识
		private const val A_TAG = "【自营】"
		private const val B_TAG = "【Cocos】"
		private const val M_TAG = "$A_TAG $B_TAG"
		
		/**
		 * Packs the page index, title and read-tree flag under the keys initData reads. Defaults
		 * give an empty title and the normal back icon.
		 */
		fun getInstance(position: Int, bookName:String = "",isReadTree: Boolean = false): ClassroomPictureFragment {
			val frg = ClassroomPictureFragment()
			val bundle = Bundle().apply {
				putInt("position", position)
				putString("key_title",bookName)
				putBoolean("mk_key_is_read_tree",isReadTree)
			}
			frg.arguments = bundle
			return frg
		}
	}
}
