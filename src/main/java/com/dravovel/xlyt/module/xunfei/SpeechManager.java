/*
 * Feeds a recorded PCM file to the iFlytek cloud recognizer and collects the recognized text. The
 * constructor creates the recognizer. start() sets its parameters, begins a session, writes the
 * whole file in 8 KB chunks on the calling thread and then signals the end of the audio. Results
 * come back through the recognizer listener, which stores each segment by its sn value and
 * rebuilds the full text that getResult() returns. clearResult() empties that text between runs.
 */
package com.dravovel.xlyt.module.xunfei;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.hzlh.sdk.util.YLog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechManager {
	private Context context;
	private String pcmPath;
	// 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String resultTxt;
    private String TAG = "YLog";
    private final SpeechRecognizer speechRecognizer;

	public SpeechManager(Context context, String pcmPath) {
        this.context = context;
        this.pcmPath = pcmPath;
        // Field initializers run before the constructor body, so mInitListener is already set when
        // it is passed here.
        speechRecognizer = SpeechRecognizer.createRecognizer(context, mInitListener);
    }

	public void start() {
	    speechRecognizer.setParameter("params", null);
        speechRecognizer.setParameter("audio_source", "-1"); //此处表示音频流识别
        speechRecognizer.setParameter("asr_source_path", pcmPath); //设置音频流地址
        speechRecognizer.setParameter("domain", "iat");
        speechRecognizer.setParameter("audio_format", "pcm");
        speechRecognizer.setParameter("volume", "100");
        speechRecognizer.setParameter("engine_type", "cloud");
        speechRecognizer.setParameter("result_type", "json");
        // Declares the file as 16000 Hz PCM, so the audio file at pcmPath has to be in that rate
        // and format.
        speechRecognizer.setParameter("sample_rate", "16000");
        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.setParameter("accent", "mandarin");
        speechRecognizer.setParameter("vad_bos", "20000");
        speechRecognizer.setParameter("vad_eos", "20000");
        speechRecognizer.setParameter("asr_ptt", "1");
        speechRecognizer.setParameter("asr_dwa", "0");  //动态修正
        speechRecognizer.startListening(mRecognizerListener);
        try {
            RandomAccessFile curFile = new RandomAccessFile(pcmPath, "r");
            try {
                byte[] allBytes = new byte[1024 * 8];
                int readLength;
                // read returns -1 at the end of the file. A short final read is written with its
                // real length, so no stale bytes left in the buffer are sent.
                while ((readLength = curFile.read(allBytes, 0, 1024 * 8)) != -1) {
                    // 直接通过writeAudio把音频数据写给MSC
                    speechRecognizer.writeAudio(allBytes, 0, readLength);
                }
            } finally {
                curFile.close();
            }
            // 数据全部写入后，通知MSC音频数据已经传输完成
            speechRecognizer.stopListening();
        } catch (Exception e) {
            e.printStackTrace();
            speechRecognizer.cancel();
        }
	}

	public void stop() {
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
	}

	public void cancel() {
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
        }
	}

	public void destroy() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
	}

	/**
     * 初始化监听器
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.i(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                Log.i(TAG, "初始化失败，错误码：" + code);
            }
        }
    };

    private void onRecognizerStart() {
        start();
    }

    private void onRecognizerEnd() {
        stop();
    }


    /**
     * 听写监听器
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
           // The begin-of-speech callback goes through onRecognizerEnd, which calls stop() and so
           // stopListening on the recognizer.
           onRecognizerEnd();
        }

        @Override
        public void onError(SpeechError error) {
            Log.i(TAG, "onError = " + error.toString());
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.i(TAG, "onResult = " + results.getResultString());
            printResult(results);
            // isLast marks the final segment of the session, and printResult above has already
            // merged its text into resultTxt.
            if (isLast) {
                Log.i(TAG, "语音识别完毕！");
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn;
		try {
			// The sn field numbers the segment. If the result is not valid JSON the key becomes
			// null, which the LinkedHashMap accepts as one shared slot.
			sn = new JSONObject(results.getResultString()).optString("sn");
		} catch (JSONException e) {
			sn = null;
			e.printStackTrace();
        }
        mIatResults.put(sn, text);

        // The text is rebuilt from every stored segment on each result, so resultTxt holds all the
        // text received since the last clearResult.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        YLog.i("识别结果： " + resultBuffer.toString());
        resultTxt = resultBuffer.toString();
    }

    public String getResult(){
    	// Returns null until the first result arrives or clearResult is called.
    	return resultTxt;
	}

    /**
     * Resets resultTxt and the stored segments in mIatResults, so the next result starts from
     * empty text.
     */
    public void clearResult(){
        resultTxt = "";
        mIatResults.clear();
    }
}
