// Stand-in for Flutter io.flutter.embedding.android.FlutterTextureView: a plain TextureView (the engine stand-in renders nothing).
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class FlutterTextureView extends TextureView {
    public FlutterTextureView(Context context) {
        super(context);
    }

    public FlutterTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
