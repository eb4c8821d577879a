/*
 * Holds the app's fixed settings as static fields of a single class: tenant and default-city
 * values, cache size limits, and the web service addresses that other code reads directly, plus a
 * few mutable statics for screen size and storage paths. Each static final String here is set from
 * literals or other constants, so Java copies its text into every class that reads it, and those
 * classes must be rebuilt for an edit to take effect. Some addresses join a base constant with a
 * path, so changing the base moves every address built from it. The non-final fields start empty
 * or zero and are never written in this class.
 */
package com.raltetix.news.yuhangrb.common;

/**
 * 配置
 */
public class Settings {
    /**
     * Tenant code joined into COLUMNS_URL and ABOUT_URL; NID and the address in GET_PRO_VER_URL
     * carry the same digits as separate literals, so changing this value alone leaves those two
     * unchanged.
     */
    public static final String RENT_CODE = "1218"; // 租户ID1218
    /**
     * As a compile-time constant, any branch tested on this flag is settled when the reading class
     * is compiled, so flipping it takes effect only after those classes are recompiled.
     */
    public static final boolean DEBUG = true;
    /**
     * Upper bound on cached items; with SAVE_SIZE_MIN at 100, a trim that runs once this bound is
     * passed and keeps only the minimum leaves room for about 100 new entries, e.g. 201 items
     * trimmed down to 100.
     */
    public static final int SAVE_SIZE_MAX = 200; // 缓存中保存的最大数量
    /**
     * Must stay below SAVE_SIZE_MAX; if the two were equal, a trim down to this count would free
     * no room and would be needed again on the next insert.
     */
    public static final int SAVE_SIZE_MIN = 100; // 需要删除缓存时，至少保存的数量
    /**
     * Fallback city name, kept beside DEFAULT_CITY_CODE so the name shown and the code sent in
     * requests stay in step.
     */
    public static final String DEFAULT_CITY = "余杭";
    /**
     * Kept as a String because it is sent as text, not used in arithmetic; the weather address
     * ends with a cityCode parameter, so a code like this is appended to it as is.
     */
    public static final String DEFAULT_CITY_CODE = "101210106";

    /**
     * Not final and never assigned in this class, so it reads 0 until other code stores the real
     * width; anything that divides by it or sizes views from it must run after that assignment.
     */
    public static int DISPLAY_WIDTH; // 屏幕宽度
    /**
     * Follows the same rule as DISPLAY_WIDTH: 0 until assigned elsewhere.
     */
    public static int DISPLAY_HEIGHT; // 屏幕高度
    /**
     * This path field and the four after it start empty and are never written here, so each must
     * be assigned before any file path is built from it.
     */
    public static String TEMP_PATH = "";
    public static String CACHE_PATH = "";
    public static String RESERVE_PATH = "";
    public static String APK_SAVE = "";
    public static String DOWNLOAD_PATH = "";
    /**
     * Starts at 0, so layouts that offset content by this height get no offset until a value is
     * stored.
     */
    public static int STATUS_BAR_HEIGHT = 0; // 手机顶端状态栏的高度

    /**
     * Includes the leading dot, so it is appended directly to a base name, e.g. a name "abc"
     * becomes "abc.tmp".
     */
    public static final String PICTURE_TEMP_EXTENSION = ".tmp";


    /**
     * 基础
     */
    public static final String LOGOUT_URL = "https://webapi.example/api/LoginOut";// 退出用户

