/*
 * Provides static, stateless access to MediaRouter2 route discovery, transfer and controller
 * queries. It also covers resource loading from a file descriptor, memfd creation, media-store
 * delete requests, Bluetooth aliases and the external-storage-manager check. Route discovery is
 * started by registering a callback with a built discovery preference and ended by unregistering
 * that same callback; controller and transfer callbacks follow the same pairing. Apart from two
 * empty methods, each method forwards to one platform call and returns its result.
 */
package unnamed;

import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.media.MediaRoute2Info;
import android.media.MediaRouter2;
import android.media.RouteDiscoveryPreference;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.system.Os;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.google.common.collect.ImmutableList;

/** Static wrappers around media routing, resource loading and storage APIs. */
public abstract class MediaRouterApiHelper {
	/**
	 * Volume runs from zero up to getVolumeMax, and getVolumeHandling tells whether it can be
	 * changed at all.
	 */
	public static int getControllerVolume(MediaRouter2.RoutingController controller) {
		return controller.getVolume();
	}

	public static PendingIntent createDeleteRequest(ContentResolver contentResolver,
			ArrayList uriList) {
		// The list is raw and must hold content Uris; once launched, the returned PendingIntent
		// asks the user to confirm the deletion.
		return MediaStore.createDeleteRequest(contentResolver, uriList);
	}

	public static ResourcesLoader newResourcesLoader() {
		return new ResourcesLoader();
	}

	public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor fd)
			throws IOException {
		// Null means no assets provider; the descriptor must hold a compiled resource table, such
		// as one written into a memfd.
		return ResourcesProvider.loadFromTable(fd, null);
	}

	public static MediaRoute2Info asRouteInfo(Object route) {
		// The cast is unchecked at compile time, so any object that is not a MediaRoute2Info
		// throws ClassCastException here.
		return (MediaRoute2Info) route;
	}

	public static MediaRouter2 getRouterInstance(Context context) {
		return MediaRouter2.getInstance(context);
	}

	public static RouteDiscoveryPreference.Builder newDiscoveryPreferenceBuilder(
			ImmutableList featureList) {
		// Passing false turns off active scanning, so discovery stays passive; the raw list should
		// hold route feature strings.
		return new RouteDiscoveryPreference.Builder(featureList, false);
	}

	public static RouteDiscoveryPreference buildDiscoveryPreference(
			RouteDiscoveryPreference.Builder builder) {
		return builder.build();
	}

	public static Bundle getRouteExtras(MediaRoute2Info info) {
		return info.getExtras();
	}

	public static FileDescriptor createMemfd() throws ErrnoException {
		// The name is only a label, and flags 0 request neither close-on-exec nor sealing; the
		// file lives in memory, not on storage.
		return Os.memfd_create("temp.arsc", 0);
	}

	public static String getDeviceAlias(BluetoothDevice device) {
		return device.getAlias();
	}

	public static String getRouteId(MediaRoute2Info info) {
		return info.getId();
	}

	public static String getControllerId(MediaRouter2.RoutingController controller) {
		return controller.getId();
	}

	/**
	 * The platform returns a list of MediaRoute2Info, exposed here as a raw List.
	 */
	public static List getSelectableRoutes(MediaRouter2.RoutingController controller) {
		return controller.getSelectableRoutes();
	}

	public static List getRoutes(MediaRouter2 router) {
		return router.getRoutes();
	}

	public static void noOp() {}

	public static void addProvider(ResourcesLoader loader, ResourcesProvider provider) {
		loader.addProvider(provider);
	}

	public static void registerControllerCallback(
			MediaRouter2 router, CallbackExecutor executor, MediaRouter2.ControllerCallback callback) {
		// CallbackExecutor is passed where the platform expects an Executor, and the callbacks run
		// on it; removing them needs the same callback object through
		// unregisterControllerCallback.
		router.registerControllerCallback(executor, callback);
	}

	public static void registerTransferCallback(
			MediaRouter2 router, CallbackExecutor executor, MediaRouter2.TransferCallback callback) {
		router.registerTransferCallback(executor, callback);
	}

	public static void registerRouteCallback(
			MediaRouter2 router, CallbackExecutor executor,
			MediaRouter2.RouteCallback callback, RouteDiscoveryPreference preference) {
		// Discovery follows the preference made by buildDiscoveryPreference, and
		// unregisterRouteCallback stops it.
		router.registerRouteCallback(executor, callback, preference);
	}

	public static void unregisterControllerCallback(MediaRouter2 router,
			MediaRouter2.ControllerCallback callback) {
		router.unregisterControllerCallback(callback);
	}

	public static void unregisterTransferCallback(MediaRouter2 router, MediaRouter2.TransferCallback callback) {
		router.unregisterTransferCallback(callback);
	}

	public static void transferTo(MediaRouter2 router, MediaRoute2Info route) {
		// Requests moving playback to the route; the outcome arrives through a registered
		// TransferCallback.
		router.transferTo(route);
	}

	public static void unregisterRouteCallback(MediaRouter2 router, MediaRouter2.RouteCallback callback) {
		router.unregisterRouteCallback(callback);
	}

	public static boolean isSystemRoute(MediaRoute2Info device) {
		return device.isSystemRoute();
	}

	public static boolean isExternalStorageManager(File environment) {
		// The answer applies to the storage volume that holds the given path.
		return Environment.isExternalStorageManager(environment);
	}

	public static int getVolumeMax(MediaRouter2.RoutingController controller) {
		return controller.getVolumeMax();
	}

	public static List getDeselectableRoutes(MediaRouter2.RoutingController controller) {
		return controller.getDeselectableRoutes();
	}

	public static void doNothing() {}

	public static int getVolumeHandling(MediaRouter2.RoutingController controller) {
		return controller.getVolumeHandling();
	}
}
