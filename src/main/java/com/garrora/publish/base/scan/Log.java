package com.garrora.publish.base.scan;

/**
 * The scanner's log: lines go to the ILogger set from ScanConfig, nowhere when none is set.
 */
public class Log {

    private static final Log INSTANCE = new Log();
    private volatile ILogger mLogger;

    public static Log getInstance() {
        return INSTANCE;
    }

    public void setLog(ILogger logger) {
        mLogger = logger;
    }

    public void clear() {
        mLogger = null;
    }

    public void log(String msg) {
        ILogger logger = mLogger;
        if (logger != null) {
            logger.log(ILogger.LEVEL.Companion.getDEBUG(), msg);
        }
    }
}
