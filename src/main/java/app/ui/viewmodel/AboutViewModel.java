/*
 * View model for the about screen: it finishes the newest activity tracked by
 * ActivityStackManager, exposes the version label as LiveData, and opens the user agreement and
 * privacy policy pages in WebViewActivity, passing each page address as the "url" extra.
 */
package app.ui.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.gx.aiclassify.ui.activity.WebViewActivity;

import app.base.BaseViewModel;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.AppUtils;

public class AboutViewModel extends BaseViewModel {
    public MutableLiveData<String> version;

    public AboutViewModel(Application application) {
        super(application);
    }

    public void closeTopActivity() {
        ActivityStackManager
                .getInstance()
                .finishTopActivity();
    }

    /**
     * Every call replaces the value with "Version" followed by the package version name, with no
     * space, so version name 1.2.0 gives "Version1.2.0".
     */
    public MutableLiveData<String> getVersion() {
        if (version == null) {
            version = new MutableLiveData<>();
            version.setValue("");
        }
        version.setValue("Version" + AppUtils.getVersionName());
        return version;
    }

    public void openUserAgreement() {
        ActivityNavigator.startActivityWithExtras(
                WebViewActivity.class,
                new Intent().putExtra("url", "https://www.vendor.example/app1_ua.html"));
    }

    public void openPrivacyPolicy() {
        ActivityNavigator.startActivityWithExtras(
                WebViewActivity.class,
                new Intent().putExtra("url", "https://www.vendor.example/app1_privacy.html"));
    }
}
