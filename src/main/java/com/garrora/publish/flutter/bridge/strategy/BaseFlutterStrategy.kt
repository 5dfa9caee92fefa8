/*
 * Base for channel handlers; each subclass gets the method name, the raw arguments and the Result
 * to answer.
 */
package com.garrora.publish.flutter.bridge.strategy

import com.garrora.publish.flutter.bridge.IFlutterStrategy
import io.flutter.plugin.common.MethodChannel

/**
 * flutter 通道消息的处理策略
 */
abstract class BaseFlutterStrategy : IFlutterStrategy {
    abstract fun execute(method: String, args: Any?, result: MethodChannel.Result)
}
