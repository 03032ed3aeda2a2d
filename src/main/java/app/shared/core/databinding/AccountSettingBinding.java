/*
 * Finds the back button and the two account rows once in the constructor, and setViewModel routes
 * their clicks to AccountViewModel. The click lambdas capture the viewModel argument, so calling
 * setViewModel again replaces all three listeners with ones bound to the new model.
 */
package app.shared.core.databinding;

import android.view.View;

import com.gx.aiclassify.R;

import app.ui.viewmodel.AccountViewModel;

/**
 * Binding of the account settings layout: holds its views and wires them to AccountViewModel.
 */
public class AccountSettingBinding {
    public final View root;
    public final View ivBack;
    public final View llExchangePhone;
    public final View llCancelAccount;
    public AccountViewModel viewModel;

    public AccountSettingBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        llExchangePhone = root.findViewById(R.id.ll_exchange_phone);
        llCancelAccount = root.findViewById(R.id.ll_cancel_account);
    }

    public void setViewModel(AccountViewModel viewModel) {
        this.viewModel = viewModel;
        ivBack.setOnClickListener(v -> viewModel.closeTopActivity());
        llExchangePhone.setOnClickListener(v -> viewModel.openExchangePhone());
        llCancelAccount.setOnClickListener(v -> viewModel.openCancelAccount());
    }
}
