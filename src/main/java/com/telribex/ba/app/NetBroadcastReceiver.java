/*
 * Broadcast receiver that reacts only to connectivity changes, writes the new type into shared
 * application state, and then notifies a static list of handlers.
 */
package com.telribex.ba.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.telribex.ba.util.NetUtil;

import java.util.ArrayList;

/**
 * Connectivity receiver: stores the network type in
 * BaApplication.mNetWorkState, then tells every registered listener.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static and shared across the process, so handlers added here stay until they are removed. A
     * handler must not add to or remove from the list inside onNetChange, because the for-each
     * loop would then throw ConcurrentModificationException.
     */
    public static ArrayList<netEventHandler> mListeners = new ArrayList<netEventHandler>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The state is stored before the loop, so each handler already reads the new type.
            BaApplication.mNetWorkState = NetUtil.getNetworkType(context);
            // Handlers run in the order they were added, on the thread that calls onReceive.
            for (netEventHandler handler : mListeners) {
                handler.onNetChange();
            }
        }
    }

    public interface netEventHandler {
        void onNetChange();
    }
}
