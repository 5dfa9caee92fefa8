/*
 * Texture-backed Flutter view that also implements IFlutterView, so callers can attach it to a
 * wrapped engine.
 */
package com.garrora.publish.flutter

import android.content.Context

import io.flutter.embedding.android.FlutterTextureView
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine

class FlutterViewImpl(context: Context, flutterTextureView: FlutterTextureView) : FlutterView(context, flutterTextureView),IFlutterView {
    override fun attachToFlutterEngine(engine: IFlutterEngine) {
        // The wrapped value must be a FlutterEngine; if it is null or of another type, the cast
        // fails.
        super.attachToFlutterEngine(engine.engine as FlutterEngine)
    }

}
