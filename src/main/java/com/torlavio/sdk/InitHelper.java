package com.torlavio.sdk;

/**
 * Keeps a listener that MARCocosActivity runs on the SDK's first init result.
 */
public class InitHelper {

    /**
     * Null until setInitListener runs; a later call replaces the earlier listener.
     */
    public static InitListener initListener;

    public static void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public interface InitListener {
        void onFinish();
    }
}
