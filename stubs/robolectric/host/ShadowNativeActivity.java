/*
 * Host stand-in: a Robolectric shadow of android.app.NativeActivity. Its onCreate casts the class
 * loader to a dex loader and loads the engine's native code, which can't run here, so this onCreate
 * runs Activity's onCreate only.
 */
package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
	@RealObject
	private NativeActivity nativeActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		// This also skips NativeActivity's own setup: it takes no surface or input queue and sets
		// no content view.
		reflector(ActivityReflector.class, nativeActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
