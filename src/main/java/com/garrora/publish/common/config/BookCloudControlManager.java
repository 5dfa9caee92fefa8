/*
 * Fetches two server configs and answers typed lookups from the cached one. requestAppConfig
 * forwards the domain object of the common config, as JSON text, to AESUtils. requestCloudConfig
 * keeps the whole cloud config in memory and in MMKV, derives a module list for CloudConfigUtil,
 * and runs onFinish on both success and failure. Every getter goes through config(), which prefers
 * the in-memory object and otherwise parses the stored JSON once, so values saved by an earlier
 * run are available before the first request finishes.
 */
package com.garrora.publish.common.config;

import android.text.TextUtils;

import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookListInfoPhotoBean;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.common.utils.CloudConfigUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * 云控配置：H5 地址、开关等（持久化后启动即可读取）与模块开关（交给 CloudConfigUtil）；公共配置中的资源解密配置
 */
public class BookCloudControlManager {
    private static final String TAG = "BookCloudControlManager";
    private static final String MODULE = "book_cloud_control";
    private static final String KEY_CLOUD_CONFIG = "cloud_config";

    /**
     * Eager singleton exposed as a field, so callers write getInstance without parentheses.
     */
    public static final BookCloudControlManager getInstance = new BookCloudControlManager();

    /**
     * Volatile, so a config replaced by a request callback is seen by readers on other threads; it
     * is only ever replaced whole, never edited.
     */
    private volatile JsonObject cloudConfig;

    private BookCloudControlManager() {
    }

