/*
 * Exposes the GDPR status endpoints through one enum-held instance. All callers share a single
 * Retrofit service created with the enum. Each method hands back that service's Observable.
 */
package com.lanvitra.ui.gdpr;

import com.lanvitra.data.api.IGDPRService;
import com.lanvitra.data.api.RetrofitHelper;
import com.lanvitra.data.model.GDPRRequestBean;
import com.lanvitra.data.model.GDPRResultBean;

import io.reactivex.Observable;

/**
 * requesting for GDPR
 */

public  enum  GDPRService {
    INSTANCE;
    private static final String TAG = GDPRService.class.getName();

    /**
     * Created once when the enum is first used.
     */
    IGDPRService mGdprService = RetrofitHelper.INSTANCE.getGDPRService(IGDPRService.class);;

    public Observable<GDPRResultBean> getGDPRStatus(String userId){
        return mGdprService.getGDPRStatus(userId);
    }

    public Observable<Object> updateGDPRStatus(String userId, String key, GDPRRequestBean request){
        // Flattens the request bean into separate arguments and sends the consent flag as the
        // string "true" or "false".
        return mGdprService.updateGDPRStatus(userId, key, request.getProduct_name(),
                request.getProduct_version(), request.getOs_version(), request.getDevice_id(),
                request.getHardware(), request.isGdpr_accepted()?"true":"false");
    }
}