    /**
     * 获取本地日报用户信息的地址
     */
    public static final String BASE_USERINFO_URL = "http://webapi.example";
    /**
     * Counterpart of BASE_USERINFO_URL on another host and over https; the two are separate
     * literals, so one can change without the other.
     */
    public static final String TBASE_USERINFO_URL = "https://cmsui.example";
    /**
     * A full literal rather than a path joined onto BASE_USERINFO_URL, so changing that base does
     * not move this address.
     */
    public static final String USER_TONS_URL = "http://webapi.example/api/User/GetCheckUid"; // 获取用户
    /**
     * Ends with a slash, so the next path segment is joined on with no separator; ADDCOMMENT_URL
     * holds the same text.
     */
    public static final String PUBLISH_COMMENT_URL = "https://cmsapi.example/api/Merchant/Comment/";
    /**
     * Uses plain http like the other webapi addresses; the scheme is part of each literal, so
     * switching scheme means editing every such string.
     */
    public static final String VERIFICATIONCODE_URL = "http://webapi.example/api/GetCaptcha";// 获取验证码
    /**
     * 网站
     */
    public static final String BASE_URL = "http://files.example:9008";
    /**
     * Same digits as RENT_CODE but a separate literal, so it does not follow edits to RENT_CODE.
     */
    public static final String NID = "1218";

    /**
     * 图片服务
     */
    public static final String DEFAULT_IMAGE_DOWLOAD_URL = "https://cmsui.example";

    /**
     * A complete literal on the same host as the user and merchant addresses below, with no shared
     * base constant.
     */
    public static final String IMGSIGN_URL = "https://cmsapi.example/api/User/SignIn"; // 点击签到
    /**
     * 有关新闻列表
     */
    public static final String NEW_LIST_DATA = "https://cmsweb.example/api/Article/List"; // 获取新闻列表链接

    /**
     * Holds only a scheme and host; callers add the path for a story or gallery. LOADIMG_URL holds
     * the same text.
     */
    public static final String NEWS_CONTENT_OR_PHOTO_URL = "http://cms.example"; // 加载新闻内容/图集地址

    /**
     * Equal to NEWS_CONTENT_OR_PHOTO_URL but a separate constant, so editing one does not change
     * the other.
     */
    public static final String LOADIMG_URL = "http://cms.example"; //加载图片

    /**
     * Joined onto BASE_URL, so it takes that base's scheme and port. The query string is already
     * present, so further parameters go after "&", not "?". LOADING_NEWS_URL is built the same way
     * and equals this one.
     */
    public static final String COLUMN_NEWS_URL = BASE_URL + "/api/Column?format=xml"; // 栏目新闻api
    /**
     * ARTICLE_TOUCHNEWS_GET ends in the same path on a different host.
     */
    public static final String TOUCHNEW_URL = "https://cmsweb.example/api/Article/TouchNews";  //点赞

    /**
     * 专题
     */
    public static final String SUBJECTLIST_URL = "https://cmsweb.example/api/Article/SubjectList"; // 专题接口
    /**
     * Joins BASE_URL, the tenant code and a file name; with RENT_CODE "1218" the path part becomes
     * "/UserData/1218/Column.xml". ABOUT_URL follows the same pattern for Site.xml.
     */
    public static final String COLUMNS_URL = BASE_URL + "/UserData/" + RENT_CODE + "/Column.xml"; // 获取栏目xml包
    /**
     * 加载新闻列表
     */
    public static final String LOADING_NEWS_URL = BASE_URL + "/api/Column?format=xml"; // 获取全部栏目新闻

    /**
     * 服务项目新闻列表
     */
    public static final String SERVICE_COLUMN_URL = BASE_URL + "/api/ServiceColumn?format=xml";

    /**
     * 关于我们
     */
    public static final String ABOUT_URL = BASE_URL + "/UserData/" + RENT_CODE + "/Site.xml"; // 关于我们
    /**
     * 获取最近访问
     */
    public static final String TOUCHNEW_URLS = "https://cmsweb.example/api/Article/TouchNewsList";  //获取最近访问

    /**
     * 收藏接口
     */
    public static final String COLLECTION_URL = "https://cmsweb.example/api/Article/PostCollection";

    /**
     * 删除接口
     */
    public static final String DELETECOLLECTION_URL = "https://cmsweb.example/api/Article/DeleteCollection";

    /**
     * 详细页收藏接口
     */
    public static final String ISCOLLECTION_URL = "https://cmsweb.example/api/Article/IsCollection";

