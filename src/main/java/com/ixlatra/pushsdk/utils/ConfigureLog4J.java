/*
 * Sets up log4j file logging under a given root directory, reusing an injected LogConfigurator
 * when one was set and creating one otherwise. All three methods lock the class, so configure
 * cannot interleave with a swap of the configurator.
 */
package com.ixlatra.pushsdk.utils;

import org.apache.log4j.Level;

import java.io.File;

import de.mindpipe.android.logging.log4j.LogConfigurator;

public class ConfigureLog4J {
    private static LogConfigurator logConfigurator;

    public static synchronized LogConfigurator getLogConfigurator() {
        return logConfigurator;
    }

    public static synchronized void setLogConfigurator(LogConfigurator configurator) {
        logConfigurator = configurator;
    }

    public static synchronized void configure(String logRootPath) {
        if (logConfigurator == null) logConfigurator = new LogConfigurator();
        logConfigurator.setFileName(logRootPath + File.separator + "pspush.log");
        logConfigurator.setRootLevel(Level.DEBUG);
        logConfigurator.setFilePattern("%d %-5p [%c] %m%n");
        // 5 × 1024 × 1024 = 5,242,880 bytes per file before it rolls over, with up to three
        // backups kept.
        logConfigurator.setMaxFileSize(5L * 1024 * 1024);
        logConfigurator.setMaxBackupSize(3);
        logConfigurator.setImmediateFlush(true);
        logConfigurator.setUseLogCatAppender(false);
        logConfigurator.configure();
    }
}
