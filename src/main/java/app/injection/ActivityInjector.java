/*
 * Lists the activity injection entry points: one void method per activity class, each taking that
 * activity and named inject followed by the class name and 2. ActivityComponentImpl implements
 * each method by forwarding to a typed inject method that creates and attaches a new presenter.
 * Callers receive an object of this type from ActivityComponentBuilder.build().
 */
package app.injection;

import com.gx.aiclassify.ui.activity.AllCameraActivity;
import com.gx.aiclassify.ui.activity.CancelAccountActivity;
import com.gx.aiclassify.ui.activity.CustomerActivity;
import com.gx.aiclassify.ui.activity.ExchangePhoneActivity;
import com.gx.aiclassify.ui.activity.LineUpSuccessActivity;
import com.gx.aiclassify.ui.activity.LivePlayActivity;
import com.gx.aiclassify.ui.activity.LoginActivity;
import com.gx.aiclassify.ui.activity.MainActivity;
import com.gx.aiclassify.ui.activity.MapViewInfoActivity;
import com.gx.aiclassify.ui.activity.MessageInfoActivity;
import com.gx.aiclassify.ui.activity.MyOrderActivity;
import com.gx.aiclassify.ui.activity.OrderActivity;
import com.gx.aiclassify.ui.activity.OrderInfoActivity;
import com.gx.aiclassify.ui.activity.QRCodeActivity;
import com.gx.aiclassify.ui.activity.RealNameActivity;
import com.gx.aiclassify.ui.activity.ScanActivity;
import com.gx.aiclassify.ui.activity.SearchResultActivity;
import com.gx.aiclassify.ui.activity.SearchSceneActivity;
import com.gx.aiclassify.ui.activity.SelectSceneActivity;
import com.gx.aiclassify.ui.activity.SettingActivity;
import com.gx.aiclassify.ui.activity.SystemMessageActivity;
import com.gx.aiclassify.ui.activity.UpdateInfoActivity;
import com.gx.aiclassify.ui.activity.UpdateNickActivity;
import com.gx.aiclassify.ui.activity.VRImageActivity;
import com.gx.aiclassify.ui.activity.VideoPlayActivity;

/**
 * Adding an activity means adding a method here plus the matching forwarder and typed inject
 * method in ActivityComponentImpl; otherwise that class no longer compiles as an implementation.
 */
public interface ActivityInjector {
        /**
         * Every method in this interface carries the 2 suffix. This is unlike FragmentInjector,
         * whose names mix suffixed and unsuffixed forms.
         */
        void injectOrderInfoActivity2(OrderInfoActivity orderInfoActivity);

        void injectMainActivity2(MainActivity mainActivity);

        void injectSelectSceneActivity2(SelectSceneActivity selectSceneActivity);

        void injectMapViewInfoActivity2(MapViewInfoActivity mapViewInfoActivity);

        void injectSearchResultActivity2(SearchResultActivity searchResultActivity);

        /**
         * Implemented with ScanPresenter, while injectScanActivity2 leads to StubPresenter; the
         * method names do not indicate which presenter is used.
         */
        void injectQRCodeActivity2(QRCodeActivity qRCodeActivity);

        void injectCustomerActivity2(CustomerActivity customerActivity);

        void injectLineUpSuccessActivity2(LineUpSuccessActivity lineUpSuccessActivity);

        void injectMessageInfoActivity2(MessageInfoActivity messageInfoActivity);

        void injectUpdateNickActivity2(UpdateNickActivity updateNickActivity);

        void injectLivePlayActivity2(LivePlayActivity livePlayActivity);

        void injectExchangePhoneActivity2(ExchangePhoneActivity exchangePhoneActivity);

        void injectSystemMessageActivity2(SystemMessageActivity systemMessageActivity);

        void injectRealNameActivity2(RealNameActivity realNameActivity);

        void injectScanActivity2(ScanActivity scanActivity);

        void injectOrderActivity2(OrderActivity orderActivity);

        void injectSearchSceneActivity2(SearchSceneActivity searchSceneActivity);

        void injectAllCameraActivity2(AllCameraActivity allCameraActivity);

        void injectMyOrderActivity2(MyOrderActivity myOrderActivity);

        void injectLoginActivity2(LoginActivity loginActivity);

        void injectCancelAccountActivity2(CancelAccountActivity cancelAccountActivity);

        void injectSettingActivity2(SettingActivity settingActivity);

        void injectUpdateInfoActivity2(UpdateInfoActivity updateInfoActivity);

        void injectVideoPlayActivity2(VideoPlayActivity videoPlayActivity);

        void injectVRImageActivity2(VRImageActivity vRImageActivity);

}
