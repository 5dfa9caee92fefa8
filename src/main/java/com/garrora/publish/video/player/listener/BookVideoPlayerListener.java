/*
 * Services the player asks of its host: base and study urls, request headers, a two-button dialog
 * built from a BookVideoDialogBean and wired to a BookVideoDialogListener, a dismiss call, event
 * tracking with JSON properties, IP lookup by host name, and a cloud check that answers through a
 * callback taking three booleans.
 */
package com.garrora.publish.video.player.listener;

import android.app.Dialog;

import com.garrora.publish.video.player.bean.BookVideoDialogBean;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

public interface BookVideoPlayerListener {
    String getBaseUrl();

    String getStudyUrl();

    Map<String, String> getHeaderParams();

    Dialog createMsgTwoBtnDialog(BookVideoDialogBean dialogBean, BookVideoDialogListener dialogListener);

    void dialogDismiss();

    void track(String event, JSONObject json);

    List<String> obtainIpListByHost(String host);

    void cloudCheck(String checkPoint, String checkPointName, String checkPointKeyword, Function3<Boolean, Boolean, Boolean, Unit> callback);
}
