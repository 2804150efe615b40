/*
 * Shared key strings and an app folder path, resolved once when the interface initializes.
 */
package com.brivobex.manageserver.utile;

import android.os.Environment;

/**
 * 全局的常量
 */

public interface AppConstant {

    String IS_FIRST = "first";
    String TOKEN = "token";

    String CLIENTID = "clientid";

    String APP_PATH = Environment.getExternalStorageDirectory().getPath()+"/minglian/";
}
