package com.google.android.material.button;

import java.lang.reflect.Method;

/**
 * Runs MaterialButton's private optical-centre refresh (the runnable setOpticalCenterEnabled
 * posts) for the app's copy of it (unnamed.DispatchRunnable case 5). It is private, so it is
 * reached by reflection.
 */
public final class MaterialButtonAccess {
    private MaterialButtonAccess() {
    }

    public static void refreshOpticalCenter(MaterialButton button) {
        try {
            Method method = MaterialButton.class.getDeclaredMethod("lambda$setOpticalCenterEnabled$1");
            method.setAccessible(true);
            method.invoke(button);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
