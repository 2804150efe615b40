package com.brivobex.manageserver.service;

import android.content.Context;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.event.AlarmEvent;
import com.brivobex.manageserver.model.MessageModel;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * Receives the push messages. Each payload is a JSON MessageModel: it is shown as a notification,
 * kept in MSApp.payloadData, and announced with an AlarmEvent so the alarm rows reload.
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String data = new String(msg.getPayload(), StandardCharsets.UTF_8);
        MessageModel messageModel = new Gson().fromJson(data, MessageModel.class);
        MSApp.get().sendNotification(messageModel, null);
        MSApp.payloadData.append(data).append("\n");
        EventBus.getDefault().post(new AlarmEvent());
    }
}
