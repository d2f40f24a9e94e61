/*
 * Builds the form parameters for each server endpoint the app calls and hands them, with the
 * caller's response handler, to ServiceManager via post, get or request; results arrive
 * asynchronously in that handler. Some methods pass a bare action name such as "login", while
 * others pass a full URL made by formatting API_URL or API_URL_IN with the endpoint name. Shared
 * state comes from AppContext: the logged-in user and uid, the package info, a stored location
 * city, and a stored read time that getReadTime creates and getMsgIndex overwrites. Calling
 * getMsgIndex therefore changes the readTime that later getIndexV2 calls send. Apart from that,
 * the methods do not depend on each other, so call order does not matter.
 */
package com.zennorix.health.service;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.model.shop.Receiver;
import com.zennorix.health.model.shop.RespCart;
import com.zennorix.health.model.shop.RespOrderConfirm;
import com.zennorix.health.model.shop.RespOrderCountdown;
import com.zennorix.health.model.shop.RespOrderSubmit;
import com.zennorix.health.model.shop.RespPayment;
import com.zennorix.health.model.shop.RespProduct;
import com.zennorix.health.model.thyroid.center.RespHealthCenter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.services.api.ServiceManager;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;

/**
 * Stateless holder of static request builders; it has no instance state, and the only fields are
 * the two URL templates declared near the end, which are compile-time constants and so can be used
 * above their declaration.
 */
public class HealthApi {

    /**
     * Sends the credentials as plain form fields and always adds keep_login=1, so the client never
     * offers a non-persistent login.
     */
    public static void login(String username, String pwd, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", pwd);
        params.put("keep_login", 1);
        ServiceManager.post("login", params, handler);
    }

    /**
     * The verification code travels as phoneCode and the new password as newpass; the server, not
     * this method, matches the code to the username.
     */
    public static void resetPassword(String username, String newPassword,
            String code, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("newpass", newPassword);
        params.put("phoneCode", code);
        ServiceManager.post("findAndModifyPass", params, handler);
    }

    /**
     * The phone number goes in the username field, the same key login and register use for the
     * account name.
     */
    public static void bindPhone(String phone, String code, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("phoneCode", code);
        ServiceManager.post("bindPhone", params, handler);
    }

    /**
     * Here code names the endpoint path, not a verification code, and only username is sent, so
     * one builder serves any action that needs just a username.
     */
    public static void postAction(String username, String code, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        ServiceManager.post(code, params, handler);
    }

    /**
     * Like bindPhone, the phone number is sent as username, and the verification code as
     * phoneCode, alongside the password.
     */
    public static void register(String phone, String pwd, String code,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("password", pwd);
        params.put("phoneCode", code);
        ServiceManager.post("register", params, handler);
    }

    /**
     * userInfo is forwarded as one opaque string under openidInfo and catalog is passed through
     * unchanged; no parsing happens on the client.
     */
    public static void loginWithOpenId(String catalog, String userInfo,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("catalog", catalog);
        params.put("openidInfo", userInfo);
        ServiceManager.post("openidLogin", params, handler);
    }

    /**
     * Adds an existing account's username or phone and password to the open-id fields, so the
     * server can link the two in one request.
     */
    public static void bindOpenId(String catalog, String userInfo,
            String usernameOrPhone, String pwd, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("catalog", catalog);
        params.put("openidInfo", userInfo);
        params.put("username", usernameOrPhone);
        params.put("password", pwd);
        ServiceManager.post("bindOpenId", params, handler);
    }

    /**
     * This is the only call in the class whose bare action name contains slashes; it is passed to
     * ServiceManager exactly as written.
     */
    public static void registerWithOpenId(String catalog, String userInfo,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("catalog", catalog);
        params.put("openidInfo", userInfo);
        ServiceManager.post("action/api/openid_reg", params, handler);
    }

    /**
     * Delegates to uploadLog with type "1"; the stack trace text ends up under the content field.
     */
    public static void uploadErrorLog(String stackTrace, AsyncHttpResponseHandler handler) {
        uploadLog(stackTrace, "1", handler);
    }

    /**
     * Same path as uploadErrorLog, with type "2".
     */
    public static void uploadRunLog(String logString, AsyncHttpResponseHandler handler) {
        uploadLog(logString, "2", handler);
    }

    /**
     * Collects device and app details so the server can tell where the feedback came from; only
     * content and contact come from the caller.
     */
    public static void sendFeedback(Activity activity, String content,
            String contact, AsyncHttpResponseHandler handler) {
        PackageInfo pi;
        // getPackageInfo's result is dereferenced three times below, so a null package info would
        // throw NullPointerException here.
        pi = AppContext.getInstance().getPackageInfo();
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("pn", pi.packageName);
        // Combines name and code with an underscore, e.g. versionName 2.1 and versionCode 35 give
        // "2.1_35".
        params.put("ver", pi.versionName + "_" + pi.versionCode);
        params.put("mver", Build.VERSION.RELEASE);
        params.put("m", Build.MODEL);
        // Screen size as width x height, e.g. 1080 and 1920 give "1080x1920".
        params.put("pix",
                NetworkUtils.getScreenWidth() + "x" + NetworkUtils.getScreenHeight());
        params.put("user", NetworkUtils.getDeviceId());
        params.put("contact", contact);
        params.put("type", "android");
        // A fixed label sent on every feedback in addition to type=android.
        params.put("ftype", "来自android");
        User user = AppContext.getInstance().getLoginUser();
        // Nickname and username are added only for a logged-in user; anonymous feedback is
        // identified by the device id in the user field alone.
        if (null != user) {
            params.put("name", user.getNickname());
            params.put("login", user.getUsername());
        }
        ServiceManager.post("feedback", params, handler);
    }

    /**
     * Shared by both log uploaders; every upload is tagged report=android and carries the text
     * under content to the uploadLog action.
     */
    private static void uploadLog(String stackTrace, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("report", "android");
        params.put("content", stackTrace);
        ServiceManager.post("uploadLog", params, handler);
    }

