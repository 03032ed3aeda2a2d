/*
 * Shows the account-settings screen the same way. The layout from getLayoutId is bound,
 * observeViewModel gives the binding its view model for the layout expressions to read, and
 * initView turns the status bar white.
 */
package com.gx.aiclassify.ui.activity;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseViewModelActivity;

import app.shared.core.databinding.AccountSettingBinding;
import app.ui.viewmodel.AccountViewModel;
import app.util.StatusBarUtils;

public class AccountSettingActivity extends BaseViewModelActivity<AccountViewModel, AccountSettingBinding> {

    @Override
    public void observeViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_setting;
    }
}
