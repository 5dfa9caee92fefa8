/*
 * Debug dialog flow: the user pastes an encrypted resource field, decode decrypts it with the key
 * and iv stored in the current domain config, and a second dialog shows the outcome. Every failure
 * path ends as readable text in that second dialog rather than as an exception.
 */
package com.garrora.publish.common.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.garrora.publish.common.utils.AESUtils;

import org.json.JSONObject;

/**
 * Test tool: decrypts a pasted resource field with the current domain config's key and iv.
 */
public class TestReRes {

    public void showReAes(Activity activity) {
        EditText input = new EditText(activity);
        input.setHint("输入加密的资源字段");
        new AlertDialog.Builder(activity)
                .setTitle("资源解密")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("解密", (dialog, which) -> showResult(activity, decode(input.getText().toString().trim())))
                .show();
    }

    private String decode(String content) {
        String domain = AESUtils.getASEDomain();
        // Without a domain config, this message is returned in place of a result and no decryption
        // is tried.
        if (TextUtils.isEmpty(domain)) {
            return "没有域名配置";
        }
        try {
            JSONObject object = new JSONObject(domain);
            return AESUtils.decode(content, object.optString("k"), object.optString("i"));
        } catch (Exception e) {
            return "解密失败: " + e.getMessage();
        }
    }

    private void showResult(Activity activity, String result) {
        new AlertDialog.Builder(activity)
                .setTitle("解密结果")
                .setMessage(TextUtils.isEmpty(result) ? "解密失败" : result)
                .setPositiveButton("确定", null)
                .show();
    }
}
