/*
 * Home tab that wires two buttons in initViews: btnMagnifier starts MagnifierActivity directly,
 * and btnImgToText runs pickImage. The pick is a chain of asynchronous callbacks. f.b.a.j_2 gets
 * the MANAGE_EXTERNAL_STORAGE name, its d_2 callback opens PictureSelector, and the gallery's
 * result listener launches the text screen, with each step calling getActivity afresh.
 */
package resize.big.da.mirror.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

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
        // The chain h, e, f receives the activity, the MANAGE_EXTERNAL_STORAGE name and a d_2
        // callback. The gallery opens only from inside that callback's a.
        f.b.a.j_2.h(getActivity()).e(Manifest.permission.MANAGE_EXTERNAL_STORAGE).f(new d_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                // Only an all value of true opens the gallery; false does nothing, and b is empty
                // as well, so no message appears either way.
                if (all) {
                    // The gallery shows only images, four per grid row, drawn by the shared Glide
                    // engine, with single selection and at most one item.
                    PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage()).imageEngine(PickerConfigProvider.getInstance()).maxSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.SINGLE).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Guards against an empty result. With maxSelectNum 1 only the first
                            // entry matters, and its real file path, not the content URI, is what
                            // ImgTransTextActivity receives.
                            if (result.size() > 0) {
                                ImgTransTextActivity.launch(getActivity(), ImagePathResolver.getPath(result.get(0)));
                            }
                        }

                        // Cancelling the gallery does nothing and leaves the user on the home tab.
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
