/*
 * Launch task that sets up the DoKit debug panel. Outside the PB SDK channel it only logs and
 * returns. Otherwise it creates seven business tool kits, groups them under one titled section,
 * and builds DoKit against the application.
 */
package com.garrora.publish.tasks;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.garrora.publish.dokit.ChangeEnvKit;
import com.garrora.publish.dokit.CourseTestKit;
import com.garrora.publish.dokit.FlutterTestKit;
import com.garrora.publish.dokit.H5TestPageKit;
import com.garrora.publish.dokit.InfoViewKit;
import com.garrora.publish.dokit.NativeBitmapKit;
import com.garrora.publish.dokit.YjmTestKit;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 初始化 DoKit，仅在 PB 渠道注册业务工具
 */

public class InitDokitTask extends Task {
    @Override
    public void run() {
        BookLogger.e("Task", "InitDokitTask  init profile");
        // Any channel other than PB skips DoKit entirely, so none of the kits below are created or
        // registered.
        if (!(BookStageHelper.getBookSdkChannel() == SdkChannel.PB)) {
            return;
        }
        // 设置业务工具
        List<AbstractKit> businessKits = new ArrayList<>();
        businessKits.add(new CourseTestKit());
        businessKits.add(new H5TestPageKit());
        businessKits.add(new ChangeEnvKit());
        businessKits.add(new YjmTestKit());
        businessKits.add(new InfoViewKit());
        businessKits.add(new NativeBitmapKit());
        businessKits.add(new FlutterTestKit());
        // LinkedHashMap keeps insertion order, so the section and its kits appear in the order
        // they are added here.
        LinkedHashMap<String, List<AbstractKit>> kitMap = new LinkedHashMap<>();
        kitMap.put("业务工具", businessKits);

        // DoKit gets the application rather than an activity context, and nothing is set up until
        // build() is called.
        DoKit.Builder builder = new DoKit.Builder(ContextManager.getApplication())
                .productId("")
                .customKits(kitMap);
        builder.build();
    }
}
