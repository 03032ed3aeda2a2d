package app.net.api;

import com.gx.aiclassify.model.AppScan;
import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.CheckVersion;
import com.gx.aiclassify.model.CustomTop;
import com.gx.aiclassify.model.Details;
import com.gx.aiclassify.model.Faq;
import com.gx.aiclassify.model.Highlight;
import com.gx.aiclassify.model.Highlights;
import com.gx.aiclassify.model.Home;
import com.gx.aiclassify.model.LivePlay;
import com.gx.aiclassify.model.LiveSwitch;
import com.gx.aiclassify.model.MapDevice;
import com.gx.aiclassify.model.Message;
import com.gx.aiclassify.model.MsgDetails;
import com.gx.aiclassify.model.MyLineUp;
import com.gx.aiclassify.model.OrderType;
import com.gx.aiclassify.model.OtherOrder;
import com.gx.aiclassify.model.RealScene;
import com.gx.aiclassify.model.ScenicSpot;
import com.gx.aiclassify.model.SearchText;
import com.gx.aiclassify.model.SelectScene;
import com.gx.aiclassify.model.UpLoadImage;
import com.gx.aiclassify.model.UserInfo;
import com.gx.aiclassify.model.UserModel;
import com.gx.aiclassify.model.VideoPlay;
import com.gx.aiclassify.model.WxPay;
import com.gx.aiclassify.model.Wxline;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Retrofit interface for the app's REST calls; every endpoint is a POST. Paths without a leading
 * slash are resolved against the base URL's path, while those starting with "/" replace any path
 * the base URL carries.
 */
public interface ApiService {
    /**
     * 发送验证码
     *
     * @param phone
     * @return
     */
    @POST("app/phone/send")
    @FormUrlEncoded
    Flowable<BaseModel> sendCode(@Field("phone") String phone);

    /**
     * 换绑手机号
     *
     * @param phone
     * @param code
     * @return
     */
    @POST("app/user/replace")
    @FormUrlEncoded
    Flowable<BaseModel> replacePhone(@Field("phone") String phone, @Field("verify") String code);

    /**
     * 登录
     *
     * @param phone
     * @param code
     * @param clientId
     * @return
     */
    @POST("app/login")
    @FormUrlEncoded
    Flowable<BaseModel<UserModel>> login(@Field("phone") String phone, @Field("verify") String code, @Field("type") String clientId);

    /**
     * 获取所有地图设备
     *
     * @param scenicId
     * @return
     */
    @POST("app/map/device")
    @FormUrlEncoded
    Flowable<BaseModel<List<MapDevice>>> getMapDevices(@Field("scenic_id") String scenicId, @Field("device_type") int deviceType);

    /**
     * 上报推送状态
     *
     * @param lineId
     * @param type
     * @param status
     * @return
     */
    @POST("/api/app/jpush/receive")
    @FormUrlEncoded
    Flowable<BaseModel> reportPushStatus(@Field("line_id") String lineId, @Field("type") int type, @Field("status") int status);

    /**
     * 类别搜索
     *
     * @param text
     * @return
     */
    @POST("app/search/text")
    @FormUrlEncoded
    Flowable<BaseModel<List<SearchText>>> searchSuggest(@Field("text") String text);

    /**
     * 搜索景点（建议）
     *
     * @param text
     * @return
     */
    @POST("app/search")
    @FormUrlEncoded
    Flowable<BaseModel<List<SearchText>>> searchText(@Field("text") String text, @Field("page") String page);

    /**
     * 首页展示效果
     *
     * @param longitude
     * @param latitude
     * @param province
     * @param city
     * @return
     */
    @POST("app/index")
    @FormUrlEncoded
    Flowable<BaseModel<RealScene>> getRealScene(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("province") String province, @Field("city") String city);


    /**
     * 获取亮点_ 视频列表
     *
     * @param scenicId
     * @return
     */
    @POST("app/live/more")
    @FormUrlEncoded
    Flowable<BaseModel<List<Highlight>>> getLiveHighlights(@Field("scenic_id") String scenicId);

