/*
 * Looks up the about screen's views once in the constructor. setViewModel then writes the version
 * text and routes the three clicks to the view model. The root must contain all four ids, and
 * setViewModel must be called before the views do anything.
 */
package app.shared.core.databinding;

import android.view.View;
import android.widget.TextView;

import com.gx.aiclassify.R;

import app.ui.viewmodel.AboutViewModel;

/**
 * Binding of the about screen layout: holds its views and wires them to AboutViewModel.
 */
public class AboutUsBinding {
    public final View root;
    public final View ivBack;
    public final TextView tvVersion;
    public final View tvUserAgreement;
    public final View tvPrivacyPolicy;
    public AboutViewModel viewModel;

    public AboutUsBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        tvVersion = root.findViewById(R.id.tv_version);
        tvUserAgreement = root.findViewById(R.id.tv_user_agreement);
        tvPrivacyPolicy = root.findViewById(R.id.tv_privacy_policy);
    }

    public void setViewModel(AboutViewModel viewModel) {
        this.viewModel = viewModel;
        // The version is read once with getValue(); no observer is registered, so later changes
        // are not shown.
        tvVersion.setText(viewModel.getVersion().getValue());
        ivBack.setOnClickListener(v -> viewModel.closeTopActivity());
        tvUserAgreement.setOnClickListener(v -> viewModel.openUserAgreement());
        tvPrivacyPolicy.setOnClickListener(v -> viewModel.openPrivacyPolicy());
    }
}
