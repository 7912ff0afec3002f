/*
 * A permission interceptor whose permission list is fixed at construction. The no-argument
 * constructor selects the external storage write permission.
 */
package app.router.handlers;

import app.router.interceptors.PermissionInterceptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class StoragePermissionInterceptor extends PermissionInterceptor {
   @NotNull
   public final String[] permissions;

   public StoragePermissionInterceptor(@NotNull String[] permissions) {
      super();
      this.permissions = permissions;
   }

   // Falls back to the external storage write permission when bit 0 of the mask is set.
   public StoragePermissionInterceptor(String[] permissions, int mask, DefaultConstructorMarker marker) {
      // With mask 1, as passed by the no-argument constructor, the given array (null there) is
      // replaced by the write permission; mask 0 keeps the array, and marker is not read.
      this((mask & 1) != 0 ? new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"} : permissions);
   }

   @Override
   @NotNull
   public String[] getPermissions() {
      return this.permissions;
   }

   public StoragePermissionInterceptor() {
      this(null, 1, null);
   }
}
