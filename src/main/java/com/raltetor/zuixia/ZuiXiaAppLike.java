/*
 * Holds the login session for the whole process and sets up libraries when the app starts. The
 * logged-in user is stored as JSON under the "loginInfo" preference. isLogin parses it again on
 * every call and caches the result in the static loginUser, which getLoginInfo and getToken then
 * read. Logging out goes through clearAccountExceptPhones, which wipes the preferences but keeps
 * "loginList", and then opens LoginActivity in a new task. onCreate stores appContext first,
 * because initPrefs and the static session helpers read it.
 */
package com.raltetor.zuixia;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;
import com.raltetor.zuixia.lib.base.BaseLibInit;
import com.raltetor.zuixia.lib.base.BaseLibInitProxy;
import com.raltetor.zuixia.lib.base.util.SingleInstanceUtils;
import com.raltetor.zuixia.lib.medialib.SCPicker;
import com.raltetor.zuixia.lib.medialib.base.listener.AudioTransformer;
import com.raltetor.zuixia.lib.medialib.base.listener.ImageLoader;
import com.raltetor.zuixia.lib.medialib.base.listener.MediaUploader;
import com.raltetor.zuixia.model.login.User;
import com.raltetor.zuixia.ui.activity.login.LoginActivity;
import com.raltetor.zuixia.util.CacheDataUtil;

import java.util.List;

public class ZuiXiaAppLike extends Application {
    /**
     * Holds the result of the last isLogin parse. It stays null until the first parse, after a
     * parse that yields nothing, and after clearLoginState.
     */
    @Nullable
    public static User loginUser;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Plain static flag that is not written to preferences here, so clearLoginState's reset to
     * false is the only thing that clears it.
     */
    public static boolean needChangePwd;

    public static boolean isNeedChangePwd() {
        return needChangePwd;
    }

    public static void setIsNeedChangePwd(boolean val) {
        needChangePwd = val;
    }

    @NonNull
    public static User getLoginInfo() {
        // When a user is stored, returns the freshly parsed user. Otherwise it logs out and
        // returns an empty User, so callers never get null.
        if (isLogin()) {
            return loginUser;
        }
        exitAccount(appContext);
        return new User();
    }

    public static void clearLoginState() {
        loginUser = null;
        needChangePwd = false;
        Prefs.clear();
    }

    public static void clearAccountExceptPhones() {
        // Reads "loginList" before clearLoginState because Prefs.clear wipes every key. The list
        // is written back only when it is non-empty, so with the default "[]" nothing is restored.
        List<String> loginList =
            SingleInstanceUtils.getGsonInstance().fromJson(CacheDataUtil.getPrefData("loginList", "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        clearLoginState();
        if (!loginList.isEmpty()) {
            CacheDataUtil.putPrefData("loginList", SingleInstanceUtils.getGsonInstance().toJson(loginList));
        }
    }

    public static void exitAccount(@NonNull Context context) {
        clearAccountExceptPhones();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed because context may be appContext rather than an activity. CLEAR_TASK
        // then leaves LoginActivity as the only activity in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void exitAccount(@NonNull Context context, String phone, String password) {
        clearAccountExceptPhones();
        Intent intent = new Intent(context, LoginActivity.class);
        // Passes phone and password to LoginActivity as extras. With CLEAR_TOP instead of
        // CLEAR_TASK, only the activities above an existing LoginActivity are removed.
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static boolean isLogin() {
        // Parses the stored JSON on every call, so the result reflects setLoginInfo or a logout
        // immediately. An empty or missing entry means logged out.
        String loginInfo = CacheDataUtil.getPrefData("loginInfo", "");
        if (TextUtils.isEmpty(loginInfo)) {
            return false;
        }
        loginUser = SingleInstanceUtils.getGsonInstance().fromJson(loginInfo, User.class);
        return loginUser != null;
    }

    public static void setLoginInfo(@Nullable User info) {
        // A null user is treated as a logout. Otherwise only the preference is written, and
        // loginUser is updated on the next isLogin call.
        if (info == null) {
            exitAccount(appContext);
            return;
        }
        CacheDataUtil.putPrefData("loginInfo", SingleInstanceUtils.getGsonInstance().toJson(info));
    }

    // Reads the CHANNEL_NAME meta-data from the manifest, or "" if absent
    public static String readChannelName() {
        String channelName;
        try {
            channelName = appContext.getPackageManager()
                .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData
                .getString("CHANNEL_NAME");
        } catch (Exception e) {
            // If the meta-data bundle is absent, the chained getString call throws, and that case
            // also lands here and yields "".
            e.printStackTrace();
            channelName = null;
        }
        return channelName == null ? "" : channelName;
    }

    @Nullable
    public String getToken() {
        // isLogin refreshes loginUser as a side effect, and the null check guards the field read
        // that follows.
        if (isLogin() && loginUser != null) {
            return loginUser.getToken();
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before initPrefs, which builds the preferences from appContext.
        appContext = getApplicationContext();
        // Fresco初始化
        Fresco.initialize(this);
        initPrefs();
        initImageLoader();
        initBaseLib();
    }

    public final void initPrefs() {
        new Prefs.Builder().setContext(appContext)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName(appContext.getPackageName())
            .setUseDefaultSharedPreference(true)
            .build();
    }

    public final void initImageLoader() {
        SCPicker.with().imageLoader(new ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, String path, int errorImgResId, String token) {
                if (imageView == null || TextUtils.isEmpty(path)) {
                    return;
                }
                if (path.startsWith("http") && !TextUtils.isEmpty(token)) {
                    // The security token header is added only for http paths that come with a
                    // non-empty token. Local paths and URLs without a token load without headers.
                    GlideUrl gurl = new GlideUrl(path, new LazyHeaders.Builder().addHeader("Lanvitor-Security-Token", token).build());
                    Glide.with(context).load(gurl).into(imageView);
                } else {
                    Glide.with(context).load(path).into(imageView);
                }
            }
        }).audioTransformer(new AudioTransformer() {
            @Override
            public String getUserToken() {
                return "";
            }

            @Override
            public String getHost() {
                //用于获取当前环境Host
                return "";
            }
        }).mediaUploader(new MediaUploader() {
            @Override
            public String getHost() {
                // Uploads use the same base URL as the Retrofit client.
                return com.raltetor.zuixia.lib.base.retrofit.ZxRetrofitFactory.BASE_URL;
            }
        });
    }

    public final void initBaseLib() {
        BaseLibInitProxy.init(new BaseLibInit() {
            @Override
            public String getToken() {
                // Every token request goes through isLogin, so the base library sees the currently
                // stored session rather than a copy.
                return ZuiXiaAppLike.this.getToken();
            }

            @Override
            public boolean isDebug() {
                return BuildConfig.DEBUG;
            }
        });
    }
}
