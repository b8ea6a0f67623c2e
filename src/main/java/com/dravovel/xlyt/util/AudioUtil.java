/*
 * Checks whether the microphone can be recorded from. It opens an AudioRecord with the class's
 * public static settings, starts it and reads back its recording state, and each path releases the
 * recorder before returning.
 */
package com.dravovel.xlyt.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;

/**
 *
 *  语音权限异常处理
 */
public class AudioUtil {
    //音频输入-麦克风
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    //采样率
    // 44100是目前的标准，但是某些设备仍然支持22050，16000，11025
    public static int sampleRateInHz = 44100;
    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //缓冲区字节大小
    public static int bufferSizeInBytes = 0;
    /**
     * 判断是否有录音权限
     */
    public static boolean isHasPermission(Context context ){
        // Writes the shared bufferSizeInBytes field. If the static settings are unsupported,
        // getMinBufferSize returns a negative error code and the AudioRecord constructor then
        // throws, which the catch below turns into false.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(
                sampleRateInHz, channelConfig,
                audioFormat);
        AudioRecord audioRecord = null;

        try {

            // 判断是否有录音权限
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
            audioRecord.startRecording();
            // A recorder that starts without entering the recording state is taken as a denied
            // permission. Only this path shows the toast.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                YToast.shortToast(context,"请开启录音权限后重试");
                audioRecord.stop();
                audioRecord.release();
                return false;
            } else {
                audioRecord.stop();
                audioRecord.release();
                return true;
            }
        }catch (Exception e ){
            e.printStackTrace();
            if (audioRecord != null){
                audioRecord.release();
            }
            YLog.e("audioError" + e.getMessage());

            return false;
        }
    }
}
