package com.lanvitra.data.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;

/**
 * What the GDPR update reports about this install. GDPRService sends each value as a request
 * header, so nothing here is serialized. The device id and name are the ones the app reports at
 * login and purchase, so the server can tie the consent to the device of the session. The update
 * is only sent after the terms screen was passed, which is possible only by accepting, so
 * gdpr_accepted is true.
 */
public class GDPRRequestBean {

    private String product_name;
    private String product_version;
    private String os_version;
    private String device_id;
    private String hardware;
    private boolean gdpr_accepted;

    public GDPRRequestBean(Context context) {
        product_name = context.getString(R.string.app_name);
        try {
            product_version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            product_version = "";
        }
        os_version = Build.VERSION.RELEASE;
        device_id = AppSettings.INSTANCE.getDeviceId();
        hardware = AppSettings.INSTANCE.getDeviceName();
        gdpr_accepted = true;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_version() {
        return product_version;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getHardware() {
        return hardware;
    }

    public boolean isGdpr_accepted() {
        return gdpr_accepted;
    }
}
