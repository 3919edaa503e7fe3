/*
 * Turns a GIF stream into an AnimationDrawable and animates it by hand. The constructor has
 * GifDecoder compose every frame into a full-size bitmap with its delay, then adds each bitmap as
 * a frame bounded to the face size. draw moves on a frame once its delay has passed and posts
 * frameTick for when the current frame ends. frameTick only tells the listener, whose redraw calls
 * draw again, so the face animates only while something keeps drawing it.
 */
package com.lorvaren.xuanr_preschooledu_teacher.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An animated face decoded from a GIF stream, 25 dp square. The whole stream is read in the
 * constructor, so the caller may close it right after; a stream that is no readable GIF throws
 * IllegalArgumentException. The frame moves on as the face is drawn:
 * when a frame's time is up, the listener is told so that the view showing it redraws.
 */
public class AnimatedGifDrawable extends AnimationDrawable {
	private final FrameListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int frameIndex;
	/**
	 * Uptime in ms when the current frame began showing. It stays 0 until the first draw with more
	 * than one frame.
	 */
	private long frameStart;
	/**
	 * True while a frameTick is posted, so repeated draws post only one.
	 */
	private boolean pending;

	private final Runnable frameTick = new Runnable() {
		public void run() {
			pending = false;
			if (listener != null) {
				listener.onFrameChanged();
			}
		}
	};

	public AnimatedGifDrawable(float density, InputStream source, FrameListener listener) {
		this.listener = listener;
		int size = (int) (25 * density);
		GifDecoder decoder = new GifDecoder();
		try {
			decoder.read(source);
		} catch (IOException e) {
			// the callers then show the static face instead
			throw new IllegalArgumentException("unreadable GIF", e);
		}
		for (int i = 0; i < decoder.frames.size(); i++) {
			BitmapDrawable frame = new BitmapDrawable(decoder.frames.get(i));
			frame.setBounds(0, 0, size, size);
			addFrame(frame, decoder.delays.get(i));
		}
		setOneShot(false);
		setBounds(0, 0, size, size);
	}

	@Override
	public void draw(Canvas canvas) {
		int count = getNumberOfFrames();
		if (count > 1) {
			long now = SystemClock.uptimeMillis();
			if (frameStart == 0) {
				frameStart = now;
			}
			// At most one frame moves on per draw, even if several delays have passed.
			if (now - frameStart >= getDuration(frameIndex)) {
				frameIndex = (frameIndex + 1) % count;
				frameStart = now;
				selectDrawable(frameIndex);
			}
			if (!pending) {
				pending = true;
				// Waits out the rest of the current frame. For a 100 ms frame drawn 30 ms after it
				// began, the tick comes in 70 ms.
				handler.postDelayed(frameTick, getDuration(frameIndex) - (now - frameStart));
			}
		}
		super.draw(canvas);
	}

	/** Reads the frames of a GIF (87a/89a) as full-size bitmaps, with their delays in ms. */
	private static class GifDecoder {
		final List<Bitmap> frames = new ArrayList<Bitmap>();
		final List<Integer> delays = new ArrayList<Integer>();

		private byte[] data;
		private int pos;
		private int width;
		private int height;
		private int[] globalTable;
		// graphic control of the next image
		private int disposal;
		private boolean transparency;
		private int transparentIndex;
		private int delay;

		void read(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			data = out.toByteArray();
			if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
				throw new IOException("not a GIF");
			}
			// Skips the six-byte signature and version; the logical screen descriptor follows.
			pos = 6;
			width = readShort();
			height = readShort();
			int packed = readByte();
			readByte(); // background colour index
			readByte(); // aspect ratio
			if ((packed & 0x80) != 0) {
				// The low three bits give the table size: 2 << 7 is 256 entries and 2 << 0 is 2.
				globalTable = readColorTable(2 << (packed & 7));
			}
			// One canvas carries over between frames, so each bitmap shows the earlier frames
			// under the new one, as far as disposal allows.
			int[] canvas = new int[width * height];
			int[] previous = null;
			int[] lastRect = null;
			int lastDisposal = 0;
			while (pos < data.length) {
				int code = readByte();
				if (code == 0x21) { // extension
					int label = readByte();
					if (label == 0xF9) {
						readByte(); // block size
						int flags = readByte();
						disposal = (flags >> 2) & 7;
						transparency = (flags & 1) != 0;
						// GIF delays are in hundredths of a second, so 5 becomes 50 ms.
						delay = readShort() * 10;
						transparentIndex = readByte();
						readByte(); // terminator
					} else {
						skipBlocks();
					}
				} else if (code == 0x2C) { // image
					// undo the last frame as its disposal asks
					if (lastRect != null) {
						// Disposal 2 clears the last frame's rectangle to fully transparent 0,
						// clipped to the screen.
						if (lastDisposal == 2) {
							for (int y = lastRect[1]; y < lastRect[1] + lastRect[3] && y < height; y++) {
								for (int x = lastRect[0]; x < lastRect[0] + lastRect[2] && x < width; x++) {
									canvas[y * width + x] = 0;
								}
							}
						} else if (lastDisposal == 3 && previous != null) {
							System.arraycopy(previous, 0, canvas, 0, canvas.length);
						}
					}
					int ix = readShort();
					int iy = readShort();
					int iw = readShort();
					int ih = readShort();
					int packedImage = readByte();
					boolean interlaced = (packedImage & 0x40) != 0;
					int[] table = globalTable;
					if ((packedImage & 0x80) != 0) {
						table = readColorTable(2 << (packedImage & 7));
					}
					byte[] pixels = decodeImageData(iw * ih);
					if (disposal == 3) {
						previous = canvas.clone();
					}
					if (table != null) {
						for (int row = 0; row < ih; row++) {
							int line = interlaced ? interlacedRow(row, ih) : row;
							int y = iy + line;
							if (y >= height) {
								continue;
							}
							for (int col = 0; col < iw; col++) {
								int x = ix + col;
								if (x >= width) {
									continue;
								}
								int index = pixels[row * iw + col] & 0xFF;
								// Transparent pixels leave the canvas as it was, so earlier frames
								// show through.
								if (transparency && index == transparentIndex) {
									continue;
								}
								if (index < table.length) {
									canvas[y * width + x] = table[index];
								}
							}
						}
					}
					frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
					// A missing or zero delay falls back to 100 ms.
					delays.add(delay > 0 ? delay : 100);
					lastRect = new int[] { ix, iy, iw, ih };
					lastDisposal = disposal;
					// Graphic control applies to one image only, so it is reset for the next one.
					disposal = 0;
					transparency = false;
					delay = 0;
				} else { // 0x3B trailer, or anything unknown
					break;
				}
			}
			if (frames.isEmpty()) {
				throw new IOException("GIF without frames");
			}
		}

