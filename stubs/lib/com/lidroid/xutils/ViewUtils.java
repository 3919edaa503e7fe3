/* Stand-in for the xUtils library's ViewUtils, written from this app's calls: sets the
 * @ContentView layout, fills @ViewInject fields and binds the event annotations. */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Activity activity) {
		ContentView content = activity.getClass().getAnnotation(ContentView.class);
		if (content != null) {
			activity.setContentView(content.value());
		}
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(Object handler, View root) {
		for (Class<?> type = handler.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null) {
					set(field, handler, root.findViewById(inject.value()));
				}
			}
			for (final Method method : type.getDeclaredMethods()) {
				bind(handler, root, method);
			}
		}
	}

	private static void bind(final Object handler, View root, final Method method) {
		method.setAccessible(true);
		OnClick click = method.getAnnotation(OnClick.class);
		if (click != null) {
			root.findViewById(click.value()).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					call(method, handler, v);
				}
			});
		}
		OnItemClick item = method.getAnnotation(OnItemClick.class);
		if (item != null) {
			((AdapterView<?>) root.findViewById(item.value())).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					call(method, handler, parent, view, position, id);
				}
			});
		}
		OnCompoundButtonCheckedChange checked = method.getAnnotation(OnCompoundButtonCheckedChange.class);
		if (checked != null) {
			((CompoundButton) root.findViewById(checked.value())).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					call(method, handler, button, isChecked);
				}
			});
		}
	}

	private static void set(Field field, Object handler, View view) {
		try {
			field.setAccessible(true);
			field.set(handler, view);
		} catch (IllegalAccessException e) {
			// An inaccessible field throws here and stops the injection, unlike xUtils, which logs
			// the error and goes on.
			throw new RuntimeException(e);
		}
	}

	private static void call(Method method, Object handler, Object... args) {
		try {
			method.invoke(handler, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
