/*
 * Opens a URL in a Custom Tab, pinned to a browser that can both handle the URL and host Custom
 * Tabs. openInCustomTab checks the URL with PeStrings.isResolvable and then asks
 * findCustomTabsBrowser for a package. It returns false and launches nothing when either step
 * fails, so the caller can fall back to another way of opening the link.
 */
package pe.mitavel.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;

import pe.calnovan.PeStrings;

/**
 * Helper for opening URLs in a Custom Tab, picking a supporting browser package if one is available.
 * 
 */
public class CustomTabsHelper {

    /**
     * Lists the activities that can view the URL as browsable and keeps each package that also
     * resolves the Custom Tabs service action. It returns the first such package in query order,
     * or null when there is none.
     */
    private static String findCustomTabsBrowser(Context context, String url) {
        Intent browserQuery = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(url));

        final List<ResolveInfo> possibleBrowserList
                    = context.getPackageManager().queryIntentActivities(browserQuery, 0);

        PackageManager manager = context.getPackageManager();

        List<String> customTabsBrowserPackageList = new ArrayList<>();
        for (ResolveInfo info : possibleBrowserList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (manager.resolveService(serviceIntent, 0) != null) {
                customTabsBrowserPackageList.add(info.activityInfo.packageName);
            }
        }

        String result = null;
        if (!customTabsBrowserPackageList.isEmpty()) {
            // use the first available package
            result = customTabsBrowserPackageList.get(0);
        }
        return result;
    }

    public static boolean openInCustomTab(Context context, String url) {
        String bestBrowserPackage = PeStrings.isResolvable(url) ? findCustomTabsBrowser(context, url) : null;
        if (PeStrings.isResolvable(url) && bestBrowserPackage != null) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            // Setting the package makes the tab open in the chosen browser rather than whatever
            // handler the system would pick.
            customTabsIntent.intent.setPackage(bestBrowserPackage);
            customTabsIntent.launchUrl(context, Uri.parse(url));
            return true;
        }
        // Reached when the URL fails the resolvable check or no installed browser supports Custom
        // Tabs.
        return false;
    }
}
