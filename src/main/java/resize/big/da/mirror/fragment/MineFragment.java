/*
 * Profile tab with two links to PrivacyActivity: tvPrivacy passes 0 and tvAgreement passes 1.
 * PrivacyDialog uses the same pairing, so both places open the same pages.
 */
package resize.big.da.mirror.fragment;

import android.view.View;

import resize.big.da.mirror.R;
import resize.big.da.mirror.activity.PrivacyActivity;
import resize.big.da.mirror.base.BaseFragment;

public class MineFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.tvPrivacy).setOnClickListener(v -> PrivacyActivity.start(getActivity(), 0));
        view.findViewById(R.id.tvAgreement).setOnClickListener(v -> PrivacyActivity.start(getActivity(), 1));
    }
}
