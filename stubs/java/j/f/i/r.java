package j.f.i;

import com.google.gson.Gson;
import com.rxjava.rxlife.f_2;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Stand-in for the HTTP request chain: a form POST to the base URL (system property config.url)
 * plus a path, whose answer Gson turns into the given type.
 */
public class r {
    final FormBody.Builder form = new FormBody.Builder();
    private final String path;

    r(String path) {
        this.path = path;
    }

    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(() -> {
            Request request = new Request.Builder().url(System.getProperty("config.url", "http://127.0.0.1:8391/") + path).post(form.build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return new Gson().fromJson(response.body().string(), type);
            }
        });
    }
}
