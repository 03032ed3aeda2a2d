/*
 * Hosts the app's four main tabs in a pager that cannot be swiped, driven by a bottom navigation
 * bar, with a dot badge on the fourth item. It also runs an in-app update. On each resume the
 * presenter checks the version, and showCheckVersion compares it, asks for storage permissions and
 * opens a bottom dialog whose confirm button starts downloadRunnable on a new thread. That thread
 * reports through handler, which moves the progress bar and, on completion, checks the APK's
 * package and signatures against the running app before it launches the installer. EventBus
 * messages drive the badge and tell fragments to refresh.
 */
package com.gx.aiclassify.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.CheckVersion;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.ui.fragment.CustomerFragment;
import com.gx.aiclassify.ui.fragment.MineFragment;
import com.gx.aiclassify.ui.fragment.RealSceneFragment;
import com.gx.aiclassify.ui.fragment.ScenicSpotServiceFragment;
import com.gx.aiclassify.widget.NumberProgressBar;
import com.gx.aiclassify.widget.ViewPagerFixed;

import app.adapter.FragmentListPagerAdapter;
import app.presenter.VersionPresenter;
import app.view.VersionView;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.LogUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.VersionUtils;
import app.widget.BottomDialog;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<VersionPresenter> implements VersionView, ViewPager.OnPageChangeListener {
    @BindView(R.id.contentViewPager)
    public ViewPagerFixed contentViewPager;
    @BindView(R.id.navigation)
    public BottomNavigationView navigation;
    /**
     * The list order matters: indexes 0 to 3 must match the positions that
     * onNavigationItemSelected passes to setCurrentItem.
     */
    public List<Fragment> fragments = new ArrayList<>(4);
    public RealSceneFragment realSceneFragment;
    public CustomerFragment customerFragment;
    public ScenicSpotServiceFragment scenicSpotServiceFragment;
    public MineFragment mineFragment;
    public ImageView badgeView;
    /**
     * Time in ms of the last back press that showed the exit toast, 0 until the first one.
     */
    public long lastBackPressTime;
    public BottomDialog updateDialog;
    public TextView versionTextView;
    public TextView updateButton;
    public TextView cancelButton;
    public NumberProgressBar progressBar;
    /**
     * Copied from the server's force flag in showUpdateDialog before the dialog is built.
     */
    public boolean forceUpdate;
    public String downloadUrl = "";
    public Thread downloadThread;
    public boolean cancelDownload = false;
    /**
     * Percent from 0 to 100, written by the download thread and read by handler on the main
     * thread; each what=1 message also carries it in arg1.
     */
    public int downloadProgress;
    /**
     * Runs on downloadThread. Streams downloadUrl into Downloads/revome.apk, sends what=1 for each
     * chunk, what=2 at end of stream and what=3 on a failure. Setting cancelDownload ends the loop
     * without sending 2, so nothing is installed.
     */
    public Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Asks for an uncompressed response, so getContentLength reports the real byte
                // count that the percentage is based on.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();

                //获取文件大小
                int fileSize = conn.getContentLength();
                //若文件大小为-1，则表示无法获得正确地文件大小
                if (fileSize <= 0) {
                    // Caught below like any other download failure.
                    throw new IOException("无法获知文件大小 ");
                }
                InputStream is = conn.getInputStream();
                LogUtils.logError("fileSize:" + fileSize);
                int count = 0;
                is.available();
                byte buf[] = new byte[1024];
                String dowloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
                String saveFileName;
                File file;
                //存储下载文件的目录
                file = new File(dowloadPath);
                if (!file.exists()) {
                    file.mkdir();
                }
                // With a fixed name each download overwrites the previous file, and installApk
                // looks for this same path.
                saveFileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/revome.apk";
                File apkFile = new File(saveFileName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                //循环遍历

                int len = 0;
                do {
                    len = is.read(buf);
                    count += len;
                    // Bytes so far over the reported size, e.g. 512000 of 1024000 gives (0.5f) *
                    // 100 = 50; the float cast keeps integer division from giving 0.
                    downloadProgress = (int) (((float) count / fileSize) * 100);
                    // 更新进度
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = downloadProgress;
                    handler.sendMessage(msg);
                    // A read of zero or less means end of stream: the progress message has already
                    // gone out, then what=2 finishes the download and the loop breaks before
                    // anything is written.
                    if (len <= 0) {
                        handler.sendEmptyMessage(2);
                        break;
                    }
                    //写入文件
                    fos.write(buf, 0, len);
                } while (!cancelDownload);
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(3);
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(3);
            }

        }
    };
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(downloadProgress);
                    break;
                case 2:
                    // Install is tried before the dialog is dismissed; installApk returns quietly
                    // if the file is gone or fails the signature check.
                    progressBar.setProgress(100);
                    ToastUtils.showToast("下载完成");
                    installApk();
                    updateDialog.dismiss();
                    break;
                case 3:
                    // The update button comes back so the download can be started again.
                    ToastUtils.showToast("下载失败");
                    updateButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        // Order here: register for events, record location privacy flags, build the pager before
        // the navigation that drives it, then add the badge that events later show or hide.
        StatusBarUtils.setStatusBarFitsSystemWindows(this, false);
        EventBus.getDefault().register(this);
        navigation.setItemIconTintList(null);
        // Records with the location SDK, for this context, that the privacy notice was shown and
        // accepted.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        setupViewPager();
        setupNavigation();
        LogUtils.logError("push id:" + JPushInterface.getRegistrationID(this));
        addTipsBadge();
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectMainActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or one more than 2000 ms after the last toast, only warns; a second
            // press within 2000 ms closes every activity on the stack. E.g. presses at 10000 and
            // 11500 ms: the first sets lastBackPressTime to 10000, the second sees 1500 and exits.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStackManager.getInstance().finishAll();
            }
            return true;
        }
        // The menu key is consumed and does nothing.
        if (keyCode
                == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this running activity asks listeners to refresh the line-up
        // data.
        EventBus.getDefault().post(new MessageEvent("refreshLineUp", "true"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a token is stored, the Mine page is told to reload; the version check runs on every
        // resume, not just at launch.
        if (StringUtils.isNotEmpty(App.getInstance().readConfig("token"))) {
            EventBus.getDefault().post(new MessageEvent("mineResume", "mineResume"));
        }
        presenter.checkVersion();
    }

    // Called on the main thread when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // refreshTips shows the dot for any nonzero tip count and hides it for 0; loginOut always
        // hides it; other types are ignored here.
        switch (event.getType()) {
            case "refreshTips":
                if (event.getTips() == 0) {
                    badgeView.setVisibility(View.GONE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                }
                break;
            case "loginOut":
                badgeView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showCheckVersion(CheckVersion checkVersion) {
        String currentVersion = AppUtils.getVersionName();
        String remoteVersion = checkVersion.getVersion();
        // showUpdateDialog sets forceUpdate to checkVersion.isForce(), which both the outside tap
        // and the cancel button use.
        boolean newer = VersionUtils.isVersionLess(currentVersion, remoteVersion);
        // Storage permissions are requested, and the update dialog can appear, only when
        // isVersionLess returns true; downloadUrl is stored in either case.
        downloadUrl = checkVersion.getUrl();
        if (newer){
            PermissionBuilder permissionBuilder = PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionBuilder.onExplainRequestReason((scope, deniedList, doNotAskMore) ->
                    scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白"));
            permissionBuilder.onForwardToSettings((scope, deniedList) ->
                    scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白"));
            // The dialog opens only if every listed permission is granted; otherwise the denied
            // names are shown in a toast.
            permissionBuilder.request((allGranted, grantedList, deniedList) -> {
                onPermissionResult(remoteVersion,checkVersion,allGranted,grantedList,deniedList);
            });
        }
    }

    private void onPermissionResult(String remoteVersion,CheckVersion checkVersion,boolean allGranted, List<String> grantedList, List<String> deniedList){
        if (allGranted) {
            showUpdateDialog(remoteVersion,checkVersion.isForce());
        } else {
            ToastUtils.showToast("您拒绝了如下权限：" + deniedList);
        }
    }

    public final void showUpdateDialog(String remoteVersion,boolean forceUpdate) {
        // Once a dialog exists no second one is built, so repeated version checks on resume do not
        // stack dialogs; this class does not clear updateDialog on dismiss.
        if (updateDialog != null) {
            return;
        }
        this.forceUpdate = forceUpdate;
        updateDialog = BottomDialog.create(getSupportFragmentManager());
        // The dialog's views exist only after its layout is inflated, so the buttons and progress
        // bar are wired in this callback rather than here.
        updateDialog.setViewListener(v -> onUpdateDialogCreated(remoteVersion,v));
        updateDialog.setLayoutRes(R.layout.update_dialog);
        updateDialog.setDimAmount(0.5f);
        updateDialog.setCancelOutside(!forceUpdate);
        updateDialog.setTag("BottomDialog");
        updateDialog.show();
    }

    private void onUpdateDialogCreated(String remoteVersion, View view) {
        initUpdateDialogViews(view, remoteVersion);
    }

    public final void initUpdateDialogViews(View view, String version) {
        // handler uses these fields, so they must be set before a download reports; the confirm
        // button that starts a download is wired here, which keeps that order.
        versionTextView = view.findViewById(R.id.tv_version);
        updateButton = view.findViewById(R.id.tv_update_confirm);
        cancelButton = view.findViewById(R.id.tv_cancel);
        progressBar = view.findViewById(R.id.progressBar);
        versionTextView.setText("检测到新版本V" + version);
        updateButton.setOnClickListener(v -> onUpdateConfirmClick(v));
        cancelButton.setOnClickListener(v -> onUpdateCancelClick(v));
    }

    private void onUpdateConfirmClick(View v) {
        // The button stays hidden during the download and comes back only when handler receives a
        // failure.
        updateButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        startDownload();
    }

    private void onUpdateCancelClick(View v) {
        if (forceUpdate){
            ToastUtils.showToast("当前版本不能取消更新。");
        } else {
            updateDialog.dismiss();
        }
    }

    public final void startDownload() {
        // Each call starts a new thread; the confirm button is hidden meanwhile, so another
        // download can start only after a failure brings it back.
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }


    public final void installApk() {
        // The same path the download thread writes to.
        File savedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "revome.apk");
        if (!savedFile.exists()) {
            return;
        }
        // A file that cannot be parsed, whose package name differs from this app's, or whose
        // signatures differ from the installed ones is deleted, not installed.
        if (!isSignedLikeThisApp(savedFile)) {
            savedFile.delete();
            ToastUtils.showToast("安装包校验失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 a file Uri cannot be handed to another app, so a content Uri from the
        // FileProvider with this authority is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            Uri uri = FileProvider.getUriForFile(this, "com.gx.aiclassify.fileprovider", savedFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(savedFile), "application/vnd.android.package-archive");
        }

        startActivity(intent);

    }

    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            // Reads the archive's package name and signatures without installing it; null means
            // the file is not a readable package.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature arrays element by element and in order, so both
            // sets must match exactly.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void setupViewPager() {
        realSceneFragment = new RealSceneFragment();
        customerFragment = new CustomerFragment();
        scenicSpotServiceFragment = new ScenicSpotServiceFragment();
        mineFragment = new MineFragment();
        fragments.add(realSceneFragment);
        fragments.add(customerFragment);
        fragments.add(scenicSpotServiceFragment);
        fragments.add(mineFragment);

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        contentViewPager.setAdapter(adapter);
        // A limit of 4 keeps every page's fragment alive when the tab changes.
        contentViewPager.setOffscreenPageLimit(4);
        contentViewPager.setOnPageChangeListener(this);
        // With swiping off, pages change only through the navigation bar.
        contentViewPager.setSlidingEnable(false);
    }

    public final void setupNavigation() {
        navigation.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
    }

    private boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_real_scene:
                // Passing false switches page without the scroll animation; the real-scene tab
                // also asks its listeners to refresh.
                contentViewPager.setCurrentItem(0, false);
                EventBus.getDefault().post(new MessageEvent("refreshIndex", "refreshIndex"));
                break;
            case R.id.navigation_customer:
                contentViewPager.setCurrentItem(1, false);
                break;
            case R.id.navigation_scenic_spot:
                contentViewPager.setCurrentItem(2, false);
                break;
            case R.id.navigation_mime:
                if (StringUtils.isNotEmpty(App.getInstance().readConfig("token"))) {
                    EventBus.getDefault().post(new MessageEvent("mineResume", "mineResume"));
                }
                contentViewPager.setCurrentItem(3, false);
                break;
            default:
                break;
        }

        // Returning true lets the bar show the tapped item as selected, including ids with no
        // case.
        return true;
    }

    public final void addTipsBadge() {
        // Assumes the menu view is the bar's first child and takes its fourth item; the dot stays
        // hidden until a refreshTips event with a nonzero count.
        BottomNavigationMenuView navigationMenuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        BottomNavigationItemView navigationItemView = (BottomNavigationItemView) navigationMenuView.getChildAt(3);
        View badge = LayoutInflater.from(this).inflate(R.layout.badge_layout_bottom_dot, navigationItemView, false);
        badgeView = badge.findViewById(R.id.dot_imageview);
        navigationItemView.addView(badge);
        badgeView.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
