/*
 * Inflates every XML file in src/main/res/layout with the app theme. For each ButterKnife
 * $$ViewInjector source, it inflates into one FrameLayout every R.layout that the target's source
 * names. It then calls the injector's static inject on a new target instance against that tree.
 * Failures are collected instead of thrown, so one run reports every broken layout and injector
 * together.
 */
package com.daltetra.citymatchday;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mcfc.citymatchday.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import butterknife.ButterKnife;

import org.junit.Test;

/** Every layout of the app inflates with the app's theme, and each ButterKnife injector finds its views, of its field types, in its target's layouts. */
public class LayoutsTest extends AppTestBase {

	/**
	 * Filled by inflate and the injector loop, and asserted empty once at the end of the test.
	 */
	private final List<String> failures = new ArrayList<>();

	/**
	 * Looks up the layout id by reflection on the R.layout field with the given name and attaches
	 * the result to root, so several layouts can build one tree; any Throwable, including an
	 * unknown name, is recorded.
	 */
	private ViewGroup inflate(LayoutInflater inflater, String name, ViewGroup root) {
		try {
			inflater.inflate(R.layout.class.getField(name).getInt(null), root, true);
		} catch (Throwable e) {
			failures.add("layout " + name + ": " + e);
		}
		return root;
	}

	@Test
	public void layoutsInflateAndHoldTheViewsTheirInjectorsBind() throws Exception {
		Context ctx = new ContextThemeWrapper(context(), R.style.AppTheme);
		LayoutInflater inflater = LayoutInflater.from(ctx);
		File[] layouts = new File("src/main/res/layout").listFiles();
		// The lower bounds stop the test passing with nothing checked when the folder holds fewer
		// files than expected.
		assertTrue(layouts.length >= 134);
		for (File f : layouts) inflate(inflater, f.getName().replace(".xml", ""), new FrameLayout(ctx));

		Path src = Paths.get("src/main/java");
		List<Path> injectors = Files.walk(src).filter(p -> p.toString().endsWith("$$ViewInjector.java")).collect(Collectors.toList());
		assertTrue(injectors.size() >= 22);
		for (Path p : injectors) {
			// Turns the path into a class name, e.g. "a/b/X$$ViewInjector.java" becomes
			// "a.b.X$$ViewInjector" with target "a.b.X"; this relies on '/' as the path separator.
			String injector = src.relativize(p).toString().replace(".java", "").replace('/', '.');
			String target = injector.replace("$$ViewInjector", "");
			FrameLayout root = new FrameLayout(ctx);
			// The lookbehind skips android.R.layout references, so only the app's own layouts
			// named in the target's source are inflated.
			Matcher m = Pattern.compile("(?<!android\\.)R\\.layout\\.(\\w+)").matcher(new String(Files.readAllBytes(Paths.get(p.toString().replace("$$ViewInjector", "")))));
			while (m.find()) inflate(inflater, m.group(1), root);
			try {
				Class<?> t = Class.forName(target);
				// The target needs a no-argument constructor; only an exception thrown inside
				// inject is recorded, and other reflection failures fail the test directly.
				Class.forName(injector).getMethod("inject", ButterKnife.Finder.class, t, Object.class)
						.invoke(null, ButterKnife.Finder.VIEW, t.getDeclaredConstructor().newInstance(), root);
			} catch (InvocationTargetException e) {
				failures.add(injector + ": " + e.getCause());
			}
		}
		assertTrue(String.join("\n", failures), failures.isEmpty());
	}
}
