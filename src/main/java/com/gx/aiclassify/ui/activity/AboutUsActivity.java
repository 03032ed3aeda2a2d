/*
 * Shows the about-us screen. The base class inflates the layout from getLayoutId, initView sets a
 * white status bar, and observeViewModel hands the view model to the data binding so the layout's
 * expressions can read it.
 */
package com.gx.aiclassify.ui.activity;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseViewModelActivity;

import app.shared.core.databinding.AboutUsBinding;
import app.ui.viewmodel.AboutViewModel;
import app.util.StatusBarUtils;

public class AboutUsActivity extends BaseViewModelActivity<AboutViewModel, AboutUsBinding> {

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
        return R.layout.activity_about_us;
    }
}
