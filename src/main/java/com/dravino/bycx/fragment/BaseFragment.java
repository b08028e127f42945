/*
 * Base fragment that inflates the layout from getLayoutId and passes the new view to onInitView
 * before returning it, so subclasses look up their views there. Requests go through HttpUtils with
 * the host activity as context. Each answer or failure reaches onResponse or onError on the main
 * thread with the caller's requestCode. The JSON helpers delegate to JsonUtils, which reads the
 * data field of the backend envelope.
 */
package com.dravino.bycx.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravino.bycx.request.RequestBaseParams;
import com.dravino.bycx.utils.HttpUtils;
import com.dravino.bycx.utils.JsonUtils;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach, so subclasses have a context before their view exists.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        onInitView(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void onInitView(View v);

    /** The backend's answer to the request sent with this code. */
    public abstract void onResponse(String jsonString, int requestCode);

    /** The request sent with this code could not reach the backend. */
    public abstract void onError(String error, int requestCode);

    protected void sendRequest(RequestBaseParams request, final int requestCode, String loadingText, boolean showLoading) {
        // When the fragment is not attached, getActivity() is null; HttpUtils treats that as a
        // context that is not an Activity and shows no dialog.
        HttpUtils.get(getActivity(), request, loadingText, showLoading, new HttpUtils.Callback() {
            @Override
            public void onResult(String result) {
                onResponse(result, requestCode);
            }

            @Override
            public void onFailure(String error) {
                onError(error, requestCode);
            }
        });
    }

    protected boolean isSuccess(String json) {
        return JsonUtils.isSuccess(json);
    }

    protected <T> List<T> parseList(String json, Class<T> cls) {
        return JsonUtils.parseList(json, cls);
    }

    protected <T> T parseObject(String json, Class<T> cls) {
        return JsonUtils.parseObject(json, cls);
    }
}