    /**************************************************************
     * 意见反馈
     **************************************************************/
    public static final String FEEDBACK_URL = "http://webapi.example/api/PostFeedBack";

    /**************************************************************
     * 意见反馈POST
     **************************************************************/
    public static final String FEEDBAK_URL_POST = "http://webapi.example/api/Feedback";
    /**
     * Holds the same text as FEEDBAK_URL_POST just above; both must be edited if they are to keep
     * pointing at one place.
     */
    public static final String FEEDBACK_URL_POST = "http://webapi.example/api/Feedback";

    //上传文件
    public static final String FILE_UPLOAD_URL = BASE_URL + "/api/FileService/FileUpload?format=xml";

    //交互提交修改内容的地址
    public static final String INTERACTIVE_SUBMIT_UPDATA = "http://webapi.example/api/User/UpdateFact";

    //交互提交撰写的地址
    public static final String INTERACTIVE_SUBMIT_WRIGHT = "http://files.example:9005/api/Mobile/SubmitDraft?format=xml";


    /**************************************************************
     * 天气
     **************************************************************/
    public static final String WEATHER_URL = "http://weather.51wnl.com/weatherinfo/GetMoreWeather?weatherType=0&cityCode=";
    /**
     * The tenant digits and the JSON=TRUE query are written into this literal, so it is used as is
     * and does not follow RENT_CODE.
     */
    public static final String GET_PRO_VER_URL = "http://webapi.example/api/Newspaper/Get/1218?JSON=TRUE";// 获取当前版本号
    /**
     * The literal has no query yet, so parameters are added after a "?".
     */
    public static final String MAP_GOOGLE_URL = "http://maps.googleapis.com/maps/api/geocode/json";// 获取当前城市地区、n纬度、经度等地址信息
    /**
     * Same text as PUBLISH_COMMENT_URL, ending in a slash for a path segment to be appended.
     */
    public static final String ADDCOMMENT_URL = "https://cmsapi.example/api/Merchant/Comment/";//评论
    /**
     * The trailing slash expects a path segment after it; COMMENTWITHME_URL holds the same value.
     */
    public static final String QUERYCOMMENTOTHER_URL ="https://cmsapi.example/api/User/QueryCommentWithMe/";//查询我参与的评论

    /**
     * SIGNUPRES_URL ends in the same final segment under ActivityPay instead of Pay, on the same
     * host.
     */
    public static final String RES_URL ="https://cmsapi.example/api/Pay/GetOrderPayResult";//订单支付结果
    /**************************************************************
     * 搜索
     **************************************************************/

    public static final String SEARCH_HOT_NEWS = "https://cmsweb.example/api/Article/GetSearchKeys"; // 搜索热词

    /**
     * Shares host and path prefix with SEARCH_HOT_NEWS; only the last segment differs.
     */
    public static final String SEARCH_ALL_NEWS = "https://cmsweb.example/api/Article/SearchArticle"; // 搜索全部

    /**************************************************************
     * 搜游坊
     **************************************************************/

    public static final String FEEDBACKS_URL = "https://cmsapi.example/api/Device/SaveDetailInfo";//推送


    public static final String HOTMENSD_URL = "https://cmsapi.example/api/Merchant/GetHotRecommend";//热门推荐

    /**
     * Holds the same text as TAOSHOP_URL; both are full literals, so each must be edited on its
     * own.
     */
    public static final String MERCHANTNEW_URL ="https://cmsapi.example/api/Merchant/QueryMerchantsNew";//去分页

    /**
     * Lives on the vote host, as do HOTACTIVITY_URL, CITY_ACTIVITY, SILDER_URL and
     * PARTACTIVITYP_URL; none is built from a base constant.
     */
    public static final String MYCOLLCTIONACTIVITY_URL = "https://vote.example/api/MyColleActivity";

    public static final String USERCOLLECTION_URL = "https://cmsweb.example/api/Article/QueryUserCollection";

    public static final String UPDATEPASSWORD_URL = "https://cmsapi.example/api/User/UpdatePassword";//修改密码资源