    /**
     * 拉取公共配置，保存资源地址解密配置（domain）
     */
    public void requestAppConfig() {
        Api.service(CommonApi.class).getCommonConfig()
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject config) {
                        JsonElement domain = config.get("domain");
                        // A missing or non-object domain leaves AESUtils untouched.
                        if (domain != null && domain.isJsonObject()) {
                            AESUtils.setASEDomain(domain.toString());
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "requestAppConfig error: " + bookException);
                    }
                });
    }

    /**
     * 拉取云控配置并缓存；值为带 status 的对象的键作为模块开关交给 CloudConfigUtil。完成后（无论成败）执行 onFinish
     */
    public void requestCloudConfig(boolean forceUpdateLocal, Runnable onFinish) {
        Api.service(CommonApi.class).getCloudConfig()
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject config) {
                        cloudConfig = config;
                        MMKVUtil.putString(MODULE, KEY_CLOUD_CONFIG, config.toString());
                        JsonArray list = new JsonArray();
                        // Only top-level objects with a status field become modules;
                        // {"show_correct":"1","vip":{"status":1,"tip":"x"}} yields one entry with
                        // module_key vip, status 1 and the whole vip object as businessData.
                        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
                            JsonElement value = entry.getValue();
                            if (value.isJsonObject() && value.getAsJsonObject().has("status")) {
                                JsonObject module = new JsonObject();
                                module.addProperty("module_key", entry.getKey());
                                module.add("status", value.getAsJsonObject().get("status"));
                                module.add("businessData", value);
                                list.add(module);
                            }
                        }
                        JsonObject modules = new JsonObject();
                        modules.add("list", list);
                        CloudConfigUtil.saveCloudConfig(modules.toString());
                        if (onFinish != null) {
                            onFinish.run();
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "requestCloudConfig error: " + bookException);
                        // On failure the cached config stays as it was; with forceUpdateLocal,
                        // CloudConfigUtil reloads its local copy before onFinish runs.
                        if (forceUpdateLocal) {
                            CloudConfigUtil.updateCloudConfigFromLocal();
                        }
                        if (onFinish != null) {
                            onFinish.run();
                        }
                    }
                });
    }

    private JsonObject config() {
        // Empty storage gives an empty object that is cached too, so MMKV is not read again until
        // a successful request replaces it; unparsable or non-object text falls back the same way.
        if (cloudConfig == null) {
            String json = MMKVUtil.getString(MODULE, KEY_CLOUD_CONFIG, "");
            try {
                cloudConfig = TextUtils.isEmpty(json) ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
            } catch (Exception e) {
                cloudConfig = new JsonObject();
            }
        }
        return cloudConfig;
    }

    private JsonElement element(String key) {
        JsonElement e = config().get(key);
        // JSON null counts as absent, so every reader below treats it like a missing key.
        return e == null || e.isJsonNull() ? null : e;
    }

    private String string(String key) {
        JsonElement e = element(key);
        // Primitives are returned as text, so a number 1 becomes "1"; objects, arrays and missing
        // keys give an empty string.
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /**
     * Reads a primitive one level down, such as privacy.child; a missing or non-object level gives
     * an empty string.
     */
    private String string(String key, String child) {
        JsonElement e = element(key);
        if (e == null || !e.isJsonObject()) {
            return "";
        }
        JsonElement c = e.getAsJsonObject().get(child);
        return c != null && c.isJsonPrimitive() ? c.getAsString() : "";
    }

    private <T> T bean(String key, Class<T> clazz) {
        JsonElement e = element(key);
        // A missing key gives null; Gson errors from a malformed value are not caught here.
        return e == null ? null : GsonUtil.getInstance().fromJson(e.toString(), clazz);
    }

    private boolean open(String key) {
        // Only the text "1" turns a switch on: a JSON number 1 passes, while true or "true" does
        // not.
        return "1".equals(string(key));
    }

    /**
     * Each URL getter below returns the configured text, or an empty string when the key is absent
     * or not a primitive.
     */
    public String getGoodsDetailUrl() {
        return string("goods_detail_url");
    }

    public String getShoppingCartList() {
        return string("shopping_cart_list");
    }

    public String getCouponList() {
        return string("coupon_list");
    }

    public String getOrderConfirmList() {
        return string("order_confirm_list");
    }

    public String getOrderListList() {
        return string("order_list");
    }

    public String getAfterSaleServiceList() {
        return string("after_sale_service_list");
    }

    public String getGiftPageUrl() {
        return string("gift_page_url");
    }

    public String getWrongList() {
        return string("wrong_list");
    }

    public String getBrushQuestion() {
        return string("brush_question");
    }

    public String getServicePaper() {
        return string("service_paper");
    }

    public String getCompositionUrl() {
        return string("composition_url");
    }

    public String getCompositionListUrl() {
        return string("composition_list_url");
    }

    /**
     * The three agreement links are fields of one privacy object.
     */
    public String getPrivacyAgreementLink() {
        return string("privacy", "privacy");
    }

    public String getPrivacyUserAgreementLink() {
        return string("privacy", "user_agreement");
    }

    public String getPrivacyChildAgreementLink() {
        return string("privacy", "child");
    }

    /**
     * 优惠活动页：配置地址后拼接活动 id 与券码
     */
    public String getPromotionPageUrl(int promotionId, String promotionCode) {
        // Adds promotion_id to the configured page URL, then promotion_code to that result, each
        // through UrlConfig.urlAddValue.
        String url = UrlConfig.urlAddValue("promotion_id", String.valueOf(promotionId), string("promotion_page_url"));
        return UrlConfig.urlAddValue("promotion_code", promotionCode, url);
    }

    public String getCouponDetailList(String promotionId) {
        return UrlConfig.urlAddValue("promotion_id", promotionId, string("coupon_detail_list"));
    }

    /**
     * 扫码引擎：1 ZXing，2 ML Kit
     */
    public String getScanType() {
        String type = string("scan_type");
        // A missing or empty scan_type falls back to "1".
        return TextUtils.isEmpty(type) ? "1" : type;
    }

    public boolean isShowCorrect() {
        return open("show_correct");
    }

    public boolean isShowIntel() {
        return open("show_intel");
    }

    /**
     * 扫码内容是否为本应用的码：规则关闭时都通过，否则需包含配置的任一码类型
     */
    public boolean isScanRuleCheck(String result) {
        // Empty or null input never passes.
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        JsonElement rule = element("scan_rule");
        // Without a rule object, or unless its check field is "1", every non-empty result passes.
        if (rule == null || !rule.isJsonObject() || !"1".equals(string("scan_rule", "check"))) {
            return true;
        }
        // Otherwise the result passes if it contains any listed type, so types ["qa","qb"] accept
        // "x_qb_1"; a missing or non-array types list rejects every result.
        JsonElement types = rule.getAsJsonObject().get("types");
        if (types != null && types.isJsonArray()) {
            for (JsonElement type : (JsonArray) types) {
                if (result.contains(type.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 扫码内容是否为课件测试地址（以配置的前缀开头）
     */
    public boolean isScanCocosTestUrl(String result) {
        String prefix = string("cocos_test_url");
        // An empty configured prefix matches nothing, and neither does a null result.
        return !TextUtils.isEmpty(prefix) && result != null && result.startsWith(prefix);
    }

    public OnlineServiceConfig getOnlineServiceConfigData() {
        // These lookups deserialize the object under their key with Gson and return null when the
        // key is absent or null.
        return bean("online_service", OnlineServiceConfig.class);
    }

    public NoticeWebConfig shouldRequestNoticeWeb() {
        return bean("notice_web", NoticeWebConfig.class);
    }

    public PhotoGraphBean getPhotoGraphBean() {
        return bean("photo_graph", PhotoGraphBean.class);
    }

    public BookListInfoPhotoBean getSavePhotoBean() {
        return bean("save_photo", BookListInfoPhotoBean.class);
    }

    public List<BookComConfigBean.GradeLeadsBean> getGradeLeadsBean() {
        // TypeToken keeps the element type, so Gson builds GradeLeadsBean items instead of generic
        // maps.
        JsonElement e = element("grade_leads");
        return e == null ? null : GsonUtil.getInstance().fromJson(e.toString(),
                new TypeToken<List<BookComConfigBean.GradeLeadsBean>>() {
                }.getType());
    }

    /**
     * 在线客服：is_show 为 "1" 时展示，jump_url 为客服地址
     */
    public static class OnlineServiceConfig {
        /**
         * Field names match the JSON keys, so Gson maps them without annotations.
         */
        public String is_show;
        public String jump_url;
    }

    /**
     * 必读公告：status 为 0 时不请求
     */
    public static class NoticeWebConfig {
        /**
         * A missing status deserializes as 0.
         */
        public int status;
        public String notice_id;
    }

    /**
     * 拍照讲解示例视频
     */
    public static class PhotoGraphBean {
        public String url;
    }
}
