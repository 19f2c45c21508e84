package resize.big.da.mirror.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.e1.a;
import com.luck.picture.lib.h1.j_2;
import com.luck.picture.lib.l0;

import f.b.a.d_2;

import java.util.List;

import resize.big.da.mirror.R;
import resize.big.da.mirror.activity.ImgTransTextActivity;
import resize.big.da.mirror.activity.MagnifierActivity;
import resize.big.da.mirror.base.BaseFragment;
import resize.big.da.mirror.util.ImagePathResolver;
import resize.big.da.mirror.util.PickerConfigProvider;

public class HomeFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.btnMagnifier).setOnClickListener(v -> startActivity(new Intent(getActivity(), MagnifierActivity.class)));
        view.findViewById(R.id.btnImgToText).setOnClickListener(v -> pickImage());
    }

    /** With the storage permission, one picked image goes to ImgTransTextActivity. */
    private void pickImage() {
        f.b.a.j_2.h(getActivity()).e(Manifest.permission.MANAGE_EXTERNAL_STORAGE).f(new d_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                if (all) {
                    l0.a(getActivity()).d(com.luck.picture.lib.b1.a.q()).b(PickerConfigProvider.getInstance()).d(1).c(4).e(1).a(new j_2() {
                        @Override
                        public void a(List<a> result) {
                            if (result.size() > 0) {
                                ImgTransTextActivity.launch(getActivity(), ImagePathResolver.getPath(result.get(0)));
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }

            @Override
            public void b(List<String> permissions, boolean never) {
            }
        });
    }
}