    /**
     * This address and the two below share the /api/Auth/ path prefix with LOGIN_URL.
     */
    public static final String CHECK_THREE_PLATFORM = "https://cmsapi.example/api/Auth/CheckAccessToken";

    public static final String BIND_THIRD_PLATFORM = "https://cmsapi.example/api/Auth/BindThirdApp";

    public static final String RELATE_PHONE_NUMBER = "https://cmsapi.example/api/Auth/RelatePhoneNumber";



    /**************************************************************
     * 分享链接
     **************************************************************/
    public static final String INFO_SHARE = "http://news.example/ClassifiedAds-view-";

    /**
     * Like INFO_SHARE, ends with a dash, so the value after it is joined straight on, e.g. 12
     * gives a string ending "shop-view-12".
     */
    public static final String SHOP_SHARE = "http://news.example/shop-view-";

    public static final String POSTSHARE_URL = "https://cmsweb.example/api/Article/PostShare"; // 分享

    public static final String PRAISE_URL = "https://cmsweb.example/api/Article/PostArticleZambia"; // 点赞


    /**
     * SHANGHU_GET and METHOD_CHANTURL hold this same text.
     */
    public static final String QUERY_COMMENTURL = "https://cmsapi.example/api/Merchant/QueryComments";//查询评论

    /**************************************************************
     * 登录注等操作
     **************************************************************/
    public static final String REGISTER_REG = "https://cmsapi.example/api/User/GetRegisterPhoneCode";//注册生成验证
    /**
     * RESIGIST_URL on the next line has the same value.
     */
    public static final String REGISTER_URL ="https://cmsapi.example/api/User/Register";//注册第二步
    public static final String RESIGIST_URL = "https://cmsapi.example/api/User/Register";
    public static final String MDOIFY_CHAHGEPASSWORD_URL = "https://cmsapi.example/api/User/ChangePassword";
    /**
     * Same text as UPDATEPASSWORD_URL.
     */
    public static final String MDOIFY_PASSWORD_URL = "https://cmsapi.example/api/User/UpdatePassword";
    public static final String MDOIFY_GETCHAHGEPASSWORD_URL = "https://cmsapi.example/api/User/CheckPhoneCode";
    /**
     * Equal to MDOIFY_GETCHAHGEPASSWORD_URL on the line above.
     */
    public static final String REGISTER_STEP2 = "https://cmsapi.example/api/User/CheckPhoneCode";
    public static final String LOGIN_URL = "https://cmsapi.example/api/Auth/CheckUserPWD";
    public static final String USERAVATAR_URL = "https://cmsapi.example/api/User/UploadUserAvatar"; //修改用户头像
    public static final String USERUPDATE_URL = "https://cmsapi.example/api/User/Update"; //修改用户信息
    public static final String FIND_PASSWORD_URL = "https://cmsapi.example/api/User/ForgetPassword"; //找回密码
    public static final String GET_USER_URL = "https://cmsapi.example/api/User/GetUserinfoByToken"; //获取用户信息
    public static final String SQUARE_CLASSIFY_GET = "https://cmsapi.example/api/Classify/QueryClassify"; // 分类标签API
    /**
     * SHOP_SET_URL holds the same text, so nothing in the address tells the two uses apart; the
     * trailing slash expects a segment after it.
     */
    public static final String SHOP_GET_URL = "https://cmsapi.example/api/Merchant/Enshrine/"; // 查询商铺和信息是否收藏
    public static final String SHOP_SET_URL = "https://cmsapi.example/api/Merchant/Enshrine/"; // 收藏商铺
    /**
     * Spells out that same Enshrine path with "delete" added after the slash.
     */
    public static final String SHOP_DELETE_LIST_URL = "https://cmsapi.example/api/Merchant/Enshrine/delete";
    /**
     * Base for SQUARE_CITY_LIST_URL, COUPON_COUNT_URL, SQUARE_COLIMN_URL and other addresses below
     * built with "+"; the full https literals beside them do not move when this changes.
     */
    public static final String BASE_SQUARE_URL = "http://webapi.example";// 搜游坊
    /**
     * Base for SIGNUPID_URL, ORDERID_URL, ORDERPAYDETAIL_URL, GETORDETDETA_URL and APPLYBACK_URL.
     */
    public static final String BASE_ORDER_URL="https://cmsapi.example";//订单
    public static final String SQUARE_CITY_LIST_URL = BASE_SQUARE_URL + "/api/Region/GetAll"; // 搜游坊城市名记
    public static final String COUPON_COUNT_URL = BASE_SQUARE_URL+ "/api/Merchant/GetEnshrineCountBySalesPromotion"; // 查询优惠券和信息是否收藏
    public static final String COUPON_COUNT_LIST_URL = "https://cmsapi.example/api/Pay/QueryUserOrders"; // 查询用户订单
    public static final String COUPON_COMMENT_URL=BASE_SQUARE_URL+ "/api/Merchant/GetCommentsCount"; //评论
    public static final String COUPON_COMMENT_USER_URL="https://cmsui.example/api/CommentApi/GetCommentsCountByUser"; //新评论
    public static final String HOTACTIVITY_URL="https://vote.example/api/HotActivity";//时间线
    public static final String CITY_ACTIVITY="https://vote.example/api/CityActivity";   //城发
    public static final String INFO_DATA_ITEM_URL = "https://cmsapi.example/api/ClassifiedAds/GetClassifiedDetail"; // 资讯具体内容

