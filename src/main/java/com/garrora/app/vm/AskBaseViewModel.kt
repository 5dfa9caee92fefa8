package com.garrora.app.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * 页面 ViewModel 基类，随页面生命周期注册为观察者
 */
open class AskBaseViewModel : ViewModel(), LifecycleObserver
