/*
 * Records microphone audio as 16-bit mono PCM at 8000 Hz into a raw file while tracking the
 * loudness of each block read. The required order is ready(context), which builds raw and mp3
 * paths on one generated base name, then start(), which creates the AudioRecord if needed and
 * launches Mp3ConvertTask on a new thread, then stop(), which clears the flag and releases the
 * recorder. The volatile recording flag is the state shared with the writeAudioData loop. That
 * loop also updates amplitude for getAmplitude.
 */
package com.lorvaren.xuanr_preschooledu_teacher.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.lorvaren.xuanr_preschooledu_teacher.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_teacher.util.PathUtil;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Mp3Recorder implements AudioRecorder{
	/**
	 * RAW and MP3 are named values for flag, which starts at 0 and changes only through setFlag.
	 */
	static public final int RAW = 1;
	static public final int MP3 = 2;
	RecordStatusListener listener;
	int flag = 0;
	String rawFilePath = null;
	String mp3FilePath = null;
	private String rawFileName = null;
	private String mp3FileName = null;
	private Context context = null;
	
	private AudioRecord audioRecord = null;
	private short[] buffer;
	/**
	 * start and stop write this on the caller's thread while the write loop reads it on another
	 * thread; clearing it ends that loop after its current read.
	 */
	private volatile boolean recording = false; //是否正在录制
	/**
	 * Loudness of the last block in decibels relative to a sample value of 1. The write loop
	 * writes it and getAmplitude reads it without locking.
	 */
	private double amplitude;

	boolean prepared = false;
    Handler handler = new Mp3RecorderHandler(this);
    
	/**
	 * 生成文件名称
	 */    
    private String generateFileName() {
    	// The base name is the stored user ID followed by an 18-digit timestamp down to the
    	// millisecond; SSSS zero-pads the milliseconds to four digits, so 45 ms becomes "0045".
    	String UserId = (String) AccessTokenKeeper.readAccessToken(context).get("USERID");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String time = formatter.format(curDate);
		return UserId + time;
	}
    
    /**
     * 写入原始录音数据
     * @param rawFile
     */
    final void writeAudioData(File rawFile) {
        DataOutputStream output = null;
        // A local reference is used because stop() sets the field to null while this loop may
        // still be running.
        AudioRecord record = audioRecord;
        try {
            output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(rawFile)));
            // Each pass reads up to buffer.length samples, appends each one big-endian through
            // writeShort, and adds up their squares.
            while(recording){
            	long v = 0;
        		// 将 buffer 内容取出，进行平方和运算
        		int read = record.read(buffer, 0, buffer.length);
        		for (int j = 0; j < read; j++) {
        			output.writeShort(buffer[j]);
        			v += buffer[j] * buffer[j];
        		}
        		// 平方和除以数据总长度，得到音量大小。
        		double mean = v / (double) read;
        		// Example: a block where every sample is 100 has a mean square of 10000, so the
        		// amplitude is 10 * log10(10000) = 40. An all-zero block gives negative infinity.
        		amplitude = 10* Math.log10(mean);
        		Log.i("INFO","分贝值:"+amplitude);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
        	// close sits in a nested finally, so the stream is closed even when flush throws.
        	if(output != null){
        		try {
					output.flush();
				} catch (IOException e) {
					e.printStackTrace();
				} finally{
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
        	}
        }
    }
    
    private void initAudioRecord() {
    	int frequency = 8000;  //录制频率  
        int channelConfiguration = AudioFormat.CHANNEL_IN_MONO; //单通道
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT; //16位PCM
        // getMinBufferSize returns a size in bytes; the same number sets both the recorder's
        // buffer size and the length of the short array.
        int bufferSize=AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncoding); 
        buffer = new short[bufferSize];
    	audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency,
                channelConfiguration, audioEncoding, bufferSize);
    }
    
    final void deleteRawFile() {
    	File f = new File(rawFilePath);
    	// The raw file is removed now.
    	f.delete();
    }
    
    @Override
	public void deleteOldFile() {
    	// stop() runs first so recording ends before the files are deleted. Both paths must
    	// already be set by ready(), because a File cannot be built from a null path.
    	this.stop();
    	new File(rawFilePath).delete();
    	new File(mp3FilePath).delete();
    }
    
    @Override
	public double getAmplitude() {
    	return amplitude;
    }
    
	public String getFileName(){
    	return mp3FileName;
    }
    
	public String getFilePath() {
    	return mp3FilePath;
    }
    
	public int getFlag(){
    	return this.flag;
    }
    
    @Override
	public void ready(Context context) {
    	this.context = context;
    	// While a recording is running, ready only stores the context and keeps the current names,
    	// so the active file is not redirected.
    	if(!recording){
			File file = new File(PathUtil.getAudioDir());
			if (!file.exists()) {
				// mkdir creates only the last directory level, not any missing parents.
				file.mkdir();
			}
	    	String sdState = android.os.Environment.getExternalStorageState();
	    	// When external storage is not mounted, the names and paths keep their previous
	    	// values, which are null on the first call.
	    	if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
	    		String temp = generateFileName();
				rawFileName = temp +".raw";
				mp3FileName = temp +".mp3";
				rawFilePath = PathUtil.getAudioPath(rawFileName);
				mp3FilePath = PathUtil.getAudioPath(mp3FileName);
	    	}
    	}
    }
    
    @Override
	public void setFlag(int flag){
    	this.flag = flag;
    }
    
    @Override
	public void setRecordListener(RecordStatusListener listener){
    	this.listener = listener;
    }
    
	@Override
	public void start() {
		if(!recording){
	    	// stop() releases the recorder and sets it to null, so each start after a stop builds
	    	// a new AudioRecord.
	    	if(audioRecord == null){
	    		initAudioRecord();
	    	}
	    	// The flag is set before the thread starts so that a loop checking it does not exit at
	    	// once.
	    	recording = true;
	    	audioRecord.startRecording();
	        new Thread(new Mp3ConvertTask(this)).start();
		}
	}

	@Override
	public void stop() {
		if (recording) {
	    	recording = false;
			if (audioRecord != null) {
				audioRecord.stop();
				audioRecord.release();
				audioRecord = null;
			}
			// The context is cleared here, so ready() must be called again before the next
			// recording to set a new context and new file names.
			context = null;
		}
	}
}
