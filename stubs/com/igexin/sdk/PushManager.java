package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the push SDK's PushManager: no push channel exists here. It keeps the SDK's
 * state (running or stopped, a client id made locally at the first initialize, the registered
 * intent service) and builds the intent the SDK starts the registered GTIntentService with when a
 * message arrives, so a host or test can hand a message over the same way.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    boolean running;
    private String clientId;
    private Class<? extends GTIntentService> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        running = true;
    }

    public void stopService(Context context) {
        running = false;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentServiceClass = serviceClass;
    }

    /**
     * The client id while push runs; null while it is stopped.
     */
    public String getClientid(Context context) {
        return running ? clientId : null;
    }

    /**
     * The intent that starts the registered intent service with a pushed message's payload.
     */
    public Intent getMessageIntent(Context context, byte[] payload) {
        return new Intent(context, intentServiceClass).putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
    }
}
