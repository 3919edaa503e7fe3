// Part of the phone, the stand-in for an Android phone that runs the app under Robolectric: the
// Robolectric runner that the phone (and any test that talks to the school server through the app)
// runs under. It is Robolectric's runner, except that Hessian (com.caucho) and the school-server
// replacement (school, which tests start beside the app) are loaded once, outside
// Robolectric's sandbox: Hessian looks up its serializers through every parent class loader, and a
// sandbox copy of its classes would not match the copy that the parent loader finds.
package phone;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class PhoneRunner extends RobolectricTestRunner {
  public PhoneRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("com.caucho.")
        .doNotAcquirePackage("school.")
        .build();
  }
}