    public static final String SQUARE_INFO_LIST_URLPP = BASE_SQUARE_URL + "/api/ClassifiedAds/GetPage"; // 资讯列表API
    /**
     * Full https literal, while SQUARE_INFO_LIST_URLPP above is joined onto the http base;
     * SORTLISTBY_URL equals this one.
     */
    public static final String SQUARE_INFO_LIST_URL = "https://cmsapi.example/api/ClassifiedAds/QueryPage"; // 资讯列表API

    public static final String SQUARE_SHOP_LIST_URL = "https://cmsapi.example/api/Merchant/QueryMerchants"; // 商铺列表API
    public static final String SQUARE_COLIMN_URL = BASE_SQUARE_URL + "/api/Classify/GetClassify"; // 分类标签API
    /**
     * Ends with "address=", so the value joined on must already be URL-encoded, e.g. a city name
     * with non-ASCII characters must be percent-encoded first.
     */
    public static final String SQUARE_CITYNAME_URL = BASE_SQUARE_URL + "/api/Region/Get?address=";

    public static final String SHOP_COUPON_URL = BASE_SQUARE_URL + "/api/Merchant/GetSalesPromotion"; // 优惠券列表API
    /**
     * Ends with a slash, so the next segment is appended with no separator.
     */
    public static final String SHOP_COUPON_GET_URL = BASE_SQUARE_URL + "/api/Merchant/PostCoupon/"; // 领取优惠券API
    public static final String SHOP_DATA_ITEM_URL = "https://cmsapi.example/api/Merchant/GetMerchantDetail"; // 商铺具体内容

    public static final String SHOP_PayDetail_URL = "https://cmsapi.example/api/Pay/QueryPayOrderPayDetailsByUserID"; // 支付详情


    public static final String SHOP_DATA_URL = "https://cmsapi.example/api/Merchant/GetMerchantsByUser"; // 我收藏的商铺

    public static final String QUERYFAVOURITEMWECHANT_URL = "https://cmsapi.example/api/Merchant/QueryFavoriteMerchants"; // 收藏的商户

    public static final String QUERYFAVITEPRO_URL = "https://cmsapi.example/api/Merchant/QueryFavoriteProduct"; // 收藏的商品

    public static final String SHOP_SEARCH = "https://cmsapi.example/api/Merchant/QueryMerchants"; // 商铺搜索