    /**
     * 亮点播放
     *
     * @param deviceId
     * @return
     */
    @POST("app/live")
    @FormUrlEncoded
    Flowable<BaseModel<LivePlay>> getLivePlay(@Field("device_id") String deviceId);

    /**
     * 亮点播放（plus）
     *
     * @param deviceId
     * @return
     */
    @POST("app/live/plus")
    @FormUrlEncoded
    Flowable<BaseModel<LivePlay>> getLivePlus(@Field("device_id") String deviceId);

    /**
     * 亮点 视频点赞
     *
     * @param deviceId
     * @return
     */
    @POST("app/live/like")
    @FormUrlEncoded
    Flowable<BaseModel> likeLive(@Field("device_id") String deviceId);

    /**
     * 直播亮点画面切换
     *
     * @param deviceId
     * @return
     */
    @POST("app/live/switch")
    @FormUrlEncoded
    Flowable<BaseModel<LiveSwitch>> switchLive(@Field("device_id") String deviceId);

    /**
     * 根据线路id获取线路详情
     *
     * @param lineId
     * @return
     */
    @POST("api/line/index/details")
    @FormUrlEncoded
    Flowable<BaseModel<Details>> getLineDetails(@Field("line_id") String lineId, @Field("order_sn") String orderSn);

    /**
     * 取消订单
     *
     * @param lineId
     * @return
     */
    @POST("api/line/index/cancel")
    @FormUrlEncoded
    Flowable<BaseModel> cancelLine(@Field("line_id") String lineId, @Field("scenic_id") String scenicId, @Field("project_id") String projectId);

    /**
     * 微信登陆军办加军办通道下单
     *
     * @param scenicId
     * @param number
     * @param chooseLine
     * @return
     */
    @POST("api/line/index/wxline")
    @FormUrlEncoded
    Flowable<BaseModel<Wxline>> getWxline(@Field("scenic_id") String scenicId, @Field("people") int number, @Field("project_id") int chooseLine);

    /**
     * 获取微信登陆军办加军办通道支付订单
     *
     * @param scenicId
     * @param number
     * @param chooseLine
     * @param channel
     * @return
     */
    @POST("/api/app/pay/wxpay")
    @FormUrlEncoded
    Flowable<BaseModel<WxPay>> getWxPay(@Field("scenic_id") String scenicId, @Field("people") int number, @Field("project_id") int chooseLine, @Field("channel") int channel);

    /**
     * 我的排队
     *
     * @param orderType
     * @return
     */
    @POST("api/line/index/order")
    @FormUrlEncoded
    Flowable<BaseModel<List<MyLineUp>>> getMyOrders(@Field("type") int orderType);

    /**
     * order/type 已预约的订单类型
     *
     * @return
     */
    @POST("app/order/type")
    Flowable<BaseModel<List<OrderType>>> getOrderTypes();

    /**
     * app/order/lst
     * 微信登陆非排队类订单
     *
     * @return
     */
    @POST("app/order/lst")
    @FormUrlEncoded
    Flowable<BaseModel<List<OtherOrder>>> getOtherOrders(@Field("order_type") int orderType, @Field("page") int page);

    /**
     * 微信登陆军办加军办通道取消订单后原排队再次预约
     *
     * @param scenicId
     * @param lineId
     * @param chooseLine
     * @return
     */
    @POST("api/line/index/again")
    @FormUrlEncoded
    Flowable<BaseModel<Details>> rebookLine(@Field("scenic_id") String scenicId, @Field("line_id") String lineId, @Field("project_id") String chooseLine);

    /**
     * 获取排队列表
     *
     * @param scenicId
     * @return
     */
    @POST("/api/line/index/lst")
    @FormUrlEncoded
    Flowable<BaseModel<List<MyLineUp>>> getMyLineUps(@Field("scenic_id") int scenicId, @Field("is_vip") int isVip);

