// Stand-in for Flutter io.flutter.embedding.engine.renderer.FlutterRenderer: renders nothing (engine stand-in).
package io.flutter.embedding.engine.renderer;

import io.flutter.view.TextureRegistry;

public class FlutterRenderer implements TextureRegistry {
}
