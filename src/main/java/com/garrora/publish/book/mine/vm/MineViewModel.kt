package com.garrora.publish.book.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.book.mine.net.MineRepository
import com.garrora.publish.business.main.bean.BookMsgNumberBean
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusBean
import com.garrora.publish.business.main.bean.BookOrderNumberBean
import com.garrora.publish.business.main.bean.MyModuleRequest
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.UserDataBean
import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.core.msgnum.RedNumManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {
    companion object {

        private const val TIME_MINUTE = 60 * 1000
        private const val TIME_MINUTE_2 = TIME_MINUTE * 2

        private const val DATA_HOME_API = "home_api"
        private const val DATA_USER_API = "user_api"
        private const val DATA_USER_STATUS_API = "order_status_api"
        private const val DATA_USER_SERVICE_API = "user_service_api"

        private const val REQ_USER_INFO = "user_info"
        private const val REQ_RED_DOT = "red_dot"
        private const val REQ_USER_STATUS = "user_status"

    }

    private val repository: MineRepository by lazy {
        MineRepository()
    }
    private val minePageRequestTimeMap = mutableMapOf<String, Long>()
    private val isRequestingMap = mutableMapOf<String, Boolean>()

    var showAvatarNicknameLiveData: MutableLiveData<UserExtendInfo> = MutableLiveData()
    var bookOrderNumberLiveData: MutableLiveData<BookOrderNumberBean> = MutableLiveData()
    var bookMyCardLiveData: MutableLiveData<BookMyCardServiceStatusBean> = MutableLiveData()

    var msgNumLiveData: MutableLiveData<BookMsgNumberBean> = MutableLiveData()

    init {
        initRequestTimeMap()
    }

    private fun initRequestTimeMap() {
        minePageRequestTimeMap[REQ_RED_DOT] = 0L
        minePageRequestTimeMap[REQ_USER_INFO] = 0L
        minePageRequestTimeMap[REQ_USER_STATUS] = 0L
        isRequestingMap[REQ_RED_DOT] = false
        isRequestingMap[REQ_USER_INFO] = false
        isRequestingMap[REQ_USER_STATUS] = false
    }

    /**
     * 获取用户头像和昵称
     */
    fun getUserInfo(isDirectRequest: Boolean) {
        if (isNotNeedRequest(isDirectRequest, REQ_USER_INFO)) {
            return
        }
        isRequestingMap[REQ_USER_INFO] = true

        val moduleList = mutableListOf<String>().apply {
            add(DATA_HOME_API)
            add(DATA_USER_API)
        }
        val myModuleRequest = MyModuleRequest(moduleList)
        viewModelScope.launch {
            val response = repository.getUserData(myModuleRequest)
            if (response.isSuccess) {
                isRequestingMap[REQ_USER_INFO] = false
                if (ObjectUtils.isNotEmpty(minePageRequestTimeMap)) {
                    minePageRequestTimeMap[REQ_USER_INFO] = System.currentTimeMillis()
                }

                response.data?.let {
                    for (key in it.keySet()) {
                        when (key) {
                            DATA_USER_API -> {
                                val jsonElement = it[key]
                                try {
                                    val bookUserDataBean = GsonUtil.getInstance().gson.fromJson(
                                        jsonElement,
                                        UserDataBean::class.java
                                    )
                                    bookUserDataBean?.let { result ->
                                        userDataSave(result)
                                        showAvatarNicknameLiveData.value = result.userInfo
                                    }
                                } catch (e: Exception) {
                                    BookLogger.e(TAG, e.message)
                                }
                            }
                        }
                    }
                }
            } else {
                isRequestingMap[REQ_USER_INFO] = false
                BookLogger.e(TAG, response.message)
            }
        }
    }

    /**
     * 获取用户订单数量和卡片状态
     */
    fun getUserStatus(isDirectRequest: Boolean, block: (() -> Unit)? = null) {
        if (isNotNeedRequest(isDirectRequest, REQ_USER_STATUS, TIME_MINUTE)) {
            block?.invoke()
            return
        }
        isRequestingMap[REQ_USER_STATUS] = true

        val moduleList = mutableListOf<String>().apply {
            add(DATA_USER_STATUS_API)
            add(DATA_USER_SERVICE_API)
        }
        val myModuleRequest = MyModuleRequest(moduleList)
        viewModelScope.launch {
            val response = repository.getUserStatus(myModuleRequest)
            isRequestingMap[REQ_USER_STATUS] = false

            if (response.isSuccess) {
                if (ObjectUtils.isNotEmpty(minePageRequestTimeMap)) {
                    minePageRequestTimeMap[REQ_USER_STATUS] = System.currentTimeMillis()
                }

                response.data?.let {
                    for (key in it.keySet()) {
                        when (key) {
                            DATA_USER_STATUS_API -> {
                                val jsonElement = it[key]
                                try {
                                    val bookOrderNumberBean =
                                        GsonUtil.getInstance().gson.fromJson(
                                            jsonElement,
                                            BookOrderNumberBean::class.java
                                        )
                                    bookOrderNumberLiveData.value = bookOrderNumberBean
                                } catch (e: Exception) {
                                    bookOrderNumberLiveData.value = null
                                    BookLogger.e(TAG, e.message)
                                }
                            }
                            DATA_USER_SERVICE_API -> {
                                val jsonElement = it[key]
                                try {
                                    val bookMyCardServiceStatusBean =
                                        GsonUtil.getInstance().gson.fromJson(
                                            jsonElement,
                                            BookMyCardServiceStatusBean::class.java
                                        )
                                    if (ObjectUtils.isEmpty(bookMyCardServiceStatusBean)) {
                                        bookMyCardLiveData.value = null
                                    } else {
                                        bookMyCardLiveData.value = bookMyCardServiceStatusBean
                                    }
                                } catch (e: Exception) {
                                    BookLogger.e(TAG, e.message)
                                }
                            }
                        }
                    }
                    // 未开启该服务
                    if (!it.keySet().contains(DATA_USER_SERVICE_API)) {
                        bookMyCardLiveData.value = null
                    }
                }
            } else {
                if (!response.message.isNullOrEmpty()) {
                    BookLogger.e(TAG, response.message)
                }
                bookOrderNumberLiveData.value = null
                bookMyCardLiveData.value = null
            }
            delay(500)
            block?.invoke()
        }
    }

    /**
     * 获取消息数量
     */
    fun getMsgRedNum(isDirectRequest: Boolean) {
        if (isNotNeedRequest(isDirectRequest, REQ_RED_DOT)) {
            return
        }
        isRequestingMap[REQ_RED_DOT] = true
        viewModelScope.launch {
            val response = repository.getMailUnReadMsgNum()
            isRequestingMap[REQ_RED_DOT] = false
            if (response.isSuccess) {
                if (ObjectUtils.isNotEmpty(minePageRequestTimeMap)) {
                    minePageRequestTimeMap[REQ_RED_DOT] = System.currentTimeMillis()
                }
                msgNumLiveData.value = response.data
            } else {
                // 请求失败时清空红点数据
                RedNumManager.getInstance().setRedNum(3, 0)
            }
        }
    }


    private fun userDataSave(bookUserInfoBean: UserDataBean?) {
        bookUserInfoBean?.let {
            if (bookUserInfoBean.userInfo != null) {
                val currentUserInfo = BookUserManager.getInstance().currentUserInfo
                bookUserInfoBean.userInfo.bookToken = currentUserInfo.bookToken
                bookUserInfoBean.userInfo.touristStatus = currentUserInfo.touristStatus
                bookUserInfoBean.userInfo.talToken = currentUserInfo.talToken
                bookUserInfoBean.userInfo.isRegister = currentUserInfo.isRegister
                bookUserInfoBean.userInfo.registerSource = currentUserInfo.registerSource
                BookUserManager.getInstance().updateUserInfo(bookUserInfoBean.userInfo, true)
            }
            if (bookUserInfoBean.userJyyInfo != null) {
                BookUserManager.getInstance().userCacheDataProvider.updateUserJyyInfo(
                    bookUserInfoBean.userJyyInfo
                )
            }
        }
    }

    private fun isNotNeedRequest(
        isDirectRequest: Boolean,
        keyType: String,
        time: Int = TIME_MINUTE_2
    ): Boolean {
        val isRequesting = isRequestingMap[keyType] == true
        val lastRequestTime = minePageRequestTimeMap[keyType] ?: 0L
        val diffTime = System.currentTimeMillis() - lastRequestTime
        val timeTemp = !isDirectRequest && diffTime < time
        return isRequesting || timeTemp
    }
}
