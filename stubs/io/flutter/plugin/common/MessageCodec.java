// Stand-in for Flutter io.flutter.plugin.common.MessageCodec (the engine stand-in passes objects without encoding).
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
