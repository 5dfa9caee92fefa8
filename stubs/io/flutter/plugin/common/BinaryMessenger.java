// Stand-in for Flutter io.flutter.plugin.common.BinaryMessenger: the engine side that channels are opened on.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