    /**
     * This address, SHOP_SEARCH and SQUARE_SHOP_LIST_URL hold the same text; whatever tells a
     * search from a nearby query lies in what callers add, not in the address.
     */
    public static final String SHOP_NEARBY = "https://cmsapi.example/api/Merchant/QueryMerchants"; // 商铺附近

    public static final String SHANGHU_GET = "https://cmsapi.example/api/Merchant/QueryComments"; // 商户评论

    public static final String SHOP_USER_SALES_COUPON_URL = BASE_SQUARE_URL+ "/api/Merchant/GetUserSalesPromotion"; // 我的优惠券列表

    public static final String SHOP_USER_COUPON_URL = BASE_SQUARE_URL+"/api/Merchant/GetSalesPromotionById/"; // 优惠券具体信息

    public static final String SHOP_PHOTO_LIST_URL = "https://cmsapi.example/api/Merchant/QueryShowImages"; // 商铺图片列表
    public static final String SHOP_COUNT_URL = "https://cmsapi.example/api/Merchant/GetEnshrineCount"; // 获取收藏数

    /**
     * Same text as DELETECOLLECTION_URL.
     */
    public static final String CANCEL_COLLECT = "https://cmsweb.example/api/Article/DeleteCollection";

    public static final String COUPON_DELETE_LIST_URL = BASE_SQUARE_URL+ "/api/Merchant/CanecelCoupon/"; // 获取券列表的删除


