// Part of the phone, the stand-in for an Android phone: its service starts. Robolectric only records
// a startService; Android creates the service (once) and gives it each start by a message on the
// app's main thread, queued after what the app posted before. With this shadow the phone does so
// (Phone.startServiceLater). The phone (PhoneSession) and the tests (AppTest) name it in their
// @Config.
package phone;

import android.content.ComponentName;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class Services extends ShadowContextImpl {
  @Override
  @Implementation
  protected ComponentName startService(Intent service) {
    ComponentName name = super.startService(service);
    Phone.startServiceLater(service);
    return name;
  }
}
