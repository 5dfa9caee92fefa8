// Stand-in for Matrix com.tencent.matrix.trace.TracePlugin: FPS/ANR/startup tracing needs runtime hooks, so it traces nothing.
package com.tencent.matrix.trace;

import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.trace.config.TraceConfig;

public class TracePlugin extends Plugin {
    private final TraceConfig traceConfig;

    public TracePlugin(TraceConfig config) {
        this.traceConfig = config;
    }

    public TraceConfig getTraceConfig() {
        return traceConfig;
    }

    @Override
    public String getTag() {
        return "Trace";
    }
}