    public static final String COUPON_DATA_URL = BASE_SQUARE_URL + "/api/Merchant/GetCoupon"; // 优惠券
// ===============================订单================================
    public static final String QUERYADDRESS_URL = "https://cmsapi.example/api/User/QueryAddress";
    /**
     * The trailing slash expects a further path segment.
     */
    public static final String CREATERESS_URL = "https://cmsapi.example/api/User/Address/";
    public static final String QIANG_CITY_URL = "https://cmsapi.example/api/Merchant/GrabProducts";
    public static final String PAYDETAIL_URL = "https://cmsapi.example/api/Pay/GetOrderPayDetail";
    public static final String MOREPINLUN_URL = "https://cmsapi.example/api/Merchant/QueryCommentsByUser";
    /**
     * Equal to QIANG_CITY_URL.
     */
    public static final String FIRSTGrabProd_URL = "https://cmsapi.example/api/Merchant/GrabProducts";
    public static final String INTEGRAL_URL = "https://cmsapi.example/api/User/QueryIntegralCommodity";
    public static final String GERINTREGERORDER_URL = "https://cmsapi.example/api/User/GenerateIntegralOrders";
    public static final String INTEGRALORDER_URL = "https://cmsapi.example/api/User/QueryMyIntegralOrders";
    public static final String TODAYINTEGRAL_URL = "https://cmsapi.example/api/User/GetUserToDayIntegral";
    public static final String METHOD_CHANTURL = "https://cmsapi.example/api/Merchant/QueryComments";
    public static final String PREPAY_URL = "https://cmsapi.example/api/Pay/PrePay";
    public static final String DUIHUANG_DETAIL = "https://cmsapi.example/api/User/GetOrderDetail";
    public static final String DINGDAN_URL = "https://cmsapi.example/api/Merchant/GetSalesPromotionsDetail";
    public static final String TAO_TSMAIL_HLIFE_XCH_URL = "https://cmsapi.example/api/Merchant/GetSujectsDatail";//淘特卖
    public static final String PAPERIDMESS_URL = "https://cmsapi.example/api/Newspaper/GetNewspaperGroup";
    public static final String PERSONAL_URL = "https://cmsapi.example/api/User/Update"; //修改个人信息
    // =============================随手拍==============================
    public static final String SILDER_URL = "https://vote.example/api/SilderActivity";
    /**
     * Base ending in a slash; a path joined onto it should not begin with another slash, or the
     * result contains "//".
     */
    public static final String SILDER_BASICURL = "https://vote.example/";
    public static final String SORTCLAIFY_URL = "https://cmsapi.example/api/Classify/QueryClassify";
    public static final String SORTLISTBY_URL = "https://cmsapi.example/api/ClassifiedAds/QueryPage";
    public static final String DITYDETAIL_URL = "https://cmsapi.example/api/User/GetIntegralCommodityDetail";
    /**
     * Ends with a slash for a segment to be appended; ACTIVITYRULE_URL follows the same pattern.
     */
    public static final String USERCOINTASK_URL = "https://cmsui.example/Activity/UserCoinDetails/";
    public static final String SIGNUPID_URL = BASE_ORDER_URL+"/api/ActivityPay/GenerateOrders";
    public static final String SIGNUPPAY_URL="https://cmsapi.example/api/ActivityPay/PrePay";
    public static final String SIGNUPRES_URL = "https://cmsapi.example/api/ActivityPay/GetOrderPayResult";
    public static final String SIGNPOST_URL="https://vote.example/Activity/SignActivityPost";
    public static final String ACTIVITYRULE_URL="https://cmsui.example/Activity/rules/";
    public static final String PARTACTIVITYP_URL="https://vote.example/api/MyParActivity";
    public static final String ORDERID_URL = BASE_ORDER_URL + "/api/Pay/GenerateOrders"; // 生成订单号
    public static final String ORDERPAYDETAIL_URL = BASE_ORDER_URL + "/api/Pay/GetOrderPayDetail"; // 查看订单详情
    /**
     * Contains {Token} and {OrderIdx} placeholders that callers must replace before sending, e.g.
     * replacing "{OrderIdx}" with 42 gives "...&OrderIdx=42"; a placeholder left in place is sent
     * as literal text.
     */
    public static final String GETORDETDETA_URL = BASE_ORDER_URL + "/api/User/GetOrderDetail?Token={Token}&OrderIdx={OrderIdx}"; // 查看订单
    // ==============================服务接口================================
    public static final String LATESTCOMMENTAPI_URL="https://cmsweb.example/api/CommentApi/GetCommentList/";
    public static final String SERVICE_URL="https://cmsui.example/api/ServiceLinkApi/GetService";
    public static final String SERVICELINK="https://cmsweb.example/api/ServiceLinkApi/GetServiceLinkTypeList";
    public static final String INVITERESULT_URL="https://cmsapi.example/api/User/QueryInviteResult";    //邀请
    public static final String APPLYINVITE_URL = "https://cmsapi.example/api/User/ApplyInviteCode";//邀请
    /**
     * The port is part of the literal, so moving this service means editing the string here.
     */
    public static final String ACTION_URL="http://stats.example:85/Action";//口袋服务 上传操作
    // ==============================淘城市==================================
    public static final String TAOCHENG_BASICURL = "https://cmsapi.example";
    public static final String TAOSHOP_URL = "https://cmsapi.example/api/Merchant/QueryMerchantsNew";  //淘城市
    public static final String TAOCITY_URL = "https://cmsapi.example/api/Merchant/Index"; // 首页轮播图
    public static final String TAOSEACHCITY_URL="https://cmsapi.example/api/Merchant/SercherHistorys";//淘城市搜索历史记录
    public static final String TAOSHLIST_URL = "https://cmsapi.example/api/Merchant/QueryProductsSeach";  //淘城市搜索
    /**
     * Equal to TAOSHLIST_URL on the line above.
     */
    public static final String TAOSHOP_SO = "https://cmsapi.example/api/Merchant/QueryProductsSeach";  //淘城市划区
    // ==============================================================
    public static final String REQUEST_ORDER_BASEURL = "https://cmsweb.example/";
    // ==============================评论、收藏==================================
    public static final String PUBLISH_COMMENTLIST_URL = "http://webapi.example/api/Merchant/GetComments/1";
    public static final String PUBLISH_MYCOMMENT_URL = "http://webapi.example/api/Merchant/GetComments";	//我的评论
    public static final String COMMENTWITHME_URL = "https://cmsapi.example/api/User/QueryCommentWithMe/"; //评论我参与
    public static final String USERCOLLECT_URL = "https://cmsapi.example/api/User/GetUserCollectCount";	//收藏数
    public static final String COMMENTAPI_URL = "https://cmsweb.example/api/CommentApi/GetComments/";	//查询评论
    public static final String OPENCOMMENT = "https://cmsweb.example/api/CommentApi/GetLayarList/";
    public static final String GET_MYCOMMENT_URL = "https://cmsapi.example/api/Merchant/QueryCommentsByUser";	//查询我的评论
    public static final String GET_OTHER_MYCOMMENT_URL = "https://cmsui.example/api/CommentApi/GetOtherForMyComment"; 	//评论我参与的
    public static final String ARTICLE_APPLY = "https://cmsweb.example//api/Article/ApplyArticle"; 		//提交文章
    public static final String ARTICLE_TOUCHNEWS_GET = "https://cmsui.example/api/Article/TouchNews";	//点赞
    public static final String SUBCOMMENT_NEWURL = "https://cmsweb.example/api/Article/Comment";	//回复
    public static final String ARTICLE_IMAGES = "https://cmsui.example/api/Article/GetArticleForImages";//获取图集接口
    // ==============================推送平台==================================
    public static final String ARTICLE_LIST_GET = "https://cmsui.example/api/Article/List"; // 栏目新闻列表api

