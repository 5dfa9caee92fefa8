// Stand-in for Flutter io.flutter.view.TextureRegistry.
package io.flutter.view;

public interface TextureRegistry {
}
