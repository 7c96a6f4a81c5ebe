/*
 * Finds the compiled classes in this package whose file names end in "Binding.class", calls the
 * static inflate(LayoutInflater) of each by reflection with an inflater under the app theme, and
 * gathers every failure so that all broken bindings show up in one run. A second test creates and
 * binds one row of each of two list adapters and the load-more footer inside a bare activity. It
 * asserts nothing: it fails only if creating or binding throws.
 */
package com.zenlator.changlong.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceStyles;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.adapter.CLMemberLevelListAdapter;
import com.zenlator.changlong.adapter.CLPointsProductListAdapter;
import com.zenlator.changlong.appwidget.LoadMoreFooterView;
import com.zenlator.changlong.entity.CLMemberInterestTitleEntity;
import com.zenlator.changlong.entity.CLPointsProductEntity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every binding class in the build that has inflate(LayoutInflater) inflates its layout and binds:
 * each bound view is there, under its id, with the type the binding casts it to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        // The application context is wrapped in the app theme so that layouts which refer to theme
        // attributes can resolve them while inflating.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), ResourceStyles.AppTheme));
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : bindingClasses()) {
            Method inflate;
            try {
                // getMethod finds only public methods, inherited ones included; a class with no
                // inflate(LayoutInflater) is skipped, not failed.
                inflate = Class.forName(name).getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                // inflate is static, so the receiver is null; an exception thrown inside it
                // arrives wrapped in InvocationTargetException, and its cause is recorded so the
                // loop goes on with the rest.
                assertTrue(name, inflate.invoke(null, inflater) != null);
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        System.out.println("bindings inflated and bound: " + bound);
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Guards against an empty scan passing: if no directory held a binding class, the failure
        // list is empty and only this count exposes it.
        assertTrue("no binding was inflated", bound > 0);
    }

    /** Rows and footers that the code inflates by layout name bind the views that it looks up there. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void rowsInflatedByNameBind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        for (BaseQuickAdapter adapter : List.of(
                new CLPointsProductListAdapter(new ArrayList<>(List.of(new CLPointsProductEntity()))),
                new CLMemberLevelListAdapter(new ArrayList<>(List.of(new CLMemberInterestTitleEntity(0, "会员权益")))))) {
            // The view type is taken from the adapter for position 0, so the holder is built from
            // the same layout a real first row would use.
            BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
            adapter.onBindViewHolder(row, 0);
        }
        LoadMoreFooterView more = new LoadMoreFooterView();
        // The footer layout is inflated with the list as parent but not attached, so it gets the
        // RecyclerView's layout params.
        more.convert(new BaseViewHolder(LayoutInflater.from(activity).inflate(more.getLayoutId(), list, false)));
    }

    /** The binding classes compiled into the build (those in the test's own output are not bindings). */
    private static TreeSet<String> bindingClasses() throws Exception {
        String pkg = BindingsInflateTest.class.getPackage().getName();
        TreeSet<String> names = new TreeSet<>();
        // getResources returns each classpath root that holds this package, both the main output
        // and the test's own.
        Enumeration<URL> dirs = BindingsInflateTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only "file" URLs are listed as directories; any other protocol gives null and adds
            // nothing.
            String[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
            for (String f : files == null ? new String[0] : files) {
                if (f.endsWith("Binding.class")) {
                    // The ".class" suffix is cut off to form a class name, e.g. "XyzBinding.class"
                    // becomes the package name plus ".XyzBinding".
                    names.add(pkg + "." + f.substring(0, f.length() - ".class".length()));
                }
            }
        }
        // The TreeSet sorts the names and keeps one copy of a class found in two roots, so the run
        // order and the failure list stay stable.
        return names;
    }
}
