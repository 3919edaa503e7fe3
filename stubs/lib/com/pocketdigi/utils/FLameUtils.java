/* Stand-in for pocketdigi's FLameUtils (LAME for Android), written from this app's calls: converts a
 * raw PCM file into an MP3 file; the encoding is handed on to LAME's Java port de.sciss:jump3r. */
package com.pocketdigi.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

public class FLameUtils {
	private final int numChannels;
	private final int sampleRate;
	private final int bitRate;

	/** Input channels, input sample rate in Hz and MP3 bit rate in kbit/s. */
	public FLameUtils(int numChannels, int sampleRate, int bitRate) {
		this.numChannels = numChannels;
		this.sampleRate = sampleRate;
		this.bitRate = bitRate;
	}

	/**
	 * raw2mp3: encodes the raw file (signed 16-bit samples, big-endian as DataOutputStream writes
	 * them, channels interleaved) into the MP3 file. True when the MP3 file was written.
	 */
	public boolean a(String rawPath, String mp3Path) {
		File raw = new File(rawPath);
		if (!raw.isFile()) {
			return false;
		}
		AudioFormat pcm = new AudioFormat(sampleRate, 16, numChannels, true, true);
		LameEncoder encoder = new LameEncoder(pcm, bitRate,
				numChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
				LameEncoder.QUALITY_MIDDLE, false);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(raw));
			out = new BufferedOutputStream(new FileOutputStream(mp3Path));
			byte[] input = new byte[encoder.getPCMBufferSize()];
			byte[] output = new byte[encoder.getMP3BufferSize()];
			int filled = 0;
			int read;
			while ((read = in.read(input, filled, input.length - filled)) > 0) {
				filled += read;
				if (filled == input.length) {
					out.write(output, 0, encoder.encodeBuffer(input, 0, filled, output));
					filled = 0;
				}
			}
			// whole samples only: a torn last sample is dropped
			int frame = 2 * numChannels;
			filled -= filled % frame;
			if (filled > 0) {
				out.write(output, 0, encoder.encodeBuffer(input, 0, filled, output));
			}
			out.write(output, 0, encoder.encodeFinish(output));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		} finally {
			encoder.close();
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
