package com.daltetra.citymatchday.shadows;

import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's resources load framework drawable classes named in XML (e.g. the progress spinner's
 * AnimationScaleListDrawable) through the JVM's class loader, which gives a class outside the sandbox;
 * this loads them beside Drawable instead.
 */
@Implements(className = "android.graphics.drawable.DrawableInflater", isInAndroidSdk = false)
public class DrawableInflaterShadow {

	@Implementation
	protected Drawable inflateFromClass(String className) throws ReflectiveOperationException {
		// The class needs a public no-argument constructor and is initialised on load; a name that
		// is not a Drawable fails with ClassCastException.
		return Class.forName(className, true, Drawable.class.getClassLoader()).asSubclass(Drawable.class).getConstructor().newInstance();
	}
}
