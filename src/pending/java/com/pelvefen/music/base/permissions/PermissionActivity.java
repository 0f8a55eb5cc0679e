/*
 * Base activity that checks a subclass-supplied list of runtime permissions, requests any that are
 * missing, and reports changes through onPermissionsChanged. onCreate stores the list and the
 * current grant state, onPostCreate requests what is missing, onRequestPermissionsResult records
 * success or shows a snackbar on denial, and onResume re-checks to catch changes made while the
 * activity was in the background.
 */
package com.pelvefen.music.base.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;

import com.pelvefen.music.toasts.SnackbarMessage;

import kotlin.jvm.internal.Intrinsics;

public abstract class PermissionActivity extends BaseSnackbarActivity {
   /**
    * Last observed grant state, compared in onResume so the callback fires only on a change.
    */
   private boolean permissionsGranted;
   /**
    * Filled in onCreate; the checks that read it throw if it is still unset.
    */
   private String[] requiredPermissions;

   private final boolean hasPermissions() {
      // Before API 23 permissions are granted at install, so the check always succeeds there; an
      // empty list also passes.
      if (Build.VERSION.SDK_INT >= 23) {
         String[] permissions = this.requiredPermissions;
         if (permissions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissions");
         }

         for(String permission : permissions) {
            if (this.checkSelfPermission(permission) != 0) {
               return false;
            }
         }
      }

      return true;
   }

   protected final void showMessage(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
   }

   private final void onMenuKey() {
   }

   public String[] getRequiredPermissions() {
      // Subclasses override this to list what they need; the empty default makes hasPermissions
      // true, so onPostCreate requests nothing.
      return new String[0];
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent ev) {
      Intrinsics.checkNotNullParameter(ev, "event");
      // 82 is KEYCODE_MENU and 1 is ACTION_UP: the menu key's release is consumed here, while its
      // press and all other keys go to the superclass.
      if (ev.getKeyCode() == 82 && ev.getAction() == 1) {
         this.onMenuKey();
         return true;
      } else {
         return super.dispatchKeyEvent(ev);
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // 3 is STREAM_MUSIC, so hardware volume keys adjust media volume in this activity.
      this.setVolumeControlStream(3);
      // Must come before hasPermissions, which reads the stored list.
      this.requiredPermissions = this.getRequiredPermissions();
      this.permissionsGranted = this.hasPermissions();
   }

   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      if (!this.hasPermissions()) {
         this.askForPermissions();
      }

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Intrinsics.checkNotNullParameter(grantResults, "grantResults");
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // 100 is the request code used by askForPermissions.
      if (requestCode == 100) {
         int[] results = grantResults;
         int count = grantResults.length;
         int index = 0;

         while(true) {
            // Every result granted, or no results at all, counts as success.
            if (index >= count) {
               this.permissionsGranted = true;
               this.onPermissionsChanged(true);
               return;
            }

            int result = results[index];
            if (result != 0) {
               // On the first denial: if a rationale should be shown for external storage, the
               // snackbar offers to ask again; otherwise it opens this app's settings page. The
               // stored grant state is left unchanged.
               if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                  this.showSnackbar(new SnackbarMessage.ExternalStorageDeniedMessage(this, new SnackbarMessage.Action() {
                     @Override
                     public void run() {
                        PermissionActivity.this.askForPermissions();
                     }
                  }));
               } else {
                  this.showSnackbar(new SnackbarMessage.PermissionsDeniedMessage(this, new SnackbarMessage.Action() {
                     @Override
                     public void run() {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", PermissionActivity.this.getPackageName(), (String)null));
                        PermissionActivity.this.startActivity(intent);
                     }
                  }));
               }
               break;
            }

            ++index;
         }
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      boolean permissionsGranted = this.hasPermissions();
      if (permissionsGranted != this.permissionsGranted) {
         this.permissionsGranted = permissionsGranted;
         if (Build.VERSION.SDK_INT >= 23) {
            this.onPermissionsChanged(permissionsGranted);
         }
      }

   }

   protected void onPermissionsChanged(boolean granted) {
   }

   protected void askForPermissions() {
      if (Build.VERSION.SDK_INT >= 23) {
         String[] permissions = this.requiredPermissions;
         if (permissions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissions");
         }

         this.requestPermissions(permissions, 100);
      }

   }
}
