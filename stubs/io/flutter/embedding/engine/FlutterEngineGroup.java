// Stand-in for Flutter io.flutter.embedding.engine.FlutterEngineGroup: makes stand-in engines, each running the given entrypoint.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
        FlutterInjector.instance().flutterLoader().startInitialization(context.getApplicationContext());
    }

    public FlutterEngine createAndRunDefaultEngine(Context context) {
        return createAndRunEngine(context, null);
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint dartEntrypoint) {
        // Each engine here stands alone; Flutter's group spawns later engines from its first.
        FlutterEngine engine = new FlutterEngine(context);
        engine.getDartExecutor().executeDartEntrypoint(dartEntrypoint != null ? dartEntrypoint : DartExecutor.DartEntrypoint.createDefault());
        return engine;
    }
}
