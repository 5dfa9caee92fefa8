// Stand-in for Matrix com.tencent.matrix.report.Issue: one report of a plugin.
package com.tencent.matrix.report;

import com.tencent.matrix.plugin.Plugin;

import org.json.JSONObject;

public class Issue {
    private int type;
    private String tag;
    private String key;
    private JSONObject content;
    private Plugin plugin;

    public Issue() {
    }

    public Issue(JSONObject content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public JSONObject getContent() {
        return content;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public String toString() {
        return "tag[" + tag + "]type[" + type + "];key[" + key + "];content[" + content + "]";
    }
}