    /**
     * Sends the package name and current version code so the server can decide whether a newer
     * build exists; lang is fixed to zh_CN regardless of device locale.
     */
    public static void checkUpdate(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pn", AppContext.getInstance().getPackageInfo().packageName);
        params.put("vcode", NetworkUtils.getVersionCode());
        params.put("lang", "zh_CN");
        ServiceManager.post("check", params, handler);
    }

    /**
     * Uses the two-argument post overload, so no parameters object is built.
     */
    public static void getImInfo(AsyncHttpResponseHandler handler) {
        ServiceManager.post("iminfo", handler);
    }

    /**
     * No-parameter post, like getImInfo.
     */
    public static void getMe(AsyncHttpResponseHandler handler) {
        ServiceManager.post("me", handler);
    }

    /**
     * No-parameter post, like getImInfo.
     */
    public static void getMeInfo(AsyncHttpResponseHandler handler) {
        ServiceManager.post("meInfo", handler);
    }

    /**
     * RequestParams.put with a File throws FileNotFoundException when the file does not exist,
     * which is why this method declares it; the uid comes from the current login, not from the
     * caller.
     */
    public static void updatePortrait(File file, AsyncHttpResponseHandler handler)
            throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.put("image", file);
        params.put("uid", AppContext.getInstance().getLoginUid());
        ServiceManager.post("updatePortrait", params, handler);
    }

    /**
     * Both fields are always sent, even when one of them is unchanged.
     */
    public static void updateUserInfo(String nickname, String signature,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("nickname", nickname);
        params.put("signature", signature);
        ServiceManager.post("updateUserInfo", params, handler);
    }

    /**
     * The server checks oldpass before accepting newpass; no client-side comparison is done.
     */
    public static void modifyPassword(String oldPass, String newPass,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("oldpass", oldPass);
        params.put("newpass", newPass);
        ServiceManager.post("modifyPass", params, handler);
    }

    /**
     * An empty city sends no parameters at all, e.g. "" posts an empty body, while "Beijing" posts
     * city=Beijing via the one-pair constructor.
     */
    public static void getDisIndex(String city, AsyncHttpResponseHandler handler) {
        RequestParams p;
        if (StringUtils.isEmpty(city)) {
            p = new RequestParams();
        } else {
            p = new RequestParams("city", city);
        }
        ServiceManager.post("disIndexV3", p, handler);
    }

    /**
     * Uses GET with the search text under key.
     */
    public static void searchCity(String city, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("key", city);
        ServiceManager.get("searchCity", params, handler);
    }

    /**
     * The argument named subType is sent as type and the argument named type as subtype; callers
     * must pass them in that order.
     */
    public static void getWiki(String subType, String type, int pageNo,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", subType);
        params.put("subtype", type);
        params.put("pageNo", pageNo);
        ServiceManager.get("disWiki", params, handler);
    }

    /**
     * Takes an ApiCallback instead of a raw HTTP handler, so the response is handed to that
     * callback type.
     */
    public static void getWikiTabs(String type, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        ServiceManager.post("disWikiTabs", params, handler);
    }

    /**
     * Fetched with GET; oid is sent as id.
     */
    public static void getDiseaseDetail(Long oid, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", oid);
        params.put("type", type);
        ServiceManager.get("disDetail", params, handler);
    }

    /**
     * GET with only the id.
     */
    public static void getDailyDetail(Long oid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", oid);
        ServiceManager.get("dailyDetail", params, handler);
    }

    /**
     * Adding a favorite uses GET, while deleteFavorite below sends the same two fields by POST.
     */
    public static void favorite(Long mId, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("mId", mId);
        params.put("type", type);
        ServiceManager.get("favorite", params, handler);
    }

    /**
     * Same mId/type pair as favorite, posted to delFavorite.
     */
    public static void deleteFavorite(Long mId, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("mId", mId);
        params.put("type", type);
        ServiceManager.post("delFavorite", params, handler);
    }

    /**
     * The comment id is sent under mId, the same key favorite uses for its target.
     */
    public static void praise(Long commentId, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("mId", commentId);
        params.put("type", type);
        ServiceManager.get("praise", params, handler);
    }

    /**
     * files is optional: a null array skips images entirely, otherwise all files are attached
     * under one images key, which can throw FileNotFoundException for a missing file. isMySelf is
     * sent as replyFlag.
     */
    public static void publishComment(String type, Long oid, String name,
            File[] files, int isMySelf, int isPostToMyZone, AsyncHttpResponseHandler handler)
            throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("oid", oid);
        params.put("replyFlag", isMySelf);
        if (null != files) {
            params.put("images", files);
        }
        params.put("content", name);
        params.put("isPostToMyZone", isPostToMyZone);
        ServiceManager.post("publishComment", params, handler);
    }

    /**
     * Fixes replyFlag to 0 and otherwise forwards every argument unchanged to publishComment.
     */
    public static void publishCommentDefault(String type, Long oid,
            String name, File[] files, int isPostToMyZone, AsyncHttpResponseHandler handler)
            throws FileNotFoundException {
        publishComment(type, oid, name, files, 0, isPostToMyZone, handler);
    }

    /**
     * Builds the same fields as publishComment plus replyId and posts to the same publishComment
     * action, so the presence of replyId is what marks the request as a reply.
     */
    public static void publishReply(String type, Long oid, String name,
            Long replyId, File[] files, int isMySelf, int isPostToMyZone,
            AsyncHttpResponseHandler handler) throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("oid", oid);
        params.put("replyId", replyId);
        params.put("replyFlag", isMySelf);
        if (null != files) {
            params.put("images", files);
        }
        params.put("content", name);
        params.put("isPostToMyZone", isPostToMyZone);
        ServiceManager.post("publishComment", params, handler);
    }

    /**
     * Page size is fixed at 20; only the page number varies between calls.
     */
    public static void getCommentList(Long oid, String type, int pageNo,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("oid", oid);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        ServiceManager.get("getCommentList", params, handler);
    }

    /**
     * Same fixed page size of 20 as getCommentList, but sent by POST with the comment id under id.
     */
    public static void getCommentDetailList(Long commentId, int pageNo,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", commentId);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        ServiceManager.post("getCommentDetailList", params, handler);
    }

    /**
     * Identifies the comment by oid plus type.
     */
    public static void deleteComment(Long oid, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("oid", oid);
        params.put("type", type);
        ServiceManager.post("deleteComment", params, handler);
    }

    /**
     * Sends only the comment id.
     */
    public static void setCommentTop(Long commentId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", commentId);
        ServiceManager.post("setCommentTop", params, handler);
    }

    /**
     * Uses ServiceManager.request with no parameters rather than post or get.
     */
    public static void getBbsIndex(AsyncHttpResponseHandler handler) {
        ServiceManager.request("bbsIndex", handler);
    }

    /**
     * The type argument is sent under title.
     */
    public static void getBbsList(String type, int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("title", type);
        params.put("pageNo", pageNo);
        ServiceManager.post("bbsList", params, handler);
    }

    public static void getBbsDetail(Long id, int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // 帖子id
        params.put("postId", id);
        params.put("pageNo", pageNo);
        ServiceManager.post("bbsDetail", params, handler);
    }

    /**
     * The handler comes first in this signature; images are optional as in publishComment, and uid
     * is sent as given rather than read from the current login.
     */
    public static void createBbs(AsyncHttpResponseHandler handler, Long uid, String title,
            String body, File[] images, String type, String subType)
            throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("content", body);
        if (null != images) {
            params.put("images", images);
        }
        params.put("type", type);
        params.put("subType", subType);
        params.put("uid", uid);
        ServiceManager.post("bbsCreate", params, handler);
    }

    /**
     * news is sent unchanged as a string under json; id is always sent, even when null.
     */
    public static void createMpNews(AsyncHttpResponseHandler handler, Long id, String title,
            String cover, String news) {
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("cover", cover);
        params.put("json", news);
        params.put("id", id);
        ServiceManager.post("mpNewsCreate", params, handler);
    }

    /**
     * Sends the post id under id.
     */
    public static void deleteBbs(Long oid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", oid);
        ServiceManager.post("bbsDelete", params, handler);
    }

    /**
     * type is fixed to publish; uid and imei are each added only when present, so a caller can
     * identify the user by login id, by device id, or both.
     */
    public static void getMyPost(Long uid, String deviceIdOrAuth, int pageNo,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("type", "publish");
        if (null != uid) {
            params.put("uid", uid);
        }
        if (StringUtils.isNotEmpty(deviceIdOrAuth)) {
            params.put("imei", deviceIdOrAuth);
        }
        ServiceManager.post("getMyPost", params, handler);
    }

    /**
     * Same optional uid and imei handling as getMyPost, but EQL_creatorId is always the current
     * login uid, whatever uid is passed.
     */
    public static void getMyFollow(Long uid, String deviceIdOrAuth, int pageNo,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        if (null != uid) {
            params.put("uid", uid);
        }
        params.put("EQL_creatorId", AppContext.getInstance().getLoginUid());
        if (StringUtils.isNotEmpty(deviceIdOrAuth)) {
            params.put("imei", deviceIdOrAuth);
        }
        ServiceManager.post("getMyFollowV2", params, handler);
    }

    /**
     * Sends the same request as getUserInfoById; only the argument order differs.
     */
    public static void getUserInfo(AsyncHttpResponseHandler handler, Long uid) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        ServiceManager.get("getUserInfo", params, handler);
    }

    /**
     * city is sent even when null or empty, unlike getDisIndex.
     */
    public static void getIndex(String city, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("city", city);
        ServiceManager.post("index", params, handler);
    }

    /**
     * Paged store index; only pageNo is sent.
     */
    public static void getEcIndex(int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        ServiceManager.post("ecIndexV2", params, handler);
    }

    /**
     * type is fixed to group, and the category id is sent under id.
     */
    public static void getEcProducts(Long cateId, int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", cateId);
        params.put("pageNo", pageNo);
        params.put("type", "group");
        ServiceManager.post("ecProducts", params, handler);
    }

    /**
     * An empty type sends an empty body to ecIndex.
     */
    public static void getEcIndexByType(String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if (StringUtils.isNotEmpty(type)) {
            params.put("type", type);
        }
        ServiceManager.post("ecIndex", params, handler);
    }

    /**
     * Same request as getProductInfo.
     */
    public static void getProduct(Long pid, ApiCallback<RespProduct> handler) {
        RequestParams params = new RequestParams();
        params.put("id", pid);
        ServiceManager.post("getProduct", params, handler);
    }

    /**
     * quantity is sent as given; no bounds check happens here.
     */
    public static void addCart(Long pid, ApiCallback<Result> handler,
            int quantity) {
        RequestParams params = new RequestParams();
        params.put("pid", pid);
        params.put("quantity", quantity);
        ServiceManager.post("addCart", params, handler);
    }

    /**
     * pid is a String here, unlike addCart's Long.
     */
    public static void deleteCart(String pid, ApiCallback<Result> handler) {
        RequestParams params = new RequestParams();
        params.put("pid", pid);
        ServiceManager.post("delCart", params, handler);
    }

    /**
     * Posts an empty parameter set; the server works out the cart from the session.
     */
    public static void getCartNum(ApiCallback<Result> handler) {
        RequestParams params = new RequestParams();
        ServiceManager.post("getCartNum", params, handler);
    }

    /**
     * Empty body, like getCartNum.
     */
    public static void getCart(ApiCallback<RespCart> handler) {
        RequestParams params = new RequestParams();
        ServiceManager.post("getCart", params, handler);
    }

    /**
     * jsonString is forwarded unchanged under json; cartOrBuyNow under type tells the server which
     * source the items come from.
     */
    public static void getCostsAndReceivers(ApiCallback<RespOrderConfirm> handler, Long rid, String jsonString, String cartOrBuyNow) {
        RequestParams params = new RequestParams();
        params.put("json", jsonString);
        params.put("rid", rid);
        params.put("type", cartOrBuyNow);
        ServiceManager.post("getCostsAndReceivers", params, handler);
    }

    /**
     * Uses a TextHttpResponseHandler, so the body arrives as text; the order id is sent as
     * orderId.
     */
    public static void orderDelivery(Long oid, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderId", oid);
        ServiceManager.post("orderDelivery", params, handler);
    }

    /**
     * Empty body; the response is delivered to an ApiCallback of RespOrderConfirm.
     */
    public static void getReceiver(ApiCallback<RespOrderConfirm> handler) {
        RequestParams params = new RequestParams();
        ServiceManager.post("getReceiver", params, handler);
    }

    /**
     * Serializes the whole receiver with fastjson's JSON.toJSONString and sends it as one json
     * field.
     */
    public static void mergeReceiver(Receiver receiver, ApiCallback<Result> handler) {
        RequestParams params = new RequestParams();
        params.put("json", JSON.toJSONString(receiver));
        ServiceManager.post("mergeReceiver", params, handler);
    }

    /**
     * The comment text goes under json and only the receiver's id is sent, so receiver must be
     * non-null.
     */
    public static void createOrder(Receiver receiver, Long cid, String invoice, String comment, ApiCallback<RespOrderSubmit> handler, String type) {
        RequestParams params = new RequestParams();
        params.put("json", comment);
        params.put("rid", receiver.getId());
        params.put("invoice", invoice);
        params.put("type", type);
        // cid is added only when it is positive, e.g. null or 0 omits it and 12 sends cid=12.
        if (null!=cid&&cid>0) {
            params.put("cid", cid);
        }
        ServiceManager.post("createOrder", params, handler);
    }

    /**
     * Only receiver.getId() is sent, so a null receiver throws NullPointerException before any
     * request.
     */
    public static void deleteReceiver(Receiver receiver, ApiCallback<Result> handler) {
        RequestParams params = new RequestParams();
        params.put("rid", receiver.getId());
        ServiceManager.post("delReceiver", params, handler);
    }

    /**
     * Paged list filtered by type.
     */
    public static void getOrders(String type, int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageNo", pageNo);
        ServiceManager.post("getOrders", params, handler);
    }

    /**
     * Posts to the same getProduct action as getProduct, with cateId under id.
     */
    public static void getProductInfo(Long cateId, ApiCallback<RespProduct> handler) {
        RequestParams params = new RequestParams();
        params.put("id", cateId);
        ServiceManager.post("getProduct", params, handler);
    }

    /**
     * The action name is spelled getOrdeCountdown and must match the server exactly.
     */
    public static void getOrderCountdown(ApiCallback<RespOrderCountdown> handler, Long orderId) {
        RequestParams params = new RequestParams();
        params.put("id", orderId);
        ServiceManager.post("getOrdeCountdown", params, handler);
    }

    /**
     * Sends the order id under id.
     */
    public static void cancelOrder(ApiCallback<Result> handler, Long orderId) {
        RequestParams params = new RequestParams();
        params.put("id", orderId);
        ServiceManager.post("cancelOrder", params, handler);
    }

    /**
     * Same id-only shape as cancelOrder.
     */
    public static void confirmReceipt(ApiCallback<Result> handler, Long orderId) {
        RequestParams params = new RequestParams();
        params.put("id", orderId);
        ServiceManager.post("confirmReceipt", params, handler);
    }

    /**
     * Posts to the same getMyPost action as getMyPost, but type is supplied by the caller and no
     * uid or imei is added.
     */
    public static void getMyPostList(String type, int pageNo, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageNo", pageNo);
        ServiceManager.post("getMyPost", params, handler);
    }

    public static void getFavoriteList(String catalog, int pageNo, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        ServiceManager.post("getFavoriteList", params, handler);
    }

    /**
     * Bare-action version; getMessageByType sends the same fields to the API_URL address.
     */
    public static void getMessage(String type, int pageNo, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageNo", pageNo);
        ServiceManager.post("getMessage", params, handler);
    }

    /**
     * Bare-action version of deleteMsg.
     */
    public static void deleteMessage(Long id, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ServiceManager.post("delMessage", params, handler);
    }

    public static void getHistoryList(String catalog, int pageNo, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        ServiceManager.post("getHistoryList", params, handler);
    }

    /**
     * Ordering is fixed to id ascending, so pages come back in a stable order across calls.
     */
    public static void getServices(String serviceTypeCode, int pageNo, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("code", serviceTypeCode);
        params.put("pageNo", pageNo);
        params.put("orderBy", "id");
        params.put("order", "asc");
        ServiceManager.post("services", params, handler);
    }

    /**
     * tid is sent as mid and key as title.
     */
    public static void deleteHistory(Long tid, String type, String key, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("mid", tid);
        params.put("title", key);
        ServiceManager.post("delHistory", params, handler);
    }

    public static void getNewsIndex(int pageNo, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        ServiceManager.post("newsIndex", params, handler);
    }

    /**
     * Chooses the gateway action by payment name: an exact match with the literal below selects
     * gatewayWX, any other name selects gateway. cartOrBuyNow is sent under online.
     */
    public static void getPayment(ApiCallback<RespPayment> handler, Long orderId, String paymentName, String cartOrBuyNow) {
        String action = "gateway";
        if (StringUtils.equals("微信支付", paymentName)) {
            action = "gatewayWX";
        }
        RequestParams params = new RequestParams();
        params.put("from","android");
        params.put("orderId", orderId);
        params.put("online",cartOrBuyNow);
        params.put("paymentName", paymentName);
        ServiceManager.post(action, params, handler);
    }

    /**
     * No-parameter request through ServiceManager.request.
     */
    public static void getNewsTypes(ApiCallback handler) {
        ServiceManager.request("newsTypes", handler);
    }

    /**
     * Same request style as getNewsTypes, with a text handler.
     */
    public static void getServicesTypes(TextHttpResponseHandler handler) {
        ServiceManager.request("servicesTypes", handler);
    }

    /**
     * sex and age are always sent as empty strings; only hobbys carries data.
     */
    public static void saveHobby(String hobby, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("sex", "");
        params.put("age", "");
        params.put("hobbys", hobby);
        ServiceManager.post("saveHobby", params, handler);
    }

    /**
     * Page size is chosen by the caller here, unlike the fixed sizes elsewhere.
     */
    public static void getNewsList(String newsTypes, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("code", newsTypes);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        ServiceManager.post("newsList", params, handler);
    }

    /**
     * instId is sent as id.
     */
    public static void getSpecial(Long instId, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", instId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        ServiceManager.post("getSpecial", params, handler);
    }

    /**
     * headLine is sent under pageNo and recommends under type.
     */
    public static void getNewsDetail(Long newsId, int headLine, String recommends, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", newsId);
        params.put("pageNo", headLine);
        params.put("type", recommends);
        ServiceManager.post("newsDetailV2", params, handler);
    }

    /**
     * Uses the single-pair RequestParams constructor.
     */
    public static void getHotkey(String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("type", type);
        ServiceManager.post("hotkeyV2", params, handler);
    }

    /**
     * title is sent as source and key as tags.
     */
    public static void dislike(Long newsId, String type, String title, String key, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", newsId);
        params.put("type", type);
        params.put("source", title);
        params.put("tags", key);
        ServiceManager.post("dislike", params, handler);
    }

    /**
     * The third argument is sent as pageSize and the fourth as pageNo; hasVideo is always true.
     */
    public static void searchV3(String key, String hotTags, int pageNo, int pageIndex, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("key", key);
        params.put("type", hotTags);
        params.put("pageSize", pageNo);
        params.put("pageNo", pageIndex);
        params.put("hasVideo", true);
        ServiceManager.post("searchV3", params, handler);
    }

    /**
     * Links the push token to the logged-in uid, or to the device id when nobody is logged in.
     */
    public static void saveXgToken(String token, AsyncHttpResponseHandler handler) {
        Long uid = AppContext.getInstance().getLoginUid();
        RequestParams params = new RequestParams();
        // A non-null uid is sent as its decimal string, e.g. 1024 gives "1024"; null falls back to
        // NetworkUtils.getDeviceId().
        params.put("uid", uid!=null?(""+uid):NetworkUtils.getDeviceId());
        params.put("xgtoken", token);
        // Logs the full parameter set, including the token, at debug level.
        LogUtils.debug("saveXgToken-->"+params);
        ServiceManager.post("saveXgToken", params, handler);
    }

    /**
     * catelogStr is sent as type.
     */
    public static void addNewsChoice(Long id, String catelogStr, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", catelogStr);
        ServiceManager.post("addNewsChoice", params, handler);
    }

    /**
     * Coordinates are sent as given.
     */
    public static void getDrugstore(Double la, Double lo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("latitude", la);
        params.put("longitude", lo);
        ServiceManager.post("drugstore", params, handler);
    }

    /**
     * Each filter is added only when non-empty, under a filter_ prefix the server reads as a field
     * condition; dataType is sent as pageNo.
     */
    public static void getCoupon(int dataType, String validFilter, String fullcutFilter, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if(StringUtils.isNotEmpty(validFilter)){
            params.put("filter_EQB_valid", validFilter);
        }
        if(StringUtils.isNotEmpty(fullcutFilter)){
            params.put("filter_LET_fullcut", fullcutFilter);
        }
        params.put("pageNo", dataType);
        ServiceManager.post("getCoupon", params, handler);
    }

    /**
     * Posts to the exchange action with the code under code.
     */
    public static void exchangeCode(String code, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        ServiceManager.post("exchange", params, handler);
    }

    /**
     * The second id is sent as pid, and type is fixed to product.
     */
    public static void commentEc(Long oid, Long commnetId, Float rateBar, String comment, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("oid", oid);
        params.put("pid", commnetId);
        params.put("score", rateBar);
        params.put("content", comment);
        params.put("type", "product");
        ServiceManager.post("ecComment", params, handler);
    }

    /**
     * From here on, most calls build an absolute URL by formatting a template with the endpoint
     * name instead of passing a bare action.
     */
    public static void getVideoPlay(Long vid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", vid);
        // String.format fills the single %s slot, so the endpoint name must not itself contain a
        // format specifier.
        ServiceManager.post(String.format(API_URL , "videoPlay"), params, handler);
    }

    /**
     * Uses the API_URL_IN template, as do the doctor, record and consult calls below.
     */
    public static void getDoctorIndex(AsyncHttpResponseHandler handler) {
        ServiceManager.post(String.format(API_URL_IN, "doctorIndex"), handler);
    }

    /**
     * Keyword search sent by GET, with page size fixed at 20.
     */
    public static void getDoctors(String keyword, int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("content", keyword);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        ServiceManager.get(String.format(API_URL_IN, "getDoctors"), params, handler);
    }

    /**
     * doctorId is a String here.
     */
    public static void getDoctorDetail(String doctorId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        ServiceManager.post(String.format(API_URL_IN, "doctorDetail"), params, handler);
    }

    /**
     * All files go under the single key image; a missing file throws FileNotFoundException before
     * any request.
     */
    public static void uploadImage(AsyncHttpResponseHandler handler, File[] files) throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.put("image", files);
        ServiceManager.post(String.format(API_URL_IN, "uploadImg"), params, handler);
    }

    /**
     * Empty body.
     */
    public static void getMyRecords(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ServiceManager.post(String.format(API_URL_IN, "myRecords"), params, handler);
    }

    /**
     * id is added only when non-null, so the same call either carries an existing record's id or
     * omits it.
     */
    public static void editRecords(Long id, String realname, String sex, String birthday, ApiCallback<Result> handler) {
        RequestParams params = new RequestParams();
        params.put("birthday", birthday);
        params.put("name", realname);
        params.put("sex", sex);
        if (null!=id) {
            params.put("id", id);
        }
        ServiceManager.post(String.format(API_URL_IN, "editRecords"), params, handler);
    }

    /**
     * Deletion is sent by GET.
     */
    public static void deleteRecords(Long id, ApiCallback<Result> handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ServiceManager.get(String.format(API_URL_IN, "delRecords"), params, handler);
    }

    /**
     * needfree is always sent; doctors and price are sent only together, and only when doctors is
     * non-empty, so price is dropped without doctors.
     */
    public static void createConsult(String symptom, String imgs, String doctors, Long recordId, int price, boolean isFreeAdd, ApiCallback<Result> handler) {
        RequestParams params = new RequestParams();
        params.put("content", symptom);
        params.put("images", imgs);
        params.put("needfree", isFreeAdd);
        if (StringUtils.isNotEmpty(doctors)) {
            params.put("doctors", doctors);
            params.put("price", price);
        }
        params.put("recordId", recordId);
        ServiceManager.post(String.format(API_URL_IN, "create"), params, handler);
    }

    /**
     * Same gateway choice as getPayment but on the API_URL_IN template, and online carries the
     * numeric amount rather than a cart/buy-now string.
     */
    public static void payOnline(ApiCallback<RespPayment> handler, Long orderId, String paymentName, double amount) {
        String action = String.format(API_URL_IN, "gateway");
        if (StringUtils.equals("微信支付", paymentName)) {
            action = String.format(API_URL_IN, "gatewayWX");
        }
        RequestParams params = new RequestParams();
        params.put("from","android");
        params.put("orderId", orderId);
        params.put("online",amount);
        params.put("paymentName", paymentName);
        ServiceManager.post(action, params, handler);
    }

    /**
     * Starts from the single-pair constructor with problemId; refresh is sent as pageNo and
     * dialogId as chatCode.
     */
    public static void getMyDetail(Long problemId, String dialogId, int refresh, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("problemId", problemId);
        params.put("pageNo", refresh);
        params.put("chatCode", dialogId);
        ServiceManager.get(String.format(API_URL_IN, "myDetail"), params, handler);
    }

    /**
     * Deletion by GET with problemId only.
     */
    public static void deleteProblem(Long problemId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("problemId", problemId);
        ServiceManager.get(String.format(API_URL_IN, "delProblem"), params, handler);
    }

    /**
     * imageUrl is a string, so images are uploaded separately first and only the reference is sent
     * here.
     */
    public static void askQuestion(String question, String imageUrl, Long problemId, String chatCode, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("content", question);
        params.put("imageUrl", imageUrl);
        params.put("problemId", problemId);
        params.put("chatCode", chatCode);
        ServiceManager.post(String.format(API_URL_IN, "asked"), params, handler);
    }

    /**
     * Paged list of the user's own consultations.
     */
    public static void getMyList(int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        ServiceManager.post(String.format(API_URL_IN, "myList"), params, handler);
    }

    /**
     * Uses the bare action name assess, not an API_URL_IN URL; rate is sent as star.
     */
    public static void assessProblem(Long id, int rate, String content, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("problemId", id);
        params.put("star", rate);
        params.put("content", content);
        ServiceManager.post("assess", params, handler);
    }

    /**
     * API_URL index, separate from the bare index action used by getIndex.
     */
    public static void getApiIndex(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ServiceManager.post(String.format(API_URL , "index"), params, handler);
    }

    /**
     * Empty body.
     */
    public static void getVideoTypes(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ServiceManager.post(String.format(API_URL, "videoTypes"), params, handler);
    }

    /**
     * position is sent as siteId and velocity as pageNo.
     */
    public static void getVideoList(String catalog, Long position, int velocity, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("code", catalog);
        params.put("siteId", position);
        params.put("pageNo", velocity);
        ServiceManager.post(String.format(API_URL, "videoList"), params, handler);
    }

    /**
     * Paged detail: pageNo and type are sent with the id.
     */
    public static void getVideoDetail(Long id, int pageNo, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("pageNo", pageNo);
        params.put("type", type);
        ServiceManager.post(String.format(API_URL, "videoDetail"), params, handler);
    }

    /**
     * Same fields as searchV3 plus isLatest=true, posted to the API_URL search endpoint; here the
     * arguments are named pageSize and pageIndex.
     */
    public static void searchVideos(String key, String hotTags, int pageSize, int pageIndex, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("key", key);
        params.put("type", hotTags);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageIndex);
        params.put("hasVideo", true);
        params.put("isLatest", true);
        ServiceManager.post(String.format(API_URL, "search"), params, handler);
    }

    /**
     * Sends the partial text under key.
     */
    public static void autoFill(String keyword, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("key", keyword);
        ServiceManager.post(String.format(API_URL, "autoFill"), params, handler);
    }

    /**
     * Empty body.
     */
    public static void getWikiTools(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ServiceManager.post(String.format(API_URL, "wikitools"), params, handler);
    }

    /**
     * type is sent even when null.
     */
    public static void getMedVideo(String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        ServiceManager.post(String.format(API_URL, "medvideo"), params, handler);
    }

    /**
     * API_URL ecIndex with only pageNo, unlike getEcIndexByType's bare ecIndex with an optional
     * type.
     */
    public static void getEcIndexPaged(int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams("pageNo", pageNo);
        ServiceManager.post(String.format(API_URL, "ecIndex"), params, handler);
    }

    /**
     * Identical request to getUserInfo, with the arguments in the other order.
     */
    public static void getUserInfoById(Long uid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        ServiceManager.get("getUserInfo", params, handler);
    }

    /**
     * The caller builds the whole parameter set; it is sent by GET.
     */
    public static void updateInformation(AsyncHttpResponseHandler handler, RequestParams params) {
        ServiceManager.get(String.format(API_URL, "updateInformation"), params, handler);
    }

    /**
     * Page size is fixed at 6; readTime comes from getReadTime, which may store the current time
     * as a side effect.
     */
    public static void getIndexV2(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageSize", 6);
        params.put("readTime", getReadTime());
        ServiceManager.post(String.format(API_URL, "index_v2"), params, handler);
    }

    // Stored read time; set to the current time on first use
    public static long getReadTime(){
        // Reads with default 0L, so 0 means nothing is stored yet; there is no separate "unset"
        // value.
        long readTime = AppContext.get(AppConstants.READ_TIME_KEY, 0L);
        // On the first call the current milliseconds are stored and returned, and later calls
        // return that same value until getMsgIndex overwrites the key.
        if(readTime==0L){
            readTime = new Date().getTime();
            AppContext.set(AppConstants.READ_TIME_KEY, readTime);
        }

        return readTime;
    }

    /**
     * monitorTime is a preformatted string, sent as given.
     */
    public static void getGoutIndex(String monitorTime, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("monitorTime", monitorTime);
        ServiceManager.post(String.format(API_URL, "goutIndex"), params, handler);
    }

    /**
     * Generic escape hatch: any API_URL endpoint with caller-built params, always by POST.
     */
    public static void requestApi(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        ServiceManager.post(String.format(API_URL, path), params, handler);
    }

    /**
     * The Date object is placed directly in the params, not formatted by DateUtils as getGoutList
     * does.
     */
    public static void getGout(Date createTime, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("createTime", createTime);
        ServiceManager.post(String.format(API_URL, "getGout"), params, handler);
    }

    /**
     * Every field is optional: empty strings and a null date are left out, so only the supplied
     * fields are sent. inc is sent as actions.
     */
    public static void saveGout(String state, String inc, String ns, String remark, Date monitorTime, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if(StringUtils.isNotEmpty(state)) {
            params.put("state", state);
        }
        if(StringUtils.isNotEmpty(inc)) {
            params.put("actions", inc);
        }
        if(StringUtils.isNotEmpty(ns)) {
            params.put("ns", ns);
        }
        if(StringUtils.isNotEmpty(remark)) {
            params.put("remark", remark);
        }
        if(monitorTime!=null){
            params.put("monitorTime", monitorTime);
        }
        ServiceManager.post(String.format(API_URL, "saveGout"), params, handler);
    }

    /**
     * Posts to the same saveGout endpoint as saveGout, but with an indexJson string and uid
     * instead of the individual fields.
     */
    public static void saveGoutIndex(String data, Long uid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("indexJson", data);
        params.put("uid", uid);
        ServiceManager.post(String.format(API_URL, "saveGout"), params, handler);
    }

    /**
     * Each bound is added only when non-null and is formatted as yyyy-MM-dd HH:mm:ss; GED and LTD
     * make the range include the start and exclude the end.
     */
    public static void getGoutList(Date startTime, Date endTime, int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if(startTime!=null) {
            params.put("filter_GED_monitorTime", DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss"));
        }
        if(endTime!=null) {
            params.put("filter_LTD_monitorTime", DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss"));
        }
        params.put("pageNo", pageNo);
        ServiceManager.post(String.format(API_URL, "goutList"), params, handler);
    }

    /**
     * Page size is fixed at 24.
     */
    public static void getFoodList(int type, int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", 24);
        ServiceManager.post(String.format(API_URL, "foodList"), params, handler);
    }

    /**
     * Original food detail; getFoodDetailV2 targets foodDetail_v2.
     */
    public static void getFoodDetail(Long id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ServiceManager.post(String.format(API_URL, "foodDetail"), params, handler);
    }

    /**
     * type is sent as siteId and siteId as sourceId, alongside code and paging.
     */
    public static void getNewsListBySource(Long type, String code, Long siteId, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("siteId", type);
        params.put("pageNo", pageNo);
        params.put("sourceId", siteId);
        params.put("pageSize", pageSize);
        ServiceManager.post(String.format(API_URL, "newsList"), params, handler);
    }

    /**
     * Same as getNewsListBySource without sourceId.
     */
    public static void getNewsListBySite(Long type, String code, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("siteId", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        ServiceManager.post(String.format(API_URL, "newsList"), params, handler);
    }

    /**
     * tag is sent as month, unchanged.
     */
    public static void getGoutMonthData(String tag, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("month", tag);
        ServiceManager.post(String.format(API_URL, "goutMonthData"), params, handler);
    }

    /**
     * lastTime is sent as monitorTime.
     */
    public static void getGoutIndexV2(String lastTime, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("monitorTime", lastTime);
        ServiceManager.post(String.format(API_URL, "goutIndex_v2"), params, handler);
    }

    /**
     * tag is sent as day.
     */
    public static void getAttachmentsByDay(String tag, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("day", tag);
        ServiceManager.post(String.format(API_URL, "attachmentsByDay"), params, handler);
    }

    /**
     * Version 2 of the day data.
     */
    public static void getGoutDayDataV2(String monitorTime, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("monitorTime", monitorTime);
        ServiceManager.post(String.format(API_URL, "goutDayData_v2"), params, handler);
    }

    /**
     * Version 2 of the month data, tag sent as month.
     */
    public static void getGoutMonthDataV2(String tag, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("month", tag);
        ServiceManager.post(String.format(API_URL, "goutMonthData_v2"), params, handler);
    }

    /**
     * id is sent as indexId.
     */
    public static void getIndexChartData(Long id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("indexId", id);
        ServiceManager.post(String.format(API_URL, "indexChartDatas"), params, handler);
    }

    /**
     * time is sent as type.
     */
    public static void getIndexData(Long id, String time, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("indexId", id);
        params.put("type", time);
        ServiceManager.post(String.format(API_URL, "indexData"), params, handler);
    }

    /**
     * Empty body.
     */
    public static void getHealthLogV2(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ServiceManager.post(String.format(API_URL, "healthLog_v2"), params, handler);
    }

    /**
     * Overwrites the stored read time with now before requesting, so the next getIndexV2 reports
     * this moment as readTime.
     */
    public static void getMsgIndex(AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        AppContext.set(AppConstants.READ_TIME_KEY, new Date().getTime());
        ServiceManager.post(String.format(API_URL, "msgIndex"), params, handler);
    }

    /**
     * API_URL variant of getMessage with the same fields.
     */
    public static void getMessageByType(String type, int pageIndex, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageNo", pageIndex);
        ServiceManager.post(String.format(API_URL, "getMessage"), params, handler);
    }

    /**
     * API_URL variant of deleteMessage.
     */
    public static void deleteMsg(Long id, ApiCallback handler){
        RequestParams params = new RequestParams();
        params.put("id", id);
        ServiceManager.post(String.format(API_URL, "delMessage"), params, handler);
    }

    /**
     * A null indexId is replaced by 48, so the parameter is always present.
     */
    public static void getIndexRecord(AsyncHttpResponseHandler handler, Long indexId) {
        RequestParams params = new RequestParams();
        params.put("indexId", indexId==null?48L:indexId);
        ServiceManager.post(String.format(API_URL, "IndexRecord"), params, handler);
    }

    /**
     * The argument named uid is sent as indexId.
     */
    public static void getIndexMonthData(String time, Long uid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("month", time);
        params.put("indexId", uid);
        ServiceManager.post(String.format(API_URL, "indexMonthData"), params, handler);
    }

    /**
     * Health index for the given city; the handler comes first here.
     */
    public static void getHealthIndex(AsyncHttpResponseHandler handler, String city) {
        RequestParams params = new RequestParams();
        params.put("city", city);
        ServiceManager.post(String.format(API_URL, "healthIndex"), params, handler);
    }

    /**
     * Empty body.
     */
    public static void getPhysicalCloud(AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        ServiceManager.post(String.format(API_URL, "physicalCloud"), params, handler);
    }

    /**
     * subtype sent as given.
     */
    public static void getPhysicalCloudList(AsyncHttpResponseHandler handler, String subtype){
        RequestParams params = new RequestParams();
        params.put("subtype", subtype);
        ServiceManager.post(String.format(API_URL, "physicalCloudlist"), params, handler);
    }

    /**
     * Empty body.
     */
    public static void getPhysicalCloudSpecial(AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        ServiceManager.post(String.format(API_URL, "physicalCloudSpecial"), params, handler);
    }

    /**
     * Paged attachments.
     */
    public static void getAttachments(int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        ServiceManager.post(String.format(API_URL, "attachments"), params, handler);
    }

    /**
     * pageSize is sent as pageNo and pageNo as type. catelog is unboxed for the comparison, so
     * null throws NullPointerException, and -1 leaves category out, e.g. 7 sends category=7.
     */
    public static void getFoodIndex(int pageSize, int pageNo, Long catelog, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageSize);
        params.put("type", pageNo);
        if(catelog != -1L)
        {
            params.put("category", catelog);
        }
        ServiceManager.post(String.format(API_URL, "foodIndex"), params, handler);
    }

    /**
     * Version 2 of food detail.
     */
    public static void getFoodDetailV2(Long id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ServiceManager.post(String.format(API_URL, "foodDetail_v2"), params, handler);
    }

    /**
     * Empty body.
     */
    public static void getCookbookTypes(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        ServiceManager.post(String.format(API_URL, "cookbookTypes"), params, handler);
    }

    /**
     * id only.
     */
    public static void getCookbookDetail(Long id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ServiceManager.post(String.format(API_URL, "cookbookDetail"), params, handler);
    }

    /**
     * Uses ServiceManager.request with an absolute URL and no params.
     */
    public static void getMindex(AsyncHttpResponseHandler handler) {
        ServiceManager.request(String.format(API_URL, "mindex"), handler);
    }

    /**
     * Order id sent as id.
     */
    public static void getOrderDetail(Long id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        ServiceManager.post(String.format(API_URL, "orderDetail"), params, handler);
    }

    /**
     * URL templates whose %s takes the endpoint name; API_URL serves general calls and API_URL_IN
     * the doctor, record, consult and image-upload calls.
     */
    private static final String API_URL = "https://api.example/api/%s";
    private static final String API_URL_IN = "https://api.example/iapi/%s";

    /**
     * The city is read from AppContext's stored location property at call time, not passed by the
     * caller.
     */
    public static void getWeather(ApiCallback<RespHealthCenter> handler) {
        RequestParams params = new RequestParams();
        params.put("city", AppContext.getInstance().getProperty(AppConstants.LOCATION_CITY_KEY));
        ServiceManager.post(String.format(API_URL, "weather"), params, handler);
    }

    /**
     * The follower is always the current login uid and the target is tid.
     */
    public static void follow(Long tid, ApiCallback<Result> handler) {
        RequestParams params = new RequestParams();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("tid", tid);
        ServiceManager.post("follow", params, handler);
    }

    /**
     * A null tid falls back to the logged-in uid, so this fetches the current user's profile by
     * default.
     */
    public static void getUser(Long tid, ApiCallback<Result> handler) {
        RequestParams params = new RequestParams();
        params.put("uid", tid==null?AppContext.getInstance().getLoginUid():tid);
        ServiceManager.post("user", params, handler);
    }

    /**
     * Only the exact string "focus" selects followList; any other type selects fansList.
     */
    public static void getFollowOrFans(String type, Long tid, int pageNo, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("uid", tid);
        ServiceManager.post(StringUtils.equals("focus",type)?"followList":"fansList", params, handler);
    }

    /**
     * Always lists the current login uid's items.
     */
    public static void getMpList(int pageNo, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("uid", AppContext.getInstance().getLoginUid());
        ServiceManager.post("mpList", params, handler);
    }

    /**
     * Sends tid as id.
     */
    public static void deleteMp(Long tid, ApiCallback handler) {
        RequestParams params = new RequestParams();
        params.put("id", tid);
        ServiceManager.post("deleteMp", params, handler);
    }
}