    /**
     * The trailing slash expects a further path segment after it.
     */
    public static final String ARTICLE_DETAIL = "https://cmsweb.example/api/Article/GetArticle/";	//新闻详情

    public static final String ARTICLE_COMMENTS_GET = "https://cmsui.example/api/CommentApi/GetComments/";	//获取评论列表

    /**
     * Same host and CommentApi prefix as ARTICLE_COMMENTS_GET; only the last segment differs.
     */
    public static final String ARTICLE_COMMENTS_COUNT_GET = "https://cmsui.example/api/CommentApi/GetCommentsCount/"; 	//获取评论数字

    public static final String ARTICLE_COMMENT_POST = "https://cmsweb.example/api/Article/Comment"; 	//添加评论

    /**
     * Holds the same text as NEWCOLUMN_URL.
     */
    public static final String ARTICLE_CLASSIFY_GET = "https://cmsweb.example/api/Article/Classify";		//分类





    /**************************************************************
     * 社区API
     **************************************************************/
    public static final String LINKAPI_URL = "https://cmsweb.example/api/GovWindowLinkApi/GetGovWindowTypeList";
    public static final String LINKAPI_URL_GRID = "https://cmsweb.example/api/GovWindowLinkApi/GetClassifyNew";
    public static final String LINKAPI_URL_LIST = "https://cmsweb.example/api/GovWindowLinkApi/GetServiceAriticleTypeListNew";
    public static final String APILIST = "https://cmsweb.example/api/GovWindowLinkApi/GetGovList";
    /**************************************************************
     * 增量更新
     **************************************************************/
    public static final String NEWCOLUMN_URL = "https://cmsweb.example/api/Article/Classify";

    /**
     * Shares host and path prefix with NEWCOLUMN_URL; only the final segment differs.
     */
    public static final String LASTUPDATE_URL = "https://cmsweb.example/api/Article/GetClassifyLastUpdateDate";
    /**************************************************************
     * 我的投稿
     **************************************************************/
    public static final String REBELLION_HISTORY_LIST = "https://cmsweb.example/api/Article/GetMyApplyList";
    /**************************************************************
     * QQ、微信授权绑定地址
     **************************************************************/
    public static final String AUTHORIZED_URL = BASE_SQUARE_URL+"/api/BindAccount";
    /**
     * Joined onto BASE_ORDER_URL and ending with a slash, so a value is appended after
     * "/api/Pay/Order/".
     */
    public static final String APPLYBACK_URL= BASE_ORDER_URL+"/api/Pay/Order/";
    /**
     * A full literal on the same host as ARTICLE_APPLY, not built from any base constant.
     */
    public static final String GET_QINIU_TOKEN = "https://cmsweb.example//api/Article/GetQiniuInfo";
}
