/*
 * Builds analytics event payloads for the home page and the splash screen, and hands each one to
 * BookTrackUtil.track. Every public method is static and independent. Each fills an org.json
 * JSONObject with fixed keys such as page_name, module_name, button_name and event_type, adds
 * whatever values the caller passes, and sends it under a fixed event name. Some methods create a
 * fresh object, while others add their fixed keys to an object the caller built. getCouponStyle is
 * the one shared helper, and it maps a coupon status number to a label for the coupon-section
 * events. Every method catches any exception and only prints its stack trace, so a tracking
 * failure never reaches the caller.
 */
package com.garrora.publish.business.home.track;

import com.alibaba.android.arouter.utils.TextUtils;
import com.garrora.publish.business.home.bean.CouponInfo;
import com.garrora.publish.business.home.bean.HomePageLeadsBean;
import com.garrora.publish.business.home.bean.HomePageNavigationItemBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds no fields, so no call depends on an earlier one and the methods may be called in any
 * order.
 */
public class HomeTrackUtil {




    /**
     * 开屏广告展示
     * @param advertId  营销id
     * @param advertName 营销活动名称
     */
    public static void splashAdShow(String advertId,String advertName){
        // The catch around the whole body means any failure while building or sending drops this
        // one event and prints the stack trace, and nothing is thrown to the caller.
        try {
            JSONObject properties = new JSONObject();
            // With Android's org.json, putting a null value removes the key, so a null advertId or
            // advertName leaves that field out of the payload instead of storing null.
            properties.put("tuiguang_id",advertId);
            properties.put("tuiguang_name",advertName);

            properties.put("event_type","pv");
            properties.put("event_name","开屏广告曝光");
            properties.put("page_name", "flashscreen");
            // The event name follows the pattern type_page_module_button, with blank filling
            // unused parts. Here event_type pv and page flashscreen, with no module or button,
            // give pv_flashscreen_blank_blank.
            BookTrackUtil.track("pv_flashscreen_blank_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 开屏广告点击
     * @param advertId  营销id
     * @param advertName 营销活动名称
     */
    public static void splashAdHotClick(String advertId,String advertName){
        // Sends the same promotion id and name as splashAdShow, so a show and this click can be
        // matched by tuiguang_id.
        try {
            JSONObject properties = new JSONObject();
            properties.put("tuiguang_id",advertId);
            properties.put("tuiguang_name",advertName);

            properties.put("event_type","click");
            properties.put("event_name","开屏广告点击");
            // Module bottom and button clickarea mark a tap on the ad body. With event_type click
            // and page flashscreen they form click_flashscreen_bottom_clickarea.
            properties.put("button_name","clickarea");
            properties.put("module_name","bottom");
            properties.put("page_name", "flashscreen");
            BookTrackUtil.track("click_flashscreen_bottom_clickarea", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 开屏广告点击跳过
     * @param advertId  营销id
     * @param advertName 营销活动名称
     */
    public static void splashAdJumpClick(String advertId,String advertName){
        // Shares event_name with splashAdHotClick, so only module_name, button_name and the event
        // name separate a skip from a tap on the ad.
        try {
            JSONObject properties = new JSONObject();
            properties.put("tuiguang_id",advertId);
            properties.put("tuiguang_name",advertName);

            properties.put("event_type","click");
            properties.put("event_name","开屏广告点击");
            // Button skip in module top gives the event name click_flashscreen_top_skip.
            properties.put("button_name","skip");
            properties.put("module_name","top");
            properties.put("page_name", "flashscreen");
            BookTrackUtil.track("click_flashscreen_top_skip", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 新人专区营销点击
     * @param content  内容名称
     */
    public static void homeNewGiftClick(String content){
        // Records a tap in the newcomer area with only the content name and no id or position, so
        // taps on different items with the same name cannot be told apart.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content",content);
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("module_name","newcomer");
            BookTrackUtil.track("click_home_newcomer_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 新人专区营销展示
     * @param content  内容名称
     */
    public static void homeNewGiftShow(String content){
        // The exposure counterpart of homeNewGiftClick, with the same keys except event_type pv,
        // so shows and clicks for one content name pair up.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content",content);

            properties.put("event_type","pv");
            properties.put("page_name", "home");
            properties.put("module_name","newcomer");
            BookTrackUtil.track("pv_home_newcomer_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 每日上新楼层卡片曝光
     * @param contentId
     * @param content
     * @param position  位置
     */
    public static void homeDailyBookShow(String contentId, String content, int position){
        // Records one card in the daily-new floor. Position is sent as given and never checked, so
        // the caller decides whether counting starts at zero or one.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",contentId);
            properties.put("content",content);

            properties.put("position",position);
            properties.put("event_type","show");
            properties.put("page_name", "home");
            properties.put("module_name","dbooklist");
            properties.put("event_type","show");
            BookTrackUtil.track("show_home_dbooklist_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 好课专区楼层卡片曝光
     * @param contentId
     * @param content
     * @param position
     */
    public static void homeSpecilBookShow(String contentId, String content, int position){
        // Same payload shape as homeDailyBookShow; only module_name sbooklist and the event name
        // separate the good-course floor from the daily-new floor.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",contentId);
            properties.put("content",content);

            properties.put("position",position);
            properties.put("event_type","show");
            properties.put("page_name", "home");
            properties.put("module_name","sbooklist");
            properties.put("event_type","show");
            BookTrackUtil.track("show_home_sbooklist_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Home 二级icon位置（类目）
     * @param contentId
     * @param content
     * @param position 位置
     */
    public static void homeBallIconClick(String contentId, String content, int position){
        // Uses module ballicon like homeBallIconShow, so a click can be joined to its exposure by
        // content_id and position.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",contentId);
            properties.put("content",content);

            properties.put("position",position);
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","icon");
            properties.put("module_name","ballicon");
            BookTrackUtil.track("click_home_ballicon_icon", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Home 二级icon位置（类目）
     * @param categoryList
     */
    public static void homeBallIconShow(List<HomePageNavigationItemBean> categoryList){
        // Sends one show event per category. An empty list sends nothing, and a null list throws
        // inside the try and is swallowed.
        try {
            for(int i=0;i<categoryList.size();i++){
                // A fresh object per item keeps each payload separate, so no item's keys carry
                // over into the next.
                JSONObject properties = new JSONObject();
                HomePageNavigationItemBean homePageNavigationItemBean = categoryList.get(i);
                properties.put("content_id",homePageNavigationItemBean.getId());
                properties.put("content",homePageNavigationItemBean.getName());
                // Position is the zero-based loop index, so the third icon in the list is sent as
                // 2.
                properties.put("position",i);
                properties.put("event_type","show");
                properties.put("page_name", "home");
                properties.put("module_name","ballicon");
                properties.put("event_type","show");
                // An exception from any item ends the loop inside the try. Items before it have
                // already been sent, and items after it are skipped.
                BookTrackUtil.track("show_home_ballicon_blank", properties);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Home Leads专区曝光
     * @param leadBean
     */
    public static void homeLeadsShow(HomePageLeadsBean leadBean){
        // Copies the lead card's fields into the payload and adds the current user's tal_id. A
        // null leadBean, or any getter that throws, drops the event in the catch.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",leadBean.getActId());
            properties.put("content",leadBean.getActName());

            properties.put("position",leadBean.getPosition());
            // The user lookup runs at the moment of this call, so tal_id reflects the user info
            // BookUserManager holds when the exposure is sent, not when the card was loaded.
            properties.put("tal_id", BookUserManager.getInstance().getCurrentUserInfo().getTalId());
            properties.put("activity_model",leadBean.getActTemplate());
            properties.put("activity_model_desc", leadBean.getActTemplateDesc());
            properties.put("schema_address",leadBean.getLinkUrl());
            properties.put("leadsbutton_name",leadBean.getBtnText());

            properties.put("page_name", "home");
            properties.put("module_name","leadscardlist");
            properties.put("event_type","show");
            properties.put("event_name","leads专区曝光");
            BookTrackUtil.track("show_home_leadscardlist_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Home Leads活动点击
     * @param leadBean
     */
    public static void homeLeadsClick(HomePageLeadsBean leadBean){
        // Sends the same lead fields as homeLeadsShow plus button_name leadscard, so a click can
        // be joined to its exposure by content_id and position.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",leadBean.getActId());
            properties.put("content",leadBean.getActName());

            properties.put("position",leadBean.getPosition());
            properties.put("tal_id", BookUserManager.getInstance().getCurrentUserInfo().getTalId());
            properties.put("activity_model",leadBean.getActTemplate());
            properties.put("activity_model_desc", leadBean.getActTemplateDesc());
            properties.put("schema_address",leadBean.getLinkUrl());
            properties.put("leadsbutton_name",leadBean.getBtnText());

            properties.put("button_name","leadscard");
            properties.put("page_name", "home");
            properties.put("module_name","leadscardlist");
            properties.put("event_type","click");
            properties.put("event_name","点击leads活动");
            BookTrackUtil.track("click_home_leadscardlist_leadscard", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     *  首页券区曝光
     * @param couponType 用户券状态
     */
    public static void showHomeCouponsectionBlank(int couponType){
        // couponType is not sent directly; getCouponStyle turns it into a label stored as
        // couponformat. For example, 5 becomes the my-coupons label and 1 becomes the time-limited
        // newcomer label.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", "home");
            properties.put("module_name","couponsection");
            properties.put("event_type","show");
            properties.put("event_name","首页券区曝光");
            properties.put("couponformat",getCouponStyle(couponType));
            BookTrackUtil.track("show_home_couponmodule_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  首页券区点击
     * @param couponType 用户券状态
     */
    public static void clickHomeCouponsectionBlank(int couponType, List<CouponInfo> couponInfoList){
        // Uses the same couponformat mapping as the section exposure, so shows and clicks of the
        // coupon section group under the same label.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", "home");
            properties.put("module_name","couponsection");
            properties.put("event_type","click");
            properties.put("event_name","首页券区点击");
            properties.put("couponformat",getCouponStyle(couponType));
            BookTrackUtil.track("click_home_couponmodule_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     *  首页券区按钮点击
     * @param couponInfo 优惠券信息
     */
    public static void clickHomeCouponsectionButton(CouponInfo couponInfo){
        // Reports a press on one coupon's button. A null couponInfo makes the first getter throw,
        // and the event is then dropped in the catch.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", "home");
            properties.put("module_name","couponsection");
            properties.put("event_type","click");
            properties.put("button_name","button");
            properties.put("event_name","首页券区按钮点击");
            // coupon_group_id is sent as a number, and only when TextUtils.isEmpty reports the
            // group id as not empty. A string such as "12" is stored as 12, while a non-numeric
            // string makes parseInt throw and the whole event is dropped.
            if(!TextUtils.isEmpty(couponInfo.getGroupId())){
                properties.put("coupon_group_id", Integer.parseInt(couponInfo.getGroupId()));
            }
            // This is the same label getCouponStyle returns for status 5, so this button event
            // always falls under my-coupons whatever the coupon's own state.
            properties.put("couponformat","我的优惠券");
            properties.put("promotion_id",couponInfo.getPlanId());
            properties.put("coupon_name",couponInfo.getCouponName());
            properties.put("button_name_desc",couponInfo.getButtonNameDesc());
            BookTrackUtil.track("click_home_couponmodule_button", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps a coupon status number to the couponformat label. A value of 5 gives the my-coupons
     * label, 1 or 2 give the time-limited newcomer label, and every other value gives the plain
     * newcomer label, including 0 and negatives. For example, couponType 2 fails the first test
     * and matches the second.
     */
    public  static String getCouponStyle(int couponType){
        // The initial value is always replaced, because the if chain ends in an else that covers
        // every remaining value.
        String couponStyle = "新人专享";
        if(couponType == 5){
            couponStyle = "我的优惠券";
        }else if(couponType == 1 || couponType == 2){
            couponStyle = "新人礼限时专享";
        }else{
            couponStyle = "新人专享";
        }
        return  couponStyle;
    }

    /**
     * 每日上新专区-更多
     * @param contentId
     * @param content
     * @param position
     */
    public  static  void homeDailDateBookClick(String contentId,String content,int position){
        // A tap on the daily-new floor's more button. It matches the floor's card exposures except
        // for button_name more and event_type click.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",contentId);
            properties.put("content",content);
            properties.put("position",position);
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","more");
            properties.put("module_name","dbooklist");
            BookTrackUtil.track("click_home_dbooklist_more", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 每日上新专区-全部更课查看
     * @param contentId
     * @param content
     */
    public  static  void homeDailAllOrderBookClick(String contentId,String content){
        // Sends no position because none is passed in. Button cmore distinguishes it from the
        // plain more button in the same module.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",contentId);
            properties.put("content",content);
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","cmore");
            properties.put("module_name","dbooklist");
            BookTrackUtil.track("click_home_dbooklist_cmore", properties);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * 每日上新专区-全部查看
     * @param contentId
     * @param content
     * @param position
     */
    public  static  void homeDailAllBookClick(String contentId,String content,int position){
        // homeSpecilAllBookClick sends this same event name and module without a position, so both
        // methods arrive downstream as one event type.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",contentId);
            properties.put("content",content);
            properties.put("position",position);
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","allbook");
            properties.put("module_name","dbooklist");
            BookTrackUtil.track("click_home_dbooklist_allbook", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 好课专区-更多
     * @param spuUnionid
     * @param bookName
     */
    public  static  void  homeSpecilDateBookClick(String spuUnionid,String bookName){
        // spuUnionid and bookName fill the same content_id and content keys used by the floor's
        // other events. Module sbooklist with button more gives click_home_sbooklist_more.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",spuUnionid);
            properties.put("content",bookName);
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","more");
            properties.put("module_name","sbooklist");
            BookTrackUtil.track("click_home_sbooklist_more", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 每日上新专区-课程详情
     * @param contentId
     * @param content
     * @param position
     */
    public  static  void  homeDailBookDetailClick(String contentId,String content,int position){
        // A tap on a card's picture in the daily-new floor. button_name bookpicture distinguishes
        // it from the more and allbook taps in the same module.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",contentId);
            properties.put("content",content);
            properties.put("position",position);
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","bookpicture");
            properties.put("module_name","dbooklist");
            BookTrackUtil.track("click_home_dbooklist_bookpicture", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 好课专区-课程详情
     * @param contentId
     * @param content
     * @param position
     */
    public  static  void  homeSpecilBookDetailClick(String contentId,String content,int position){
        // Same as homeDailBookDetailClick but with module sbooklist, so picture taps in the two
        // floors differ only by module_name and event name.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",contentId);
            properties.put("content",content);
            properties.put("position",position);
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","bookpicture");
            properties.put("module_name","sbooklist");
            BookTrackUtil.track("click_home_sbooklist_bookpicture", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

     /**
     * 好课专区-全部查看使用 “每日上新”标签
     * @param spuUnionid
     * @param bookName
     */
    public  static  void homeSpecilAllBookClick(String spuUnionid,String bookName){
        // Reuses module dbooklist and the event click_home_dbooklist_allbook, as the doc comment
        // states. These clicks are therefore counted with homeDailAllBookClick and carry no
        // position.
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_id",spuUnionid);
            properties.put("content",bookName);
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","allbook");
            properties.put("module_name","dbooklist");
            BookTrackUtil.track("click_home_dbooklist_allbook", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 自选书或者智能搜题的 点击某一个推荐课程
     * @param properties
     */
    public static void homeSelectBookClick(JSONObject properties){
        // The caller builds the content keys, and this method adds the fixed keys to that same
        // object, overwriting any same-named keys the caller set. A null object makes the first
        // put throw, so nothing is sent.
        try {

            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("module_name","advposition");
            // Sends the same event name and fixed keys as homeIntelligentOrSelectBookClick, so the
            // two methods produce identical events except for what the caller put in.
            BookTrackUtil.track("click_home_advposition_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 智力课程曝光
     * @param properties
     */
    public static void homeIntelligentOrSelectBookShow(JSONObject properties){
        // Changes the caller's object in place, so after the call it still holds event_type show
        // and module advposition. Module advposition matches the click methods, so shows and
        // clicks can be joined.
        try {

            properties.put("event_type","show");
            properties.put("page_name", "home");
            properties.put("module_name","advposition");
            BookTrackUtil.track("show_home_advposition_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 智力课程点击
     * @param properties
     */
    public static void homeIntelligentOrSelectBookClick(JSONObject properties){
        try {

            // put replaces existing keys, so event_type becomes click even if the caller's object
            // already went through the show method.
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("module_name","advposition");
            BookTrackUtil.track("click_home_advposition_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //智力课程点击tab
    public static void clickIntelligentTab(String content){
        // A tab switch in the advposition module carries only the tab's content, and button_name
        // tab separates it from card taps.
        try{
            JSONObject properties = new JSONObject();

            properties.put("event_type","click");
            properties.put("button_name","tab");
            properties.put("module_name","advposition");
            properties.put("page_name", "home");
            properties.put("content",content);
            BookTrackUtil.track("click_home_advposition_tab",properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 首页点击搜索
     */
    public  static void  homeSearchClick(){
        // The three top-bar taps share page home and module top and differ only in button_name:
        // search, scan and shopingcart.
        try {
            JSONObject properties = new JSONObject();

            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","search");
            properties.put("module_name","top");
            BookTrackUtil.track("click_home_top_search", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 首页点击扫码
     */
    public  static void  homeScanClick(){
        try {
            JSONObject properties = new JSONObject();

            // Button scan gives the event name click_home_top_scan.
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","scan");
            properties.put("module_name","top");
            BookTrackUtil.track("click_home_top_scan", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页点击购物车
     */
    public  static void  homeShopCarClick(){
        try {
            JSONObject properties = new JSONObject();

            properties.put("event_type","click");
            properties.put("page_name", "home");
            // The button is spelled shopingcart both here and in the event name, so queries must
            // use that exact string.
            properties.put("button_name","shopingcart");
            properties.put("module_name","top");
            BookTrackUtil.track("click_home_top_shopingcart", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页banner点击
     * @param properties
     */
    public static void homeBannerClick(JSONObject properties){
        // Adds banner click keys to the caller's object, with button_name fixed to blank. The
        // banner's own identifiers must already be in properties.
        try {

            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("button_name","blank");
            properties.put("module_name","banner");
            BookTrackUtil.track("click_home_banner_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页banner展示
     * @param properties
     */
    public static void homeBannerShow(JSONObject properties){
        // The exposure twin of homeBannerClick, with the same module and button, so a show and a
        // click differ only by event_type and event name.
        try {

            properties.put("event_type","show");
            properties.put("page_name", "home");
            properties.put("button_name","blank");
            properties.put("module_name","banner");
            BookTrackUtil.track("show_home_banner_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页头图浏览pv
     */
    public static void homeTopHeaderShow(JSONObject properties){
        // Also writes a readable event_name, and the caller's object receives all five fixed keys
        // before it is sent.
        try {
            properties.put("event_name", "首页头图浏览pv");
            properties.put("event_type", "show");
            properties.put("page_name", "home");
            properties.put("button_name", "basemap");
            properties.put("module_name", "top");
            BookTrackUtil.track("show_home_top_basemap", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页头图功能栏点击
     */
    public static void clickHomeTopBasemap(JSONObject properties){
        // Shares module top and button basemap with homeTopHeaderShow, so header shows and clicks
        // join on those keys plus whatever the caller adds.
        try {

            properties.put("page_name", "home");
            properties.put("module_name", "top");
            properties.put("event_name", "点击首页头图模块");
            properties.put("button_name", "basemap");
            properties.put("event_type", "click");
            BookTrackUtil.track("click_home_top_basemap", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页消息模块
     */
    public static void clickHomeTopMessage(){
        // Builds its own object and needs no input. Button message in module top gives
        // click_home_top_message.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", "home");
            properties.put("module_name", "top");
            properties.put("event_name", "点击首页消息模块");
            properties.put("button_name", "message");
            properties.put("event_type", "click");
            BookTrackUtil.track("click_home_top_message", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 首页浏览pv
     */
    public static void homePagePV(){
        // A page-level view with no module or button, which is why both of those parts are blank
        // in pv_home_blank_blank.
        try {
            JSONObject properties = new JSONObject();
            properties.put("event_type","pv");
            properties.put("page_name", "home");
            BookTrackUtil.track("pv_home_blank_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页界面空白的点击
     */
    public static void homePageBottomClick(){
        // A click with only page_name set, so the event name has blank for both module and button.
        try {
            JSONObject properties = new JSONObject();
            properties.put("event_type","click");
            properties.put("page_name", "home");
            BookTrackUtil.track("click_home_blank_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 首页，营销卡片点击
     * @param position 第几个
     * @param content 营销名称
     */
    public  static  void homeMarketPositionClick(int position,String content){
        // A marketing card tap with position and content. Module market is shared with
        // homeMarketPositionShow, so shows and taps pair by position and content.
        try {
            JSONObject properties = new JSONObject();

            properties.put("content",content);
            properties.put("position",position);
            properties.put("event_type","click");
            properties.put("page_name", "home");
            properties.put("module_name","market");
            BookTrackUtil.track("click_home_market_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 首页,营销曝光
     * @param position 第几个
     * @param content 营销名称
     */
    public  static  void homeMarketPositionShow(int position,String content){
        // Same keys as homeMarketPositionClick, with event_type show.
        try {
            JSONObject properties = new JSONObject();

            properties.put("content",content);
            properties.put("position",position);
            properties.put("event_type","show");
            properties.put("page_name", "home");
            properties.put("module_name","market");
            BookTrackUtil.track("show_home_market_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 首页,测试卷模块曝光埋点
     *
     */
    public  static  void showHomeTestPaperBlankTrack(){
        // Exposure of the whole test-paper module, with no item details.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", "home");
            properties.put("module_name","testpaper");
            properties.put("event_type","show");
            BookTrackUtil.track("show_home_testpaper_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页,测试卷更多点击埋点
     *
     */
    public  static  void clickHomeTestPaperMoreTrack(){
        // Button more in module testpaper gives the event name click_home_testpaper_more.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", "home");
            properties.put("module_name","testpaper");
            properties.put("button_name","more");
            properties.put("event_type","click");
            BookTrackUtil.track("click_home_testpaper_more", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 首页,测试卷卡片曝光
     *
     */
    public  static  void showHomeTestPaperPaperCardTrack(int paperType,String paperId,int cardType,String pagerTag){
        // A card exposure in which paperType and cardType become text labels, pagerTag is sent as
        // papertag and paperId is sent as paper_id.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", "home");
            properties.put("module_name","testpaper");
            properties.put("button_name","papercard");
            properties.put("papertag",pagerTag);
            properties.put("event_type","show");
            // Only 1 means a single paper; any other value, including 0, is labelled as a paper
            // set.
            if(paperType == 1){
                properties.put("paper_type","单卷");
            }else{
                properties.put("paper_type","套卷");
            }

            // cardType 1, 2 and 3 each set a type label. Any other value, for example 0 or 4,
            // leaves the type key out entirely.
            if(cardType == 1){
                properties.put("type","拼团动态");
            }else if(cardType ==2){
                properties.put("type","会员购买动态");
            }else if(cardType ==3){
                properties.put("type","副标签");
            }
            properties.put("paper_id",paperId);
            BookTrackUtil.track("show_home_testpaper_papercard", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页,测试卷运营位icon曝光
     *
     */
    public  static  void showHomeTestPaperPaperOperateTrack(){
        // Exposure of the operations icon in the test-paper module. Button activity pairs it with
        // clickHomeTestPaperPaperOperateTrack.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", "home");
            properties.put("module_name","testpaper");
            properties.put("button_name","activity");
            properties.put("event_type","show");
            BookTrackUtil.track("show_home_testpaper_activity", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页,测试卷运营位icon点击
     *
     */
    public  static  void clickHomeTestPaperPaperOperateTrack(){
        // The click twin of the operations-icon exposure, with the same module and button.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", "home");
            properties.put("module_name","testpaper");
            properties.put("button_name","activity");
            properties.put("event_type","click");
            BookTrackUtil.track("click_home_testpaper_activity", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页,测试卷,试卷标签点击
     *
     */
    public  static  void clickHomeTestPaperPaperTagTrack(String content){
        // The tag text goes into content, so tag clicks are told apart only by that string.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", "home");
            properties.put("module_name","testpaper");
            properties.put("button_name","tag");
            properties.put("content", content);
            properties.put("event_type","click");
            BookTrackUtil.track("click_home_testpaper_tag", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 首页,测试卷,试卷标签曝光
     *
     */
    public  static  void showHomeTestPaperPaperTagTrack(String content){
        // The exposure twin of clickHomeTestPaperPaperTagTrack, with the same keys.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", "home");
            properties.put("module_name","testpaper");
            properties.put("button_name","tag");
            properties.put("content", content);
            properties.put("event_type","show");
            BookTrackUtil.track("show_home_testpaper_tag", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页,测试卷,筛选项
     *
     */
    public  static  void clickHomeTestPaperPaperFilterTrack(String area,String grade){
        // Parameters arrive as area then grade, while clickHomeTestPaperPaperGradeFloatTrack takes
        // grade then area. Each stores them under keys of the same names, so callers must follow
        // each method's own order.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", "home");
            properties.put("module_name","testpaper");
            properties.put("button_name","gradearea");
            properties.put("grade",grade);
            properties.put("area",area);
            properties.put("event_type","click");
            BookTrackUtil.track("click_home_testpaper_gradearea", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 首页,测试卷,筛选浮层选项卡
     *
     */
    public  static  void clickHomeTestPaperPaperGradeFloatTrack(String grade,String area){
        // Records a choice inside the grade and area float layer. This is module gradeareafloat,
        // separate from the testpaper module's filter button.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", "home");
            properties.put("module_name","gradeareafloat");
            properties.put("button_name","options");
            properties.put("grade",grade);
            properties.put("area",area);
            properties.put("event_type","click");
            BookTrackUtil.track("click_home_gradeareafloat_options", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 首页,测试卷,筛选浮层曝光
     *
     */
    public  static  void showHomeTestPaperPaperGradeFloatTrack(){
        // Exposure of the float layer itself, with no choice data.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", "home");
            properties.put("module_name","gradeareafloat");
            properties.put("event_type","show");
            BookTrackUtil.track("show_home_gradeareafloat_blank", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 首页,测试卷,筛选浮层提交
     *
     */
    public  static  void clickHomeTestPaperPaperGradeSubmitTrack(String area,String grade){
        // Takes area then grade, like clickHomeTestPaperPaperFilterTrack. button_name options is
        // shared with single choices, so the submit is identified by its event name
        // click_home_gradeareafloat_submit.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", "home");
            properties.put("module_name","gradeareafloat");
            properties.put("button_name","options");
            properties.put("grade",grade);
            properties.put("area",area);
            properties.put("event_type","click");
            BookTrackUtil.track("click_home_gradeareafloat_submit", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 首页,测试卷卡片点击埋点
     *
     */
    public  static  void clickHomeTestPaperPaperCardTrack(int paperType,String paperId,int cardType,String pagerTag){
        // The click counterpart of showHomeTestPaperPaperCardTrack, with the same label rules. For
        // example, paperType 1 with cardType 2 sends the single-paper label and the
        // member-purchase label.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", "home");
            properties.put("module_name","testpaper");
            properties.put("button_name","papercard");
            properties.put("event_type","click");
            properties.put("papertag",pagerTag);
            if(paperType == 1){
                properties.put("paper_type","单卷");
            }else{
                properties.put("paper_type","套卷");
            }
            // As in the exposure, a cardType outside 1 to 3 sends no type key, so clicks and shows
            // of such cards both lack it.
            if(cardType == 1){
                properties.put("type","拼团动态");
            }else if(cardType ==2){
                properties.put("type","会员购买动态");
            }else if(cardType ==3){
                properties.put("type","副标签");
            }
            properties.put("paper_id",paperId);
            BookTrackUtil.track("click_home_testpaper_papercard", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




}
