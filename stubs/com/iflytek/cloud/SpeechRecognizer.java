// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): SpeechRecognizer, dictation. The
// stand-in has no speech engine: the recognizer is set up (onInit SUCCESS), takes parameters and
// audio, and when the audio ends it reports onError(ENGINE_NOT_SUPPORTED): no text is recognised.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /** A null value for "params" clears all parameters, as in the SDK. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        return ErrorCode.SUCCESS;
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        return listener == null ? ErrorCode.ERROR_ENGINE_NOT_SUPPORTED : ErrorCode.SUCCESS;
    }

    public void stopListening() {
        final RecognizerListener current = listener;
        listener = null;
        if (current == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                current.onError(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED,
                        "speech recognition is not available"));
            }
        });
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }
}
