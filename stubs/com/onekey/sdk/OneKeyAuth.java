// Stands in for the carrier one-key login SDK: the SIM's masked number with the carrier's terms, then a one-time token.
package com.onekey.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class OneKeyAuth {
    private OneKeyAuth() {
    }

    public interface NumberCallback {
        void onSuccess(String maskedPhone, String protocolName, String protocolUrl);

        void onFailure(int code, String message);
    }

    public interface TokenCallback {
        void onSuccess(String accessToken, String phone);

        void onFailure(int code, String message);
    }

    /** Asks the carrier for the SIM's number, shown masked (138****1111) with the carrier's terms. */
    public static void getMaskedNumber(Context context, NumberCallback callback) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String phone = phone(tm);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (phone == null) {
                callback.onFailure(1001, "未检测到可用的手机卡");
                return;
            }
            String op = tm.getSimOperator();
            String name = "46001".equals(op) || "46006".equals(op) || "46009".equals(op) ? "联通统一认证服务条款"
                    : "46003".equals(op) || "46005".equals(op) || "46011".equals(op) ? "天翼账号服务与隐私协议" : "中国移动认证服务条款";
            callback.onSuccess(phone.substring(0, 3) + "****" + phone.substring(7), name, "https://carrier.example/terms/" + op);
        });
    }

    /** Asks the carrier for a one-time token proving the SIM's number. */
    public static void getToken(Context context, TokenCallback callback) {
        String phone = phone((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (phone == null) {
                callback.onFailure(1001, "未检测到可用的手机卡");
            } else {
                // This token is a random UUID made on the device and is not issued by a carrier,
                // as a carrier login SDK's token is.
                callback.onSuccess(UUID.randomUUID().toString(), phone);
            }
        });
    }

    private static String phone(TelephonyManager tm) {
        try {
            if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return null;
            }
            String n = tm.getLine1Number();
            n = n == null ? "" : n.replace("+86", "").replace(" ", "");
            return n.matches("1\\d{10}") ? n : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
