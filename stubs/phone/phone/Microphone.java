// Part of the phone, the stand-in for an Android phone: its microphone as MediaRecorder hears it
// (AudioRecord's samples come from Phone.microphone()). Robolectric's MediaRecorder records nothing;
// with this shadow a recording gives what the phone's microphone hears: the soft hum's level from
// getMaxAmplitude, and on stop a file at the output path in the format asked for, AMR-NB
// ("#!AMR\n", then one frame for every 20 ms recorded; the stand-in encodes no sound, so each is
// an empty NO_DATA frame). The phone (PhoneSession) and the tests (AppTest) name it in their
// @Config.
package phone;

import android.media.MediaRecorder;
import android.os.SystemClock;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
  /** The loudest sample since the last call: the hum's peak. */
  public static final int AMPLITUDE = 3000;
  private static final int FRAME_MS = 20;
  private static final byte NO_DATA_FRAME = 0x7C;

  private long startedAt;

  @Override
  @Implementation
  protected void start() {
    super.start();
    startedAt = SystemClock.uptimeMillis();
  }

  @Override
  @Implementation
  protected void stop() {
    super.stop();
    if (getOutputPath() == null || getOutputFormat() != MediaRecorder.OutputFormat.AMR_NB) {
      return;
    }
    long frames = (SystemClock.uptimeMillis() - startedAt) / FRAME_MS;
    try (OutputStream out = new FileOutputStream(getOutputPath())) {
      out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
      for (long i = 0; i < frames; i++) {
        out.write(NO_DATA_FRAME);
      }
    } catch (IOException e) {
      throw new IllegalStateException("the microphone cannot write " + getOutputPath(), e);
    }
  }

  @Implementation
  protected int getMaxAmplitude() {
    return getState() == STATE_RECORDING ? AMPLITUDE : 0;
  }
}
