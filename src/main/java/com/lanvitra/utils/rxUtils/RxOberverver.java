/*
 * Adapts an RxJava Observer into three abstract callbacks and turns errors into a message string.
 * When the device reports no network connection, the caller gets a localised network message and a
 * short toast; otherwise it gets the exception's own message. Completion is ignored.
 */
package com.lanvitra.utils.rxUtils;

import com.lanvitra.MSApplication;
import com.lanvitra.R;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxOberverver<T> implements Observer<T> {

    private static final String TAG = RxOberverver.class.getName();

    public abstract void _onSubscribe(Disposable d);

    public abstract void _onNext(T t);

    public abstract void _onError(String msg);

    public MSApplication mApp = MSApplication.getInstance();

    @Override
    public void onSubscribe(Disposable d) {
        _onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        boolean ifNetworkConnect = SystemUtil.isNetworkConnected();
        if (!ifNetworkConnect) {
            String msg = mApp.getResources().getString(R.string.Network_heck);
            _onError(msg);
            ToastUtils.showShortToastSafe(msg);
        } else {
            // Throwable.getMessage can return null, so _onError implementations must accept a null
            // message.
            _onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
