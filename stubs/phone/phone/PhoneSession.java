// A stand-in for an Android phone, the program that ./run starts: it runs the app under Robolectric
// (native graphics) from its Application and launcher activity, and reads plain commands from
// standard input, one a line: show, tap, type, swipe, back, wait, screenshot, push, answer, quit.
// main() runs this class's one Robolectric "test" method, which is the command loop over Phone.
package phone;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

@RunWith(PhoneRunner.class)
@Config(sdk = 35, qualifiers = PhoneSession.SCREEN, shadows = {Microphone.class, Services.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneSession {
  /** The phone's screen: 360 x 640 dp at xhdpi, 720 x 1280 pixels. */
  public static final String SCREEN = "w360dp-h640dp-port-xhdpi";

  public static final String USAGE = "commands: show; tap <id-name or text> [#n]; type <id-name> <text>;"
      + " swipe left|right|up|down [id-name]; drag <from> | <to>; hold <id-name or text> <ms>;"
      + " back; wait [ms]; screenshot <file.png>;"
      + " push <title> | <message> | <extras-json> | <content-type>; answer <file>; answer cancel; quit";

  public static void main(String[] args) {
    Result result = new JUnitCore().run(PhoneSession.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.out.flush();
    // The app's own threads may still run; the phone is switched off.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    final PrintStream out = new PrintStream(System.out, true, "UTF-8");
    final boolean[] done = new boolean[1];
    Runtime.getRuntime().addShutdownHook(new Thread() {
      @Override
      public void run() {
        if (!done[0]) {
          out.println("[the app ended the process]");
        }
      }
    });
    try {
      Phone phone = new Phone(out);
      phone.start();
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
      commands(phone, in, out, System.console() == null);
    } finally {
      done[0] = true;
    }
  }

  /** Runs commands from in until quit, the end of input, or the end of the app. */
  public static void commands(Phone phone, BufferedReader in, PrintStream out, boolean echo)
      throws Exception {
    String line;
    while (!phone.ended() && (line = in.readLine()) != null) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      if (echo) {
        out.println("> " + line);
      }
      if (!command(phone, line, out)) {
        break;
      }
    }
  }

  /** Runs one command; false for quit. */
  public static boolean command(Phone phone, String line, PrintStream out) {
    String[] words = line.split("\\s+", 2);
    String name = words[0];
    String rest = words.length > 1 ? words[1].trim() : "";
    try {
      if (name.equals("quit") && rest.isEmpty()) {
        return false;
      } else if (name.equals("show") && rest.isEmpty()) {
        out.print(phone.show());
      } else if (name.equals("tap") && rest.matches(".+\\s#\\d+")) {
        int hash = rest.lastIndexOf('#');
        phone.tap(rest.substring(0, hash).trim(), Integer.parseInt(rest.substring(hash + 1)));
      } else if (name.equals("tap") && !rest.isEmpty()) {
        phone.tap(rest);
      } else if (name.equals("type") && !rest.isEmpty()) {
        String[] parts = rest.split("\\s+", 2);
        phone.type(parts[0], parts.length > 1 ? parts[1] : "");
      } else if (name.equals("swipe") && rest.matches("(left|right|up|down)(\\s+\\S+)?")) {
        String[] parts = rest.split("\\s+");
        phone.swipe(parts[0], parts.length > 1 ? parts[1] : null);
      } else if (name.equals("drag") && rest.contains("|")) {
        phone.drag(rest.substring(0, rest.indexOf('|')).trim(), rest.substring(rest.indexOf('|') + 1).trim());
      } else if (name.equals("hold") && rest.matches(".+\\s\\d+")) {
        int space = rest.lastIndexOf(' ');
        phone.hold(rest.substring(0, space).trim(), Long.parseLong(rest.substring(space + 1)));
      } else if (name.equals("back") && rest.isEmpty()) {
        phone.back();
      } else if (name.equals("wait") && rest.matches("\\d*")) {
        phone.waitFor(rest.isEmpty() ? 1000 : Long.parseLong(rest));
      } else if (name.equals("screenshot") && !rest.isEmpty()) {
        File file = file(rest);
        phone.screenshot(file);
        out.println("[screenshot written to " + file + "]");
      } else if (name.equals("push") && !rest.isEmpty()) {
        String[] p = rest.split("\\|", -1);
        String title = p[0].trim();
        String message = p.length > 1 ? p[1].trim() : "";
        String type = p.length > 3 ? p[p.length - 1].trim() : "";
        StringBuilder extras = new StringBuilder();
        for (int i = 2; i < Math.max(3, p.length - 1) && i < p.length; i++) {
          extras.append(i > 2 ? "|" : "").append(p[i]);
        }
        phone.push(title, message, extras.toString().trim(), type);
      } else if (name.equals("answer") && !rest.isEmpty()) {
        phone.answer(rest.equals("cancel") ? null : file(rest));
      } else {
        out.println(USAGE);
      }
    } catch (Throwable e) {
      out.println("[error: " + e + "]");
      e.printStackTrace();
    }
    out.flush();
    return true;
  }

  /** A file named on a command line, relative to the directory ./run was started in. */
  static File file(String name) {
    File file = new File(name);
    String dir = System.getProperty("phone.dir");
    return file.isAbsolute() || dir == null ? file : new File(dir, name);
  }
}
