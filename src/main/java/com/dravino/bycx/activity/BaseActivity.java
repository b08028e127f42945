/*
 * Base screen whose subclasses fill in setView and then initDatas, which onCreate calls in that
 * order so views exist before data setup. Requests go through HttpUtils, and each answer or
 * failure comes back on the main thread to onComplete or onFailure with the int type the caller
 * passed, so one screen can tell its requests apart. It also watches the soft keyboard for
 * subclasses and unsubscribes mSubscription when the screen is destroyed.
 */
package com.dravino.bycx.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.dravino.bycx.request.RequestBaseParams;
import com.dravino.bycx.utils.HttpUtils;
import com.dravino.bycx.utils.JsonUtils;

import rx.Subscription;

public abstract class BaseActivity extends Activity {
    protected Context mContext;
    protected Bundle mSavedInstanceState;
    /**
     * Set by subclasses; onDestroy unsubscribes it if it is still active, so it stops delivering
     * to a finished screen.
     */
    protected Subscription mSubscription;
    private OnKeyboardStatusListener keyboardStatusListener;
    /**
     * The last keyboard state reported, shared by every addKeyboardListener call on this screen.
     */
    private boolean keyboardShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSavedInstanceState = savedInstanceState;
        setView();
        initDatas();
    }

    protected abstract void setView();

    protected abstract void initDatas();

    /** The backend's answer to the request sent with this type. */
    public abstract void onComplete(String result, int type);

    /** The request sent with this type could not reach the backend. */
    public abstract void onFailure(String msg, int type);

    protected void doGet(RequestBaseParams request, final int type, String loadingText, boolean showLoading) {
        HttpUtils.get(this, request, loadingText, showLoading, new HttpUtils.Callback() {
            @Override
            public void onResult(String result) {
                onComplete(result, type);
            }

            @Override
            public void onFailure(String error) {
                // Qualified because an unqualified onFailure here would resolve to the callback's
                // own one-argument onFailure and not compile.
                BaseActivity.this.onFailure(error, type);
            }
        });
    }

    protected boolean isSuccess(String result) {
        return JsonUtils.isSuccess(result);
    }

    protected String getMsg(String result) {
        return JsonUtils.getMsg(result);
    }

    /**
     * Tells the listener when the soft keyboard shows or hides, and while it shows keeps the
     * given view above it by scrolling the root.
     */
    protected void addKeyboardListener(final View root, final View view) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getRootView().getHeight();
            // The keyboard counts as shown when it covers more than a quarter of the root view:
            // with height 2000 and visible bottom 1200, 800 > 500.
            boolean shown = height - visible.bottom > height / 4;
            // Global layout fires often, so only a change of state scrolls or notifies.
            if (shown == keyboardShown) {
                return;
            }
            keyboardShown = shown;
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Scrolls up by how far the view's bottom lies below the visible area: a bottom at
            // 1400 with visible bottom 1200 scrolls 200. A view already in sight gives 0, and
            // hiding the keyboard scrolls back to 0.
            root.scrollTo(0, shown ? Math.max(0, location[1] + view.getHeight() - visible.bottom) : 0);
            if (keyboardStatusListener != null) {
                keyboardStatusListener.onKeyboardStatusChanged(shown);
            }
        });
    }

    protected void setOnKeyboardStatusListener(OnKeyboardStatusListener listener) {
        keyboardStatusListener = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public interface OnKeyboardStatusListener {
        void onKeyboardStatusChanged(boolean isShow);
    }
}