		/** The image row that the n-th stored row of an interlaced image belongs to. */
		private static int interlacedRow(int n, int h) {
			// Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4, every
			// 4th from 2, then every 2nd from 1. For h = 10 the stored order is 0, 8, 4, 2, 6, 1,
			// 3, 5, 7, 9, so n = 3 gives row 2.
			int pass1 = (h + 7) / 8;
			if (n < pass1) {
				return n * 8;
			}
			n -= pass1;
			int pass2 = (h + 3) / 8;
			if (n < pass2) {
				return n * 8 + 4;
			}
			n -= pass2;
			int pass3 = (h + 1) / 4;
			if (n < pass3) {
				return n * 4 + 2;
			}
			n -= pass3;
			return n * 2 + 1;
		}

		/** LZW-decodes the image's data sub-blocks into colour indices. */
		private byte[] decodeImageData(int pixelCount) {
			int minCodeSize = readByte();
			ByteArrayOutputStream packed = new ByteArrayOutputStream();
			int blockSize;
			while ((blockSize = readByte()) > 0) {
				// Copies no more than what remains in data, while pos still moves on by the full
				// block size.
				packed.write(data, pos, Math.min(blockSize, data.length - pos));
				pos += blockSize;
			}
			byte[] in = packed.toByteArray();
			byte[] out = new byte[pixelCount];
			// For minCodeSize 8, clear is 256, end is 257, new codes start at 258 and codes begin
			// 9 bits wide.
			int clear = 1 << minCodeSize;
			int end = clear + 1;
			short[] prefix = new short[4096];
			byte[] suffix = new byte[4096];
			byte[] stack = new byte[4097];
			for (int i = 0; i < clear; i++) {
				suffix[i] = (byte) i;
			}
			int available = clear + 2;
			int codeSize = minCodeSize + 1;
			int codeMask = (1 << codeSize) - 1;
			int oldCode = -1;
			int first = 0;
			int bits = 0;
			int datum = 0;
			int bytePos = 0;
			int outPos = 0;
			while (outPos < pixelCount) {
				while (bits < codeSize) {
					// The input ran out, and pixels not yet written stay at index 0.
					if (bytePos >= in.length) {
						return out;
					}
					datum |= (in[bytePos++] & 0xFF) << bits;
					bits += 8;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				if (code == clear) {
					codeSize = minCodeSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				if (code == end) {
					break;
				}
				// The first code after a clear is a single root index and adds no table entry.
				if (oldCode == -1) {
					out[outPos++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				int top = 0;
				// A code not yet in the table stands for the previous string plus that string's
				// own first index.
				if (code >= available) {
					stack[top++] = (byte) first;
					code = oldCode;
				}
				while (code >= clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xFF;
				stack[top++] = (byte) first;
				if (available < 4096) {
					prefix[available] = (short) oldCode;
					suffix[available] = (byte) first;
					available++;
					// Codes widen when the next free code needs another bit. At 512 with 9-bit
					// codes, codeSize becomes 10 and codeMask 1023.
					if ((available & codeMask) == 0 && available < 4096) {
						codeSize++;
						codeMask += available;
					}
				}
				oldCode = inCode;
				while (top > 0 && outPos < pixelCount) {
					out[outPos++] = stack[--top];
				}
			}
			return out;
		}

		private int[] readColorTable(int count) {
			int[] table = new int[count];
			for (int i = 0; i < count; i++) {
				int r = readByte();
				int g = readByte();
				int b = readByte();
				table[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
			}
			return table;
		}

		private void skipBlocks() {
			int size;
			while ((size = readByte()) > 0) {
				pos += size;
			}
		}

		private int readByte() {
			// Past the end this returns 0 instead of throwing, so truncated data decodes to zeros
			// and ends the block loops.
			return pos < data.length ? data[pos++] & 0xFF : 0;
		}

		private int readShort() {
			// Little-endian: the bytes 0x2C then 0x01 give 300.
			return readByte() | (readByte() << 8);
		}
	}
}