    /**
     * 获取首页线路
     *
     * @param longitude
     * @param latitude
     * @param province
     * @param city
     * @return
     */
    @POST("/api/app/line/index")
    @FormUrlEncoded
    Flowable<BaseModel<List<Home>>> getHomeLines(@Field("longitude") double longitude, @Field("latitude") double latitude, @Field("province") String province, @Field("city") String city);

    /**
     * 获取客户端TOP
     *
     * @param scenicId
     * @return
     */
    @POST("app/use/serve")
    @FormUrlEncoded
    Flowable<BaseModel<List<CustomTop>>> getCustomTops(@Field("scenic_id") String scenicId);

    /**
     * 视频上传点赞
     *
     * @param id
     * @return
     */
    @POST("app/video/like")
    @FormUrlEncoded
    Flowable<BaseModel> likeVideo(@Field("id") String id);

    /**
     * 实名认证
     *
     * @param name
     * @param idcard
     * @return
     */
    @POST("app/real/name")
    @FormUrlEncoded
    Flowable<BaseModel> verifyRealName(@Field("name") String name, @Field("card") String idcard);

    /**
     * 景点图标
     *
     * @param scenicId
     * @return
     */
    @POST("app/map/icon")
    @FormUrlEncoded
    Flowable<BaseModel<ScenicSpot>> getScenicSpot(@Field("scenic_id") String scenicId);

    /**
     * 更新检测
     *
     * @return
     */
    @POST("app/use/update")
    Flowable<BaseModel<CheckVersion>> checkVersion();

    /**
     * 获取app问答
     */
    @POST("app/use/aboutFaq")
    Flowable<BaseModel<List<Faq>>> getFaqs();

    /**
     * 更新用户信息
     *
     * @param name
     * @param icon
     * @return
     */
    @POST("app/update")
    @FormUrlEncoded
    Flowable<BaseModel<UserInfo>> updateUserInfo(@Field("username") String name, @Field("avatar") String icon);

    /**
     * app/upload 上传图片/图片地址
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("app/upload")
    Flowable<BaseModel<UpLoadImage>> uploadImage(@Part MultipartBody.Part file);


    /**
     * app/moment 视频片段播放
     *
     * @param videoId
     * @return
     */
    @POST("app/moment")
    @FormUrlEncoded
    Flowable<BaseModel<VideoPlay>> getVideoPlay(@Field("id") String videoId);

    /**
     * 获取所有精彩视频
     *
     * @param deviceId
     * @param page
     * @return
     */
    @POST("app/moment/more")
    @FormUrlEncoded
    Flowable<BaseModel<List<Highlights>>> getMoments(@Field("device_id") String deviceId, @Field("page") String page);

    /**
     * 获取热搜
     *
     * @return
     */
    @POST("app/scenic/hot")
    Flowable<BaseModel<List<SearchText>>> getHotSearches();

    /**
     * 扫描二维码
     *
     * @param url
     * @return
     */
    @POST("app/scan")
    @FormUrlEncoded
    Flowable<BaseModel<AppScan>> scanCode(@Field("url") String url);


    /**
     * 获取景区列表
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @return
     */
    @POST("app/scenic")
    @FormUrlEncoded
    Flowable<BaseModel<List<SelectScene>>> getSelectScenes(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("province") String province, @Field("city") String city);

    /**
     * 获取用户信息
     *
     * @return
     */
    @POST("app/userinfo")
    Flowable<BaseModel<UserInfo>> getUserInfo();

    /**
     * app/user/clear  注销账户
     *
     * @param code
     * @return
     */
    @POST("app/user/clear")
    @FormUrlEncoded
    Flowable<BaseModel> clearAccount(@Field("verify") String code);

    /**
     * app/user/msg   消息列表
     *
     * @param page 页
     * @return
     */
    @POST("app/user/msg")
    @FormUrlEncoded
    Flowable<BaseModel<List<Message>>> getMessages(@Field("page") int page);

    /**
     * 消息详情
     *
     * @param id
     * @return
     */
    @POST("app/msg/details")
    @FormUrlEncoded
    Flowable<BaseModel<MsgDetails>> getMsgDetails(@Field("id") int id);
}
