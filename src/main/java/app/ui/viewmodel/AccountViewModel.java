/*
 * View model for the account screen: its commands finish the newest activity tracked by
 * ActivityStackManager, or open the exchange phone and cancel account screens through
 * ActivityNavigator.
 */
package app.ui.viewmodel;

import android.app.Application;

import com.gx.aiclassify.ui.activity.CancelAccountActivity;
import com.gx.aiclassify.ui.activity.ExchangePhoneActivity;

import app.base.BaseViewModel;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;

public class AccountViewModel extends BaseViewModel {

    public AccountViewModel(Application application) {
        super(application);
    }

    public void closeTopActivity() {
        ActivityStackManager
                .getInstance()
                .finishTopActivity();
    }


    public void openExchangePhone() {
        ActivityNavigator.startActivity(ExchangePhoneActivity.class);
    }

    public void openCancelAccount() {
        ActivityNavigator.startActivity(CancelAccountActivity.class);
    }
}
