/*
 * Shows a photo and sends it for text recognition, then shows the recognized lines in a scrollable
 * text view. The copy button on the top bar puts that text on the clipboard. The first image path
 * comes in the launch intent and is requested as soon as the views are set up. Once the base
 * activity reports it is ready, a gallery picker opens, and each chosen image replaces imgPath and
 * repeats the request. request() resets the views at once and fills them later from the network
 * callback, which posts its work to the UI thread; hasRequest is shared between that callback and
 * the copy handler.
 */
package resize.big.da.mirror.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import f.b.a.d_2;
import f.b.a.j_2;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import resize.big.da.mirror.R;
import resize.big.da.mirror.ad.BaseActivity;
import resize.big.da.mirror.entity.SDTextModel;
import resize.big.da.mirror.entity.TextItem;
import resize.big.da.mirror.entity.TextResult;
import resize.big.da.mirror.util.ImagePathResolver;
import resize.big.da.mirror.util.PickerConfigProvider;

public class ImgTransTextActivity extends BaseActivity {
    /**
     * False while a recognition call is in flight and true once either network callback has run;
     * onCopyClicked does nothing while it is false.
     */
    private boolean hasRequest = false;
    private String imgPath;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.tvShibie)
    TextView tvShibie;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_trans_text;
    }

    /**
     * Loads imgPath into the preview and posts the raw file bytes to the recognition endpoint,
     * with a timestamp and signature in the query string. It returns before any answer arrives. It
     * must run on the main thread, since it touches views directly at its end.
     */
    private void request(){
        hasRequest = false;
        Glide.with(activity).load(imgPath).into(iv);
        String contentType = "image/png";
        // The Content-Type header is chosen by file ending only: "a.jpg" and "a.jpeg" both give
        // image/jpg, and any other ending, such as "a.webp", keeps image/png.
        if(imgPath.endsWith("jpg")){
            contentType = "image/jpg";
        }
        if(imgPath.endsWith("jpeg")){
            contentType = "image/jpg";
        }
        String appkey = "YOUR_APP_KEY";
        String appSecrect = "YOUR_APP_SECRET";
        String timetemp = System.currentTimeMillis()+"";
        // The signature is computed over the secret followed by the same timestamp string that
        // goes into the query, so both must come from this one value.
        String sign = ImagePathResolver.sign(appSecrect+timetemp);
        // The endpoint comes from the ocr.url system property when it is set, with the built-in
        // address as fallback; appkey, timestamp and sign are appended as query parameters.
        OkHttpClient client = new OkHttpClient();
        // 要发送的图片文件
        File imageFile = new File(imgPath);
        // 构建图片文件的请求体
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), imageFile);
        // 构建请求
        Request request = new Request.Builder()
                .url(System.getProperty("ocr.url", "https://aiapi.jd.com/jdai/ocr_universal")+"?appkey="+appkey+"&timestamp="+timetemp+"&sign="+sign)
                .post(requestBody)
                .addHeader("Content-Type", contentType)
                .build();

        // 发送请求
        Call call = client.newCall(request);
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread, so each
        // callback hands its view work to runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败
                e.printStackTrace();
                hasRequest = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvShibie.setVisibility(View.GONE);
                        showFailureTip(iv, "识别失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 请求成功
                String responseData = response.body().string();
                hasRequest = true;
                // The body has already been read on the worker thread before this switch, because
                // string() blocks on network I/O and must not run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvShibie.setVisibility(View.GONE);
                        // 处理返回的响应数据
                        Log.i("onResponse", responseData);
                        SDTextModel model = new Gson().fromJson(responseData,SDTextModel.class);
                        // Success needs both the outer code 10000 and the result's inner code 0;
                        // any other pair shows the failure tip and leaves the text empty and
                        // hidden.
                        if (model.getCode() == 10000) {
                            TextResult result = model.getResult();
                            if (result.getCode() == 0) {
                                tvContent.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);
                                iv.setVisibility(View.GONE);
                                List<TextItem> textItems = result.getResultData();
                                StringBuffer text = new StringBuffer();
                                // Each item's text is followed by a newline, so items ab and cd
                                // yield ab, a newline, cd and a newline; an empty list still swaps
                                // in the empty text view.
                                for (TextItem textItem:textItems ) {
                                    text.append(textItem.getText());
                                    text.append("\n");
                                }
                                tvContent.setText(text);
                            }
                            else {
                                showFailureTip(iv, "识别失败");
                            }
                        }
                        else {
                            showFailureTip(iv, "识别失败");
                        }
                    }
                });
            }
        });
        // These resets run right after enqueue, still on the main thread, so any posted callback
        // work runs after them: the preview and the recognizing label show, and the old text is
        // cleared and hidden.
        tvContent.setText("");
        iv.setVisibility(View.VISIBLE);
        tvShibie.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        topBar.setTitle("拍照转文字");

        topBar.addRightTextButton("复制", R.id.qmui_dialog_edit_right_icon).setOnClickListener(this::onCopyClicked);

        // imgPath must be set before request(), which reads it for both the preview and the
        // upload.
        imgPath = getIntent().getStringExtra("imgPath");

        request();

        setupStatusBar();
        loadBannerAd(bannerView);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onCopyClicked(View v) {
        // Ignores taps while a request is pending; after a failed request the text view is empty,
        // so the length check also skips the copy and its tip.
        if(!hasRequest){
            return;
        }
        CharSequence content = tvContent.getText().toString();
        if(content.length() > 0){
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
            showSuccessTip(iv, "复制成功");
        }
    }

    private void pickImageWithPermission() {
        // Passes MANAGE_EXTERNAL_STORAGE to the j_2 object and opens the gallery only when
        // callback a receives all as true; b has an empty body, so that path leaves the screen
        // unchanged.
        j_2 xxPermissions = j_2.h(activity);
        xxPermissions.e(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        xxPermissions.f(new d_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                if (all) {
                    // The picker is set to images only, at most one pick, single-select mode and a
                    // grid four cells wide.
                    PictureSelectionModel picker = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
                    picker.imageEngine(PickerConfigProvider.getInstance());
                    picker.maxSelectNum(1);
                    picker.imageSpanCount(4);
                    picker.selectionMode(PictureConfig.SINGLE);
                    picker.forResult(new OnResultCallbackListener() {
                        @Override
                        public void onResult(List list) {
                            // Only the first entry is used; an empty list and onCancel both keep
                            // the previous image and text.
                            if (list.size() > 0) {
                                imgPath = ImagePathResolver.getPath((LocalMedia) list.get(0));
                                request();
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

    private void startImagePick() {
        pickImageWithPermission();
    }

    /**
     * Opens the picker each time the base activity signals readiness, after initView has already
     * started recognition of the intent's image.
     */
    @Override
    protected void onActionReady() {
        super.onActionReady();
        startImagePick();
    }

    /**
     * Puts the path under the imgPath key that initView reads.
     */
    public static void launch(Context context, String imgPath) {
        Intent intent = new Intent(context, ImgTransTextActivity.class);
        intent.putExtra("imgPath", imgPath);
        context.startActivity(intent);
    }
}
